/*
 * Command payload whose fields are all nullable, including a roll-call id and a student list.
 */
package com.cytato.liveui.interaction

data class Command(
    val cmd: String?,
    val needAck: Int?,
    val CHName: String?,
    val ENName: String?,
    val rollcallid: String?,
    val studentlist: MutableList<Studentlist>?
)
