/*
 * Shows an online test page in a web view and relays its answers. processMessage handles "start",
 * "stop" and "closedialog" commands keyed by a question id, and currentQuestionId is the state
 * shared by all of them. A start stores its JSON arguments and loads the test page built from the
 * join info; when any page finishes loading, globalStartTest is called with those arguments. A
 * stop calls globalStopTest, and the page returns answers through the "android" JavaScript bridge
 * to dealAnswerResult, which forwards them to the presenter and the reporting APIs. setData must
 * run before processMessage, because URL building and reporting read the join info it stores.
 */
package com.cytato.liveui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.network.ApiResult;
import com.cytato.commonutils.webview.JsBaseListener;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.SmallClassOnlineTestCmd;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.ApiManger;
import com.cytato.livecore.network.MsReporter;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.network.request.ReportRecordRequest;
import com.cytato.liveui.R;
import com.cytato.liveui.groupclass.GroupClassContract;
import com.cytato.logger.log.LogManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class GroupClassOnlineTestView extends FrameLayout {

    //当前问卷id
    private int currentQuestionId = -1;
    private GroupClassContract.IPresenter mPresenter;
    private Context mContext;

    private WcrClassJoinInfo mJoinInfo;

    //webview
    private WcrWebView mWebView;
    /**
     * Holds the bridge object; its constructor registers itself on mWebView, so the page can call
     * it.
     */
    private QuestionJsListener jsCallBack;

    public GroupClassOnlineTestView(Context context) {
        super(context);
        init();
    }

    public GroupClassOnlineTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupClassOnlineTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        // The posted call runs after init returns, so this colour replaces the drawable background
        // set further down.
        this.post(()->{
            setBackgroundColor(Color.parseColor("#00000000"));
        });
        mWebView = new WcrWebView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(mWebView,params);
        mWebView.setCanScroll(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        setBackground(getResources().getDrawable(R.drawable.liveui_chat_bg_shadow));
        setVisibility(GONE);
    }

    /**
     * Stores the collaborators, creates the JavaScript bridge and attaches the page-finished hook
     * that starts the test.
     */
    public void setData(WcrClassJoinInfo info, GroupClassContract.IPresenter presenter, Context context){
        mJoinInfo = info;
        mPresenter = presenter;
        mContext = context;
        // Both callbacks already run on the UI thread, because QuestionJsListener reposts every
        // page call onto the web view.
        jsCallBack = new QuestionJsListener(mWebView, new QuestionJsListener.JsCallBackInterface() {

            @Override
            public void submitQuestion(String result) {
                dealAnswerResult(result);
            }

            @Override
            public void changeFrame(String size) {
                changeFrameSize(size);
            }
        });
        mWebView.addWebViewListener(new WcrWebView.SimpleListener(){
            @Override
            public void onPageFinished(String url) {
                // Fires after every finished page load, including reloads, and waits one second.
                // It reads startArgs when it runs, so it uses the latest start command.
                mWebView.postDelayed(() -> {
                    try {
                        JSONObject dataObject = new JSONObject();
                        // startArgs must be a JSON object string; if parsing throws, the trace is
                        // printed and no call is made. Example: {"a":1} produces
                        // javascript:globalStartTest({"body":{"args":{"a":1}}}).
                        dataObject.put("args",new JSONObject(startArgs));
                        JSONObject callObject = new JSONObject();
                        callObject.put("body",dataObject);
                        String method = String.format("javascript:globalStartTest(%s)",callObject.toString());
                        mWebView.loadUrl(method);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },1000);
            }
        });
    }

    private void changeFrameSize(String size) {

    }


    /**
     * Raw JSON arguments of the last start and stop commands. apiReportMsResult also reads
     * startArgs for the interaction id.
     */
    private String startArgs = "";
    private String stopArgs = "";
    /**
     * Interaction id from the last parsed start arguments, sent in the start report.
     */
    private int subopt_id;


    /**
     * Commands other than the three handled actions are ignored.
     */
    public void processMessage(int qid, String action, String url,
                               String arguments) {
        if("start".equals(action)){
            //如果这个问卷用户已经操作过，则不再显示
            if(currentQuestionId == qid){
                // A repeated start for the active id neither reloads the page nor reports; only
                // closedialog resets the id so it can start again.
                Logger.d("onlinetest start question error:same id");
                return;
            }
            // The id and arguments are stored before the page loads, because the page-finished
            // hook reads startArgs.
            currentQuestionId = qid;
            startArgs = arguments;
            //打开答卷
            openQuestion(url);
            bringToFront();
            mWebView.setVisibility(VISIBLE);

            // If parsing gives null, no report is sent and subopt_id keeps its previous value.
            SmallClassOnlineTestCmd.Command.Args args = JSONUtils.toObject(startArgs, SmallClassOnlineTestCmd.Command.Args.class);

            if(args != null) {
                subopt_id = args.getInteractionId();
                Reporter.getInstance().reportInteractionAction(mContext,
                        "xz_interaction", args.getMode() + "",
                        "recv_start", subopt_id + "", arguments, "");
            }


        } else if("stop".equals(action)){
            // A stop is honoured only for the id of the current test.
            if(currentQuestionId != qid){
                Logger.d("onlinetest stop question error:no such id");
                return;
            }
            // The id is not cleared here, so answers the page submits after a stop are still
            // accepted for this question.
            stopArgs = arguments;
            //显示结果
            showResult();

            SmallClassOnlineTestCmd.Command.Args args = JSONUtils.toObject(stopArgs, SmallClassOnlineTestCmd.Command.Args.class);

            if(args != null) {
                Reporter.getInstance().reportInteractionAction(mContext,
                        "xz_interaction", args.getMode() + "",
                        "recv_close", args.getInteractionId() + "", arguments + "", "");
            }
        } else if("closedialog".equals(action)){
            // Clears the active id without hiding or unloading the page, so dealAnswerResult drops
            // any later answers. Parse failures in the report below are swallowed.
            currentQuestionId = -1;


            try {
                SmallClassOnlineTestCmd.Command.Args args = JSONUtils.toObject(arguments, SmallClassOnlineTestCmd.Command.Args.class);

                if(args != null) {
                    Reporter.getInstance().reportInteractionAction(mContext,
                            "xz_interaction", args.getMode() + "",
                            "recv_close", args.getInteractionId() + "", arguments + "", "");
                }
            } catch (Exception e) {

            }



        }

    }

    /**
     * 打开问卷页面
     * @param qurl 问卷地址，为空时使用默认地址
     */
    private void openQuestion(String qurl){
        //添加问卷实地址
        String url = TextUtils.isEmpty(qurl)?URL.QUESTION_PAGE_ADDRESS:qurl;
        // A new query always starts with '?', so qurl is expected to carry no query of its own.
        // Needs mJoinInfo from setData.
        url += "?deviceName=mobileNew";
        url += "&questiontype=";
        //添加课程类型
        url += "&classType="+ mJoinInfo.getClassInfo().getClasstype();
        //添加用户角色
        url += "&userRole=student";
        //添加语言环境
        url += "&language=ch";
        //添加uid
        url += "&uid=" + mJoinInfo.getUser().getUserId();
        //添加名称
        url += "&un=" + mJoinInfo.getUser().getUserName();
        //添加头像
        url += "&uavatar=" + mJoinInfo.getUser().getAvatar();
        //添加来源
        url += "&from=new";
        // The page-finished hook in setData calls globalStartTest one second after this load
        // completes.
        mWebView.loadUrl(url);
    }

    /**
     * 显示问卷答案结果
     */
    private void showResult(){
        try {
            JSONObject dataObject = new JSONObject();
            // Wraps stopArgs the same way as the start call, giving {"body":{"args":...}}. If
            // stopArgs is not JSON, the trace is printed and nothing is sent.
            dataObject.put("args",new JSONObject(stopArgs));
            JSONObject callObject = new JSONObject();
            callObject.put("body",dataObject);
            String method = String.format("javascript:globalStopTest(%s)",callObject.toString());
            mWebView.loadUrl(method);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理答案结果
     * @param result
     */
    private void dealAnswerResult(String result){
        // Answers pass through up to three channels: the presenter (when set), the multi-subject
        // reporter (only when course type is 1) and ApiManger (always).
        logDebug("dealAnswerResult"+result);
        // A negative id means no active test, for example after closedialog.
        if(currentQuestionId < 0){
            Logger.d("error question view wrapper dealAnswerResult:no question");
            return;
        }
        if(TextUtils.isEmpty(result)){
            Logger.d("error question view wrapper dealAnswerResult:result is empty");
            return;
        }
        if(mPresenter != null){
            //上报答题信息
            mPresenter.sendTestAnswer(currentQuestionId, result, result1 -> {
                // A nonzero code is only logged; nothing is retried.
                if (result1.getCode() != 0) {
                    logDebug("send answer failed " + result);
                }
            });
        }

        // Example: course type 1 sends the answer through MsReporter and ApiManger; any other type
        // sends it through ApiManger alone.
        if (mJoinInfo.getClassInfo().getCourse_type() == 1) {
            //上报答题信息 上报多学科
            apiReportMsResult(result);
        }
        //上报答题信息 上报互动课
        apiReportResult(result);
    }

    private void apiReportResult(String result) {
        // Every Observer callback only logs, and the logs read currentQuestionId when they run,
        // which may differ from the id that was sent.
        ApiManger.getInstance().submitAnswer(currentQuestionId, mJoinInfo, result)
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        logDebug("onSubscribe"+currentQuestionId);
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        logDebug("onNext"+currentQuestionId);

                    }

                    @Override
                    public void onError(Throwable e) {
                        logDebug("onError"+currentQuestionId);
                    }

                    @Override
                    public void onComplete() {
                        logDebug("onComplete"+currentQuestionId);
                    }
                });
    }

    private void apiReportMsResult(String result) {
        ReportRecordRequest requestData = new ReportRecordRequest();
        // The interaction id comes from the start arguments, not the stop arguments; if they don't
        // parse, nothing is reported.
        SmallClassOnlineTestCmd.Command.Args args = JSONUtils.toObject(startArgs, SmallClassOnlineTestCmd.Command.Args.class);
        if (args == null) {
            return;
        }

        ReportRecordRequest reportRecordRequest = requestData;
        reportRecordRequest.setAnswer(result);
        reportRecordRequest.setCourse_type(1);
        reportRecordRequest.setType(3);

        reportRecordRequest.setStudent_id(mJoinInfo.getUser().getUserId());
        reportRecordRequest.setStudent_name(mJoinInfo.getUser().getUserName());
        reportRecordRequest.setInteraction_id(args.getInteractionId());
        MsReporter.getInstance().reportInteractionMessageInner(
                mContext, reportRecordRequest,
                mJoinInfo.getUser().getUserToken());
    }

    private void logDebug(String str){
        LogManager.getLogger().log("GroupClassOnlineTestView=>"+str);
    }

    /**
     * Exposes submitQuestion, changeFrame and showWindow to page scripts. JavaScript calls arrive
     * off the UI thread, so each one reposts its work onto the web view with a 1 ms delay.
     */
    public static class QuestionJsListener extends JsBaseListener {

        public interface JsCallBackInterface{
            void submitQuestion(String result);

            void changeFrame(String size);
        }

        private JsCallBackInterface callBack;

        public QuestionJsListener(WebView webView, JsCallBackInterface callBack) {
            super(webView);
            this.callBack = callBack;
            // Registered as "android"; the object is visible to page scripts only after the next
            // page load.
            webView.addJavascriptInterface(this, "android");

        }

        @JavascriptInterface
        public void submitQuestion(String result){
            // Calls are dropped when the base listener holds no web view.
            if (webView == null) {
                return;
            }
            webView.postDelayed(() -> {
                if(callBack != null){
                    callBack.submitQuestion(result);
                }
            }, 1);
        }

        @JavascriptInterface
        public void changeFrame(String size){
            if (webView == null) {
                return;
            }
            webView.postDelayed(() -> {
                if(callBack != null){
                    callBack.changeFrame(size);
                }
            }, 1);
        }

        @JavascriptInterface
        public void showWindow(String type){
            if (webView == null) {
                return;
            }
            // "show" makes the web view visible; any other value, including null, hides it. The
            // outer container is not changed.
            webView.postDelayed(() -> webView.setVisibility("show".equals(type) ? VISIBLE : GONE), 1);
        }
    }

}
