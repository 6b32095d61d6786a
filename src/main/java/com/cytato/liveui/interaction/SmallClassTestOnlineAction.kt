/*
 * Runs an in-class online test shown in a web page. JSON commands start a question page, stop it
 * to show results, or close it, and the page reports answers back through a JavaScript bridge. A
 * start stores the question id and args in Param, registers the bridge, loads the page, and passes
 * the start args in once the page has loaded. A stop for the same id passes the stop args in.
 * Answers go both as a direct channel message to the teacher and through an API call, and are
 * dropped while no question is active.
 */
package com.cytato.liveui.interaction

import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.cytato.commonutils.json.JSONUtils
import com.cytato.commonutils.network.ApiResult
import com.cytato.commonutils.webview.WcrWebView
import com.cytato.livecore.URL
import com.cytato.livecore.interaction.Action
import com.cytato.livecore.interaction.InteractView
import com.cytato.livecore.interaction.InteractionLog
import com.cytato.livecore.model.OnlineTestResultMsg
import com.cytato.livecore.model.WcrClassJoinInfo
import com.cytato.livecore.network.ApiManger
import com.cytato.msgchannel.ChannelService
import com.cytato.msgchannel.model.MessageResult
import com.cytato.msgchannel.model.StreamMessage

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import org.json.JSONObject

