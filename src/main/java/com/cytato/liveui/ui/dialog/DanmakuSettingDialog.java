/*
 * Centered dialog for danmaku display settings: three position choices, three text sizes and a
 * transparency percentage, each reported to a Callback as the user changes it. The three current
 * values are held in int fields seeded by newInstance. Each click updates one field, repaints that
 * group through changePositionValueView or changeStyleValueView, then notifies the callback.
 * onCreateView binds the views and makes the window background transparent. It also shows the
 * starting transparency, attaches a seek-bar listener that holds the value at 30 or above and
 * reports it when a drag ends, and paints the highlights of both groups. A reset action restores
 * text size 20, position 0 and transparency 100, then reports all three.
 */
package com.cytato.liveui.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.base.BaseDialogFragment;

public class DanmakuSettingDialog extends BaseDialogFragment {

    public static final String TAG = DanmakuSettingDialog.class.getSimpleName();


    private View rootView;
    @BindView(R2.id.rl_danmaku_style_big)
    RelativeLayout mRlDanmakuStyleBig;
    @BindView(R2.id.rl_danmaku_style_middle)
    RelativeLayout mRlDanmakuStyleMiddle;
    @BindView(R2.id.rl_danmaku_style_small)
    RelativeLayout mRlDanmakuStyleSmall;
    @BindView(R2.id.tv_danmaku_style_big)
    TextView mTvDanmakuStyleBig;
    @BindView(R2.id.tv_danmaku_style_middle)
    TextView mTvDanmakuStyleMiddle;
    @BindView(R2.id.tv_danmaku_style_small)
    TextView mTvDanmakuStyleSmall;
    @BindView(R2.id.space_style_left)
    View mSpaceStyleLeft;
    @BindView(R2.id.space_style_right)
    View mSpaceStyleRight;
    @BindView(R2.id.rl_danmaku_top)
    RelativeLayout mRlDanmakuTop;
    @BindView(R2.id.rl_danmaku_half)
    RelativeLayout mRlDanmakuHalf;
    @BindView(R2.id.rl_danmaku_full)
    RelativeLayout mRlDanmakuFull;
    @BindView(R2.id.iv_danmaku_top)
    ImageView mIvDanmakuTop;
    @BindView(R2.id.iv_danmaku_half)
    ImageView mIvDanmakuHalf;
    @BindView(R2.id.iv_danmaku_full)
    ImageView mIvDanmakuFull;
    @BindView(R2.id.tv_danmaku_top)
    TextView mTvDanmakuTop;
    @BindView(R2.id.tv_danmaku_half)
    TextView mTvDanmakuHalf;
    @BindView(R2.id.tv_danmaku_full)
    TextView mTvDanmakuFull;
    @BindView(R2.id.space_position_left)
    View mSpacePositionLeft;
    @BindView(R2.id.space_position_right)
    View mSpacePositionRight;
    @BindView(R2.id.progress_transparency)
    SeekBar mTransparencyProgress;
    @BindView(R2.id.tv_transparency)
    TextView mTvTransparency;
    /**
     * Final and set by the private constructor; it is null when the system re-creates the dialog,
     * so every listener checks it before calling.
     */
    private final Callback callback;

    /**
     * Percentage shown in the label; a drag holds it at 30 or more, and reset sets it to 100.
     */
    private int mTransparency;  //透明度
    /**
     * 0 is top, 1 is half, and any other value is full screen, as read by changePositionValueView.
     */
    private int mDanmakuPosition; //弹幕位置
    /**
     * Compared with 16 and 20 in changeStyleValueView; clicks set 16, 20 or 24, and any value
     * other than 16 or 20 highlights the big choice.
     */
    private int mDanmakuTextSize;//弹幕样式

    /**
     * The three values are kept only in fields, not in the fragment's arguments.
     */
    public static DanmakuSettingDialog newInstance(int transparency, int danmakuPosition, int danmakuTextSize, Callback callback) {
        return new DanmakuSettingDialog(transparency, danmakuPosition, danmakuTextSize, callback);
    }

