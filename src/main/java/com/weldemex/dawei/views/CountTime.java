package com.weldemex.dawei.views;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: while it runs the view is disabled and shows the seconds
 * left; at the end it is enabled again with the text it had when the countdown was made.
 */
public class CountTime extends CountDownTimer {

    private final TextView mView;
    private final CharSequence mText;

    public CountTime(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        mView = view;
        // The text is captured here, so text set later is replaced when the countdown ends.
        mText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so enabling the view elsewhere mid-countdown lasts only until the
        // next tick.
        mView.setEnabled(false);
        // Rounded up, so a 60 s countdown starts at "60s" and never shows "0s".
        mView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mView.setText(mText);
        mView.setEnabled(true);
    }
}
