package com.cytato.liveui.interaction

/**
 * The start command's args: cover value, interaction id, type and per-student options.
 */
data class StartArgs(
    val cover: Int,
    val interactionId: String,
    val option: List<StartArgsOption>,
    val type: Int
)
