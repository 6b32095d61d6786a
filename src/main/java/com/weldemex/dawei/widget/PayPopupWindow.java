/*
 * Shows a bottom payment sheet from popup_show_pay with the price, two pay-method options, and pay
 * and close buttons. While the sheet is open the activity window alpha is lowered to 0.5, and a
 * dismiss listener raises it back to 1. Choosing an option swaps the selected and unselected
 * backgrounds and stores 1 or 2; tapping pay passes that number to the listener given to showPay
 * and then closes the sheet. Any exception while building the sheet is swallowed, so no sheet
 * appears.
 */
package com.weldemex.dawei.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldemex.dawei.R;

public class PayPopupWindow {

    private OnClickListener onClickListener;

    public static void showPay(Activity context, String price, OnClickListener onClickListener) {
        try {
            // One-element array so the click lambdas can update the choice; it starts at 1, the
            // first option.
            int[] pays = new int[1];
            pays[0] = 1;
            View inflate = LayoutInflater.from(context).inflate(R.layout.popup_show_pay, null);

            View vSelect = inflate.findViewById(R.id.v_select);
            View vSelect2 = inflate.findViewById(R.id.v_select2);
            View vClose = inflate.findViewById(R.id.v_close);
            TextView tvPay = inflate.findViewById(R.id.tv_pay);
            TextView tvPrice = inflate.findViewById(R.id.tv_price);

            // The price string is shown as given after a yuan sign, so "99.00" shows as ￥99.00.
            tvPrice.setText("￥" + price);

            PopupWindow mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
            // A transparent background together with outside-touchable and focusable lets a tap
            // outside the sheet or the back key dismiss it, which also runs the alpha restore.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_course_detail, null), Gravity.BOTTOM, 0, 0);

            //获取屏幕的属性
            WindowManager.LayoutParams params = context.getWindow().getAttributes();
            //设置背景半透明
            params.alpha = 0.5f;
            //背景变暗
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            //设置生效
            context.getWindow().setAttributes(params);
            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            mPopupWindow.setOnDismissListener(() -> {
                //恢复不透明
                params.alpha = 1f;
                //背景变暗
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                //设置生效
                context.getWindow().setAttributes(params);
            });
            vSelect.setOnClickListener(v -> {
                vSelect.setBackground(context.getDrawable(R.mipmap.ic_selected));
                vSelect2.setBackground(context.getDrawable(R.mipmap.selected_nor));
                pays[0] = 1;
            });
            vSelect2.setOnClickListener(v -> {
                vSelect.setBackground(context.getDrawable(R.mipmap.selected_nor));
                vSelect2.setBackground(context.getDrawable(R.mipmap.ic_selected));
                pays[0] = 2;
            });
            //关闭
            vClose.setOnClickListener(v -> mPopupWindow.dismiss());

            // The listener sees the last chosen option, which is 1 if neither option was tapped.
            // Dismiss runs after the callback, so the window is still dimmed while the callback
            // runs.
            tvPay.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClickListener(pays[0]);
                }
                mPopupWindow.dismiss();
            });

        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives 1 or 2, the option chosen in the sheet.
     */
    public interface OnClickListener {
        void onClickListener(int type);
    }

    /** The same listener under the name the order screens use: OnPay gets the chosen method. */
    public interface SPayTyprCallback extends OnClickListener {
        void OnPay(int type);

        /**
         * A click with type 2 arrives as OnPay(2), so implementations only need to supply OnPay.
         */
        @Override
        default void onClickListener(int type) {
            OnPay(type);
        }
    }

}
