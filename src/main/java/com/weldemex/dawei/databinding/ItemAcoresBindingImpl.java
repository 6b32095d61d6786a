/*
 * Concrete binding for item_acores that copies a DatalistBean's create time, rule name and value
 * into three TextViews. A 64-bit dirty mask ties the steps together: setDatalist sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the mask under the instance lock, then
 * rewrites all three texts when either bit is set. The constructor caches the four views found by
 * mapBindings, clears the tags used to find them and forces a full first bind.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAcoresBindingImpl extends ItemAcoresBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Starts as all ones, so any check sees pending work until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemAcoresBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a four-slot array: slot 0 is the ConstraintLayout root
        // and slots 1 to 3 are the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAcoresBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill the views even if setDatalist is never called;
        // with a null bean all three texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so any earlier bits, including the initial
                // all-ones value, are replaced by the single rebind-all flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, such as 0x1 after setDatalist, means executeBindings has not run
            // since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 48 is the variable id for datalist; any other id is ignored and returns false, so the
        // caller can tell nothing was applied.
        if (48 == variableId) {
            setDatalist((com.weldemex.dawei.bean.DatalistBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDatalist(@Nullable com.weldemex.dawei.bean.DatalistBean Datalist) {
        this.mDatalist = Datalist;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both flags survive until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that property 48 changed before the rebind is queued.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked block means a setter that runs during
            // binding sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.DatalistBean datalist = mDatalist;
        java.lang.String datalistRuleName = null;
        java.lang.String datalistValue = null;
        java.lang.String datalistCreateTime = null;

        // 0x3 covers both flags: the mask is 0x1 after setDatalist and 0x2 after invalidateAll,
        // and either one refreshes every view.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all three strings null, which clears the texts instead of
                // throwing.
                if (datalist != null) {
                    // read datalist.value
                    datalistValue = datalist.getValue();
                    // read datalist.ruleName
                    datalistRuleName = datalist.getRuleName();
                    // read datalist.createTime
                    datalistCreateTime = datalist.getCreateTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 gets createTime, mboundView2 gets ruleName and mboundView3 gets value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, datalistCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, datalistRuleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, datalistValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): datalist
        flag 1 (0x2L): null
    flag mapping end*/
}
