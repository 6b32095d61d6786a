/*
 * JSON model of an incoming roll-call message; exe reads version and command.
 */
package com.cytato.liveui.interaction

data class RollcallBean(
    val actorId: String?,
    val api: String?,
    val command: Command?,
    val version: String?
)
