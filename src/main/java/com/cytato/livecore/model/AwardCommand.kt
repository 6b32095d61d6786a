/*
 * Pairs AwardArgs with a cmd string; AwardMsg carries exactly one.
 */
package com.cytato.livecore.model

data class AwardCommand(
    val args: AwardArgs,
    val cmd: String
)
