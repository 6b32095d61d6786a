/*
 * Models a start command as its cmd name plus its StartArgs payload.
 */
package com.cytato.liveui.interaction

data class StartCommand(val args: StartArgs, val cmd: String)
