/*
 * Loads the portfolio list with one GET request and reports progress through the inherited
 * loadingStatus codes: 1 network error, 2 request failed, 3 no data, 4 success. On success it
 * publishes the item count to numberWorks and the list to periodPortfolioBean. Both callbacks also
 * set pullDownRefresh to true, whatever the outcome.
 */
package com.weldemex.dawei.activity.viewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.PortfolioBeans;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.widget.ToastShow;

import java.util.List;

import okhttp3.Call;

public class PortfolioViewModel extends BaseViewModel {

    /**
     * Starts at 0 and changes only when a non-empty result arrives, so after an empty or failed
     * load it keeps its previous value.
     */
    public MutableLiveData<Integer> numberWorks = new MutableLiveData<>(0);

    /**
     * 作品集
     */
    public MutableLiveData<List<PortfolioBeans.PeriodPortfolioBean>> periodPortfolioBean = new MutableLiveData<>();

    /**
     *  获取作品集
     */
    public void getSampleReels() {
        Net.buildGet("https://api.example/online/app/homePage/sampleReels", new NetCallBack<Result<PortfolioBeans>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                // Error code -132 is the one case reported as a network failure (status 1); every
                // other error code maps to status 2.
                if (code == -132){
                    loadingStatus.setValue(1);// 网络异常
                }else {
                    loadingStatus.setValue(2);// 请求失败
                }
                pullDownRefresh.setValue(true);
            }
            @Override
            public void onResponse(Result<PortfolioBeans> response, int code) {
                pullDownRefresh.setValue(true);
                if (response == null){
                    loadingStatus.setValue(2);// 请求失败
                    return;
                }
                if ("false".equals(response.getSuccess())){
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    loadingStatus.setValue(2);// 请求失败
                }else {
                    PortfolioBeans resultData = response.getData();
                    // A null payload and a count of zero both fall through to status 3. In that
                    // case periodPortfolioBean is not touched, so it keeps whatever list it held
                    // before.
                    if(resultData != null && resultData.getCount() != 0 ){
                        loadingStatus.setValue(4);// 请求成功
                        numberWorks.setValue(resultData.getCount());
                        periodPortfolioBean.setValue(resultData.getList());
                        return;
                    }
                    loadingStatus.setValue(3);// 无数据
                }

            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
