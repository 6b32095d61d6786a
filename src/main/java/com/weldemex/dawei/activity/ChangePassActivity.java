/*
 * Lets a user set a new password for the username passed in the "username" intent extra. The
 * confirm button checks the two fields in a fixed order and calls the view model's changePassword
 * only when every check passes. The title-bar back button returns result code 1010 and closes the
 * screen.
 */
package com.weldemex.dawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ChangePassViewModel;
import com.weldemex.dawei.databinding.ActivityChangePassBinding;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.ToastShow;

public class ChangePassActivity extends MVBaseActivity<ChangePassViewModel, ActivityChangePassBinding> {
    /**
     * Stays null when the intent has no "username" extra; it is still passed to changePassword as
     * is.
     */
    private String mUser;

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setChangePass(mViewModel);
        if (getIntent() != null) {
            mUser = getIntent().getStringExtra("username");
        }
        mDataBinding.nbTop.setOnIvTitleBarReturn().setOnClickListener(v -> {
            // Callers see result 1010 with an empty intent, which tells them the screen was left
            // through the back button.
            setResult(1010, new Intent());
            finish();
        });
    }

    @Override
    public void initData() {
        mDataBinding.tvConfirm.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                String new_password = mDataBinding.etNewPassword.getText().toString();
                String confirm_password = mDataBinding.etConfirmPassword.getText().toString();

                // The empty-field checks come first, so a blank field gets its own message and not
                // the format warning.
                if (TextUtils.isEmpty(new_password)) {
                    ToastShow.err(DaweiApplication.get(), "请输入密码");
                } else if (TextUtils.isEmpty(confirm_password)) {
                    ToastShow.err(DaweiApplication.get(), "请输入确认密码");
                } else if (!new_password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{7,16}$")) {
                    ToastShow.warn(DaweiApplication.get(), "密码必须为大于6位数的数字与字母的组合");
                } else if (!new_password.equals(confirm_password)) {
                    ToastShow.err(DaweiApplication.get(), "前后输入密码不一致");
                } else {
                    mViewModel.changePassword(ChangePassActivity.this, mUser, new_password);
                }
            }
        });
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_change_pass;
    }

}
