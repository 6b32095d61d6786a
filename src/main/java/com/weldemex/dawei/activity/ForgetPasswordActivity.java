/*
 * Runs the password-reset screen: four text watchers mirror every edit into the view model's
 * LiveData fields, and the click handlers read those fields back to validate input before calling
 * the view model. Tapping the verification-code button first opens a picture-code dialog, and only
 * a correct answer there asks the view model to request the code. The confirm button checks phone,
 * code, new password and confirmation in that order, stopping at the first failure with a warning
 * toast, then calls forgetPassword(). Validation reads the LiveData values rather than the views,
 * so it sees text only through the watchers registered in initView.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ForgetPasswordViewModel;
import com.weldemex.dawei.databinding.ActivityForgetPasswordBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.ToastShow;
import com.weldemex.dawei.widget.ValidationCode;

public class ForgetPasswordActivity extends MVBaseActivity<ForgetPasswordViewModel, ActivityForgetPasswordBinding> {
    @Override
    public void initView(Bundle savedInstanceState) {
        // Binds the view model into the layout so the XML binding expressions can reach its
        // fields.
        mDataBinding.setForgetPassword(mViewModel);
        monitorKeyboardIinput();
    }

    /**
     * Registers one watcher per input field, and only afterTextChanged does any work: it pushes
     * the whole current text into the matching LiveData for the click handlers in initData. A
     * field that is never edited keeps whatever value the view model starts it with, possibly
     * null, which TextUtils.isEmpty treats the same as "".
     */
    private void monitorKeyboardIinput() {
        mDataBinding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.phoneNumber.setValue(s.toString());
            }
        });

        mDataBinding.etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.verificationCode.setValue(s.toString());
            }
        });

        mDataBinding.etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.newPassword.setValue(s.toString());
            }
        });

        mDataBinding.etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.confirmPassword.setValue(s.toString());
            }
        });
    }

    @Override
    public void initData() {
        mDataBinding.tvVerificationCode.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                String phoneNumber = mViewModel.phoneNumber.getValue();

                // The only format rule for the phone number is a minimum of 10 characters, so a
                // 9-digit entry is rejected while any 10-character text passes.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastShow.warn(ForgetPasswordActivity.this,"请先输入手机号");
                } else if (phoneNumber.length() < 10){
                    ToastShow.warn(ForgetPasswordActivity.this,"请输入正确的手机号");
                } else {
                    // A valid number opens the picture-code dialog instead of requesting the code
                    // directly.
                    graphicVCV();
                }
            }
        });

        mDataBinding.tvConfirm.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {

                // Each check returns early on failure, so the user sees only the first problem in
                // the order phone, code, new password, confirmation.
                String phoneNumber = mViewModel.phoneNumber.getValue();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastShow.warn(ForgetPasswordActivity.this,"请先输入手机号");
                    return;
                } else if (phoneNumber.length() < 10) {
                    ToastShow.warn(ForgetPasswordActivity.this,"请输入正确的手机号");
                    return;
                }

                String verificationCode = mViewModel.verificationCode.getValue();
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastShow.warn(ForgetPasswordActivity.this, "请先输入验证码");
                    return;
                }

                String newPassword = mViewModel.newPassword.getValue();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastShow.warn(ForgetPasswordActivity.this,"请先输入新密码");
                    return;
                } else if (newPassword.length() < 6){
                    ToastShow.warn(ForgetPasswordActivity.this,"密码不能低于6位数");
                    return;
                } else if (!newPassword.matches("^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9]{6,20})$")) {
                    ToastShow.warn(ForgetPasswordActivity.this, "密码必须同时包含数字跟字母");
                    return;
                }

                String confirmPassword = mViewModel.confirmPassword.getValue();
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastShow.warn(ForgetPasswordActivity.this,"请先输入确认密码");
                    return;
                } else if (!newPassword.equals(confirmPassword)){
                    ToastShow.warn(ForgetPasswordActivity.this,"两次密码不一致");
                    return;
                }

                mViewModel.forgetPassword();
            }
        });
    }

    /**
     * Builds a dialog around a generated picture code: cancel just dismisses it, while confirm
     * compares the typed text case-insensitively through ValidationCode.
     */
    private void graphicVCV() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.graphic_vcv_loading, null);
        ValidationCode validationCode = inflate.findViewById(R.id.validationCode);
        EditText verification_code = inflate.findViewById(R.id.et_verification_code);
        builder.setView(inflate);
        // Back presses and outside taps can't close the dialog, which leaves the two buttons as
        // the only exits.
        builder.setCancelable(false);
        AlertDialog show = builder.show();

        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                show.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_determine).setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // On a match, the dialog closes before the view model is asked for the code,
                // receiving the code button view. A mismatch keeps the dialog open with an error
                // toast so the user can retry.
                if (validationCode.isEqualsIgnoreCase(verification_code.getText().toString())) {
                    show.dismiss();
                    mViewModel.getVerificationCode(mDataBinding.tvVerificationCode);
                } else {
                    ToastShow.err(ForgetPasswordActivity.this,"验证码输入错误");
                }
            }
        });
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_forget_password;
    }
}
