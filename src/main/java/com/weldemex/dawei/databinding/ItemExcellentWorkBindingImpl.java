/*
 * Renders one showcased work from an ExcellentWorksBean: the student name and avatar, the work
 * image and title, and a like counter whose text and colour depend on the bean. setExcellentWorks
 * (variable id 3) sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock. When either bit is set, it reads
 * every bean value once, works out the counter text and colour, and then writes all six bound
 * views in one block.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ItemExcellentWorkBindingImpl extends ItemExcellentWorkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_01, 6);
        sViewsWithIds.put(R.id.ll_xx, 7);
        // cl_01, ll_xx and iv_ew_dz have ids only and get slots 6–8, after the six tagged views in
        // slots 0–5.
        sViewsWithIds.put(R.id.iv_ew_dz, 8);
    }
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemExcellentWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the six tagged views plus the three id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemExcellentWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order ties each cast to a layout view: 0 is the CardView, 1 the work image, 2 the
        // avatar, 3 the name, 4 the like counter and 5 the title. A cast throws ClassCastException
        // if the layout holds a different view type in that slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.weldemex.dawei.widget.PressedImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.weldemex.dawei.widget.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.cvEw.setTag(null);
        this.ivEwName.setTag(null);
        this.ivEwTx.setTag(null);
        this.ivIew.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Only views carrying bound expressions have their tags cleared; the three id-mapped views
        // are not touched.
        this.tvEwDz.setTag(null);
        setRootTag(root);
        // Guarantees that the first pass writes every view, using default values when no bean is
        // set.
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
        if (3 == variableId) {
            setExcellentWorks((com.weldemex.dawei.bean.ExcellentWorksBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExcellentWorks(@Nullable com.weldemex.dawei.bean.ExcellentWorksBean ExcellentWorks) {
        this.mExcellentWorks = ExcellentWorks;
        synchronized(this) {
            // The bit is set before requestRebind so that the scheduled pass sees the new bean.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int tvEwDzAndroidColorLikedTvEwDzAndroidColorNotLiked = 0;
        java.lang.String excellentWorksStudentName = null;
        java.lang.String excellentWorksStudentUrl = null;
        java.lang.String excellentWorksWorkUrl = null;
        java.lang.String strIntExcellentWorksLike = null;
        boolean excellentWorksLikeGreater99 = false;
        int excellentWorksLike = 0;
        java.lang.String excellentWorksWorkName = null;
        boolean excellentWorksIsLike = false;
        java.lang.String excellentWorksLikeGreater99StrIntExcellentWorksLike = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits a setter adds during this pass are kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.bean.ExcellentWorksBean excellentWorks = mExcellentWorks;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the defaults above stand: like is 0 and isLike is false, so the
                // counter reads "0" in the not_liked colour and the text and image values are
                // null.
                if (excellentWorks != null) {
                    // read excellentWorks.workUrl
                    excellentWorksWorkUrl = excellentWorks.getWorkUrl();
                    // read excellentWorks.studentUrl
                    excellentWorksStudentUrl = excellentWorks.getStudentUrl();
                    // read excellentWorks.workName
                    excellentWorksWorkName = excellentWorks.getWorkName();
                    // read excellentWorks.like
                    excellentWorksLike = excellentWorks.getLike();
                    // read excellentWorks.isLike()
                    excellentWorksIsLike = excellentWorks.isLike();
                    // read excellentWorks.studentName
                    excellentWorksStudentName = excellentWorks.getStudentName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Records which colour branch is chosen: 0x20 for liked, 0x10 for not liked.
                if(excellentWorksIsLike) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read excellentWorks.like > 99
                excellentWorksLikeGreater99 = (excellentWorksLike) > (99);
                // read excellentWorks.isLike() ? @color/liked : @color/not_liked
                tvEwDzAndroidColorLikedTvEwDzAndroidColorNotLiked = getColorFromResource(this.tvEwDz, ((excellentWorksIsLike) ? (R.color.liked) : (R.color.not_liked)));
            if((dirtyFlags & 0x3L) != 0) {
                // Records the counter branch: 0x8 when the count exceeds 99, 0x4 otherwise; only
                // 0x4 leads to building the numeric string below.
                if(excellentWorksLikeGreater99) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Reached only for counts of 99 or less: 42 becomes "42" and 99 stays "99", while 100
        // skips this step and shows "99+".
        if ((dirtyFlags & 0x4L) != 0) {

                // read "" + excellentWorks.like
                strIntExcellentWorksLike = "" + excellentWorksLike;
        }

        // For counts over 99 strIntExcellentWorksLike is still null, but the ternary picks "99+",
        // so the null is never shown.
        if ((dirtyFlags & 0x3L) != 0) {

                // read excellentWorks.like > 99 ? "99+" : ("" + excellentWorks.like)
                excellentWorksLikeGreater99StrIntExcellentWorksLike = ((excellentWorksLikeGreater99) ? ("99+") : (strIntExcellentWorksLike));
        }
        // The colour was resolved above through tvEwDz's own resources, so the counter's text and
        // colour both come from the same bean snapshot.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivEwName, excellentWorksStudentName);
            // Both image adapters receive the URLs as read, which are null when no bean is set.
            com.weldemex.dawei.utils.ImageViewAdapter.setNoNullSrc(this.ivEwTx, excellentWorksStudentUrl);
            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.ivIew, excellentWorksWorkUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, excellentWorksWorkName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEwDz, excellentWorksLikeGreater99StrIntExcellentWorksLike);
            this.tvEwDz.setTextColor(tvEwDzAndroidColorLikedTvEwDzAndroidColorNotLiked);
        }
    }
    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): excellentWorks
        flag 1 (0x2L): null
        flag 2 (0x4L): excellentWorks.like > 99 ? "99+" : ("" + excellentWorks.like)
        flag 3 (0x8L): excellentWorks.like > 99 ? "99+" : ("" + excellentWorks.like)
        flag 4 (0x10L): excellentWorks.isLike() ? @color/liked : @color/not_liked
        flag 5 (0x20L): excellentWorks.isLike() ? @color/liked : @color/not_liked
    flag mapping end*/
}
