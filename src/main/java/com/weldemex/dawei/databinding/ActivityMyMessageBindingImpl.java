/*
 * Connects the activity_my_message layout to its binding without any bound expressions. The
 * constructor collects seven views, passes six to the parent and keeps the root itself. The view
 * model setter only stores the reference. As a result, executeBindings just clears the dirty
 * flags, and onFieldChange reports nothing because no observable fields are registered.
 * invalidateAll and hasPendingBindings still run the usual flag cycle, so the library can see when
 * a pass is due.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ActivityMyMessageBindingImpl extends ActivityMyMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_titleBar, 1);
        sViewsWithIds.put(R.id.iv_return_mm, 2);
        sViewsWithIds.put(R.id.tv_right_menu_mm, 3);
        sViewsWithIds.put(R.id.sr_mm, 4);
        sViewsWithIds.put(R.id.rv_live, 5);
        sViewsWithIds.put(R.id.sv_live, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMyMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which is consistent with onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.weldemex.dawei.widget.PressedImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (com.weldemex.dawei.widget.LJAbnormalStateViews) bindings[6]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all flag. hasPendingBindings stays true until
                // executeBindings clears it.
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
        // Only variable id 9 is accepted. Other ids return false without touching any state.
        if (9 == variableId) {
            setMyMessage((com.weldemex.dawei.activity.viewModel.MyMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyMessage(@Nullable com.weldemex.dawei.activity.viewModel.MyMessageViewModel myMessage) {
        // Stores the model without setting a flag or requesting a rebind, because nothing in
        // executeBindings reads it.
        this.mMyMessage = myMessage;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock is the whole pass; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myMessage
        flag 1 (0x2L): null
    flag mapping end*/
}
