/*
 * A title bar for class playback that shows the class status and title, the scheduled time range
 * and back and help buttons. init inflates the layout and binds the child views. setJoinInfo fills
 * in the texts and starts a 5 second auto-hide. handleTitleVisible toggles visibility, cancelling
 * or restarting that timer. The listener receives the two button clicks and each visibility
 * change. setJoinInfo must run before updateClassTitle, because the title reads joinInfo.
 */
package com.cytato.liveui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 标题bar内容展示
 */
public class PlayBackClassTitleBar extends ConstraintLayout {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R2.id.tv_class_title)
    TextView tvClassTitle;
    @BindView(R2.id.iv_helpview)
    ImageView ivHelpview;

    private WcrClassJoinInfo joinInfo;
    private Listener listener;

    /**
     * One shared instance, so that removeCallbacks can cancel exactly the hide that postDelayed
     * queued.
     */
    private GoneRunnable mRunnable = new GoneRunnable();

    public PlayBackClassTitleBar(Context context) {
        super(context);
        init();
    }

    public PlayBackClassTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayBackClassTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.liveui_video_playback_title_layout, this);

        // Binding must follow the inflate so the annotated ids are found among the inflated
        // children.
        ButterKnife.bind(this);
    }

    public void setJoinInfo(WcrClassJoinInfo joinInfo) {
        this.joinInfo = joinInfo;
        // The help icon appears only when the user has a non-empty token.
        if (TextUtils.isEmpty(joinInfo.getUser().getUserToken())) {
            ivHelpview.setVisibility(View.GONE);
        } else {
            ivHelpview.setVisibility(View.VISIBLE);
        }

        ClassStatus classStatus = joinInfo.getClassInfo().getClassState();
        String schedualStartTime = joinInfo.getClassInfo().getSchedualStartTime();
        String schedualEndTime = joinInfo.getClassInfo().getSchedualEndTime();

        // title
        updateClassTitle(classStatus);

        try {
            // The schedule strings must match this pattern; the start is shown as month.day
            // hour:minute and the end as hour:minute, joined by a hyphen.
            SimpleDateFormat dateComplete = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat dateShort = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

            Date startDate = dateComplete.parse(schedualStartTime);
            Date endDate = dateComplete.parse(schedualEndTime);
            String startTime = dateShort.format(startDate);
            String endTime = timeFormat.format(endDate);
            tvClassTime.setText(String.format("%s-%s", startTime, endTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the auto-hide after the bar is filled in.
        postDelayed(mRunnable, 5 * 1000);
    }

    public void handleTitleVisible() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            // Cancels any pending auto-hide, so it cannot fire a second hidden callback later.
            removeCallbacks(mRunnable);
            if (listener != null) {
                listener.onTitleShowHidden(false);
            }
        } else {
            setVisibility(VISIBLE);
            // Each time the bar is shown, the 5 second hide starts over.
            postDelayed(mRunnable, 5 * 1000);
            if (listener != null) {
                listener.onTitleShowHidden(true);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R2.id.iv_helpview)
    void onHelp(View view) {
        if (listener != null) {
            listener.onHelpClick(view);
        }
    }

    @OnClick(R2.id.iv_back)
    void onBackClick(View view) {
        if (listener != null) {
            listener.onBackClick(view);
        }
    }

    /**
     * Statuses not listed here, including a class not yet started, fall to the default label.
     */
    public void updateClassTitle(ClassStatus classStatus) {
        String classStat;
        switch (classStatus) {
            case CLASS_ONGOING:
                classStat = "上课中";
                break;

            case CLASS_OVER:
                classStat = "已下课";
                break;

            case CLASS_EXPIRE:
                classStat = "课程过期";
                break;

            default:
                classStat = "未上课";
                break;
        }

        // Reads joinInfo, so setJoinInfo must have run first.
        tvClassTitle.setText(String.format("%s | %s", classStat, joinInfo.getClassInfo().getClassTitle()));
    }

    /**
     * 启用或者关闭TouchView的事件响应
     */
    public void setParentInterceptTouch(boolean disable) {
        ((CustomConstraintLayout) getParent()).setInterceptTouch(disable);
    }

    /**
     * Callbacks for the two buttons and for every show or hide, whether manual or automatic.
     */
    public interface Listener {
        void onHelpClick(View view);

        void onTitleShowHidden(boolean isVisible);

        void onBackClick(View view);
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onHelpClick(View view) {
        }

        @Override
        public void onTitleShowHidden(boolean isVisible) {
        }

        @Override
        public void onBackClick(View view) {

        }
    }

    /**
     * Hides the bar and reports it exactly as a manual hide would.
     */
    private class GoneRunnable implements Runnable {
        @Override
        public void run() {
            setVisibility(GONE);
            if (listener != null) {
                listener.onTitleShowHidden(false);
            }
        }
    }
}
