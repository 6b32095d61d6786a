/*
 * Shows a dice animation in a web page inside an InteractView, driven by dice messages whose
 * version is "1.0". "start" stores the number and opens the page if it is not yet open, "open"
 * only loads the page, and "close" resets the state and hides the view. The roll goes to
 * JavaScript only after three things have happened, in any order: the page finishes loading, the
 * page registers its callback name through JsListener, and a nonzero number is stored. Whichever
 * of these comes last calls loadJsFunction.
 */
package com.cytato.liveui.interaction

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.cytato.commonutils.json.JSONUtils
import com.cytato.commonutils.webview.WcrWebView
import com.cytato.livecore.interaction.Action
import com.cytato.livecore.interaction.InteractView
import com.cytato.livecore.model.DiceMsg
import org.json.JSONException
import org.json.JSONObject

const val DICE_API = "dice"
private const val DICE_URL = "file:///android_asset/dice.html"

class DiceAction : Action(DICE_API) {

    private var interactView: InteractView? = null
    private var param: Param = Param()

    @Throws(JSONException::class)
    override fun exe(jsonMsg: String, iv: InteractView) {
        super.exe(jsonMsg, iv)
        interactView = iv
        val version = JSONObject(jsonMsg).optString("version")
        // Messages with any other version, and unknown cmd values, are ignored.
        if (version == "1.0") {
            val msg = JSONUtils.toObject(jsonMsg, DiceMsg::class.java)
            when (msg.command.cmd) {
                "start" -> {
                    playDice(msg.command.number)
                    interactView?.show(this)
                }

                "open" -> {
                    openDice()
                    interactView?.show(this)
                }

                "close" -> {
                    param.reset()
                    interactView?.hide(this)
                    // Clearing the view ends the session; the next message supplies it again
                    // through exe.
                    interactView = null
                }
            }
        }
    }

    /**
     * This object is registered under the name "webAdapter", so page script calls
     * webAdapter.setCallback with the name of the function that rolls the dice.
     */
    private inner class JsListener {
        @JavascriptInterface
        fun setCallback(functionName: String) {
            param.mFunctionName = functionName
            param.isH5Init = true
            if (param.isLoadFinished && param.diceNum != 0) {
                loadJsFunction()
            }
        }
    }


    /**
     * Holds per-session state shared by the message handler, the page-load listener and the
     * JavaScript bridge. It is cleared on "close".
     */
    inner class Param {
        var diceNum: Int = 0
        var isH5Init = false
        var isLoadFinished = false
        var mFunctionName = ""
        var isOpen = false

        fun reset() {
            mFunctionName = ""
            isH5Init = false
            isLoadFinished = false
            diceNum = 0
            isOpen = false
        }
    }

    private fun openDice() {
        param.isOpen = true
        interactView?.loadUrl(
            this,
            DICE_URL
        )
        interactView?.addJavascriptInterface(this, JsListener(), "webAdapter")
        interactView?.addWebViewListener(this, object : WcrWebView.SimpleListener() {
            override fun onPageFinished(url: String?) {
                super.onPageFinished(url)
                param.isLoadFinished = true
                if (param.diceNum != 0 && param.isH5Init) {
                    loadJsFunction()
                }
            }
        })
    }

    private fun playDice(num: Int) {
        param.diceNum = num
        // A second "start" while the page is open only updates the number; it does not reload the
        // page.
        if (!param.isOpen) {
            openDice()
        }
        if (param.isH5Init && param.isLoadFinished) {
            loadJsFunction()
        }
    }

    private fun loadJsFunction() {
        if (TextUtils.isEmpty(param.mFunctionName)) {
            return
        }
        // With the callback name roll and a diceNum of 3, this evaluates javascript:roll(3).
        interactView?.evaluateJavascript(
            this,
            "javascript:${param.mFunctionName}(${param.diceNum})",
            null
        )
    }
}
