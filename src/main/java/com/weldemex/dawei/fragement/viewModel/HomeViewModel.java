/*
 * Drives the home screen: each public method sends one asynchronous request through Net and, in
 * its callback, publishes the parsed result into one of the MutableLiveData fields the screen
 * observes, or triggers a side effect such as a toast, a countdown or a room join. Most query maps
 * are signed the same way: the entries are joined by Base64Util.createLinkString, a fixed suffix
 * is appended, and the MD5 of that text is added as "signature", so every other key must be put
 * first. Joining a class is a chain: verification checks attendance, getKebiaoData fetches a room
 * token, and goRoom builds the join info for JoinRoomHelper. bindPhone and getMessageList also
 * write shared state in DataProvider or DaweiApplication.
 */
package com.weldemex.dawei.fragement.viewModel;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.bean.BannerBean;
import com.weldemex.dawei.bean.BindPhone;
import com.weldemex.dawei.bean.ExcellentWorksBean;
import com.weldemex.dawei.bean.GroupCarouselBean;
import com.weldemex.dawei.bean.HomeRecommendedCoursesBean;
import com.weldemex.dawei.bean.LectureHallBean;
import com.weldemex.dawei.bean.MyMessageListBean;
import com.weldemex.dawei.bean.YuxiBean;
import com.weldemex.dawei.bean.ZhiBoBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.views.CountTime;
import com.weldemex.dawei.widget.LoadDialog;
import com.weldemex.dawei.widget.ToastShow;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.helper.JoinRoomHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeViewModel extends BaseViewModel {
    /**
     * Home banners; a null result, null data or an empty list all publish null rather than an
     * empty list, so observers must handle null.
     */
    public MutableLiveData<List<BannerBean>> mBannerBeanList = new MutableLiveData<>();
    /**
     * Advertising banners, fetched from the same endpoint as mBannerBeanList but with type 2; this
     * list is also null when the response is empty.
     */
    public MutableLiveData<List<BannerBean>> mAdvertisingBannerBeanList = new MutableLiveData<>();
    /**
     * Recommended courses; set to null on an empty list or on a request error, but left unchanged
     * when the result itself is null.
     */
    public MutableLiveData<List<HomeRecommendedCoursesBean>> recommendTitle = new MutableLiveData<>();
    /**
     * Lecture hall entries, set straight from the response data, which may be null or empty.
     */
    public MutableLiveData<List<LectureHallBean>> listMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ExcellentWorksBean>> excellentWorksBeans = new MutableLiveData<>();
    public MutableLiveData<List<YuxiBean>> yuxiBeans = new MutableLiveData<>();
    /**
     * Only ever set to true, after a successful phone binding; nothing in this class resets it.
     */
    public MutableLiveData<Boolean> bindPhone = new MutableLiveData<>();
    /**
     * Starts false; getMessageList keeps DaweiApplication.news equal to this value.
     */
    public MutableLiveData<Boolean> newsRedDot = new MutableLiveData<>(false);
    /**
     * Group-booking carousel items; set to null on a null result or a request error.
     */
    public MutableLiveData<List<GroupCarouselBean>> groupCarousel = new MutableLiveData<>();



    /**
     * Lifecycle events are ignored, so no request here is cancelled or restarted when the owner
     * changes state.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    /*
     *   获取banner页
     */
    public void getBannerData() {
        // Per the inline codes, type 1 with scope 1 selects the home-page banner;
        // getAdvertisingBannerData uses the same endpoint with type 2.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");//1,banner页，2，广告
        map.put("scope", "1");//1,首页banner，2，系列课详情banner 3，单独课详情banner
        // The signature covers only type and scope because it is computed before the signature key
        // exists; a parameter put after this line would not be covered by it.
        String linkString = Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER";
        map.put("signature", Base64Util.md5(linkString));

        Net.buildNoToken("https://student.school.example/online/homeschool/advertising/showTopBanner", map, new NetCallBack<Result<List<BannerBean>>>() {
            @Override
            public void onResponse(Result<List<BannerBean>> result, int todo) {
                // Any non-empty list is published as is; everything else publishes null.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    mBannerBeanList.setValue(result.getData());
                } else {
                    mBannerBeanList.setValue(null);
                }

            }

            // Failures are ignored, so the previous banner list stays in place.
            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }

    /**
     * 获取广告banner页
     */
    public void getAdvertisingBannerData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");//1,banner页，2，广告
        map.put("scope", "1");//1,首页banner，2，系列课详情banner 3，单独课详情banner
        // Same signing scheme as getBannerData, so type and scope must be put before this line.
        String linkString = Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER";
        map.put("signature", Base64Util.md5(linkString));

        Net.buildNoToken("https://student.school.example/online/homeschool/advertising/showTopBanner", map, new NetCallBack<Result<List<BannerBean>>>() {
            @Override
            public void onResponse(Result<List<BannerBean>> result, int todo) {
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    mAdvertisingBannerBeanList.setValue(result.getData());
                } else {
                    mAdvertisingBannerBeanList.setValue(null);
                }

            }

            // Errors leave mAdvertisingBannerBeanList unchanged.
            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }

    /*
     *   获取最优学员作品
     */
    public void getExcellentWorks() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // Requests page 1 with a page size of 2.
        map.put("pageSize", "2");
        String linkString = Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER";
        map.put("signature", Base64Util.md5(linkString));
        Net.build2("https://student.school.example/online/app/homePage/worksOfSquare", map, new NetCallBack<Result<List<ExcellentWorksBean>>>() {
            @Override
            public void onResponse(Result<List<ExcellentWorksBean>> result, int todo) {
                // Unlike the banner methods, null or empty data is passed through unchanged, so
                // observers may receive an empty list or null.
                if (result != null) {
                    excellentWorksBeans.setValue(result.getData());
                }
            }

            // Errors leave excellentWorksBeans unchanged.
            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }

    /*
     *   获取预习
     */
    public void getYuxiData(Activity activity) {
        // Returns before any request when no session id is stored, so no dialog appears and
        // yuxiBeans keeps its last value.
        if (TextUtils.isEmpty(DataProvider.getSessionId())) return;
        // When the network check fails, nothing is sent and no dialog is shown.
        if (NetCheckUtil.checkNet(activity)) {
            // The dialog opened here is closed in both callbacks, so every outcome of the request
            // dismisses it.
            LoadDialog.showDialog(activity, null);
            Net.buildNoMap("https://student.school.example/online/adviser/dwsalecourse/showPrepareList", activity, new NetCallBack<Result<List<YuxiBean>>>() {
                @Override
                public void onResponse(Result<List<YuxiBean>> result, int todo) {
                    LoadDialog.dissDialog();
                    // Null or empty data is published as is; only a null result is skipped.
                    if (result != null) {
                        yuxiBeans.setValue(result.getData());
                    }


                }

                @Override
                public void myError(Call call, Exception e, int todo) {
                    LoadDialog.dissDialog();
                }
            });
        }
    }

    /*
     *   获取推荐课程
     */
    public void getRecommendedCourse() {
        Net.buildGet("https://student.school.example/online/app/homePage/recommendedCourse", new NetCallBack<Result<List<HomeRecommendedCoursesBean>>>() {
            @Override
            public void onResponse(Result<List<HomeRecommendedCoursesBean>> result, int todo) {
                // A null result leaves recommendTitle untouched, while an empty list and a network
                // error both publish null.
                if (result != null) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        recommendTitle.setValue(result.getData());
                    } else {
                        recommendTitle.setValue(null);
                    }


                }
            }

            @Override
            public void myError(Call call, Exception e, int todo) {
                recommendTitle.setValue(null);
            }
        });
    }

    /*
     *   获取讲堂
     */
    public void getLectureHall() {
        Net.buildGet("https://student.school.example/online/app/homePage/lectureRoom", new NetCallBack<Result<List<LectureHallBean>>>() {
            @Override
            public void onResponse(Result<List<LectureHallBean>> result, int todo) {
                // Data goes straight into listMutableLiveData, including null or an empty list;
                // errors change nothing.
                if (result != null) {
                    listMutableLiveData.setValue(result.getData());
                }

            }

            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }

    /**
     * Checks attendance for the preview item's classroom. True continues to getKebiaoData and then
     * the room join; false reloads the preview list through getYuxiData, which may show the
     * loading dialog again.
     */
    public void verification(Activity activity, YuxiBean yuxiBean) {
        Net.buildGet("https://student.school.example/online/app/attendance/verification/" + yuxiBean.getClassRoomId(), new NetCallBack<Result<Boolean>>() {
            @Override
            public void onResponse(Result<Boolean> result, int todo) {
                // A null result or null data ends the chain with no feedback.
                if (result != null && result.getData() != null) {
                    if (result.getData()) {
                        getKebiaoData(activity, yuxiBean);
                    } else {
                        getYuxiData(activity);
                    }
                }

            }

            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }


    /*
     *   获取token
     */
    private void getKebiaoData(Activity activity, YuxiBean yuxiBean) {
        // The token endpoint's callback receives a bare String rather than a Result wrapper; a
        // null or empty token stops the join.
        Net.buildGetNoMap("https://student.school.example/online/app/check/getToken/" + yuxiBean.getClassRoomId(), new NetCallBack<String>() {
            @Override
            public void onResponse(String s, int todo) {
                if (s != null && !s.equals("")) {
                    goRoom(activity, yuxiBean, s);
                }
            }

            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }

    /*
     *   跳转视频
     */
    private void goRoom(Activity activity, YuxiBean yuxiBean, String s) {
        // Builds the join request from the preview item and the token fetched by getKebiaoData.
        WcrClassJoinInfo JoinInfo = new WcrClassJoinInfo();
        WcrClassJoinInfo.ClassInfo classInfo = new WcrClassJoinInfo.ClassInfo();
        WcrClassJoinInfo.User user = new WcrClassJoinInfo.User();
        //班级信息设置
        classInfo.setSchedualStartTime(yuxiBean.getBeginDate() + " " + yuxiBean.getStartTime());      //课程开始时间
        // Start and end share the date from getBeginDate; for example, date D with end time T
        // gives the text "D T".
        classInfo.setSchedualEndTime(yuxiBean.getBeginDate() + " " + yuxiBean.getEndTime());          //课程结束时间
        classInfo.setTeacherID(String.valueOf(yuxiBean.getTeacherHashCode()));//教师Id
        classInfo.setTeacherName(yuxiBean.getTeacherName());//教师名字
        // 课程状态   CLASS_PREPARE,//未开始   CLASS_ONGOING,//上课中   CLASS_OVER,  //已结束 CLASS_EXPIRE // 已过期
        classInfo.setClassState(ClassStatus.CLASS_ONGOING);//课程状态
        // The class state set just above is fixed at CLASS_ONGOING whatever the item's timing.
        // Both the class id and the course id are the classroom id, made into strings by
        // concatenation with "".
        classInfo.setClassID("" + yuxiBean.getClassRoomId());          //班级Id
        // The class type comes from getIsBigClass, whereas LiveCourseViewModel always passes 7.
        classInfo.setClasstype(yuxiBean.getIsBigClass());
        classInfo.setCourseId("" + yuxiBean.getClassRoomId());           //课程Id
        classInfo.setClassTitle(yuxiBean.getCourseName());           //班级名称
        classInfo.setInstitutionID("1");  //机构id

        // The token from getKebiaoData becomes the user credential; the user id is the student
        // hash code, and the display name is the one stored in DataProvider.
        user.setUserToken(s);     //用户身份凭证
        user.setUserId("" + yuxiBean.getStudentHashCode());      //用户id
        user.setUserRole("student");           //用户角色
        user.setUserName(DataProvider.getUserName());      //用户名称
        user.setPhoneNumber("");    //手机号 （没有可传空）
        // 备课文档链接（没有可传空字符串）
        classInfo.setWaitingDocument("");
        // 是否显示水印
        classInfo.setWatermarkShow(0);
        // Both the user and the class info must be attached before joinRoom receives the activity
        // and the completed join info.
        JoinInfo.setUser(user);
        JoinInfo.setClassInfo(classInfo);
        JoinRoomHelper.joinRoom(activity, JoinInfo);
    }

    /**
     * Reports class status with isMain set to true, the only difference from LiveCourseViewModel's
     * version. The map holds a Boolean, hence Map<String, Object>. The request is not signed, and
     * its response and errors are ignored.
     */
    public void inTheClassStatus(String classRoomId, String type) {
        Map<String, Object> data = new HashMap<>();
        data.put("classRoomId", classRoomId);
        data.put("type", type);
        data.put("isMain", true);
        Net.build2("https://student.school.example/online/app/courseTimeTable/inTheClassStatus", data, new NetCallBack<Result<List<ZhiBoBean>>>() {
            @Override
            public void onResponse(Result<List<ZhiBoBean>> result, int todo) {

            }

            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }

    //获取验证码
    public void getVerificationCode(String mobile, Button getyzmview) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", mobile);
        // Only the phone number is covered by the signature.
        String linkString = Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER";
        map.put("signature", Base64Util.md5(linkString));
        Net.buildGet("https://student.school.example/online/user/user/phoneGetCode", map, new NetCallBack<Result>() {
            @Override
            public void onResponse(Result result, int todo) {
                // Any non-null result starts a CountTime built from 60000, 1000 and the given
                // button, whatever result.getSuccess() reports.
                if (result != null) {
                    new CountTime(60000, 1000, getyzmview).start();

                }
            }

            // On error, no countdown is started.
            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }

    //绑定手机号
    public void bindPhone(Activity activity, String phone, String code) {
        // Without a network connection, nothing happens and no dialog is shown.
        if (NetCheckUtil.checkNet(activity)) {
            LoadDialog.showDialog(activity, null);
            Map<String, String> map = new HashMap<>();

            map.put("phone", phone);
            // The profile from DataProvider.getWeixininfo() must already be stored, because this
            // line and the three after it each dereference it.
            map.put("openId", DataProvider.getWeixininfo().getOpenid());
            map.put("name", DataProvider.getWeixininfo().getNickname());
            map.put("sex", DataProvider.getWeixininfo().getSex() + "");
            map.put("headImgUrl", DataProvider.getWeixininfo().getHeadimgurl());
            map.put("code", code);
            // The signature covers all six fields, including the verification code.
            String linkString = Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER";
            map.put("signature", Base64Util.md5(linkString));
            Net.buildNoToken("https://student.school.example/online/user/register/bindingPhone", map, new NetCallBack<Result<BindPhone>>() {
                @Override
                public void onResponse(Result<BindPhone> result, int todo) {
                    LoadDialog.dissDialog();
                    String mesg = "绑定手机失败";
                    // A null result shows the default failure message; success "false" shows the
                    // server message if it is non-empty, and the default otherwise.
                    if (result == null) {
                        ToastShow.err(DaweiApplication.get(), mesg);
                        return;
                    }
                    if ("false".equals(result.getSuccess())) {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            mesg = result.getMessage();
                        }
                        ToastShow.err(DaweiApplication.get(), mesg);
                        return;
                    }

                    // On success, the returned token replaces the stored session id and the
                    // returned name replaces the stored user name before bindPhone fires, so
                    // observers see the new session. If the data is null or isResult is false,
                    // there is no toast and no LiveData change.
                    if (result != null && result.getData() != null && result.getData().isResult()) {
                        ToastShow.success(DaweiApplication.get(), "绑定成功");
                        DataProvider.setSessionId(result.getData().getToken());
                        DataProvider.setUserName(result.getData().getName());
                        bindPhone.setValue(true);
                    }

                }

                @Override
                public void myError(Call call, Exception e, int todo) {
                    // Error code -132 only dismisses the dialog; every other code also shows the
                    // failure toast.
                    if (todo != -132) {
                        ToastShow.err(DaweiApplication.get(), "绑定手机失败");
                    }
                    LoadDialog.dissDialog();
                }
            });


        }
    }

    /**
     * 获取消息列表
     */
    public void getMessageList() {
        Net.build3("https://student.school.example/online/app/pushMessage/messageCount", new NetCallBack<Result<List<MyMessageListBean>>>() {
            @Override
            public void onResponse(Result<List<MyMessageListBean>> result, int todo) {
                // The dot is turned on as soon as any entry has a positive count. For example,
                // counts 0 then 3 stop the loop at the second bean with the dot on. All-zero
                // counts, an empty or null list, a null result or success "false" turn it off.
                if (result != null && !"false".equals(result.getSuccess())) {
                    List<MyMessageListBean> myMessageListBeans = result.getData();
                    if (myMessageListBeans != null && myMessageListBeans.size() > 0) {
                        for (MyMessageListBean bean : myMessageListBeans) {
                            if (bean.getCount() > 0) {
                                // The global DaweiApplication.news flag is set in step with
                                // newsRedDot on every path below.
                                DaweiApplication.get().news = true;
                                newsRedDot.setValue(true);
                                return;
                            }
                        }
                        DaweiApplication.get().news = false;
                        newsRedDot.setValue(false);
                    } else {
                        DaweiApplication.get().news = false;
                        newsRedDot.setValue(false);
                    }
                } else {
                    DaweiApplication.get().news = false;
                    newsRedDot.setValue(false);
                }
            }

            // Errors leave both the global flag and newsRedDot as they were.
            @Override
            public void myError(Call call, Exception e, int todo) {

            }
        });
    }

    /**
     * 首页拼团轮播图
     */
    public void GroupCarousel(){
        Map<String, String> map = new HashMap<>();
        map.put("type","1");//1轮播图。
        // The signature covers only type 1.
        String linkString = Base64Util.createLinkString(map) + "SIGN_SECRET_PLACEHOLDER";
        map.put("signature", Base64Util.md5(linkString));
        Net.build("https://student.school.example/online/app/homePage/groupBookingHome", map, new NetCallBack<Result<List<GroupCarouselBean>>>() {
            @Override
            public void onResponse(Result<List<GroupCarouselBean>> result, int todo) {
                // Unlike the banner methods, an empty list is published as is; a null result or an
                // error publishes null.
                if(result != null){
                    groupCarousel.setValue(result.getData());
                }else {
                    groupCarousel.setValue(null);
                }
            }

            @Override
            public void myError(Call call, Exception e, int todo) {
                groupCarousel.setValue(null);
            }
        });
    }
}
