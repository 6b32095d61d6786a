/*
 * Holds the arguments of an award command: interaction id, score, rcnt and student id.
 */
package com.cytato.liveui.interaction

data class AwardArgs(
    val interactionId: String,
    val score: Int,
    val rcnt: Int,
    val studentId: Int
)
