/*
 * Carries one student's avatar, name, studentId and roll-call support flag, all nullable.
 */
package com.cytato.liveui.interaction

data class Studentlist(
    val avatar: String?,
    val name: String?,
    val studentId: String?,
    val supportRollCall: Boolean?
)
