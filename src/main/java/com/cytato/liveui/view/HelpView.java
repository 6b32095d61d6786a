/*
 * Shows a help web page in a drawer panel at the END edge of its parent DrawerLayout. setClassInfo
 * must be called once the view is inside that parent: it locks the drawer against swipes, wires
 * open and close handling, and sizes the panel to two-thirds of the screen width. Opening loads a
 * help URL built from class and user info. Closing blanks the page, hides the keyboard and records
 * a close time, which helpClick uses to refuse toggles within five seconds. A keyboard listener
 * slides the web view up while the keyboard is shown, and page errors reveal a no-network layer
 * with a retry button.
 */
package com.cytato.liveui.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytato.commonutils.display.DisplayUtils;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.softkeyboard.InputUtil;
import com.cytato.commonutils.softkeyboard.SoftKeyBoardListener;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.ui.webview.javascript.HelpViewJsListener;

public class HelpView extends FrameLayout {

    public static final String TAG = HelpView.class.getSimpleName();
    /**
     * Parent obtained in setClassInfo; the drawer methods return early while it is null.
     */
    private DrawerLayout mDrawerLayout;
    @BindView(R2.id.web_view_help)
    WcrWebView webViewHelp;
    @BindView(R2.id.btn_retry)
    Button btnRetry;

    @BindView(R2.id.rl_no_network)
    RelativeLayout rlNoNetwork;

    private WcrClassJoinInfo mJoinInfo;
    private HelpViewJsListener mJsListener;

    /**
     * errorCount rises on each page error, and errorIndex records how many errors were already
     * shown. onPageFinished compares the two.
     */
    private int errorCount = 0;
    private int errorIndex = 0;

    private int mRetryCount = 0;


    /**
     * timer holds the last drawer close in epoch seconds, or 0 before any close. count counts
     * helpClick calls, and only the first skips the throttle.
     */
    private long timer = 0;
    private int count = 0;
    private long timeDifference = 0;

    public HelpView(Context context) {
        super(context);
        init();
    }

    public HelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates first so ButterKnife can find the bound ids inside this view.
     */
    private void init(){
        inflate(getContext(), R.layout.liveui_partial_help_view, this);
        ButterKnife.bind(this);
        setKeyboardListener();
    }

