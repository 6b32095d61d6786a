/*
 * Holds the api name that RollcallAction passes to its Action base.
 */
package com.cytato.liveui.interaction

const val API_ROLLCALL = "randomrollcall"
