/*
 * One entry in StartArgs, pairing a score with a String student id.
 */
package com.cytato.livecore.model

data class StartArgsOption(
    val score: Int,
    val studentId: String
)
