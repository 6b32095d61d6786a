/*
 * Holds string lists for counts, options and right answers, an onlineCount string, and
 * userAndAnswers entries typed only as Any.
 */
package com.cytato.liveui.interaction

data class TestStopQption(
    val countList: List<String>,
    val onlineCount: String,
    val options: List<String>,
    val rightAnswer: List<String>,
    val userAndAnswers: List<Any>
)
