/*
 * Fetches two lists of mounting entries, accomplishShares and noShare, in one request and
 * publishes them for the view. loadingStatus becomes 4 when at least one list is non-empty, 3 when
 * data is missing or both lists are empty, 2 on a null or failed response, and 1 for error id
 * -132. pullDownRefresh is set on every outcome once the request returns.
 */
package com.weldemex.dawei.activity.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.MountPaintingBean;
import com.weldemex.dawei.bean.MountPaintingListBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WorksFramedViewModel extends BaseViewModel {
    /**
     *已完成的
     */
    public MutableLiveData<List<MountPaintingBean>> accomplishShares = new MutableLiveData<>();
    /**
     *未完成的
     */
    public MutableLiveData<List<MountPaintingBean>> noShare = new MutableLiveData<>();

    public void getMountingList() {
        Map<String, String> map = new HashMap<>();
        // The request carries only this fixed ids entry and no signature.
        map.put("ids", "1111");
        Net.build2("https://api.example/online/app/homePage/workList", map, new NetCallBack<Result<MountPaintingListBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                if (id == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
                pullDownRefresh.setValue(true);
            }

            @Override
            public void onResponse(Result<MountPaintingListBean> response, int id) {
                // The flag is set before the checks so every early return still sets it.
                pullDownRefresh.setValue(true);
                if(response==null){
                    loadingStatus.setValue(2);
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    ToastShow.err(DaweiApplication.get(),response.getMessage());
                    loadingStatus.setValue(2);
                    return;
                }
                MountPaintingListBean data = response.getData();
                if(data==null){
                    loadingStatus.setValue(3);
                    return;
                }
                // For example, an empty accomplishShare with two noShare items gives status 4 and
                // publishes both lists, including the empty one. When both lists are empty or
                // null, neither LiveData is updated and the previous lists remain.
                if((data.getAccomplishShare()!=null && data.getAccomplishShare().size()>0)||(data.getNoShare()!=null && data.getNoShare().size()>0)){
                    loadingStatus.setValue(4);
                    accomplishShares.setValue(data.getAccomplishShare());
                    noShare.setValue(data.getNoShare());
                }else{
                    loadingStatus.setValue(3);
                }


            }
        });
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }
}
