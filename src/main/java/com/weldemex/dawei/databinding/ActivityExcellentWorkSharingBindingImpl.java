/*
 * Concrete binding for the sharing layout that keeps the ImageView in slot 1 showing the bitmap
 * held in the model's selectImg LiveData. Setting the model sets a dirty bit and requests a
 * rebind, and a change reported by the observed LiveData sets another bit through onFieldChange.
 * executeBindings takes and clears the bits, re-reads selectImg, refreshes the LiveData
 * registration and passes the current bitmap, or null, to ImageViewAdapter.setSrc.
 */
package com.weldemex.dawei.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ExcellentWorkSharingViewModel;
import com.weldemex.dawei.utils.ImageViewAdapter;
import com.weldemex.dawei.widget.PressedImageView;

public class ActivityExcellentWorkSharingBindingImpl extends ActivityExcellentWorkSharingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 is the ImageView, which has no id here. The seven ids
        // start at 2, giving nine slots in total for mapBindings.
        sViewsWithIds.put(R.id.cl_ews, 2);
        sViewsWithIds.put(R.id.gl_left, 3);
        sViewsWithIds.put(R.id.gl_right, 4);
        sViewsWithIds.put(R.id.iv_left, 5);
        sViewsWithIds.put(R.id.iv_right, 6);
        sViewsWithIds.put(R.id.ll_circle_friends, 7);
        sViewsWithIds.put(R.id.ll_we_chat, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public ActivityExcellentWorkSharingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityExcellentWorkSharingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observed slot, which selectImg uses as local
        // field 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[2]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (PressedImageView) bindings[5]
            , (PressedImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no entry in the id table; it is kept privately because executeBindings sets
        // its image.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and requests the first rebind, so setSrc runs even before a
        // model arrives, then with a null bitmap.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it replaces the all-ones starting value.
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
        // Only id 23 maps to the model; any other id returns false.
        if (23 == variableId) {
            setExcellentWorkSharing((ExcellentWorkSharingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExcellentWorkSharing(@Nullable ExcellentWorkSharingViewModel ExcellentWorkSharing) {
        this.mExcellentWorkSharing = ExcellentWorkSharing;
        synchronized(this) {
            // Flags the model bit so the next executeBindings re-reads selectImg from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners with the same id 23 that setVariable accepts.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the selectImg LiveData registered in executeBindings.
            case 0 :
                return onChangeExcellentWorkSharingSelectImg((MutableLiveData<Bitmap>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExcellentWorkSharingSelectImg(MutableLiveData<Bitmap> ExcellentWorkSharingSelectImg, int fieldId) {
        // Only fieldId 0 marks the image dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExcellentWorkSharingViewModel excellentWorkSharing = mExcellentWorkSharing;
        MutableLiveData<Bitmap> excellentWorkSharingSelectImgGetValue = null;
        Bitmap excellentWorkSharingSelectImgValue = null;

        // Mask 0x7 covers all three bits, so any pending change re-reads the image. For example,
        // after setExcellentWorkSharing the flags are 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (excellentWorkSharing != null) {
                    // read ExcellentWorkSharing.selectImg
                    excellentWorkSharingSelectImgGetValue = excellentWorkSharing.selectImg;
                }
                // Keeps local field 0 pointed at the current model's LiveData, which is null when
                // there is no model, rather than at a previous model's.
                updateLiveDataRegistration(0, excellentWorkSharingSelectImgGetValue);


                // With no model or no LiveData, the bitmap stays null.
                if (excellentWorkSharingSelectImgGetValue != null) {
                    // read ExcellentWorkSharing.selectImg.getValue()
                    excellentWorkSharingSelectImgValue = excellentWorkSharingSelectImgGetValue.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The bitmap goes to setSrc as it is, including when it is null.
            ImageViewAdapter.setSrc(this.mboundView1, excellentWorkSharingSelectImgValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): excellentWorkSharing.selectImg
        flag 1 (0x2L): excellentWorkSharing
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
