/*
 * Shows a web-page quiz over the class screen and drives it from status messages. A "start" from
 * processMessage stores the question id and start arguments, loads the quiz page with query values
 * taken from the join info, and shows the view. When the page finishes loading, globalStartTest is
 * called on it, and a later "stop" with the same id calls globalStopTest. The page answers through
 * the "android" JavaScript bridge, and each answer goes both to the presenter and to
 * ApiManger.submitAnswer. setData must run before any "start", because it creates that bridge,
 * registers the page-load listener and supplies the join info that openQuestion reads.
 */
package com.cytato.liveui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;
import com.cytato.commonutils.network.ApiResult;
import com.cytato.commonutils.webview.JsBaseListener;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.ApiManger;
import com.cytato.liveui.R;
import com.cytato.liveui.smallclass.SmallClassContract;
import com.cytato.logger.log.LogManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class SmallClassOnlineTestView extends FrameLayout {

    /**
     * -1 means no active question; "closedialog" restores it, and dealAnswerResult drops answers
     * while it is negative.
     */
    private int currentQuestionId = -1;
    private WcrWebView mWebView;
    private QuestionJsListener jsCallBack;
    private WcrClassJoinInfo mJoinInfo;
    private SmallClassContract.IPresenter mPresenter;
    /**
     * JSON object text from the last start or stop message; if it does not parse as an object, the
     * JavaScript call that uses it is skipped by its catch block.
     */
    private String startArgs = "";
    private String stopArgs = "";

    public SmallClassOnlineTestView(Context context) {
        super(context);
        init();
    }

    public SmallClassOnlineTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallClassOnlineTestView(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Queued to a later main-loop pass, so it runs after the shadow drawable set at the end of
        // init.
        post(() -> {
            setBackgroundColor(Color.parseColor("#00000000"));
        });
        mWebView = new WcrWebView(getContext());
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The web view fills the whole frame.
        addView(mWebView, layoutParams);
        mWebView.setCanScroll(false);
        // 滚动条的设置
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        setBackground(getResources().getDrawable(R.drawable.liveui_chat_bg_shadow));
        // Stays hidden until processMessage receives "start".
        setVisibility(View.GONE);

    }

    /**
     * The bridge registers itself on mWebView under the name "android", so the page can call it
     * only after this runs.
     */
    public void setData(WcrClassJoinInfo joinInfo, SmallClassContract.IPresenter presenter) {
        mJoinInfo = joinInfo;
        mPresenter = presenter;
        jsCallBack = new QuestionJsListener(mWebView, new QuestionJsListener.JsCallBackInterface() {
            @Override
            public void submitQuestion(String result) {
                dealAnswerResult(result);
            }

            @Override
            public void changeFrame(String msg) {
                changeFrameSize(msg);
            }
        });

        mWebView.addWebViewListener(new WcrWebView.SimpleListener() {

            @Override
            public void onPageFinished(String url) {
                // The 1 second delay comes before the call, and startArgs is read when the delayed
                // task runs, so the latest start message is used. For startArgs {"a":1} the loaded
                // URL is javascript:globalStartTest({"body":{"args":{"a":1}}}).
                mWebView.postDelayed(() -> {
                    try {
                        JSONObject args = new JSONObject();
                        args.put("args", new JSONObject(startArgs));
                        JSONObject o = new JSONObject();
                        o.put("body", args);
                        StringBuilder sb = new StringBuilder();
                        String a = String.format("javascript:globalStartTest(%s)", o.toString());
                        sb.append(a);
                        String javaCommand = sb.toString();
                        mWebView.loadUrl(javaCommand);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 1000);
            }
        });
    }

    /**
     * A "start" with the current id is ignored, and a "stop" with any other id is ignored. "stop"
     * neither hides the view nor clears the id, so the same id can only start again after
     * "closedialog". Other statuses do nothing.
     */
    public void processMessage(int qid, String status, String url, String args) {
        if ("start".equals(status)) {
            if (currentQuestionId == qid) {
                Logger.d( "onlinetest start question error:same id");
                return;
            }
            currentQuestionId = qid;
            startArgs = args;
            // The page is loaded before the view is shown, and its load finishing is what triggers
            // globalStartTest.
            openQuestion(url);
            setVisibility(View.VISIBLE);
            bringToFront();
        } else if ("stop".equals(status)) {
            if (currentQuestionId != qid) {
                Logger.d("onlinetest stop question error:no such id");
                return;
            }
            stopArgs = args;
            showResult();
        } else if ("closedialog".equals(status)) {
            currentQuestionId = -1;
        }
    }


    /**
     * The given url must carry no query string, because "?" is appended directly. With an empty
     * url, the result starts with QUESTION_PAGE_ADDRESS +
     * "?deviceName=mobileNew&questiontype=&classType=" followed by the class type from mJoinInfo.
     */
    private void openQuestion(String url) {
        if (TextUtils.isEmpty(url)) {
            url = URL.QUESTION_PAGE_ADDRESS;
        }
        url = url + "?deviceName=mobileNew";
        url += "&questiontype=";//普答还是纠正
        url = url + "&classType=" + mJoinInfo.getClassInfo().getClasstype();
        url = url + "&userRole=student";
        url = url + "&language=ch";
        url = url + "&uid=" + mJoinInfo.getUser().getUserId(); //当前用户uid
        url = url + "&un=" + mJoinInfo.getUser().getUserName(); //当前用户名
        url = url + "&uavatar=" + mJoinInfo.getUser().getAvatar(); //当前用户头像
        url = url + "&from=" + "new"; //标记来源

        mWebView.loadUrl(url);
    }

    /*
     * 题目stop时展示做题结果
     */
    private void showResult() {
        // Uses the same {"body":{"args":...}} envelope as the start call. It runs without delay
        // because the page is expected to be loaded already from the start message.
        try {
            JSONObject args = new JSONObject();
            args.put("args", new JSONObject(stopArgs));
            JSONObject o = new JSONObject();
            o.put("body", args);
            StringBuilder sb = new StringBuilder();
            String a = String.format("javascript:globalStopTest(%s)", o.toString());
            sb.append(a);
            String javaCommand = sb.toString();
            mWebView.loadUrl(javaCommand);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void changeFrameSize(String msg) {
    }

    /**
     * Results that arrive with no active question, or that are empty, are dropped. Otherwise they
     * go down two independent paths: the presenter, when one is set, and the HTTP report, which
     * runs even if the presenter is null.
     */
    private void dealAnswerResult(String msg) {
        if (currentQuestionId < 0) {
            Logger.d("error question view wrapper dealAnswerResult:no question");
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            Logger.d("error question view wrapper dealAnswerResult:result is empty");
            return;
        }
        if (mPresenter != null) {
            mPresenter.sendTestAnswer(currentQuestionId, msg, (msgResult) -> {
                // A non-zero code is only logged; nothing is retried.
                if (msgResult.getCode() != 0) {
                    logDebug("send answer failed " + msg);
                }
            });
        }
        apiReportResult(msg);
    }

    private void apiReportResult(String msg) {
        // The observer only logs. currentQuestionId is read when each callback fires, so the
        // logged id can differ from the one submitted if a new question has started.
        ApiManger.getInstance().submitAnswer(currentQuestionId, mJoinInfo, msg)
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        logDebug("onSubscribe" + currentQuestionId);
                    }

                    @Override
                    public void onNext(ApiResult s) {
                        logDebug("onNext" + currentQuestionId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logDebug("onError" + currentQuestionId);
                    }

                    @Override
                    public void onComplete() {
                        logDebug("onComplete" + currentQuestionId);
                    }
                });
    }

    private void logDebug(String info) {
        LogManager.getLogger().log("SmallClassOnlineTestView" + "=>" + info);
    }

    public static class QuestionJsListener extends JsBaseListener {

        private JsCallBackInterface callBack;

        public QuestionJsListener(WebView webView, JsCallBackInterface jsCallBack) {
            super(webView);
            callBack = jsCallBack;
            // Page scripts reach these methods as window.android.
            webView.addJavascriptInterface(this, "android");
        }

        @JavascriptInterface
        public void submitQuestion(String result) {
            if (webView == null) {
                return;
            }
            webView.postDelayed(() -> {
                if (callBack != null) {
                    callBack.submitQuestion(result);
                }
            }, 1);
        }

        @JavascriptInterface
        public void changeFrame(String debugMsg) {
            if (webView == null) {
                return;
            }
            webView.postDelayed(() -> {
                if (callBack != null) {
                    callBack.changeFrame(debugMsg);
                }
            }, 1);
        }

        @JavascriptInterface
        public void showWindow(String type) {
            if (webView == null) {
                return;
            }
            webView.postDelayed(() -> {
                // Only the inner web view is toggled, not the outer frame. Any value other than
                // "show" hides it.
                webView.setVisibility("show".equals(type) ? VISIBLE : GONE);
            }, 1);
        }

        public interface JsCallBackInterface {

            void submitQuestion(String result);

            void changeFrame(String msg);

        }
    }

}
