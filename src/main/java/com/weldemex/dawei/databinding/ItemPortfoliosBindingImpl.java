/*
 * Writes the date of a PortfolioBeans.PeriodPortfolioBean into the item's text view. The
 * RecyclerView is only handed to the base class, and this class never fills it. Setting the bean
 * sets dirty bit 0, and invalidateAll sets bit 1, and each call requests a rebind. executeBindings
 * takes and clears the flags under a lock before it writes the text.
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
 * Writes a period's date; the adapter fills the grid.
 */
public class ItemPortfoliosBindingImpl extends ItemPortfoliosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has no expression, so it is found by id and placed at slot 2. Slots 0
        // and 1 hold the root and the date text.
        sViewsWithIds.put(R.id.rv_ips, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemPortfoliosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the date text at 1 and the RecyclerView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPortfoliosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and the date text after mapBindings has used them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first pass, which writes a null date while no bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with the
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
        // Returns false for any other variable id, so the caller knows this layout does not take
        // it.
        if (BR.periodPortfolioBean == variableId) {
            setPeriodPortfolioBean((com.weldemex.dawei.bean.PortfolioBeans.PeriodPortfolioBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPeriodPortfolioBean(@Nullable com.weldemex.dawei.bean.PortfolioBeans.PeriodPortfolioBean PeriodPortfolioBean) {
        this.mPeriodPortfolioBean = PeriodPortfolioBean;
        synchronized(this) {
            // Bit 0 marks the period as changed, under the lock that executeBindings also holds
            // while it clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.periodPortfolioBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can ever request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags to zero under the lock means a setter that runs mid-pass
            // schedules another pass.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.PortfolioBeans.PeriodPortfolioBean periodPortfolioBean = mPeriodPortfolioBean;
        java.lang.String periodPortfolioBeanDate = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves the date null, and that null is passed to setText below.
                if (periodPortfolioBean != null) {
                    // read periodPortfolioBean.date
                    periodPortfolioBeanDate = periodPortfolioBean.getDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, periodPortfolioBeanDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): periodPortfolioBean
        flag 1 (0x2L): null
    flag mapping end*/
}
