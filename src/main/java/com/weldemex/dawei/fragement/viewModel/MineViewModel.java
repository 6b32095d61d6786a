/*
 * Requests the student's remaining course entries and publishes them both as a list and as a
 * summed total. getMyWorksData checks connectivity first, raises _loadingEvent, and sends a
 * request without parameters. On a response it lowers _loadingEvent, adds up getSurPlus across the
 * entries into numberCourses, and stores the list in surPlusBeans.
 */
package com.weldemex.dawei.fragement.viewModel;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.SurPlusBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.widget.LoadDialog;
import com.weldemex.dawei.widget.ToastShow;

import java.util.List;

import okhttp3.Call;

public class MineViewModel extends BaseViewModel {
    public MutableLiveData<String> name = new MutableLiveData<>();
    public MutableLiveData<List<SurPlusBean>> surPlusBeans = new MutableLiveData<>();
    /**
     * Starts at 0, so observers see a count before any response arrives.
     */
    public MutableLiveData<Integer> numberCourses = new MutableLiveData<>(0);

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    public void getMyWorksData(Activity activity) {
        // Without network the request is skipped and _loadingEvent is never raised.
        if (!NetCheckUtil.checkNet(activity)) {
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            return;
        }
        _loadingEvent.setValue(true);
        Net.buildNoMap("https://student.school.example/online/adviser/dwsalecourse/showSurPlus", activity, new NetCallBack<Result<List<SurPlusBean>>>() {

            @Override
            public void myError(Call call, Exception e, int code) {
                // Errors only dismiss the shared load dialog and leave numberCourses and
                // surPlusBeans unchanged.
                LoadDialog.dissDialog();
            }

            @Override
            public void onResponse(Result<List<SurPlusBean>> response, int id) {
                _loadingEvent.setValue(false);
                // A null response leaves both published values as they were.
                if (response != null) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        int num = 0;
                        // For example, entries with surplus 2 and 5 give a total of 7.
                        for (SurPlusBean e : response.getData()) {
                            num += e.getSurPlus();
                        }
                        numberCourses.setValue(num);
                        surPlusBeans.setValue(response.getData());
                    } else {
                        // A null or empty list resets the total to 0 and clears the list to null.
                        numberCourses.setValue(0);
                        surPlusBeans.setValue(null);
                    }
                }
            }
        });
    }
}
