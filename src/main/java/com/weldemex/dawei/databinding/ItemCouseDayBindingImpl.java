/*
 * Fills one schedule card from a KebiaoBean3 with the course name, the class name and a start–end
 * time range. setCouseDay and setVariable set dirty bit 0x1 and request a rebind, and
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the object's
 * lock. If either bit is set, it reads the item once and writes all three TextViews, using views
 * that the constructor located once.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ItemCouseDayBindingImpl extends ItemCouseDayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id rather than by binding tag get fixed slots 4 and 5, after the
        // four tagged views in slots 0–3.
        sViewsWithIds.put(R.id.rl_goclass, 4);
        sViewsWithIds.put(R.id.tv_goclass, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemCouseDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the four tagged views plus the two id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCouseDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Only views carrying bound expressions have their lookup tags cleared; the id-mapped
        // views in slots 4 and 5 are not touched.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvClass.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every view, even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh, and executeBindings handles it the same as a
                // changed item because both bits fall inside mask 0x3.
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
        if (13 == variableId) {
            setCouseDay((com.weldemex.dawei.bean.KebiaoBean.KebiaoBean3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCouseDay(@Nullable com.weldemex.dawei.bean.KebiaoBean.KebiaoBean3 CouseDay) {
        this.mCouseDay = CouseDay;
        synchronized(this) {
            // The bit is set before requestRebind so that the scheduled pass sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags out under the lock keeps any bit a setter adds during this pass
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.KebiaoBean.KebiaoBean3 couseDay = mCouseDay;
        java.lang.String couseDayGetCourseName = null;
        java.lang.String couseDayGetStartTime = null;
        java.lang.String couseDayGetEndTime = null;
        java.lang.String couseDayGetStartTimeString = null;
        java.lang.String couseDayGetClassName = null;
        java.lang.String couseDayGetStartTimeCouseDayGetEndTime = null;

        // The time text comes from plain string concatenation, so "08:00" and "09:40" give
        // "08:00-09:40". A null item leaves every getter result null, and the time text becomes
        // "null-null" because Java renders null operands as the word null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (couseDay != null) {
                    // read couseDay.courseName
                    couseDayGetCourseName = couseDay.getCourseName();
                    // read couseDay.startTime
                    couseDayGetStartTime = couseDay.getStartTime();
                    // read couseDay.className
                    couseDayGetClassName = couseDay.getClassName();
                    // read couseDay.endTime
                    couseDayGetEndTime = couseDay.getEndTime();
                }


                // read couseDay.startTime + "-"
                couseDayGetStartTimeString = couseDayGetStartTime + "-";


                // read (couseDay.startTime + "-") + couseDay.endTime
                couseDayGetStartTimeCouseDayGetEndTime = couseDayGetStartTimeString + couseDayGetEndTime;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, couseDayGetCourseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, couseDayGetStartTimeCouseDayGetEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClass, couseDayGetClassName);
        }
    }
    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couseDay
        flag 1 (0x2L): null
    flag mapping end*/
}
