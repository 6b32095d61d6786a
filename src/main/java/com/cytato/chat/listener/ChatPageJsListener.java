/*
 * Bridges JavaScript in a WebView chat page to native code. The constructor exposes this object to
 * page script as "chatobj", and each @JavascriptInterface method captures its arguments and posts
 * a Runnable to the inherited webView, which forwards them to the ChatPageNotifyInterface
 * callback. Posting moves the work from the JavaScript bridge's background thread onto the view's
 * UI thread. callBack is read when the Runnable runs, not when script calls, and a call is dropped
 * if webView or callBack is null at its check.
 */
package com.cytato.chat.listener;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cytato.commonutils.webview.JsBaseListener;

/**
 * @description 聊天页面 JS 回调，注册为 "chatobj"，并转发至 ChatPageNotifyInterface
 */
public class ChatPageJsListener extends JsBaseListener {

    /**
     * May be null; every forwarded call is then skipped.
     */
    private ChatPageNotifyInterface callBack;


    public void setCallBack(ChatPageNotifyInterface interfaceImpl) {
        this.callBack = interfaceImpl;
    }

    public ChatPageJsListener(WebView webView) {
        super(webView);
        // Page script reaches the annotated methods as chatobj.methodName(...); only methods
        // marked @JavascriptInterface are exposed.
        webView.addJavascriptInterface(this, "chatobj");
    }


    /**
     * 添加弹幕
     * @param isTeacher
     * @param isSelf
     * @param message
     */
    @JavascriptInterface
    public void addDanmuMessage(final int isTeacher, final int isSelf, final String message) {
        // Every bridge method repeats this guard: nothing is posted while the inherited webView is
        // null.
        if (webView == null) {
            return;
        }
        // A 1 ms postDelayed queues the call on the view's UI thread; the final parameters are
        // what the Runnable captures.
        webView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.addDanmuMessage(isTeacher, isSelf, message);
                        }
                    }
                },
                1);

    }

    /**
     * 由 js 调用，传入弹幕消息列表
     * @param messageListJson 弹幕消息列表 json
     */
    @JavascriptInterface
    public void receiveDanmuMessageList(final String messageListJson){
        if (webView == null) {
            return;
        }
        // The JSON string is passed through as-is, without parsing.
        webView.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.addDanmuMessageList(messageListJson);
                    }
                }
            },
            1
        );
    }


    /**
     * chat login and request result
     * @param state 登录状态
     */
    @JavascriptInterface
    public void chatloginResponse(final int state) {
        if (webView == null) {
            return;
        }
        // state reaches loginStateChanged unchanged.
        webView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.loginStateChanged(state);
                        }
                    }
                }, 1);
    }

    /**
     * @param msg：群组广播通知的消息内容
     */
    @JavascriptInterface
    public void onReciveNotice(final String msg) {
        if (webView == null) {
            return;
        }
        webView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.noticeNotify(msg);
                        }
                    }
                }, 1);
    }


    /**
     * 用户被禁言或解禁的通知
     * @param unspeak：禁言：enable
     */
    @JavascriptInterface
    public void onSelfUnspeakNotify(final String unspeak) {
        if (webView == null) {
            return;
        }
        webView.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    if (callBack == null) {
                        return;
                    }
                    // Only the exact string "enable" means muted. For example, "Enable",
                    // "disable", an empty string or null all lead to unspeakState(false).
                    if("enable".equals(unspeak)){
                        callBack.unspeakState(true);

                    }else{
                        callBack.unspeakState(false);
                    }
                }
            }, 1);
    }


    /**
     * 用户点击图片
     * @param picurl 大图地址
     */
    @JavascriptInterface
    public void onClickPicture(final String picurl) {
        if (webView == null) {
            return;
        }
        webView.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onClickPicture(picurl);
                    }
                }
            },1);
    }


    /**
     * 重新发送图片信息
     * @param filename
     */
    @JavascriptInterface
    public void onReSendPic(final String filename, final int width, final int height) {
        if (webView == null) {
            return;
        }
        // filename, width and height are forwarded in the same order.
        webView.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onReSendPic(filename, width, height);
                    }
                }
            },1);
    }

    /**
     * 用户双击图片
     * @param url 图片地址
     * @param filename 文件名
     */
    @JavascriptInterface
    public void onDoubleclickpic(final String url, final String filename, final int width, final int height) {
        if (webView == null) {
            return;
        }
        // All four arguments are forwarded in order to onDoubleclickpic.
        webView.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onDoubleclickpic(url, filename, width, height);
                    }
                }
            },1);
    }



    /**
     * Script calls chatobj.onReciveMessage, and the text reaches the callback's onReceiveMessage.
     */
    @JavascriptInterface
    public void onReciveMessage(final String msg) {
        if (webView == null) {
            return;
        }
        webView.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onReceiveMessage(msg);
                    }
                }
            },1);
    }

}
