/*
 * Drives the upload-works screen from an UploadWorksViewModel by observing three LiveData fields
 * in slots 0 to 2: name, driefDescriptionWorks and imgPath. Their values set the visibility of
 * several views and the background of tvUpload. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings then copies and clears those bits and uses
 * masks to recompute only the expressions whose inputs changed, adding branch bits to its local
 * copy to record which side of each condition was taken. driefDescriptionWorks picks which media
 * views show, while name and image path choose between two button backgrounds.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.dawei.R;

public class ActivityUploadWorksBindingImpl extends ActivityUploadWorksBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 14 are id-mapped views. Slots 0 to 6 are not listed here; the constructor
        // reads them as the root, uwLlSc, the card, the video player, uwPtvAudio, uwPtvDelete and
        // tvUpload.
        sViewsWithIds.put(R.id.nb_top, 7);
        sViewsWithIds.put(R.id.iv_image1, 8);
        sViewsWithIds.put(R.id.iv_delete, 9);
        sViewsWithIds.put(R.id.iv_add, 10);
        sViewsWithIds.put(R.id.tv_text3, 11);
        sViewsWithIds.put(R.id.et_name, 12);
        sViewsWithIds.put(R.id.uw_pll_video, 13);
        sViewsWithIds.put(R.id.uw_pll_audio, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;

    public ActivityUploadWorksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: seven bound views at 0 to 6 and eight id-mapped views at 7 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUploadWorksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three LiveData registrations at indices 0, 1 and 2 in executeBindings.
        // The casts are paired with the base constructor's parameters by position, so their order
        // must follow that parameter list.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (cn.jzvd.JzvdStd) bindings[3]
            , (com.weldemex.dawei.widget.NavigationBar) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.weldemex.dawei.widget.AudioRecorderLinearLayout) bindings[14]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[13]
            , (com.weldemex.dawei.widget.PressedImageView) bindings[4]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[5]
            );
        // Tags are reset only on the slot 0 to 6 views, which are the ones whose properties
        // executeBindings sets.
        this.jzAboutVideo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvUpload.setTag(null);
        this.uwLlSc.setTag(null);
        this.uwPtvAudio.setTag(null);
        this.uwPtvDelete.setTag(null);
        setRootTag(root);
        // Marks everything invalid, so the first pass computes every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all-invalid bit and falls inside both 0x1d and 0x1a, so every block
                // in executeBindings runs.
                mDirtyFlags = 0x10L;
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
        // 6 is the variable id this class also passes to notifyPropertyChanged; other ids return
        // false.
        if (6 == variableId) {
            setUploadWorks((com.weldemex.dawei.activity.viewModel.UploadWorksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUploadWorks(@Nullable com.weldemex.dawei.activity.viewModel.UploadWorksViewModel UploadWorks) {
        this.mUploadWorks = UploadWorks;
        synchronized(this) {
            // 0x8 marks the model as replaced; it lies in both 0x1d and 0x1a, so all three
            // LiveData fields are read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number matches the index used with updateLiveDataRegistration: 0 is name, 1 is
        // driefDescriptionWorks and 2 is imgPath.
        switch (localFieldId) {
            case 0 :
                return onChangeUploadWorksName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUploadWorksDriefDescriptionWorks((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeUploadWorksImgPath((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUploadWorksName(androidx.lifecycle.MutableLiveData<java.lang.String> UploadWorksName, int fieldId) {
        // fieldId 0 means the LiveData value changed; 0x1 selects only the name and background
        // work under mask 0x1d.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadWorksDriefDescriptionWorks(androidx.lifecycle.MutableLiveData<java.lang.Integer> UploadWorksDriefDescriptionWorks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies only in mask 0x1a, so a type change recomputes the visibilities
                    // without touching the background.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadWorksImgPath(androidx.lifecycle.MutableLiveData<java.lang.String> UploadWorksImgPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 lies in mask 0x1d, so an image path change reruns the name check and
                    // then, if the name is non-empty, reads the path.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so edits that arrive during this pass
        // raise new bits and another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand for skipped blocks; each view write below runs under the same mask
        // that computed its value, so a default never replaces a value that was not recomputed.
        boolean uploadWorksImgPathIsEmpty = false;
        int uploadWorksDriefDescriptionWorksEqualsZeroViewVISIBLEUploadWorksDriefDescriptionWorksEqualsZeroViewGONE = 0;
        int uploadWorksDriefDescriptionWorksEqualsOneViewVISIBLEUploadWorksDriefDescriptionWorksEqualsOneViewGONE = 0;
        android.graphics.drawable.Drawable uploadWorksNameIsEmptyOrImgPathIsEmptyTvUploadBackground = null;
        int uploadWorksDriefDescriptionWorksEqualsTwoViewVISIBLEUploadWorksDriefDescriptionWorksEqualsTwoViewGONE = 0;
        boolean uploadWorksNameIsEmpty = false;
        boolean uploadWorksNameIsEmptyOrImgPathIsEmpty = false;
        java.lang.Integer uploadWorksDriefDescriptionWorksGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxUploadWorksDriefDescriptionWorksGet = 0;
        boolean uploadWorksDriefDescriptionWorksEqualsZero = false;
        boolean uploadWorksDriefDescriptionWorksEqualsTwo = false;
        boolean uploadWorksDriefDescriptionWorksEqualsOne = false;
        boolean uploadWorksDriefDescriptionWorksEqualsZeroInversed = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> uploadWorksImgPath = null;
        int uploadWorksDriefDescriptionWorksNotZeroViewVISIBLEUploadWorksDriefDescriptionWorksNotZeroViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> uploadWorksName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> uploadWorksDriefDescriptionWorks = null;
        java.lang.String uploadWorksImgPathGet = null;
        // The model is read once into a local, so every expression in this pass sees the same
        // instance.
        com.weldemex.dawei.activity.viewModel.UploadWorksViewModel uploadWorks = mUploadWorks;
        java.lang.String uploadWorksNameGet = null;


        // 0x1f covers any of the five input bits. 0x1d is name, imgPath, model or all-invalid;
        // 0x1a is driefDescriptionWorks, model or all-invalid.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1dL) != 0) {

                    if (uploadWorks != null) {
                        // read UploadWorks.name
                        uploadWorksName = uploadWorks.name;
                    }
                    // Points observer slot 0 at the model's current name LiveData, or drops it
                    // when the model is null.
                    updateLiveDataRegistration(0, uploadWorksName);


                    if (uploadWorksName != null) {
                        // read UploadWorks.name.getValue()
                        uploadWorksNameGet = uploadWorksName.getValue();
                    }


                    // read StringDBUtil.isEmpty(UploadWorks.name.getValue())
                    uploadWorksNameIsEmpty = com.weldemex.dawei.utils.StringDBUtil.isEmpty(uploadWorksNameGet);
                // Records the outcome only in the local copy; 0x80, meaning the name is not empty,
                // is what later allows the image path to be read.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(uploadWorksNameIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (uploadWorks != null) {
                        // read UploadWorks.driefDescriptionWorks
                        uploadWorksDriefDescriptionWorks = uploadWorks.driefDescriptionWorks;
                    }
                    // Slot 1 observation follows the same rule as slot 0, and is dropped when the
                    // model is null.
                    updateLiveDataRegistration(1, uploadWorksDriefDescriptionWorks);


                    // A null model, a null LiveData or a null value all leave the Integer null;
                    // safeUnbox turns that into 0, so the screen then behaves as type 0.
                    if (uploadWorksDriefDescriptionWorks != null) {
                        // read UploadWorks.driefDescriptionWorks.getValue()
                        uploadWorksDriefDescriptionWorksGet = uploadWorksDriefDescriptionWorks.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(UploadWorks.driefDescriptionWorks.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxUploadWorksDriefDescriptionWorksGet = androidx.databinding.ViewDataBinding.safeUnbox(uploadWorksDriefDescriptionWorksGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(UploadWorks.driefDescriptionWorks.getValue()) == 0
                    uploadWorksDriefDescriptionWorksEqualsZero = (androidxDatabindingViewDataBindingSafeUnboxUploadWorksDriefDescriptionWorksGet) == (0);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(UploadWorks.driefDescriptionWorks.getValue()) == 2
                    uploadWorksDriefDescriptionWorksEqualsTwo = (androidxDatabindingViewDataBindingSafeUnboxUploadWorksDriefDescriptionWorksGet) == (2);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(UploadWorks.driefDescriptionWorks.getValue()) == 1
                    uploadWorksDriefDescriptionWorksEqualsOne = (androidxDatabindingViewDataBindingSafeUnboxUploadWorksDriefDescriptionWorksGet) == (1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(UploadWorks.driefDescriptionWorks.getValue()) != 0
                    uploadWorksDriefDescriptionWorksEqualsZeroInversed = !((androidxDatabindingViewDataBindingSafeUnboxUploadWorksDriefDescriptionWorksGet) == (0));
                if((dirtyFlags & 0x1aL) != 0) {
                    if(uploadWorksDriefDescriptionWorksEqualsZero) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(uploadWorksDriefDescriptionWorksEqualsTwo) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(uploadWorksDriefDescriptionWorksEqualsOne) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(uploadWorksDriefDescriptionWorksEqualsZeroInversed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(UploadWorks.driefDescriptionWorks.getValue()) == 0 ? View.VISIBLE : View.GONE
                    uploadWorksDriefDescriptionWorksEqualsZeroViewVISIBLEUploadWorksDriefDescriptionWorksEqualsZeroViewGONE = ((uploadWorksDriefDescriptionWorksEqualsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(UploadWorks.driefDescriptionWorks.getValue()) == 2 ? View.VISIBLE : View.GONE
                    uploadWorksDriefDescriptionWorksEqualsTwoViewVISIBLEUploadWorksDriefDescriptionWorksEqualsTwoViewGONE = ((uploadWorksDriefDescriptionWorksEqualsTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(UploadWorks.driefDescriptionWorks.getValue()) == 1 ? View.VISIBLE : View.GONE
                    uploadWorksDriefDescriptionWorksEqualsOneViewVISIBLEUploadWorksDriefDescriptionWorksEqualsOneViewGONE = ((uploadWorksDriefDescriptionWorksEqualsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(UploadWorks.driefDescriptionWorks.getValue()) != 0 ? View.VISIBLE : View.GONE
                    uploadWorksDriefDescriptionWorksNotZeroViewVISIBLEUploadWorksDriefDescriptionWorksNotZeroViewGONE = ((uploadWorksDriefDescriptionWorksEqualsZeroInversed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Entered only when the name was found non-empty (0x80). With an empty name, imgPath is
        // neither read nor registered again, and uploadWorksImgPathIsEmpty keeps its false
        // default.
        if ((dirtyFlags & 0x80L) != 0) {

                if (uploadWorks != null) {
                    // read UploadWorks.imgPath
                    uploadWorksImgPath = uploadWorks.imgPath;
                }
                // Slot 2 now observes the current imgPath LiveData, so later path edits set 0x4
                // and rerun this block.
                updateLiveDataRegistration(2, uploadWorksImgPath);


                if (uploadWorksImgPath != null) {
                    // read UploadWorks.imgPath.getValue()
                    uploadWorksImgPathGet = uploadWorksImgPath.getValue();
                }


                // read StringDBUtil.isEmpty(UploadWorks.imgPath.getValue())
                uploadWorksImgPathIsEmpty = com.weldemex.dawei.utils.StringDBUtil.isEmpty(uploadWorksImgPathGet);
        }

        // Example: an empty name gives true without the path; a set name with an empty path gives
        // true; a set name and a set path give false.
        if ((dirtyFlags & 0x1dL) != 0) {

                // the image path is only checked when the name is not empty
                uploadWorksNameIsEmptyOrImgPathIsEmpty = ((uploadWorksNameIsEmpty) ? (true) : (uploadWorksImgPathIsEmpty));
            if((dirtyFlags & 0x1dL) != 0) {
                if(uploadWorksNameIsEmptyOrImgPathIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read name or image path empty ? fp_no_tv_confirm_bg : fp_tv_confirm_bg
                uploadWorksNameIsEmptyOrImgPathIsEmptyTvUploadBackground = ((uploadWorksNameIsEmptyOrImgPathIsEmpty) ? (getDrawableFromResource(this.tvUpload, R.drawable.fp_no_tv_confirm_bg)) : (getDrawableFromResource(this.tvUpload, R.drawable.fp_tv_confirm_bg)));
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // fp_no_tv_confirm_bg is used while either field is empty and fp_tv_confirm_bg once
            // both are filled; each drawable is resolved through tvUpload's own context.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvUpload, uploadWorksNameIsEmptyOrImgPathIsEmptyTvUploadBackground);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: with driefDescriptionWorks 1, the video player, the card and uwPtvDelete
            // are VISIBLE while uwLlSc and uwPtvAudio are GONE. With 2, only uwPtvAudio and
            // uwPtvDelete show. With 0 or null, only uwLlSc shows. Any other value, such as 3,
            // leaves only uwPtvDelete visible.
            this.jzAboutVideo.setVisibility(uploadWorksDriefDescriptionWorksEqualsOneViewVISIBLEUploadWorksDriefDescriptionWorksEqualsOneViewGONE);
            this.mboundView2.setVisibility(uploadWorksDriefDescriptionWorksEqualsOneViewVISIBLEUploadWorksDriefDescriptionWorksEqualsOneViewGONE);
            this.uwLlSc.setVisibility(uploadWorksDriefDescriptionWorksEqualsZeroViewVISIBLEUploadWorksDriefDescriptionWorksEqualsZeroViewGONE);
            this.uwPtvAudio.setVisibility(uploadWorksDriefDescriptionWorksEqualsTwoViewVISIBLEUploadWorksDriefDescriptionWorksEqualsTwoViewGONE);
            this.uwPtvDelete.setVisibility(uploadWorksDriefDescriptionWorksNotZeroViewVISIBLEUploadWorksDriefDescriptionWorksNotZeroViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UploadWorks.name
        flag 1 (0x2L): UploadWorks.driefDescriptionWorks
        flag 2 (0x4L): UploadWorks.imgPath
        flag 3 (0x8L): UploadWorks
        flag 4 (0x10L): null
        flag 5 (0x20L): driefDescriptionWorks == 2 is false
        flag 6 (0x40L): driefDescriptionWorks == 2 is true
        flag 7 (0x80L): StringDBUtil.isEmpty(UploadWorks.name.getValue()) is false
        flag 8 (0x100L): StringDBUtil.isEmpty(UploadWorks.name.getValue()) is true
        flag 9 (0x200L): driefDescriptionWorks != 0 is false
        flag 10 (0x400L): driefDescriptionWorks != 0 is true
        flag 11 (0x800L): name or image path empty is false
        flag 12 (0x1000L): name or image path empty is true
        flag 13 (0x2000L): driefDescriptionWorks == 1 is false
        flag 14 (0x4000L): driefDescriptionWorks == 1 is true
        flag 15 (0x8000L): driefDescriptionWorks == 0 is false
        flag 16 (0x10000L): driefDescriptionWorks == 0 is true
    flag mapping end*/
}
