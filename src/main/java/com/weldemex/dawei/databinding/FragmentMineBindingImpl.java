/*
 * Binds one value in R.layout.fragment_mine: the name LiveData of the MineViewModel goes to the
 * TextView that has no id. The other views are only located. A change arrives either through
 * setMine or through the LiveData observer. Each sets a bit in mDirtyFlags and leads to a rebind.
 * executeBindings later takes and clears those bits under the object's lock and rewrites the text.
 * Every read and write of mDirtyFlags is synchronized on this binding, so a bit set during a
 * rebind is kept for the next pass.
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
 * Shows the mine view model's user name in the profile header.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 11 are views found by id. Slots 0 (the root ScrollView) and 1 (the name
        // TextView) have no id and are found by their layout tags, which is why mapBindings is
        // given 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fm_ll_txxx, 2);
        sViewsWithIds.put(R.id.fm_civ_avatar, 3);
        sViewsWithIds.put(R.id.rv_more, 4);
        sViewsWithIds.put(R.id.fm_null_data, 5);
        sViewsWithIds.put(R.id.fm_pll_order, 6);
        sViewsWithIds.put(R.id.fm_pll_integral, 7);
        sViewsWithIds.put(R.id.fm_pll_address, 8);
        sViewsWithIds.put(R.id.fm_pll_jianyi, 9);
        sViewsWithIds.put(R.id.fm_pll_lianxi, 10);
        sViewsWithIds.put(R.id.fm_tv_version, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views in an array indexed by
        // the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable, the name LiveData, tracked under local
        // field id 0.
        super(bindingComponent, root, 1
            , (com.weldemex.dawei.widget.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[8]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[7]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[9]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[10]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that was used to find this view while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so later lookups for that view find the same
        // binding.
        setRootTag(root);
        // Forces a first full pass, so the name text is set even before any view model arrives.
        // Until then it is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag that stands for every expression, so the next pass rereads
                // everything. It replaces the other bits rather than adding to them, because a
                // full pass covers them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due. Once executeBindings clears the flags, this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the mine variable belongs to this layout. Any other id returns false, so the caller
        // can tell it was not applied. A value that is not a MineViewModel fails the cast with a
        // ClassCastException.
        if (BR.mine == variableId) {
            setMine((com.weldemex.dawei.fragement.viewModel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMine(@Nullable com.weldemex.dawei.fragement.viewModel.MineViewModel Mine) {
        this.mMine = Mine;
        synchronized(this) {
            // 0x2 marks the view model itself as changed. For example, 0x2 & 0x7 is 2, which is
            // non-zero, so the next pass rereads mine.name.
            mDirtyFlags |= 0x2L;
        }
        // Announces the new value to observers of this binding's bindable properties before the
        // rebind is requested.
        notifyPropertyChanged(BR.mine);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one this binding registers, in executeBindings. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMineName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMineName(androidx.lifecycle.MutableLiveData<java.lang.String> MineName, int fieldId) {
        // LiveData changes are reported with BR._all, so that is the only id that marks the name
        // dirty. Returning true tells the base class the change matters.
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
        synchronized(this) {
            // Taking the snapshot and clearing it in one locked step means a bit set while this
            // pass runs survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.fragement.viewModel.MineViewModel mine = mMine;
        androidx.lifecycle.MutableLiveData<java.lang.String> mineName = null;
        java.lang.String mineNameGetValue = null;

        // 0x7 covers all three flags, so any change repeats the whole read. With a null view
        // model, mineName stays null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (mine != null) {
                    // read mine.name
                    mineName = mine.name;
                }
                // Runs even when mineName is null. Passing null drops the observer on the previous
                // LiveData; otherwise observation moves to the current view model's name.
                updateLiveDataRegistration(0, mineName);
                if (mineName != null) {
                    // read mine.name.getValue()
                    mineNameGetValue = mineName.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no view model or the LiveData holds no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mineNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mine.name
        flag 1 (0x2L): mine
        flag 2 (0x4L): null
    flag mapping end*/
}
