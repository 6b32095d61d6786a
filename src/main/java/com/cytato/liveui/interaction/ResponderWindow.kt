/*
 * Wraps one ResponderView as an ActionWindow. The view is styled once when the window is built.
 * addIn places it in the center of the interact view at 97 by 97 dp, and removeFrom takes it out
 * again. This window has no web view.
 */
package com.cytato.liveui.interaction

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.cytato.commonutils.Utils
import com.cytato.commonutils.webview.WcrWebView
import com.cytato.livecore.interaction.ActionWindow
import com.cytato.livecore.interaction.InteractView
import com.cytato.liveui.R
import com.cytato.liveui.view.ResponderView

class ResponderWindow(private val context: Context) : ActionWindow {

    val rv: ResponderView = ResponderView(context)

    init {
        rv.setBackgroundResource(R.drawable.liveui_response_num)
        rv.text = "3"
        rv.setTextColor(rv.context.resources.getColor(R.color.white))
        rv.textSize = 20f
        rv.gravity = Gravity.CENTER
    }

    override fun addIn(iv: InteractView) {
        // Skips the add if the view already has a parent, so calling addIn twice does not add it
        // twice.
        if (rv.parent == null) {
            // 97 dp is turned into pixels for the screen density, for both width and height.
            val lp = FrameLayout.LayoutParams(Utils.dp2px(context, 97f), Utils.dp2px(context, 97f))
            lp.gravity = Gravity.CENTER
            iv.addView(rv, lp)
        }
    }

    override fun removeFrom(iv: InteractView) {
        iv.removeView(rv)
    }

    override fun getWebView(): WcrWebView? {
        // This window is a native view only, so it has no web view to return.
        return null
    }
}
