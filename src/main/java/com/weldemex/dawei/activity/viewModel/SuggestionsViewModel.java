/*
 * Submits a feedback form. The uploaded picture paths are joined into one comma-separated string
 * and sent with the feedback type, text and contact number in a signed request. On a successful
 * reply, _finishPageEvent tells the page to close. The loading flag is raised before sending and
 * lowered in both callbacks.
 */
package com.weldemex.dawei.activity.viewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.SuggestionBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SuggestionsViewModel extends BaseViewModel {

    public MutableLiveData<String> feedbackType = new MutableLiveData<>();


    public void submitComments(List<String> picturePath, String feedback, String content, String mTelephone) {
        LogUtils.i("=======================说明所有图ss片已经上传完毕");
        _loadingEvent.setValue(true);
        // Each path is trimmed and followed by a comma, then the trailing comma is cut off. For
        // example, paths " a.jpg" and "b.jpg" give "a.jpg,b.jpg". A null or empty list gives an
        // empty string.
        StringBuffer sb = new StringBuffer();
        if (picturePath != null && picturePath.size() > 0) {
            for (String p : picturePath) {
                sb.append(p.trim() + ",");
            }
        }
        String imgs = sb.toString();
        if (imgs != null && imgs.length() > 0) {
            imgs = imgs.substring(0, imgs.length() - 1);
        }
        LogUtils.i("=======================说明所有vv图片已经上传完毕");
        Map<String, String> data = new HashMap<>();
        // The feedback argument is sent as the type id. The content is trimmed, but the contact
        // number is sent as given.
        data.put("typeId", feedback);
        data.put("contentInfo", content.trim());
        data.put("contact", mTelephone);
        data.put("imageArray", imgs);
        // The signature is computed after the other four fields are in place, so it covers all of
        // them, including an empty imageArray.
        data.put("signature", Base64Util.md5(Base64Util.createLinkString(data) + "SIGN_SECRET_PLACEHOLDER"));
        Net.build("https://api.example/online/user/option/complaints", data, new NetCallBack<Result<SuggestionBean>>() {
            @Override
            public void myError(Call call, Exception e, int responseCode) {
                _loadingEvent.setValue(false);
            }
            @Override
            public void onResponse(Result<SuggestionBean> response, int responseCode) {
                _loadingEvent.setValue(false);
                if (response != null && response.getData() != null) {
                    // Success is read from the payload's own flag, not from the outer result. A
                    // refused submission shows the payload's message and keeps the page open. A
                    // null response or null payload only hides the loading indicator.
                    if (response.getData().isSuccess()) {
                        ToastShow.success(DaweiApplication.get(), "感谢您的建议");
                        _finishPageEvent.setValue(true);
                    } else {
                        ToastShow.success(DaweiApplication.get(), response.getData().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
