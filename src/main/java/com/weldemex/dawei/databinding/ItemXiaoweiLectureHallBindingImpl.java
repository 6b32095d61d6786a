/*
 * Finds the root and cover views of the lecture hall row and otherwise does nothing.
 * setLectureHallBean only keeps the bean, with no dirty bit and no rebind, and executeBindings
 * just clears the flags. The lock on this guards mDirtyFlags between invalidateAll,
 * hasPendingBindings and executeBindings.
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
 * The adapter loads the cover itself; this binding only finds the views.
 */
public class ItemXiaoweiLectureHallBindingImpl extends ItemXiaoweiLectureHallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The cover is found by id at slot 1; the root at slot 0 is found through its binding tag.
        sViewsWithIds.put(R.id.iv_video, 1);
    }

    public ItemXiaoweiLectureHallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemXiaoweiLectureHallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes clIxlh and slot 1 becomes ivVideo, in the order of the base constructor.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Only the root's binding tag is cleared, because ivVideo was matched by id.
        this.clIxlh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value; with no expressions, the flag only marks a
                // pending pass.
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
        if (BR.lectureHallBean == variableId) {
            setLectureHallBean((com.weldemex.dawei.bean.LectureHallBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the video: no view of the layout reads it.
     */
    @Override
    public void setLectureHallBean(@Nullable com.weldemex.dawei.bean.LectureHallBean LectureHallBean) {
        this.mLectureHallBean = LectureHallBean;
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
            // After this pass, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lectureHallBean
        flag 1 (0x2L): null
    flag mapping end*/
}
