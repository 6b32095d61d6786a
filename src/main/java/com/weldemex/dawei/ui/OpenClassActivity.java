/*
 * Shows the detail page of one open class and lets the user book it, join it live or watch the
 * replay. onCreate reads the class id from the intent, sets up the views and calls
 * OpenClassDetail, which fills the page and sets mStatus from the server's type string. For a
 * class that has not started, a Timer ticks once a second into timeHandler, which counts mDay,
 * mHour, mMin and mSecond down. When the count reaches zero, the button switches to the live
 * state. A button click either opens the booking dialog, books through yuYue, or fetches a room
 * token in getKebiaoData and joins through goRoom.
 */
package com.weldemex.dawei.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.OpenClassBean;
import com.weldemex.dawei.js.JSInteractiveDrainageActivities;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.ToastUtil;
import com.weldemex.dawei.views.YuyueDialog;
import com.weldemex.dawei.widget.ToastShow;
import com.gyf.immersionbar.ImmersionBar;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.helper.JoinRoomHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Implements YuyueDialog.ResultListener so that the dialog opened for a logged-out user can call
 * isResult and reload the details.
 */
public class OpenClassActivity extends AppCompatActivity implements YuyueDialog.ResultListener {

    private TextView mTextView;
    private ImageView mBackView;
    private ImageView mImageview;
    private TextView mTitileView;
    private TextView mTimeView;
    private WebView mRemarkView;
    private TextView mStatuView;
    private TextView mDays_Tv;
    private TextView mHours_Tv;
    private TextView mMinutes_Tv;
    private TextView mSeconds_Tv;
    private String mCourseId = "";
    /**
     * These four fields hold the time left until the class starts. getDatePoor seeds them, and
     * computeTime decrements them on each timer tick.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;
    /**
     * 0 means booking is still possible, 1 means live and 2 means ended. The click handler treats
     * 1 and 2 the same way: both fetch a room token.
     */
    private int mStatus = 0;
    private Timer mTimer;
    private RelativeLayout mZhiboTimeView;
    /**
     * Stays null until a booking is known, either from the server's subscribe field or from a
     * successful yuYue call. A non-null value blocks a second booking.
     */
    private String YuyueState;
    private TextView mZhiboFlag;
    /**
     * Set only when a detail response arrives. mStatus becomes 1 or 2 only after that point, so
     * getKebiaoData gets a filled bean.
     */
    private OpenClassBean mOpenClassBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_class);
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mCourseId = getIntent().getStringExtra("courseid");
        mTextView = findViewById(R.id.tv_title);
        mBackView = findViewById(R.id.iv_back);
        mImageview = findViewById(R.id.iv_image);
        mTitileView = findViewById(R.id.tv_common_title);
        mTimeView = findViewById(R.id.tv_common_time);
        mStatuView = findViewById(R.id.tv_baoming);
        mDays_Tv = findViewById(R.id.tv_day);
        mHours_Tv = findViewById(R.id.tv_horuse);
        mMinutes_Tv = findViewById(R.id.tv_miss);
        mSeconds_Tv = findViewById(R.id.tv_second);
        mZhiboFlag = findViewById(R.id.tv_zhibo_flag);
        mZhiboTimeView = findViewById(R.id.rl_time);
        mRemarkView = findViewById(R.id.tv_remark);
        mRemarkView.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings webSettings = mRemarkView.getSettings();
        //开启混合模式加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        mRemarkView.setBackgroundColor(0);//背景透明
        WebSettings webViewSettings = mRemarkView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setDomStorageEnabled(true);
        // Exposes the bridge object to scripts in the remark page under the name "android".
        // Scripts can use it because JavaScript is enabled above.
        mRemarkView.addJavascriptInterface(new JSInteractiveDrainageActivities(this), "android");
        // Branches are checked in order. Login comes first, then the live or ended state, then
        // whether the class is already booked.
        mStatuView.setOnClickListener(view -> {
            if (!ConstantNetUtils.IsLogin) {
                new YuyueDialog(this, mCourseId, this).show();
                return;
            }
            if (mStatus == 1) {
                getKebiaoData(mOpenClassBean);
                return;
            }
            if (mStatus == 2) {
                getKebiaoData(mOpenClassBean);
                return;
            }
            if (YuyueState == null) {
                yuYue();
            } else {
                ToastShow.warn(this, "您已经预约过了");
            }
        });

        mBackView.setOnClickListener(view -> {
            finish();
        });
        mTextView.setText("公开课");
        // Created here so that startRun and onDestroy always have a timer to cancel, even if no
        // countdown was ever started.
        mTimer = new Timer();
        OpenClassDetail();
    }

    private void OpenClassDetail() {
        Map params = new HashMap<>();
        params.put("classId", mCourseId);
        // A logged-out request still sends the studentId key, with a null value.
        if (!ConstantNetUtils.IsLogin) {
            params.put("studentId", null);
        } else {
            params.put("studentId", DataProvider.getStudentId() + "");
        }
        // The signature is the MD5 of the joined parameter string with a key appended. It is added
        // to the map afterwards, so it is not part of what it signs.
        String str = Base64Util.createLinkString(params);
        String md5 = Base64Util.md5(str + "YOUR_SIGN_PRIVATE_KEY");
        params.put("signature", md5);
        Net.buildNoToken("https://app.example/online/adviser/dwsalecourse/showOpenLessoninfo", params, new NetCallBack<Result<OpenClassBean>>() {
            @Override
            public void onResponse(Result<OpenClassBean> result, int id) {
                if (result != null) {
                    if (result.getData() != null) {
                        mOpenClassBean = result.getData();
                        Glide.with(OpenClassActivity.this).load(result.getData().getLessonImg()).into(mImageview);
                        mTitileView.setText(result.getData().getCourseName());
                        mTimeView.setText(result.getData().getBeginDate() + " " + result.getData().getStartTime());
                        if (result.getData().getReamrk() != null) {
                            // Adds auto height and full width to every img tag, so that images in
                            // the server's HTML scale to the WebView width.
                            String resultStr = result.getData().getReamrk().replace("<img","<img height= auto; width=100% ");
                            mRemarkView.loadDataWithBaseURL(null, resultStr, "text/html", "UTF-8", null);
                        }
                        // If any of the three dates fails to parse, the ParseException skips the
                        // whole status section. The page then keeps its default booking state and
                        // shows no countdown.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date dt2 = sdf.parse(result.getData().getStartTimes());
                            // Formatting the current time and parsing it back drops the
                            // milliseconds. The difference from the start time is then a whole
                            // number of seconds.
                            String dateString = sdf.format(new Date());
                            Date dt1 = sdf.parse(dateString);
                            Date dt3 = sdf.parse(result.getData().getEndTimes());
                            // The comparison of now with the end time is only logged. The state
                            // comes from the type string below.
                            int result2 = compare_date(dt1, dt3);
                            Log.i("wsf", "result:" + result2);
                            // Only the three exact type strings are handled. Any other value
                            // leaves the button and mStatus unchanged.
                            if ("未开始".equals(result.getData().getType())) {
                                if (result.getData().getSubscribe() == null) {
                                    mStatuView.setBackground(getResources().getDrawable(R.mipmap.common_bg));
                                } else {
                                    mStatuView.setBackground(getResources().getDrawable(R.drawable.edit_14_green_bg));
                                    mStatuView.setText("预约成功");
                                    YuyueState = "预约成功";
                                }
                                mZhiboTimeView.setVisibility(View.VISIBLE);
                                // Seeds the countdown with start time minus now. startRun then
                                // restarts the ticking from these values.
                                getDatePoor(dt2, dt1);
                                startRun();
                            } else if ("上课中".equals(result.getData().getType())) {
                                mZhiboTimeView.setVisibility(View.GONE);
                                mZhiboFlag.setVisibility(View.VISIBLE);
                                mStatuView.setBackground(getResources().getDrawable(R.drawable.login_have_focus_bg));
                                mStatuView.setText("进入直播间");
                                mStatus = 1;
                            } else if ("已结束".equals(result.getData().getType())) {
                                mZhiboTimeView.setVisibility(View.GONE);
                                mStatus = 2;
                                mZhiboFlag.setVisibility(View.VISIBLE);
                                mZhiboFlag.setTextColor(getResources().getColor(R.color.ipad_yuxi7));
                                mZhiboFlag.setText("直播结束");
                                mStatuView.setBackground(getResources().getDrawable(R.drawable.edit_14_yeelow_bg));
                                mStatuView.setText("回看");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }

    private void yuYue() {
        Map params = new HashMap<>();
        params.put("classId", mCourseId);
        String str = Base64Util.createLinkString(params);
        String md5 = Base64Util.md5(str + "YOUR_SIGN_PRIVATE_KEY");
        params.put("signature", md5);
        // Unlike the detail request, this call goes through Net.build rather than buildNoToken.
        // Only a non-null data field counts as success.
        Net.build("https://app.example/online/user/user/updateStatus", params, new NetCallBack<Result<String>>() {
            @Override
            public void onResponse(Result<String> result, int id) {
                Log.i("wsf", "changeImage:" + JSON.toJSONString(result));
                if (result != null) {
                    if (result.getData() != null) {
                        // The server's data string is shown to the user as the toast text.
                        ToastUtil.showShortToastCenter(result.getData());
                        YuyueState = "预约成功";
                        mStatuView.setBackground(getResources().getDrawable(R.drawable.edit_14_green_bg));
                        mStatuView.setText("预约成功");
                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Splits the millisecond gap into days, hours, minutes and seconds by repeated division and
     * remainder. For example, 90061000 ms gives 1 day, a remainder of 3661000 gives 1 hour, then
     * 61000 gives 1 minute and 1000 gives 1 second. The returned text is not used by the caller in
     * this class; only the fields matter.
     */
    public String getDatePoor(Date endDate, Date nowDate) {
        // 获得两个时间的毫秒时间差异
        long diff = endDate.getTime() - nowDate.getTime();

        // The constants are int arithmetic. 86400000 still fits in an int, and the division
        // happens in long because diff is long.
        long diffDays = diff / (1000 * 60 * 60 * 24);
        diff = diff % (1000 * 60 * 60 * 24);
        long diffHours = diff / (1000 * 60 * 60);
        diff = diff % (1000 * 60 * 60);
        long diffMinutes = diff / (1000 * 60);
        diff = diff % (1000 * 60);
        long diffSeconds = diff / 1000;
        mDay = diffDays;
        mHour = diffHours;
        mMin = diffMinutes;
        mSecond = diffSeconds;
        return diffDays + "天" + diffHours + "小时" + diffMinutes + "分钟" + diffSeconds + "秒";
    }

    /**
     * Returns 1 when dt1 is later than dt2, -1 when it is earlier and 0 when they are equal.
     */
    public static int compare_date(Date dt1, Date dt2) {
        try {
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Counts down one second with borrowing. For example, 1 day 0:00:00 becomes 0 days 23:59:59:
     * the seconds go below zero, then the minutes, then the hours, and the day absorbs the borrow.
     * If the days also go below zero, every field is clamped to zero.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond >= 0) {
            return;
        }
        mMin--;
        mSecond = 59;
        if (mMin >= 0) {
            return;
        }
        mMin = 59;
        mHour--;
        if (mHour >= 0) {
            return;
        }
        mHour = 23;
        mDay--;
        if (mDay >= 0) {
            return;
        }
        mDay = 00;
        mHour = 00;
        mMin = 00;
        mSecond = 00;
    }

    /**
     * Cancels any running timer and drops queued ticks first, so a reload through isResult never
     * runs two countdowns at once. A cancelled Timer cannot schedule again, which is why a new one
     * is built. With a zero delay, the first tick decrements at once.
     */
    private void startRun() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread. Posting a message moves the view
                // updates onto the thread that owns timeHandler.
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        mTimer.cancel();
        timeHandler.removeMessages(1);
        mTimer = new Timer();
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                computeTime();
                mDays_Tv.setText("" + mDay);
                mHours_Tv.setText(getTv(mHour));
                mMinutes_Tv.setText(getTv(mMin));
                mSeconds_Tv.setText(getTv(mSecond));

                // Reaching all zeros switches the page to the same live state that the server's
                // in-progress type produces. The countdown row is left visible here.
                if (mSecond == 0 && mDay == 0 && mHour == 0 && mMin == 0) {
                    // 表示四者都为0
                    mTimer.cancel();
                    mZhiboFlag.setVisibility(View.VISIBLE);
                    mStatuView.setBackground(getResources().getDrawable(R.drawable.login_have_focus_bg));
                    mStatuView.setText("进入直播间");
                    mStatus = 1;
                }
            }
        }
    };

    /**
     * Pads single digits to two characters: 7 gives "07" and 12 stays "12".
     */
    private String getTv(long source) {
        if (source >= 10) {
            return "" + source;
        }
        return "0" + source;
    }

    @Override
    public void isResult() {
        // 刷新数据
        OpenClassDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks and drops queued ones, so that no message reaches the views after
        // the activity is destroyed.
        mTimer.cancel();
        timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the join info from the class bean and the fetched token, then hands it to
     * JoinRoomHelper to open the live room.
     */
    private void goRoom(OpenClassBean openClassBean, String token) {
        Log.i("qqqqq", "bean" + openClassBean.toString());

        /** 构建FpLectureInfo */
        WcrClassJoinInfo fpLectureInfo = new WcrClassJoinInfo();
        /** 构建ClassInfo和User */
        WcrClassJoinInfo.ClassInfo classInfo = new WcrClassJoinInfo.ClassInfo();
        WcrClassJoinInfo.User user = new WcrClassJoinInfo.User();
        /**
         * 设置ClassInfo
         */
        classInfo.setSchedualStartTime(openClassBean.getStartTimes());
        classInfo.setSchedualEndTime(openClassBean.getEndTimes());
        classInfo.setTeacherID(String.valueOf(openClassBean.getIdHashCode()));
        classInfo.setTeacherName(openClassBean.getTeacherName());
        // Maps the server's type string to a class state. Any unknown value becomes CLASS_EXPIRE.
        if ("未开始".equals(openClassBean.getType())) {
            classInfo.setClassState(ClassStatus.CLASS_PREPARE);
        } else if ("已结束".equals(openClassBean.getType())) {
            classInfo.setClassState(ClassStatus.CLASS_OVER);
        } else if ("上课中".equals(openClassBean.getType())) {
            classInfo.setClassState(ClassStatus.CLASS_ONGOING);
        } else {
            classInfo.setClassState(ClassStatus.CLASS_EXPIRE);
        }
        // The classroom id is used for both the class id and the course id.
        classInfo.setClassID(openClassBean.getClassRoomId());
        classInfo.setClasstype(openClassBean.getIsBigClass());
        classInfo.setCourseId(openClassBean.getClassRoomId());
        classInfo.setClassTitle(openClassBean.getCourseName());
        classInfo.setInstitutionID("1");

        /**
         * 设置User
         */
        user.setUserToken(token);
        // The room user id comes from the bean's student hash code, not from DataProvider.
        user.setUserId(openClassBean.getStudentIdhashCode() + "");
        user.setUserRole("student");
        user.setUserName(DataProvider.getUserName());
        user.setPhoneNumber("");

        classInfo.setWaitingDocument("");
        classInfo.setWatermarkShow(0);

        /**
         * 设置外部参数fpLecture
         */
        Log.i("fplei", user.toString());
        fpLectureInfo.setUser(user);
        fpLectureInfo.setClassInfo(classInfo);
        Log.i("fplei", fpLectureInfo.toString());
        /** 进入课堂 */
        JoinRoomHelper.joinRoom(this, fpLectureInfo);
    }

    /**
     * Fetches a room token by classroom id with a GET request. An empty response or an error does
     * nothing, so the button appears to have no effect.
     */
    private void getKebiaoData(OpenClassBean openClassBean) {
        Net.buildGetNoMap("https://app.example/online/app/check/getToken/" + openClassBean.getClassRoomId(), new NetCallBack<String>() {
            @Override
            public void onResponse(String result, int id) {
                Log.i("wsf", "gettoken");
                if (!TextUtils.isEmpty(result)) {
                    goRoom(openClassBean, result);
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }
}
