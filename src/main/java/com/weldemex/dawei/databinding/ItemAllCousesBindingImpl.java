/*
 * Concrete binding for item_all_couses that writes a KebiaoBean3's class name into the TextView at
 * slot 1. A static SparseIntArray maps three view ids to slots 2 to 4 so mapBindings can find
 * them. Those views are handed to the parent as public fields, while the root and slot 1 stay
 * private here. setAllCouse sets bit 0x1 and invalidateAll sets 0x2 in a dirty mask, which
 * executeBindings reads and clears under the instance lock before updating the text.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ItemAllCousesBindingImpl extends ItemAllCousesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slot indexes: tv_time to 2, rl_goclass to 3 and tv_goclass_state to 4. Slots
        // 0 and 1 hold the views found by tag, which gives the size of 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.rl_goclass, 3);
        sViewsWithIds.put(R.id.tv_goclass_state, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1L;
    public ItemAllCousesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAllCousesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order is rlGoclass, tvGoclassState, tvTime, so the slots are
        // passed as 3, 4, 2 rather than in index order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the views in slots 0 and 1 have their tags cleared here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first pass run with flag 0x2, so mboundView1 is set even without a bean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 42 is the id for allCouse; any other id leaves the binding untouched and returns false.
        if (42 == variableId) {
            setAllCouse((com.weldemex.dawei.bean.KebiaoBean.KebiaoBean3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAllCouse(@Nullable com.weldemex.dawei.bean.KebiaoBean.KebiaoBean3 AllCouse) {
        this.mAllCouse = AllCouse;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full rebind already queued is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is read and reset together, so a change made during binding sets a new bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.KebiaoBean.KebiaoBean3 allCouse = mAllCouse;
        java.lang.String allCouseClassName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean gives a null class name, which clears the text.
                if (allCouse != null) {
                    // read allCouse.className
                    allCouseClassName = allCouse.getClassName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, allCouseClassName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): allCouse
        flag 1 (0x2L): null
    flag mapping end*/
}
