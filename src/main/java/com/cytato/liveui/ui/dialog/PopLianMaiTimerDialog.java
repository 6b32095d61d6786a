/*
 * Shows an OK/Cancel confirmation dialog whose cancel button counts down seconds in its label.
 * Callers set the texts, listener, cancelability and starting count before showing it.
 * onCreateView reads these once, fills the ok/cancel layout and starts the countdown runnable on a
 * Handler created in that call. Either button disables itself, reports the choice to the listener
 * and dismisses, and dismissing removes any pending countdown step.
 */
package com.cytato.liveui.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cytato.liveui.R;
import com.cytato.liveui.base.BaseDialogFragment;

public class PopLianMaiTimerDialog extends BaseDialogFragment {
    private String mHintText = "";
    private boolean mCancelable = true;
    private String mOkTitle;
    private String mCancelTitle;

    private OnOkCancelSelResultListener mCallBack;
    private Button cancelbutton;
    /**
     * Seconds left on the countdown. The runnable decrements it, so a single countdown uses it up.
     */
    private int time = 0;
    private Handler mHandler;
    /**
     * Each run writes the label, decrements time and posts itself again one second later while
     * time is positive. With setCountTime(3), the label reads the cancel title followed by "(3s)",
     * "(2s)" and "(1s)", one second apart. The fourth run finds zero and stops posting.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                cancelbutton.setText(mCancelTitle+"("+time+"s)");
                time--;
                mHandler.postDelayed(mRunnable, 1000);
            } else {
                if (mHandler != null) {
                    mHandler.removeCallbacks(this);

                }

            }
        }

    };

    public interface OnOkCancelSelResultListener {
        /**
         * @param isConfirm 是否取 确认 按钮
         */
        void onOkCancelSelect(boolean isConfirm);
    }

    public void setResultLister(OnOkCancelSelResultListener callBack) {
        mCallBack = callBack;
    }

    public void setHitText(String hintText) {
        mHintText = hintText;
    }

    public void setOkTitle(String okTitle) {
        mOkTitle = okTitle;
    }


    public void setCancelTitle(String cancelTitle) {
        this.mCancelTitle = cancelTitle;
    }
    /**
     * Passing true makes the dialog ignore back presses and outside taps. The value is applied
     * only when the view is created.
     */
    public void setModelDialog(boolean noCancelable) {
        mCancelable = !noCancelable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested here, before the dialog's content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.liveui_fragment_ok_cancel_dialog, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /**
         * 判断点击背景是否取消对话框
         */
        setCancelable(mCancelable);

        TextView hintTextView = (TextView) view.findViewById(R.id.tv_hint_title);
        // The hint view may be missing from the layout, but the two buttons are not checked and
        // must exist.
        if (hintTextView != null) {
            hintTextView.setText(mHintText);
        }

        final Button button = (Button)view.findViewById(R.id.btn_confirm);
        // An empty or null title keeps the button label from the layout.
        if (!TextUtils.isEmpty(mOkTitle)) {
            button.setText(mOkTitle);
        }
        button.setOnClickListener(v -> {
            // The button is disabled first, so a second tap cannot report again while the
            // dismissal is pending.
            button.setEnabled(false);
            if (null != mCallBack) {
                mCallBack.onOkCancelSelect(true);

            }
            dismissAllowingStateLoss();
        });


        cancelbutton = (Button)view.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(mCancelTitle)) {
            cancelbutton.setText(mCancelTitle);
        }
        cancelbutton.setOnClickListener(v -> {
            cancelbutton.setEnabled(false);
            if (null != mCallBack) {
                mCallBack.onOkCancelSelect(false);

            }
            dismissAllowingStateLoss();
        });
        // The Handler is reused if onCreateView runs again. Each run posts the countdown at once,
        // continuing from the current value of time.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(mRunnable, 0);

        return view;
    }

    /**
     * This must be set before the view is created. A value of zero or less shows no countdown,
     * because the first run goes straight to the stop branch.
     */
    public void setCountTime(int count){
        this.time = count;

    }

    public void showDialog(FragmentActivity activity,String tag) {
        // Shows the dialog through BaseDialogFragment, then removes any countdown step already
        // queued on the handler.
        show(activity,tag);
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);

        }

    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Every dismissal, whether from a button, a back press or code, removes the pending step
        // so the runnable no longer updates the button.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);

        }
    }
}
