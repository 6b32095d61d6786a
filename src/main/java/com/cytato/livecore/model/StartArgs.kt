/*
 * Holds start arguments: cover, interaction id, type and a list of StartArgsOption entries.
 */
package com.cytato.livecore.model

data class StartArgs(
    val cover: Int,
    val interactionId: String,
    val option: List<StartArgsOption>,
    val type: Int
)
