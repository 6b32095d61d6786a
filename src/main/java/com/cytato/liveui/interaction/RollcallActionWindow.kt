/*
 * Provides the roll-call window: a FrameLayout inflated from a layout that holds a WcrWebView,
 * which getWebView returns. addIn centers it in the InteractView at 320 by 214 dp, and removeFrom
 * detaches it.
 */
package com.cytato.liveui.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import com.cytato.commonutils.Utils
import com.cytato.commonutils.webview.WcrWebView
import com.cytato.livecore.interaction.ActionWindow
import com.cytato.livecore.interaction.InteractView
import com.cytato.liveui.R

class RollcallActionWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ActionWindow {


    private val webView: WcrWebView

    init {
        inflate(context, R.layout.liveui_item_rollcall, this)
        webView = findViewById(R.id.webview)!!
    }

    override fun addIn(iv: InteractView) {
        // The parent check stops repeated addIn calls from adding the same view twice.
        if (parent == null) {
            val params = LayoutParams(Utils.dp2px(context, 320f), Utils.dp2px(context, 214f))
            params.gravity = Gravity.CENTER
            iv.addView(this, params)
        }
    }

    override fun getWebView(): WcrWebView {
        return webView
    }

    override fun removeFrom(interactView: InteractView) {
        interactView.removeView(this)
    }
}
