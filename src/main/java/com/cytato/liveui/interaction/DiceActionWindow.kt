/*
 * Shows a web view as an ActionWindow in a fixed 121 by 132 dp box centered in an InteractView.
 * The constructor inflates the layout and looks up the web view once, getWebView returns that
 * view, addIn attaches the window and removeFrom detaches it.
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

class DiceActionWindow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ActionWindow {

    private val webView: WcrWebView

    init {
        inflate(context, R.layout.liveui_item_dice_iwv, this)
        webView = findViewById(R.id.dice_webview)!!
    }

    override fun addIn(iv: InteractView) {
        // A view that already has a parent cannot be added again, so repeated addIn calls leave
        // the existing placement unchanged.
        if (parent == null) {
            val dice_w = Utils.dp2px(context, 121f)
            val dice_h = Utils.dp2px(context, 132f)
            val params = FrameLayout.LayoutParams(dice_w, dice_h)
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
