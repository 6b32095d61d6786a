/*
 * Loads the list of ended lessons and reports progress through the base class's loadingStatus and
 * pullDownRefresh LiveData. getEndData writes the list straight into the adapter it is given
 * instead of publishing it through LiveData.
 */
package com.weldemex.dawei.fragement.viewModel;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.dawei.adapter.EndCourseAdapter;
import com.weldemex.dawei.bean.ZhiBoBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.widget.ToastShow;

import java.util.List;

import okhttp3.Call;

public class EndCourseViewModel extends BaseViewModel {


    public void getEndData(Activity activity, EndCourseAdapter endCourseAdapter) {
        Net.buildNoMap("https://student.app.example/online/adviser/dwsalecourse/showEndLesson", activity, new NetCallBack<Result<List<ZhiBoBean>>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                // Error id -132 sets status 1 and any other error sets 2. pullDownRefresh is set
                // to true both here and on every response.
                if (id == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
                pullDownRefresh.setValue(true);
            }

            @Override
            public void onResponse(Result<List<ZhiBoBean>> response, int id) {
                pullDownRefresh.setValue(true);
                // A null response or a success flag of false sets status 2, and the false case
                // also shows the server message. A non-empty list sets 4, and an empty or null
                // list sets 3.
                if (response == null) {
                    loadingStatus.setValue(2);
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    loadingStatus.setValue(2);
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                if (response.getData() != null && response.getData().size() > 0) {
                    loadingStatus.setValue(4);
                    endCourseAdapter.setNewData(response.getData());
                } else {
                    loadingStatus.setValue(3);
                }
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
