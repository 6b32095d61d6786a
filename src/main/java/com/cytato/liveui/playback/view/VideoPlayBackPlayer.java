/*
 * Hosts the playback video surface, control bar, line switch popup, speed button and watermarks,
 * and hands the actual playback to a ReplayerHelper built in initPlayer. Construction inflates the
 * layout, binds the view fields, creates the line popup and installs click handlers; the host
 * should then call setmListener, showVideoPlayLines and initPlayer. Until initPlayer runs, mHelper
 * is null, so speed changes, pause, resume, network changes, line switches and release do not
 * reach a player. A line chosen in the popup goes to the host listener, then to the line switch
 * report, then to the helper, which is given the current speed again after each switch.
 */
package com.cytato.liveui.playback.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.network.Reporter;
import com.cytato.liveui.R;

import java.util.List;

public class VideoPlayBackPlayer extends FrameLayout implements IPlaybackPlayer {

    private static final String TAG = VideoPlayBackPlayer.class.getSimpleName();
    /**
     * Number of states in the speed cycle; the click counter wraps back to zero when it reaches
     * this value.
     */
    private final int playSeedMaxClickNum = 4;
    //播放器操作条
    @BindView(3237)
    LinearLayout mReplayBarLayout;
    //播放控制按钮
    @BindView(2944)
    TextView mReplayHintIv;
    @BindView(2945)
    ImageView mIvReplayStart;
    //播放时间显示
    @BindView(2946)
    TextView mTvReplayTime;
    @BindView(2947)
    TextView mTvReplayTimeTotal;
    //播放进度
    @BindView(3239)
    SeekBar mReplayProcessSeekBar;
    //线路切换控件
    @BindView(3218)
    TextView mTextViewSelectLines;
    //播放倍速
    @BindView(3219)
    TextView mTvPlaySeed;
    //播放视频
    @BindView(3240)
    TextureView mReplayVideoViewNew;
    @BindView(3241)
    TextureView mReplayVideoViewOld;
    @BindView(2832)
    WcrWebView mWebBigClassWaterMark;
    @BindView(2863)
    WcrWebView mWebClassWaterMark;
    //视频个人水印
    @BindView(3098)
    ImageView mIvWaterMark;
    //切换线路弹出框
    private PlayLinesSwitchPopuWindow mLinesSwitchPopu;
    /**
     * Created in initPlayer; each playback call checks it for null first.
     */
    private ReplayerHelper mHelper;
    private IPlaybackPlayer.Listener mListener;
    @BindView(3153)
    LinearLayout mTeacherAndChatContainer;
    private FrameLayout mBgLayout;
    private WaterMarkClickedListener waterMarkClickedListener;
    //回放线路的集合
    private List<String> mReplayLines;
    /**
     * Index into mReplayLines of the line last reported; it starts at the first line and moves
     * only when a switch is reported.
     */
    private int currentLinePos = 0;
    /**
     * Speed last chosen with the speed button, applied to the helper again after each line switch.
     */
    private float playSeed = 1;
    /**
     * Click counter for the speed button, kept in the range 0 to 3.
     */
    private int numBtnPlaySeed = 0;

