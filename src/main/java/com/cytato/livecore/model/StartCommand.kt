/*
 * Pairs StartArgs with a cmd string; StartMsg carries exactly one.
 */
package com.cytato.livecore.model

data class StartCommand(
    val args: StartArgs,
    val cmd: String
)
