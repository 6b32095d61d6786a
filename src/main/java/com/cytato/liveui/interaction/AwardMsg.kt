/*
 * Top-level award message holding the api name, the command and the version string.
 */
package com.cytato.liveui.interaction

data class AwardMsg(
    val api: String,
    val command: AwardCommand,
    val version: String
)
