/*
 * Binds the contact view model and makes the call row open the dialer with a fixed number, but
 * only on devices that report a phone radio.
 */
package com.weldemex.dawei.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ContactViewModel;
import com.weldemex.dawei.databinding.ActivityContactBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.ToastShow;

public class ContactActivity extends MVBaseActivity<ContactViewModel, ActivityContactBinding> {

    @Override
    public int getContentViewID() {
        return R.layout.activity_contact;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setContact(mViewModel);
    }

    /**
     * 打电话
     */
    @Override
    public void initData() {
        mDataBinding.rlCall.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                int phoneType = tm.getPhoneType(); //手机制式
                // PHONE_TYPE_NONE means no telephony radio. ACTION_DIAL only opens the dialer with
                // the number filled in and does not place the call.
                if (phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
                    startActivity(intent);
                } else {
                    ToastShow.warn(ContactActivity.this, "此设备不支持拨打电话功能");
                }
            }
        });

    }
}
