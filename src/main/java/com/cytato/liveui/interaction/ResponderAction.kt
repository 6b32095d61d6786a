/*
 * Drives a responder interaction through one ResponderWindow, created when the action is built.
 * The window's view receives the join info and forwards clicks to the optional onClick. Each
 * command is parsed into a ResponderCmd. Start shows the action, while result and close hide it.
 * Every command, including an unknown one, is then passed with the winner's id and name to the
 * view's processResponderCmd.
 */
package com.cytato.liveui.interaction

import android.content.Context
import com.cytato.commonutils.json.JSONUtils
import com.cytato.livecore.interaction.Action
import com.cytato.livecore.interaction.ActionWindow
import com.cytato.livecore.interaction.InteractView
import com.cytato.livecore.model.ResponderCmd
import com.cytato.livecore.model.WcrClassJoinInfo
import com.cytato.msgchannel.ChannelService

/**
 * 抢答器互动
 */
class ResponderAction(
        context: Context,
        onClick: (() -> Unit)? = null,
        private val joinInfo: WcrClassJoinInfo,
        private val channelService: ChannelService
) : Action("responder") {

    /**
     * One window per action; getWindow hands out this same instance every time.
     */
    private val rw = ResponderWindow(context)

    init {
        rw.rv.setJoinInfo(joinInfo)
        rw.rv.setOnClickListener {
            onClick?.invoke()
        }
    }

    /**
     * Builds the action with no click callback, for callers that pass no onClick.
     */
    constructor(context: Context, joinInfo: WcrClassJoinInfo, channelService:ChannelService) : this(context, null, joinInfo, channelService)

    override fun getWindow(): ActionWindow? {
        return rw
    }


    /**
     * 执行互动命令
     * @param iv 处理引擎
     * @param jsonMsg 消息内容
     */
    override fun exe(jsonMsg: String, iv: InteractView) {
        super.exe(jsonMsg, iv)
        val cmd = JSONUtils.toObject(jsonMsg, ResponderCmd::class.java)
        val cmdName = cmd.command.cmd
        val winuserid = cmd.command.winuserid
        val winusername = cmd.command.winusername
        // Any other command name leaves visibility unchanged.
        when (cmdName) {
            "start" -> {
                iv.show(this)
            }
            "result" -> {
                iv.hide(this)
            }
            "close" -> {
                iv.hide(this)
            }
        }
        // Runs after the show or hide step for every command name, matched or not.
        rw.rv.processResponderCmd(cmdName, winuserid, winusername)
    }
}
