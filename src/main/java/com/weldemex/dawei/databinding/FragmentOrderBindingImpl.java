/*
 * Connects R.layout.fragment_order to its three views and keeps a MyOrderViewMOdel reference
 * without binding any expression. The flag handling has the usual shape. invalidateAll marks a
 * pass as pending, and executeBindings clears the flags and does nothing more. setMo never
 * schedules a rebind.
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
 * The screen fills the list itself, so this binding only finds the views.
 */
public class FragmentOrderBindingImpl extends FragmentOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are found by id. Slot 0, the root FrameLayout, is found by its layout tag,
        // which is why mapBindings gets 4 slots.
        sViewsWithIds.put(R.id.sr_mo, 1);
        sViewsWithIds.put(R.id.rv_mo, 2);
        sViewsWithIds.put(R.id.sv_mo, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.weldemex.dawei.widget.LJAbnormalStateViews) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to find the root while mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the one pass that clears the pending flag. No view content changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag for a full pass, per the mapping at the end of the class.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings, and false after it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than mo returns false. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (BR.mo == variableId) {
            setMo((com.weldemex.dawei.fragement.viewModel.MyOrderViewMOdel) variable);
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
    public void setMo(@Nullable com.weldemex.dawei.fragement.viewModel.MyOrderViewMOdel Mo) {
        this.mMo = Mo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every report returns false and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass. Afterwards hasPendingBindings
            // returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mo
        flag 1 (0x2L): null
    flag mapping end*/
}
