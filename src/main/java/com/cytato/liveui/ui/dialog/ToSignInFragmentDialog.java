package com.cytato.liveui.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cytato.commonutils.PlayerManagerUtil;
import com.cytato.liveui.R;
import com.cytato.liveui.base.BaseDialogFragment;

/**
 * The teacher's roll call ("答到"): a countdown and a sign-in button. The room's answer closes the
 * dialog; when the countdown runs out it reports onTimeOut and closes itself.
 */
public class ToSignInFragmentDialog extends BaseDialogFragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SignInInterface signInInterface;
    private int secondsLeft;
    private TextView tvCountDown;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            showCountDown();
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            } else {
                if (signInInterface != null) {
                    signInInterface.onTimeOut();
                }
                dismissAllowingStateLoss();
            }
        }
    };

    public void setSignInInterface(SignInInterface signInInterface) {
        this.signInInterface = signInInterface;
    }

    /**
     * Restarts the countdown at time seconds; 0 or less shows no countdown.
     */
    public void updateData(int time) {
        secondsLeft = time;
        handler.removeCallbacks(tick);
        showCountDown();
        if (time > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        View view = inflater.inflate(R.layout.liveui_fragment_to_sign_in_dialog, container);
        tvCountDown = view.findViewById(R.id.tv_count_down);
        view.findViewById(R.id.btn_sign_in).setOnClickListener(v -> {
            if (signInInterface != null) {
                signInInterface.onClickSignIn();
            }
        });
        showCountDown();
        PlayerManagerUtil.getInstance(getContext()).play(R.raw.liveui_to_sign_in_sound, false, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(tick);
        tvCountDown = null;
        super.onDestroyView();
    }

    private void showCountDown() {
        if (tvCountDown != null) {
            tvCountDown.setText(secondsLeft > 0 ? secondsLeft + "s" : "");
        }
    }

    public interface SignInInterface {
        /**
         * The student pressed sign in.
         */
        void onClickSignIn();

        /**
         * The countdown ran out without a sign-in.
         */
        void onTimeOut();
    }
}
