/*
 * Passes the URL of a PortfolioBean to ImageViewAdapter.setSrc for the item's ImageView. Setting
 * the bean sets dirty bit 0, and invalidateAll sets bit 1, and each call requests a rebind.
 * executeBindings clears the flags under a lock and then makes the single setSrc call.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.BR;

/**
 * Loads a PortfolioBean's picture.
 */
public class ItemPortfolioBindingImpl extends ItemPortfolioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone. Both views come from the tags that mapBindings reads: the
        // card at slot 0 and the picture at slot 1.
        sViewsWithIds = null;
    }

    public ItemPortfolioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, 0 and 1, matching the two views passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPortfolioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags on both views after mapBindings has used them to locate the views.
        this.cvIp.setTag(null);
        this.ivIp.setTag(null);
        setRootTag(root);
        // Queues a first pass, so setSrc runs once with a null URL even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with the refresh bit
                // alone.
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
        // Returns false for any other variable id, signalling that the variable was not taken.
        if (BR.portfolioBean == variableId) {
            setPortfolioBean((com.weldemex.dawei.bean.PortfolioBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPortfolioBean(@Nullable com.weldemex.dawei.bean.PortfolioBean PortfolioBean) {
        this.mPortfolioBean = PortfolioBean;
        synchronized(this) {
            // Bit 0 marks the bean as changed. The lock pairs with the one in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.portfolioBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe and no rebind is ever
        // requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step keeps a setter that runs during
            // the pass from being dropped.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.PortfolioBean portfolioBean = mPortfolioBean;
        java.lang.String portfolioBeanUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves the URL null, and that null is still passed to setSrc below.
                if (portfolioBean != null) {
                    // read portfolioBean.url
                    portfolioBeanUrl = portfolioBean.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.ivIp, portfolioBeanUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): portfolioBean
        flag 1 (0x2L): null
    flag mapping end*/
}
