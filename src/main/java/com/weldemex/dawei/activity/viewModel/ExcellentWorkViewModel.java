/*
 * Loads the work-square list and feeds it to an adapter in pages. getExcellentWork fetches up to
 * 200 works in a single request, keeps them in excellentWorks and hands them to the adapter.
 * addExcellentWork later appends the next slice of at most 20 from that in-memory list, so paging
 * makes no further requests. Both methods signal the view through the base class's refresh,
 * load-more and status fields.
 */
package com.weldemex.dawei.activity.viewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.dawei.adapter.ExcellentWorkAdapter;
import com.weldemex.dawei.bean.ExcellentWorksBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.widget.ToastShow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ExcellentWorkViewModel extends BaseViewModel {

    /**
     * Replaced by the server list on each successful load, and may become null when the response
     * has no data.
     */
    public List<ExcellentWorksBean> excellentWorks = new ArrayList<>();

    /**
     * 获取已发布作品的数据
     *
     * @param excellentWorkAdapter 展示作品首页的adapter
     */
    public void getExcellentWork(ExcellentWorkAdapter excellentWorkAdapter) {
        Map<String, String> map = new HashMap<>();
        // Page 1 with size 200, so up to 200 works are fetched at once.
        map.put("pageNum", "1");
        map.put("pageSize", "200");
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "YOUR_SIGN_SALT"));

        Net.build2("https://api.school.example/online/app/homePage/worksOfSquare", map, new NetCallBack<Result<List<ExcellentWorksBean>>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                // -132: no network connection
                if (id == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                    ToastShow.err(DaweiApplication.get(), "网络请求异常");
                }
                // Set on every outcome, error or response, before any status handling.
                pullDownRefresh.setValue(true);
            }

            @Override
            public void onResponse(Result<List<ExcellentWorksBean>> response, int id) {
                pullDownRefresh.setValue(true);
                if (response == null) {
                    loadingStatus.setValue(2);
                    ToastShow.err(DaweiApplication.get(), "网络请求异常");
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    loadingStatus.setValue(2);
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                excellentWorks = response.getData();
                // An empty or missing list gives status 3 and leaves the adapter untouched; a
                // non-empty list gives status 4.
                if (excellentWorks == null || excellentWorks.size() <= 0) {
                    loadingStatus.setValue(3);
                    ToastShow.warn(DaweiApplication.get(), "糟糕，后台居然没有找到优秀作品的数据");
                } else {
                    loadingStatus.setValue(4);
                    excellentWorkAdapter.setNewData(excellentWorks);
                }
            }
        });

    }

    public void addExcellentWork(ExcellentWorkAdapter excellentWorkAdapter){
        // Set before the early returns, so the load-more signal fires even when nothing is
        // appended.
        pullUpLoading.setValue(true);
        if (excellentWorkAdapter==null){
            return;
        }
        if (excellentWorks==null){
            return;
        }
        int dataSize= excellentWorkAdapter.getData().size();
        if (excellentWorks.size()<=dataSize){
            ToastShow.warn(DaweiApplication.get(), "已经没有更多作品了");
            return;
        }
        List<ExcellentWorksBean>  addData= new ArrayList<>();
        // Appends from the adapter's current size. With 45 works and 20 shown, items 20 to 39 are
        // added. With 40 shown, 45 is not above 60, so items 40 to 44 are added. With 45 shown,
        // the no-more warning appears instead.
        if (excellentWorks.size()>(dataSize+20)){
            for (int i = dataSize; i < dataSize+20; i++) {
                addData.add(excellentWorks.get(i));
            }
        }else{
            for (int i = dataSize; i < excellentWorks.size(); i++) {
                addData.add(excellentWorks.get(i));
            }
        }
        excellentWorkAdapter.addData(addData);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
