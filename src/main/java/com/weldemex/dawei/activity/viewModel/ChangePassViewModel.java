/*
 * Changes a user's password. The new password is RSA-encrypted with a public key, signed together
 * with the phone number, and posted to the update-password endpoint. A loading dialog covers the
 * request and is dismissed in both callbacks. On success the calling activity receives result code
 * 1010 and is closed; otherwise the server message is shown as an error toast.
 */
package com.weldemex.dawei.activity.viewModel;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.dawei.bean.UpdataPassBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.utils.RSAUtils2;
import com.weldemex.dawei.utils.ToastUtil;
import com.weldemex.dawei.widget.LoadDialog;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ChangePassViewModel extends BaseViewModel {


    /**
     * The plain new password arrives in cipherText and is encrypted here. The network check runs
     * first, so nothing is encrypted or shown while offline.
     */
    public void changePassword(Activity activity, String phone, String cipherText) {
        try {
            if (NetCheckUtil.checkNet(activity)) {
                LoadDialog.showDialog(DaweiApplication.get(), null);
                String mPassworddds = RSAUtils2.encryptPublicWithBase64(cipherText);

                Map<String, String> map = new HashMap<>();
                map.put("phone", phone);
                // Removes CR and LF characters from the Base64 ciphertext, so the value that is
                // signed matches the value that is sent.
                map.put("cipherText", mPassworddds.trim().replaceAll("\r|\n*", ""));
                String linkString = Base64Util.createLinkString(map);
                // The signature is an MD5 of the linked parameters plus a fixed salt. It is taken
                // before the signature key is added, so it covers only phone and cipherText.
                String signature = Base64Util.md5(linkString + "YOUR_SIGN_SALT");
                map.put("cipherText", mPassworddds.trim().replaceAll("\r|\n*", ""));
                map.put("signature", signature);
                new ConstantNetUtils();
                Net.buildLogin("https://api.school.example/online/user/register/updatePassword", map, new NetCallBack<UpdataPassBean>() {
                    @Override
                    public void myError(Call call, Exception e, int id) {
                        LoadDialog.dissDialog();

                    }

                    @Override
                    public void onResponse(UpdataPassBean response, int id) {
                        LoadDialog.dissDialog();
                        if (response != null && response.isData()) {
                            ToastUtil.showShortToastCenter("修改密码成功");
                            Intent intent = new Intent();
                            // Result code 1010 is handed back to the launching activity to mark a
                            // successful change before this one finishes.
                            activity.setResult(1010, intent);
                            activity.finish();
                        } else if (response != null) {
                            ToastShow.err(DaweiApplication.get(), response.getMessage());
                        }
                    }

                });

            } else {
                ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
