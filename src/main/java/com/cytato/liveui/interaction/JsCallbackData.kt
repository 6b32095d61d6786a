/*
 * Immutable callback payload whose string fields default to empty, so only the integer fields must
 * be given.
 */
package com.cytato.liveui.interaction

data class JsCallbackData(val studentName: String = "", val avatar: String = "", val category: Int, val cover: Int, val insId: String = "", val interactionId: Int, val lessonId: String = "", val point: Int, val teacherId: Int, val studentId: Int, val type: Int) {

}
