/*
 * Adds views directly to an activity's decor view. These are a vertical column of flow buttons,
 * each running its callback when clicked, and freely positioned flow views. mFlowBtns tracks the
 * buttons so that clearFlowBtn can take them off the decor view again.
 */
package com.cytato.liveui.base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.IdRes

open class UiLayouter(protected val decorView: ViewGroup) {

    private val BTN_WIDHT = 100
    /**
     * Counts every button created and sets each button's slot and default label. clearFlowBtn does
     * not reset it, so buttons made after a clear continue below the earlier slots.
     */
    private var index = 0
    private val mFlowBtns = mutableListOf<Button>()

    fun <T : View> findViewById(@IdRes id: Int): T? {
        return decorView.findViewById(id)
    }

    /**
     *  按创建顺序纵向排列流程按钮
     */
    @Suppress("NAME_SHADOWING")
    @JvmOverloads
    fun createFlowBtn(text: String = index.toString(), runnable: () -> Unit) {
        Button(decorView.context).also { btn ->
            mFlowBtns.add(btn)

            btn.layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, BTN_WIDHT)
            btn.layoutParams.let { it as ViewGroup.MarginLayoutParams }.let {
                it.leftMargin = 0
                // Each button is BTN_WIDHT tall with two pixels between buttons, so the button at
                // index 2 sits at 100 + 102 * 2 = 304.
                it.topMargin = 100 + (BTN_WIDHT + 2) * index
            }

            btn.text = text
            btn.setOnClickListener {
                runnable()
            }
            decorView.addView(btn)
            index++
        }
    }


    fun clearFlowBtn() {
        with(mFlowBtns.iterator()) {
            while (hasNext()) {
                next().let {
                    decorView.removeView(it)
                    // Removing through the iterator empties mFlowBtns during the loop without a
                    // concurrent modification error.
                    remove()
                }
            }
        }
    }

    @JvmOverloads
    fun addFlowView(
        view: View, @ColorInt backgroundColor: Int = Color.BLACK,
        leftMargin: Int = 300, topMargin: Int = 300, width: Int = 720, height: Int = 720
    ) {
        view.setBackgroundColor(backgroundColor)
        // The margins place the view relative to the decor view's top-left corner. The defaults
        // give a black 720x720 view at (300, 300).
        view.layoutParams = ViewGroup.MarginLayoutParams(width, height).also {
            it.leftMargin = leftMargin
            it.topMargin = topMargin
        }
        decorView.addView(view)
    }
}
