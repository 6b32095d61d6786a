/*
 * A LinearLayout whose height is capped by a fixed dimension, by a fraction of the screen height,
 * or by the smaller of the two. When neither attribute is positive, the cap is 60% of the screen
 * height. The constructors read the attributes, and then init computes mMaxHeight once. onMeasure
 * rewrites the height spec before passing it to LinearLayout, so the children are measured against
 * the capped size.
 */
package com.cytato.liveui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cytato.liveui.R;

/**
 * 可以设置最大高度的LinearLayout
 * 可以单独定义最大高度值,或者最大高度占屏幕高度比例
 */
public class MaxHeightLinearLayout extends LinearLayout {

    /**
     * 最大高度占屏幕比例
     */
    private float mMaxRatio = DEFAULT_MAX_RATIO;
    /**
     * 最大高度值
     */
    private float mMaxDimen = DEFAULT_MAX_DIMEN;
    /**
     * 最终最大高度值,根据mMaxRatio和mMaxDimen计算
     */
    private float mMaxHeight = 0;

    /**
     * 默认不设置比例
     */
    private static final float DEFAULT_MAX_RATIO = 0;
    /**
     * 默认不设置最大高度值
     */
    private static final float DEFAULT_MAX_DIMEN = 0;

    /**
     * 默认的高度比例
     */
    private static final float DEFAULT_MAX_RATIO_WITHOUT_ARGU = 0.6f;

    /**
     * Created from code, no attributes are read, so the cap is always 60% of the screen height.
     */
    public MaxHeightLinearLayout(Context context) {
        super(context);
        init();
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    /**
     * 初始化自定义属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        //载入自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.liveui_MaxHeightView);
        // Only attributes actually present in the XML are visited; absent ones keep their 0
        // defaults, which init treats as unset.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.liveui_MaxHeightView_liveui_mhv_HeightRatio) {
                // Zero or negative ratios count as unset in init.
                mMaxRatio = typedArray.getFloat(attr, DEFAULT_MAX_RATIO);
            } else if (attr == R.styleable.liveui_MaxHeightView_liveui_mhv_HeightDimen) {
                mMaxDimen = typedArray.getDimension(attr, DEFAULT_MAX_DIMEN);
            }
        }
        typedArray.recycle();
    }

    /**
     * 初始化最大高度
     */
    private void init() {
        /**
         * 都未设置的话,默认设置为屏幕高度的60%
         */
        if (mMaxDimen <= 0 && mMaxRatio <=0 ) {
            // e.g. a 2000 px display gives a 1200 px cap.
            mMaxHeight = getScreenHeight(getContext()) * DEFAULT_MAX_RATIO_WITHOUT_ARGU;
            return;
        }

        /**
         * 设置了比例,但是没设置高度
         */
        if (mMaxDimen <= 0 && mMaxRatio > 0) {
            // e.g. ratio 0.5 on a 2000 px display gives 1000 px.
            mMaxHeight = getScreenHeight(getContext()) * mMaxRatio;
            return;
        }

        /**
         * 设置了高度,但是没有设置比例
         */
        if (mMaxDimen > 0 && mMaxRatio <= 0) {
            // A fixed dimension alone is used as is; when both are positive, control falls through
            // to the smaller one, e.g. 800 px against 0.5 of a 2000 px display gives 800 px.
            mMaxHeight = mMaxDimen;
            return;
        }

        /**
         * 都设置了,取最小的
         */
        mMaxHeight = Math.min(mMaxDimen, getScreenHeight(getContext()) * mMaxRatio);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        //精确模式,且值小于设置的最大高度,可以使用原值,否则改用最大高度值
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            // EXACTLY and AT_MOST clamp the size and keep their mode; UNSPECIFIED becomes AT_MOST
            // the cap. The cap is computed once in the constructor and does not follow rotation.
            heightSpecSize = heightSpecSize <= mMaxHeight ? heightSpecSize : (int) mMaxHeight;
        }

        // Under an UNSPECIFIED parent the layout would otherwise grow with its content, so the cap
        // becomes the bound; the AT_MOST check below then leaves it unchanged.
        if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            heightSpecSize = (int) mMaxHeight;
            heightSpecMode = MeasureSpec.AT_MOST;
        }

        if (heightSpecMode == MeasureSpec.AT_MOST) {
            // e.g. with a 1200 px cap, a parent offering 1500 px is reduced to 1200, and one
            // offering 900 px keeps 900.
            heightSpecSize = heightSpecSize <= mMaxHeight ? heightSpecSize : (int) mMaxHeight;
        }

        // The width spec is passed through untouched; only the height is limited.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode));
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        // Default display height in pixels, read each time init needs it.
        return wm.getDefaultDisplay().getHeight();
    }
}
