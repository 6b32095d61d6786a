/*
 * Holds award arguments: interaction id, score, rcnt and an Int studentId, unlike the String id in
 * StartArgsOption.
 */
package com.cytato.livecore.model

data class AwardArgs(
    val interactionId: String,
    val score: Int,
    val rcnt: Int,
    val studentId: Int
)
