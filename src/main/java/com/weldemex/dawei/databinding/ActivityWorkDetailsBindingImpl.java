/*
 * Keeps the work-details screen's views in step with a WorkDetailsViewModel. It observes five
 * LiveData fields of that model (like, workName, isLike, workUrl, workUser) and writes their
 * values into an image view, two text views and the tvWdDz view. A setter, invalidateAll or an
 * onFieldChange callback sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, then recomputes and reapplies only the views whose bit groups are
 * set. The flag mapping at the end names every bit, and every method here reads or writes
 * mDirtyFlags inside synchronized(this).
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.dawei.R;

/**
 * Concrete binding for the work-details layout; the parent's view fields (ivZt, tvWdDz and the
 * rest) are filled from the bindings array built in the constructor.
 */
public class ActivityWorkDetailsBindingImpl extends ActivityWorkDetailsBinding  {

    /**
     * Null because no included layouts are mapped for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 4 are taken from tagged views
        // instead, so these ids run from slot 5 to slot 21, which is why mapBindings is asked for
        // 22 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sr_wd, 5);
        sViewsWithIds.put(R.id.cl_zt, 6);
        sViewsWithIds.put(R.id.guideline_01, 7);
        sViewsWithIds.put(R.id.guideline_02, 8);
        sViewsWithIds.put(R.id.guideline_03, 9);
        sViewsWithIds.put(R.id.view_wd, 10);
        sViewsWithIds.put(R.id.cl_nr, 11);
        sViewsWithIds.put(R.id.guideline_04, 12);
        sViewsWithIds.put(R.id.guideline_05, 13);
        sViewsWithIds.put(R.id.ll_creative_ability, 14);
        sViewsWithIds.put(R.id.pb_creative_ability, 15);
        sViewsWithIds.put(R.id.ll_classroom_performance, 16);
        sViewsWithIds.put(R.id.pb_classroom_performance, 17);
        sViewsWithIds.put(R.id.cl_wd, 18);
        sViewsWithIds.put(R.id.iv_fx, 19);
        sViewsWithIds.put(R.id.iv_wd_dz, 20);
        sViewsWithIds.put(R.id.sv_wd, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2 receives the bracketed work name and mboundView3 the author line; both are
     * reachable only through these private fields.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces it with
     * 0x40 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityWorkDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 22 views: the five tagged ones at slots 0 to 4 and the 17 listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityWorkDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to super is the number of observed LiveData local fields, ids 0 to 4 in
        // onFieldChange. Each cast assumes the layout's view type, and a mismatch throws
        // ClassCastException here.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.weldemex.dawei.widget.PressedImageView) bindings[19]
            , (com.weldemex.dawei.widget.PressedImageView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.weldemex.dawei.views.RatingBar) bindings[17]
            , (com.weldemex.dawei.views.RatingBar) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (com.weldemex.dawei.widget.LJAbnormalStateViews) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        // The tagged views at slots 0 to 4 have their tags reset to null once they have been
        // captured.
        this.ivZt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvWdDz.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view even before a view model
        // is set; with no model, the texts are built from null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone matches every mask in executeBindings (0x61,
                // 0x62, 0x64, 0x68, 0x70), so all five groups are recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is accepted, and any other id returns false. A value that is not a
        // WorkDetailsViewModel or null throws on the cast.
        if (31 == variableId) {
            setWorkDetails((com.weldemex.dawei.activity.viewModel.WorkDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWorkDetails(@Nullable com.weldemex.dawei.activity.viewModel.WorkDetailsViewModel WorkDetails) {
        // The model field is assigned outside the lock. Bit 0x20 then marks the model itself, and
        // because each group mask includes 0x20, every group recomputes.
        this.mWorkDetails = WorkDetails;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding are told variable 31 changed before the rebind is requested.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, so 0 to 4
        // map to like, workName, isLike, workUrl and workUser. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeWorkDetailsLike((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeWorkDetailsWorkName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeWorkDetailsIsLike((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeWorkDetailsWorkUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeWorkDetailsWorkUser((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorkDetailsLike(androidx.lifecycle.MutableLiveData<java.lang.Integer> WorkDetailsLike, int fieldId) {
        // LiveData changes arrive with fieldId 0, and any other id is ignored. Returning true
        // tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWorkDetailsWorkName(androidx.lifecycle.MutableLiveData<java.lang.String> WorkDetailsWorkName, int fieldId) {
        // Same pattern as the like handler, marking bit 0x2 for workName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWorkDetailsIsLike(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WorkDetailsIsLike, int fieldId) {
        // Marks bit 0x4, which drives both the background of tvWdDz and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWorkDetailsWorkUrl(androidx.lifecycle.MutableLiveData<java.lang.String> WorkDetailsWorkUrl, int fieldId) {
        // Marks bit 0x8, which drives only the ivZt image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWorkDetailsWorkUser(androidx.lifecycle.MutableLiveData<java.lang.String> WorkDetailsWorkUser, int fieldId) {
        // Marks bit 0x10, which drives only the author text in mboundView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving while views are
        // updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfWorkDetailsLikeGetValue = null;
        java.lang.String workDetailsWorkNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> workDetailsWorkUrl = null;
        java.lang.String workDetailsWorkUrlGetValue = null;
        android.graphics.drawable.Drawable tvWdDzAndroidBackgroundDerivedTvWdDzIsLikeGetValueInt0Drawable1Drawable2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> workDetailsWorkUser = null;
        java.lang.Integer workDetailsLikeGetValue = null;
        com.weldemex.dawei.activity.viewModel.WorkDetailsViewModel workDetails = mWorkDetails;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> workDetailsLike = null;
        java.lang.String templateStringWorkDetailsWorkUser = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> workDetailsIsLike = null;
        java.lang.Boolean workDetailsIsLikeGetValue = null;
        java.lang.String workDetailsWorkUserGetValue = null;
        java.lang.String engineeringWorkDetailsWorkName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> workDetailsWorkName = null;

        // 0x7f covers bits 0 to 6: the five observed fields, the model and invalidateAll. Bits 7
        // and 8 are only set later, on the local copy.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is like (0x1), model (0x20) and invalidateAll (0x40). Example: after
            // setWorkDetails the flags are 0x20, and 0x20 & 0x61 = 0x20, so this block runs.
            if ((dirtyFlags & 0x61L) != 0) {
                if (workDetails != null) {
                    // read workDetails.like
                    workDetailsLike = workDetails.like;
                }
                // Registers slot 0 again on each pass through here, so a new model's LiveData
                // takes the place of the old one; a null model leaves workDetailsLike null.
                updateLiveDataRegistration(0, workDetailsLike);
                // If the LiveData or its value is null, String.valueOf gives the text null. A like
                // value of 12 shows as 12.
                if (workDetailsLike != null) {
                    // read workDetails.like.getValue()
                    workDetailsLikeGetValue = workDetailsLike.getValue();
                }
                // read ("") + (String.valueOf(workDetails.like.getValue()))
                stringValueOfWorkDetailsLikeGetValue = ("") + (java.lang.String.valueOf(workDetailsLikeGetValue));
            }
            // 0x62 is workName, model and invalidateAll. A null name appears as null between the
            // two bracket characters.
            if ((dirtyFlags & 0x62L) != 0) {
                if (workDetails != null) {
                    // read workDetails.workName
                    workDetailsWorkName = workDetails.workName;
                }
                updateLiveDataRegistration(1, workDetailsWorkName);
                if (workDetailsWorkName != null) {
                    // read workDetails.workName.getValue()
                    workDetailsWorkNameGetValue = workDetailsWorkName.getValue();
                }
                // read (("《") + (workDetails.workName.getValue())) + ("》")
                engineeringWorkDetailsWorkName = (("《") + (workDetailsWorkNameGetValue)) + ("》");
            }
            // 0x64 is isLike, model and invalidateAll.
            if ((dirtyFlags & 0x64L) != 0) {
                if (workDetails != null) {
                    // read workDetails.isLike
                    workDetailsIsLike = workDetails.isLike;
                }
                updateLiveDataRegistration(2, workDetailsIsLike);
                if (workDetailsIsLike != null) {
                    // read workDetails.isLike.getValue()
                    workDetailsIsLikeGetValue = workDetailsIsLike.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(workDetails.isLike.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxWorkDetailsIsLikeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(workDetailsIsLikeGetValue);
                // safeUnbox turns a null Boolean into false, so a missing value picks
                // news_no_view_bg.
                if (androidxDatabindingViewDataBindingSafeUnboxWorkDetailsIsLikeGetValue) {
                        // These bits only record the chosen branch on the local copy, matching
                        // flags 8 and 7 in the mapping.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // liked and not-liked states use different backgrounds
                tvWdDzAndroidBackgroundDerivedTvWdDzIsLikeGetValueInt0Drawable1Drawable2 = getDrawableFromResource(tvWdDz,
                        androidxDatabindingViewDataBindingSafeUnboxWorkDetailsIsLikeGetValue ? R.drawable.news_view_bg : R.drawable.news_no_view_bg);
            }
            // 0x68 is workUrl, model and invalidateAll. The raw value, null included, is handed to
            // ImageViewAdapter.setSrc unchanged.
            if ((dirtyFlags & 0x68L) != 0) {
                if (workDetails != null) {
                    // read workDetails.workUrl
                    workDetailsWorkUrl = workDetails.workUrl;
                }
                updateLiveDataRegistration(3, workDetailsWorkUrl);
                if (workDetailsWorkUrl != null) {
                    // read workDetails.workUrl.getValue()
                    workDetailsWorkUrlGetValue = workDetailsWorkUrl.getValue();
                }
            }
            // 0x70 is workUser, model and invalidateAll. The author text is the fixed label
            // followed by the value, with null shown as null.
            if ((dirtyFlags & 0x70L) != 0) {
                if (workDetails != null) {
                    // read workDetails.workUser
                    workDetailsWorkUser = workDetails.workUser;
                }
                updateLiveDataRegistration(4, workDetailsWorkUser);
                if (workDetailsWorkUser != null) {
                    // read workDetails.workUser.getValue()
                    workDetailsWorkUserGetValue = workDetailsWorkUser.getValue();
                }
                // read ("作者：") + (workDetails.workUser.getValue())
                templateStringWorkDetailsWorkUser = ("作者：") + (workDetailsWorkUserGetValue);
            }
        }
        // Each view update uses the same mask as the computation of its value, so a view is
        // touched only when its inputs were dirty. When 0x7f matched nothing, no mask below can
        // match either.
        if ((0x68L & dirtyFlags) != 0) {
            com.weldemex.dawei.utils.ImageViewAdapter.setSrc(this.ivZt, workDetailsWorkUrlGetValue);
        }
        if ((0x62L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, engineeringWorkDetailsWorkName);
        }
        if ((0x70L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, templateStringWorkDetailsWorkUser);
        }
        if ((0x64L & dirtyFlags) != 0) {
            // tvWdDz takes its background from isLike and its text from like under different
            // masks, so a change in the like count leaves the background alone.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvWdDz, tvWdDzAndroidBackgroundDerivedTvWdDzIsLikeGetValueInt0Drawable1Drawable2);
        }
        if ((0x61L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWdDz, stringValueOfWorkDetailsLikeGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): workDetails.like
        flag 1 (0x2L): workDetails.workName
        flag 2 (0x4L): workDetails.isLike
        flag 3 (0x8L): workDetails.workUrl
        flag 4 (0x10L): workDetails.workUser
        flag 5 (0x20L): workDetails
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(workDetails.isLike.getValue()) is false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(workDetails.isLike.getValue()) is true
    flag mapping end*/
}
