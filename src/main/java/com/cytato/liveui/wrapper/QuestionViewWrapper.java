/*
 * Drives a quiz page in a web view and reports back through QuestionNotifyInterface. init, which
 * runs once until uninit, wires a JavaScript bridge for answer results and a page-finished
 * listener. start records the question id, ignores a repeat of the active id and loads the page,
 * and the first finish after each load reports the view as shown. stop, or an answer arriving from
 * the page, resets the id to -1 and reports the view as hidden.
 */
package com.cytato.liveui.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.ui.webview.javascript.QuestionJsListener;

/**
 * 功能：答题界面
 */

public class QuestionViewWrapper {

    private final String TAG = QuestionViewWrapper.class.getSimpleName();
    WcrWebView mWebView;
    QuestionNotifyInterface notifyBack;
    QuestionJsListener jsCallBack;
    /**
     * -1 means no active question. closeQuestion resets it to -1 so that the same id can start
     * again.
     */
    private int questionId = -1;
    private boolean mIsInit;
    private Context mContext;
    /**
     * Makes sure only the first page-finished event after each loadUrl reports the view as shown.
     */
    private boolean mLoadFinished;

    /**
     * Later calls are ignored until uninit, so the first context, web view and callback stay in
     * use.
     */
    public void init(Context context, WcrWebView webView, QuestionNotifyInterface activity) {
        if (mIsInit) {
            return;
        }
        mContext = context;
        mWebView = webView;
        notifyBack = activity;
        jsCallBack = new QuestionJsListener(mWebView, (result) -> {
            dealAnswerResult(result);
        });
        mIsInit = true;
        mWebView.addWebViewListener(new WcrWebView.SimpleListener() {
            @Override
            public void onPageFinished(String s) {
                super.onPageFinished(s);
                dealLoadFinished(s);
            }
        });
    }

    public void startQuestionAndAnswer(
            String address,
            String questionType,
            int questionID,
            String questionData,
            WcrClassJoinInfo joinInfo) {
        if (!mIsInit) {
            return;
        }
        String logData = questionData + ","
                + questionID + ","
                + questionType + ","
                + address;
        // For example, starting id 5 while 5 is active is ignored, but after a stop or an answer
        // resets the id to -1, id 5 starts again.
        if (questionId == questionID) {
            logTag("onlinetest", "start question error:same id");
            return;
        }
        questionId = questionID;
        openQuestion(address, questionType);
    }

    public void stopQuestionAndAnswer(int questionID) {
        if (!mIsInit) {
            return;
        }
        // A stop for an id other than the active one is ignored, so a late stop cannot close a
        // newer question.
        if (questionId != questionID) {
            logTag("onlinetest", "stop question error:same id");
            return;
        }
        closeQuestion();
    }

    private void openQuestion(String address, String questionType) {
        String url;
        if (TextUtils.isEmpty(address)) {
            url = URL.QUESTION_PAGE_ADDRESS;
        } else {
            url = address;
        }
        // With an empty address this gives QUESTION_PAGE_ADDRESS followed by
        // ?clienttype=appNew&questiontype= and the type, so the address is expected to have no
        // query string.
        url = url + "?clienttype=appNew";
        url = url + "&questiontype=";
        url = url + questionType;
        // Reset before loading so that this load's first finish sends the shown notice.
        mLoadFinished = false;
        mWebView.loadUrl(url);
    }

    private void closeQuestion() {
        questionId = -1;
        if (notifyBack != null) {
            notifyBack.noticeQuestionViewIsShow(false);
        }
    }

    /**
     * The web view is destroyed here, so a later init needs a new WcrWebView.
     */
    public void uninit() {
        if (jsCallBack != null) {
            jsCallBack.uninit();
            jsCallBack = null;
        }
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        mContext = null;
        mWebView = null;
        mIsInit = false;
    }

    private void dealAnswerResult(String result) {
        if (!mIsInit) {
            return;
        }
        // An empty result is only logged and is still forwarded, and the question is closed.
        if (TextUtils.isEmpty(result)) {
            logTagE("error", "question view wrapper dealAnswerResult:result is empty");
        }
        if (notifyBack != null) {
            notifyBack.onDealAnswerResult(result);
        }
        closeQuestion();
    }

    private void dealLoadFinished(String url) {
        // Events that arrive after uninit are ignored because uninit nulls mWebView.
        if (mWebView == null) {
            return;
        }

        logTag(TAG, "onPageFinished:" + url);
        if (!mLoadFinished && notifyBack != null) {
            notifyBack.noticeQuestionViewIsShow(true);
        }
        mLoadFinished = true;
    }

    protected void logTag(String tag, String message) {
        LiveRoomManager.logger().logTag(tag, message);
    }

    protected void logTagE(String tag, String message) {
        LiveRoomManager.logger().logTagE(tag, message);
    }

    public interface QuestionNotifyInterface {
        /**
         * 通知外界，问题界面是否显示
         *
         * @param isShow 是否显示
         */
        void noticeQuestionViewIsShow(boolean isShow);

        /**
         * 处理返回的答题结果
         *
         * @param result 答题结果
         */
        void onDealAnswerResult(String result);
    }
}