    private void setKeyboardListener() {
        // The context must be an Activity or the cast throws. The listener is set here and again
        // on every drawer open, because closing removes it.
        SoftKeyBoardListener.setListener((Activity) getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Kept so that onDrawerClosed can slide the web view back down.
                softKeyBoardHeight = height;
                goUp(webViewHelp, height);
            }

            @Override
            public void keyBoardHide(int height) {
                goDown(webViewHelp, height);
                softKeyBoardHeight = 0;
            }
        });
    }

    /**
     * getParent must already be a DrawerLayout or the cast throws. Each call adds another drawer
     * listener.
     */
    public void setClassInfo(WcrClassJoinInfo joinInfo){
        mJoinInfo = joinInfo;
        mDrawerLayout = (DrawerLayout) getParent();
        setLisener();
        setSize();
    }


    private WcrWebViewListener webViewListener;
    private final long ANIM_DURATION = 100l;
    private int softKeyBoardHeight = 0;

    private void goUp(View view, int height) {
        if(view != null && height > 0) {
            // Example: a keyboard height of 800 animates translationY from 0 to -650 over 100 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(view,"translationY", 0, -(height - 150));
            anim.setDuration(ANIM_DURATION);
            anim.start();
        }
    }

    private void goDown(View view, int height) {
        if(view != null && height > 0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view,"translationY", -(height - 150), 0);
            anim.setDuration(ANIM_DURATION);
            anim.start();
        }
    }

    private void setSize(){
        // Posted so the layout params assigned by the parent exist. Example: a screen width of
        // 1920 gives a panel width of 1280.
        post(() -> {
            int width = DisplayUtils.getScreenWidth(getContext());
            int realWidth = width * 2 / 3;
            ViewGroup.LayoutParams params = getLayoutParams();
            if(params == null){
                params = new ViewGroup.LayoutParams(realWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                params.width = realWidth;
            }
            setLayoutParams(params);
            requestLayout();
        });
    }

    private void setLisener(){
        if(mDrawerLayout == null){
            return;
        }
        // Swiping cannot open the drawer, but the openDrawer calls in helpClick still open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        mJsListener = new HelpViewJsListener(webViewHelp);
        // The page's close request closes this drawer.
        mJsListener.setCallBack(() -> mDrawerLayout.closeDrawer(HelpView.this));

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The URL is reloaded on every open because closing replaces the page with
                // about:blank.
                loadHelpView(mJoinInfo);
                setKeyboardListener();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                rlNoNetwork.setVisibility(GONE);
                webViewHelp.loadUrl("about:blank");

                timer = System.currentTimeMillis() / 1000;

                if(mDrawerLayout != null) {
                    InputUtil.hideKeyboard((Activity)getContext(), mDrawerLayout);
                    goDown(webViewHelp, softKeyBoardHeight);
                }
                SoftKeyBoardListener.removeListener();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        if(webViewListener == null) {
            webViewListener = new WcrWebViewListener();
        }
        webViewHelp.addWebViewListener(webViewListener);
    }


    /**
     * Example: closed at t=100 s, a click at 103 gives a difference of 3 and shows a toast, while
     * a click at 105 toggles. After the first click, this check applies to closing as well as
     * opening.
     */
    public void helpClick() {
        if(mDrawerLayout == null){
            return;
        }
        count++;

        if(count == 1) {
            if(mDrawerLayout.isDrawerOpen(HelpView.this)){
                mDrawerLayout.closeDrawer(HelpView.this);
            } else {
                mDrawerLayout.openDrawer(HelpView.this);
            }
        } else {
            timeDifference = System.currentTimeMillis() / 1000 - timer;

            if(timeDifference < 5) {
                ToastUtils.show(getContext(), "求助过于频繁，请稍后重试");
            }else {
                if (mDrawerLayout.isDrawerOpen(HelpView.this)) {
                    mDrawerLayout.closeDrawer(HelpView.this);
                } else {
                    mDrawerLayout.openDrawer(HelpView.this);
                }
            }
        }
    }
    /**
     * 点击重试
     */
    @OnClick(R2.id.btn_retry)
    void onRetry() {
        // On failure onPageError counts again; on success onPageFinished hides the no-network
        // layer.
        webViewHelp.reload();
    }

    /**
     * 加载地址
     *
     * @param joinInfo
     */
    private void loadHelpView(WcrClassJoinInfo joinInfo) {
        if (joinInfo == null) {
            return;
        }

        WcrClassJoinInfo.ClassInfo classInfo = joinInfo.getClassInfo();
        WcrClassJoinInfo.User userInfo = joinInfo.getUser();

        String uuid = classInfo.getClassUUID();
        String token = userInfo.getUserToken();
        String insituteID = classInfo.getInstitutionID();
        int lessontype = classInfo.getClasstype();
        String userID = userInfo.getUserId();

        // Maps the state to 1 (expired), 2 (ongoing), 3 (over) or 0 (anything else). It is sent
        // only for an ended class, so the value included is always 3.
        int  statuscode = 0;
        if(classInfo.getClassState() == ClassStatus.CLASS_EXPIRE){
            statuscode = 1;
        }else if(classInfo.getClassState() == ClassStatus.CLASS_ONGOING){
            statuscode = 2;
        }else if(classInfo.getClassState() == ClassStatus.CLASS_OVER){
            statuscode = 3;
        }

        String url;

        if(classInfo.getClassState() == ClassStatus.CLASS_OVER){
            url = URL.HELP_URL +
                    "?classid=" + uuid +
                    "&type=student" +
                    "&token=" + token +
                    "&institution=" + insituteID +
                    "&lessontype="+ lessontype +
                    "&userid=" + userID +
                    "&lang=zh" +
                    "&deviceName=android" +
                    "&classstatus=" + statuscode;

        }else{
            url = URL.HELP_URL +
                    "?classid=" + uuid +
                    "&type=student" +
                    "&token=" + token +
                    "&institution=" + insituteID +
                    "&lessontype="+ lessontype +
                    "&userid=" + userID +
                    "&lang=zh" +
                    "&deviceName=android";

        }


        if (webViewHelp != null) {
            webViewHelp.loadUrl(url);
        }

    }

    public boolean helpViewOpen() {
        if (mDrawerLayout != null) {
            return mDrawerLayout.isDrawerOpen(Gravity.END);
        }
        return false;
    }

    public void close() {
        if (mDrawerLayout == null) {
            return;
        }
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * webview 监听
     */
    private class WcrWebViewListener extends WcrWebView.SimpleListener {
        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            // Example: an error sets errorCount to 1 while errorIndex is 0, so this finish records
            // 1 and keeps the layer. After a successful retry, 1 equals 1 and the layer is hidden.
            if(errorCount == errorIndex){
                rlNoNetwork.setVisibility(GONE);
            } else {
                errorIndex = errorCount;
                rlNoNetwork.setVisibility(VISIBLE);
            }
            if(webViewHelp != null) {
                // Runs after every finished load, including the blank page loaded on close.
                webViewHelp.clearCache(true);
            }
        }

        @Override
        public void onPageError(String url,int errorCode, String description) {
            super.onPageError(url,errorCode, description);
            errorCount ++;
            rlNoNetwork.setVisibility(VISIBLE);
        }
    }

    /**
     * The web view is destroyed, so this view must not be reused afterwards.
     */
    public void destroy() {
        webViewListener = null;
        webViewHelp.destroy();

    }
}