    /**
     * Private so callers create instances through newInstance with all three current values.
     */
    private DanmakuSettingDialog(int transparency, int danmakuPosition, int danmakuTextSize, Callback callback) {
        this.callback = callback;

        this.mTransparency = transparency;
        this.mDanmakuPosition = danmakuPosition;
        this.mDanmakuTextSize = danmakuTextSize;
    }

    /**
     * Used when the system re-creates the fragment; all three values then start at 0, which shows
     * position top and the big-size highlight.
     */
    public DanmakuSettingDialog() {
        this.callback = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // CENTER_HORIZONTAL combined with CENTER centers the dialog both ways, and WRAP_CONTENT
        // sizes it to its layout.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.liveui_dialog_danmaku_setting, container, false);
        ButterKnife.bind(this, rootView);

        //透明背景
        getDialog().getWindow
                ().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The progress is set before the listener is attached, so showing the starting value never
        // reaches the callback.
        mTransparencyProgress.setProgress(mTransparency);
        mTvTransparency.setText(mTransparency + "%");
        mTransparencyProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: dragging to 12 sets mTransparency to 30 and moves the bar back to 30;
                // that setProgress fires this method again with 30, which takes the else branch
                // and stops.
                if (progress < 30) {
                    mTransparency = 30;
                    mTransparencyProgress.setProgress(mTransparency);
                } else {
                    mTransparency = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The label and callback update only when a drag ends, so each drag reports one
                // final value rather than every step.
                mTvTransparency.setText(mTransparency + "%");
                if (callback != null)
                    callback.onTransparencySelected(DanmakuSettingDialog.this, mTransparency);
            }
        });

        // Paints both groups from the seeded values, so the starting choices are highlighted
        // before any click.
        changePositionValueView();
        changeStyleValueView();

        return rootView;
    }

    /**
     * 切换弹幕位置高亮
     */
    private void changePositionValueView() {
        // One branch per choice: the chosen segment gets its pressed background, its pressed icon
        // and the highlight text colour, and the other two get normal ones. Each divider takes one
        // colour when it borders the chosen segment and another when it does not; with position 1,
        // both dividers border the middle segment and share a colour.
        if (mDanmakuPosition == 0) {
            //顶部
            mRlDanmakuTop.setBackgroundResource(R.drawable.liveui_bg_left_pressed);
            mRlDanmakuHalf.setBackgroundResource(R.drawable.liveui_bg_middle_normal);
            mRlDanmakuFull.setBackgroundResource(R.drawable.liveui_bg_right_normal);

            mIvDanmakuTop.setImageResource(R.drawable.liveui_danmaku_position_top_pressed);
            mIvDanmakuHalf.setImageResource(R.drawable.liveui_danmaku_position_half_normal);
            mIvDanmakuFull.setImageResource(R.drawable.liveui_danmaku_position_full_normal);

            mTvDanmakuTop.setTextColor(Color.parseColor("#FFFFFF"));
            mTvDanmakuHalf.setTextColor(Color.parseColor("#E0E1EC"));
            mTvDanmakuFull.setTextColor(Color.parseColor("#E0E1EC"));

            mSpacePositionLeft.setBackgroundColor(Color.parseColor("#53586E"));
            mSpacePositionRight.setBackgroundColor(Color.parseColor("#454961"));

        } else if (mDanmakuPosition == 1) {
            //中间
            mRlDanmakuTop.setBackgroundResource(R.drawable.liveui_bg_left_normal);
            mRlDanmakuHalf.setBackgroundResource(R.drawable.liveui_bg_middle_pressed);
            mRlDanmakuFull.setBackgroundResource(R.drawable.liveui_bg_right_normal);

            mIvDanmakuTop.setImageResource(R.drawable.liveui_danmaku_position_top_normal);
            mIvDanmakuHalf.setImageResource(R.drawable.liveui_danmaku_position_half_pressed);
            mIvDanmakuFull.setImageResource(R.drawable.liveui_danmaku_position_full_normal);

            mTvDanmakuTop.setTextColor(Color.parseColor("#E0E1EC"));
            mTvDanmakuHalf.setTextColor(Color.parseColor("#FFFFFF"));
            mTvDanmakuFull.setTextColor(Color.parseColor("#E0E1EC"));

            mSpacePositionLeft.setBackgroundColor(Color.parseColor("#53586E"));
            mSpacePositionRight.setBackgroundColor(Color.parseColor("#53586E"));

        } else {
            //全屏
            mRlDanmakuTop.setBackgroundResource(R.drawable.liveui_bg_left_normal);
            mRlDanmakuHalf.setBackgroundResource(R.drawable.liveui_bg_middle_normal);
            mRlDanmakuFull.setBackgroundResource(R.drawable.liveui_bg_right_pressed);

            mIvDanmakuTop.setImageResource(R.drawable.liveui_danmaku_position_top_normal);
            mIvDanmakuHalf.setImageResource(R.drawable.liveui_danmaku_position_half_normal);
            mIvDanmakuFull.setImageResource(R.drawable.liveui_danmaku_position_full_pressed);

            mTvDanmakuTop.setTextColor(Color.parseColor("#E0E1EC"));
            mTvDanmakuHalf.setTextColor(Color.parseColor("#E0E1EC"));
            mTvDanmakuFull.setTextColor(Color.parseColor("#FFFFFF"));

            mSpacePositionLeft.setBackgroundColor(Color.parseColor("#454961"));
            mSpacePositionRight.setBackgroundColor(Color.parseColor("#53586E"));
        }
    }

    /**
     * 切换弹幕样式高亮
     */
    private void changeStyleValueView() {
        // Same scheme as the position group, with small on the left and big on the right; 16 picks
        // small, 20 picks middle, and anything else falls through to big.
        if (mDanmakuTextSize == 16) {
            //小字体
            mRlDanmakuStyleSmall.setBackgroundResource(R.drawable.liveui_bg_left_pressed);
            mRlDanmakuStyleMiddle.setBackgroundResource(R.drawable.liveui_bg_middle_normal);
            mRlDanmakuStyleBig.setBackgroundResource(R.drawable.liveui_bg_right_normal);

            mTvDanmakuStyleSmall.setTextColor(Color.parseColor("#FFFFFF"));
            mTvDanmakuStyleMiddle.setTextColor(Color.parseColor("#E0E1EC"));
            mTvDanmakuStyleBig.setTextColor(Color.parseColor("#E0E1EC"));

            mSpaceStyleLeft.setBackgroundColor(Color.parseColor("#53586E"));
            mSpaceStyleRight.setBackgroundColor(Color.parseColor("#454961"));

        } else if (mDanmakuTextSize == 20) {
            //中等字体
            mRlDanmakuStyleSmall.setBackgroundResource(R.drawable.liveui_bg_left_normal);
            mRlDanmakuStyleMiddle.setBackgroundResource(R.drawable.liveui_bg_middle_pressed);
            mRlDanmakuStyleBig.setBackgroundResource(R.drawable.liveui_bg_right_normal);

            mTvDanmakuStyleSmall.setTextColor(Color.parseColor("#E0E1EC"));
            mTvDanmakuStyleMiddle.setTextColor(Color.parseColor("#FFFFFF"));
            mTvDanmakuStyleBig.setTextColor(Color.parseColor("#E0E1EC"));

            mSpaceStyleLeft.setBackgroundColor(Color.parseColor("#53586E"));
            mSpaceStyleRight.setBackgroundColor(Color.parseColor("#53586E"));

        } else {
            //大字体
            mRlDanmakuStyleSmall.setBackgroundResource(R.drawable.liveui_bg_left_normal);
            mRlDanmakuStyleMiddle.setBackgroundResource(R.drawable.liveui_bg_middle_normal);
            mRlDanmakuStyleBig.setBackgroundResource(R.drawable.liveui_bg_right_pressed);

            mTvDanmakuStyleSmall.setTextColor(Color.parseColor("#E0E1EC"));
            mTvDanmakuStyleMiddle.setTextColor(Color.parseColor("#E0E1EC"));
            mTvDanmakuStyleBig.setTextColor(Color.parseColor("#FFFFFF"));

            mSpaceStyleLeft.setBackgroundColor(Color.parseColor("#454961"));
            mSpaceStyleRight.setBackgroundColor(Color.parseColor("#53586E"));
        }
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog receives its content, so the title is
        // removed right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @OnClick(R2.id.iv_close)
    public void onIvCloseClicked() {
        // dismissAllowingStateLoss closes the dialog even after the host's state has been saved,
        // where plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.rl_danmaku_full)
    public void onDanmakuFullClicked() {
        // Position callbacks carry no value, so the receiver tells the choices apart by which
        // method is called; 2 is the full-screen value.
        mDanmakuPosition = 2;
        changePositionValueView();
        if (callback != null)
            callback.onFullScreenSelected(this);
    }

    @OnClick(R2.id.rl_danmaku_half)
    public void onDanmakuHalfClicked() {
        mDanmakuPosition = 1;
        changePositionValueView();
        if (callback != null)
            callback.onHalfScreenSelected(this);
    }

    @OnClick(R2.id.rl_danmaku_top)
    public void onDanmakuTopClicked() {
        mDanmakuPosition = 0;
        changePositionValueView();
        if (callback != null)
            callback.onTopScreenSelected(this);
    }

    @OnClick(R2.id.rl_danmaku_style_big)
    public void onDanmakuStyleBigClicked() {
        // changeStyleValueView does not match 24, so it reaches the big branch.
        mDanmakuTextSize = 24;
        changeStyleValueView();
        if (callback != null)
            callback.onBigStyleSelected(this);
    }

    @OnClick(R2.id.rl_danmaku_style_middle)
    public void onDanmakuStyleMiddleClicked() {
        mDanmakuTextSize = 20;
        changeStyleValueView();
        if (callback != null)
            callback.onMiddleStyleSelected(this);
    }

    @OnClick(R2.id.rl_danmaku_style_small)
    public void onDanmakuStyleSmallClicked() {
        mDanmakuTextSize = 16;
        changeStyleValueView();
        if (callback != null)
            callback.onSmallStyleSelected(this);
    }

    @OnClick(R2.id.tv_danmaku_style_reset)
    public void onDanmakuStyleReset() {
        // Reset order is text size 20, position 0, then transparency 100. setProgress(100) runs
        // onProgressChanged, which stores 100 again, but the drag-end callback never fires, so
        // onTransparencySelected is called explicitly below.
        mDanmakuTextSize = 20;
        changeStyleValueView();
        mDanmakuPosition = 0;
        changePositionValueView();
        mTransparency = 100;
        mTransparencyProgress.setProgress(mTransparency);
        mTvTransparency.setText(mTransparency + "%");

        // The three callbacks fire in style, position, transparency order, and only when a
        // callback is set.
        if (callback != null) {
            callback.onMiddleStyleSelected(this);
            callback.onTopScreenSelected(this);
            callback.onTransparencySelected(this, mTransparency);
        }
    }

    /**
     * Every method receives this dialog; onTransparencySelected also receives the percentage,
     * which is at least 30 after a drag and 100 after a reset.
     */
    public interface Callback {

        void onFullScreenSelected(DialogFragment dialog);

        void onHalfScreenSelected(DialogFragment dialog);

        void onTopScreenSelected(DialogFragment dialog);

        void onBigStyleSelected(DialogFragment dialog);

        void onMiddleStyleSelected(DialogFragment dialog);

        void onSmallStyleSelected(DialogFragment dialog);

        void onTransparencySelected(DialogFragment dialog, int value);
    }
}
