/*
 * Runs a red-packet (lucky draw) interaction inside an InteractionWebView and reports the
 * student's result. init wires the page's JavaScript callbacks, loads the page hidden and creates
 * the handler that later shows or hides it. preLoadRedPacketWebView reads a start command, stores
 * the interaction id, type, mode and this user's diamond score, shows the view, and 100 ms later
 * sends a startInteraction payload to the page and records the start time. A click from the page
 * is reported through the notify interface and, in mode 1, through the network reporter. A stop
 * from the server, or a close from the page through onStopGrabRedPacket, sends stopInteraction and
 * hides the view 300 ms later.
 */
package com.cytato.liveui.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.URL;
import com.cytato.livecore.interaction.InteractionWebView;
import com.cytato.livecore.model.RedPacketBean;
import com.cytato.livecore.model.RedPacketCmd;
import com.cytato.livecore.model.UserRedPacketInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.MsReporter;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.network.request.ReportInteractionRequest;
import com.cytato.liveui.ui.webview.javascript.RedPacketInteractionJsListener;

import java.util.List;
import java.util.Map;

public class RedPacketInteractionViewWrapper {

    public static final String START_RP = "startRP";
    /**
     * Appended to a prefix in onStopGrabRedPacket to form the close command name.
     */
    public static final String CLOSE_RP = "closeRP";
    private final String TAG = RedPacketInteractionViewWrapper.class.getSimpleName();

    private WcrClassJoinInfo classJoinInfo;
    private Context mContext;
    /**
     * Stops init from running twice, and makes reportInteractionData and stopGrabRedPacket do
     * nothing before init or after uninit.
     */
    private boolean mIsInit;
    InteractionWebView mWebView;
    private int mInteractionId;
    /**
     * Message codes handled by mHandler: the show code calls startGrabRedPacket and the hide code
     * calls hideWebView.
     */
    public final int DELAY_LOAD_SHOW_GRAB = 0x1000;
    public final int DELAY_LOAD_HIDE_GRAB = 0x1001;

    InteractionNotifyInterface notifyBack;

    RedPacketInteractionJsListener jsCallBack;

    public interface InteractionNotifyInterface {
        void reportToService(String service, UserRedPacketInfo reportData);

        //隐藏当前抽奖布局
        void hideRedPacketLayout();
    }

    private long mLastTime;
    private Handler mHandler;
    private int questionId = - 1;
    private int mLoadShow = 2;
    private Map<String, String> mapAssessParams;
    private boolean isZhLang = false;
    /**
     * This user's diamond count, taken in preLoadRedPacketWebView from the list entry whose
     * student id matches the user's id, and sent with each click report.
     */
    private int score = 0;
    /**
     * Elapsed milliseconds from grab_start to the click; both reports send it as whole seconds.
     */
    private long grab_second = 0;
    /**
     * Wall-clock milliseconds recorded when the start payload is sent to the page.
     */
    private long grab_start = 0;
    /**
     * Taken from each start or stop command; doReportToFirstTeacher sends its network report only
     * when this is 1.
     */
    private int mode = 1;

    /**
     * 抽奖页面情况信息
     */
    private RedPacketBean redPacketBean;
    /**
     * Draw type from the start command; "random" becomes request type 4 and "avg" type 5 in
     * doReportToFirstTeacher.
     */
    private String type;

    public RedPacketInteractionViewWrapper() {
    }

