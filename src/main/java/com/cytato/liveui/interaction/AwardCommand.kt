/*
 * Command part of an award message, which pairs the cmd string with its AwardArgs.
 */
package com.cytato.liveui.interaction

data class AwardCommand(
    val args: AwardArgs,
    val cmd: String
)
