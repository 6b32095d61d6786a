/*
 * Shows or hides two text views depending on whether the two lists held by a WorksFramedViewModel
 * are empty: mboundView1 follows noShare and mboundView2 follows accomplishShares. Setting the
 * model, calling invalidateAll or a change in either observed LiveData sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits and updates only the
 * affected view. The recycler views, refresh layout, navigation bar and state view are only
 * captured here and get no values from this class.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.dawei.R;

public class ActivityWorksFramedBindingImpl extends ActivityWorksFramedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 come from these ids and slots 0 to 2 from tagged views, giving the 8 slots
        // asked of mapBindings.
        sViewsWithIds.put(R.id.nb_top, 3);
        sViewsWithIds.put(R.id.sr_wf, 4);
        sViewsWithIds.put(R.id.rv_wfx, 5);
        sViewsWithIds.put(R.id.rv_yfx, 6);
        sViewsWithIds.put(R.id.sv_wf, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Starts with all bits set; the constructor's invalidateAll resets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityWorksFramedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWorksFramedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, ids 0 and 1, one for each observed LiveData list.
        super(bindingComponent, root, 2
            , (com.weldemex.dawei.widget.NavigationBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (com.weldemex.dawei.widget.LJAbnormalStateViews) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass runs with flag 0x8, so both visibilities are set even with no model. A
        // null model counts as empty, which leaves both text views GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xd and 0xe, so both lists are re-evaluated.
                mDirtyFlags = 0x8L;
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
        // Only id 24 is handled, and other ids return false. Anything other than a
        // WorksFramedViewModel or null throws on the cast.
        if (24 == variableId) {
            setWorksFramed((com.weldemex.dawei.activity.viewModel.WorksFramedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWorksFramed(@Nullable com.weldemex.dawei.activity.viewModel.WorksFramedViewModel WorksFramed) {
        this.mWorksFramed = WorksFramed;
        synchronized(this) {
            // 0x4 is in both masks, so a new model makes both lists register again and be re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration calls: 0 is accomplishShares and 1 is noShare.
        switch (localFieldId) {
            case 0 :
                return onChangeWorksFramedAccomplishShares((androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.MountPaintingBean>>) object, fieldId);
            case 1 :
                return onChangeWorksFramedNoShare((androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.MountPaintingBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorksFramedAccomplishShares(androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.MountPaintingBean>> WorksFramedAccomplishShares, int fieldId) {
        // Only a whole-value change, fieldId 0, marks the list dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWorksFramedNoShare(androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.MountPaintingBean>> WorksFramedNoShare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a change made during this pass triggers
            // a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.weldemex.dawei.bean.MountPaintingBean> worksFramedNoShareGetValue = null;
        int worksFramedNoShareGetValueInt0Int1Int01_2mboundView1AndroidViewVISIBLEMboundView1AndroidViewGONE = 0;
        boolean worksFramedAccomplishSharesGetValueSizeInt0 = false;
        boolean worksFramedNoShareGetValueSizeInt0 = false;
        java.util.List<com.weldemex.dawei.bean.MountPaintingBean> worksFramedAccomplishSharesGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.MountPaintingBean>> worksFramedAccomplishShares = null;
        int mboundView2AndroidViewVISIBLEMboundView2AndroidViewGONE = 0;
        com.weldemex.dawei.activity.viewModel.WorksFramedViewModel worksFramed = mWorksFramed;
        androidx.lifecycle.MutableLiveData<java.util.List<com.weldemex.dawei.bean.MountPaintingBean>> worksFramedNoShare = null;

        // 0xf is bits 0 to 3; nothing is computed when none of those bits is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is accomplishShares (0x1), model (0x4) and invalidateAll (0x8). Example: a
            // change to noShare sets only 0x2, and 0x2 & 0xd = 0, so this list is neither read nor
            // registered again.
            if ((dirtyFlags & 0xdL) != 0) {
                if (worksFramed != null) {
                    // read worksFramed.accomplishShares
                    worksFramedAccomplishShares = worksFramed.accomplishShares;
                }
                updateLiveDataRegistration(0, worksFramedAccomplishShares);
                if (worksFramedAccomplishShares != null) {
                    // read worksFramed.accomplishShares.getValue()
                    worksFramedAccomplishSharesGetValue = worksFramedAccomplishShares.getValue();
                }
                // read worksFramed.accomplishShares.getValue().size() != 0
                worksFramedAccomplishSharesGetValueSizeInt0 = ((worksFramedAccomplishSharesGetValue != null) ? worksFramedAccomplishSharesGetValue.size() : 0) != 0;
                // A null model, a null value and an empty list all count as size 0, so mboundView2
                // becomes GONE. A list of 3 items makes it VISIBLE.
                if (worksFramedAccomplishSharesGetValueSizeInt0) {
                        // Records the branch on the local copy only, as flags 5 and 4 in the
                        // mapping.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                mboundView2AndroidViewVISIBLEMboundView2AndroidViewGONE = worksFramedAccomplishSharesGetValueSizeInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0xe is noShare (0x2), model and invalidateAll. The null and empty handling is the
            // same as above, here driving mboundView1.
            if ((dirtyFlags & 0xeL) != 0) {
                if (worksFramed != null) {
                    // read worksFramed.noShare
                    worksFramedNoShare = worksFramed.noShare;
                }
                updateLiveDataRegistration(1, worksFramedNoShare);
                if (worksFramedNoShare != null) {
                    // read worksFramed.noShare.getValue()
                    worksFramedNoShareGetValue = worksFramedNoShare.getValue();
                }
                // read worksFramed.noShare.getValue().size() != 0
                worksFramedNoShareGetValueSizeInt0 = ((worksFramedNoShareGetValue != null) ? worksFramedNoShareGetValue.size() : 0) != 0;
                if (worksFramedNoShareGetValueSizeInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                worksFramedNoShareGetValueInt0Int1Int01_2mboundView1AndroidViewVISIBLEMboundView1AndroidViewGONE = worksFramedNoShareGetValueSizeInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Views are updated under the same masks as their values, so a list that did not change
        // leaves its view untouched. The int locals start at 0, which equals View.VISIBLE, but
        // they are applied only after being computed.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setVisibility(worksFramedNoShareGetValueInt0Int1Int01_2mboundView1AndroidViewVISIBLEMboundView1AndroidViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView2.setVisibility(mboundView2AndroidViewVISIBLEMboundView2AndroidViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): worksFramed.accomplishShares
        flag 1 (0x2L): worksFramed.noShare
        flag 2 (0x4L): worksFramed
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): worksFramed.accomplishShares.getValue() is empty
        flag 5 (0x20L): worksFramed.accomplishShares.getValue() is not empty
        flag 6 (0x40L): worksFramed.noShare.getValue() is empty
        flag 7 (0x80L): worksFramed.noShare.getValue() is not empty
    flag mapping end*/
}
