/*
 * Maps the class schedule fragment's views into the superclass fields and binds no values.
 * mapBindings finds the root SmartRefreshLayout and the eight views with ids. The constructor then
 * tags the root and calls invalidateAll. hasPendingBindings reports true until the first
 * executeBindings, which only clears the dirty bits.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.BR;
import com.weldemex.dawei.R;

/**
 * The class schedule fills its calendar and lists itself; this binding only finds the
 * views.
 */
public class FragmentClassScheduleBindingImpl extends FragmentClassScheduleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the bindings index the constructor casts; index 0 stays free for the
        // root.
        sViewsWithIds.put(R.id.ll_year, 1);
        sViewsWithIds.put(R.id.ll_mouth, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.fcs_calendar_view, 4);
        sViewsWithIds.put(R.id.tv_dangri, 5);
        sViewsWithIds.put(R.id.rv_now_course, 6);
        sViewsWithIds.put(R.id.tv_all, 7);
        sViewsWithIds.put(R.id.rv_all_course, 8);
    }

    public FragmentClassScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = the root plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentClassScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in this layout is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarView) bindings[4]
            , (org.angmarch.views.NiceSpinner) bindings[2]
            , (org.angmarch.views.NiceSpinner) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // srCs is bindings[0], the root, so its tag is cleared before the root tag is set.
        this.srCs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the invalidate-all bit; here it only makes hasPendingBindings
                // true until executeBindings clears it.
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
        // Returns true only for BR.classSchedule; other ids belong to no variable of this layout.
        if (BR.classSchedule == variableId) {
            setClassSchedule((com.weldemex.dawei.fragement.viewModel.ClassScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view model: no view of the layout reads it.
     */
    @Override
    public void setClassSchedule(@Nullable com.weldemex.dawei.fragement.viewModel.ClassScheduleViewModel ClassSchedule) {
        this.mClassSchedule = ClassSchedule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits is the whole update, since no view takes a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): classSchedule
        flag 1 (0x2L): null
    flag mapping end*/
}
