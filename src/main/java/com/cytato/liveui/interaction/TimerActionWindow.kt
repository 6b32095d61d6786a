/*
 * Supplies a TimerView, without a title bar, as the content of the timer action window, with no
 * web view.
 */
package com.cytato.liveui.interaction

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.cytato.commonutils.Utils
import com.cytato.commonutils.webview.WcrWebView
import com.cytato.livecore.interaction.ActionWindow
import com.cytato.livecore.interaction.InteractView
import com.cytato.liveui.view.TimerView

class TimerActionWindow(private val context: Context) : ActionWindow {
    val tv = TimerView(context, null).apply {
        setHaveTitleBar(false)
        requestLayout()
    }

    override fun getWebView(): WcrWebView? = null

    override fun addIn(iv: InteractView) {
        // Android throws if a view that already has a parent is added again, so repeated addIn
        // calls are skipped.
        if (tv.parent == null) {
            // Fixed size of 150 by 97 dp, converted to pixels for this context and centered in the
            // InteractView.
            val lp = FrameLayout.LayoutParams(Utils.dp2px(context, 150f), Utils.dp2px(context, 97f))
            lp.gravity = Gravity.CENTER
            iv.addView(tv, lp)
        }
    }

    override fun removeFrom(iv: InteractView) {
        iv.removeView(tv)
    }
}
