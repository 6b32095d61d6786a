package com.cytato.commonutils.webview;

import android.webkit.ValueCallback;

/**
 * A script kept for running later, with the callback that takes its result.
 */
public class JavaScriptMessage {

    private final String javascript;
    private final ValueCallback<String> callback;

    /**
     * The fields are final, so a stored message always runs the script and callback it was made
     * with.
     */
    public JavaScriptMessage(String javascript, ValueCallback<String> callback) {
        this.javascript = javascript;
        this.callback = callback;
    }

    public String getJavascript() {
        return javascript;
    }

    public ValueCallback<String> getCallback() {
        return callback;
    }
}
