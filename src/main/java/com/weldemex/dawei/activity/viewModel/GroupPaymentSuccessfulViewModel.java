/*
 * Loads group-buy details for the payment-successful page and reports progress through the
 * inherited pullDownRefresh and loadingStatus instead of a loading flag. Every callback path first
 * sets pullDownRefresh to true, then a loadingStatus code: 4 with data, 2 for a null or "false"
 * reply, and on transport errors 1 for id -132 or 2 otherwise.
 */
package com.weldemex.dawei.activity.viewModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.SpellGroupDetailsBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GroupPaymentSuccessfulViewModel extends BaseViewModel {

    /**
     * Receives the details on success and null on every failure path.
     */
    public MutableLiveData<SpellGroupDetailsBean> spellGroupDetails = new MutableLiveData<>();

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }


    //获取拼团详细信息
    public void spellGroupDetails(String Id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", Id);
        // Signed over id only, the single parameter in the map when the signature is computed.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER"));
        Net.build("https://app.example/online/app/groupBooking/spellGroupDetails", map, new NetCallBack<Result<SpellGroupDetailsBean>>() {
            @Override
            public void onResponse(Result<SpellGroupDetailsBean> response, int id) {
                // Set before branching so the refresh indicator ends on every outcome, including
                // failures.
                pullDownRefresh.setValue(true);
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "获取拼团信息失败");
                    loadingStatus.setValue(2);
                    spellGroupDetails.setValue(null);
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    loadingStatus.setValue(2);
                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastShow.err(DaweiApplication.get(), "获取拼团信息失败");
                    } else {
                        ToastShow.err(DaweiApplication.get(), response.getMessage());
                    }
                    spellGroupDetails.setValue(null);
                    return;
                }
                // Status 4 is set before the data, so loadingStatus observers run before
                // spellGroupDetails changes.
                loadingStatus.setValue(4);
                spellGroupDetails.setValue(response.getData());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                pullDownRefresh.setValue(true);
                // -132 is the only error id given its own status; the toast and null data follow
                // in either case.
                if (id == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
                ToastShow.err(DaweiApplication.get(), "获取拼团信息失败");
                spellGroupDetails.setValue(null);
            }
        });
    }
}
