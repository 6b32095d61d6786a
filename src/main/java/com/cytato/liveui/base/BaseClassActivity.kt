/*
 * Creates a UiLayouter over the window's decor view in onCreate. Subclasses override
 * createUiLayouter to supply a different layouter, which can be read only after onCreate has run.
 */
package com.cytato.liveui.base

import android.os.Bundle
import android.view.ViewGroup

abstract class BaseClassActivity : AbstractAppActivity() {

    protected lateinit var uiLayouter: UiLayouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiLayouter = createUiLayouter()
    }

    protected open fun createUiLayouter(): UiLayouter {
        return UiLayouter(window?.decorView as ViewGroup)
    }
}
