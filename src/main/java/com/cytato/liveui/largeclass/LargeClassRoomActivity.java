/*
 * Runs the screen of a large live class. It reads the join info passed in, builds the views, hands
 * the join request to a LargeClassRoomPresenter, and then carries out the LargeClassContract.IView
 * callbacks that presenter sends back. The size and position of frameLayoutFullScreen are measured
 * once and cached in the main-video fields, and every later placement of video, watermark, danmaku
 * and chat views reuses them. The same views serve a normal split layout and a video-only
 * full-screen layout; within each, isLianMaiState decides whether the TM player on the main
 * SurfaceView or the SDK teacher and document streams are shown. A danmaku layer mirrors chat
 * messages using settings kept in SPUtils, and a ValueAnimator drives the raise-hand request.
 */
package com.cytato.liveui.largeclass;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytato.chat.listener.ChatListener;
import com.cytato.chat.ui.ChatView;
import com.cytato.commonutils.Utils;
import com.cytato.commonutils.device.DevicesUtils;
import com.cytato.commonutils.display.DisplayUtils;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.io.SPUtils;
import com.cytato.commonutils.log.LogMgr;
import com.cytato.commonutils.utils.LocalUtils;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.utils.ChatUtils;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.base.AbstractAppActivity;
import com.cytato.liveui.bean.MessageBean;
import com.cytato.liveui.listener.GlobalNotifier;
import com.cytato.liveui.ui.dialog.ChatInputDialog;
import com.cytato.liveui.ui.dialog.DanmakuSettingDialog;
import com.cytato.liveui.ui.dialog.LargeClassSettingDialog;
import com.cytato.liveui.ui.dialog.PopOkCancelFragmentDialog;
import com.cytato.liveui.ui.dialog.PopTipFragmentDialog;
import com.cytato.liveui.util.StringEncodeHtmlUtil;
import com.cytato.liveui.view.ClassTitleBar;
import com.cytato.liveui.view.HelpView;
import com.cytato.liveui.view.LoadingView;
import com.cytato.liveui.view.NewDragViewLimit;
import com.cytato.liveui.view.TimerView;
import com.cytato.weiduan.player.ITALLivePlayer;
import com.cytato.weiduan.player.LineInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.util.IOUtils;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大班课房间
 */
public class LargeClassRoomActivity extends AbstractAppActivity implements LargeClassContract.IView {
    private final String TAG = LargeClassRoomActivity.class.getSimpleName();

    /**
     * Butter Knife fills these fields from the layout; they may be used only while bound, up to
     * unbinder.unbind() at the end of onDestroy.
     */
    @BindView(R2.id.live_up_left_logo) ImageView ivLogoOne;
    @BindView(R2.id.frame_layout_play_loading) FrameLayout frameLayoutPlayLoading;
    @BindView(R2.id.frame_layout_full_screen) FrameLayout frameLayoutFullScreen;
    @BindView(R2.id.iv_title_icon) ImageView ivTitleIcon;
    @BindView(R2.id.tv_title) TextView tvTitle;
    @BindView(R2.id.frame_layout_chat_area) FrameLayout mChatAreaLayout;
    @BindView(R2.id.room_chatly) FrameLayout roomChatly;
    /*说话状态显示*/
    @BindView(R2.id.text_view_sound_level_teacher)
    ImageView mImageViewSoundLevelTeacher;
    @BindView(R2.id.text_view_sound_level_student)
    ImageView mImageViewSoundLevelStudent;
    @BindView(R2.id.image_view_hang_up) ImageView mImageViewHangUp;
    @BindView(R2.id.image_view_chat_tag) ImageView mImageViewChatTag;
    @BindView(R2.id.iv_stream_device_status) ImageView mStreamDeviceStatusImg;
    @BindView(R2.id.frame_layout_full_screen_loading) LinearLayout mFlFullScreenLoading;
    @BindView(R2.id.image_view_full_screen_bg_icon) ImageView largeClassFullScreenBgIvIcon;
    @BindView(R2.id.layout_bg_right) LinearLayout mLayoutBgRight;
    @BindView(R2.id.frame_layout_bg_left) FrameLayout mLayoutBgLeft;
    @BindView(R2.id.layout_full_screen_bg) LinearLayout mLayoutFullScreenBg;
    @BindView(R2.id.iv_watermark) ImageView mIvWatermark;
    @BindView(R2.id.frame_layout_handup) FrameLayout mFlHandupParentLayout;
    @BindView(R2.id.image_view_handup) LoadingView mImageHandUp;
    @BindView(R2.id.live_texture_view_teacher_zego) TextureView mTextureViewPptZego;
    @BindView(R2.id.live_surface_view_main_area) SurfaceView mSurfaceViewMainArea;
    @BindView(R2.id.text_view_teacher_sound_tag) TextView mTextViewTeacherName;
    @BindView(R2.id.text_view_student_sound_tag) TextView mTvStudentName;
    @BindView(R2.id.texture_view_local_video) TextureView mTextureViewLocalVideo;
    @BindView(R2.id.live_texture_view_teacher) TextureView mTextureViewTeacher;
    @BindView(R2.id.female_full_screen_switch_iv) View mFullScreenSwitchIv;
    @BindView(R2.id.room_drawerlayout) DrawerLayout mDrawerLayout;
    @BindView(R2.id.newDragViewLimit) NewDragViewLimit mNewDragViewLimit;
    @BindView(R2.id.frame_layout_move_view) FrameLayout mFlMoveView;
    @BindView(R2.id.frame_layout_local_video_area) FrameLayout mFlLocalVideoArea;
    @BindView(R2.id.frame_layout_ppt_area) FrameLayout mFlPptArea;
    @BindView(R2.id.live_texture_view_remote_video) FrameLayout mFlRemoteTeacherVideo;
    @BindView(R2.id.class_title_bar) ClassTitleBar mLayoutTitleBar;
    @BindView(R2.id.text_view_timer) TimerView mTimerView;
    @BindView(R2.id.chatView) ChatView mChatView;
    @BindView(R2.id.iv_notice) RelativeLayout mNoticeBtn;
    @BindView(R2.id.rl_close_notice) RelativeLayout mNoticeCloseBtn;
    @BindView(R2.id.text_view_notice_bar) TextView mTextViewNoticeBar;
    @BindView(R2.id.ll_notice_content) LinearLayout mNoticeContent;
    @BindView(R2.id.tv_unread_num) TextView mNoticeRedIcon;
    @BindView(R2.id.tv_fs_prepare_hint) TextView mTvFullScreenPrepareHint;
    @BindView(R2.id.iv_water_mark_wait_icon) ImageView ivWatermarkWaitIcon;
    @BindView(R2.id.web_water_mark) WcrWebView mWebWatermark;
    @BindView(R2.id.layout_question_other) LinearLayout mLayoutQuestionOther;
    @BindView(R2.id.video_call_area)FrameLayout mLayoutQuestion;
    @BindView(R2.id.question_view_Wrapper)WcrWebView mWebViewQuestion;
    @BindView(R2.id.layout_online_hand_up) FrameLayout mOnlineNumBtn;
    @BindView(R2.id.layout_help) HelpView mLayoutHelp;
    @BindView(R2.id.iv_read) ImageView imageViewHook;
    @BindView(R2.id.text_view_online_num) TextView mTextViewOnlineNum;
    @BindView(R2.id.text_view_prepare_hint) TextView mTextViewPrepareHint;
    @BindView(R2.id.rl_water_mark_full) RelativeLayout rlWatermarkFull;
    @BindView(R2.id.tv_water_mark_full) TextView tvWaterText;
    @BindView(R2.id.rl_water_mark_wait) RelativeLayout rlWatermarkWait;
    @BindView(R2.id.tv_water_mark_wait_title) TextView tvWaterWaitTitle;
    @BindView(R2.id.tv_water_mark_wait) TextView tvWaterWaitText;
    /* 遮盖课表 */
    @BindView(R2.id.zhe_tv_tuichu) View mQuestionAll;
    /* danmu */
    @BindView(R2.id.danmaku_view) DanmakuView mDanmakuView;

    /**
     * Geometry of frameLayoutFullScreen and mSurfaceViewMainArea, read once on the first global
     * layout in adjustChatLayout. Until then the sizes stay -1, which as a LayoutParams size means
     * MATCH_PARENT, and the positions stay 0.
     */
    private int mainVideoAreaWidth = -1;
    private int mainVideoAreaHeight = -1;
    private float mainVideoX = 0.0f;
    private float mainVideoY = 0.0f;
    private float mainVideoWindowX = 0.0f;
    private float mainVideoWindowY = 0.0f;
    /**
     * Chat panel box derived from the main area: a quarter of its width and two thirds of its
     * height, anchored to its bottom-right corner.
     */
    private int chatAreaWidth = -1;
    private int chatAreaHeight = -1;
    private float chatAreaX = 0.0f;
    private float chatAreaY = 0.0f;
    /**
     * Measured height of the hand-up container. It sets the animator range and vertically centres
     * the lianmai popup, and it stays 0 until initHandUpView runs.
     */
    private int mHandUpViewHeight = 0;
    /**
     * mFullScreenHeight starts as the screen height and is replaced by the main area height on
     * first layout. mFullScreenAdapterWidth is the 16:9 width for that height, and
     * mFullScreenVideoMaxWidth is three quarters of it; together they define the centred box used
     * for full-screen video.
     */
    private int mFullScreenWidth;
    private int mFullScreenHeight;
    private int mFullScreenAdapterWidth;
    private int mFullScreenVideoMaxWidth;
    /**
     * Screen offsets of the lianmai-enabled popup, computed the first time it is shown and reused
     * for every later show.
     */
    private int mVideoCallEnablePopOffsetX = 0;
    private int mVideoCallEnablePopOffsetY = 0;
    private int mWeakNetWorkPopOffsetX = 0;
    private int mWeakNetWorkPopOffsetY = 0;
    /**
     * Join info from the intent or the saved state. It is saved again in onSaveInstanceState so
     * that a recreated activity joins the same class.
     */
    private WcrClassJoinInfo mJoinRoomInfo;
    private LargeClassContract.IPresenter mPresenter;
    /**
     * Teacher state reported by the presenter. It decides which video view holds the main slot and
     * how the device-status and sound icons look when lianmai starts.
     */
    private boolean isTeacherOnPlatForm = false;
    private boolean isLianMaiState = false;
    private boolean isTeacherOpenMic = true;
    private boolean isTeacherOpenVideo = true;
    /**
     * Used only for the delayed hide of the hang-up icon; removeHandUpMsg sets it to null.
     */
    private Handler mHandler = new Handler();
    /**
     * Last chat input dialog created, kept so that unspeakState can close it when chat is muted.
     */
    private ChatInputDialog dlg;
    private boolean isCanChat = true;
    /**
     * Whether the settings dialog offers line switching. setVideoLinesInfo sets it true only when
     * there is more than one line and the class is ongoing.
     */
    private boolean isShowLine = false;
    /**
     * Mirrors the selected state of mFullScreenSwitchIv, which onFullScreenSwitchClick toggles.
     */
    private boolean isVideoFullScreen = false;
    /**
     * Starts true so that setBgView shows a loading or background layer at first;
     * fullScreenLoadingShow ignores calls that would not change it.
     */
    private boolean isShowFlFullScreenLoading = true;
    /**
     * Gate for line switching from the settings dialog. setViewsValue sets it false, and it stays
     * false until selectLineBtnEnable(true) is called.
     */
    private boolean selectLineBtnEnable = false;
    /**
     * Class state read in initTitle; onStart compares it with CLASS_ONGOING.
     */
    private ClassStatus mClassStatus;
    /**
     * 线路信息
     */
    private List<RoomLevelConfigInfo.NewPullListBean> linesInfo;
    /**
     * 当前选中的直播线路
     */
    private int currentPosition;
    /* 线路list Pop */
    private PopupWindow mSelectLinesPop;
    /**
     * Drives both the hand-up progress drawing and the hand-up signal. It is built in
     * initHandUpView after layout and is null before that.
     */
    private ValueAnimator mAnimatorHandUpShow;
    /**
     * Weak-network popup, created lazily on the first showNetWorkPoorToast and reused afterwards.
     */
    private PopupWindow mToastNetWork;
    /**
     * 连麦开启提示pop
     */
    private PopupWindow mVideoCallEnablePop;
    /**
     * Text view inside the lianmai popup; its text is chosen per show according to full-screen
     * mode.
     */
    private TextView mTvVideoCallEnablePop;
    private PopupWindow mWeakNetWorkPop;
    private boolean isShowBlueHandUp = false;
    /**
     * When true, the main surface is resized to the centred full-screen box instead of the main
     * area.
     */
    private boolean isMoveSurfaceViewMainArea = false;
    /**
     * Guards the one-time read of geometry in adjustChatLayout, so later layout listeners only
     * reapply boxes.
     */
    private boolean isInitMainVideo = false;
    /**
     * Last value passed to showHandUpImg, so the lianmai popup appears only on a change from
     * hidden to shown.
     */
    private boolean isShowHandUp = false;
    /**
     * Text and number from setWaterMarkInfo, sent as query parameters to the local watermark page
     * on each layout of the web watermark.
     */
    String mWaterMarkText;
    int randomTime;
    /**
     * Currently open settings dialog. Line callbacks update it in place while it is showing.
     */
    private LargeClassSettingDialog settingDialog;
    /**
     * Image watermark taken from the class info; a null value keeps mIvWatermark hidden.
     */
    private Uri waterMarkUri;


