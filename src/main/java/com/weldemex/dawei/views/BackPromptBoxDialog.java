/*
 * Shows a two-button exit prompt over a custom layout, by default warning about unsaved edits.
 * Callers take one shared instance from getInstance, which swaps in the current context, chain
 * setters for the four texts, the cancelable flag and the callbacks, then call showDialog. The
 * bpbd_no button runs OnFailure and bpbd_yes runs OnSuccess; both dismiss the dialog and clear the
 * shared instance, so the next getInstance starts from the default texts. Closing it any other way
 * keeps the instance and its settings for reuse.
 */
package com.weldemex.dawei.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weldemex.dawei.R;
import com.weldemex.dawei.universal.LogUtils;

/**
 * 返回时候的提示框
 */

public class BackPromptBoxDialog {

    /**
     * The shared instance keeps the Context of the latest getInstance caller until a button clears
     * it.
     */
    private static  BackPromptBoxDialog  mInstance;
    private Context mContext;

    private String bpbdTitle_text="温馨提示";
    private String  bpbdContent_text="主人，你还未保存，确定退出吗";
    private String   bpbdNo_text="依然退出";
    private String   bpbdYes_text="继续编辑";

    /**
     * False by default, so back press and outside taps do not close the prompt.
     */
    private Boolean  cancelable=false;

    public BackPromptBoxDialog(Context mContext) {
        this.mContext = mContext;
    }

    public static BackPromptBoxDialog getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new BackPromptBoxDialog(mContext);
        }
        // This also runs for an existing instance, so the dialog is built on the caller's current
        // context rather than an earlier one.
        mInstance.setmContext(mContext);
        return mInstance;
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }


    public BackPromptBoxDialog setBpbdTitle_text(String bpbdTitle_text) {
        this.bpbdTitle_text = bpbdTitle_text;
        return this;
    }

    public BackPromptBoxDialog setBpbdContent_text(String bpbdContent_text) {
        this.bpbdContent_text = bpbdContent_text;
        return this;
    }

    public BackPromptBoxDialog setBpbdNo_text(String bpbdNo_text) {
        this.bpbdNo_text = bpbdNo_text;
        return this;
    }

    public BackPromptBoxDialog setBpbdYes_text(String bpbdYes_text) {
        this.bpbdYes_text = bpbdYes_text;
        return this;
    }

    public  BackPromptBoxDialog setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }



    private  OnSuccess  onSuccess;
    private  OnFailure  onFailure;

    public BackPromptBoxDialog setOnSuccess(OnSuccess onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public BackPromptBoxDialog setOnFailure(OnFailure onFailure) {
        this.onFailure = onFailure;
        return this;
    }

    /**
     * 退出前的提示窗口  1
     */
    public static void commonMethods_01(Activity  activity){
        // The no button, labelled 是的 here, finishes the activity; the yes button only closes the
        // prompt so editing continues, and back press also closes it because cancelable is true.
        BackPromptBoxDialog.getInstance(activity).setCancelable(true).setBpbdTitle_text("温馨提示").
                setBpbdContent_text("您还未选择实现任何功能,确定保存退出吗？").
                setBpbdNo_text("是的").setBpbdYes_text("继续编辑").setOnFailure(() -> activity.finish()).showDialog();
    }
    /**
     * 退出前的提示窗口  2
     */
    public static void commonMethods_02(Activity  activity, String  title, String  str1){
        // Same as commonMethods_01, but with a caller-supplied title and message.
        BackPromptBoxDialog.getInstance(activity).setCancelable(true).
                setBpbdTitle_text(title).
                setBpbdContent_text(str1).
                setBpbdNo_text("退出查看").setBpbdYes_text("继续编辑").
                setOnFailure(() -> activity.finish()).showDialog();
    }


    /**
     * 显示提示窗口
     */

    public void showDialog()  {
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.back_prompt_box_dialog, null);

            TextView  bpbd_title = view.findViewById(R.id.bpbd_title);
            TextView  bpbd_content = view.findViewById(R.id.bpbd_content);
            TextView  bpbd_no = view.findViewById(R.id.bpbd_no);
            TextView  bpbd_yes = view.findViewById(R.id.bpbd_yes);


            bpbd_title.setText(bpbdTitle_text);
            bpbd_content.setText(bpbdContent_text);
            bpbd_no.setText(bpbdNo_text);
            bpbd_yes.setText(bpbdYes_text);

            builder.setView(view);
            builder.setCancelable(cancelable);

            // show() builds and displays the dialog in one call; the returned dialog is kept so
            // each button listener can dismiss it.
            final AlertDialog dialog = builder.show();
            bpbd_no.setOnClickListener((v) -> {
                dialog.dismiss();
                if (onFailure!=null)
                    onFailure.failure();
                // Clearing the instance after the callback drops the texts and callbacks set for
                // this prompt, so the next getInstance gets the defaults.
                mInstance=null;

            });

            bpbd_yes.setOnClickListener((view1) -> {
                dialog.dismiss();
                if (onSuccess!=null)
                    onSuccess.success();
                    mInstance=null;
            });
        }catch (Exception e){
            e.getMessage();
            LogUtils.i("彈框报错了："+e.getMessage());
        }

    }
    /**
     * Called after the yes button dismisses the dialog.
     */
    public interface OnSuccess {
        void success();
    }
    /**
     * Called after the no button dismisses the dialog.
     */
    public interface OnFailure {
        void failure();
    }

}
