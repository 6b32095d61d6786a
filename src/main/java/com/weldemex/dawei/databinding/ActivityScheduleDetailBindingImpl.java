/*
 * Keeps the schedule detail screen in step with three MutableLiveData strings of a
 * ScheduleDetailViewModel: an image URL, a course name and a class time. The values can change in
 * two ways. setScheduleDetail swaps the whole view model and sets flag 3. onFieldChange reacts
 * when one live value changes and sets that value's own flag. Both lead to executeBindings, which
 * takes the dirty bits under the lock and clears them. For each affected value it then reregisters
 * the observer, reads the current string and hands it to the ImageView or to one of the two
 * TextViews.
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
 * Shows the schedule detail view model's course picture, course name and weekly class
 * time.
 */
public class ActivityScheduleDetailBindingImpl extends ActivityScheduleDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView has an id and no bound value; 4 is the bindings index where the
        // constructor reads it, after the root and the three bound views at 0 to 3.
        sViewsWithIds.put(R.id.rv_sd, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityScheduleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root, three bound views and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityScheduleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, one slot per observed MutableLiveData, matching slots 0 to 2
        // in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the view was found by, so it no longer carries a binding marker.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags the root with this binding so a later lookup from the view returns this instance.
        setRootTag(root);
        // Schedules a first pass even before a view model is set; then all three views receive
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which no other path sets; the masks 0x19, 0x1a and 0x1c all
                // contain it, so a full invalidate refreshes all three views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a live value change that is not
            // yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.scheduleDetail == variableId) {
            setScheduleDetail((com.weldemex.dawei.activity.viewModel.ScheduleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScheduleDetail(@Nullable com.weldemex.dawei.activity.viewModel.ScheduleDetailViewModel ScheduleDetail) {
        this.mScheduleDetail = ScheduleDetail;
        synchronized(this) {
            // Flag 3 (0x8) is in every mask of executeBindings, so a new view model rereads all
            // three live values and moves the observers onto it.
            mDirtyFlags |= 0x8L;
        }
        // Reports the change to listeners of the @Bindable field, separately from the rebind
        // below.
        notifyPropertyChanged(BR.scheduleDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 image URL, 1 course
        // name, 2 class time; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeScheduleDetailMImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeScheduleDetailMCourseName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeScheduleDetailMClassTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScheduleDetailMImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ScheduleDetailMImageUrl, int fieldId) {
        // Only a whole-value change (BR._all) sets flag 0; returning true makes the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScheduleDetailMCourseName(androidx.lifecycle.MutableLiveData<java.lang.String> ScheduleDetailMCourseName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 1 (0x2) is inside only the 0x1a mask, so only the course name view is
                    // redone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScheduleDetailMClassTime(androidx.lifecycle.MutableLiveData<java.lang.String> ScheduleDetailMClassTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 2 (0x4) is inside only the 0x1c mask, so only the class time view is
                    // redone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.activity.viewModel.ScheduleDetailViewModel scheduleDetail = mScheduleDetail;
        androidx.lifecycle.MutableLiveData<java.lang.String> scheduleDetailMImageUrl = null;
        java.lang.String scheduleDetailMImageUrlGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> scheduleDetailMCourseName = null;
        java.lang.String scheduleDetailMCourseNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> scheduleDetailMClassTime = null;
        java.lang.String scheduleDetailMClassTimeGetValue = null;

        // 0x19 = flag 0 (image URL) | flag 3 (view model) | flag 4 (invalidate all); e.g. a new
        // view model sets 0x8, 0x8 & 0x19 = 0x8, so the image URL is reread.
        if ((dirtyFlags & 0x19L) != 0) {
                if (scheduleDetail != null) {
                    // read scheduleDetail.mImageUrl
                    scheduleDetailMImageUrl = scheduleDetail.mImageUrl;
                }
                // Runs even with null, so the observer on a replaced or cleared view model's live
                // value is dropped from slot 0.
                updateLiveDataRegistration(0, scheduleDetailMImageUrl);
                // With no view model or no live value the string stays null and the view is given
                // null.
                if (scheduleDetailMImageUrl != null) {
                    // read scheduleDetail.mImageUrl.getValue()
                    scheduleDetailMImageUrlGetValue = scheduleDetailMImageUrl.getValue();
                }
        }
        // 0x1a = flags 1, 3 and 4; a course name change alone (0x2) skips the image and class time
        // blocks.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (scheduleDetail != null) {
                    // read scheduleDetail.mCourseName
                    scheduleDetailMCourseName = scheduleDetail.mCourseName;
                }
                updateLiveDataRegistration(1, scheduleDetailMCourseName);
                if (scheduleDetailMCourseName != null) {
                    // read scheduleDetail.mCourseName.getValue()
                    scheduleDetailMCourseNameGetValue = scheduleDetailMCourseName.getValue();
                }
        }
        // 0x1c = flags 2, 3 and 4; a class time change alone (0x4) touches only this block.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (scheduleDetail != null) {
                    // read scheduleDetail.mClassTime
                    scheduleDetailMClassTime = scheduleDetail.mClassTime;
                }
                updateLiveDataRegistration(2, scheduleDetailMClassTime);
                if (scheduleDetailMClassTime != null) {
                    // read scheduleDetail.mClassTime.getValue()
                    scheduleDetailMClassTimeGetValue = scheduleDetailMClassTime.getValue();
                }
        }
        // The same masks as the read blocks, so a view is set only when its value was just reread;
        // the URL string may be null.
        if ((dirtyFlags & 0x19L) != 0) {
            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.mboundView1, scheduleDetailMImageUrlGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // TextViewBindingAdapter.setText receives the course name string, which may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, scheduleDetailMCourseNameGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, scheduleDetailMClassTimeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scheduleDetail.mImageUrl
        flag 1 (0x2L): scheduleDetail.mCourseName
        flag 2 (0x4L): scheduleDetail.mClassTime
        flag 3 (0x8L): scheduleDetail
        flag 4 (0x10L): null
    flag mapping end*/
}
