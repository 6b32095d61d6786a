/*
 * Top-level start message: api and version strings wrapping one StartCommand.
 */
package com.cytato.livecore.model

data class StartMsg(
    val api: String,
    val command: StartCommand,
    val version: String
)
