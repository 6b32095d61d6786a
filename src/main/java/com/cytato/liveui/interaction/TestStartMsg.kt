/*
 * Wraps a TestStartCommand with api and version strings, the same shape as StartMsg.
 */
package com.cytato.liveui.interaction

data class TestStartMsg(
    val api: String,
    val command: TestStartCommand,
    val version: String
)
