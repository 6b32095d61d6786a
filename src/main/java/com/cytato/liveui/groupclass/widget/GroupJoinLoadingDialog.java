/*
 * Shows the two modal dialogs of joining a group: a loading dialog that closes itself after a
 * 30-second countdown, and a success dialog naming the joined group that closes after 2 seconds.
 * Each is sized to 270 by 185 dp, cannot be cancelled by back or outside touch, and has a close
 * button. Its dismiss listener stops its countdown and then calls the caller's listener. State
 * lives in static fields shared by all callers, so dismissLoading and dismissSuccessLoading reach
 * only the latest dialog of each kind.
 */
package com.cytato.liveui.groupclass.widget;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cytato.commonutils.Utils;
import com.cytato.livecore.model.DividerGroupInfo;
import com.cytato.liveui.R;
import com.cytato.liveui.groupclass.GroupClassRoomActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class GroupJoinLoadingDialog {

    /**
     * The handler uses the main looper, so every countdown tick runs on the UI thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    static AlertDialog loadingDialog;
    static AlertDialog loadingSuccessDialog;
    static Runnable countDownTask;

    public static void showGroupDivideLoading(GroupClassRoomActivity activity, DialogInterface.OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.liveui_dialog_join_group_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
        builder.setView(view);
        loadingDialog = builder.create();
        loadingDialog.show();
        // Window attributes are changed after show(), once the dialog's window exists.
        WindowManager.LayoutParams attributes = loadingDialog.getWindow().getAttributes();
        attributes.width = Utils.dp2px(activity, 270);
        attributes.height = Utils.dp2px(activity, 185);
        loadingDialog.getWindow().setAttributes(attributes);

        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(v -> dismissLoading());
        // Example: starting at 30, each tick one second apart decrements first, showing 29s down
        // to 1s, and the thirtieth tick reaches 0 and dismisses about 30 seconds after showing.
        AtomicInteger countDown = new AtomicInteger(30);
        countDownTask = new Runnable() {
            @Override
            public void run() {
                // Checks the latest loading dialog; once it is closed, this tick ends the chain
                // without posting again.
                if (loadingDialog == null || !loadingDialog.isShowing()) {
                    return;
                }
                if (countDown.decrementAndGet() == 0) {
                    dismissLoading();
                } else {
                    ((TextView) view.findViewById(R.id.tv_count_down)).setText(countDown.get() + "s");
                    mainHandler.postDelayed(this, 1000);
                }
            }
        };
        // Only this dialog's own task is removed; the isShowing check stops any earlier task.
        Runnable loadingTask = countDownTask;
        loadingDialog.setOnDismissListener((dialog) -> {
            mainHandler.removeCallbacks(loadingTask);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        });
        mainHandler.postDelayed(countDownTask, 1000);
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public static void dismissSuccessLoading() {
        if (loadingSuccessDialog != null) {
            loadingSuccessDialog.dismiss();
        }
    }

    public static void showGroupDivideSuccess(GroupClassRoomActivity activity, boolean upTo, DividerGroupInfo.GroupBean groupBean, DialogInterface.OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.liveui_dialog_join_group_success, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
        builder.setView(view);
        // upTo picks the late-join title; both titles read the group name from groupBean, so it
        // must not be null.
        if (upTo) {
            ((TextView) view.findViewById(R.id.tv_title)).setText("您已迟到\n您加入了" + groupBean.getGroup_name());
        } else {
            ((TextView) view.findViewById(R.id.tv_title)).setText("你加入了" + groupBean.getGroup_name() + "\n" + "即将进入教室...");
        }
        loadingSuccessDialog = builder.create();
        loadingSuccessDialog.show();
        WindowManager.LayoutParams attributes = loadingSuccessDialog.getWindow().getAttributes();
        attributes.width = Utils.dp2px(activity, 270);
        attributes.height = Utils.dp2px(activity, 185);
        loadingSuccessDialog.getWindow().setAttributes(attributes);

        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(v -> dismissSuccessLoading());
        // Starting at 2, the first tick one second later shows 1s and the second reaches 0 and
        // dismisses, so the dialog closes after about 2 seconds.
        AtomicInteger countDown = new AtomicInteger(2);
        // Overwrites the shared countDownTask; the loading dialog's dismiss listener keeps and
        // removes its own task.
        countDownTask = new Runnable() {
            @Override
            public void run() {
                if (loadingSuccessDialog == null || !loadingSuccessDialog.isShowing()) {
                    return;
                }
                if (countDown.decrementAndGet() == 0) {
                    dismissSuccessLoading();
                } else {
                    ((TextView) view.findViewById(R.id.tv_count_down)).setText(countDown.get() + "s");
                    mainHandler.postDelayed(this, 1000);
                }
            }
        };
        loadingSuccessDialog.setOnDismissListener((dialog) -> {
            // Removes the task that countDownTask holds when the dialog closes, then forwards to
            // the caller's listener.
            mainHandler.removeCallbacks(countDownTask);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        });
        mainHandler.postDelayed(countDownTask, 1000);
    }
}
