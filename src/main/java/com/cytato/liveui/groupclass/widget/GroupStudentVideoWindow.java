/*
 * A frame layout for a student video tile that sizes itself to a 16:9 box from a height attribute,
 * 53 dp by default, converted to pixels in the constructor. The width is computed in a posted task
 * after construction and applied with the height to the view's layout params, unless
 * setShouldSetSize(false) was called before that task runs. It also carries a user id string,
 * empty until set.
 */
package com.cytato.liveui.groupclass.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cytato.commonutils.Utils;
import com.cytato.liveui.R;

public class GroupStudentVideoWindow extends FrameLayout {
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

    public GroupStudentVideoWindow(Context context) {
        this(context, null);
    }

    public GroupStudentVideoWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.liveui_GroupStudentVideoWindow);
        if (typedArray != null) {
            standardHeight = typedArray.getInt(R.styleable.liveui_GroupStudentVideoWindow_liveui_student_window_height, 53);
            typedArray.recycle();
        } else {
            standardHeight = 53;
        }
        standardHeight = Utils.dp2px(getContext(), standardHeight);
        post(() -> setSize());
    }

    private void setSize() {
        // Integer division runs before the multiply, so the height is floored to a multiple of 9
        // first; for example a 159 px height gives 159 / 9 = 17, times 16 = 272, plus 2 dp in
        // pixels.
        standardWidth = standardHeight / 9 * 16 + com.cytato.commonutils.Utils.dp2px(getContext(), 2);
        if (shouldSetSize) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = standardWidth;
                layoutParams.height = standardHeight;
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Returns 0 until the posted setSize has run, because the width is computed only there.
     */
    public int getStandardWidth() {
        return standardWidth;
    }

    public int getStatndardHeight() {
        return standardHeight;
    }

    public void setShouldSetSize(boolean shouldSetSize) {
        this.shouldSetSize = shouldSetSize;
    }
}