    /**
     * Must run on a thread with a Looper, since the Handler below binds to the calling thread's
     * looper; a second call returns early and keeps the first context, web view and callback.
     */
    public void init(Context context, WcrClassJoinInfo classJoinInfo, InteractionWebView webView, InteractionNotifyInterface notifyBack) {
        if (mIsInit) {
            return;
        }
        this.mContext = context;
        this.classJoinInfo = classJoinInfo;
        this.mWebView = webView;
        this.notifyBack = notifyBack;


        // Bridges the page's events to this wrapper: a start click becomes a report, and a close
        // becomes the same stop path the server uses.
        jsCallBack = new RedPacketInteractionJsListener(webView, new RedPacketInteractionJsListener.JsCallBackInterface() {
            @Override
            public void startClick(String content) {
                UserRedPacketInfo redPacketInfo = new UserRedPacketInfo();
                redPacketInfo.setCmd("reportRP");
                redPacketInfo.setTargetid(classJoinInfo.getClassInfo().getTeacherID());
                UserRedPacketInfo.ArgsBean redPacketArgs = new UserRedPacketInfo.ArgsBean();
                redPacketArgs.setInteractionId(mInteractionId);
                redPacketArgs.setScore(score);
                // grab_start holds the start time set in startGrabRedPacket(). grab_second gets
                // the elapsed milliseconds, so every click measures from the start.
                grab_second = System.currentTimeMillis() - grab_start;
                // Integer division truncates, e.g. a start at 10,000 ms and a click at 12,750 ms
                // give 2750 ms, reported as 2.
                redPacketArgs.setUserTime((int) (grab_second / 1000));
                redPacketArgs.setUserName(classJoinInfo.getUser().getUserName());
                redPacketArgs.setStudentId(classJoinInfo.getUser().getUserId());
                redPacketArgs.setType(type);
                redPacketArgs.setUserImg(classJoinInfo.getUser().getAvatar());
                redPacketInfo.setArgs(redPacketArgs);
                // doReportToFirstTeacher reuses the grab_second value computed above, so it must
                // run after that assignment.
                RedPacketInteractionViewWrapper.this.notifyBack.reportToService("redPacket", redPacketInfo);
                //调用新增接口直接上报
                doReportToFirstTeacher();
            }

            @Override
            public void closeNotify() {
                /**
                 *  当用户主动点击了关闭按钮, 构造一条关闭指令并执行。
                 */
                onStopGrabRedPacket("closeNotify-"); // 这个cmd命令是无意义的，只是用来区别区分是哪种方式触发的关闭, 方便观察日志使用
            }
        });
        // The page is loaded while hidden, so it is ready before a start command makes it visible.
        initRedPacketWebView();
        mIsInit = true;
        mWebView.addWebViewListener(new InteractionWebView.SimpleListener() {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
            }
        });
        // dispatchMessage is overridden, so messages are handled here directly and never reach
        // handleMessage.
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case DELAY_LOAD_SHOW_GRAB:
                        startGrabRedPacket();
                        break;
                    case DELAY_LOAD_HIDE_GRAB:
                        hideWebView();
                        break;
                }
            }
        };
    }

    /**
     * 上报数据到服务器
     */
    private void doReportToFirstTeacher() {
        if (mode != 1) {
            return;
        }
        ReportInteractionRequest reportInteractionRequest = new ReportInteractionRequest();
        reportInteractionRequest.setCourse_type("1");
        // Any other type leaves the request type at its default.
        switch (type) {
            case "random":
                reportInteractionRequest.setType(4);
                break;
            case "avg":
                reportInteractionRequest.setType(5);
                break;
        }
        reportInteractionRequest.setInteraction_id(mInteractionId);
        // The user id must be numeric; otherwise parseInt throws NumberFormatException and no
        // report is sent.
        reportInteractionRequest.setStudent_id(Integer.parseInt(classJoinInfo.getUser().getUserId()));
        reportInteractionRequest.setStudent_name(classJoinInfo.getUser().getUserName());
        ReportInteractionRequest.AnswerBean answerBean = new ReportInteractionRequest.AnswerBean();
        answerBean.setCmd("reportRP");
        answerBean.setTargetid(classJoinInfo.getClassInfo().getTeacherID());
        ReportInteractionRequest.AnswerBean.ArgsBean argsBean = new ReportInteractionRequest.AnswerBean.ArgsBean();
        argsBean.setInteractionId(mInteractionId);
        argsBean.setType(type);
        argsBean.setStudentId(classJoinInfo.getUser().getUserId());
        argsBean.setScore(score);
        argsBean.setUserImg(classJoinInfo.getUser().getAvatar());
        // Same whole-second value as the click report, because grab_second is set just before this
        // method is called.
        argsBean.setUserTime((int) (grab_second/1000));
        argsBean.setUserName(classJoinInfo.getUser().getUserName());
        answerBean.setArgs(argsBean);
        reportInteractionRequest.setAnswer(answerBean);
        reportInteractionData(reportInteractionRequest);
    }

    public void reportInteractionData(final ReportInteractionRequest reportInteractionRequest) {
        if (!mIsInit) {
            return;
        }
        // The request goes out with the user's token; the analytics event below is sent whatever
        // happens to this call.
        MsReporter.getInstance().reportInteractioRedPacketInner(mContext, reportInteractionRequest, classJoinInfo.getUser().getUserToken());
        /**for  data report*/
        Reporter.getInstance().reportInteractionAction(mContext, "redpk_interaction", mode+"", "send_report", mInteractionId + "", "","");
    }

    private void initRedPacketWebView() {
        // 先一次性关闭了webview可见性
        mWebView.setVisibility(View.GONE);
        /* 游戏的地址*/
        mWebView.loadUrl(URL.RED_PACKET);
    }

    /**
     * The 100 ms delay lets the view become visible before the start payload reaches the page.
     */
    private void openInteractionWrapper(String data) {
        /**for  data report*/
        Reporter.getInstance().reportInteractionAction(mContext, "redpk_interaction", mode+"","open_page", mInteractionId + "", data,"");
        /*显示跳转的view*/
        mWebView.setVisibility(View.VISIBLE);
        /* 执行js，以执行抽奖指令 */
        mHandler.sendEmptyMessageDelayed(DELAY_LOAD_SHOW_GRAB,100);
    }

    public void uninit() {
        if (jsCallBack != null) {
            jsCallBack.uninit();
            jsCallBack = null;
        }
        if (mWebView != null) {
            // Child views are removed before destroy so the web view holds no attached views when
            // released.
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        mContext = null;
        mWebView = null;
        mIsInit = false;
        // Messages already queued are removed, so no pending show or hide fires after
        // mWebView has been nulled.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    protected void logTag(String tag, String msg) {
        LiveRoomManager.logger().logTag(tag, msg);
    }
    protected void logTagE(String tag, String msg) {
        LiveRoomManager.logger().logTagE(tag, msg);
    }

    private void openRedPacketInteractionWrapper() {
        /* 游戏的地址 */
        mWebView.loadUrl(URL.MS_INTERACTION_WEB_URL);
    }

    public void preLoadRedPacketWebView(RedPacketCmd.CommandBean cmd, String courseName) {
        // 预先调用一次,清空ui中的抽奖数据 避免被上次学生id等信息污染
        clearGrabRedPacket("redPacket");
        /* 数据埋点 */
        String data = new Gson().toJson(cmd);
        /*收到响应开始互动*/
        mode = cmd.getMode();
        Reporter.getInstance().reportInteractionAction(mContext, "redpk_interaction", mode+"","recv_start", mInteractionId + "", data,"");
        /* 抽奖指令的有效内容 */
        RedPacketCmd.CommandBean.ArgsBean argsBean = cmd.getArgs();
        mInteractionId = argsBean.getInteractionId();
        type = argsBean.getType();
        /* 互动抽奖请求 ,提前初始化抽钱界面*/
        redPacketBean = new RedPacketBean();
        redPacketBean.setCmd("startInteraction");
        RedPacketBean.DataBean redPacketData = new RedPacketBean.DataBean();
        redPacketData.setSpecialTitle(argsBean.getToast());
        redPacketData.setInteractionName(courseName);
        /* 抽奖钻石数值 */
        List<RedPacketCmd.CommandBean.ArgsBean.StudentDiamondListBean> diamondList =
                argsBean.getStudentDiamondList();
        // Takes the first entry whose student id equals the user's id, e.g. user "42" with entries
        // ("17", 5) and ("42", 8) sets the diamond count and score to 8; with no match the diamond
        // and user fields stay unset.
        for (int i = 0; i < diamondList.size(); i++) {
            if (! classJoinInfo.getUser().getUserId()
                    .equals(diamondList.get(i).getStudentId())) {
                continue;
            }
            redPacketData.setDiamondNum(diamondList.get(i).getDiamond());
            redPacketData.setStudentAvatarUrl(classJoinInfo.getUser().getAvatar());
            redPacketData.setStudentName(classJoinInfo.getUser().getUserName());
            score = diamondList.get(i).getDiamond();
            break;
        }
        redPacketBean.setData(redPacketData);
        openInteractionWrapper(data);
    }

    /**
     * Called through the handler after the 100 ms delay; grab_start is set even when no payload
     * exists.
     */
    public void startGrabRedPacket() {
        if(null!=redPacketBean) {
            String data = new Gson().toJson(redPacketBean);
            // The JSON is placed inside a single-quoted JavaScript string, so each ' becomes \'
            // (the replacement "\\\\'" yields a backslash and a quote), e.g. it's becomes it\'s.
            mWebView.evaluateJavascript("javascript:Hybird.JSBridge('" + data.replaceAll("'","\\\\'") + "');", null);
        }
        grab_start = System.currentTimeMillis();
    }

    /**
     * Replaces redPacketBean with a stopInteraction payload and sends it at once, so the page
     * drops the previous round's data.
     */
    public void clearGrabRedPacket(String courseName) {
        /* 互动抽奖停止请求 ,发送给wcrjs执行*/
        redPacketBean = new RedPacketBean();
        redPacketBean.setCmd("stopInteraction");
        RedPacketBean.DataBean redPacketData = new RedPacketBean.DataBean();
        redPacketData.setInteractionName(courseName);
        redPacketBean.setData(redPacketData);
        if(null!=redPacketBean) {
            String data = new Gson().toJson(redPacketBean);
            mWebView.evaluateJavascript("javascript:Hybird.JSBridge('" + data + "');", null);
        }
    }

    /**
     * Records the stop command's mode and id only when it has args, sends stopInteraction to the
     * page, then hides the view after 300 ms so the page can handle the stop first.
     */
    public void stopGrabRedPacket(RedPacketCmd.CommandBean cmd, String courseName) {
        if (!mIsInit) {
            return;
        }
        if (null != cmd.getArgs()) {
            /*收到响应取消互动*/
            mode = cmd.getMode();
            mInteractionId = cmd.getArgs().getInteractionId();
            Reporter.getInstance().reportInteractionAction(mContext, "redpk_interaction", mode+"", "recv_close", mInteractionId + "", "","");
        }
        /* 互动抽奖停止请求 ,发送给wcrjs执行*/
        redPacketBean = new RedPacketBean();
        redPacketBean.setCmd("stopInteraction");
        RedPacketBean.DataBean redPacketData = new RedPacketBean.DataBean();
        redPacketData.setInteractionName(courseName);
        redPacketBean.setData(redPacketData);
        if(null!=redPacketBean) {
            String data = new Gson().toJson(redPacketBean);
            mWebView.evaluateJavascript("javascript:Hybird.JSBridge('" + data + "');", null);
        }
        mHandler.sendEmptyMessageDelayed(DELAY_LOAD_HIDE_GRAB, 300);

    }

    /**
     * 隐藏抽奖页面
     */
    public void hideWebView() {
        if (null != mWebView) {
            mWebView.setVisibility(View.GONE);
        }
        notifyBack.hideRedPacketLayout();
    }

    /**
     * 结束红包互动。
     * <p>
     * 执行了onStopGrabRedPacket，就不用再执行stopGrabRedPacket了
     */
    public void onStopGrabRedPacket(String prefixCmd) {
        /* 不管题目id,一定要执行界面初始化 */
        if (null != redPacketBean) {
            RedPacketCmd.CommandBean cmdBean = new RedPacketCmd.CommandBean();
            /* 按原关闭指令的格式构造指令 */
            cmdBean.setCmd(prefixCmd + CLOSE_RP);
            cmdBean.setMode(mode);
            RedPacketCmd.CommandBean.ArgsBean argsBean = new RedPacketCmd.CommandBean.ArgsBean();
            argsBean.setInteractionId(mInteractionId);
            cmdBean.setArgs(argsBean);

            stopGrabRedPacket(cmdBean, "redPacket");
        }
    }
}
