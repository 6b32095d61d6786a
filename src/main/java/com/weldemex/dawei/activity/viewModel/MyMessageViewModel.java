/*
 * Fetches message categories and supports marking all messages read. getMessageList keeps only
 * entries with a positive total for mutableLiveDatas. Separately, it sets the application-wide
 * news flag when any entry has a positive count. oneClickRead asks the server to mark messages
 * read and, on a true result, calls getMessageList again, so the list and the flag are refreshed
 * together. Progress is reported through the inherited pullDownRefresh, loadingStatus and
 * _loadingEvent values.
 */
package com.weldemex.dawei.activity.viewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.MyMessageListBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.widget.ToastShow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyMessageViewModel extends BaseViewModel {

    /**
     * The filtered list. It is set to null only when the server returns no entries, and it is left
     * untouched when a request fails.
     */
    public MutableLiveData<List<MyMessageListBean>> mutableLiveDatas = new MutableLiveData<>();

    /**
     * 消息列表
     */
    public void getMessageList() {
        Net.build3("https://api.example/online/app/pushMessage/messageCount", new NetCallBack<Result<List<MyMessageListBean>>>() {
            @Override
            public void onResponse(Result<List<MyMessageListBean>> listResult, int i) {
                pullDownRefresh.setValue(true);
                // A null result and a success value of "false" both give loadingStatus 2 without
                // touching the list or the news flag.
                if (listResult == null) {
                    loadingStatus.setValue(2);
                } else if ("false".equals(listResult.getSuccess())) {
                    loadingStatus.setValue(2);
                    ToastShow.err(DaweiApplication.get(), listResult.getMessage());
                } else {
                    List<MyMessageListBean> data = listResult.getData();
                    boolean isNews = false;
                    if (data != null && data.size() > 0) {
                        List<MyMessageListBean> beanList = new ArrayList<>();
                        // The two checks are independent. An entry with total 0 but count 3 is
                        // dropped from the list, yet it still makes isNews true.
                        for (MyMessageListBean bean : data) {
                            if (bean.getTotal() > 0) {
                                beanList.add(bean);
                            }
                            if (!isNews && bean.getCount() > 0) {
                                isNews = true;
                            }
                        }
                        // Written even when every entry is filtered out, so the flag reflects
                        // counts across all returned entries, not just the listed ones.
                        DaweiApplication.get().news = isNews;
                        mutableLiveDatas.setValue(beanList);
                        // A response where every total is 0 publishes an empty list rather than
                        // null, and status 3.
                        if (beanList.size() > 0) {
                            loadingStatus.setValue(4);
                        } else {
                            loadingStatus.setValue(3);
                        }
                    } else {
                        mutableLiveDatas.setValue(null);
                        loadingStatus.setValue(3);
                        DaweiApplication.get().news = false;
                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                pullDownRefresh.setValue(true);
                // Code -132 maps to status 1 and any other error to 2; the list is not cleared on
                // errors.
                if (i == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
            }
        });
    }

    /**
     * 一键已读
     */
    public void oneClickRead() {
        // Shows a blocking loading indicator; both callbacks clear it before anything else.
        _loadingEvent.setValue(true);
        Net.build3("https://api.example/online/app/pushMessage/updateRead", new NetCallBack<Result<Boolean>>() {
            @Override
            public void onResponse(Result<Boolean> booleanResult, int i) {
                _loadingEvent.setValue(false);
                if (booleanResult == null) {
                    ToastShow.err(DaweiApplication.get(), "请求失败");
                } else if ("false".equals(booleanResult.getSuccess())) {
                    ToastShow.err(DaweiApplication.get(), booleanResult.getMessage());
                } else {
                    // Only a true data value triggers the success toast and the reload; a false
                    // value does nothing.
                    if (booleanResult.getData()) {
                        ToastShow.success(DaweiApplication.get(), "读取成功");
                        getMessageList();
                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                _loadingEvent.setValue(false);
                // Failures with code -132 are not toasted here.
                if (i != -132) {
                    ToastShow.err(DaweiApplication.get(), "请求失败");
                }
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }
}
