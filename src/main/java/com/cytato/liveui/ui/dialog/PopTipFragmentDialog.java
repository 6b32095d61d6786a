/*
 * Shows a one-button tip dialog: setHitText supplies the message, and pressing the button notifies
 * the optional listener and dismisses the dialog.
 */
package com.cytato.liveui.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cytato.liveui.R;
import com.cytato.liveui.base.BaseDialogFragment;

public class PopTipFragmentDialog extends BaseDialogFragment {
    private OnUserClickListener callBack;
    /**
     * Null until setHitText is called. It must be set before the view is created, because
     * onCreateView reads it only once.
     */
    private String mHintText;


    public void setHitText(String mHintText) {
        this.mHintText = mHintText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.liveui_fragment_tip_dialog, container);

        TextView hintTextView = (TextView) view.findViewById(R.id.hit_text);
        if (hintTextView != null) {
            hintTextView.setText(mHintText);
        }


        Button button = (Button)view.findViewById(R.id.btn_confirm);
        // The listener runs before the dismissal; without a listener, the tap only dismisses.
        button.setOnClickListener(v -> {
            if (null != callBack) callBack.onUserClickTipButton();
            dismissAllowingStateLoss();
        });

        return view;
    }

    public void setConfirmListener(OnUserClickListener callBack) {
        this.callBack = callBack;
    }

    public interface OnUserClickListener {
        void onUserClickTipButton();
    }
}
