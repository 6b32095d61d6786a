/*
 * Fetches one page of the signed-in student's works and loads it into a list adapter, while
 * publishing a numeric loading state for the screen. getMyWorksData builds a signed parameter map
 * and sends it. Each callback first calls updateStatus so the right refresh indicator is
 * signalled, then sets loadingStatus: 3 for guests or an empty first page, 2 for a failed first
 * page, 1 for error code -132, and 4 for success. Page 1 replaces the adapter's rows and later
 * pages append to them.
 */
package com.weldemex.dawei.fragement.viewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.dawei.adapter.LiveLessonAdapter;
import com.weldemex.dawei.bean.WorksBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LiveLessonViewModel extends BaseViewModel {
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    //获取作品
    public void getMyWorksData(int pageNum, LiveLessonAdapter adapter) {
        // Guests stop here with state 3 and a warning, so no request is sent.
        if (!ConstantNetUtils.IsLogin) {
            loadingStatus.setValue(3);
            ToastShow.warn(DaweiApplication.get(), "您当前为游客登录，部分功能无法使用");
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("name", "");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        //签名
        String sign = Base64Util.md5(Base64Util.createLinkString(map) + "YOUR_SIGN_PRIVATE_KEY");
        map.put("signature", sign);

        Net.build("https://student.school.example/online/app/studentWork/studentWorkInfo", map, new NetCallBack<Result<WorksBean>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                // On later pages a failure only signals the pull-up indicator; loadingStatus
                // changes just for page 1, so a list already on screen stays visible.
                updateStatus(pageNum);
                if (pageNum == 1) {
                    if (code == -132) {
                        loadingStatus.setValue(1);
                    } else {
                        loadingStatus.setValue(2);
                    }
                }
            }

            @Override
            public void onResponse(Result<WorksBean> response, int id) {
                updateStatus(pageNum);
                if (response == null) {
                    if (pageNum == 1) {
                        loadingStatus.setValue(2);
                    }
                    return;
                }
                // Success arrives as text, so only the exact string "false" is treated as failure;
                // any other value, including null, goes on to read the data.
                if ("false".equals(response.getSuccess())) {
                    if (pageNum == 1) {
                        loadingStatus.setValue(2);
                    }
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                // State 4 is set before the rows are checked and is replaced by 3 when page 1
                // comes back empty.
                loadingStatus.setValue(4);
                WorksBean bean = response.getData();
                if (bean != null && bean.getDataList() != null && bean.getDataList().size() > 0) {
                    // For example, pageNum 3 with 20 rows appends them, while pageNum 1 replaces
                    // whatever the adapter held.
                    if (pageNum > 1) {
                        adapter.addData(bean.getDataList());
                    } else {
                        adapter.setNewData(bean.getDataList());
                    }
                } else {
                    // An empty later page leaves state 4, so the existing rows stay shown.
                    if (pageNum ==1) {
                        loadingStatus.setValue(3);
                    }
                }
            }
        });
    }

    /**
     * Page numbers above 1 are load-more requests and signal pullUpLoading; page 1 is a refresh
     * and signals pullDownRefresh.
     */
    private void updateStatus(int pageNum) {
        if (pageNum > 1) {
            pullUpLoading.setValue(true);
        } else {
            pullDownRefresh.setValue(true);
        }
    }
}
