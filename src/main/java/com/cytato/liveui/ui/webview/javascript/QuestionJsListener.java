package com.cytato.liveui.ui.webview.javascript;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cytato.commonutils.webview.JsBaseListener;

/**
 * JS bridge of the question page, registered as "android": the page hands in the answer through
 * submitQuestion(result).
 */
public class QuestionJsListener extends JsBaseListener {

    private JsCallBackInterface callBack;

    public QuestionJsListener(WebView webView, JsCallBackInterface callBack) {
        super(webView);
        this.callBack = callBack;
        webView.addJavascriptInterface(this, "android");
    }

    @JavascriptInterface
    public void submitQuestion(String result) {
        WebView view = webView;
        if (view == null) {
            return;
        }
        view.post(() -> {
            if (callBack != null) {
                callBack.submitQuestion(result);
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
        void submitQuestion(String result);
    }
}
