/*
 * Handles timer interaction messages by parsing the JSON into a TimerMsg and showing or hiding
 * this action on the InteractView based on the command. It then hands the command's cmd, cause,
 * state and seconds to the window's TimerView.
 */
package com.cytato.liveui.interaction

import com.cytato.commonutils.json.JSONUtils
import com.cytato.livecore.interaction.Action
import com.cytato.livecore.interaction.InteractView
import com.cytato.livecore.model.TimerMsg

class TimerAction(private val window: TimerActionWindow) : Action("timer") {

    override fun exe(jsonMsg: String, iv: InteractView) {
        super.exe(jsonMsg, iv)
        val timerMsg = JSONUtils.toObject(jsonMsg, TimerMsg::class.java)
        when (timerMsg.command.cmd) {
            "continue", "pause", "start" -> {
                iv.show(this)
            }
            "close" -> {
                iv.hide(this)
            }
            "sync" -> {
                // For "sync", visibility follows the reported state instead of the command; any
                // other state leaves visibility unchanged.
                when (timerMsg.command.state) {
                    "continue", "pause", "start" -> {
                        iv.show(this)
                    }
                    "close" -> {
                        iv.hide(this)
                    }
                }
            }
        }


        // Runs after the visibility switch for every message, matched or not, and is posted to the
        // TimerView's message queue.
        window.tv.post {
            window.tv.updateTimer(timerMsg.command.cmd,
                timerMsg.command.cause, timerMsg.command.state, timerMsg.command.seconds)
        }

    }
}
