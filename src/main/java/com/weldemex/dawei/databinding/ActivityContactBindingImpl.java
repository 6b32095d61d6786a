/*
 * Concrete binding for activity_contact that finds its views and passes them to the base but binds
 * no expressions, so executeBindings only clears the dirty mask. The constructor maps five slots
 * from the root, stores the views, stores this binding on the root and calls invalidateAll.
 * invalidateAll sets the 'null' bit 0x2 and requests a rebind. setVariable accepts a single
 * variable id.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ActivityContactBindingImpl extends ActivityContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout and the four ids fill slots 1 to 4, which is why
        // mapBindings asks for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_logo, 1);
        sViewsWithIds.put(R.id.tv_text1, 2);
        sViewsWithIds.put(R.id.tv_text2, 3);
        sViewsWithIds.put(R.id.rl_call, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means nothing is observed, so onFieldChange returns false. The casts follow
        // sViewsWithIds; for example, bindings[4] is rl_call, passed as the LinearLayout rlCall.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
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
                // Replaces the all-ones initial mask with 0x2. hasPendingBindings stays true until
                // executeBindings zeroes the mask.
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
        // Any id other than 16 returns false and leaves mContact unchanged. A value of the wrong
        // type under 16 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 16 is the variable id of contact
        if (16 == variableId) {
            setContact((com.weldemex.dawei.activity.viewModel.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContact(@Nullable com.weldemex.dawei.activity.viewModel.ContactViewModel Contact) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, since no
        // expression reads the view model.
        this.mContact = Contact;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so an invalidation from another thread is
        // not lost; it is either taken now or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}
