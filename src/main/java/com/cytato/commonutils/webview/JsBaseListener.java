package com.cytato.commonutils.webview;

import android.webkit.WebView;

/**
 * Base of the objects a page calls through addJavascriptInterface. Those calls arrive on a
 * WebView thread; subclasses post to {@link #webView} to reach the UI thread.
 */
public class JsBaseListener {

    /**
     * Bridge calls must post through this view rather than touch it from the WebView thread.
     */
    protected WebView webView;

    public JsBaseListener(WebView webView) {
        this.webView = webView;
    }
}
