/*
 * Concrete binding for the video-crop layout. The constructor finds the root and five views with
 * IDs in a six-slot array and hands them to the base class. The layout registers no observable
 * fields, so executeBindings only clears the dirty flags and writes no view, and setVideoCrop just
 * stores the view model.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.dawei.R;

public class ActivityVideoCropBindingImpl extends ActivityVideoCropBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 come from view IDs; slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vc_top, 1);
        sViewsWithIds.put(R.id.vc_vv, 2);
        sViewsWithIds.put(R.id.vc_rv, 3);
        sViewsWithIds.put(R.id.vc_positionIcon, 4);
        sViewsWithIds.put(R.id.vc_seekBarLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local fields, so nothing is ever registered and onFieldChange has no cases
        // to route.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.weldemex.dawei.widget.NavigationBar) bindings[1]
            , (android.widget.VideoView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only keeps hasPendingBindings true until the next pass clears it.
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
        // Only variable id 32 is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (32 == variableId) {
            setVideoCrop((com.weldemex.dawei.activity.viewModel.VideoCropViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoCrop(@Nullable com.weldemex.dawei.activity.viewModel.VideoCropViewModel VideoCrop) {
        // No dirty bit is set and no rebind is requested, so a new view model changes no view by
        // itself.
        this.mVideoCrop = VideoCrop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags is the whole pass; afterwards hasPendingBindings
            // returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoCrop
        flag 1 (0x2L): null
    flag mapping end*/
}
