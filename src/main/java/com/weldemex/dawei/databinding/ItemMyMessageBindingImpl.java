/*
 * Fills the count text of a message row from MyMessageListBean.getCount() and shows that text only
 * while the count is positive. A bitmask of dirty flags records what changed. Setting the bean
 * sets bit 0, and invalidateAll sets bit 1. Each call asks the base class to rebind.
 * executeBindings then takes and clears the flags and writes the text and visibility together. The
 * constructor must run invalidateAll last, after every view field is assigned, so the first pass
 * can reach them.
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
 * Shows the unread count of a MyMessageListBean, hidden while there is nothing unread;
 * the adapter sets the icon and the texts of the category.
 */
public class ItemMyMessageBindingImpl extends ItemMyMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots in the array from
        // mapBindings. Slots 0 and 1 hold the root and the count text, which carry expressions and
        // are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_mm, 2);
        sViewsWithIds.put(R.id.tv_sktx, 3);
        sViewsWithIds.put(R.id.tv_xx, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemMyMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the count text at 1, and the three id-mapped views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMyMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these bound views, once the views have
        // been located.
        this.clMm.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the count view is set to "0" and hidden even if no bean is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This drops the all-ones start value and leaves 0x2 as
                // the mark of a full refresh.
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
        // Any other variable id returns false, telling the caller this layout does not take that
        // variable.
        if (BR.myMessageListBean == variableId) {
            setMyMessageListBean((com.weldemex.dawei.bean.MyMessageListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyMessageListBean(@Nullable com.weldemex.dawei.bean.MyMessageListBean MyMessageListBean) {
        this.mMyMessageListBean = MyMessageListBean;
        synchronized(this) {
            // Sets bit 0 so the next executeBindings recomputes. The lock keeps this from racing
            // executeBindings while it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myMessageListBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields (its local field count is 0), so no field change ever
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed under one lock. A setter that runs during this pass
            // then marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.MyMessageListBean myMessageListBean = mMyMessageListBean;
        int myMessageListBeanCount = 0;
        java.lang.String myMessageListBeanCountText = null;
        int myMessageListBeanCountInt0ViewVISIBLEViewGONE = 0;

        // The mask 0x3 matches a new bean or invalidateAll. A null bean leaves the count at 0,
        // giving "0" and GONE. A count of 5 gives "5" and VISIBLE, and any count of 0 or less
        // hides the view.
        if ((dirtyFlags & 0x3L) != 0) {
                if (myMessageListBean != null) {
                    // read myMessageListBean.count
                    myMessageListBeanCount = myMessageListBean.getCount();
                }
                // read String.valueOf(myMessageListBean.count)
                myMessageListBeanCountText = java.lang.String.valueOf(myMessageListBeanCount);
                // read myMessageListBean.count > 0 ? View.VISIBLE : View.GONE
                myMessageListBeanCountInt0ViewVISIBLEViewGONE = myMessageListBeanCount > 0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, myMessageListBeanCountText);
            this.mboundView1.setVisibility(myMessageListBeanCountInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myMessageListBean
        flag 1 (0x2L): null
    flag mapping end*/
}
