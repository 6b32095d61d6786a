/*
 * Pairs TestStopArgs with cmd and id strings; unlike TestStartCommand, it has no url.
 */
package com.cytato.liveui.interaction

data class TestStopCommand(
    val args: TestStopArgs,
    val cmd: String,
    val id: String
)
