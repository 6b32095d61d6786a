/* Stand-in for ExoPlayer 2's AspectRatioFrameLayout (not served on Maven Central): a FrameLayout
 * that resizes itself to the aspect ratio of the video it holds, as its resize mode says. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AspectRatioFrameLayout extends FrameLayout {

    /** Fits the ratio inside the space given, shrinking width or height. */
    public static final int RESIZE_MODE_FIT = 0;
    /** Keeps the width and sets the height from the ratio. */
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    /** Keeps the height and sets the width from the ratio. */
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    /** Fills the space given, ignoring the ratio. */
    public static final int RESIZE_MODE_FILL = 3;
    /** Covers the space given, growing width or height past it. */
    public static final int RESIZE_MODE_ZOOM = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RESIZE_MODE_FIT, RESIZE_MODE_FIXED_WIDTH, RESIZE_MODE_FIXED_HEIGHT, RESIZE_MODE_FILL,
            RESIZE_MODE_ZOOM})
    public @interface ResizeMode {
    }

    private float videoAspectRatio;
    private int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets width / height of the content; 0 or less lays out as a plain FrameLayout. */
    public void setAspectRatio(float widthHeightRatio) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setResizeMode(@ResizeMode int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoAspectRatio <= 0 || resizeMode == RESIZE_MODE_FILL || width == 0 || height == 0) {
            return;
        }
        // Resizes even for a one-percent ratio difference, which ExoPlayer's layout leaves as
        // measured.
        float viewRatio = (float) width / height;
        boolean wider = videoAspectRatio > viewRatio;
        switch (resizeMode) {
            case RESIZE_MODE_FIXED_WIDTH:
                height = Math.round(width / videoAspectRatio);
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                width = Math.round(height * videoAspectRatio);
                break;
            case RESIZE_MODE_ZOOM:
                if (wider) {
                    width = Math.round(height * videoAspectRatio);
                } else {
                    height = Math.round(width / videoAspectRatio);
                }
                break;
            default:
                if (wider) {
                    height = Math.round(width / videoAspectRatio);
                } else {
                    width = Math.round(height * videoAspectRatio);
                }
                break;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
