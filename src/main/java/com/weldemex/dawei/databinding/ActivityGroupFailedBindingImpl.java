/*
 * Binds the group-failed screen by locating its seven views and storing a GroupFailedViewModel,
 * but it attaches no expressions to them. It registers no observable fields, setGf only stores the
 * variable, and executeBindings only takes and clears the dirty flags. The views change only when
 * other code uses the view fields directly.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ActivityGroupFailedBindingImpl extends ActivityGroupFailedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view except the root is found by id here. Slot 0, the root LinearLayout, is read
        // separately in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_gf_cover, 1);
        sViewsWithIds.put(R.id.tv_gf_event_name, 2);
        sViewsWithIds.put(R.id.tv_gf_join_group, 3);
        sViewsWithIds.put(R.id.tv_gf_current_price, 4);
        sViewsWithIds.put(R.id.tv_gf_original_price, 5);
        sViewsWithIds.put(R.id.ptv_original_price_purchase, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupFailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 covers slots 0 to 6 filled by mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGroupFailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which is why onFieldChange returns false for
        // any input.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and schedules a pass, which here clears the flags without
                // touching any view.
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
        // Only variable id 45 is accepted; any other id returns false.
        if (45 == variableId) {
            setGf((com.weldemex.dawei.activity.viewModel.GroupFailedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGf(@Nullable com.weldemex.dawei.activity.viewModel.GroupFailedViewModel Gf) {
        // Stores the view model without setting dirty bits or requesting a rebind.
        this.mGf = Gf;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so hasPendingBindings reports false
            // after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Gf
        flag 1 (0x2L): null
    flag mapping end*/
}
