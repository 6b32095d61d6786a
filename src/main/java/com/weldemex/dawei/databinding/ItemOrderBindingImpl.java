/*
 * Fills an order row's type text and amount text from OrderBean.getType() and getPayable(). A
 * dirty-flag bitmask tracks pending work. Setting the order sets bit 0, and invalidateAll sets bit
 * 1, and each call requests a rebind. executeBindings takes and clears the flags under a lock,
 * then writes both texts in one pass. The pay-status text and the three buttons are only handed to
 * the base class and are never written here.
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
 * Writes an OrderBean's course type and amount; the adapter sets the status and the
 * buttons.
 */
public class ItemOrderBindingImpl extends ItemOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views and their slots: the inner layout at 3, the status text at 4, and the
        // three buttons at 5 to 7. Slots 0 to 2 hold the root, the type text and the amount text,
        // which carry expressions.
        sViewsWithIds.put(R.id.ll_io, 3);
        sViewsWithIds.put(R.id.tv_io_pay_status, 4);
        sViewsWithIds.put(R.id.ptv_order_delete_order, 5);
        sViewsWithIds.put(R.id.ptv_order_order_details, 6);
        sViewsWithIds.put(R.id.ptv_order_pay_immediately, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, one for each view of the row that the binding touches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts map slot 3, then 5, 6, 7, then 4, then 1 onto the base constructor's
        // parameters, because the base class lists the views in its own order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[5]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[6]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the tags that mapBindings used to find the three bound views.
        this.tvIoType.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the texts are written even before an order is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This replaces the all-ones start value with the
                // full-refresh bit alone.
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
        // Any other variable id returns false, so the caller knows this layout does not take it.
        if (BR.orde == variableId) {
            setOrde((com.weldemex.dawei.bean.OrderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrde(@Nullable com.weldemex.dawei.bean.OrderBean Orde) {
        this.mOrde = Orde;
        synchronized(this) {
            // Marks the order as changed under the same lock that executeBindings uses to clear
            // the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orde);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped to zero under the lock, so a setter that runs during this pass
            // schedules another pass.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.OrderBean orde = mOrde;
        java.lang.String ordeType = null;
        double ordePayable = 0;
        java.lang.String ordePayableText = null;

        // A null order leaves the type null and the amount 0.0, which gives "¥0.0". A payable of
        // 12.5 gives "¥12.5", and 100 gives "¥100.0", because Java's double-to-string always keeps
        // a fractional part.
        if ((dirtyFlags & 0x3L) != 0) {
                if (orde != null) {
                    // read orde.type
                    ordeType = orde.getType();
                    // read orde.payable
                    ordePayable = orde.getPayable();
                }
                // read "¥" + orde.payable
                ordePayableText = "¥" + ordePayable;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIoType, ordeType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ordePayableText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orde
        flag 1 (0x2L): null
    flag mapping end*/
}
