/*
 * Binds the already inflated order-confirmation layout. The static table maps 17 ids to slots 1 to
 * 17 and slot 0 is the root, so mapBindings fills an 18-slot array in one walk of the tree. The
 * private constructor casts those slots into the parent's fields in the parent's parameter order,
 * then marks the binding dirty. The flag methods share one long under synchronized(this), and
 * executeBindings only resets it.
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
 * The order confirmation screen sets every text and image itself; this binding only finds
 * the views.
 */
public class ActivityOrderConfirmationBindingImpl extends ActivityOrderConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, so no included layout is resolved while the views are mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put fixes an array slot for an id. The highest slot is 17, and adding the root at 0
        // gives the 18 passed to mapBindings.
        sViewsWithIds.put(R.id.sr_oc, 1);
        sViewsWithIds.put(R.id.cl_oc_process, 2);
        sViewsWithIds.put(R.id.iv_oc_ct, 3);
        sViewsWithIds.put(R.id.tv_oc_ct, 4);
        sViewsWithIds.put(R.id.iv_oc_q, 5);
        sViewsWithIds.put(R.id.tv_oc_q, 6);
        sViewsWithIds.put(R.id.tv_oc_ry, 7);
        sViewsWithIds.put(R.id.iv_oc_cover, 8);
        sViewsWithIds.put(R.id.tv_oc_event_name, 9);
        sViewsWithIds.put(R.id.tv_oc_current_price, 10);
        sViewsWithIds.put(R.id.tv_oc_original_price, 11);
        sViewsWithIds.put(R.id.tv_oc_join_group, 12);
        sViewsWithIds.put(R.id.ll_oc_bottom, 13);
        sViewsWithIds.put(R.id.cb_oc_protocol, 14);
        sViewsWithIds.put(R.id.ptv_oc_protocol, 15);
        sViewsWithIds.put(R.id.tv_oc_total_amount, 16);
        sViewsWithIds.put(R.id.ptv_oc_pay_immediately, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and hands the 18-slot array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityOrderConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, starting with slot 14, the protocol
        // CheckBox, and slot 2, the process ConstraintLayout. A view of an unexpected class in any
        // slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[17]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 is the root LinearLayout, and its lookup tag is cleared after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root so that a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start with bit 0x2 alone, the flag mapped to null; the
                // oc bit stays clear.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass runs, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches only BR.oc. Other ids return false and change nothing, and a value of another
        // type throws at the cast.
        if (BR.oc == variableId) {
            setOc((com.weldemex.dawei.activity.viewModel.OrderConfirmationViewModel) variable);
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
    public void setOc(@Nullable com.weldemex.dawei.activity.viewModel.OrderConfirmationViewModel Oc) {
        // No flag is set and no rebind is requested, so the new model does not make a pass
        // pending.
        this.mOc = Oc;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent received a local field count of 0, so no observable can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock is the only effect of a pass, which leaves every view as the
            // screen last set it.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): oc
        flag 1 (0x2L): null
    flag mapping end*/
}
