/*
 * A quick-answer button. On "start" it counts down 3, 2, 1 at one-second steps, then turns into a
 * clickable button with a new background for 15 seconds before hiding. On "result" it shows a
 * toast: no participant, the local user won, or another named user won. It reports only a local
 * win. "close" stops every timer. All timing runs on one Handler, and reset clears it.
 */
package com.cytato.liveui.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.Reporter;
import com.cytato.liveui.R;

/**
 * 抢答View
 */
public class ResponderView extends AppCompatTextView {

    private WcrClassJoinInfo mJoinInfo;
    private Handler mHandler = new Handler();
    /**
     * Countdown value shown on the button; reset restores 3.
     */
    private int num = 3;
    private Runnable updateView = new Runnable() {
        @Override
        public void run() {
            if (num >= 1) {
                // Post-decrement: the first run shows 3 and leaves 2, so "3", "2" and "1" each
                // last one second before the button appears.
                setText(String.valueOf(num--));
                mHandler.postDelayed(updateView, 1000);
            } else {
                setText("");
                setBackground(getResources().getDrawable(R.drawable.liveui_response));
                setClickable(true);
                //抢答按钮停留15秒后隐藏
                mHandler.postDelayed(() -> {
                    setVisibility(View.GONE);
                    reset();
                }, 15000);
            }
        }
    };

    public ResponderView(Context context) {
        super(context);
    }

    public ResponderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResponderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setJoinInfo(WcrClassJoinInfo joinInfo) {
        this.mJoinInfo = joinInfo;
    }

    public void processResponderCmd(String mode, String userId, String userName) {
        // Mode strings other than the three listed are ignored.
        switch (mode) {
            case "close":
                reset();
                break;

            case "start":
                setText(String.valueOf(num));
                setClickable(false);
                setBackground(getResources().getDrawable(R.drawable.liveui_response_num));
                // Posted without delay, so the first tick runs right away.
                mHandler.post(updateView);
                setVisibility(View.VISIBLE);
                bringToFront();
                break;

            case "result":
                // Stops any countdown or pending hide before the outcome is shown.
                reset();
                // No winner id, or no join info to compare against, is treated as nobody
                // answering.
                if (TextUtils.isEmpty(userId) || mJoinInfo == null) {
                    Toast.makeText(getContext(), "啊哦，无人参与抢答!", Toast.LENGTH_SHORT).show();
                } else {
                    if (userId.equals(mJoinInfo.getUser().getUserId())) {
                        Toast.makeText(getContext(), "恭喜你抢答成功!", Toast.LENGTH_SHORT).show();
                        // Only a win by the local user is reported.
                        Reporter.getInstance().reportResponder(getContext());
                    } else {
                        Toast.makeText(getContext(), "恭喜" + userName +  "同学抢答成功!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void reset() {
        num = 3;
        setClickable(false);
        // Passing null removes every queued runnable on this Handler, including the 15 second
        // hide.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy(){
        if(mHandler != null){
            // Clears all pending countdown and hide steps when the view is torn down.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
