/*
 * Loads push messages of one type and prepares them for a list whose rows hide repeated
 * timestamps. getFindList sends the type unsigned through build2, reports through the inherited
 * pullDownRefresh and loadingStatus, and publishes the processed list to mutableLiveDatas.
 */
package com.weldemex.dawei.activity.viewModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.MessageListBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.widget.ToastShow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MessageListViewModel extends BaseViewModel {

    /**
     * Null when the server returns no messages; otherwise a new list holding the same bean
     * objects, with timeShow turned off on repeats.
     */
    public MutableLiveData<List<MessageListBean>> mutableLiveDatas = new MutableLiveData<>();

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

    public void getFindList(int type) {
        // Object-valued map, so type goes in as an Integer, and no signature is added.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        Net.build2("https://app.example/online/app/pushMessage/findList", map, new NetCallBack<Result<List<MessageListBean>>>() {
            @Override
            public void myError(Call call, Exception e, int i) {
                pullDownRefresh.setValue(true);
                // Transport errors never toast; id -132 maps to status 1 and every other id to 2.
                if (i == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
            }

            @Override
            public void onResponse(Result<List<MessageListBean>> response, int id) {
                pullDownRefresh.setValue(true);
                if (response == null) {
                    loadingStatus.setValue(2);
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    loadingStatus.setValue(2);
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                List<MessageListBean> listLiveData = response.getData();
                // A null or empty list sets null data and status 3, distinct from the status 2
                // used for errors.
                if (listLiveData != null && listLiveData.size() > 0) {
                    loadingStatus.setValue(4);
                    //解析数据是否显示时间
                    List<MessageListBean> data = new ArrayList<>();
                    String currentTime = null;
                    // Each time is compared with the last remembered one: a match hides its time,
                    // anything else becomes the new remembered time. For times A, A, B, A the
                    // second A is hidden but the last A stays, because B came between. An empty
                    // time is never hidden and resets the comparison, and timeShow is only ever
                    // set false here, never back to true.
                    for (MessageListBean bean : listLiveData) {
                        String createTime = bean.getCreateTime();
                        if (TextUtils.isEmpty(createTime) || !createTime.equals(currentTime)) {
                            currentTime = createTime;
                        } else {
                            bean.setTimeShow(false);
                        }
                        data.add(bean);
                    }
                    mutableLiveDatas.setValue(data);
                } else {
                    mutableLiveDatas.setValue(null);
                    loadingStatus.setValue(3);
                }
            }

        });

    }
}
