package com.cytato.liveui.ui.webview.javascript;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cytato.commonutils.webview.JsBaseListener;

/**
 * JS bridge of the red-packet page, registered as "android": startClick(content) when the student
 * grabs, closeNotify() when the student closes the page.
 */
public class RedPacketInteractionJsListener extends JsBaseListener {

    private JsCallBackInterface callBack;

    public RedPacketInteractionJsListener(WebView webView, JsCallBackInterface callBack) {
        super(webView);
        this.callBack = callBack;
        webView.addJavascriptInterface(this, "android");
    }

    @JavascriptInterface
    public void startClick(String content) {
        WebView view = webView;
        if (view == null) {
            return;
        }
        view.post(() -> {
            if (callBack != null) {
                callBack.startClick(content);
            }
        });
    }

    @JavascriptInterface
    public void closeNotify() {
        WebView view = webView;
        if (view == null) {
            return;
        }
        view.post(() -> {
            if (callBack != null) {
                callBack.closeNotify();
            }
        });
    }

    /**
     * Drops the callback and the page's bridge; later page calls do nothing.
     */
    public void uninit() {
        callBack = null;
        if (webView != null) {
            webView.removeJavascriptInterface("android");
            webView = null;
        }
    }

    public interface JsCallBackInterface {
        void startClick(String content);

        void closeNotify();
    }
}
