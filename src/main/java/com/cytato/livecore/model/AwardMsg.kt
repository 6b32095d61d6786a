/*
 * Top-level award message: api and version strings wrapping one AwardCommand.
 */
package com.cytato.livecore.model

data class AwardMsg(
    val api: String,
    val command: AwardCommand,
    val version: String
)
