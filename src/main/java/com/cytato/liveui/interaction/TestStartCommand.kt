/*
 * Pairs TestStartArgs with cmd, id and url strings for one start command.
 */
package com.cytato.liveui.interaction

data class TestStartCommand(
    val args: TestStartArgs,
    val cmd: String,
    val id: String,
    val url: String
)
