/*
 * Holds a commond string and an interaction name as an immutable value.
 */
package com.cytato.liveui.interaction

data class GetInterfaceInfoParam(
    val commond: String,
    val interactionName: String
){
}