    /**
     * danmu
     */
    private float mDanmakuTextSize = 20f;
    /**
     * 弹幕位置 0: 顶部 1: 半屏 2:全屏
     */
    private int mDanmakuPosition = 0;
    /**
     * Stored as a percentage and divided by 100 to give the alpha passed to DanmakuContext, so 100
     * gives 1.0 and 50 gives 0.5.
     */
    private int mDanmakuTransparency = 100;
    private boolean isDanmakuShow = false;
    /**
     * Parser passed to prepare. Its displayer density also sets the pixel size of every item added
     * here.
     */
    private BaseDanmakuParser mParser;
    /**
     * Shared style and limits for the danmaku view. The setting callbacks change it in place, so
     * new values apply without preparing the view again.
     */
    private DanmakuContext mDanmakuContext;

    /**
     * danmu
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        // Icon fetched by the worker thread. The first successful fetch stores it, and later items
        // reuse it.
        private Drawable mDrawable;

        // Called by the cache stuffer before an item is drawn. Only spanned text with no ImageSpan
        // is handled; text that already carries one is left alone, so no fetch starts for it.
        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
            if (danmaku.text instanceof Spanned
                    && ((Spanned) danmaku.text).getSpans(0, danmaku.text.length(), ImageSpan.class).length == 0) { // 根据你的条件检查是否需要需要更新弹幕
                // 这里只是简单启个线程来加载远程url图片
                new Thread() {

                    @Override
                    public void run() {
                        // Runs off the UI thread. If the icon has not been fetched yet, it is
                        // decoded from the stream into mDrawable; any failure leaves it null, so a
                        // later item tries again.
                        InputStream inputStream = null;
                        if (mDrawable == null) {
                            try {
                                URL url = new URL("http://www.bilibili.com/favicon.ico");
                                URLConnection urlConnection = url.openConnection();
                                inputStream = urlConnection.getInputStream();
                                mDrawable = BitmapDrawable.createFromStream(inputStream, "bitmap");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is closed on every path, including after a failure.
                                IOUtils.closeQuietly(inputStream);
                            }
                        }
                        // Replaces the item's whole text with the icon followed by two spaces
                        // (createSpannable with an empty string), then asks the view to redraw
                        // just this item.
                        if (mDrawable != null) {
                            mDrawable.setBounds(0, 0, 100, 100);
                            SpannableStringBuilder spannable = createSpannable(mDrawable, "");
                            danmaku.text = spannable;
                            if (mDanmakuView != null) {
                                mDanmakuView.invalidateDanmaku(danmaku, false);
                            }
                        }
                    }
                }.start();
            }
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // TODO 重要:清理含有ImageSpan的text中的一些占用内存的资源 例如drawable
        }
    };

    /**
     * Builds the text of an icon item. The four-character placeholder "text" is covered by an
     * ImageSpan, then two spaces and the given text follow, so "hi" gives "text  hi" with the
     * first four characters drawn as the drawable. The drawable needs bounds set beforehand,
     * because ImageSpan sizes the image from them.
     */
    private SpannableStringBuilder createSpannable(Drawable drawable, String text) {
        String textStr = "text";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textStr);
        ImageSpan span = new ImageSpan(drawable);
        // 用图片替换占位文本 "text"
        spannableStringBuilder.setSpan(span, 0, textStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String content = "  " + text;
        spannableStringBuilder.append(content);
        return spannableStringBuilder;
    }

    @Override
    @LayoutRes
    public int getContentViewId() {
        return R.layout.liveui_activity_large_class_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置该Activity为全屏显示，并保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes a first estimate of the full-screen box from the screen size. For example, height 1080
     * gives an adapter width of 1080 / 9 * 16 = 1920 and a video width of 1920 / 4 * 3 = 1440.
     * Integer division rounds down at each step, so height 1000 gives 111 * 16 = 1776 and 444 * 3
     * = 1332. adjustChatLayout recomputes both from the measured area.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        logTag(TAG, "LargeClassRoomActivity is onCreate");
        mFullScreenWidth = DisplayUtils.getScreenWidth(this);
        mFullScreenHeight = DisplayUtils.getScreenHeight(this);
        mFullScreenAdapterWidth = mFullScreenHeight / 9 * 16;
        mFullScreenVideoMaxWidth = mFullScreenAdapterWidth / 4 * 3;
        // Permissions are requested before the join info is checked, so the prompt appears even if
        // the activity then finishes.
        requestPermissions();
        // Saved state takes precedence over the intent, so a recreated activity uses the join info
        // stored by onSaveInstanceState under the same key.
        if(savedInstanceState != null) {
            mJoinRoomInfo = savedInstanceState.getParcelable("joinInfo");
            logTag(TAG, "LargeClassRoomActivity onCreate savedInstanceState is not null!");
        } else {
            Intent intent = getIntent();
            if(intent != null) {
                Bundle args = intent.getExtras();
                if(args != null) {
                    mJoinRoomInfo = args.getParcelable("joinInfo");
                } else {
                    logTag(TAG, "LargeClassRoomActivity onCreate Bundle is null!");
                }
            } else {
                logTag(TAG, "LargeClassRoomActivity onCreate getIntent() is null!");
            }

            logTag(TAG, "LargeClassRoomActivity onCreate savedInstanceState is null!");
        }
        // Without join info the room cannot be set up, so the error is reported and the activity
        // finishes. initDanmakuView below still runs on both paths.
        if(mJoinRoomInfo == null) {
            Reporter.getInstance().reportError(LargeClassRoomActivity.this, "common",
                    "4", "joininfo is null", "", "");
            logTagE(TAG, "LargeClassRoomActivity joinRoomInfo is null!");
            finish();
        } else {
            initResource();
        }
        initDanmakuView();
    }

    /**
     * Restores the danmaku settings that the settings dialog saved, with defaults of top position,
     * size 20, transparency 100 and hidden, and prepares the view. The text scale is size / 20, so
     * 16 gives 0.8 and 24 gives 1.2. The view starts itself in the prepared callback.
     */
    private void initDanmakuView() {
        mDanmakuPosition = SPUtils.getInt(this, "Danmaku_Position", 0);
        mDanmakuTextSize = SPUtils.getInt(this, "Danmaku_TextSize", 20);
        mDanmakuTransparency = SPUtils.getInt(this, "Danmaku_Transparency", 100);
        isDanmakuShow = SPUtils.getBoolean(this, "Danmaku_Show", false);
        // 需要防重叠的弹幕类型
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<Integer, Boolean>();
        // Scrolling and top-fixed items are kept from overlapping each other; other types are not
        // listed.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        maxLinesPair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        mDanmakuContext = DanmakuContext.create();
        mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3);
        mDanmakuContext.setDuplicateMergingEnabled(false);
        mDanmakuContext.setScrollSpeedFactor(3f);
        mDanmakuContext.setScaleTextSize(mDanmakuTextSize / 20f);
        mDanmakuContext
                .setCacheStuffer(new SpannedCacheStuffer(), mCacheStufferAdapter);

        // Must run after mDanmakuContext is created, because it writes the row limits into it.
        setMaxDanmakuLines();

        // 设置防弹幕重叠显示
        mDanmakuContext.preventOverlapping(maxLinesPair);
        //设置弹幕的透明度
        float alpha = mDanmakuTransparency / 100.0f;
        mDanmakuContext.setDanmakuTransparency(alpha);

        mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void prepared() {
                mDanmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }
        });
        // createParser(null) yields a parser whose data set is empty, so every item shown is added
        // later through addDanmaku or addHistoryDanmaku.
        mParser = createParser(null);
        mDanmakuView.prepare(mParser, mDanmakuContext);
        mDanmakuView.enableDanmakuDrawingCache(true);
        // A hidden view is still prepared, so turning danmaku on later only needs a visibility
        // change.
        mDanmakuView.setVisibility(isDanmakuShow ? View.VISIBLE : View.GONE);

    }

    /**
     * Maps the position setting to a cap on scrolling rows: top gives 3, half gives 5 and full
     * gives 10. Any other value leaves the map empty and passes it as is. Every position callback
     * calls this again, so the cap follows the chosen area.
     */
    private void setMaxDanmakuLines() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();

        if (mDanmakuPosition == 0) {
            maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行
        } else if (mDanmakuPosition == 1) {
            maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        } else if (mDanmakuPosition == 2) {
            maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 10); // 滚动弹幕最大显示10行
        }

        mDanmakuContext.setMaximumLines(maxLinesPair);
    }


    /**
     * Parses a JSON array of MessageBean and adds each message as a scrolling item. Items are
     * staggered 500 ms apart from the view's current time, so item 0 appears now and item 3 at now
     * + 1500 ms, instead of all at once. A null or empty list returns at once.
     */
    private void addHistoryDanmaku(String messages) {
        Gson gson = new Gson();
        List<MessageBean> list = gson.fromJson(messages, new TypeToken<List<MessageBean>>() {
        }.getType());
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int j = 0; j < list.size(); j++) {
            BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            // If the factory returns no item, or the view was released and nulled in onDestroy,
            // the rest of the list is dropped.
            if (danmaku == null || mDanmakuView == null) {
                return;
            }
            String text = list.get(j).getMessage();
            // 弹幕字符长度控制
            if (text.length() > 30) {
                // A 40-character message becomes its first 30 characters plus "...", 33 characters
                // in all.
                text = text.substring(0, 30) + "...";
            }
            String html = StringEncodeHtmlUtil.encodeHtmlString(text);
            // Role 1 gets the teacher icon in orange. A message whose user id matches the joined
            // user gets the student icon in blue with priority 1. Everyone else gets plain white
            // text with a black shadow and no icon.
            if (1 == list.get(j).getRole()) {
                final Drawable drawableStudent = getResources().getDrawable(R.drawable.liveui_danmaku_teacher);
                // Icon size follows the text size setting: 16 gives 50 px, 20 gives 70 px, and any
                // other value, such as 24, gives 90 px.
                if (mDanmakuTextSize == 16f) {
                    drawableStudent.setBounds(0, 0, 50, 50);
                } else if (mDanmakuTextSize == 20f) {
                    drawableStudent.setBounds(0, 0, 70, 70);
                } else {
                    drawableStudent.setBounds(0, 0, 90, 90);
                }
                danmaku.text = createSpannable(drawableStudent, html);
                danmaku.textColor = Color.parseColor("#FD9F22");
                danmaku.textShadowColor = 0;
                danmaku.priority = 0;
            } else if (list.get(j).getUserid().equals(mJoinRoomInfo.getUser().getUserId())) {
                final Drawable drawableStudent = getResources().getDrawable(R.drawable.liveui_danmaku_student);
                if (mDanmakuTextSize == 16f) {
                    drawableStudent.setBounds(0, 0, 50, 50);
                } else if (mDanmakuTextSize == 20f) {
                    drawableStudent.setBounds(0, 0, 70, 70);
                } else {
                    drawableStudent.setBounds(0, 0, 90, 90);
                }
                danmaku.text = createSpannable(drawableStudent, html);
                danmaku.textColor = Color.parseColor("#3A5BFD");
                danmaku.textShadowColor = 0;
                danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
            } else {
                danmaku.text = html;
                danmaku.textColor = Color.parseColor("#FFFFFF");
                danmaku.textShadowColor = Color.parseColor("#000000");
                danmaku.priority = 0;
            }
            danmaku.padding = 5;
            danmaku.isLive = true;

            danmaku.setTime(mDanmakuView.getCurrentTime() + 500 * j);
            // Pixel size derived from the display density: at density 3.0 this is 20 * (3.0 - 0.6)
            // = 48.
            danmaku.textSize = 20 * (mParser.getDisplayer().getDensity() - 0.6f);
            mDanmakuView.addDanmaku(danmaku);
        }

    }

    /**
     * Adds one chat message with the same truncation, escaping and role styling as
     * addHistoryDanmaku. The self case comes from isSelf rather than a user-id match, and the item
     * is timed 1200 ms after the view's current time.
     */
    private void addDanmaku(int role, boolean isSelf, boolean isLive, String content) {
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        // 弹幕字符长度控制
        if (content.length() > 30) {
            content = content.substring(0, 30) + "...";
        }
        String html = StringEncodeHtmlUtil.encodeHtmlString(content);
        if (1 == role) {
            final Drawable drawableStudent = getResources().getDrawable(R.drawable.liveui_danmaku_teacher);
            if (mDanmakuTextSize == 16f) {
                drawableStudent.setBounds(0, 0, 50, 50);
            } else if (mDanmakuTextSize == 20f) {
                drawableStudent.setBounds(0, 0, 70, 70);
            } else {
                drawableStudent.setBounds(0, 0, 90, 90);
            }
            danmaku.text = createSpannable(drawableStudent, html);
            danmaku.textColor = Color.parseColor("#FD9F22");
            danmaku.textShadowColor = 0;
            danmaku.priority = 0;
        } else if (isSelf) {
            final Drawable drawableStudent = getResources().getDrawable(R.drawable.liveui_danmaku_student);
            if (mDanmakuTextSize == 16f) {
                drawableStudent.setBounds(0, 0, 50, 50);
            } else if (mDanmakuTextSize == 20f) {
                drawableStudent.setBounds(0, 0, 70, 70);
            } else {
                drawableStudent.setBounds(0, 0, 90, 90);
            }
            danmaku.text = createSpannable(drawableStudent, html);
            danmaku.textColor = Color.parseColor("#3A5BFD");
            danmaku.textShadowColor = 0;
            danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
        } else {
            danmaku.text = html;
            danmaku.textColor = Color.parseColor("#FFFFFF");
            danmaku.textShadowColor = Color.parseColor("#000000");
            danmaku.priority = 0;
        }
        danmaku.padding = 5;
        // Carries the caller's flag through to the item, unlike history items, which are always
        // marked live.
        danmaku.isLive = isLive;
        danmaku.setTime(mDanmakuView.getCurrentTime() + 1200);
        danmaku.textSize = 20 * (mParser.getDisplayer().getDensity() - 0.6f);
        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * With no stream it returns a parser whose parse() gives an empty Danmakus; initDanmakuView
     * calls it that way. With a stream, the library loader reads the data and a new parser is
     * loaded from the loader's data source. A data error is only printed, and the parser still
     * receives whatever source the loader holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;
    }


    /**
     * Applies per-class branding from the join info. The logo shows on the title and the
     * full-screen background only when isLogoShow is 1, and its image is replaced only when
     * getSetLogoResource is also 1; otherwise the layout's own image stays. Logos are made
     * INVISIBLE, keeping their space, while the text watermark layers use GONE. The watermark URI
     * is only stored here; setWaterMarkPosition applies it on first layout.
     */
    private void initResource() {
        WcrClassJoinInfo.ClassInfo classInfo = mJoinRoomInfo.getClassInfo();

        if (classInfo.isLogoShow() == 1) {
            if (classInfo.getSetLogoResource() == 1) {
                ivLogoOne.setImageResource(classInfo.getRoomLogoResource());
                largeClassFullScreenBgIvIcon.setImageResource(classInfo.getRoomLogoResource());
            }
            ivLogoOne.setVisibility(View.VISIBLE);
            largeClassFullScreenBgIvIcon.setVisibility(View.VISIBLE);
        } else {
            ivLogoOne.setVisibility(View.INVISIBLE);
            largeClassFullScreenBgIvIcon.setVisibility(View.INVISIBLE);
        }

        if (classInfo.isWatermarkShow() == 1) {
            rlWatermarkFull.setVisibility(View.VISIBLE);
            rlWatermarkWait.setVisibility(View.VISIBLE);
        } else {
            rlWatermarkFull.setVisibility(View.GONE);
            rlWatermarkWait.setVisibility(View.GONE);
        }

        //水印uri信息
        waterMarkUri = classInfo.getWaterMarkUri();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes under the "joinInfo" key that initData reads back from savedInstanceState.
        if(outState != null){
            outState.putParcelable("joinInfo",mJoinRoomInfo);
        }
    }

    /**
     * 设置界面View
     */
    @Override
    public void setViewsValue() {
        // 设置全局音频控制流
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Line switching starts disabled. adjustChatLayout only registers layout listeners, so the
        // presenter created below already exists when they run on the next layout pass. joinRoom
        // comes last, after every view it may call back into has been set up.
        selectLineBtnEnable(false);
        initTitle();
        adjustChatLayout();
        isMoveSurfaceViewMainArea = false;

        initView();

        mPresenter = new LargeClassRoomPresenter(LargeClassRoomActivity.this);
        mPresenter.joinRoom(mJoinRoomInfo);
    }

    /**
     * Chat is shown first. The online-count button and the notice close button both return to
     * chat, while the notice button clears the unread dot and swaps the panel to the notice.
     */
    private void initView() {
        setFullScreenSwitchIvPosition();

        showChatRoom();

        mOnlineNumBtn.setOnClickListener(v -> showChatRoom());

        mNoticeBtn.setOnClickListener(v -> {
            goneView(mNoticeRedIcon);
            showNotice();
        });
        mNoticeCloseBtn.setOnClickListener(v -> showChatRoom());
    }

    /**
     * Posted so that frameLayoutFullScreen has been measured. The right margin is half the
     * horizontal gap between the screen and that frame plus 6 dp; a 2340 px screen and a 1920 px
     * frame give 210 px + 6 dp. For a centred frame in a screen-wide parent, this puts the switch
     * 6 dp inside the frame's right edge.
     */
    public void setFullScreenSwitchIvPosition() {
        mFullScreenSwitchIv.post(() -> {
            DisplayMetrics displayMetrics = Utils.getDiaplayMetrics(LargeClassRoomActivity.this);
            if (displayMetrics == null) {
                return;
            }

            if (null == frameLayoutFullScreen) {
                return;
            }

            int living = (displayMetrics.widthPixels - frameLayoutFullScreen.getWidth()) / 2;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mFullScreenSwitchIv.getLayoutParams();
            layoutParams.rightMargin = living + Utils.dp2px(LargeClassRoomActivity.this, 6);
            mFullScreenSwitchIv.setLayoutParams(layoutParams);
        });
    }

    /**
     * The chat and notice panels share one slot; exactly one of them is visible after either
     * helper runs.
     */
    private void showChatRoom() {
        showView(roomChatly);
        goneView(mNoticeContent);
    }

    private void showNotice() {
        goneView(roomChatly);
        showView(mNoticeContent);
    }

    /**
     * Copies the class state, teacher name and join info into the title bar, and into the help
     * view for a user with a token. Only the ongoing state changes the prepare hints here; other
     * states keep the text from the layout.
     */
    private void initTitle() {
        if (mJoinRoomInfo == null) {
            return;
        }
        WcrClassJoinInfo.ClassInfo classInfo = mJoinRoomInfo.getClassInfo();
        mClassStatus = classInfo.getClassState();
        if (mClassStatus == ClassStatus.CLASS_ONGOING) {
            mTextViewPrepareHint.setText(this.getString(R.string.liveui_class_ongoing_left_title));
            mTvFullScreenPrepareHint.setText(this.getString(R.string.liveui_class_ongoing_left_title));
        }
        String courseName = classInfo.getTeacherName();
        if (!TextUtils.isEmpty(courseName)) {
            mTextViewTeacherName.setText(courseName);
        }
        mLayoutTitleBar.setJoinInfo(mJoinRoomInfo);

        if (!TextUtils.isEmpty(mJoinRoomInfo.getUser().getUserToken())) {
            mLayoutHelp.setClassInfo(mJoinRoomInfo);
        }

        mLayoutTitleBar.setListener(new ClassTitleBar.SimpleListener() {
            @Override
            public void onBackClick(View v) {
                super.onBackClick(v);
                logTag(TAG, "The user clicks back");
                exitClassRoomTip();
            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                // After confirmation, the hang-up handler and the hand-up animator are cleared
                // before presenter.refresh. Ending a running animator sends the hand-down signal
                // through its end listener. removeHandUpMsg also drops mHandler, so from then on
                // showHideHangUpTag does not schedule the automatic hide.
                PopOkCancelFragmentDialog dialog = new PopOkCancelFragmentDialog();
                dialog.setResultLister(result -> {
                    if (result) {
                        showLoadingDialog("刷新教室...");
                        removeHandUpMsg();
                        cancelHandUpAnimator();

                        mPresenter.refresh();
                    }
                });
                dialog.setHitText("确定刷新教室吗？");
                dialog.setModelDialog(true);
                dialog.show(LargeClassRoomActivity.this, "refreshConfirm");
            }

            @Override
            public void onSettingClick(View v) {
                super.onSettingClick(v);

                // An open settings dialog is dismissed first, so only one instance is shown at a
                // time.
                if (settingDialog != null && settingDialog.getDialog() != null && settingDialog.getDialog().isShowing()) {
                    settingDialog.dismissAllowingStateLoss();
                }

                // The dialog receives the current danmaku switch and the inverse of full-screen
                // state. Its callbacks below write changes straight back to this activity's
                // fields, saved preferences and views.
                settingDialog = LargeClassSettingDialog.newInstance(isDanmakuShow, !isVideoFullScreen, new LargeClassSettingDialog.Callback() {
                    /**
                     * 提示切换线路
                     */
                    @Override
                    public void onHelpSwitch(DialogFragment dialog) {
                        ToastUtils.show(LargeClassRoomActivity.this, "请切换线路");
                    }

                    @Override
                    public void onHelp(DialogFragment dialog) {
                        if (!TextUtils.isEmpty(mJoinRoomInfo.getUser().getUserToken())) {
                            mLayoutHelp.helpClick();
                        } else {
                            ToastUtils.show(LargeClassRoomActivity.this, "请登录后发起求助");
                        }
                    }

                    @Override
                    public void isVideoChatOpen(DialogFragment dialog, boolean isOpen) {
                        // The switch is set to the opposite and flipped as a tap flips it, so
                        // full screen is !isOpen with the same layout, watermark and danmaku.
                        mFullScreenSwitchIv.setSelected(isOpen);
                        onFullScreenSwitchClick();
                    }

                    @Override
                    public void onSwitchLine(DialogFragment dialog, int position) {
                        // Switching is ignored while the presenter reports the teacher offline or
                        // while line selection is disabled.
                        if (null != mPresenter && !mPresenter.isTeacherOnline()) {
                            return;
                        }
                        if (!selectLineBtnEnable) {
                            return;
                        }
                        mPresenter.switchLine(position);
                    }

                    @Override
                    public void onDanmakuSettingClicked(DialogFragment dialog) {
                        // The settings dialog closes before the danmaku dialog opens with the
                        // current transparency, position and size.
                        dialog.dismissAllowingStateLoss();
                        DanmakuSettingDialog.newInstance(mDanmakuTransparency, mDanmakuPosition, (int)mDanmakuTextSize, new DanmakuSettingDialog.Callback() {
                            @Override
                            public void onFullScreenSelected(DialogFragment dialog) {
                                // Each position choice saves the value, resizes the view for the
                                // current mode, and then updates the row cap.
                                mDanmakuPosition = 2;
                                SPUtils.putInt(LargeClassRoomActivity.this, "Danmaku_Position", mDanmakuPosition);
                                setDanmakuPosition(isVideoFullScreen, mDanmakuPosition);
                                setMaxDanmakuLines();
                            }

                            @Override
                            public void onHalfScreenSelected(DialogFragment dialog) {
                                mDanmakuPosition = 1;
                                SPUtils.putInt(LargeClassRoomActivity.this, "Danmaku_Position", mDanmakuPosition);
                                setDanmakuPosition(isVideoFullScreen, mDanmakuPosition);
                                setMaxDanmakuLines();
                            }

                            @Override
                            public void onTopScreenSelected(DialogFragment dialog) {
                                mDanmakuPosition = 0;
                                SPUtils.putInt(LargeClassRoomActivity.this, "Danmaku_Position", mDanmakuPosition);
                                setDanmakuPosition(isVideoFullScreen, mDanmakuPosition);
                                setMaxDanmakuLines();
                            }

                            @Override
                            public void onBigStyleSelected(DialogFragment dialog) {
                                // A size choice changes only the context scale (24 / 20 = 1.2
                                // here) and the saved value. Icon sizes follow mDanmakuTextSize
                                // only for items added afterwards.
                                mDanmakuTextSize = 24f;
                                mDanmakuContext.setScaleTextSize(24 / 20f);
                                SPUtils.putInt(LargeClassRoomActivity.this, "Danmaku_TextSize", (int)mDanmakuTextSize);
                            }

                            @Override
                            public void onMiddleStyleSelected(DialogFragment dialog) {
                                mDanmakuTextSize = 20f;
                                mDanmakuContext.setScaleTextSize(20 / 20f);
                                SPUtils.putInt(LargeClassRoomActivity.this, "Danmaku_TextSize", (int)mDanmakuTextSize);
                            }

                            @Override
                            public void onSmallStyleSelected(DialogFragment dialog) {
                                mDanmakuTextSize = 16f;
                                mDanmakuContext.setScaleTextSize(16 / 20f);
                                SPUtils.putInt(LargeClassRoomActivity.this, "Danmaku_TextSize", (int)mDanmakuTextSize);
                            }

                            @Override
                            public void onTransparencySelected(DialogFragment dialog, int value) {
                                // The saved value persists across sessions; the alpha is applied
                                // to the live context right away.
                                mDanmakuTransparency = value;
                                SPUtils.putInt(LargeClassRoomActivity.this, "Danmaku_Transparency", mDanmakuTransparency);
                                float alpha = mDanmakuTransparency / 100.0f;
                                mDanmakuContext.setDanmakuTransparency(alpha);
                            }
                        }).show(LargeClassRoomActivity.this, "");

                    }

                    @Override
                    public void onDanmakuStatuseChanged(DialogFragment dialog, boolean isOn) {
                        // Only visibility changes here; the view is not paused or released. The
                        // setting is saved and restored by initDanmakuView next time.
                        isDanmakuShow = isOn;
                        SPUtils.putBoolean(LargeClassRoomActivity.this, "Danmaku_Show", isDanmakuShow);
                        mDanmakuView.setVisibility(isOn ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFreshen(DialogFragment dialog) {

                    }
                });
                // The line list, current line and switch visibility are passed in before show.
                // Afterwards, setVideoLinesInfo and setSelectedLinePosition update the open
                // dialog.
                settingDialog.setLineList(linesInfo).setCurrentPosition(currentPosition).setShowLine(isShowLine).show(LargeClassRoomActivity.this, "");
            }

            /**
             * 标题隐藏显示
             */
            @Override
            public void onTitleShowHidden(boolean isShow) {
                super.onTitleShowHidden(isShow);
                // When the title bar hides, an open line popup is dismissed with it.
                if (!isShow) {
                    if (mSelectLinesPop != null && mSelectLinesPop.isShowing()) {
                        mSelectLinesPop.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Re-lays out every video surface for the current pair of isVideoFullScreen and
     * isLianMaiState. Full screen with lianmai stops the TM player and shows the SDK teacher and
     * document streams in the centred box. Full screen without lianmai moves the main surface into
     * that box, stops both SDK streams and restarts the TM player. Normal mode reverses this, and
     * without lianmai it also reruns adjustChatLayout to restore the chat and name-tag boxes.
     */
    private void switchFullScreenMode() {
        // Background and question area are switched first, so they match the new mode before any
        // stream restarts.
        setBgView();
        setLayoutQUestion();
        logTag(TAG, "switchFullScreenMode ---> isVideoFullScreen = " + isVideoFullScreen);
        if (isVideoFullScreen) {
            goneView(mChatAreaLayout);
            goneView(mTextViewTeacherName);
            if (isLianMaiState) {
                // The surface keeps the main-area size here, because it is hidden and the SDK
                // views take the full-screen box.
                isMoveSurfaceViewMainArea = false;
                setSurfaceViewMainArea();
                setFullScreenTeacherAndDocVideoLocation();
                stopTMPlayer();
                goneMainSurfaceView();
                playDocumentViewVideo();
                playTeacherSDKVideo();
                fullScreenLoadingShow(false);
            } else {
                isMoveSurfaceViewMainArea = true;
                setSurfaceViewMainArea();
                goneView(mTextureViewPptZego);
                goneView(mFlRemoteTeacherVideo);
                showView(mSurfaceViewMainArea);

                stopTeacherSdkVideo();
                stopDocumentViewVideo();

                if (mPresenter != null) {
                    // setTMURL is called before the stop/play pair, so the restart follows the
                    // presenter's URL update for this mode.
                    mPresenter.setTMURL();
                    stopTMPlayer();
                    playTMPlayer();
                }
            }
        } else {
            isMoveSurfaceViewMainArea = false;
            showView(mChatAreaLayout);
            showView(mTextViewTeacherName);
            logTag(TAG, "switchFullScreenMode ---> isLianMaiState = " + isLianMaiState);
            if (mPresenter != null) {
                mPresenter.setTMURL();
            }
            if (isLianMaiState) {
                // The surface size is restored before showVideoCallView hides it and places the
                // SDK views.
                setSurfaceViewMainArea();
                playDocumentViewVideo();
                playTeacherSDKVideo();
                showVideoCallView();
                stopTMPlayer();
            } else {
                stopTeacherSdkVideo();
                stopDocumentViewVideo();
                goneView(mTextureViewPptZego);
                goneView(mFlRemoteTeacherVideo);
                setTeacherAndDocVideoLocation();

                stopTMPlayer();
                playTMPlayer();
                // Adds a new one-shot listener. Geometry is not read again because isInitMainVideo
                // is already true, so only the chat, name-tag and surface boxes are reapplied on
                // the next layout.
                adjustChatLayout();
            }
        }
    }

    /**
     * Registers one-shot global layout listeners. The first run on frameLayoutFullScreen records
     * the area's size and position, recomputes the full-screen box from the measured height, and
     * places the watermark and danmaku. Every run sizes the chat panel to 320/1280 of the width
     * and 480/720 of the height in the bottom-right corner; a 1920 x 1080 area gives a 480 x 720
     * box at (windowX + 1440, windowY + 360).
     */
    private void adjustChatLayout() {
        frameLayoutFullScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isInitMainVideo) {
                    isInitMainVideo = true;
                    mainVideoAreaWidth = frameLayoutFullScreen.getWidth();
                    mainVideoAreaHeight = frameLayoutFullScreen.getHeight();
                    // From here on, mFullScreenHeight is the measured area's height rather than
                    // the screen's.
                    mFullScreenHeight = mainVideoAreaHeight;
                    mFullScreenAdapterWidth = mFullScreenHeight / 9 * 16;
                    mFullScreenVideoMaxWidth = mFullScreenAdapterWidth / 4 * 3;
                    mainVideoX = frameLayoutFullScreen.getX();
                    mainVideoY = frameLayoutFullScreen.getY();
                    mainVideoWindowX = mSurfaceViewMainArea.getX();
                    mainVideoWindowY = mSurfaceViewMainArea.getY();

                    setWaterMarkPosition(isVideoFullScreen);
                    setDanmakuPosition(isVideoFullScreen, mDanmakuPosition);
                }
                chatAreaWidth = mainVideoAreaWidth * 320 / 1280;
                chatAreaHeight = mainVideoAreaHeight * 480 / 720;

                chatAreaX = mainVideoWindowX + (mainVideoAreaWidth - chatAreaWidth);
                chatAreaY = mainVideoWindowY + (mainVideoAreaHeight - chatAreaHeight);

                // 只需回调一次，移除监听
                frameLayoutFullScreen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                logTag(TAG, "videoW:" + mainVideoAreaWidth + " videoH:" + mainVideoAreaHeight + " mainVideoX:" + mainVideoX + " mainVideoY:"
                        + mainVideoY + " mainVideoWindowX:" + mainVideoWindowX + " mainVideoWindowY:" + mainVideoWindowY);
                setSurfaceViewMainArea();

                FrameLayout.LayoutParams chatLayoutParams = new FrameLayout.LayoutParams(
                        chatAreaWidth, chatAreaHeight);
                logTag(TAG, "chatAreaX:" + chatAreaX + " chatAreaY:" + chatAreaY + " chatAreaWidth:" + chatAreaWidth + " chatAreaHeight:" + chatAreaHeight);
                chatLayoutParams.width = chatAreaWidth;
                chatLayoutParams.height = chatAreaHeight;
                if (null != mChatAreaLayout) {
                    mChatAreaLayout.setLayoutParams(chatLayoutParams);
                    mChatAreaLayout.setX(chatAreaX);
                    mChatAreaLayout.setY(chatAreaY);
                }

                // The teacher name tag is a quarter wide and a sixth high, placed at three
                // quarters across and ending at one third of the height, the bottom of the
                // top-right slot. For 1920 x 1080 this is 480 x 180 at (windowX + 1440, windowY +
                // 180).
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        mainVideoAreaWidth / 4, mFullScreenHeight / 6);
                layoutParams.width = mainVideoAreaWidth / 4;
                layoutParams.height = mFullScreenHeight / 6;
                if (null != mTextViewTeacherName) {
                    mTextViewTeacherName.setLayoutParams(layoutParams);
                    mTextViewTeacherName.setX(mainVideoWindowX + mainVideoAreaWidth / 4 * 3);
                    mTextViewTeacherName.setY(mainVideoWindowY + mFullScreenHeight / 3 - layoutParams.height);
                }
            }
        });
        // Shown at once; its box is fixed only when the layout listener runs.
        showView(mSurfaceViewMainArea);

        // The hand-up animator needs the container's measured size, so it is built on the first
        // layout.
        mFlHandupParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initHandUpView();

                // 只需回调一次，移除监听
                mFlHandupParentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Normal-mode split without lianmai. mTextureViewPptZego fills the left three quarters at full
     * height, and the remote teacher frame sits top-right, a quarter wide and a third high. For
     * 1920 x 1080 these are 1440 x 1080 at the window origin and 480 x 360 at x + 1440.
     */
    public void setTeacherAndDocVideoLocation() {
        int mTeacherTextureViewLayoutWidth = mainVideoAreaWidth * 3 / 4;
        int mTeacherTextureViewLayoutHeight = mainVideoAreaHeight;
        FrameLayout.LayoutParams teacherLayoutParams = new FrameLayout.LayoutParams(
                mTeacherTextureViewLayoutWidth, mTeacherTextureViewLayoutHeight);
        teacherLayoutParams.width = mTeacherTextureViewLayoutWidth;
        teacherLayoutParams.height = mTeacherTextureViewLayoutHeight;

        int mDocTextureViewLayoutWidth = mainVideoAreaWidth / 4;
        int mDocTextureViewLayoutHeight = mainVideoAreaHeight / 3;
        float mDocTextureViewLayoutX = mainVideoWindowX + mainVideoAreaWidth * 3.0f / 4;
        float mDocTextureViewLayoutY = mainVideoWindowY;
        FrameLayout.LayoutParams docLayoutParams = new FrameLayout.LayoutParams(
                mDocTextureViewLayoutWidth, mDocTextureViewLayoutHeight);
        docLayoutParams.width = mDocTextureViewLayoutWidth;
        docLayoutParams.height = mDocTextureViewLayoutHeight;

        mTextureViewPptZego.setLayoutParams(teacherLayoutParams);
        mTextureViewPptZego.setX(mainVideoWindowX);
        mTextureViewPptZego.setY(mainVideoWindowY);

        mFlRemoteTeacherVideo.setLayoutParams(docLayoutParams);
        mFlRemoteTeacherVideo.setX(mDocTextureViewLayoutX);
        mFlRemoteTeacherVideo.setY(mDocTextureViewLayoutY);
    }

    /**
     * Both views get the same centred box, mFullScreenVideoMaxWidth x mFullScreenHeight at x =
     * (adapter width - box width) / 2, for example (1920 - 1440) / 2 = 240. Only one is shown: the
     * teacher frame while the teacher is on the platform, mTextureViewPptZego otherwise. Y is left
     * as it was.
     */
    public void setFullScreenTeacherAndDocVideoLocation() {
        FrameLayout.LayoutParams docLayoutParams = new FrameLayout.LayoutParams(
                mFullScreenVideoMaxWidth, mFullScreenHeight);
        mFlRemoteTeacherVideo.setLayoutParams(docLayoutParams);
        mFlRemoteTeacherVideo.setX((mFullScreenAdapterWidth - mFullScreenVideoMaxWidth) / 2);
        mTextureViewPptZego.setLayoutParams(docLayoutParams);
        mTextureViewPptZego.setX((mFullScreenAdapterWidth - mFullScreenVideoMaxWidth) / 2);
        if (isTeacherOnPlatForm) {
            showView(mFlRemoteTeacherVideo);
            showView(mTextureViewTeacher);
            goneView(mTextureViewPptZego);
        } else {
            showView(mTextureViewPptZego);
            goneView(mFlRemoteTeacherVideo);
            goneView(mTextureViewTeacher);
        }
    }

    /**
     * When moved, the surface takes the centred full-screen box (1440 x 1080 at x 240 for a
     * 1080-high area). Otherwise it takes the main area at its recorded window position, which
     * before the first layout means -1 sizes, that is MATCH_PARENT.
     */
    public void setSurfaceViewMainArea() {
        if (isMoveSurfaceViewMainArea) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    mFullScreenVideoMaxWidth, mFullScreenHeight);
            mSurfaceViewMainArea.setLayoutParams(layoutParams);
            mSurfaceViewMainArea.setX((mFullScreenAdapterWidth - mFullScreenVideoMaxWidth) / 2);
            mSurfaceViewMainArea.setY(mainVideoWindowY);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    mainVideoAreaWidth, mainVideoAreaHeight);
            mSurfaceViewMainArea.setLayoutParams(layoutParams);
            mSurfaceViewMainArea.setX(mainVideoWindowX);
            mSurfaceViewMainArea.setY(mainVideoWindowY);
        }
    }

    /**
     * Both modes give the question area the full-screen box size. Full screen centres it and hides
     * the other column; normal mode aligns it with the main window's x and shows that column.
     */
    private void setLayoutQUestion() {
        if (isVideoFullScreen) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    mFullScreenVideoMaxWidth, mFullScreenHeight);
            mLayoutQuestion.setLayoutParams(layoutParams);
            mLayoutQuestion.setX((mFullScreenAdapterWidth - layoutParams.width) / 2);
            goneView(mLayoutQuestionOther);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    mFullScreenVideoMaxWidth, mFullScreenHeight);
            mLayoutQuestion.setLayoutParams(layoutParams);
            mLayoutQuestion.setX(mainVideoWindowX);
            showView(mLayoutQuestionOther);
        }
    }

    /**
     * Builds the hand-up animator, which counts from one fifteenth of the container height to the
     * full height over the presenter's keep time; 300 px and 10 s give 20 to 300 over 10000 ms.
     * Its start sends and reports the hand-up, and its end sends and reports the cancel. Ending it
     * early, through startHandUp, showHandUpImg or cancelHandUpAnimator, therefore cancels as
     * well.
     */
    private void initHandUpView() {
        if (null == mPresenter) {
            return;
        }
        int handUpKeepTime = mPresenter.getLianMaiHandupKeepTime();
        int handUpViewWith = mFlHandupParentLayout.getMeasuredWidth();
        mHandUpViewHeight = mFlHandupParentLayout.getMeasuredHeight();
        LogMgr.d(TAG, "handUpViewWith:" + handUpViewWith + " mHandUpViewHeight:" + mHandUpViewHeight);
        mAnimatorHandUpShow = ValueAnimator.ofInt(mHandUpViewHeight / 15, mHandUpViewHeight);
        mAnimatorHandUpShow.setDuration(handUpKeepTime * 1000);
        mAnimatorHandUpShow.addUpdateListener(animation -> {
            if (mImageHandUp != null) {
                int value = (Integer) animation.getAnimatedValue();
                // Zero is skipped, which only happens when the measured height is under 15 px.
                if (value > 0) {
                    mImageHandUp.updateView(value);
                }
            }
        });
        mAnimatorHandUpShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mPresenter != null) {
                    mPresenter.sendHandUp(true);
                    logTag(TAG, "sendHandUp is true");

                    Reporter.getInstance().reportHandUp(LargeClassRoomActivity.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mPresenter != null) {
                    mPresenter.sendHandUp(false);
                    logTag(TAG, "sendHandUp is false");

                    Reporter.getInstance().reportCancelHandUp(LargeClassRoomActivity.this);
                }
            }
        });
    }



    /**
     * Sizes the danmaku area to the top third, top half or whole of the video. Full screen uses
     * the centred box, so 1080 high with position 0 gives 1440 x 360 at x 240. Normal mode uses
     * the left three quarters of the main area at its window origin. Position values other than 0
     * and 1 are treated as full.
     */
    private void setDanmakuPosition(boolean isVideoFullScreen, int position) {
        if (mDanmakuView != null) {
            if (isVideoFullScreen) {
                if (position == 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mFullScreenVideoMaxWidth, mFullScreenHeight / 3);
                    layoutParams.gravity = Gravity.TOP;
                    mDanmakuView.setLayoutParams(layoutParams);
                } else if (position == 1) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mFullScreenVideoMaxWidth, mFullScreenHeight / 2);
                    layoutParams.gravity = Gravity.TOP;
                    mDanmakuView.setLayoutParams(layoutParams);
                } else {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mFullScreenVideoMaxWidth, mFullScreenHeight);
                    mDanmakuView.setLayoutParams(layoutParams);
                }
                mDanmakuView.setX((mFullScreenAdapterWidth - mFullScreenVideoMaxWidth) / 2);
            } else {
                int danmakuWidth = mainVideoAreaWidth * 3 / 4;
                int danmakuHeight = mainVideoAreaHeight;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        danmakuWidth, danmakuHeight);

                if (position == 0) {
                    danmakuHeight = mainVideoAreaHeight / 3;
                    layoutParams.gravity = Gravity.TOP;
                } else if (position == 1) {
                    danmakuHeight = mainVideoAreaHeight / 2;
                    layoutParams.gravity = Gravity.TOP;
                } else {
                    danmakuHeight = mainVideoAreaHeight;
                    layoutParams.gravity = Gravity.FILL;
                }
                layoutParams.width = danmakuWidth;
                layoutParams.height = danmakuHeight;
                mDanmakuView.setLayoutParams(layoutParams);
                mDanmakuView.setX(mainVideoWindowX);
                mDanmakuView.setY(mainVideoWindowY);
            }
        }
    }

    /**
     * Lays the image watermark over the video box of the current mode. Glide loads the image only
     * when the view was not already visible, so repeated mode changes move it without reloading. A
     * null URI hides it.
     */
    private void setWaterMarkPosition(boolean isVideoFullScreen) {
        boolean isShowWaterMark;
        if (waterMarkUri != null) {
            isShowWaterMark = true;
            if(isVideoFullScreen){
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        mFullScreenVideoMaxWidth, mFullScreenHeight);
                mIvWatermark.setLayoutParams(layoutParams);
                mIvWatermark.setX((mFullScreenAdapterWidth - mFullScreenVideoMaxWidth) / 2);
            }else {
                int teacherTextureViewLayoutWidth = mainVideoAreaWidth * 3 / 4;
                int teacherTextureViewLayoutHeight = mainVideoAreaHeight;
                FrameLayout.LayoutParams teacherLayoutParams = new FrameLayout.LayoutParams(
                        teacherTextureViewLayoutWidth, teacherTextureViewLayoutHeight);
                teacherLayoutParams.width = teacherTextureViewLayoutWidth;
                teacherLayoutParams.height = teacherTextureViewLayoutHeight;
                mIvWatermark.setLayoutParams(teacherLayoutParams);
                mIvWatermark.setX(mainVideoWindowX);
                mIvWatermark.setY(mainVideoWindowY);
            }
        } else {
            isShowWaterMark = false;
        }
        if (isShowWaterMark) {
            if(mIvWatermark.getVisibility() != View.VISIBLE){
                showView(mIvWatermark);
                Glide.with(this).load(waterMarkUri).into(mIvWatermark);
            }
        } else {
            goneView(mIvWatermark);
        }
    }

    /**
     * Places the web watermark the same way as the image one. It reloads the local asset page on
     * every call, passing the URI-encoded text and randomTime as query parameters. Empty text
     * hides it.
     */
    private void setWebWaterMarkPosition(boolean isVideoFullScreen) {
        // 设置水印的位置
        boolean isShowWaterMark;
        if (!TextUtils.isEmpty(mWaterMarkText)) {
            isShowWaterMark = true;
            if(isVideoFullScreen){
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        mFullScreenVideoMaxWidth, mFullScreenHeight);
                mWebWatermark.setLayoutParams(layoutParams);
                mWebWatermark.setX((mFullScreenAdapterWidth - mFullScreenVideoMaxWidth) / 2);
            }else {
                int teacherTextureViewLayoutWidth = mainVideoAreaWidth * 3 / 4;
                int teacherTextureViewLayoutHeight = mainVideoAreaHeight;
                FrameLayout.LayoutParams teacherLayoutParams = new FrameLayout.LayoutParams(
                        teacherTextureViewLayoutWidth, teacherTextureViewLayoutHeight);
                teacherLayoutParams.width = teacherTextureViewLayoutWidth;
                teacherLayoutParams.height = teacherTextureViewLayoutHeight;
                mWebWatermark.setLayoutParams(teacherLayoutParams);
                mWebWatermark.setX(mainVideoWindowX);
                mWebWatermark.setY(mainVideoWindowY);
            }
        } else {
            isShowWaterMark = false;
        }
        if (isShowWaterMark) {
            showView(mWebWatermark);
            mWebWatermark.loadUrl("file:///android_asset/water_mark.html?watermark=" + Uri.encode(mWaterMarkText) + "&randomTime=" + randomTime);
        } else {
            goneView(mWebWatermark);
        }
    }

    @Override
    public void setWaterMarkInfo(String waterMark, int random) {
        // The values are stored so that later mode switches, which call setWebWaterMarkPosition
        // again, reuse them.
        mWaterMarkText = waterMark;
        randomTime = random;
        setWebWaterMarkPosition(isVideoFullScreen);
    }

    @Override
    public void closeWaterMark() {
        goneView(mWebWatermark);
    }

    /**
     * Bound to the chat icon. It switches to the chat panel and opens an input dialog unless chat
     * is disabled. On send, the text goes to the chat view and is also shown at once as a self
     * danmaku; for empty text the dialog stays open and a toast is shown.
     */
    @OnClick(R2.id.image_view_chat_tag)
    public void sendMessage() {
        showChatRoom();
        if (isCanChat) {
            dlg = ChatInputDialog.newInstance(new ChatInputDialog.SimpleCallback() {
                @Override
                public void onSend(String text, DialogFragment dialog) {
                    if (!TextUtils.isEmpty(text)) {
                        if (mChatView != null) {
                            mChatView.sendChatMessage(text);
                            addDanmaku(0, true, true, text);

                            dialog.dismissAllowingStateLoss();
                        }
                    } else {
                        showToast(R.string.liveui_fc_cannotsend_empty_text);
                    }
                }
            }, false);
            if (!dlg.isVisible()) {
                dlg.show(LargeClassRoomActivity.this, "sendMsgDialog");
            }
        } else {
            showToast("系统全体禁言");
        }
    }

    /**
     * Toggles the hand-up. A running animator is ended, which sends the cancel through its end
     * listener; otherwise it starts and sends the request. It does nothing before initHandUpView
     * has built the animator.
     */
    @OnClick(R2.id.image_view_handup)
    public void startHandUp() {
        if (mAnimatorHandUpShow != null) {
            if (mAnimatorHandUpShow.isRunning()) {
                mAnimatorHandUpShow.end();
            } else {
                mAnimatorHandUpShow.start();
            }
        }
    }

    /**
     * The switch's selected state decides full screen. The presenter is told first, then the views
     * are rearranged, and then the watermark and danmaku boxes are recomputed for the new mode.
     */
    @OnClick(R2.id.female_full_screen_switch_iv)
    public void onFullScreenSwitchClick() {
        // 全屏显示切换按钮
        mFullScreenSwitchIv.setSelected(!mFullScreenSwitchIv.isSelected());
        isVideoFullScreen = mFullScreenSwitchIv.isSelected();
        setIsVideoFullScreen(isVideoFullScreen);
        switchFullScreenMode();
        setWaterMarkPosition(isVideoFullScreen);
        setWebWaterMarkPosition(isVideoFullScreen);
        setDanmakuPosition(isVideoFullScreen, mDanmakuPosition);
    }

    @OnClick(R2.id.image_view_hang_up)
    public void hangUpVideoCall() {
        // The flag is cleared here before the presenter acts; the view changes come from the
        // presenter's later callbacks.
        isLianMaiState = false;
        if (mPresenter != null) {
            mPresenter.hangUpVideoCall();
        }

    }

    @OnClick(R2.id.frame_layout_ppt_area)
    public void screenOnClicked() {
        mLayoutTitleBar.handleTitleVisible();
    }

    @OnClick(R2.id.web_water_mark)
    public void webWaterMarkOnClicked() {
        mLayoutTitleBar.handleTitleVisible();
    }

    /**
     * Tapping the draggable local video toggles the hang-up icon. Showing it schedules a hide
     * after 3 s, and hiding it cancels that. Once removeHandUpMsg has cleared the handler and
     * runnable, only the toggle itself remains.
     */
    @OnClick(R2.id.newDragViewLimit)
    public void showHideHangUpTag() {
        if (mImageViewHangUp.getVisibility() == View.GONE) {
            showView(mImageViewHangUp);
            if (null != mHandler && null != mRunnableGoneHangUpIv) {
                mHandler.postDelayed(mRunnableGoneHangUpIv, 3000);
            }
        } else {
            goneView(mImageViewHangUp);
            if (null != mHandler && null != mRunnableGoneHangUpIv) {
                mHandler.removeCallbacks(mRunnableGoneHangUpIv);
            }
        }
    }

    private Runnable mRunnableGoneHangUpIv = new Runnable() {
        @Override
        public void run() {
            goneView(mImageViewHangUp);
        }
    };

    /**
     * Called once the presenter has joined. Chat is configured from the room's context, the
     * presenter is given the chat view to feed its member list and count, and chat messages are
     * then routed into danmaku: history as a batch and live messages one by one.
     */
    @Override
    public void joinRoomSuccess(final Room finalRoom) {

        //登录并且加入房间成功后进行广播，其他页面可接收到
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.JOIN_ROOM_SUCCESS);

        mChatView.initChatView(ChatUtils.makeChatConfigData(finalRoom.getWcrContext()));
        // 设置mChatView的聊天室用户列表和成员总数的回调监听
        if (mPresenter != null) {
            mPresenter.setChatViewListener(mChatView);
        }

        mChatView.setMessageCountListener(new ChatListener() {
            @Override
            public void updateMessageCount(int num) {
            }

            @Override
            public void addDanmuMessage(int role, int sendtype, String msg) {
                // Messages with sendtype 1 are not turned into danmaku.
                if (sendtype != 1) {
                    addDanmaku(role, false, true, msg);
                }
            }

            @Override
            public void addDanmuMessageList(String msg) {
                addHistoryDanmaku(msg);
            }
        });

        mChatView.setChatViewClickListener(new ChatView.ChatViewClickListener() {
            @Override
            public void onClicked() {
                mLayoutTitleBar.handleTitleVisible();
            }
        });
    }

    @Override
    public void refreshSuccess() {
        dismissLoadingDialog();
    }

    @Override
    public void refreshFailed() {
        dismissLoadingDialog();
        showToast("刷新失败");
    }

    @Override
    public void joinRoomFail() {
        //登录并且加入房间失败后进行广播
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.JOIN_ROOM_FAILD);
        // A fresh tip dialog is shown with the config-failure text; the activity stays open.
        PopTipFragmentDialog dialog = new PopTipFragmentDialog();
        dialog.setHitText(getString(R.string.liveui_fc_get_config_failed_text));
        dialog.show(LargeClassRoomActivity.this, "poptip");
    }

    @Override
    public void showConfigInfoFail() {
        PopTipFragmentDialog dialog = new PopTipFragmentDialog();
        dialog.setHitText(getString(R.string.liveui_fc_get_config_failed_text));
        if (!dialog.isVisible()) {
            dialog.show(LargeClassRoomActivity.this, "poptip");
        }
    }

    /*****************STREAM PLAY PART begin*****************/

    @Override
    public void requestPermissions() {
        // Each of the four permissions is reported separately. Both denial cases show the same
        // toast and pass the same rationale text to checkDeniedPermissionsNeverAskAgain, so this
        // can happen once per denied permission.
        mRxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        logTag(TAG, "requestPermissions granted ---> permission.name = " + permission.name);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        logTag(TAG, "requestPermissions shouldShowRequestPermissionRationale ---> permission.name = " + permission.name);
                        showToast(R.string.liveui_rationale_camera_record_note);
                        checkDeniedPermissionsNeverAskAgain(getString(R.string.liveui_rationale_record_audio_camera));
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        logTag(TAG, "requestPermissions ---> permission.name = " + permission.name);
                        showToast(R.string.liveui_rationale_camera_record_note);
                        checkDeniedPermissionsNeverAskAgain(getString(R.string.liveui_rationale_record_audio_camera));
                    }
                });
    }

    @Override
    public boolean isHasLianMaiPermissions() {
        // Both microphone and camera must be granted; storage permissions are not checked here.
        boolean hasAudio = isGranted(Manifest.permission.RECORD_AUDIO);
        boolean hasCamera = isGranted(Manifest.permission.CAMERA);
        logTag(TAG, "isHasLianMaiPermissions ---> RECORD_AUDIO = " + hasAudio + " -- CAMERA = " + hasCamera);
        return hasAudio && hasCamera;
    }

    /**
     * Lays out the lianmai views after hiding the main surface. In full screen the centred box is
     * used. Otherwise the teacher frame fills the left three quarters when the teacher is on the
     * platform; when not, mTextureViewPptZego takes that slot and the teacher frame moves to the
     * top-right slot, a quarter wide and a third high. The local preview is shown, and the hang-up
     * icon hides after 3 s.
     */
    @Override
    public void showVideoCallView() {
        setSurfaceViewMainArea();
        goneMainSurfaceView();
        int teacherTextureViewLayoutWidth = mainVideoAreaWidth * 3 / 4;
        int teacherTextureViewLayoutHeight = mainVideoAreaHeight;
        FrameLayout.LayoutParams teacherLayoutParams = new FrameLayout.LayoutParams(
                teacherTextureViewLayoutWidth, teacherTextureViewLayoutHeight);
        teacherLayoutParams.width = teacherTextureViewLayoutWidth;
        teacherLayoutParams.height = teacherTextureViewLayoutHeight;

        int docTextureViewLayoutWidth = mainVideoAreaWidth / 4;
        int docTextureViewLayoutHeight = mainVideoAreaHeight / 3;
        float remoteX = mainVideoWindowX + mainVideoAreaWidth * 3.0f / 4;
        FrameLayout.LayoutParams docLayoutParams = new FrameLayout.LayoutParams(
                docTextureViewLayoutWidth, docTextureViewLayoutHeight);
        docLayoutParams.width = docTextureViewLayoutWidth;
        docLayoutParams.height = docTextureViewLayoutHeight;

        if (isVideoFullScreen) {
            setFullScreenTeacherAndDocVideoLocation();
        } else {
            if (isTeacherOnPlatForm) { // 教师在台上
                mFlRemoteTeacherVideo.setLayoutParams(teacherLayoutParams);
                mFlRemoteTeacherVideo.setX(mainVideoWindowX);
                mFlRemoteTeacherVideo.setY(mainVideoWindowY);
                showView(mFlRemoteTeacherVideo);
                showView(mTextureViewTeacher);
                hideView(mTextureViewPptZego);
            } else { // 教师不在台上
                mTextureViewPptZego.setLayoutParams(teacherLayoutParams);
                mTextureViewPptZego.setX(mainVideoWindowX);
                mTextureViewPptZego.setY(mainVideoWindowY);
                showView(mTextureViewPptZego);
                mFlRemoteTeacherVideo.setLayoutParams(docLayoutParams);
                mFlRemoteTeacherVideo.setX(remoteX);
                mFlRemoteTeacherVideo.setY(mainVideoWindowY);
                showView(mFlRemoteTeacherVideo);
                showView(mTextureViewTeacher);
            }
        }
        showView(mFlLocalVideoArea);
        showView(mTextureViewLocalVideo);
        mFlPptArea.postDelayed(() -> goneView(mImageViewHangUp), 3000);
    }

    @Override
    public void setVideoLinesInfo(List<RoomLevelConfigInfo.NewPullListBean> linesInfo) {
        // Reads the class state fresh from the join info. A null list keeps the previously stored
        // list but hides switching; a list of more than one line during an ongoing class enables
        // it. An open settings dialog is updated in place.
        ClassStatus mClassStatus = mJoinRoomInfo.getClassInfo().getClassState();
        if (linesInfo != null) {
            this.linesInfo = linesInfo;
            if (linesInfo.size() > 1 && mClassStatus == ClassStatus.CLASS_ONGOING) {
                isShowLine = true;
            } else {
                isShowLine = false;
            }
        } else {
            isShowLine = false;
        }

        if(settingDialog != null && settingDialog.getDialog() != null && settingDialog.getDialog().isShowing()) {
            settingDialog.setLineList(linesInfo).setShowSwitchLine(isShowLine);
        }
    }

    @Override
    public void selectLineBtnEnable(boolean enable) {
        this.selectLineBtnEnable = enable;
    }

    @Override
    public void setSelectedLinePosition(int position) {
        // Negative positions are ignored, keeping the last valid selection.
        if (position >= 0) {
            this.currentPosition = position;
            if (settingDialog != null && settingDialog.getDialog() != null && settingDialog.getDialog().isShowing()) {
                settingDialog.setCurrentPosition(currentPosition);
            }
        }
    }

    @Override
    public void showOrHideLoading(boolean isShowLoading) {
        if (isShowLoading) {
            showView(frameLayoutPlayLoading);
        } else {
            goneView(frameLayoutPlayLoading);
        }
    }

    /**
     * Repeated values return early, so setBgView runs only on a change.
     */
    @Override
    public void fullScreenLoadingShow(boolean isShow) {
        if (isShowFlFullScreenLoading == isShow) {
            return;
        }
        isShowFlFullScreenLoading = isShow;
        setBgView();
    }

    /**
     * While loading is on, full screen shows the full-screen background and normal mode shows the
     * loading layout. With it off, both are hidden.
     */
    private void setBgView() {
        if (isShowFlFullScreenLoading) {
            if (isVideoFullScreen) {
                goneView(mFlFullScreenLoading);
                showView(mLayoutFullScreenBg);
            } else {
                goneView(mLayoutFullScreenBg);
                showView(mFlFullScreenLoading);
            }
        } else {
            goneView(mLayoutFullScreenBg);
            goneView(mFlFullScreenLoading);
        }
    }

    @Override
    public boolean prePareLocalVideo() {
        // The presenter gets the local preview view to render into.
        return mPresenter.prePareLocalVideo(mTextureViewLocalVideo);
    }

    @Override
    public void playTeacherSDKVideo() {
        if (mPresenter != null) {
            mPresenter.playTeacherSdkVideo(mTextureViewTeacher);
        }
    }

    @Override
    public void stopTeacherSdkVideo() {
        if (mPresenter != null) {
            mPresenter.stopTeacherSdkVideo();
        }
    }

    @Override
    public void playDocumentViewVideo() {
        if (mPresenter != null) {
            mPresenter.playDocumentViewVideo(mTextureViewPptZego);
        }
    }

    @Override
    public void stopDocumentViewVideo() {
        if (mPresenter != null) {
            mPresenter.stopDocumentViewVideo();
        }
    }

    public void stopTMPlayer() {
        if (mPresenter != null) {
            mPresenter.stopTMPlayer();
        }
    }

    public void playTMPlayer() {
        if (mPresenter != null) {
            mPresenter.playTMPlayer();
        }
    }

    @Override
    public ITALLivePlayer createTMPlayer(List<LineInfo> pullUrlList) {
        // The presenter builds the player for the given lines and renders it on the main surface.
        return mPresenter.createTMPlayer(pullUrlList, mSurfaceViewMainArea);
    }

    @Override
    public void showMainSurfaceView() {
        // Stays hidden in full screen during lianmai, where the SDK views hold the centred box.
        if (!(isLianMaiState && isVideoFullScreen)) {
            showView(mSurfaceViewMainArea);
        }
    }

    @Override
    public void goneMainSurfaceView() {
        goneView(mSurfaceViewMainArea);
    }

    @Override
    public void setStudentName(String name) {
        if (TextUtils.isEmpty(name)) {
            goneView(mTvStudentName);
        } else {
            showView(mTvStudentName);
            mTvStudentName.setText(name);
        }
    }

    @Override
    public void talkViewChanged(int oriWidth, int oriHeight, int x, int y, int width, int height) {
        // Scales a size from the sender's coordinate space into the left three-quarter slot. With
        // an original of 1280 x 720, a 320 x 180 box and a 1920 x 1080 main area (1440 x 1080
        // slot), the result is 360 x 270. Zero original sizes are rejected before any division.
        int mTeacherTextureViewLayoutWidth = mainVideoAreaWidth * 3 / 4;
        int mTeacherTextureViewLayoutHeight = mainVideoAreaHeight;
        if (oriWidth == 0 || oriHeight == 0) {
            logTagE(TAG, "talkViewChanged error");
            return;
        }
        width = width * mTeacherTextureViewLayoutWidth / oriWidth;
        height = height * mTeacherTextureViewLayoutHeight / oriHeight;
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                width, height);
        mFlMoveView.setLayoutParams(linearLayoutParams);
    }

    @Override
    public void hideLianMaiRelatedVideoView() {
        // Hides the local and remote lianmai views and moves the draggable local frame back to (0,
        // 0).
        goneView(mFlLocalVideoArea);
        goneView(mTextureViewLocalVideo);
        goneView(mFlRemoteTeacherVideo);
        goneView(mTextureViewPptZego);
        mNewDragViewLimit.setX(0.0f);
        mNewDragViewLimit.setY(0.0f);
    }

    @Override
    public void setQuestionLayoutHideOrVisible(boolean isShow) {
        if (isShow) {
            showView(mQuestionAll);
        } else {
            goneView(mQuestionAll);
        }
    }

    @Override
    public void startLianMai() {
        // Applies the teacher camera and mic state remembered from earlier status callbacks. The
        // device-status icon shows only while the teacher's video is off, and the sound icon
        // starts at level 1 with the mic on or 0 with it off.
        isLianMaiState = true;
        if (isTeacherOpenVideo) {
            goneView(mStreamDeviceStatusImg);
        } else {
            showView(mStreamDeviceStatusImg);
        }
        showView(mImageViewSoundLevelTeacher);
        if (isTeacherOpenMic) {
            mImageViewSoundLevelTeacher.setImageLevel(1);
        } else {
            mImageViewSoundLevelTeacher.setImageLevel(0);
        }
    }

    @Override
    public void endLianMai() {
        // Clears lianmai, hides the teacher status and sound icons, and re-runs the mode layout,
        // so the TM player path returns.
        isLianMaiState = false;
        goneView(mStreamDeviceStatusImg);
        goneView(mImageViewSoundLevelTeacher);
        switchFullScreenMode();
    }

    @Override
    public void setIsLianMaiState(boolean isLianMai) {
        // Only the flag changes; no view is moved by this call.
        isLianMaiState = isLianMai;
    }

    public void setIsVideoFullScreen(boolean isVideoFullScreen) {
        if (mPresenter != null) {
            // The presenter is told of every full-screen change before the views are rearranged.
            mPresenter.setIsVideoFullScreen(isVideoFullScreen);
        }
    }

    @Override
    public void noticeNotify(String notice) {
        // An empty notice shows a placeholder and clears the unread dot. Otherwise, the dot
        // appears only while the notice panel is not already open, and the text is shown after
        // DevicesUtils.toDBC.
        if (TextUtils.isEmpty(notice)) {
            mTextViewNoticeBar.setText("暂无公告");
            goneView(mNoticeRedIcon);
        } else {
            String dbcNotice = DevicesUtils.toDBC(notice);
            if (mNoticeContent.getVisibility() == View.VISIBLE) {
                goneView(mNoticeRedIcon);
            } else {
                showView(mNoticeRedIcon);
            }
            mTextViewNoticeBar.setText(String.format("%s", dbcNotice));
        }
        logTag(TAG, "displayNoticeBar---:" + notice);
    }

    @Override
    public void unspeakState(boolean isUnspeakable) {
        // Muting hides the chat button and closes an open input dialog. It is separate from
        // isCanChat, which only changes what the button does.
        if (isUnspeakable) {
            goneView(mImageViewChatTag);

            if (dlg != null && dlg.getDialog() != null) {
                if (dlg.getDialog().isShowing()) {
                    dlg.dismissAllowingStateLoss();
                }
            }
        } else {
            showView(mImageViewChatTag);
        }

    }

    @Override
    public void showToastContent(String str) {
        showToast(str);
    }

    @Override
    public void showToastContent(int resId) {
        showToast(resId);
    }

    @Override
    public void initQuestionViewWrapper() {
        if (null != mPresenter) {
            mPresenter.initQuestionViewWrapper(mWebViewQuestion);
        }
    }

    /**
     * 课程开始
     *
     * @param startTimeStamp 开始时间戳
     */
    @Override
    public void startClass(String startTimeStamp) {
        // ChatView
        if (null != mChatView) {
            // Chat is updated first. The title bar timer then starts from the parsed timestamp,
            // which must be a numeric string, otherwise Long.parseLong throws.
            mChatView.startClass(startTimeStamp);
            logTag(TAG, "chatView is startClass");
        }
        // title bar
        mLayoutTitleBar.startTimer(Long.parseLong(startTimeStamp));
        mLayoutTitleBar.updateClassTitle(ClassStatus.CLASS_ONGOING);
    }

    /**
     * 课程结束
     *
     * @param endTimeStamp 结束时间戳
     */
    @Override
    public void endClass(String endTimeStamp) {
        // 更新chatview
        if (null != mChatView) {
            // Mirrors startClass: chat first, then the title bar timer stops and the title shows
            // the class as over.
            mChatView.endClass(endTimeStamp);
            logTag(TAG, "chatView is endClass");
        }

        // title bar
        mLayoutTitleBar.stopTimer();
        mLayoutTitleBar.updateClassTitle(ClassStatus.CLASS_OVER);
    }

    @Override
    public void onTimerCommand(String duration, String mode, String sentBy, int commandType) {
        mTimerView.updateTimer(duration, mode, sentBy, commandType);
    }

    @Override
    public void onUndefined(String msg) {
        try {
            // Reads the nested "command" object. Where LocalUtils.isCnOrTw is true it shows the
            // CHName field, otherwise the ENName field. A missing name prints as an empty string,
            // and malformed JSON is only logged.
            JSONObject commandJsonObj = new JSONObject(msg).getJSONObject("command");
            if (LocalUtils.isCnOrTw(getApplicationContext())) {
                String chName = commandJsonObj.optString("CHName", "");
                ToastUtils.show(getApplicationContext(), String.format("当前版本不支持展示%s，下课后赶快更新客户端吧", chName));
            } else {
                String enName = commandJsonObj.optString("ENName", "");
                ToastUtils.show(getApplicationContext(),
                        String.format("The current version does not support displaying %s , update after class", enName));
            }
        } catch (JSONException e) {
            loge(e + "");
        }
    }

    @Override
    public void showNetWorkPoorToast(String wholeText) {
        // Skipped while paused or finishing, because showing the popup needs a live window.
        if (isActivityPause()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // The popup is built once and reused. Each call replaces its text, shows it centred over
        // the PPT area, and turns the loading layer on.
        if (mToastNetWork == null) {
            View pupView = LayoutInflater.from(LargeClassRoomActivity.this).inflate(R.layout.liveui_popup_window_weak_net_toast_layout, null);
            mToastNetWork = new PopupWindow(pupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mToastNetWork.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mToastNetWork.setFocusable(false);
            mToastNetWork.setOutsideTouchable(false);
        }

        View contentView = mToastNetWork.getContentView();
        if (contentView != null) {
            TextView textView = contentView.findViewById(R.id.text_view_pop_notice_toast);
            textView.setText(wholeText);
        }
        mToastNetWork.showAtLocation(mFlPptArea, Gravity.CENTER, 0, 0);
        fullScreenLoadingShow(true);
    }

    @Override
    public void showWeakNetWorkPop(final int type, final int netLevel) {

    }

    @Override
    public void dismissNetWorkPoorToast() {
        // Pairs with showNetWorkPoorToast: the loading layer is turned off along with the popup.
        fullScreenLoadingShow(false);
        if (mToastNetWork != null && mToastNetWork.isShowing()) {
            mToastNetWork.dismiss();
        }
    }

    @Override
    public void hideTipPop() {
        if (mToastNetWork != null && mToastNetWork.isShowing()) {
            mToastNetWork.dismiss();
        }
        if (mWeakNetWorkPop != null && mWeakNetWorkPop.isShowing()) {
            mWeakNetWorkPop.dismiss();
        }
    }

    /**
     * 设置是否可以点击
     *
     * @param enable true 可以点击；false 不可点击
     */
    @Override
    public void setHandUpCanClick(boolean enable) {
        mImageHandUp.setClickable(enable);
    }

    @Override
    public void showHandUpImg(final boolean isShow) {
        // Showing the hand-up button shows the lianmai popup only if the button was hidden before.
        // Hiding it ends a running animation, which sends the cancel.
        if (isShow) {
            if (isShowHandUp != isShow) {
                showView(mImageHandUp);
                showVideoCallEnablePop();
            }
        } else {
            if (mAnimatorHandUpShow != null && mAnimatorHandUpShow.isRunning()) {
                mAnimatorHandUpShow.end();
            }
            goneView(mImageHandUp);
        }
        isShowHandUp = isShow;
    }

    @Override
    public void cancelHandUpAnimator() {
        if (mAnimatorHandUpShow != null && mAnimatorHandUpShow.isRunning()) {
            mAnimatorHandUpShow.end();
        }
    }

    /**
     * Skipped while paused. On the first show, the popup is measured if it has no size yet and
     * placed to the left of the hand-up image, vertically centred on the container. With the image
     * at (1800, 600), a 400 x 60 popup and a container 300 high, it goes to (1400, 600 + 150 - 30
     * = 720). Later shows reuse those offsets.
     */
    private void showVideoCallEnablePop() {
        if (isActivityPause()) {
            return;
        }

        if (mVideoCallEnablePop == null) {
            View videoCallPopView = LayoutInflater.from(LargeClassRoomActivity.this).inflate(R.layout.liveui_popup_window_video_call_enable, null);
            mVideoCallEnablePop = new PopupWindow(videoCallPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mTvVideoCallEnablePop = videoCallPopView.findViewById(R.id.liveui_video_call_enable_pop_tv);
            mVideoCallEnablePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int[] imagePos = new int[2];
            mImageHandUp.getLocationOnScreen(imagePos);
            int popW = videoCallPopView.getWidth();
            int popH = videoCallPopView.getHeight();
            if (popW == 0 || popH == 0) {
                videoCallPopView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                popW = videoCallPopView.getMeasuredWidth();
                popH = videoCallPopView.getMeasuredHeight();
            }
            mVideoCallEnablePopOffsetX = imagePos[0] - popW;
            mVideoCallEnablePopOffsetY = imagePos[1] + (mHandUpViewHeight / 2 - popH / 2);
            mVideoCallEnablePop.showAtLocation(mFlHandupParentLayout, Gravity.NO_GRAVITY, mVideoCallEnablePopOffsetX, mVideoCallEnablePopOffsetY);
        } else {
            mVideoCallEnablePop.showAtLocation(mFlHandupParentLayout, Gravity.NO_GRAVITY, mVideoCallEnablePopOffsetX, mVideoCallEnablePopOffsetY);
        }

        if (mTvVideoCallEnablePop != null) {
            if (isVideoFullScreen) {
                mTvVideoCallEnablePop.setText("连麦已开启，可退出全屏举手发言");
            } else {
                mTvVideoCallEnablePop.setText(R.string.liveui_video_call_enable_pop_hint);
            }
        }
        if (mVideoCallEnablePop != null) {
            // Dismissed after 3 s unless the activity is paused by then.
            frameLayoutFullScreen.postDelayed(() -> {
                if (mVideoCallEnablePop != null && !isActivityPause()) {
                    mVideoCallEnablePop.dismiss();
                }
            }, 3000);
        }
    }

    @Override
    public void setPrepareHint(String msg) {
        mTextViewPrepareHint.setText(msg);
        mTvFullScreenPrepareHint.setText(msg);
    }

    @Override
    public void setTeacherOnPlatformState(boolean isTeacherOnPlatform) {
        // Every change reruns the full layout switch for the current mode, including any stream
        // restarts.
        isTeacherOnPlatForm = isTeacherOnPlatform;

        switchFullScreenMode();
    }

    @Override
    public boolean isTeacherOnPlatform() {
        return isTeacherOnPlatForm;
    }

    /**
     * Layout-only handling of the on-platform change; no stream is started or stopped. Full screen
     * uses the centred box. In normal mode the teacher frame takes the left slot when the teacher
     * is on the platform; otherwise mTextureViewPptZego takes it and the teacher frame moves to
     * the top-right slot.
     */
    @Override
    public void updateTeacherOnPlatformView() {
        if (isVideoFullScreen) {
            setFullScreenTeacherAndDocVideoLocation();
        } else {
            if (isTeacherOnPlatForm) {
                int mTeacherTextureViewLayoutWidth = mainVideoAreaWidth * 3 / 4;
                int mTeacherTextureViewLayoutHeight = mainVideoAreaHeight;
                FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(
                        mTeacherTextureViewLayoutWidth, mTeacherTextureViewLayoutHeight);
                linearLayoutParams.width = mTeacherTextureViewLayoutWidth;
                linearLayoutParams.height = mTeacherTextureViewLayoutHeight;
                mFlRemoteTeacherVideo.setLayoutParams(linearLayoutParams);
                mFlRemoteTeacherVideo.setX(mainVideoWindowX);
                mFlRemoteTeacherVideo.setY(mainVideoWindowY);
                goneView(mTextureViewPptZego);
            } else {
                int mTeacherTextureViewLayoutWidth = mainVideoAreaWidth * 3 / 4;
                int mTeacherTextureViewLayoutHeight = mainVideoAreaHeight;
                FrameLayout.LayoutParams teacherLayoutParams = new FrameLayout.LayoutParams(
                        mTeacherTextureViewLayoutWidth, mTeacherTextureViewLayoutHeight);
                teacherLayoutParams.width = mTeacherTextureViewLayoutWidth;
                teacherLayoutParams.height = mTeacherTextureViewLayoutHeight;
                mTextureViewPptZego.setLayoutParams(teacherLayoutParams);
                mTextureViewPptZego.setX(mainVideoWindowX);
                mTextureViewPptZego.setY(mainVideoWindowY);
                showView(mTextureViewPptZego);

                int docTextureViewLayoutWidth = mainVideoAreaWidth / 4;
                int docTextureViewLayoutHeight = mainVideoAreaHeight / 3;
                float remoteX = mainVideoWindowX + mainVideoAreaWidth * 3.0f / 4;
                float remoteY = mainVideoWindowY;
                FrameLayout.LayoutParams docLayoutParams = new FrameLayout.LayoutParams(
                        docTextureViewLayoutWidth, docTextureViewLayoutHeight);
                docLayoutParams.width = docTextureViewLayoutWidth;
                docLayoutParams.height = docTextureViewLayoutHeight;
                mFlRemoteTeacherVideo.setLayoutParams(docLayoutParams);
                mFlRemoteTeacherVideo.setX(remoteX);
                mFlRemoteTeacherVideo.setY(remoteY);
            }
        }
    }

    @Override
    public void onPlayUserVideoStatusChanged(WcrUser user) {
        // Remembers the teacher's camera state for startLianMai. The status icon is visible only
        // while video is off during lianmai.
        if (user.isVideoOpen()) {
            isTeacherOpenVideo = true;
            goneView(mStreamDeviceStatusImg);
        } else {
            isTeacherOpenVideo = false;
            if (isLianMaiState) {
                showView(mStreamDeviceStatusImg);
            } else {
                goneView(mStreamDeviceStatusImg);
            }
        }
    }

    @Override
    public void onPlayUserAudioStatusChanged(WcrUser user) {
        // Remembers the mic state for startLianMai. The sound icon is set to level 1 when the mic
        // is on and to level 100 when it is off.
        if (user.isAudioOpen()) {
            isTeacherOpenMic = true;
            mImageViewSoundLevelTeacher.setImageLevel(1);
        } else {
            isTeacherOpenMic = false;
            mImageViewSoundLevelTeacher.setImageLevel(100);
        }
    }

    @Override
    public void setTeacherSoundIcon(int level) {
        // Sound levels are ignored outside lianmai, so the icon keeps its last state.
        if (!isLianMaiState) {
            return;
        }
        mImageViewSoundLevelTeacher.setImageLevel(level);
    }

    @Override
    public void setStudentSoundIcon(int level) {
        // Shifted by one, so an input of 0 shows drawable level 1.
        mImageViewSoundLevelStudent.setImageLevel(level + 1);
    }

    @Override
    public void setMemberCount(int count) {
        mTextViewOnlineNum.setText(String.format("%s", count));
    }

    @Override
    public void onStart() {
        super.onStart();

        logTag(TAG, "LargeClassRoomActivity is onStart");
        // Also clears the loading layer when returning to full screen while the teacher is online
        // and the class state read in initTitle was ongoing.
        if (mPresenter != null) {
            mPresenter.onStart();
            if (isVideoFullScreen && mPresenter.isTeacherOnline() && mClassStatus == ClassStatus.CLASS_ONGOING) {
                fullScreenLoadingShow(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        logTag(TAG, "LargeClassRoomActivity is onResume");

        // Only a prepared view is resumed; onPause pauses under the same check.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.resume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        logTag(TAG, "LargeClassRoomActivity is onPause");
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Popups are closed before the presenter stops.
        if (mVideoCallEnablePop != null) {
            mVideoCallEnablePop.dismiss();
        }
        if (mSelectLinesPop != null) {
            mSelectLinesPop.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.onStop();
        }
        logTag(TAG, "LargeClassRoomActivity is onStop");
    }

    @Override
    public void onDestroy() {
        // Tears down in order: view helpers, the hang-up handler, popups, the presenter, the
        // room-exit broadcast, the danmaku view, and finally the view bindings, after which bound
        // fields must not be used.
        super.onDestroy();
        logTag(TAG, "LargeClassRoomActivity is destroy");
        mTimerView.onDestroy();
        mLayoutTitleBar.unInit();
        mLayoutHelp.destroy();
        removeHandUpMsg();
        if (mVideoCallEnablePop != null) {
            mVideoCallEnablePop.dismiss();
        }
        mVideoCallEnablePop = null;
        if (mSelectLinesPop != null) {
            mSelectLinesPop.dismiss();
        }
        mSelectLinesPop = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mToastNetWork != null) {
            mToastNetWork.dismiss();
        }
        if (mWeakNetWorkPop != null) {
            mWeakNetWorkPop.dismiss();
        }
        mPresenter = null;

        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.EXIT_ROOM);

        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            // Nulled so that addDanmaku and addHistoryDanmaku, which check for null, stop adding
            // items.
            mDanmakuView = null;
        }

        unbinder.unbind();

    }

    /**
     * Cancels a pending hide of the hang-up icon and clears both the runnable and the handler. The
     * refresh callback also calls it, after which showHideHangUpTag no longer schedules a hide.
     */
    private void removeHandUpMsg() {
        if (mHandler != null) {
            if (mRunnableGoneHangUpIv != null) {
                mHandler.removeCallbacks(mRunnableGoneHangUpIv);
                mRunnableGoneHangUpIv = null;
            }
            mHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        logTag(TAG, "The user clicks the physical back key");
        exitClassRoomTip();
    }

    /**
     * Handles back in priority order. The chat view may consume it; otherwise an open help view is
     * closed. If neither applies, an ongoing class asks for confirmation before reporting the exit
     * and finishing, and any other state finishes at once.
     */
    private void exitClassRoomTip() {
        if (mChatView.onBackForward()) {
            return;
        }
        if (mLayoutHelp.helpViewOpen()) {
            mLayoutHelp.close();
            return;
        }

        if (mJoinRoomInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
            PopOkCancelFragmentDialog dialog = new PopOkCancelFragmentDialog();
            dialog.setResultLister(result -> {
                if (result) {
                    logTag(TAG, "exitClassRoomTip ---> User active exit");
                    Reporter.getInstance().reportLeaveRoomEvent(LargeClassRoomActivity.this);
                    finish();
                }
            });

            dialog.setHitText(getString(R.string.liveui_fc_sure_to_leave_text));
            dialog.setModelDialog(true);
            if (!dialog.isVisible()) {
                dialog.show(LargeClassRoomActivity.this, "EditNameDialog");
            }
        } else {
            logTag(TAG, "exitClassRoomTip ---> Drop out of the classroom");
            finish();
        }
    }

    @Override
    public void forceExit() {
        logTag(TAG, "forceExit ---> User account kicked");
        // The dialog cannot be cancelled, so its confirm button, which finishes the activity, is
        // the only way out.
        PopTipFragmentDialog dialog = new PopTipFragmentDialog();
        dialog.setConfirmListener(() -> {
            logTag(TAG, "forceExit ---> onUserClickTipButton");
            finish();
        });
        dialog.setCancelable(false);
        dialog.setHitText(getString(R.string.liveui_fc_force_exit_text));

        if (!dialog.isVisible()) {
            dialog.show(LargeClassRoomActivity.this, "forceexit");
        }
    }

    /**
     * 是否禁言
     *
     * @param isCanChat
     */
    @Override
    public void isCanChat(boolean isCanChat) {
        // Only sendMessage reads this flag.
        this.isCanChat = isCanChat;
    }
}
