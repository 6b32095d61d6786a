/*
 * Sizes a small video frame, once the view has been posted, to one sixth of the screen's long side
 * at a 16:9 ratio, and records that size for callers. It also finds its teacher or student video
 * child and toggles a highlight child by id.
 */
package com.cytato.liveui.smallclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cytato.commonutils.Utils;
import com.cytato.liveui.R;

/**
 * 小窗口
 */
public class VideoWindow extends FrameLayout {

    private int standardWidth;

    private int standardHeight;

    private boolean shouldSetSize = true;

    /**
     * Starts as an empty string, not null, until setUserId is called.
     */
    private String userId = "";

    public VideoWindow(Context context) {
        this(context, null);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public VideoWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Deferred with post so the size is set once the view is attached and has layout params;
        // setShouldSetSize must be called before then to take effect.
        post(() -> setSize());
    }

    private void setSize() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Uses the longer side so the result is the same in portrait and landscape. Example:
            // with a 1920 px long side and 1dp equal to 3 px, the width is (1920 - 3) / 6 = 319
            // and the height is 319 * 9 / 16 = 179.
            int width = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
            width = width - Utils.dp2px(getContext(), 1);
            width /= 6;
            int height = width * 9 / 16;
            if (shouldSetSize) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    params.width = width;
                    params.height = height;
                    setLayoutParams(params);
                }
            }
            // Recorded even when shouldSetSize is false; both values stay 0 until this runs, or
            // for good if no WindowManager is found.
            standardWidth = width;
            standardHeight = height;
        }
    }

    public FrameLayout getStudentVideoView() {
        return findViewById(R.id.student_video);
    }

    public FrameLayout getTeacherVideoView() {
        return findViewById(R.id.teacher_video);
    }

    public int getStandardWidth() {
        return standardWidth;
    }

    public int getStatndardHeight() {
        return standardHeight;
    }

    public void setShouldSetSize(boolean shouldSetSize) {
        this.shouldSetSize = shouldSetSize;
    }

    /**
     * Needs a child with id frontView; true shows it and false removes it from layout.
     */
    public void setHighLight(boolean highLight) {
        findViewById(R.id.frontView).setVisibility(highLight ? View.VISIBLE : View.GONE);
    }
}
