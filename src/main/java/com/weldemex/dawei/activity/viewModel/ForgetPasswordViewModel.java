/*
 * Drives the forgot-password screen: the view binds phone, code and password fields to the public
 * LiveData, then calls getVerificationCode and forgetPassword, which read those values at call
 * time, sign them and send them through Net. Results appear as toasts, and a successful reset also
 * sets the inherited finish-page event. A code must be requested first so the user can fill
 * verificationCode before forgetPassword sends it.
 */
package com.weldemex.dawei.activity.viewModel;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.RSAUtils2;
import com.weldemex.dawei.views.CountTime;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ForgetPasswordViewModel extends BaseViewModel {

    /**
     * Read with getValue only when a request is built, so whatever the bound view holds at that
     * moment is sent, and a null value goes into the map as is.
     */
    public MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    public MutableLiveData<String> verificationCode = new MutableLiveData<>();
    /**
     * The only password field sent; forgetPassword encrypts it before it enters the request map.
     */
    public MutableLiveData<String> newPassword = new MutableLiveData<>();           //密码
    public MutableLiveData<String> confirmPassword = new MutableLiveData<>();       //密码确认

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

    //获取验证码
    public void getVerificationCode(TextView tv) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", phoneNumber.getValue());
        // The signature is computed over the map as it stands, so it covers only phone; a
        // parameter added after this line would not be signed.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER"));
        Net.buildGet("https://app.example/online/user/user/phoneGetCode", map, new NetCallBack<Result>() {

            @Override
            public void onResponse(Result response, int id) {
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "验证码获取失败");
                    return;
                }
                // Only a literal "false" counts as failure; a null or any other success value
                // falls through to the success branch.
                if ("false".equals(response.getSuccess())) {
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                ToastShow.success(DaweiApplication.get(), "验证码获取成功");
                // The CountTime is created and started only on success, so a failed request leaves
                // tv unchanged and the user can ask again at once; 60000 and 1000 are passed as
                // its total and step.
                new CountTime(60000, 1000, tv).start();

            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // Transport errors show the same generic toast as a null response.
                ToastShow.err(DaweiApplication.get(), "验证码获取失败");
            }

        });

    }

    //忘记密码
    public void forgetPassword() {
        // If building the request throws, for example in encryption, the stack trace is printed
        // and nothing is sent, with no toast shown.
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("phone", phoneNumber.getValue());
            // Encrypting before the signature line means the signature is computed over the cipher
            // text, not the plain password.
            String cipherText =RSAUtils2.encryptPublicWithBase64(newPassword.getValue());
            map.put("cipherText", cipherText);
            map.put("code", verificationCode.getValue());
            // Signed last, over phone, cipherText and code.
            map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER"));
            Net.buildLogin("https://app.example/online/user/user/forgetPwd", map, new NetCallBack<Result<String>>() {

                @Override
                public void onResponse(Result<String> response, int id) {
                    if (response == null) {
                        ToastShow.err(DaweiApplication.get(), "修改失败");
                        return;
                    }
                    // A null data payload counts as failure even before success is checked, so a
                    // reply must carry data to finish the page.
                    if (response.getData() == null) {
                        ToastShow.err(DaweiApplication.get(), response.getMessage());
                        return;
                    }
                    if ("true".equals(response.getSuccess())) {
                        ToastShow.success(DaweiApplication.get(), "修改成功");
                        // Reached only when data is non-null and success is "true"; the view
                        // observes this inherited event to close the page.
                        _finishPageEvent.setValue(true);
                    } else {
                        ToastShow.err(DaweiApplication.get(), response.getMessage());
                    }

                }

                @Override
                public void myError(Call call, Exception e, int id) {
                    ToastShow.err(DaweiApplication.get(), "修改失败");
                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
