/*
 * Handles red-packet interaction messages of version "2.0" and ignores messages with any other
 * version. A start command saves the message, shows this action in the interact view, loads the
 * red-packet page and registers a JS bridge. A stop command calls a page function, and an award
 * command reports a score through onAward. When the page asks for init info, the bridge builds the
 * reply from the saved start message and the join info and sends it back. Because the reply reads
 * startMsg, a start must arrive before the page asks for init info.
 */
package com.cytato.liveui.interaction

import android.webkit.JavascriptInterface
import com.cytato.commonutils.json.JSONUtils
import com.cytato.livecore.URL
import com.cytato.livecore.interaction.Action
import com.cytato.livecore.interaction.InteractView
import com.cytato.livecore.interaction.InteractionLog
import com.cytato.livecore.model.WcrClassJoinInfo
import org.json.JSONObject

/**
 * Passed to the Action base constructor as this action's api name.
 */
const val RP_API = "redEnvelope"          //红包

const val RP_START_V2 = "start"
const val RP_STOP_V2 = "stop"
const val RP_AWARD = "award"

const val INTERACTION_RED_PACKET = "redPacket"
/**
 * Codes for the first argument of onAward; awardRp passes ONAWARD_TYPE_UPDATE.
 */
const val ONAWARD_TYPE_ADD = 1
const val ONAWARD_TYPE_UPDATE = 2

const val CMD_GET_INIT_INFO = "getInitInfo"

val JsFunction_StopRedPacket: () -> String = { "javascript:webAdapter.StopRedPacket();" }
/**
 * The JSON is placed inside a single-quoted JavaScript string, so callers must escape single
 * quotes first, as GetInteractionInfo does.
 */
val JsFunction_SendInteractionInfo: (String) -> String = { jsonData -> "javascript:webAdapter.SendInteractionInfo('$jsonData');" }

/**
 * 红包互动
 */
class RedPacketAction @JvmOverloads constructor(
        private val mClassJoinInfo: WcrClassJoinInfo,
        private val onAward: ((type: Int, scoreTotal: Int, studentId: Int, isMainScore: Boolean) -> Unit)? = null
) : Action(RP_API) {
    /**
     * Set only by a start command; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var startMsg: StartMsg


    /**
     * Saved on each 2.0 message so the bridge callbacks can reach the view; CloseWindow sets it
     * back to null.
     */
    var interactView: InteractView? = null
    override fun exe(jsonMsg: String, iv: InteractView) {
        super.exe(jsonMsg, iv)
        val api = JSONObject(jsonMsg).optString("api")
        val version = JSONObject(jsonMsg).optString("version")
        // getJSONObject throws JSONException if "command" is missing, while a missing api, version
        // or cmd becomes an empty string.
        val cmd = JSONObject(jsonMsg).getJSONObject("command").optString("cmd")
        when (version) {

            "2.0" -> {
                interactView = iv
                when (cmd) {
                    RP_START_V2 -> {
                        val msg = JSONUtils.toObject(jsonMsg, StartMsg::class.java)
                        // Kept so a later getInitInfo request from the page can read its cover,
                        // type, interaction id and score options.
                        startMsg = msg
                        startRp()
                    }
                    RP_STOP_V2 -> {
                        stopRp()
                    }
                    RP_AWARD -> {
                        val msg = JSONUtils.toObject(jsonMsg, AwardMsg::class.java)
                        awardRp(msg)
                    }
                }
            }
        }
    }

    /**
     * 开始红包互动
     */
    private fun startRp() {
        interactView?.show(this)
        interactView?.loadUrl(this, URL.RED_PACKET_V2)
        // The page reaches the bridge methods through the name WCRDocJSSDK.
        interactView?.addJavascriptInterface(this, JsBridge(), "WCRDocJSSDK")
    }

    /**
     * 奖励红包(获得)
     */
    private fun awardRp(msg: AwardMsg) {
        // The award count rcnt is passed as the score total, with isMainScore fixed to false.
        onAward?.invoke(ONAWARD_TYPE_UPDATE, msg.command.args.rcnt, msg.command.args.studentId, false)
    }

    /**
     * 结束红包
     */
    private fun stopRp() {
        // The callback only logs; this method does not hide the view.
        interactView?.evaluateJavascript(this, JsFunction_StopRedPacket()) {
            InteractionLog.d("interaction", "红包结束:显示排行榜.")
        }
    }

    /**
     * An inner class, so its methods can read startMsg, mClassJoinInfo and interactView; their
     * names must match the names the page's script calls.
     */
    private inner class JsBridge {

        /**
         * js在交互页面生命周期的回调方法,方法名称和Js代码一致
         * @param data json字符串
         */
        @JavascriptInterface
        fun GetInteractionInfo(data: String) {
            InteractionLog.d("interaction", "js调用了JsBridge方法:GetInteractionInfo:原始数据:$data")
            val param = JSONUtils.toObject(data, GetInterfaceInfoParam::class.java)
            when (param.interactionName) {
                INTERACTION_RED_PACKET -> {
                    when (param.commond) {

                        CMD_GET_INIT_INFO -> {//初始化
                            // Picks the option entry for the current user; if there is none, the
                            // score sent to the page is 0.
                            val studentScore = startMsg.command.args.option.find {
                                it.studentId == mClassJoinInfo.user.userId
                            }
                            val jsCallbackData = JsCallbackData(
                                    mClassJoinInfo.user.userName ?: "",
                                    mClassJoinInfo.user.avatar ?: "",
                                    mClassJoinInfo.classInfo.course_type,
                                    startMsg.command.args.cover,
                                    mClassJoinInfo.classInfo.institutionID ?: "",
                                    startMsg.command.args.interactionId.toInt(),
                                    mClassJoinInfo.classInfo.realClassID ?: "",
                                    studentScore?.score ?: 0,
                                    mClassJoinInfo.classInfo.teacherID.toInt(),
                                    mClassJoinInfo.user.userId.toInt(),
                                    startMsg.command.args.type
                            )
                            // Escapes single quotes for the quoted JS literal, so a value such as
                            // it's becomes it\'s.
                            val jsonString = JSONUtils.getString(jsCallbackData).replace("'", "\\'")
                            InteractionLog.d("interaction", "返给js的数据:jsonData=$jsonString")
                            interactView?.evaluateJavascript(this@RedPacketAction, JsFunction_SendInteractionInfo(jsonString)) {
                                InteractionLog.d("interaction", "结果返回给了Js:执行结果:$it")
                            }
                        }
                    }
                }
            }
        }


        /**
         * 关闭互动窗口
         */
        @JavascriptInterface
        fun CloseWindow() {
            InteractionLog.d("interaction", "js调用了JsBridge方法:CloseWindow")
            // After 300 ms the view is hidden and cleared, so later stop or getInitInfo calls do
            // nothing until the next 2.0 message sets it again.
            interactView?.postDelayed({
                interactView?.hide(this@RedPacketAction)
                interactView = null
            }, 300)
        }
    }
}
