package com.cytato.livecore.interaction;

import com.cytato.commonutils.webview.WcrWebView;

/**
 * The view an {@link Action} shows in while it is visible.
 */
public interface ActionWindow {

    /**
     * Adds the window's view to the InteractView; called on every show, so it must not add twice.
     */
    void addIn(InteractView iv);

    /**
     * Called on hide and on release, also when the window is not showing.
     */
    void removeFrom(InteractView iv);

    /**
     * The page the action loads and scripts, or null for a native window.
     */
    WcrWebView getWebView();
}