    public VideoPlayBackPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayBackPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayBackPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.liveui_layout_view_playback_player, this);
        ButterKnife.bind(this);
        mLinesSwitchPopu = new PlayLinesSwitchPopuWindow(getContext());
        setViews();
    }

    private void setViews() {
        mLinesSwitchPopu.setmLinesSwitchListener((line, position) -> {
            // The host hears of the new position only while the line text view is bound.
            if (mTextViewSelectLines != null) {
                if (mListener != null) {
                    mListener.onLineSelected(position);
                }
            }
            // The report compares the stored current line with the new position; the helper then
            // switches line and gets playSeed again, so the chosen speed carries over.
            reportReplayChangeLine(position);
            if (null != mHelper) {
                logTag("switchLine -- " + line);
                mHelper.switchReplayLine(line);
                mHelper.setPlaySpeed(playSeed);
            }
        });
        // Both surfaces forward taps to the host, since initPlayer may show either one.
        mReplayVideoViewNew.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.playerBodyClick();
            }
        });
        mReplayVideoViewOld.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.playerBodyClick();
            }
        });
        mTextViewSelectLines.setOnClickListener(v -> {
            this.showLinesPopup(v);
        });
    }

    @OnClick(3219)
    public void setPlaySeed() {
        // Taps before initPlayer do nothing, and the counter does not advance.
        if (null != mHelper) {
            ++numBtnPlaySeed;
            // The counter steps 1, 2, 3, then 4 wraps to 0, so repeated taps cycle through 1.25X,
            // 1.5X, 2.0X, 1.0X and back to 1.25X.
            if ((numBtnPlaySeed % playSeedMaxClickNum) == 0) {
                numBtnPlaySeed = 0;
            }
            if (numBtnPlaySeed == 1) {
                playSeed = (float) 1.25;
                mTvPlaySeed.setText("1.25X");
            } else if (numBtnPlaySeed == 2) {
                playSeed = (float) 1.5;
                mTvPlaySeed.setText("1.5X");
            } else if (numBtnPlaySeed == 3) {
                playSeed = 2;
                mTvPlaySeed.setText("2.0X");
            } else {
                playSeed = 1;
                mTvPlaySeed.setText("1.0X");
            }
            mHelper.setPlaySpeed(playSeed);
            ToastUtils.show(getContext(), String.format("当前已切换为%s倍速度播放", playSeed));
        }
    }

    @OnClick(2832)
    public void clickBigWebWaterMark() {
        // Toggles the control bar, then notifies the watermark listener.
        showReplayBarLayout(!isShowReplayBarLayout());
        if (waterMarkClickedListener != null) {
            waterMarkClickedListener.onClicked();
        }
    }

    @OnClick(2863)
    public void clickWebWaterMark() {
        // Same toggle for the non-big-class watermark.
        showReplayBarLayout(!isShowReplayBarLayout());
        if (waterMarkClickedListener != null) {
            waterMarkClickedListener.onClicked();
        }
    }

    public void setWaterMarkClickedListener(WaterMarkClickedListener waterMarkClickedListener) {
        this.waterMarkClickedListener = waterMarkClickedListener;
    }

    @Override
    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void addTeacherAndChatView(ITeacherAndChatView view) {
        // Only views are added; each call appends another child and makes the container visible.
        if (view instanceof View) {
            if (mTeacherAndChatContainer != null) {
                mTeacherAndChatContainer.setVisibility(View.VISIBLE);
                mTeacherAndChatContainer.addView((View) view);
            }

        }
    }

    @Override
    public void showReplayBarLayout(boolean isShow) {
        if (isShow) {
            mReplayBarLayout.setVisibility(View.VISIBLE);
        } else {
            mReplayBarLayout.setVisibility(View.GONE);
            // Hiding the bar also dismisses the line popup if it is showing.
            goneLinesPopup();
        }
    }

    /**
     * 上报回放线路切换
     *
     * @param newLinePos 新的线路位置
     */
    private void reportReplayChangeLine(int newLinePos) {
        if (mReplayLines == null || newLinePos >= mReplayLines.size() || currentLinePos >= mReplayLines.size())
            return;
        Reporter.getInstance().reportReplayChangeLine(getContext(),
                currentLinePos, newLinePos,
                mReplayLines.get(currentLinePos),
                mReplayLines.get(newLinePos));
        currentLinePos = newLinePos;
    }

    @Override
    public void setPlayerVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void showVideoPlayLines(List<String> videoPlayLines) {
        // A null or empty list leaves the popup and mReplayLines as they were.
        if (videoPlayLines == null || videoPlayLines.size() == 0) {
            logTag("get cloud config replayLinesList size 0");
            return;
        }
        logTag("get cloud config replayLinesList size is " + videoPlayLines.size());
        // The popup is marked visible only for two or more lines; a single line is still passed to
        // the popup and stored.
        if (videoPlayLines.size() > 1) {
            mLinesSwitchPopu.setCurrentVisible(true);
        }
        mLinesSwitchPopu.setData(videoPlayLines);
        mReplayLines = videoPlayLines;
    }


    @Override
    public void netStateChanged(boolean isConnectNet) {
        if (null != mHelper) {
            mHelper.netStateChanged(isConnectNet);
        }
    }

    @Override
    public void initPlayer(boolean isNewPPTMode, String url, boolean isBigClass, String watermark, int randomTime, FrameLayout mBgLayout) {
        this.mBgLayout = mBgLayout;
        TextureView textureView;
        // New PPT mode plays on one texture view and the old mode on the other; the unused one is
        // hidden.
        if (isNewPPTMode) {
            mReplayVideoViewNew.setVisibility(View.VISIBLE);
            mReplayVideoViewOld.setVisibility(View.GONE);
            textureView = mReplayVideoViewNew;
        } else {
            mReplayVideoViewNew.setVisibility(View.GONE);
            mReplayVideoViewOld.setVisibility(View.VISIBLE);
            textureView = mReplayVideoViewOld;
        }
        // The builder takes the value mListener holds now, so setmListener has to be called before
        // initPlayer for the helper to notify the host.
        ReplayerHelper.Builder builder = new ReplayerHelper.Builder(getContext().getApplicationContext())
                .replayView(textureView)
                .replaybar(mReplayBarLayout)
                .replayStart(mIvReplayStart)
                .replayTime(mTvReplayTime)
                .replaySeekBar(mReplayProcessSeekBar)
                .replayTimeTotal(mTvReplayTimeTotal)
                .isNew(isNewPPTMode)
                .presenter(null)
                .replayWrapperNotify(mListener)
                .setBgLayout(this.mBgLayout);
        mHelper = builder.build();
        mHelper.startPrepareForReplay(url);
        // A null or empty watermark shows neither web watermark. Otherwise the text is URL-encoded
        // into the query of a bundled asset page, along with randomTime, in the web view that
        // isBigClass selects.
        if (!TextUtils.isEmpty(watermark)) {
            if (isBigClass) {
                mWebBigClassWaterMark.setVisibility(VISIBLE);
                mWebBigClassWaterMark.loadUrl("file:///android_asset/water_mark.html?watermark=" + Uri.encode(watermark) + "&randomTime=" + randomTime);
            } else {
                mWebClassWaterMark.setVisibility(VISIBLE);
                mWebClassWaterMark.loadUrl("file:///android_asset/water_mark.html?watermark=" + Uri.encode(watermark) + "&randomTime=" + randomTime);
            }
        }

    }

    public void setWaterMark(Uri waterMark) {
        // A null uri leaves the image watermark unchanged; otherwise Glide loads it into the image
        // view.
        if (waterMark != null) {
            mIvWaterMark.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(waterMark).into(mIvWaterMark);
        }
    }


    @Override
    public void recoverPlay() {
        if (null != mHelper) {
            mHelper.recoverPlay();
        }
    }

    @Override
    public void pausePlay() {
        if (null != mHelper) {
            mHelper.pausePlay();
        }
    }

    /**
     * Hands cleanup to the helper's uninit; without a prior initPlayer it does nothing.
     */
    @Override
    public void release() {
        if (null != mHelper) {
            mHelper.uninit();
        }
    }

    @Override
    public void goneLinesPopup() {
        if (null != mLinesSwitchPopu && mLinesSwitchPopu.isShowing()) {
            mLinesSwitchPopu.dismiss();
        }
    }

    @Override
    public void showLinesPopup(View view) {
        if (mLinesSwitchPopu != null) {
            mLinesSwitchPopu.showAtLocation(view);
        }
    }

    @Override
    public void startPlayFromOut() {
        if (null != mHelper) {
            mHelper.startPlayFromOut();
        }
    }

    @Override
    public boolean isShowReplayBarLayout() {
        // Reports false when the bar is not bound.
        return mReplayBarLayout != null && mReplayBarLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setShowTvLine(boolean isShow) {
        if (mTextViewSelectLines != null) {
            mTextViewSelectLines.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTvLineContent(String selectLine) {
        if (mTextViewSelectLines != null) {
            mTextViewSelectLines.setText(selectLine);
        }
    }

    /**
     * 日志记录
     */
    private void logTag(String msg) {
        LiveRoomManager.logger().logTag(TAG, msg);
    }

    /**
     * Implemented by the host to hear about taps on either web watermark.
     */
    public interface WaterMarkClickedListener {
        void onClicked();
    }
}
