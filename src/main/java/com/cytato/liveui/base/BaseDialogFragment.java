/*
 * Dialog fragment base whose show method takes a host activity. It first removes this instance
 * from the activity's fragment manager, then adds it under the tag if it is neither added nor
 * showing.
 */
package com.cytato.liveui.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * @desc 页面基类（所有的弹出页面都需继承）
 */
public class BaseDialogFragment extends DialogFragment {

    public void show(final FragmentActivity activity, String tag) {
        // A missing or finishing host cannot take fragment transactions, so nothing is shown.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (null != ft) {
            ft.remove(this).commitAllowingStateLoss();
        }
        // This check guards against adding the same instance twice when show is called repeatedly.
        if (!isAdded() && (null == this.getDialog() || !this.getDialog().isShowing())) {
            try {
                ft = activity.getSupportFragmentManager().beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
                ft.show(this);
            } catch (IllegalStateException e) {
            }
        }
    }
}
