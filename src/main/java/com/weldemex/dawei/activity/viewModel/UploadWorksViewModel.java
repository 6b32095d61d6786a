/*
 * Loads an existing student work into LiveData fields for editing, and submits an edited work back
 * to the server as a signed form. getWorksData raises _loadingEvent, then fills imgPath, name, the
 * media type and one media path from the response. changeImage builds the form from the current
 * name value plus its arguments and retries itself on network errors. On success it returns
 * RESULT_OK to the calling activity and finishes it. The size field is the retry counter shared
 * across those recursive calls.
 */
package com.weldemex.dawei.activity.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.WorksResultBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.widget.LoadDialog;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UploadWorksViewModel extends BaseViewModel {

    /**
     *图片路径
     */
    public MutableLiveData<String> imgPath = new MutableLiveData<>();
    /**
     * 作品名称
     */
    public MutableLiveData<String> name = new MutableLiveData<>();

    /**
     * Media type of the loaded work as set by getWorksData: 1 with a video path, 2 with an audio
     * path, 0 otherwise; starts at 0.
     */
    public MutableLiveData<Integer> driefDescriptionWorks = new MutableLiveData<>(0);

    /**
     * Both this and audioPath are filled from the same videoUrl response field; urlType decides
     * which one receives it.
     */
    public MutableLiveData<String> videoPath = new MutableLiveData<>();

    public MutableLiveData<String> audioPath = new MutableLiveData<>();


    /**
     * The work name is written both to the name LiveData and straight into editText, so the caller
     * does not need to observe name to prefill the field.
     */
    public void getWorksData(String workId, EditText editText) {
        // The loading flag is lowered in both callbacks, so any error or response clears it,
        // including an unsuccessful one.
        _loadingEvent.setValue(true);
        Net.buildGet("https://api.example/online/app/studentWork/getStudentWork/" + workId, new NetCallBack<Result<WorksResultBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                _loadingEvent.setValue(false);
            }

            @Override
            public void onResponse(Result<WorksResultBean> response, int id) {
                _loadingEvent.setValue(false);
                if (response != null) {
                    // success is compared as the string "true"; any other value, or null data,
                    // leaves every field unchanged.
                    if ("true".equals(response.getSuccess()) && response.getData() != null) {
                        WorksResultBean data = response.getData();
                        imgPath.setValue(data.getWorkUrl());
                        name.setValue(data.getWorkName());
                        editText.setText(data.getWorkName());
                        // For example, urlType 2 sets driefDescriptionWorks to 2 and puts videoUrl
                        // into audioPath, while videoPath keeps whatever it held before.
                        if (data.getUrlType() == 1) {
                            driefDescriptionWorks.setValue(1);
                            videoPath.setValue(data.getVideoUrl());
                        } else if (data.getUrlType() == 2) {
                            driefDescriptionWorks.setValue(2);
                            audioPath.setValue(data.getVideoUrl());
                        } else {
                            driefDescriptionWorks.setValue(0);

                        }
                    }
                }
            }
        });
    }


    /**
     * Number of failed changeImage attempts so far; reset to 0 on any response and after giving
     * up.
     */
    private int size = 0;

    /**
     * url is sent as workUrl and videoUrl as videoUrl, typed by urlType; the work name is read
     * from the name LiveData at call time, not passed in.
     */
    public void changeImage(final Activity activity, String workId, String courseScheduleId, final String topicUnlockInfoId, final String url, final int urlType, final String videoUrl) {
        LogUtils.i("vuidsbvhuisdbvuiduvfinbu");
        LoadDialog.showDialog(activity,null);
        Map<String, String> map = new HashMap<>();
        // Without a workId the form goes out with no id entry at all.
        if(!TextUtils.isEmpty(workId)) {
            map.put("id", workId);
        }
        map.put("courseScheduleId", courseScheduleId);
        map.put("workName", name.getValue());
        map.put("urlType", urlType + "");
        map.put("videoUrl",videoUrl);

        map.put("topicUnlockInfoId", topicUnlockInfoId);
        map.put("workUrl", url);
        // The signature is the md5 of the link string of all entries added so far plus a fixed
        // suffix, so any entry put after this line would not be covered by it.
        map.put("signature", Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER"));
        Net.build2("https://api.example/online/app/studentWork/editStudentWork", map, new NetCallBack<Result<Boolean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                // Each failure with size below 3 increments it and reissues the whole call,
                // rebuilding the map and showing the dialog again. A first attempt plus three
                // retries gives four tries; the fourth failure finds size at 3, closes the dialog,
                // resets the counter and shows the failure toast.
                if (size >= 3) {
                    LoadDialog.dissDialog();
                    size = 0;
                    ToastShow.err(DaweiApplication.get(), "上传失败");
                } else {
                    size++;
                    changeImage(activity, workId, courseScheduleId, topicUnlockInfoId, url, urlType,videoUrl);
                }
            }

            @Override
            public void onResponse(Result<Boolean> response, int id) {
                // Any response, even an unsuccessful one, ends the retry sequence.
                size = 0;
                LoadDialog.dissDialog();
                if (response != null) {
                    // Only non-null data equal to true counts as success; otherwise the server's
                    // message is shown and the activity stays open.
                    if (response.getData() != null && response.getData()) {
                        ToastShow.success(DaweiApplication.get(), "上传成功");
                        Intent intent = new Intent();
                        intent.putExtra("result", "sucess");
                        // The caller receives RESULT_OK with a "result" extra before this activity
                        // closes.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        ToastShow.err(DaweiApplication.get(), response.getMessage());
                    }
                } else {
                    ToastShow.err(DaweiApplication.get(), "上传失败");
                }
            }
        });

    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }
}
