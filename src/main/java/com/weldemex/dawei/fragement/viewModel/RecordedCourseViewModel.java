/*
 * Loads the lesson list with a signed request for lessonType "2" and writes the result straight
 * into the RecordedCourseAdapter passed in, rather than into LiveData. The callback updates the
 * inherited loadingStatus and pullDownRefresh fields so the screen can switch between its states.
 */
package com.weldemex.dawei.fragement.viewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weldemex.dawei.adapter.RecordedCourseAdapter;
import com.weldemex.dawei.bean.ZhiBoBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RecordedCourseViewModel extends BaseViewModel {
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    /**
     * The callback captures the adapter and updates it only when the response holds lessons. No
     * loading indicator is raised here.
     */
    public void getLuboData(RecordedCourseAdapter adapter) {
        Map<String, String> map = new HashMap<>();
        map.put("lessonType", "2");
        // The signature is the md5 of the map's link string with a fixed key appended, taken
        // before "signature" is added.
        String sign = Base64Util.md5(Base64Util.createLinkString(map) + "YOUR_SIGN_PRIVATE_KEY");
        map.put("signature", sign);
        Net.build("https://student.school.example/online/adviser/dwsalecourse/showLuboLesson", map, new NetCallBack<Result<List<ZhiBoBean>>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                // Error code -132 sets loadingStatus 1, and any other code sets 2.
                if (code == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
                pullDownRefresh.setValue(true);
            }

            @Override
            public void onResponse(Result<List<ZhiBoBean>> response, int id) {
                pullDownRefresh.setValue(true);
                if (response == null) {
                    loadingStatus.setValue(2);
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    loadingStatus.setValue(2);
                    // On failure the server message is shown as is, with no fallback text.
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                // When lessons arrive, status becomes 4 and the adapter's data is replaced. When
                // none arrive, status becomes 3 and the adapter keeps whatever it showed before.
                if (response.getData() != null && response.getData().size() > 0) {
                    loadingStatus.setValue(4);
                    adapter.setNewData(response.getData());
                } else {
                    loadingStatus.setValue(3);
                }
            }
        });
    }
}
