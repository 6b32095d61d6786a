/*
 * Concrete binding for the work-center search layout. The constructor finds the root and six views
 * with IDs in a seven-slot array and passes them to the base class in the order it declares them.
 * No observable fields are registered, so executeBindings only clears the dirty flags, and
 * setWorkCenterSearch only stores the view model.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.dawei.R;

public class ActivityWorkCenterSearchBindingImpl extends ActivityWorkCenterSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 come from view IDs and slot 0 is the root LinearLayout, so the array passed
        // to mapBindings has 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_wcs, 1);
        sViewsWithIds.put(R.id.iv_qk, 2);
        sViewsWithIds.put(R.id.tv_qx, 3);
        sViewsWithIds.put(R.id.sr_wcs, 4);
        sViewsWithIds.put(R.id.rv_wcs, 5);
        sViewsWithIds.put(R.id.sv_wcs, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWorkCenterSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWorkCenterSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of index order: for example rvWcs is slot 5 and srWcs slot 4,
        // matching the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (com.weldemex.dawei.widget.LJAbnormalStateViews) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; with no expressions, it only makes
                // hasPendingBindings true until the next pass.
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
        // Only variable id 38 is accepted; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (38 == variableId) {
            setWorkCenterSearch((com.weldemex.dawei.activity.viewModel.WorkCenterSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWorkCenterSearch(@Nullable com.weldemex.dawei.activity.viewModel.WorkCenterSearchViewModel WorkCenterSearch) {
        // No dirty bit is set and no rebind is requested, so storing a view model updates no view.
        this.mWorkCenterSearch = WorkCenterSearch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock is all this pass does; no view is
            // written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): workCenterSearch
        flag 1 (0x2L): null
    flag mapping end*/
}
