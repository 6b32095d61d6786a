/*
 * A linear layout that forces itself to a fixed size read from XML attributes, 77 by 53 dp by
 * default, converted to pixels in the constructor. The size is applied in a posted task, after the
 * constructor returns and a parent may have given it layout params, and only if
 * setShouldSetSize(false) was not called before that task runs. It also carries a user id string,
 * empty until set.
 */
package com.cytato.liveui.groupclass.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cytato.commonutils.Utils;
import com.cytato.liveui.R;

public class GroupInformationWindow extends LinearLayout {
    private int standardWidth;
    private int standardHeight;
    private boolean shouldSetSize = true;
    private String userId = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public GroupInformationWindow(Context context) {
        this(context, null);
    }

    public GroupInformationWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Both attributes are read as plain integers in dp, not as dimensions, and are converted
        // to pixels just below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.liveui_GroupInformationWindow);
        if (typedArray != null) {
            standardHeight = typedArray.getInt(R.styleable.liveui_GroupInformationWindow_liveui_group_window_height, 53);
            standardWidth = typedArray.getInt(R.styleable.liveui_GroupInformationWindow_liveui_group_window_width, 77);
            typedArray.recycle();
        } else {
            standardHeight = 53;
            standardWidth = 77;
        }
        standardHeight = Utils.dp2px(getContext(), standardHeight);
        standardWidth = Utils.dp2px(getContext(), standardWidth);
        // Posting defers setSize until after construction; if layout params are still null then,
        // the size is left unchanged.
        post(() -> setSize());
    }

    private void setSize() {
        if (shouldSetSize) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = standardWidth;
                layoutParams.height = standardHeight;
                setLayoutParams(layoutParams);
            }
        }
    }


    public int getStandardWidth() {
        return standardWidth;
    }

    /**
     * Returns the height in pixels, already converted from dp.
     */
    public int getStatndardHeight() {
        return standardHeight;
    }

    public void setShouldSetSize(boolean shouldSetSize) {
        this.shouldSetSize = shouldSetSize;
    }
}
