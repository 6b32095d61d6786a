/*
 * Shows one course card from a ZhiBoBean: the lesson image, the course name and the class name.
 * setZhiBo, or setVariable with id 33, sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings takes and clears the flags under the lock. When either bit is set, it
 * reads the three values and writes them to the image view and the two TextViews.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ItemEndCourseBindingImpl extends ItemEndCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rl_model is found by id and takes slot 4, after the four tagged views in slots 0–3.
        sViewsWithIds.put(R.id.rl_model, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.shehuan.niv.NiceImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemEndCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the four tagged views plus rl_model.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemEndCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.shehuan.niv.NiceImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Ensures the first pass fills the views even if setZhiBo is never called.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (33 == variableId) {
            setZhiBo((com.weldemex.dawei.bean.ZhiBoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setZhiBo(@Nullable com.weldemex.dawei.bean.ZhiBoBean ZhiBo) {
        this.mZhiBo = ZhiBo;
        synchronized(this) {
            // The bit is set before requestRebind so that the scheduled pass picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits a setter adds during this pass survive
            // for the next one.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.ZhiBoBean zhiBo = mZhiBo;
        java.lang.String zhiBoGetCourseName = null;
        java.lang.String zhiBoGetLessonImg = null;
        java.lang.String zhiBoGetClassName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a bean all three values stay null and are still written to the views
                // below.
                if (zhiBo != null) {
                    // read zhiBo.courseName
                    zhiBoGetCourseName = zhiBo.getCourseName();
                    // read zhiBo.lessonImg
                    zhiBoGetLessonImg = zhiBo.getLessonImg();
                    // read zhiBo.className
                    zhiBoGetClassName = zhiBo.getClassName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The lesson image URL is handed to ImageViewAdapter.setSrc exactly as read, null
            // included.
            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView1, zhiBoGetLessonImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, zhiBoGetCourseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, zhiBoGetClassName);
        }
    }
    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zhiBo
        flag 1 (0x2L): null
    flag mapping end*/
}
