/*
 * Loads the live-course timetable into a LiveCourseAdapter and handles entry into a live room.
 * getZhiBoData signs its query like the home screen and reports progress through the inherited
 * loadingStatus and pullDownRefresh values. It relabels not-started items whose start is close as
 * in class, and tracks the nearest later start in shortest_livebroadcast_time. Entering a class
 * follows verification, then getKebiaoData for a token, then goRoom, which maps the item's type
 * text to a ClassStatus before calling JoinRoomHelper. A failed attendance check warns that the
 * course has ended and reloads the list.
 */
package com.weldemex.dawei.fragement.viewModel;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.adapter.LiveCourseAdapter;
import com.weldemex.dawei.bean.ZhiBoBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.CommonUtil;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.widget.ToastShow;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.helper.JoinRoomHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LiveCourseViewModel extends BaseViewModel {
    /**
     * True when the last load found a not-started item with a difference below 60 that was outside
     * the (0, 10] window; see getZhiBoData.
     */
    public MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);
    /**
     * Smallest difference above 10 seen among not-started items. It starts at 0 and is never
     * reset, so once it is set above 10 it can only decrease across loads.
     */
    public MutableLiveData<Long> shortest_livebroadcast_time = new MutableLiveData<>(0L);
    /**
     * System time in milliseconds of the last load that returned a non-empty list.
     */
    public MutableLiveData<Long> timestamp = new MutableLiveData<>(0L);
    /**
     * 获取课程表直播
     */
    public void getZhiBoData(LiveCourseAdapter liveCourseAdapter) {
        // Per the inline codes, lessonType 1 and isEnd 0 ask for live lessons that have not ended.
        Map<String, String> map = new HashMap<>();
        map.put("lessonType", "1");//1直播、2录播
        map.put("isEnd", "0");//1已结束 0未结束
        String linkString = Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER";
        map.put("signature", Base64Util.md5(linkString));
        Net.build("https://student.school.example/online/adviser/dwsalecourse/showzhibo", map, new NetCallBack<Result<List<ZhiBoBean>>>() {
            @Override
            public void onResponse(Result<List<ZhiBoBean>> result, int todo) {
                // pullDownRefresh is set true on every response, and also in the error callback,
                // before any branching.
                pullDownRefresh.setValue(true);

                // loadingStatus codes set here: 2 for a null result or success "false", 4 for a
                // non-empty list, 3 for an empty list; the error callback uses 1 or 2.
                if (result == null) {
                    loadingStatus.setValue(2);
                    return;
                }
                if ("false".equals(result.getSuccess())) {
                    loadingStatus.setValue(2);
                    ToastShow.err(DaweiApplication.get(), result.getMessage());
                    return;
                }
                if (result.getData() != null && result.getData().size() > 0) {
                    loadingStatus.setValue(4);
                    timestamp.setValue(System.currentTimeMillis());
                    List<ZhiBoBean> datas = result.getData();
                    boolean falg = false;
                    for (ZhiBoBean zhiBoBean : datas) {
                        if ("未开始".equals(zhiBoBean.getType())) {
                            // Only items whose type is 未开始 are examined; all others pass through
                            // unchanged.
                            long differenceBetween = CommonUtil.getDifferenceBetween(zhiBoBean.getStartTimes());
                            // Tracks the smallest difference above 10. For example, with
                            // differences 25 then 15 and a starting value of 0: 25 replaces 0
                            // because 0 is below 10, then 15 replaces 25 because it is smaller.
                            if (differenceBetween > 10) {
                                if (shortest_livebroadcast_time.getValue() < 10)
                                    shortest_livebroadcast_time.setValue(differenceBetween);
                                else if (shortest_livebroadcast_time.getValue() > differenceBetween)
                                    shortest_livebroadcast_time.setValue(differenceBetween);
                            }
                            // A difference in (0, 10] relabels the item 上课中, so the adapter and
                            // goRoom treat it as ongoing. Any other value below 60, including zero
                            // and negatives, sets the flag once; for example, 30 sets it, while 5
                            // and 75 do not.
                            if (differenceBetween > 0 && differenceBetween <= 10) {
                                zhiBoBean.setType("上课中");
                            } else {
                                if (differenceBetween < 60 && !falg) falg = true;
                            }
                        }
                    }
                    // refresh is published before setNewData receives the list with the relabelled
                    // items.
                    refresh.setValue(falg);
                    liveCourseAdapter.setNewData(datas);
                } else {
                    loadingStatus.setValue(3);
                }
            }

            @Override
            public void myError(Call call, Exception e, int todo) {
                // Error code -132 maps to status 1; every other error maps to 2.
                if (todo == -132) {
                    loadingStatus.setValue(1);
                } else {
                    loadingStatus.setValue(2);
                }
                pullDownRefresh.setValue(true);
            }
        });
    }

    /**
     * On false, a warning toast says the course has ended and the list reloads through
     * getZhiBoData into the same adapter; a null result or null data does nothing.
     */
    public void verification(Activity activity, ZhiBoBean zhiBoBean, LiveCourseAdapter liveCourseAdapter) {
        Net.buildGet("https://student.school.example/online/app/attendance/verification/" + zhiBoBean.getClassRoomId(), new NetCallBack<Result<Boolean>>() {
            @Override
            public void onResponse(Result<Boolean> result, int todo) {
                if (result != null && result.getData() != null) {
                    if (result.getData()) {
                        getKebiaoData(activity, zhiBoBean);
                    } else {
                        ToastShow.warn(DaweiApplication.get(), "课程已结束");
                        getZhiBoData(liveCourseAdapter);
                    }
                }

            }

            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }

    /**
     * 获取token
     */
    private void getKebiaoData(Activity activity, ZhiBoBean zhiBoBean) {
        // Same token step as in HomeViewModel: a null or empty token string stops the join.
        Net.buildGetNoMap("https://student.school.example/online/app/check/getToken/" + zhiBoBean.getClassRoomId(), new NetCallBack<String>() {
            @Override
            public void onResponse(String s, int todo) {
                if (s != null && !s.equals("")) {
                    goRoom(activity, zhiBoBean, s);
                }
            }

            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }

    /**
     * 跳转直播页
     */
    private void goRoom(Activity activity, ZhiBoBean zhiBoBean, String s) {

        WcrClassJoinInfo JoinInfo = new WcrClassJoinInfo();

        WcrClassJoinInfo.ClassInfo classInfo = new WcrClassJoinInfo.ClassInfo();
        WcrClassJoinInfo.User user = new WcrClassJoinInfo.User();
        //班级信息设置
        classInfo.setSchedualStartTime(zhiBoBean.getStartTimes());      //课程开始时间
        // The end time reuses the date part of getStartTimes, taking the first piece split on
        // whitespace. For example, start "D 09:00" with end time "10:00" gives "D 10:00";
        // getStartTimes must be non-null.
        classInfo.setSchedualEndTime(zhiBoBean.getStartTimes().split("\\s+")[0] + " " + zhiBoBean.getEndTime());          //课程结束时间
        Log.i("LiveCourseViewModel", "bean.getTeacherIdHashCode()" + zhiBoBean.getTeacherIdHashCode());
        classInfo.setTeacherID(String.valueOf(zhiBoBean.getTeacherIdHashCode()));      //教师Id
        classInfo.setTeacherName(zhiBoBean.getTeacherName());      //教师名称
        // 课程状态   CLASS_PREPARE,//未开始   CLASS_ONGOING,//上课中   CLASS_OVER,  //已结束 CLASS_EXPIRE // 已过期
        String type = zhiBoBean.getType();
        // Type text maps to state: 未开始 to CLASS_PREPARE, 已结束 to CLASS_OVER, 上课中 to CLASS_ONGOING,
        // and any other text, including null, to CLASS_EXPIRE. Items relabelled in getZhiBoData
        // therefore enter as ongoing.
        if ("未开始".equals(type)) {
            classInfo.setClassState(ClassStatus.CLASS_PREPARE);

        } else if ("已结束".equals(type)) {
            classInfo.setClassState(ClassStatus.CLASS_OVER);

        } else if ("上课中".equals(type)) {
            classInfo.setClassState(ClassStatus.CLASS_ONGOING);
        } else {
            classInfo.setClassState(ClassStatus.CLASS_EXPIRE);
        }
        classInfo.setClassID(zhiBoBean.getClassRoomId());                    //班级Id
        // Class type is fixed at 7 here, unlike HomeViewModel, which takes it from the item.
        classInfo.setClasstype(7);
        classInfo.setCourseId(zhiBoBean.getClassRoomId());                   //课程Id
        classInfo.setClassTitle(zhiBoBean.getCourseName());                  //班级名称
        classInfo.setInstitutionID("1");  //机构id

        user.setUserToken(s);     //用户身份凭证
        // The user id is the student hash code; the display name comes from DataProvider.
        user.setUserId("" + zhiBoBean.getStudentIdHashCode());      //用户id
        user.setUserRole("student");            //用户角色
        user.setUserName(DataProvider.getUserName());      //用户名称
        user.setPhoneNumber("");    //手机号 （没有可传空）
        // 备课文档链接（没有可传空字符串）
        classInfo.setWaitingDocument("");
        // 是否显示水印
        classInfo.setWatermarkShow(0);

        JoinInfo.setUser(user);
        JoinInfo.setClassInfo(classInfo);
        JoinRoomHelper.joinRoom(activity, JoinInfo);
    }

    /**
     * 上下课接口
     *
     * @param classRoomId 课程id
     * @param type        1 为上课 2为下课
     */
    public void inTheClassStatus(String classRoomId, String type) {
        // Same request as HomeViewModel.inTheClassStatus but with isMain set to false; it is
        // unsigned, and its response and errors are ignored.
        Map<String, Object> data = new HashMap<>();
        data.put("classRoomId", classRoomId);
        data.put("type", type);
        data.put("isMain", false);
        Net.build2("https://student.school.example/online/app/courseTimeTable/inTheClassStatus", data, new NetCallBack<Result<List<ZhiBoBean>>>() {
            @Override
            public void onResponse(Result<List<ZhiBoBean>> result, int todo) {

            }

            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });

    }

    /**
     * Lifecycle events are ignored, so requests already sent keep running regardless of the
     * owner's state.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
