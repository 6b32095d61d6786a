package com.cytato.liveui.ui.webview.javascript;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cytato.commonutils.webview.JsBaseListener;

/**
 * JS bridge of the help page, registered as "android": the page closes the help drawer through
 * closeHelpView().
 */
public class HelpViewJsListener extends JsBaseListener {

    private JsCallBackInterface callBack;

    public HelpViewJsListener(WebView webView) {
        super(webView);
        webView.addJavascriptInterface(this, "android");
    }

    public void setCallBack(JsCallBackInterface callBack) {
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void closeHelpView() {
        if (webView == null) {
            return;
        }
        webView.post(() -> {
            if (callBack != null) {
                callBack.closeHelpView();
            }
        });
    }

    public interface JsCallBackInterface {
        void closeHelpView();
    }
}
