package com.weldemex.dawei.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops the clicks coming within 1 s of the last one it passed on.
 */
public abstract class OnRepeatClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 1000;
    private long lastClickTime = -1;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // -1 means no click yet, so the first click always passes. elapsedRealtime keeps counting
        // through sleep and is not moved by wall-clock changes.
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY) {
            return;
        }
        lastClickTime = now;
        onClickListener(v);
    }

    public abstract void onClickListener(View v);
}
