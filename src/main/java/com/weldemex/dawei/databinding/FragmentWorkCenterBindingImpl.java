/*
 * Connects a fragment_work_center tree to the abstract binding. mapBindings fills four slots, with
 * the root LinearLayout at 0 and the id-matched views at 1 to 3, and the private constructor casts
 * them in the superclass's parameter order. The dirty-flag cycle runs as in the other bindings,
 * yet executeBindings only resets the flags.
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
 * The work centre has no bound values; this binding only finds its views.
 */
public class FragmentWorkCenterBindingImpl extends FragmentWorkCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_ss, 1);
        sViewsWithIds.put(R.id.mi_wc, 2);
        // The slot order here fixes the casts below: 1 is the LinearLayout, 2 the MagicIndicator
        // and 3 the ViewPager.
        sViewsWithIds.put(R.id.vp_wc, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWorkCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings allocates 4 slots, one more than the highest index registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWorkCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 holds the root, which mapBindings found by its layout tag rather than by an id;
        // that tag is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced by the
                // whole-layout flag 0x2.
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
        // Only BR.work_center is accepted; any other id returns false and stores nothing.
        if (BR.work_center == variableId) {
            setWorkCenter((com.weldemex.dawei.fragement.viewModel.WorkCenterViewModel) variable);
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
    public void setWorkCenter(@Nullable com.weldemex.dawei.fragement.viewModel.WorkCenterViewModel WorkCenter) {
        // Stores the reference only; the flags and hasPendingBindings stay as they were.
        this.mWorkCenter = WorkCenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // dirtyFlags is read, but no bit is tested, since nothing in this binding depends on the
        // flags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): workCenter
        flag 1 (0x2L): null
    flag mapping end*/
}
