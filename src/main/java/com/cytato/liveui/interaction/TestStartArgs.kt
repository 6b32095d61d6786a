/*
 * Wraps the list of option strings passed with a test start command.
 */
package com.cytato.liveui.interaction

data class TestStartArgs(
    val options: List<String>
)
