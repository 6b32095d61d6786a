/*
 * Runs a help page in a side drawer that opens from an icon and is sized to two thirds of the
 * screen width. init stores the views, makes the web view slide with the soft keyboard and locks
 * drawer swiping, so the drawer opens or closes only through the icon or the page's close
 * callback. Each open builds a query URL from the join info and loads it. Each close hides the
 * error layout and the keyboard and records the close time in seconds, which the icon handler uses
 * to refuse reopening within 5 seconds. A page listener, added once, compares two error counters
 * after each page finish to show or hide the error layout.
 */
package com.cytato.liveui.wrapper;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cytato.commonutils.display.DisplayUtils;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.softkeyboard.InputUtil;
import com.cytato.commonutils.softkeyboard.SoftKeyBoardListener;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.ui.webview.javascript.HelpViewJsListener;

/**
 * 功能：客服界面
 */

public class HelpViewWrapper {

    public final static String TAG = HelpViewWrapper.class.getSimpleName();
    /**
     * Slide duration in milliseconds for the keyboard animations.
     */
    private final long ANIM_DURATION = 100;
    private Activity mActivity;
    private DrawerLayout mDrawerLayout;
    private View mHelpLayout;
    private WcrClassJoinInfo mJoinInfo;
    private WcrWebView mHelpWebView;
    private HelpViewJsListener mJsListener;
    private View mNetErrorLayout;
    private Button mRetryBtn;
    /**
     * Goes up by one on each page error, while errorIndex catches up in onPageFinished, so a gap
     * between the two means an error happened since the last finish.
     */
    private int errorCount = 0;
    private int errorIndex = 0;
    private int mRetryCount = 0;
    /**
     * Ensures the page listener is added only once per init, even though the URL is loaded on
     * every open.
     */
    private boolean mWebListenerAdded = false;
    /**
     * Time of the last drawer close in epoch seconds, set in onDrawerClosed.
     */
    private long timer = 0L;
    /**
     * Counts icon clicks, and only the value 1 is tested, so only the first click skips the
     * 5-second check.
     */
    private int count = 0;
    private long timeDifference = 0L;

