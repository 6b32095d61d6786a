/*
 * Concrete binding for activity_curriculum_system that drives the backgrounds of tvYzm and
 * tvGetRightNow from the view model's phoneNumber and verificationCode LiveData values. Changes
 * arrive three ways: setCurriculumSystem marks 0x4, a LiveData update reaches onFieldChange which
 * marks 0x1 or 0x2 and returns true, and invalidateAll marks 0x8. executeBindings then snapshots
 * and clears the mask, recomputes only the values whose source bits are set, re-registers the
 * observed LiveData slots and applies the chosen drawables. tvYzm depends on the phone number
 * alone, while tvGetRightNow depends on both fields.
 */
package com.weldemex.dawei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ActivityCurriculumSystemBindingImpl extends ActivityCurriculumSystemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 come from view ids, and slot 0 is the root. Slots 1 (tvYzm) and 2
        // (tvGetRightNow) are absent here because those two views are found by their tags.
        sViewsWithIds.put(R.id.nb_top, 3);
        sViewsWithIds.put(R.id.sv, 4);
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.et_phone_number, 6);
        sViewsWithIds.put(R.id.et_verification_code, 7);
        sViewsWithIds.put(R.id.ll_contact_us, 8);
        sViewsWithIds.put(R.id.tv_mflq, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCurriculumSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, the two tagged views and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCurriculumSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observation slot 0 for verificationCode and slot 1 for
        // phoneNumber, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (com.weldemex.dawei.widget.PressedLinearLayout) bindings[8]
            , (com.weldemex.dawei.widget.NavigationBar) bindings[3]
            , (com.weldemex.dawei.widget.BounceScrollView) bindings[4]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views were located by tag rather than id, and their tags are cleared once the
        // views are held in fields.
        this.tvGetRightNow.setTag(null);
        this.tvYzm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the 'null' bit. It lies inside both the 0xf and 0xe masks, so the next
                // executeBindings recomputes and applies both backgrounds.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false. A value of the wrong type under id 30 throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 30 is the variable id of curriculumSystem
        if (30 == variableId) {
            setCurriculumSystem((com.weldemex.dawei.activity.viewModel.CurriculumSystemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurriculumSystem(@Nullable com.weldemex.dawei.activity.viewModel.CurriculumSystemViewModel CurriculumSystem) {
        this.mCurriculumSystem = CurriculumSystem;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model re-reads both LiveData fields and
            // re-points their observation slots.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of the base class's @Bindable property before scheduling the rebind.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for verificationCode
        // and 1 for phoneNumber. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCurriculumSystemVerificationCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCurriculumSystemPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurriculumSystemVerificationCode(androidx.lifecycle.MutableLiveData<java.lang.String> CurriculumSystemVerificationCode, int fieldId) {
        // Only fieldId 0 counts as a change of this LiveData; returning true tells the base that a
        // rebind is needed. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurriculumSystemPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> CurriculumSystemPhoneNumber, int fieldId) {
        // Sets 0x2, which lies in both masks, so a phone-number change updates both backgrounds.
        // By contrast, 0x1 is excluded by 0xe.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. Bits marked by another thread after this
        // point wait for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldemex.dawei.activity.viewModel.CurriculumSystemViewModel curriculumSystem = mCurriculumSystem;
        boolean curriculumSystemVerificationCodeIsEmpty = false;
        boolean curriculumSystemPhoneNumberIsEmpty = false;
        boolean curriculumSystemPhoneNumberIsEmptyCurriculumSystemVerificationCodeIsEmptyBooleanTrueBooleanFalse = false;
        android.graphics.drawable.Drawable curriculumSystemPhoneNumberIsEmptyCurriculumSystemVerificationCodeIsEmptyTvGetRightNowAndroidDrawableFpNoTvConfirmBgTvGetRightNowAndroidDrawableFpTvConfirmBg = null;
        android.graphics.drawable.Drawable curriculumSystemPhoneNumberIsEmptyTvYzmAndroidDrawableFpNoTvConfirmBgTvYzmAndroidDrawableFpTvConfirmBg = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> curriculumSystemVerificationCode1 = null;
        java.lang.String curriculumSystemVerificationCode1Value = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> curriculumSystemPhoneNumber1 = null;
        java.lang.String curriculumSystemPhoneNumber1Value = null;

        // Any of the four source bits needs the phone-number emptiness, since both backgrounds
        // depend on it. Example: a verification-code change gives dirtyFlags 0x1, which passes
        // here, so the phone number is re-read as well.
        if ((dirtyFlags & 0xfL) != 0) {
                if (curriculumSystem != null) {
                    // read curriculumSystem.phoneNumber
                    curriculumSystemPhoneNumber1 = curriculumSystem.phoneNumber;
                }
                // Points observation slot 1 at the current phoneNumber LiveData, which is null
                // when the view model is null.
                updateLiveDataRegistration(1, curriculumSystemPhoneNumber1);

                if (curriculumSystemPhoneNumber1 != null) {
                    // read curriculumSystem.phoneNumber.getValue()
                    curriculumSystemPhoneNumber1Value = curriculumSystemPhoneNumber1.getValue();
                }

                // read StringDBUtil.isEmpty(curriculumSystem.phoneNumber.value)
                curriculumSystemPhoneNumberIsEmpty = com.weldemex.dawei.utils.StringDBUtil.isEmpty(curriculumSystemPhoneNumber1Value);

            // Records the phone result as a local bit: 0x20 when empty and 0x10 when not. Only
            // 0x10 is tested further down, where it gates the verification-code read.
            if((dirtyFlags & 0xfL) != 0) {
                if(curriculumSystemPhoneNumberIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0xe leaves out the verification-code bit. With dirtyFlags 0x1, this block and the
            // tvYzm drawable lookup are skipped, and tvYzm keeps its current background.
            if((dirtyFlags & 0xeL) != 0) {
                if(curriculumSystemPhoneNumberIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read StringDBUtil.isEmpty(curriculumSystem.phoneNumber.value) ? @drawable/fp_no_tv_confirm_bg : @drawable/fp_tv_confirm_bg
                curriculumSystemPhoneNumberIsEmptyTvYzmAndroidDrawableFpNoTvConfirmBgTvYzmAndroidDrawableFpTvConfirmBg = ((curriculumSystemPhoneNumberIsEmpty) ? (getDrawableFromResource(tvYzm, R.drawable.fp_no_tv_confirm_bg)) : (getDrawableFromResource(tvYzm, R.drawable.fp_tv_confirm_bg)));
            }
        }
        // the verification code is only read when the phone number is filled in
        if ((dirtyFlags & 0x10L) != 0) {
                if (curriculumSystem != null) {
                    // read curriculumSystem.verificationCode
                    curriculumSystemVerificationCode1 = curriculumSystem.verificationCode;
                }
                // Slot 0 is re-pointed only on this path, so when the phone number is empty the
                // verification code is neither read nor re-registered in this pass.
                updateLiveDataRegistration(0, curriculumSystemVerificationCode1);

                if (curriculumSystemVerificationCode1 != null) {
                    // read curriculumSystem.verificationCode.getValue()
                    curriculumSystemVerificationCode1Value = curriculumSystemVerificationCode1.getValue();
                }

                // read StringDBUtil.isEmpty(curriculumSystem.verificationCode.value)
                curriculumSystemVerificationCodeIsEmpty = com.weldemex.dawei.utils.StringDBUtil.isEmpty(curriculumSystemVerificationCode1Value);
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // An empty phone short-circuits to true without consulting the code; otherwise the
                // code's emptiness decides. Example: phone and code both non-empty per
                // StringDBUtil.isEmpty gives false, so tvGetRightNow gets fp_tv_confirm_bg. An
                // empty phone gives true and fp_no_tv_confirm_bg, whatever the code holds.
                curriculumSystemPhoneNumberIsEmptyCurriculumSystemVerificationCodeIsEmptyBooleanTrueBooleanFalse = ((curriculumSystemPhoneNumberIsEmpty) ? (true) : (curriculumSystemVerificationCodeIsEmpty));
            if((dirtyFlags & 0xfL) != 0) {
                if(curriculumSystemPhoneNumberIsEmptyCurriculumSystemVerificationCodeIsEmptyBooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read (StringDBUtil.isEmpty(curriculumSystem.phoneNumber.value) ? true : StringDBUtil.isEmpty(curriculumSystem.verificationCode.value)) ? @drawable/fp_no_tv_confirm_bg : @drawable/fp_tv_confirm_bg
                curriculumSystemPhoneNumberIsEmptyCurriculumSystemVerificationCodeIsEmptyTvGetRightNowAndroidDrawableFpNoTvConfirmBgTvGetRightNowAndroidDrawableFpTvConfirmBg = ((curriculumSystemPhoneNumberIsEmptyCurriculumSystemVerificationCodeIsEmptyBooleanTrueBooleanFalse) ? (getDrawableFromResource(tvGetRightNow, R.drawable.fp_no_tv_confirm_bg)) : (getDrawableFromResource(tvGetRightNow, R.drawable.fp_tv_confirm_bg)));
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Applied for any source bit, the same mask under which the drawable was computed.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvGetRightNow, curriculumSystemPhoneNumberIsEmptyCurriculumSystemVerificationCodeIsEmptyTvGetRightNowAndroidDrawableFpNoTvConfirmBgTvGetRightNowAndroidDrawableFpTvConfirmBg);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Applied only when the phone number, the view model or a full invalidation changed,
            // the same 0xe mask that computed the drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvYzm, curriculumSystemPhoneNumberIsEmptyTvYzmAndroidDrawableFpNoTvConfirmBgTvYzmAndroidDrawableFpTvConfirmBg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): curriculumSystem.verificationCode
        flag 1 (0x2L): curriculumSystem.phoneNumber
        flag 2 (0x4L): curriculumSystem
        flag 3 (0x8L): null
        flag 4 (0x10L): StringDBUtil.isEmpty(curriculumSystem.phoneNumber.value) ? true : StringDBUtil.isEmpty(curriculumSystem.verificationCode.value)
        flag 5 (0x20L): StringDBUtil.isEmpty(curriculumSystem.phoneNumber.value) ? true : StringDBUtil.isEmpty(curriculumSystem.verificationCode.value)
        flag 6 (0x40L): StringDBUtil.isEmpty(curriculumSystem.phoneNumber.value) ? @drawable/fp_no_tv_confirm_bg : @drawable/fp_tv_confirm_bg
        flag 7 (0x80L): StringDBUtil.isEmpty(curriculumSystem.phoneNumber.value) ? @drawable/fp_no_tv_confirm_bg : @drawable/fp_tv_confirm_bg
        flag 8 (0x100L): (StringDBUtil.isEmpty(curriculumSystem.phoneNumber.value) ? true : StringDBUtil.isEmpty(curriculumSystem.verificationCode.value)) ? @drawable/fp_no_tv_confirm_bg : @drawable/fp_tv_confirm_bg
        flag 9 (0x200L): (StringDBUtil.isEmpty(curriculumSystem.phoneNumber.value) ? true : StringDBUtil.isEmpty(curriculumSystem.verificationCode.value)) ? @drawable/fp_no_tv_confirm_bg : @drawable/fp_tv_confirm_bg
    flag mapping end*/
}
