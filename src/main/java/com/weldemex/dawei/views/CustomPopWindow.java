/*
 * Builds a PopupWindow from settings collected by a fluent builder. The builder stores the view,
 * size, focus and outside-touch flags and the listeners. create() puts an empty View in place when
 * none was set, and the private constructor applies everything to a new PopupWindow. The wrapper
 * then shows it at a position and dismisses it only while it is showing.
 */
package com.weldemex.dawei.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through {@link PopupWindowBuilder}: content view, size, focus, outside
 * touch, a touch interceptor and a dismiss listener.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // Width and height are 0 in the builder until size() is called, so without it the popup is
        // created with zero size.
        mPopupWindow = new PopupWindow(builder.mView, builder.mWidth, builder.mHeight);
        // A background is needed for outside touches and the back key to reach the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(builder.mFocusable);
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        // Null listeners are skipped, leaving the PopupWindow's own defaults in place.
        if (builder.mTouchInterceptor != null) {
            mPopupWindow.setTouchInterceptor(builder.mTouchInterceptor);
        }
        if (builder.mOnDismissListener != null) {
            mPopupWindow.setOnDismissListener(builder.mOnDismissListener);
        }
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        // Returns this so showing can be chained straight after create().
        return this;
    }

    public void dissmiss() {
        // Checking isShowing() first lets dissmiss() be called repeatedly without effect.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mView;
        private int mWidth;
        private int mHeight;
        /**
         * Focus and outside touch start enabled, so the popup closes on outside taps and the back
         * key unless these are turned off.
         */
        private boolean mFocusable = true;
        private boolean mOutsideTouchable = true;
        private View.OnTouchListener mTouchInterceptor;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setTouchIntercepter(View.OnTouchListener interceptor) {
            mTouchInterceptor = interceptor;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            // A PopupWindow needs a content view, so a blank one is supplied when setView() was
            // never called.
            if (mView == null) {
                mView = new View(mContext);
            }
            return new CustomPopWindow(this);
        }
    }
}