    /**
     * helpLayout and img must be non-null, and helpLayout must already have layout params, because
     * they are used without checks.
     */
    public void init(Activity mAc, WcrClassJoinInfo joinInfo, DrawerLayout drawerLayout, View helpLayout, WcrWebView webView, View netErrorLayout, Button retryBtn, View img) {

        mActivity = mAc;
        mJoinInfo = joinInfo;
        mDrawerLayout = drawerLayout;
        mHelpLayout = helpLayout;
        mHelpWebView = webView;
        mNetErrorLayout = netErrorLayout;
        mRetryBtn = retryBtn;

        //添加软键盘监听，当软键盘弹起时，mHelpWebView需要上移，否则则下移
        if (mActivity != null) {
            SoftKeyBoardListener.setListener(mActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    goUp(mHelpWebView, height);
                }

                @Override
                public void keyBoardHide(int height) {
                    goDown(mHelpWebView, height);
                }
            });
        }

        setLayoutParams(mActivity, mHelpLayout);
        setLisener();

        //显示打开帮助页面
        img.setOnClickListener(view -> helpImgClick());

    }

    /**
     * webview向上滑动一定距离
     *
     * @param v    webview
     * @param dist 软键盘高度
     */
    private void goUp(View v, int dist) {
        if (v != null && dist > 0) {
            // Moves the view up by the keyboard height less 150 px. For example, a height of 800
            // ends at -650, while a height below 150 gives a positive value and moves the view
            // down.
            ObjectAnimator mUpAnimator = ObjectAnimator.ofFloat(v, "translationY", 0, -(dist - 150));
            mUpAnimator.setDuration(ANIM_DURATION);
            mUpAnimator.start();
        }
    }

    /**
     * webview向下回退一定距离
     *
     * @param v    webview
     * @param dist 软键盘高度
     */
    private void goDown(View v, int dist) {
        if (v != null && dist > 0) {
            // Runs from the same offset that goUp ends at back to 0, so the hide event must report
            // the same height as the show event.
            ObjectAnimator mDownAnimator = ObjectAnimator.ofFloat(v, "translationY", -(dist - 150), 0);
            mDownAnimator.setDuration(ANIM_DURATION);
            mDownAnimator.start();
        }
    }

    /**
     * The drawer and keyboard listeners from init stay attached, and their callbacks check the
     * fields this method nulls.
     */
    public void uninit() {
        mActivity = null;
        mJoinInfo = null;
        mDrawerLayout = null;
        mHelpLayout = null;
        mHelpWebView = null;
        mNetErrorLayout = null;
        mRetryBtn = null;

        count = 0;
        timer = 0L;
        errorCount = 0;
        errorIndex = 0;
        mRetryCount = 0;
        timeDifference = 0L;
        // Clearing this flag lets the next load after a new init attach a fresh page listener.
        mWebListenerAdded = false;
    }

    private void setLayoutParams(Activity ac, View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        int width = DisplayUtils.getScreenWidth(ac);
        // For example, a screen width of 1080 px gives a drawer width of 720.
        params.width = width * 2 / 3;
        v.setLayoutParams(params);
    }

    private void setLisener() {
        if (mDrawerLayout == null) return;
        //设置侧拉关闭模式不可用
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        if (mHelpWebView != null) {
            //设置回调监听，关闭侧拉
            mJsListener = new HelpViewJsListener(mHelpWebView);
            // Lets the page close the drawer through the JavaScript bridge.
            mJsListener.setCallBack(() -> mDrawerLayout.closeDrawer(mHelpLayout));

        }

        //侧拉监听，打开状态加载帮助链接，关闭状态则隐藏键盘
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {
            }

            @Override//打开时需要加载帮助页面
            public void onDrawerOpened(View drawerView) {
                loadHelpView(mJoinInfo);
            }

            @Override //关闭时需要隐藏键盘
            public void onDrawerClosed(View drawerView) {
                if (mNetErrorLayout != null) mNetErrorLayout.setVisibility(View.GONE);

                // Stored in whole seconds, so the 5-second check below works at one-second
                // resolution.
                timer = System.currentTimeMillis() / 1000;

                if (mActivity != null && mDrawerLayout != null) {
                    InputUtil.hideKeyboard(mActivity, mDrawerLayout);
                }
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });

    }

    /**
     * 帮助界面点击
     */
    private void helpImgClick() {
        if (mDrawerLayout != null && mHelpLayout != null) {
            count++;
            if (count == 1) {//第一次打开
                if (mDrawerLayout.isDrawerOpen(mHelpLayout)) {
                    mDrawerLayout.closeDrawer(mHelpLayout);
                } else {
                    mDrawerLayout.openDrawer(mHelpLayout);
                }
            } else {
                // For example, a close at second 1000 followed by a click at 1003 gives 3, which
                // shows the toast, while a click at 1005 gives 5 and toggles the drawer.
                timeDifference = System.currentTimeMillis() / 1000 - timer;
                if (timeDifference < 5) {//关闭后5秒之内不能再次打开
                    ToastUtils.show(mActivity, "求助过于频繁，请稍后重试");
                } else {
                    if (mDrawerLayout.isDrawerOpen(mHelpLayout)) {
                        mDrawerLayout.closeDrawer(mHelpLayout);
                    } else {
                        mDrawerLayout.openDrawer(mHelpLayout);
                    }
                }
            }
        }
    }

    private void loadHelpView(WcrClassJoinInfo joinInfo) {

        if (joinInfo == null) return;

        //拼接url
        StringBuilder url = new StringBuilder();
        WcrClassJoinInfo.ClassInfo info = joinInfo.getClassInfo();
        WcrClassJoinInfo.User user = joinInfo.getUser();

        // Assumes getClassInfo and getUser are non-null.
        String realClassId = info.getRealClassID();
        String userToken = user.getUserToken();
        String instituteID = info.getInstitutionID();
        int classType = info.getClasstype();
        String userid = user.getUserId();

        ClassStatus status = info.getClassState();
        // Other class states keep 0, but classstatus is only appended for CLASS_OVER, so the value
        // sent is always 3.
        int queryStatus = 0;
        if (status == ClassStatus.CLASS_EXPIRE) {//已过期
            queryStatus = 1;
        } else if (status == ClassStatus.CLASS_ONGOING) {//上课中
            queryStatus = 2;
        } else if (status == ClassStatus.CLASS_OVER) {//已结课
            queryStatus = 3;
        }
        if (info.getClassState() == ClassStatus.CLASS_OVER) {
            url.append(URL.HELP_URL).append("?classid=" + realClassId).append("&type=" + "student").append("&token=" + userToken).append("&institution=" + instituteID).append("&lessontype=" + classType).append("&userid=" + userid).append("&lang=zh").append("&deviceName=android").append("&classstatus=" + queryStatus);
        } else {
            url.append(URL.HELP_URL).append("?classid=" + realClassId).append("&type=" + "student").append("&token=" + userToken).append("&institution=" + instituteID).append("&lessontype=" + classType).append("&userid=" + userid).append("&lang=zh").append("&deviceName=android");
        }
        if (mHelpWebView != null) {
            mHelpWebView.loadUrl(url.toString());
        }

        //添加网页监听，处理错误页面及清空缓存
        if (mWebListenerAdded) return;
        mWebListenerAdded = true;
        mHelpWebView.addWebViewListener(new WcrWebView.SimpleListener() {
            @Override
            public void onPageFinished(String s) {
                super.onPageFinished(s);
                // Equal counters mean no error since the last finish. Otherwise errorIndex is
                // synced so that the next clean finish hides the layout again.
                if (errorCount == errorIndex) {//页面加载无错时
                    if (mNetErrorLayout != null) mNetErrorLayout.setVisibility(View.GONE);
                } else {//页面加载错误时
                    errorIndex = errorCount;
                    //显示网络错误布局
                    if (mNetErrorLayout != null) mNetErrorLayout.setVisibility(View.VISIBLE);
                }
                //清除缓存
                if (mHelpWebView != null) mHelpWebView.clearCache(true);
            }

            @Override
            public void onPageError(String s, int i, String s1) {
                super.onPageError(s, i, s1);

                ++errorCount;
                //显示网络错误布局
                if (mNetErrorLayout != null) mNetErrorLayout.setVisibility(View.VISIBLE);

                if (mRetryBtn != null) {
                    //点击重试则重新加载
                    mRetryBtn.setOnClickListener(view -> {
                        if (mHelpWebView != null) mHelpWebView.reload();
                    });
                }

            }

        });

    }

}
