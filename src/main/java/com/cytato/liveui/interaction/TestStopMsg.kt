/*
 * Wraps a TestStopCommand with api and version strings, the same shape as TestStartMsg.
 */
package com.cytato.liveui.interaction

data class TestStopMsg(
    val api: String,
    val command: TestStopCommand,
    val version: String
)
