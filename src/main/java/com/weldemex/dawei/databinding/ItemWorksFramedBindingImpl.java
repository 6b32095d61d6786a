/*
 * Finds the two views of the framable-work row and does no binding work. setMountPainting keeps
 * the bean without setting a dirty bit or asking for a rebind, and executeBindings only clears the
 * flags. Changing the bean therefore changes nothing on screen; callers change the select mark
 * through cbIwf.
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
 * The row has no bound values; the adapter sets the select mark and the clicks.
 */
public class ItemWorksFramedBindingImpl extends ItemWorksFramedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The select mark is found by id at slot 1; the root at slot 0 is found through its tag.
        sViewsWithIds.put(R.id.cb_iwf, 1);
    }

    public ItemWorksFramedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemWorksFramedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to cbIwf and slot 0 to clIwf, matching the order of the base constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only the root's tag is cleared, because cbIwf was matched by id and not by tag.
        this.clIwf.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 over the all-ones start value; with no expressions, the bit only
                // keeps hasPendingBindings true until the next pass.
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
        // Unknown ids return false.
        if (BR.mountPainting == variableId) {
            setMountPainting((com.weldemex.dawei.bean.MountPaintingBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the work: no view of the layout reads it.
     */
    @Override
    public void setMountPainting(@Nullable com.weldemex.dawei.bean.MountPaintingBean MountPainting) {
        this.mMountPainting = MountPainting;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits makes hasPendingBindings false after the pass, although nothing is
            // written.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mountPainting
        flag 1 (0x2L): null
    flag mapping end*/
}
