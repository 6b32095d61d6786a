/*
 * Binds the forget-password screen by watching four MutableLiveData<String> fields of the view
 * model and swapping the background drawables of its two buttons according to which inputs are
 * empty. setForgetPassword and the LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, reads the fields in a fixed chain and
 * applies the chosen drawables. The chain stops early: the verification code is read only when the
 * phone number is non-empty, the new password only when both are, and the confirmation only when
 * all three are. The confirm button gets the fp_tv_confirm_bg background only when all four inputs
 * are non-empty, and the verification-code button gets it whenever the phone number is non-empty.
 */
package com.weldemex.dawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 1 and 2 are absent
        // because those buttons carry binding expressions and are found by their binding tags.
        // Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_phone_number, 3);
        sViewsWithIds.put(R.id.et_verification_code, 4);
        sViewsWithIds.put(R.id.et_new_password, 5);
        sViewsWithIds.put(R.id.et_confirm_password, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 7 matches the slots 0 through 6 that the private constructor reads from the array.
     */
    public ActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData registrations this class uses, local ids 0 to 3 in
        // onFieldChange. The casts make slot 1 tvVerificationCode and slot 2 tvConfirm.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[2]
            , (com.weldemex.dawei.widget.PressedTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were used to locate these views during mapBindings, now that the
        // views are held in fields.
        this.mboundView0.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvVerificationCode.setTag(null);
        setRootTag(root);
        // Starts with only the invalidate bit set, so the first pass computes both backgrounds
        // even before a view model exists. With a null view model, every value handed to
        // StringDBUtil.isEmpty is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x20 rather than ORing it in. The bit lies in both masks, 0x3f and
                // 0x38, so both background computations run on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted and routed to setForgetPassword. Any other id returns
        // false and changes nothing.
        if (4 == variableId) {
            setForgetPassword((com.weldemex.dawei.activity.viewModel.ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setForgetPassword(@Nullable com.weldemex.dawei.activity.viewModel.ForgetPasswordViewModel ForgetPassword) {
        // Bit 0x10 marks the view model itself as changed. It lies in masks 0x3f and 0x38, so both
        // backgrounds are recomputed and the LiveData registrations along the read chain are
        // renewed from the new model.
        this.mForgetPassword = ForgetPassword;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the binding's own property 4 before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateLiveDataRegistration calls in executeBindings: 0 verification
        // code, 1 confirm password, 2 new password, 3 phone number. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeForgetPasswordVerificationCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeForgetPasswordConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeForgetPasswordNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeForgetPasswordPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeForgetPasswordVerificationCode(androidx.lifecycle.MutableLiveData<java.lang.String> ForgetPasswordVerificationCode, int fieldId) {
        // Only fieldId 0, the LiveData value change, is acted on. Any other fieldId returns false,
        // so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies in 0x3f but not in 0x38, so a code change recomputes the
                    // confirm background and leaves the verification-code button alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForgetPasswordConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ForgetPasswordConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is likewise in 0x3f only, so it affects just tvConfirm.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForgetPasswordNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ForgetPasswordNewPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is also confined to mask 0x3f.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForgetPasswordPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ForgetPasswordPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is in both masks, so a phone number change recomputes both
                    // backgrounds.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. Changes that arrive while views are being
        // updated then set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variable once, so the whole pass works on a single view model even if
        // setForgetPassword runs meanwhile.
        com.weldemex.dawei.activity.viewModel.ForgetPasswordViewModel forgetPassword = mForgetPassword;
        java.lang.String forgetPasswordVerificationCodeGetValue = null;
        java.lang.String forgetPasswordPhoneNumberGetValue = null;
        java.lang.String forgetPasswordNewPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> forgetPasswordConfirmPassword = null;
        java.lang.String forgetPasswordConfirmPasswordGetValue = null;
        boolean forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> forgetPasswordPhoneNumber = null;
        android.graphics.drawable.Drawable forgetPasswordPhoneNumberJavaLangStringIsEmptyDrawableTvVerificationCodeAndroidGraphicsDrawableDrawableFpNoTvConfirmBgTvVerificationCodeAndroidGraphicsDrawableDrawableFpTvConfirmBg = null;
        boolean forgetPasswordVerificationCodeJavaLangStringIsEmpty = false;
        android.graphics.drawable.Drawable forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyDrawableTvConfirmAndroidGraphicsDrawableDrawableFpNoTvConfirmBgTvConfirmAndroidGraphicsDrawableDrawableFpTvConfirmBg = null;
        boolean forgetPasswordConfirmPasswordJavaLangStringIsEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> forgetPasswordVerificationCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> forgetPasswordNewPassword = null;
        boolean forgetPasswordNewPasswordJavaLangStringIsEmpty = false;

        // Mask 0x3f covers the four LiveData bits, the view model bit and the invalidate bit. Any
        // one of them restarts the chain from the phone number.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (forgetPassword != null) {
                    // read forgetPassword.phoneNumber
                    forgetPasswordPhoneNumber = forgetPassword.phoneNumber;
                }
                // Replaces the registration for local id 3 with the current phoneNumber LiveData,
                // which may be null, so later value changes arrive through onFieldChange.
                updateLiveDataRegistration(3, forgetPasswordPhoneNumber);


                if (forgetPasswordPhoneNumber != null) {
                    // read forgetPassword.phoneNumber.getValue()
                    forgetPasswordPhoneNumberGetValue = forgetPasswordPhoneNumber.getValue();
                }


                // read StringDBUtil.isEmpty(forgetPassword.phoneNumber.getValue())
                forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty = com.weldemex.dawei.utils.StringDBUtil.isEmpty(forgetPasswordPhoneNumberGetValue);
            // At this point the combined flag holds only whether the phone number is empty. Bits
            // 0x200 and 0x100 record that outcome, and 0x100 gates reading the verification code
            // below.
            if((dirtyFlags & 0x3fL) != 0) {
                if(forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Bits 0x8000 and 0x4000 record the same phone number outcome, but only under mask
            // 0x38, where phone, view model or invalidate changes lead.
            if((dirtyFlags & 0x38L) != 0) {
                if(forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            // Example: a phone number of "123" is non-empty, so tvVerificationCode gets
            // fp_tv_confirm_bg no matter what the other three inputs hold.
            if((dirtyFlags & 0x38L) != 0) {
                // read StringDBUtil.isEmpty(forgetPassword.phoneNumber.getValue()) ? @drawable/fp_no_tv_confirm_bg : @drawable/fp_tv_confirm_bg
                forgetPasswordPhoneNumberJavaLangStringIsEmptyDrawableTvVerificationCodeAndroidGraphicsDrawableDrawableFpNoTvConfirmBgTvVerificationCodeAndroidGraphicsDrawableDrawableFpTvConfirmBg = ((forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty) ? (getDrawableFromResource(tvVerificationCode, R.drawable.fp_no_tv_confirm_bg)) : (getDrawableFromResource(tvVerificationCode, R.drawable.fp_tv_confirm_bg)));
            }
        }
        // Runs only when the phone number was non-empty in this pass. Otherwise verificationCode
        // is not read and its empty flag keeps its default of false, which the combined flag
        // ignores because it is already true.
        if ((dirtyFlags & 0x100L) != 0) {



                if (forgetPassword != null) {
                    // read forgetPassword.verificationCode
                    forgetPasswordVerificationCode = forgetPassword.verificationCode;
                }
                updateLiveDataRegistration(0, forgetPasswordVerificationCode);


                if (forgetPasswordVerificationCode != null) {
                    // read forgetPassword.verificationCode.getValue()
                    forgetPasswordVerificationCodeGetValue = forgetPasswordVerificationCode.getValue();
                }


                // read StringDBUtil.isEmpty(forgetPassword.verificationCode.getValue())
                forgetPasswordVerificationCodeJavaLangStringIsEmpty = com.weldemex.dawei.utils.StringDBUtil.isEmpty(forgetPasswordVerificationCodeGetValue);
        }
        // Example: phone "123" and code "" give false and then true here, so 0x800 is set, 0x400
        // is not, and the new password is never read.
        if((dirtyFlags & 0x3fL) != 0) {

                // phone number or verification code empty
                forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty = forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty ? true : forgetPasswordVerificationCodeJavaLangStringIsEmpty;
            if((dirtyFlags & 0x3fL) != 0) {
                if(forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Reached only when the phone number and the verification code are both non-empty.
        if ((dirtyFlags & 0x400L) != 0) {



                if (forgetPassword != null) {
                    // read forgetPassword.newPassword
                    forgetPasswordNewPassword = forgetPassword.newPassword;
                }
                updateLiveDataRegistration(2, forgetPasswordNewPassword);


                if (forgetPasswordNewPassword != null) {
                    // read forgetPassword.newPassword.getValue()
                    forgetPasswordNewPasswordGetValue = forgetPasswordNewPassword.getValue();
                }


                // read StringDBUtil.isEmpty(forgetPassword.newPassword.getValue())
                forgetPasswordNewPasswordJavaLangStringIsEmpty = com.weldemex.dawei.utils.StringDBUtil.isEmpty(forgetPasswordNewPasswordGetValue);
        }
        if((dirtyFlags & 0x3fL) != 0) {

                // phone number, verification code or new password empty
                forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty = forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty ? true : forgetPasswordNewPasswordJavaLangStringIsEmpty;
            if((dirtyFlags & 0x3fL) != 0) {
                if(forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // Reached only when the first three inputs are non-empty; the confirm password is read
        // last.
        if ((dirtyFlags & 0x1000L) != 0) {



                if (forgetPassword != null) {
                    // read forgetPassword.confirmPassword
                    forgetPasswordConfirmPassword = forgetPassword.confirmPassword;
                }
                updateLiveDataRegistration(1, forgetPasswordConfirmPassword);


                if (forgetPasswordConfirmPassword != null) {
                    // read forgetPassword.confirmPassword.getValue()
                    forgetPasswordConfirmPasswordGetValue = forgetPasswordConfirmPassword.getValue();
                }


                // read StringDBUtil.isEmpty(forgetPassword.confirmPassword.getValue())
                forgetPasswordConfirmPasswordJavaLangStringIsEmpty = com.weldemex.dawei.utils.StringDBUtil.isEmpty(forgetPasswordConfirmPasswordGetValue);
        }
        // Example: phone "123", code "4567" and both passwords "abc" keep the flag false through
        // every step, so tvConfirm gets fp_tv_confirm_bg. Clearing any one input yields
        // fp_no_tv_confirm_bg.
        if((dirtyFlags & 0x3fL) != 0) {

                // any of the four fields empty
                forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty = forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty ? true : forgetPasswordConfirmPasswordJavaLangStringIsEmpty;
            if((dirtyFlags & 0x3fL) != 0) {
                // Bits 0x80 and 0x40 keep the final outcome of all four checks.
                if(forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // any field empty ? @drawable/fp_no_tv_confirm_bg : @drawable/fp_tv_confirm_bg
                forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyDrawableTvConfirmAndroidGraphicsDrawableDrawableFpNoTvConfirmBgTvConfirmAndroidGraphicsDrawableDrawableFpTvConfirmBg = ((forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyForgetPasswordNewPasswordJavaLangStringIsEmptyForgetPasswordConfirmPasswordJavaLangStringIsEmpty) ? (getDrawableFromResource(tvConfirm, R.drawable.fp_no_tv_confirm_bg)) : (getDrawableFromResource(tvConfirm, R.drawable.fp_tv_confirm_bg)));
        }
        // batch finished
        if ((dirtyFlags & 0x3fL) != 0) {

            // Applied for any change in mask 0x3f, so every input edit reassigns the confirm
            // background, even when the chosen drawable is unchanged.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvConfirm, forgetPasswordPhoneNumberJavaLangStringIsEmptyForgetPasswordVerificationCodeJavaLangStringIsEmptyDrawableTvConfirmAndroidGraphicsDrawableDrawableFpNoTvConfirmBgTvConfirmAndroidGraphicsDrawableDrawableFpTvConfirmBg);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Applied only under mask 0x38, because this background depends on the phone number
            // alone. Edits to the other three inputs leave it untouched.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvVerificationCode, forgetPasswordPhoneNumberJavaLangStringIsEmptyDrawableTvVerificationCodeAndroidGraphicsDrawableDrawableFpNoTvConfirmBgTvVerificationCodeAndroidGraphicsDrawableDrawableFpTvConfirmBg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): forgetPassword.verificationCode
        flag 1 (0x2L): forgetPassword.confirmPassword
        flag 2 (0x4L): forgetPassword.newPassword
        flag 3 (0x8L): forgetPassword.phoneNumber
        flag 4 (0x10L): forgetPassword
        flag 5 (0x20L): null
        flag 6 (0x40L): no field empty
        flag 7 (0x80L): some field empty
        flag 8 (0x100L): phone number not empty
        flag 9 (0x200L): phone number empty
        flag 10 (0x400L): phone number and verification code not empty
        flag 11 (0x800L): phone number or verification code empty
        flag 12 (0x1000L): phone number, verification code and new password not empty
        flag 13 (0x2000L): phone number, verification code or new password empty
        flag 14 (0x4000L): phone number not empty, for the verification code button
        flag 15 (0x8000L): phone number empty, for the verification code button
    flag mapping end*/
}
