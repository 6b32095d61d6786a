/*
 * Lays out five star ImageViews built in code, each drawn as a coloured ShapeDrawable. setStar()
 * clamps the rating and recolours every star, and a tap on a star goes through setStar() and then
 * to the listener.
 */
package com.weldemex.dawei.views;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. Tapping a star sets the rating to its number (1 to 5) and tells the
 * listener, unless the bar was made not clickable.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final ImageView[] mStars = new ImageView[STAR_COUNT];
    private float mRating;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Taps check this flag when they happen, so calling setClickable(false) later makes the
        // bar display-only.
        setClickable(true);
        int size = dp(22);
        int gap = dp(4);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            // Copied into a final local so each lambda keeps its own star number, 1 for the first.
            final int rating = i + 1;
            star.setOnClickListener(v -> {
                if (isClickable()) {
                    setStar(rating);
                    if (mListener != null) {
                        mListener.onRatingChange(rating);
                    }
                }
            });
            addView(star, lp);
            mStars[i] = star;
        }
        setStar(0);
    }

    /** Shows the rating; a star is lit when the rating reaches at least half of it. */
    public void setStar(float rating) {
        // Clamped to 0 to 5, so setStar(7) stores 5 and setStar(-1) stores 0.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        for (int i = 0; i < STAR_COUNT; i++) {
            // Star i (from 0) lights when i + 0.5 is at most the rating, so 2.5 lights three stars
            // and 2.4 lights two.
            mStars[i].setImageDrawable(star(i + 0.5f <= mRating ? COLOR_ON : COLOR_OFF));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    private ShapeDrawable star(int color) {
        Path path = new Path();
        // Five outer and five inner points around the centre of a 100 x 100 box.
        for (int i = 0; i < 10; i++) {
            // Even points lie on radius 50 and odd ones on radius 20, alternating tip and notch.
            double r = i % 2 == 0 ? 50 : 20;
            // Steps of 36 degrees starting at -90, so the first tip points straight up.
            double a = Math.PI / 5 * i - Math.PI / 2;
            float x = (float) (50 + r * Math.cos(a));
            float y = (float) (52 + r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        // PathShape scales the 100 x 100 path to the drawable's bounds, here 22 dp square.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(dp(22));
        drawable.setIntrinsicHeight(dp(22));
        return drawable;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 22 dp at density 2.75 is 60.5 and becomes 61.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
