/*
 * Concrete binding for activity_change_pass that finds its views and hands them to the abstract
 * base, but binds no expressions, so executeBindings only clears the dirty mask. Construction runs
 * mapBindings over the root, pulls the six slots out of the resulting array, stores this binding
 * on the root and calls invalidateAll. invalidateAll marks the 'null' bit and requests a rebind.
 * setVariable accepts a single variable id and reports every other id as unset.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ActivityChangePassBindingImpl extends ActivityChangePassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, so mapBindings asks for 6 slots: the root plus five ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nb_top, 1);
        sViewsWithIds.put(R.id.et_new_password, 2);
        sViewsWithIds.put(R.id.tv_text3, 3);
        sViewsWithIds.put(R.id.et_confirm_password, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChangePassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChangePassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false. The casts follow sViewsWithIds; for example, bindings[4] is et_confirm_password.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.weldemex.dawei.widget.NavigationBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial mask with the 'null' bit 0x2. Any nonzero value
                // keeps hasPendingBindings true until executeBindings resets it.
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
        // 8 is the variable id of changePass
        if (8 == variableId) {
            setChangePass((com.weldemex.dawei.activity.viewModel.ChangePassViewModel) variable);
        }
        else {
            // Any other id leaves mChangePass unchanged. A value of the wrong type under id 8
            // throws ClassCastException at the cast above.
            variableSet = false;
        }
            return variableSet;
    }

    public void setChangePass(@Nullable com.weldemex.dawei.activity.viewModel.ChangePassViewModel ChangePass) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from the view model.
        this.mChangePass = ChangePass;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so an invalidateAll from another thread is
        // either seen now or left pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): changePass
        flag 1 (0x2L): null
    flag mapping end*/
}
