/*
 * Concrete binding for item_classdate that shows a CurriculumModelsBean's begin date in one
 * TextView and styles a second TextView by the bean's check-in flag. The flag chooses between two
 * fixed labels, two drawables and two colors, and all of them are applied to mboundView2 together.
 * setCurriculumModels sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and
 * clears the mask under the instance lock, then recomputes every value.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ItemClassdateBindingImpl extends ItemClassdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = -1L;
    public ItemClassdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the LinearLayout root, 1 the date text and 2 the status
        // text; no id lookups are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemClassdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Guarantees a first pass; with no bean, checkIn stays false, so the status view gets the
        // second label, drawable and color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id for curriculumModels; other ids return false.
        if (26 == variableId) {
            setCurriculumModels((com.weldemex.dawei.bean.CurriculumModelsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurriculumModels(@Nullable com.weldemex.dawei.bean.CurriculumModelsBean CurriculumModels) {
        this.mCurriculumModels = CurriculumModels;
        synchronized(this) {
            // OR preserves a pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under one lock, so a concurrent setter's bit is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.CurriculumModelsBean curriculumModels = mCurriculumModels;
        java.lang.String curriculumModelsBeginDate = null;
        // Defaults to false, so a null bean is styled the same as a bean that is not checked in.
        boolean curriculumModelsCheckIn = false;
        java.lang.String curriculumModelsCheckInText = null;
        int curriculumModelsCheckInColor = 0;
        android.graphics.drawable.Drawable curriculumModelsCheckInDrawable = null;

        // When either low bit is set, all five values are recomputed. A bean with checkIn true
        // yields the first label and class_end for both drawable and color. A false flag or a null
        // bean yields the second label with class_no_start for both.
        if ((dirtyFlags & 0x3L) != 0) {



                // The getters are called only on a non-null bean; otherwise the date stays null
                // and the flag stays false.
                if (curriculumModels != null) {
                    // read curriculumModels.beginDate
                    curriculumModelsBeginDate = curriculumModels.getBeginDate();
                    // read curriculumModels.checkIn
                    curriculumModelsCheckIn = curriculumModels.isCheckIn();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(curriculumModelsCheckIn) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read curriculumModels.checkIn ? "\u5df2\u4e0a\u8bfe" : "\u672a\u4e0a\u8bfe"
                curriculumModelsCheckInText = ((curriculumModelsCheckIn) ? ("\u5df2\u4e0a\u8bfe") : ("\u672a\u4e0a\u8bfe"));
                // read curriculumModels.checkIn ? @drawable/class_end : @drawable/class_no_start
                curriculumModelsCheckInDrawable = getDrawableFromResource(this.mboundView2, ((curriculumModelsCheckIn) ? (R.drawable.class_end) : (R.drawable.class_no_start)));
                // read curriculumModels.checkIn ? @color/class_end : @color/class_no_start
                curriculumModelsCheckInColor = getColorFromResource(this.mboundView2, ((curriculumModelsCheckIn) ? (R.color.class_end) : (R.color.class_no_start)));
        }
        // mboundView2's color, background and text all come from the same checkIn value in one
        // pass. Its resources were resolved through mboundView2 itself, and mboundView1 gets the
        // date, or null, which clears it.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, curriculumModelsBeginDate);
            this.mboundView2.setTextColor(curriculumModelsCheckInColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, curriculumModelsCheckInDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, curriculumModelsCheckInText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): curriculumModels
        flag 1 (0x2L): null
    flag mapping end*/
}
