package com.cytato.liveui.interaction

/**
 * One per-student entry in the start args, pairing a student id with a score.
 */
data class StartArgsOption(
    val score: Int,
    val studentId: String
)
