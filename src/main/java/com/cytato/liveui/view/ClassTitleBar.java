package com.cytato.liveui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.R;

import java.util.Locale;

/**
 * Title bar of the live classrooms: back, class state and title, the time since the class began,
 * network quality, and the refresh, help and settings buttons. It hides itself 5 s after it is
 * shown.
 */
public class ClassTitleBar extends ConstraintLayout {

    private static final long AUTO_HIDE_MS = 5 * 1000;

    private TextView tvClassTitle;
    private TextView tvClassTime;
    private ImageView ivNetwork;
    private View ivHelp;
    private View ivMore;

    private WcrClassJoinInfo joinInfo;
    private Listener listener;
    private long classStartMillis;
    private boolean timerRunning;

    private final Runnable hideRunnable = () -> {
        setVisibility(GONE);
        if (listener != null) {
            listener.onTitleShowHidden(false);
        }
    };

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long seconds = Math.max(0, (System.currentTimeMillis() - classStartMillis) / 1000);
            tvClassTime.setText(String.format(Locale.US, "%02d:%02d:%02d",
                    seconds / 3600, seconds / 60 % 60, seconds % 60));
            // A hidden bar stops counting; showing it again restarts the count.
            if (getVisibility() == VISIBLE) {
                postDelayed(this, 1000);
            }
        }
    };

    public ClassTitleBar(Context context) {
        super(context);
        init();
    }

    public ClassTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClassTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.liveui_class_title_layout, this);
        tvClassTitle = findViewById(R.id.tv_class_title);
        tvClassTime = findViewById(R.id.tv_class_time);
        ivNetwork = findViewById(R.id.iv_network);
        ivHelp = findViewById(R.id.iv_helpview);
        ivMore = findViewById(R.id.iv_more);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick(v);
            }
        });
        findViewById(R.id.iv_refresh).setOnClickListener(v -> {
            if (listener != null) {
                listener.onRefresh();
            }
        });
        ivHelp.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHelp();
            }
            // The large class gives the bar no onHelp: its help (设置 → 遇到问题) is this drawer's.
            View largeClassHelp = getRootView().findViewById(R.id.layout_help_fl);
            if (largeClassHelp instanceof HelpView) {
                ((HelpView) largeClassHelp).helpClick();
            }
        });
        findViewById(R.id.iv_setting).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSettingClick(v);
            }
        });
    }

    /**
     * Shows the class; help is offered only to a user with a token. A class already under way
     * counts its time from the actual start the server gave, when that is a timestamp.
     */
    public void setJoinInfo(WcrClassJoinInfo joinInfo) {
        this.joinInfo = joinInfo;
        ivHelp.setVisibility(TextUtils.isEmpty(joinInfo.getUser().getUserToken()) ? GONE : VISIBLE);
        ClassStatus status = joinInfo.getClassInfo().getClassState();
        updateClassTitle(status);
        if (status == ClassStatus.CLASS_ONGOING) {
            try {
                startTimer(Long.parseLong(joinInfo.getClassInfo().getActualStartClassTime()));
            } catch (NumberFormatException e) {
                // no usable start time: the timer starts with the class start message
            }
        }
        postDelayed(hideRunnable, AUTO_HIDE_MS);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Toggles the bar; a shown bar hides itself again after 5 s. The listener hears the new state.
     */
    public void handleTitleVisible() {
        removeCallbacks(hideRunnable);
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (listener != null) {
                listener.onTitleShowHidden(false);
            }
        } else {
            setVisibility(VISIBLE);
            postDelayed(hideRunnable, AUTO_HIDE_MS);
            if (timerRunning) {
                removeCallbacks(tickRunnable);
                post(tickRunnable);
            }
            if (listener != null) {
                listener.onTitleShowHidden(true);
            }
        }
    }

    /**
     * Quality from the stream engines: 0 excellent, 1 good, 2 poor, anything higher bad.
     */
    public void changeNetworkState(int quality) {
        int icon;
        if (quality <= 0) {
            icon = R.drawable.liveui_wifi_strong;
        } else if (quality == 1) {
            icon = R.drawable.liveui_wifi_good;
        } else {
            icon = R.drawable.liveui_wifi_weak;
        }
        ivNetwork.setImageResource(icon);
    }

    /**
     * Marks the settings button as holding more options (the camera switch).
     */
    public void setMoreVisibility(boolean visible) {
        ivMore.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Counts the class time from startTime, in milliseconds (seconds are taken too).
     */
    public void startTimer(long startTime) {
        classStartMillis = startTime < 100000000000L ? startTime * 1000 : startTime;
        timerRunning = true;
        removeCallbacks(tickRunnable);
        post(tickRunnable);
    }

    /**
     * Stops the count; the time reached stays shown.
     */
    public void stopTimer() {
        timerRunning = false;
        removeCallbacks(tickRunnable);
    }

    /**
     * Any status other than the three listed is shown as not started.
     */
    public void updateClassTitle(ClassStatus classStatus) {
        String state;
        if (classStatus == ClassStatus.CLASS_ONGOING) {
            state = "上课中";
        } else if (classStatus == ClassStatus.CLASS_OVER) {
            state = "已下课";
        } else if (classStatus == ClassStatus.CLASS_EXPIRE) {
            state = "课程过期";
        } else {
            state = "未上课";
        }
        String title = joinInfo != null ? joinInfo.getClassInfo().getClassTitle() : null;
        tvClassTitle.setText(TextUtils.isEmpty(title) ? state : String.format("%s | %s", state, title));
    }

    /**
     * Stops the timer and the auto-hide and drops the listener, for the activity's destroy.
     */
    public void unInit() {
        stopTimer();
        removeCallbacks(hideRunnable);
        listener = null;
    }

    public interface Listener {
        void onBackClick(View view);

        void onRefresh();

        void onHelp();

        void onSettingClick(View view);

        void onTitleShowHidden(boolean isVisible);
    }

    /**
     * A no-op listener, so callers override only the callbacks they need.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onBackClick(View view) {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onHelp() {
        }

        @Override
        public void onSettingClick(View view) {
        }

        @Override
        public void onTitleShowHidden(boolean isVisible) {
        }
    }
}
