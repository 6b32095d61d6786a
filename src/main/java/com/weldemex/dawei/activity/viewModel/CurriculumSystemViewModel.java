/*
 * Backs a free-audition sign-up form. The phone number and SMS code are held in two LiveData
 * fields bound to the form. getVerificationCode requests a code for that phone, and
 * getFreeAuditions submits the phone and code. Both requests are signed with an MD5 of the linked
 * parameters plus a salt and report their outcome through toasts. Only the submit toggles the
 * shared loading event.
 */
package com.weldemex.dawei.activity.viewModel;

import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.views.CountTime;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CurriculumSystemViewModel extends BaseViewModel {

    /**
     * Read, not observed, by both requests; a null value is put into the parameter map as it is.
     */
    public MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    public MutableLiveData<String> verificationCode = new MutableLiveData<>();

    /**
     * The TextView passed in becomes the countdown label once a code has been sent.
     */
    public void getVerificationCode(TextView tv) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneNumber.getValue());
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "YOUR_SIGN_SALT"));
        Net.buildGet("https://api.school.example/online/user/user/phoneGetCode", map, new NetCallBack<Result>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                ToastShow.err(DaweiApplication.get(), "验证码获取失败");
            }

            @Override
            public void onResponse(Result response, int id) {
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "验证码获取失败");
                    return;
                }
                // The success flag is compared as a string, so only an explicit "false" counts as
                // failure; a null flag falls through to the success path.
                if ("false".equals(response.getSuccess())) {
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                ToastShow.success(DaweiApplication.get(), "验证码获取成功");
                // Counts down 60 seconds in 1-second ticks on the given TextView.
                new CountTime(60000, 1000, tv).start();//构造CountDownTimer对象
            }
        });
    }

    public void getFreeAuditions(EditText etPhoneNumber, EditText etVerificationCode) {
        _loadingEvent.setValue(true);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneNumber.getValue());
        map.put("code", verificationCode.getValue());
        // Signed over phone and code only, since the signature key is added after the hash is
        // taken.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "YOUR_SIGN_SALT"));
        Net.build2("https://api.school.example/online/app/homePage/getFreeAuditions", map, new NetCallBack<Result<Boolean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                ToastShow.err(DaweiApplication.get(), "领取失败");
                _loadingEvent.setValue(false);
            }

            @Override
            public void onResponse(Result<Boolean> response, int id) {
                // Cleared before any early return, so the loading indicator is turned off for
                // every response.
                _loadingEvent.setValue(false);
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "领取失败");
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                // A data value other than true is not treated as an error. The server message is
                // shown in a success-style toast and both fields keep their text.
                if (Boolean.TRUE.equals(response.getData())) {
                    ToastShow.success(DaweiApplication.get(), "领取成功");
                    etPhoneNumber.setText("");
                    etVerificationCode.setText("");
                } else {
                    ToastShow.success(DaweiApplication.get(), response.getMessage());
                }
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
