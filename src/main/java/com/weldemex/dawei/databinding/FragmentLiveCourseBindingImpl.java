/*
 * Concrete binding for the live course layout that only wires its three views to the base class.
 * Nothing here observes the view model: setLiveCourse stores it, onFieldChange ignores every
 * change and executeBindings just clears the flags. Any later pass therefore leaves the views
 * untouched.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class FragmentLiveCourseBindingImpl extends FragmentLiveCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views in slots 1 and 2 are found by id, while slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_lc, 1);
        sViewsWithIds.put(R.id.sv_lc, 2);
    }

    /**
     * mapBindings fills a 3-slot array covering slots 0 to 2.
     */
    public FragmentLiveCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLiveCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no LiveData or observable is registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.weldemex.dawei.widget.LJAbnormalStateViews) bindings[2]
            );
        // The root is srLc, in slot 0, whose layout tag is cleared here.
        this.srLc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 1 (the full-invalidation bit), which schedules a pass even though that pass
     * writes nothing.
     */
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

    /**
     * Only variable id 54 is accepted, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setLiveCourse((com.weldemex.dawei.fragement.viewModel.LiveCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind, so a new model does not change any view.
     */
    @Override
    public void setLiveCourse(@Nullable com.weldemex.dawei.fragement.viewModel.LiveCourseViewModel LiveCourse) {
        this.mLiveCourse = LiveCourse;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are taken and cleared under the lock so hasPendingBindings turns false after the
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveCourse
        flag 1 (0x2L): null
    flag mapping end*/
}
