/*
 * Shows the portfolio model's numberWorks count in mboundView1 as fixed text around the number.
 * setPortfolio and invalidateAll set dirty bits and request a rebind. A change in the numberWorks
 * LiveData arrives through onFieldChange with local field id 0. executeBindings clears the bits
 * under the lock, re-observes the LiveData and sets the text. Every flag falls inside the single
 * mask 0x7, so any change rewrites the text.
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
 * Shows the portfolio view model's number of works; the list is filled by the screen.
 */
public class ActivityPortfolioBindingImpl extends ActivityPortfolioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list, refresh layout and state view take slots 2 to 4, after the root in 0 and the
        // bound text in 1.
        sViewsWithIds.put(R.id.sr_p, 2);
        sViewsWithIds.put(R.id.rv_zpj, 3);
        sViewsWithIds.put(R.id.sv_p, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityPortfolioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size for slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPortfolioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: numberWorks, registered as local field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.weldemex.dawei.widget.LJAbnormalStateViews) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 2 (0x4), which falls inside mask 0x7, so the first pass always sets
                // the text.
                mDirtyFlags = 0x4L;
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
        if (BR.portfolio == variableId) {
            setPortfolio((com.weldemex.dawei.activity.viewModel.PortfolioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPortfolio(@Nullable com.weldemex.dawei.activity.viewModel.PortfolioViewModel Portfolio) {
        this.mPortfolio = Portfolio;
        synchronized(this) {
            // Flag 1 (0x2) makes executeBindings re-read numberWorks from the new model and move
            // the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.portfolio);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the id passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePortfolioNumberWorks((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePortfolioNumberWorks(androidx.lifecycle.MutableLiveData<java.lang.Integer> PortfolioNumberWorks, int fieldId) {
        // A LiveData change arrives as BR._all; returning true tells the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a change that arrives during binding schedules its own
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.activity.viewModel.PortfolioViewModel portfolio = mPortfolio;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> portfolioNumberWorks = null;
        java.lang.Integer portfolioNumberWorksGetValue = null;
        java.lang.String portfolioNumberWorksText = null;

        // 0x7 covers flags 0 to 2, so setPortfolio, a count change and invalidateAll all reach
        // this block.
        if ((dirtyFlags & 0x7L) != 0) {
                if (portfolio != null) {
                    // read portfolio.numberWorks
                    portfolioNumberWorks = portfolio.numberWorks;
                }
                // Registering null when portfolio is null drops the observer on any previous
                // model.
                updateLiveDataRegistration(0, portfolioNumberWorks);
                if (portfolioNumberWorks != null) {
                    // read portfolio.numberWorks.getValue()
                    portfolioNumberWorksGetValue = portfolioNumberWorks.getValue();
                }
                // read "共" + portfolio.numberWorks.getValue() + "件作品"
                portfolioNumberWorksText = "共" + ViewDataBinding.safeUnbox(portfolioNumberWorksGetValue) + "件作品";
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, portfolioNumberWorksText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): portfolio.numberWorks
        flag 1 (0x2L): portfolio
        flag 2 (0x4L): null
    flag mapping end*/
}
