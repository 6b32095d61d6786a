/*
 * Bundles a TestStopQption with a reason string as the arguments for stopping a test.
 */
package com.cytato.liveui.interaction

data class TestStopArgs(
    val qoption: TestStopQption,
    val reason: String
)
