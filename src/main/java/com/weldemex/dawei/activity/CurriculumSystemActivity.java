/*
 * Runs a free-audition sign-up form. Text watchers copy the phone and code fields into the view
 * model's phoneNumber and verificationCode values. The send-code button checks the phone number,
 * then opens a graphic captcha dialog, and only a matching captcha calls getVerificationCode. The
 * claim button checks the phone number and code before calling getFreeAuditions. There are also a
 * link to the contact screen and a button that scrolls back to the top.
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
import com.weldemex.dawei.activity.viewModel.CurriculumSystemViewModel;
import com.weldemex.dawei.databinding.ActivityCurriculumSystemBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.ToastShow;
import com.weldemex.dawei.widget.ValidationCode;

public class CurriculumSystemActivity extends MVBaseActivity<CurriculumSystemViewModel, ActivityCurriculumSystemBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setCurriculumSystem(mViewModel);
        // The watchers are attached here so the view model values follow every edit before any
        // click handler set up in initData reads them.
        monitorKeyboardIinput();
    }

    @Override
    public void initData() {

        //验证码发送拦截
        mDataBinding.tvYzm.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Read from the view model, not the EditText. TextUtils.isEmpty treats null as
                // empty, so an unset value gets the same prompt.
                String phoneNumber = mViewModel.phoneNumber.getValue();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastShow.warn(CurriculumSystemActivity.this, "请先输入手机号");
                } else if (phoneNumber.length() < 10) {
                    ToastShow.warn(CurriculumSystemActivity.this, "请输入正确的手机号");
                } else {
                    //发验证码之前要判断图形验证码是否正确
                    graphicVCV();
                }
            }
        });

        //立即领取
        mDataBinding.tvGetRightNow.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                String phoneNumber = mViewModel.phoneNumber.getValue();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastShow.warn(CurriculumSystemActivity.this, "请先输入手机号");
                } else if (phoneNumber.length() < 10) {
                    ToastShow.warn(CurriculumSystemActivity.this, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(mViewModel.verificationCode.getValue())) {
                    ToastShow.warn(CurriculumSystemActivity.this, "请先输入验证码");
                } else {
                    // The EditText views themselves are passed, not their current strings.
                    mViewModel.getFreeAuditions(mDataBinding.etPhoneNumber, mDataBinding.etVerificationCode);
                }
            }
        });

        mDataBinding.llContactUs.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                startActivity(ContactActivity.class);
            }
        });

        mDataBinding.tvMflq.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // Scrolls the form's scroll view back to its top position.
                mDataBinding.sv.smoothScrollTo(0, 0);
            }
        });
    }

    /*
     * 监听输入框的内容
     * */
    private void monitorKeyboardIinput() {
        //输入手机号
        mDataBinding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only afterTextChanged does any work. It runs on the main thread, which
            // LiveData.setValue requires.
            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.phoneNumber.setValue(s.toString());
            }
        });
        //输入验证码
        mDataBinding.etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps verificationCode equal to the field text, so the claim button's empty
                // check sees the latest edit.
                mViewModel.verificationCode.setValue(s.toString());
            }
        });
    }

    /*
     * 显示图形验证码
     * */
    private void graphicVCV() {
        // A new dialog and a new captcha view are built on each valid send-code click.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.graphic_vcv_loading, null);
        ValidationCode validationCode = view.findViewById(R.id.validationCode);
        EditText verification_code = view.findViewById(R.id.et_verification_code);

        builder.setView(view);
        // Back presses and outside touches cannot close it, so only the cancel button or a
        // matching captcha dismisses it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        //取消
        view.findViewById(R.id.tv_cancel).setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                dialog.dismiss();
            }
        });
        //确定
        view.findViewById(R.id.tv_determine).setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // On a match, the dialog closes and getVerificationCode receives tvYzm. On a
                // mismatch, the dialog stays open with an error toast so the user can try again.
                if (validationCode.isEqualsIgnoreCase(verification_code.getText().toString())) {
                    dialog.dismiss();
                    mViewModel.getVerificationCode(mDataBinding.tvYzm);
                } else {
                    ToastShow.err(CurriculumSystemActivity.this, "验证码输入错误");
                }
            }
        });
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_curriculum_system;
    }
}
