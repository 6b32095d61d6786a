/*
 * Loads class-schedule data from the server and prepares the join into a live class. changeDate
 * fetches one day, getKebiaoData one whole month, and getAllKebiaoData the dates in a range that
 * have any class. Each load signs its parameters with an MD5 over the joined map plus a fixed
 * suffix, and publishes its result through LiveData fields. The day and month loads share the
 * shortest_livebroadcast_time tracker and relabel classes about to start as ongoing. Joining a
 * room is a chain: verification checks that the class still runs, getToken fetches a room token,
 * and goRoom builds the join info for the live-room library.
 */
package com.weldemex.dawei.fragement.viewModel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.KebiaoBean;
import com.weldemex.dawei.bean.ZhiBoBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.CommonUtil;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.DateUtils;
import com.weldemex.dawei.utils.SpUtils;
import com.weldemex.dawei.widget.ToastShow;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.helper.JoinRoomHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ClassScheduleViewModel extends BaseViewModel {

    /**
     * changeDate sets this to true when at least one prepared class in the day meets the refresh
     * rule there. getKebiaoData sets refreshKebiao the same way for the month.
     */
    public MutableLiveData<Boolean> refreshChange = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> refreshKebiao = new MutableLiveData<>(false);
    /**
     * Starts at 0. The day and month loads replace it with a difference above 10 whenever it holds
     * less than 10 or more than the new value, and nothing here resets it.
     */
    public MutableLiveData<Long> shortest_livebroadcast_time = new MutableLiveData<>(0L); //距离上课的最短时间(只记录大于10的值)
    public MutableLiveData<Long> timestamp = new MutableLiveData<Long>(0L);//当前时间戳
    public MutableLiveData<List<KebiaoBean.KebiaoBean3>> courseAataDay = new MutableLiveData<>();
    public MutableLiveData<List<KebiaoBean.KebiaoBean3>> allAataMonth = new MutableLiveData<>();
    /**
     * Holds de-duplicated dates with leading zeros removed, as produced by simplify, or null when
     * the range has no classes.
     */
    public MutableLiveData<List<String>> timetableData = new MutableLiveData<>();

    /**
     * 查询单日课程
     *
     * @param time
     */
    public void changeDate(String time) {
        // An empty or null string loads nothing. Otherwise the string must hold at least three
        // dash-separated integers, or parsing throws.
        if (TextUtils.isEmpty(time)) {
            return;
        }
        String[] s = time.split("-");
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        int day = Integer.parseInt(s[2]);
        String starttime = "";
        String endtime = "";
        // Rebuilds the date with a two-digit month and day, so month 3 and day 5 give the year
        // followed by -03-05. Start and end are the same value, so the query covers exactly one
        // date.
        if (month < 10) {
            if (day < 10) {
                starttime = year + "-0" + month + "-0" + day;
                endtime = year + "-0" + month + "-0" + day;
            } else {
                starttime = year + "-0" + month + "-" + day;
                endtime = year + "-0" + month + "-" + day;
            }
        } else {
            if (day < 10) {
                starttime = year + "-" + month + "-0" + day;
                endtime = year + "-" + month + "-0" + day;
            } else {
                starttime = year + "-" + month + "-" + day;
                endtime = year + "-" + month + "-" + day;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("startDate", starttime);
        map.put("endDate", endtime);
        // Signs the joined parameter string plus a fixed suffix with MD5. The signature is added
        // after signing, so it is not part of its own input.
        final String signature = Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER");
        map.put("signature", signature);
        Net.build("https://student.app.example/online/app/course/center/class/schedule", map, new NetCallBack<Result<KebiaoBean>>() {
            // Network errors are ignored, so no LiveData changes and the screen keeps its previous
            // data.
            @Override
            public void myError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<KebiaoBean> response, int id) {
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "请求异常");
                    return;
                }
                if (response.getData() == null) {
                    ToastShow.err(DaweiApplication.get(), "请求异常");
                    return;
                }
                // A missing pages object is treated like an empty list.
                List<KebiaoBean.KebiaoBean3> entity = response.getData().getPages() == null ? null : response.getData().getPages().getEntity();
                if (entity != null && entity.size() > 0) {
                    boolean _i = false;
                    // For each class still in CLASS_PREPARE, the difference to its start is
                    // measured. Values above 10 may update the shortest tracker, and values from 1
                    // to 10 relabel the class CLASS_ONGOING locally. Other values below 60,
                    // including zero and negatives, set the refresh flag. For example, 25 may
                    // update the tracker and sets the flag, 5 only relabels, and 90 may only
                    // update the tracker.
                    for (KebiaoBean.KebiaoBean3 kebiaoBean3 : entity) {
                        if ("CLASS_PREPARE".equals(kebiaoBean3.getClassState())) {
                            long _jl = CommonUtil.getDifferenceBetween(kebiaoBean3.getBeginDate() + " " + kebiaoBean3.getStartTime());
                            if (_jl > 10L) {//判断最小直播时间
                                // The tracker only ever receives values above 10, so the initial 0
                                // is replaced by the first qualifying value. After that, only a
                                // smaller value replaces it.
                                if (shortest_livebroadcast_time.getValue() < 10L || shortest_livebroadcast_time.getValue() > _jl) {
                                    shortest_livebroadcast_time.setValue(_jl);
                                }
                            }
                            if (_jl > 0 && _jl <= 10L) {
                                kebiaoBean3.setClassState("CLASS_ONGOING");
                            } else if (_jl < 60) {//如果距离上课时间小于60则刷新本地
                                if (!_i) {
                                    _i = true;
                                }
                            }
                        }
                    }
                    // setValue dispatches at once, so refreshChange observers run before the day
                    // list is published.
                    refreshChange.setValue(_i);
                    courseAataDay.setValue(entity);
                } else {
                    // An empty or missing list publishes null, not an empty list.
                    courseAataDay.setValue(null);
                }
            }
        });
    }

    /**
     * 获取全部课表
     */
    public void getAllKebiaoData(String startDate, String endDate) {
        Map<String, String> map = new HashMap<>();
        // Requests a single page of up to 1000 classes, so a range with more classes yields dates
        // from only the first 1000.
        map.put("page", "1");
        map.put("size", "1000");
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        final String signature = Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER");
        map.put("signature", signature);
        Net.build("https://student.app.example/online/app/course/center/class/schedule", map, new NetCallBack<Result<KebiaoBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<KebiaoBean> response, int id) {
                List<String> timeData = new ArrayList<>();
                // A null response or missing data leaves timetableData unchanged.
                if (response == null) {
                    return;
                }
                if (response.getData() == null) {
                    return;
                }
                if (response.getData().getPages() != null && response.getData().getPages().getEntity() != null && response.getData().getPages().getEntity().size() > 0) {
                    for (KebiaoBean.KebiaoBean3 kebiaoBean3 : response.getData().getPages().getEntity()) {
                        timeData.add(simplify(kebiaoBean3.getBeginDate()));
                    }
                }
                // Removes duplicate dates so that each day with classes appears once. Null is
                // published when the range has none.
                if (timeData.size() > 0) {
                    timetableData.setValue(SpUtils.removeDuplicate(timeData));
                } else {
                    timetableData.setValue(null);
                }
            }
        });
    }

    /**
     * 获取当月的课程
     */
    public void getKebiaoData(int year, int month) {
        // A zero in either value skips the request.
        if (year == 0 || month == 0) {
            return;
        }
        // The end day is the month's length from DateUtils and needs no padding. For a month 4
        // with 30 days, the range is the year followed by -04-01 to -04-30.
        int dayNumOfMonth = DateUtils.getMonthDays(year, month);
        String starttime = "";
        String endtime = "";
        if (month < 10) {
            starttime = year + "-0" + month + "-01";
            endtime = year + "-0" + month + "-" + dayNumOfMonth;
        } else {
            starttime = year + "-" + month + "-01";
            endtime = year + "-" + month + "-" + dayNumOfMonth;
        }
        Map<String, String> map = new HashMap<>();
        map.put("startDate", starttime);
        map.put("endDate", endtime);
        final String signature = Base64Util.md5(Base64Util.createLinkString(map) + "SIGN_KEY_PLACEHOLDER");
        map.put("signature", signature);
        Net.build("https://student.app.example/online/app/course/center/class/schedule", map, new NetCallBack<Result<KebiaoBean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<KebiaoBean> response, int id) {
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "请求异常");
                    return;
                }
                // Unlike the day load, a success flag of the string false shows the server's
                // message and keeps the previous month data.
                if ("false".equals(response.getSuccess())) {
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                KebiaoBean data = response.getData();
                if (data == null || data.getPages() == null || data.getPages().getEntity() == null || data.getPages().getEntity().size() <= 0) {
                    allAataMonth.setValue(null);
                } else {
                    List<KebiaoBean.KebiaoBean3> entity = data.getPages().getEntity();
                    if (entity != null && entity.size() > 0) {
                        boolean _i = false;
                        // Follows the same rules as the changeDate loop, but the flag goes to
                        // refreshKebiao and the list to allAataMonth. The shortest tracker is
                        // shared with the day load.
                        for (KebiaoBean.KebiaoBean3 kebiaoBean3 : entity) {
                            if ("CLASS_PREPARE".equals(kebiaoBean3.getClassState())) {
                                long _jl = CommonUtil.getDifferenceBetween(kebiaoBean3.getBeginDate() + " " + kebiaoBean3.getStartTime());
                                if (_jl > 10L) {//判断最小直播时间
                                    if (shortest_livebroadcast_time.getValue() < 10L || shortest_livebroadcast_time.getValue() > _jl) {
                                        shortest_livebroadcast_time.setValue(_jl);
                                    }
                                }
                                if (_jl > 0 && _jl <= 10L) {
                                    kebiaoBean3.setClassState("CLASS_ONGOING");
                                } else if (_jl < 60) {//如果距离上课时间小于60则刷新本地
                                    if (!_i) {
                                        _i = true;
                                    }
                                }
                            }
                        }
                        refreshKebiao.setValue(_i);
                        allAataMonth.setValue(entity);
                    } else {
                        allAataMonth.setValue(null);
                    }
                }
            }
        });
    }

    /**
     * 验证课程是否仍在进行,如果没有则进行提醒
     *
     * @param mContex
     */
    public void verification(Activity mContex, KebiaoBean.KebiaoBean3 kebiaoBean3, String date) {
        // Asks the server whether the class room is still running. True continues to getToken.
        // False warns that the course has ended and reloads the given day through changeDate. A
        // null result or a network error does nothing.
        Net.buildGet("https://student.app.example/online/app/attendance/verification/" + kebiaoBean3.getClassRoomId(), new NetCallBack<Result<Boolean>>() {
            @Override
            public void myError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Result<Boolean> response, int id) {
                if (response == null) {
                    return;
                }
                if (response.getData() == null) {
                    return;
                }
                if (response.getData()) {
                    getToken(mContex, kebiaoBean3);
                } else {
                    ToastShow.warn(DaweiApplication.get(), "课程已结束");
                    changeDate(date);
                }
            }
        });
    }


    /**
     * 获取token后准备进入直播间
     *
     * @param mContex
     */
    public void getToken(Activity mContex, KebiaoBean.KebiaoBean3 kebiaoBean3) {
        // The token arrives as a raw string rather than a Result wrapper. Any non-empty body is
        // passed to goRoom as the user token, while an empty body or a network error shows a
        // failure toast.
        Net.buildGetNoMap("https://student.app.example/online/app/check/getToken/" + kebiaoBean3.getClassRoomId(), new NetCallBack<String>() {

            @Override
            public void myError(Call call, Exception e, int id) {
                ToastShow.err(DaweiApplication.get(), "直播间进入失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    goRoom(mContex, kebiaoBean3, response);
                } else {
                    ToastShow.err(DaweiApplication.get(), "直播间进入失败");
                }
            }
        });
    }

    /**
     * Sends the room id, the type and isMain false through Net.build2, and ignores both the result
     * and any error.
     */
    public void inTheClassStatus(String classRoomId, String type) {
        // A raw Map lets the Boolean isMain sit beside the string values.
        Map map = new HashMap<>();
        map.put("classRoomId", classRoomId);
        map.put("type", type);
        map.put("isMain", false);
        Net.build2("https://student.app.example/online/app/courseTimeTable/inTheClassStatus", map, new NetCallBack<Result<List<ZhiBoBean>>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<List<ZhiBoBean>> response, int id) {
            }
        });
    }

    /**
     * Maps the schedule entry onto the live-room join info. Start and end combine the class date
     * with its times, and the teacher and user ids are hash codes turned into strings. The class
     * room id serves as both the class id and the course id.
     */
    private void goRoom(Activity mContex, KebiaoBean.KebiaoBean3 kebiaoBean3, String token) {
        //验证没有错误，开始拼装进入直播间的参数
        WcrClassJoinInfo wcrClassJoinInfo = new WcrClassJoinInfo();
        WcrClassJoinInfo.ClassInfo classInfo = new WcrClassJoinInfo.ClassInfo();
        WcrClassJoinInfo.User user = new WcrClassJoinInfo.User();
        classInfo.setSchedualStartTime(kebiaoBean3.getBeginDate() + " " + kebiaoBean3.getStartTime());//课程开始时间
        classInfo.setSchedualEndTime(kebiaoBean3.getBeginDate() + " " + kebiaoBean3.getEndTime());//课程结束时间
        classInfo.setTeacherID(kebiaoBean3.getTeacherIdHashCode() + "");//老师ID
        classInfo.setTeacherName(kebiaoBean3.getTeacherName());//老师名称
        // Maps the server state strings to the library's ClassStatus. Any other or null state
        // becomes CLASS_EXPIRE.
        if ("CLASS_PREPARE".equals(kebiaoBean3.getClassState())) {
            classInfo.setClassState(ClassStatus.CLASS_PREPARE);
        } else if ("CLASS_OVER".equals(kebiaoBean3.getClassState())) {
            classInfo.setClassState(ClassStatus.CLASS_OVER);
        } else if ("CLASS_ONGOING".equals(kebiaoBean3.getClassState())) {
            classInfo.setClassState(ClassStatus.CLASS_ONGOING);
        } else {
            classInfo.setClassState(ClassStatus.CLASS_EXPIRE);
        }
        classInfo.setClassID(kebiaoBean3.getClassRoomId());//课程ID
        classInfo.setClasstype(kebiaoBean3.getClassType());
        classInfo.setCourseId(kebiaoBean3.getClassRoomId());
        classInfo.setClassTitle(kebiaoBean3.getCourseName());
        //直播服务的机构ID
        classInfo.setInstitutionID("1");
        user.setUserToken(token);//用户token
        user.setUserId(kebiaoBean3.getStudentIdHashCode() + "");//用户ID
        user.setUserRole("student"); //用户角色
        user.setUserName(DataProvider.getUserName());//用户名称
        // The phone number and the waiting document are sent empty, and the watermark flag as 0.
        user.setPhoneNumber("");//用户手机号
        classInfo.setWaitingDocument("");
        classInfo.setWatermarkShow(0);
        wcrClassJoinInfo.setUser(user);
        wcrClassJoinInfo.setClassInfo(classInfo);
        // Opens the room from the given Activity, which is why the chain from verification carries
        // an Activity.
        JoinRoomHelper.joinRoom(mContex, wcrClassJoinInfo);
    }

    //返回处理好的时间
    private String simplify(String time) {
        // Expects year-month-day with a two-digit month and day, and drops a leading zero from
        // each. So -03-07 becomes -3-7, while -12-25 stays -12-25. Only two characters after each
        // dash are read, so text after the day is ignored. A one-digit month or a missing dash
        // throws.
        int strInt = time.indexOf("-");
        int StrLast = time.lastIndexOf("-");
        int year = Integer.parseInt(time.substring(0, strInt));
        int month = 0;
        if (time.substring(strInt + 1, strInt + 2).equals("0")) {
            month = Integer.parseInt(time.substring(strInt + 2, strInt + 3));
        } else {
            month = Integer.parseInt(time.substring(strInt + 1, strInt + 3));
        }
        int day = 0;
        if (time.substring(StrLast + 1, StrLast + 2).equals("0")) {
            day = Integer.parseInt(time.substring(StrLast + 2, StrLast + 3));
        } else {
            day = Integer.parseInt(time.substring(StrLast + 1, StrLast + 3));
        }
        //返回简化时间
        return year + "-" + month + "-" + day;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
