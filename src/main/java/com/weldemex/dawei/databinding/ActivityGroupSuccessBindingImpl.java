/*
 * Binds the already inflated group-success layout. The static id table assigns ten views to slots
 * 1 through 10, and mapBindings fills an 11-slot array from the view tree. The private constructor
 * casts the slots into the parent's typed fields and marks the binding dirty. The flag methods
 * share one long guarded by synchronized(this), and a pass only clears it, because no view reads
 * the stored view model.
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
 * The group-success screen sets every text and image itself; this binding only finds the
 * views.
 */
public class ActivityGroupSuccessBindingImpl extends ActivityGroupSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view id with its array slot; slot 0 is reserved for the root, so the
        // highest slot, 10, plus the root gives the 11 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_gs_cover, 1);
        sViewsWithIds.put(R.id.tv_gs_event_name, 2);
        sViewsWithIds.put(R.id.tv_gs_current_price, 3);
        sViewsWithIds.put(R.id.tv_gs_original_price, 4);
        sViewsWithIds.put(R.id.ll_gps_common_problem, 5);
        sViewsWithIds.put(R.id.tv_gs_title, 6);
        sViewsWithIds.put(R.id.tv_gs_describe, 7);
        sViewsWithIds.put(R.id.ll_gps_wx, 8);
        sViewsWithIds.put(R.id.iv_gs_qrccode, 9);
        sViewsWithIds.put(R.id.ptv_gs_save_picture, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the root once and returns the 11-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGroupSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: slot 1, the cover ImageView, comes first, and
        // slot 9, the QR code ImageView, second. A view of the wrong class in a slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root LinearLayout, and clearing its tag drops the marker that the lookup
        // relied on.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the scheduled pass runs against a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, mapped to null, which overwrites the all-ones starting
                // value; the gs bit 0x1 stays clear.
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
        // Matches only BR.gs. Any other id leaves the binding unchanged and returns false; a
        // non-null value of another type fails the cast.
        if (BR.gs == variableId) {
            setGs((com.weldemex.dawei.activity.viewModel.GroupSuccessViewModel) variable);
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
    public void setGs(@Nullable com.weldemex.dawei.activity.viewModel.GroupSuccessViewModel Gs) {
        // Leaves the dirty flags as they are and calls nothing, so hasPendingBindings is
        // unaffected by a new view model.
        this.mGs = Gs;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered and this method is never the
        // reason for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing share the lock with invalidateAll, so a concurrent invalidation
            // is either cleared here or left for the next pass, never half applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gs
        flag 1 (0x2L): null
    flag mapping end*/
}
