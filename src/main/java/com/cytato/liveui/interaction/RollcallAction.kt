/*
 * Handles roll-call messages for a web-based interaction view. exe parses each JSON message and,
 * for version "1.0", runs its start, close or show command; any other version shows a localized
 * toast instead. open resets the shared State, shows the view, loads the configured URL and
 * registers JsBridge as WCRDocJSSDK. play builds one JavaScript call and either runs it at once or
 * holds it in State until the page calls PageLoaded. The bridge's RandomRollCallEnd lights the
 * picked id through onLight, and CloseWindow closes the view after 300 ms.
 */
package com.cytato.liveui.interaction

import android.content.Context
import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.cytato.commonutils.display.ToastUtils
import com.cytato.commonutils.json.JSONUtils
import com.cytato.commonutils.utils.LocalUtils
import com.cytato.livecore.interaction.Action
import com.cytato.livecore.interaction.InteractView
import com.cytato.livecore.interaction.InteractionLog
import com.cytato.livecore.model.WcrClassJoinInfo

/**
 * 点名器
 */
class RollcallAction(
    private val context: Context,
    private val mClassJoinInfo: WcrClassJoinInfo,
    private val randomRollCallUrl: String,
    private val onLight: ((studentId: String?) -> Unit)?,
    private val onCancelLight: ((studentId: String?) -> Unit)?,
) : Action(API_ROLLCALL) {


    /**
     * Set by every exe call and cleared by close, so bridge callbacks that arrive after close
     * reach no view.
     */
    private var interactView: InteractView? = null

    /**
     * Id given to onLight when the animation ends, and to onCancelLight before the next play or on
     * close; close does not clear it.
     */
    private var lightStudentId: String? = null

    override fun exe(jsonMsg: String, iv: InteractView) {
        super.exe(jsonMsg, iv)
        interactView = iv
        val msg = JSONUtils.toObject(jsonMsg, RollcallBean::class.java)

        // Only the exact string "1.0" is handled here, and a null version takes the toast branch.
        // A null or unknown cmd does nothing.
        if ("1.0" == msg.version) {
            when (msg.command?.cmd) {
                START -> {
                    //通知显示并开始播放
                    val rollcallId = msg.command?.rollcallid
                    val studentList = msg.command?.studentlist
                    val userId = mClassJoinInfo.user?.userId
                    play(rollcallId, studentList, userId)
                }

                CLOSE -> {
                    //通知关闭界面
                    close()
                }

                SHOW -> {
                    //通知显示
                    open()
                }
            }
        } else {
            // The message's own CHName or ENName text is used when present, otherwise the built-in
            // fallback.
            if (LocalUtils.isCnOrTw(context)) {
                val chName = msg.command?.CHName ?: "该版本暂不支持该功能"
                ToastUtils.show(context, chName)
            } else {
                val enName =msg.command?.ENName ?:"This feature is not supported in this version"
                ToastUtils.show(context, enName)
            }
        }
    }

    /**
     * Holds at most one pending script, so a second play before the page loads overwrites the
     * first.
     */
    private class State {

        var isOpen = false

        var isPageLoaded = false

        var unHandleJavascript: String? = null

        fun reset() {
            isOpen = false
            isPageLoaded = false
            unHandleJavascript = null
        }
    }

    private val mState = State()

    private fun open() {
        // Resetting first makes a reopened page wait for a fresh PageLoaded instead of running
        // script too early.
        mState.reset()
        InteractionLog.d("interaction", "open:$randomRollCallUrl")
        interactView?.show(this)
        interactView?.loadUrl(this, randomRollCallUrl)
        interactView?.addJavascriptInterface(this, JsBridge(), "WCRDocJSSDK")
        mState.isOpen = true
    }


    /**
     * 通知播放
     */
    private fun play(
        rollcalledStudentId: String?,
        studentlist: MutableList<Studentlist>?,
        currentStudentId: String?,
    ) {
        // The previous highlight is cancelled before the id is replaced; on the first play the id
        // passed is null.
        onCancelLight?.invoke(lightStudentId)
        lightStudentId = rollcalledStudentId
        // A start without an earlier show opens the view here, which resets isPageLoaded, so the
        // script below gets queued.
        if (!mState.isOpen) {
            open()
        }
        val js = escapeJavascript(
            rollcalledStudentId,
            Gson().toJson(studentlist),
            currentStudentId
        )
        InteractionLog.d("interaction", "执行Js:$js")
        // Example: start arrives while the page is still loading, so js is stored; PageLoaded
        // later runs it once.
        if (mState.isPageLoaded) {
            mState.unHandleJavascript = null
            interactView?.evaluateJavascript(this, js) {
                InteractionLog.d("interaction", "Android调用Js的方法:执行结果:${it}")
            }
        } else {
            mState.unHandleJavascript = js
        }
    }

    /**
     * 关闭弹窗
     */
    internal fun close() {
        // The guard makes a second close, such as a CLOSE command after CloseWindow, a no-op that
        // does not cancel the light again.
        if (mState.isOpen) {
            mState.isOpen = false
            onCancelLight?.invoke(lightStudentId)
            interactView?.hide(this)
            interactView = null
        }
    }

    /**
     * Builds a javascript: URL with three arguments; each passes through JSONUtils.getString and
     * has its single quotes backslash-escaped, and the list arrives already serialized by Gson.
     */
    private fun escapeJavascript(
        rollcalledStudentId: String?,
        studentsArray: String?,
        currentStudentId: String?,
    ): String {
        val param1 =
            JSONUtils.getString(rollcalledStudentId).replace("'", "\\'")
        val param2 = JSONUtils.getString(studentsArray).replace("'", "\\'")
        val param3 =
            JSONUtils.getString(currentStudentId).replace("'", "\\'")
        return "javascript:webAdapter.RandomRollCallStudent($param1,$param2,$param3);"


    }


    /**
     * Inner class, so the page's calls can reach mState, interactView and the callbacks.
     */
    inner class JsBridge {

        @JavascriptInterface
        fun PageLoaded() {
            InteractionLog.d("interaction", "js调用了JsBridge方法:PageLoaded")
            // Set before draining, so a later play runs its script directly.
            mState.isPageLoaded = true
            mState.unHandleJavascript?.let {
                interactView?.evaluateJavascript(this@RollcallAction, it) { result ->
                    InteractionLog.d("interaction", "Android调用Js的方法:执行结果:${result}")
                }
            }
            // Cleared so the pending script runs only once.
            mState.unHandleJavascript = null
        }

        @JavascriptInterface
        fun RandomRollCallEnd() {
            InteractionLog.d("interaction", "js调用了JsBridge方法:RandomRollCallEnd")
            onLight?.invoke(lightStudentId)
        }

        @JavascriptInterface
        fun CloseWindow() {
            InteractionLog.d("interaction", "js调用了JsBridge方法:CloseWindow")
            // Nothing is scheduled if interactView is already null.
            interactView?.postDelayed({
                close()
            }, 300)
        }

    }
}