class SmallClassTestOnlineAction(
        private val mJoinInfo: WcrClassJoinInfo,
        private val channelService: ChannelService
) : Action("onlineTest") {

    /**
     * State shared by the command handlers and the page callbacks: a currentQuestionId of -1 means
     * no question is active, and the args strings hold JSON object text that is parsed again when
     * passed to the page.
     */
    inner class Param {
        var currentQuestionId = -1
        var startArgs = ""
        var stopArgs = ""
    }

    private var interactView: InteractView? = null
    private var param = Param()


    /**
     * Reads command.cmd from the message and dispatches on it, ignoring any other cmd value; the
     * view is kept so that later page callbacks can reach it.
     */
    override fun exe(jsonMsg: String, iv: InteractView) {
        super.exe(jsonMsg, iv)

        interactView = iv
        val json = JSONObject(jsonMsg)
        val cmd = json.optJSONObject("command").optString("cmd")
        when (cmd) {
            "start" -> {
                val questionId = json.optJSONObject("command").optInt("id")
                val url = json.optJSONObject("command").optString("url")
                val jsonargs = json.optJSONObject("command").optJSONObject("args")

                // The args object is kept as text in Param until the page asks for it.
                val argsString = jsonargs.toString()
                InteractionLog.d(TAG, "statt:$argsString")
                handleStart(questionId, url, argsString)


            }
            "stop" -> {
                val questionId = json.optJSONObject("command").optInt("id")
                val url = json.optJSONObject("command").optString("url")
                val jsonargs = json.optJSONObject("command").optJSONObject("args")
                val argsString = jsonargs.toString()
                InteractionLog.d(TAG, "stop:$argsString")
                handleStop(questionId, url, argsString)
            }
            "closedialog" -> {
                iv.hide(this)
                // Resetting to -1 means later answers, and stops for the old id, are ignored.
                param.currentQuestionId = -1
            }
        }

    }


    private fun handleStart(questionId: Int, url: String, args: String) {
        interactView?.show(this)

        // A repeated id is only logged; the start still goes ahead and reloads the page.
        if (param.currentQuestionId == questionId) {
            InteractionLog.d(TAG, "onlinetest start question error:same id")
        }
        param.currentQuestionId = questionId
        param.startArgs = args
        InteractionLog.d(TAG, "startArgs:${param.startArgs}")
        // register the JS bridge used by the question page
        QuestionJsListener(interactView, object : JsCallBackInterface {
            override fun submitQuestion(result: String?) {
                dealAnswerResult(result!!)
            }

            override fun changeFrame(result: String?) {
                changeFrameSize(result!!)
            }
        })

        interactView?.addWebViewListener(this, object : WcrWebView.SimpleListener() {
            override fun onPageFinished(url: String?) {
                super.onPageFinished(url)
                // param.startArgs is read when the page finishes loading, not when the listener is
                // added, so the latest start's args are used; args {"a":1} give
                // javascript:globalStartTest({"body":{"args":{"a":1}}}).
                val svalue = "javascript:globalStartTest(${JSONObject().put("body", JSONObject().put("args", JSONObject(param.startArgs)))})"
                InteractionLog.d(TAG, "globalStartTest: $svalue")
                interactView?.loadUrl(this@SmallClassTestOnlineAction, svalue)

            }
        })

        // An empty url in the command falls back to the built-in question page address.
        val questionUrl = if (TextUtils.isEmpty(url)) URL.QUESTION_PAGE_ADDRESS else url
        // User and class values are placed into the query as they are, with no URL encoding.
        val query = "deviceName=mobileNew&questiontype=&classType=${mJoinInfo.classInfo.classtype}&userRole=student&language=ch&uid=${mJoinInfo.user.userId}&un=${mJoinInfo.user.userName}&uavatar=${mJoinInfo.user.avatar}&from=new"
        val loadUrl = "$questionUrl?$query"
        InteractionLog.d(TAG, "loadUrl: $loadUrl")

        interactView?.loadUrl(this@SmallClassTestOnlineAction, loadUrl)
    }

    private fun handleStop(questionId: Int, url: String, args: String) {
        // Only the active question can be stopped; a stop after closedialog or for another id is
        // dropped.
        if (param.currentQuestionId != questionId) {
            InteractionLog.d(TAG, "onlinetest stop question error:no such id")
            return
        }
        param.stopArgs = args
        InteractionLog.d(TAG, "stopArgs:${param.stopArgs}")
        showResult()
    }

    private fun showResult() {
        // Wraps the stop args the same way as the start args and calls globalStopTest, showing the
        // view again in case it was hidden.
        val svalue = "javascript:globalStopTest(${JSONObject().put("body", JSONObject().put("args", JSONObject(param.stopArgs)))})"
        InteractionLog.d(TAG, "globalStopTest: $svalue")
        interactView?.show(this)
        interactView?.loadUrl(this@SmallClassTestOnlineAction, svalue)
    }


    private fun dealAnswerResult(answer: String) {
        // An answer needs an active question and a non-empty result; otherwise it is logged and
        // dropped.
        if (param.currentQuestionId < 0) {
            InteractionLog.d(TAG, "error question view wrapper dealAnswerResult:no question")
            return
        }
        if (TextUtils.isEmpty(answer)) {
            InteractionLog.d(TAG, "error question view wrapper dealAnswerResult:result is empty")
            return
        }

        // The channel message and the API report are sent independently, and a failure in either
        // is only logged without stopping the other.
        sendTestAnswer(param.currentQuestionId, answer, object : StreamMessage.Callback {
            override fun call(result: MessageResult) {
                if (result.code != 0) {
                    InteractionLog.d(TAG, "send answer failed $answer")
                }
            }
        })
        apiReportResult(answer)

    }

    private fun apiReportResult(result: String) {
        // The observer only logs, and it reads param.currentQuestionId when each event arrives, so
        // a new start in the meantime changes the logged id.
        ApiManger.getInstance().submitAnswer(param.currentQuestionId, mJoinInfo, result)
                .subscribe(object : Observer<ApiResult<Any>> {
                    override fun onSubscribe(d: Disposable) {
                        InteractionLog.d(TAG, "onSubscribe"+ param.currentQuestionId)
                    }

                    override fun onNext(apiResult: ApiResult<Any>) {
                        InteractionLog.d(TAG, "onNext"+ param.currentQuestionId)

                    }

                    override fun onError(e: Throwable) {
                        InteractionLog.d(TAG, "onError"+ param.currentQuestionId)
                    }

                    override fun onComplete() {
                        InteractionLog.d(TAG, "onComplete"+ param.currentQuestionId)
                    }

                })
    }

    private fun sendTestAnswer(questionId: Int, answer: String, callback: StreamMessage.Callback) {

        // Builds a report message carrying the question id and the answer as qoption, serialises
        // it to JSON and sends it straight to the class teacher's id.
        val questionMessgae = OnlineTestResultMsg()

        questionMessgae.apply {
            api = "onlineTest"
            version = "1.0"
            command = OnlineTestResultMsg.Command()
            command.cmd = "report"
            command.args = OnlineTestResultMsg.Command.Question()
            command.args.qoption = answer
            command.id = questionId
        }

        channelService.sendDirectMessage(JSONUtils.getString(questionMessgae), mJoinInfo.classInfo.teacherID, callback)


    }

    /**
     * Receives page events after QuestionJsListener has deferred them.
     */
    interface JsCallBackInterface {
        fun submitQuestion(result: String?)
        fun changeFrame(result: String?)

    }

    private fun changeFrameSize(result: String) {
    }


    inner class QuestionJsListener(val iv: InteractView?, val callBack: JsCallBackInterface?) {

        init {
            iv?.addJavascriptInterface(this@SmallClassTestOnlineAction, this, "android")
        }

        @JavascriptInterface
        fun submitQuestion(result: String?) {
            // The WebView calls bridge methods on its own background thread, so each call is
            // posted through the view with a 1 ms delay instead of being handled inline.
            iv?.postDelayed(object : Runnable {
                override fun run() {
                    callBack?.submitQuestion(result)
                }

            }, 1)


        }

        @JavascriptInterface
        fun changeFrame(result: String?) {
            iv?.postDelayed(object : Runnable {
                override fun run() {
                    callBack?.changeFrame(result)
                }

            }, 1)
        }

        @JavascriptInterface
        fun showWindow(type: String) {
            iv?.postDelayed(object : Runnable {
                override fun run() {
                    // Any type other than show hides the view.
                    if ("show" == type) {
                        iv.show(this@SmallClassTestOnlineAction)
                    } else {
                        iv.hide(this@SmallClassTestOnlineAction, false)
                    }
                }

            }, 1)
        }
    }


}
