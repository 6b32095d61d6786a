/*
 * Extends UiLayouter so that a view can be placed exactly over the area of ppt_fragment_container.
 */
package com.cytato.liveui.base

import android.view.View
import android.view.ViewGroup
import com.cytato.liveui.R

class SmallClassUiLayouter(decorView: ViewGroup) : UiLayouter(decorView) {

    fun addInteractView(view: View) {
        // If the container is absent, nothing is added. Otherwise the view is inset one pixel on
        // each side: a container at (0, 80) sized 400x300 gives margins 1 and 81 and a size of
        // 398x298.
        findViewById<View>(R.id.ppt_fragment_container)?.let {
            val location = IntArray(2)
            it.getLocationInWindow(location)

            addFlowView(
                view,
                leftMargin = location[0] + 1,
                topMargin = location[1] + 1,
                width = it.width - 2,
                height = it.height - 2
            )
        }
    }
}
