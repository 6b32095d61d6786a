/*
 * Holds a message made of an api string, a StartCommand payload and a version string.
 */
package com.cytato.liveui.interaction

data class StartMsg(
    val api: String,
    val command: StartCommand,
    val version: String
)
