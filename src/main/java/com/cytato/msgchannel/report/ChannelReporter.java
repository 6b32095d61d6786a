/*
 * Builds analytics events for the message channel (room joins and their results, disconnects,
 * cache resends and class state) and sends each as a GET query string through ApiService, ignoring
 * the response and logging failures. One process-wide instance is created by init or
 * getInstance(url). Report methods do nothing until init has stored a context. Each report calls
 * generateParams, which merges device data, the stored UserInfo and a running sequence id; callers
 * then add their event fields. report subscribes and tracks the subscription in a shared
 * CompositeDisposable, which destroy clears.
 */
package com.cytato.msgchannel.report;

import android.content.Context;
import android.text.TextUtils;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.device.DevicesUtils;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.commonutils.time.TimeUtils;
import com.cytato.msgchannel.ChannelManager;
import com.cytato.msgchannel.model.UserInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * description：日志上报
 */

public class ChannelReporter {

    /**
     * Volatile so the double-checked locking in getInstance(url) never hands out a partly built
     * instance.
     */
    private static volatile ChannelReporter instance;

    /**
     * When false, every public report method returns before building params.
     */
    private boolean isReportOpen = true;
    /**
     * Application context. It stays null until init, and every report method is a no-op while it
     * is null.
     */
    private Context context;
    /**
     * Source of phone, email, name and class fields in generateParams; reportClassState also
     * refuses to report while it is null.
     */
    private UserInfo userInfo;
    private String version = "0.4.4";

    private final ApiService apiService;
    private CompositeDisposable compositeDisposable;

    /**
     * Event sequence number, raised once per generateParams call.
     */
    private int mIndexId;
    private String url;

    /**
     * The url becomes the Retrofit base URL; report paths such as "critical.gif" resolve against
     * it.
     */
    private ChannelReporter(String url) {
        apiService = HttpManager.getInstance().getNetworkApi(url, ApiService.class);
        compositeDisposable = new CompositeDisposable();
        this.url = url;
    }


    /**
     * The url matters only on first creation; later calls return the existing instance whatever
     * url they pass.
     */
    public static ChannelReporter getInstance(String url) {
        if (instance == null) {
            synchronized (ChannelReporter.class) {
                if (instance == null) {
                    instance = new ChannelReporter(url);
                }
            }
        }
        return instance;
    }

    /**
     * Throws unless init or getInstance(url) has already created the instance.
     */
    public static ChannelReporter getInstance() {
        if (instance == null) {
            throw new NullPointerException("ChannelReporter is null");
        }
        return instance;
    }

    /**
     * Keeps the application context, not the one passed, so the long-lived singleton does not hold
     * a shorter-lived context; a null argument throws.
     */
    private void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    private void setSdkVersion(String version) {
        this.version = version;
    }

    /**
     * Both calls reach the same instance, so the url given here only counts if no instance exists
     * yet.
     */
    public static void init(Context context, String url, String sdkVersion) {
        getInstance(url).setContext(context);
        getInstance(url).setSdkVersion(sdkVersion);
    }

    public void setReportOpen(boolean isOpen) {
        this.isReportOpen = isOpen;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Without stored userInfo, classType is "5", instid_type is "2" and the user and course fields
     * are empty strings. With it, classInfo must be non-null; phone and email are turned from null
     * or empty into "", while name and class fields are copied as they are.
     */
    private Map<String, String> generateParams(String uid, String instid) {
        String phoneNumber = "";
        String userEmail = "";
        String userName = "";
        String classType = "5";
        String courseId = "";
        String lessonUUID = "";
        String institutionId = "";
        String instid_type = "2";

        if (userInfo != null) {
            phoneNumber = userInfo.getPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber)) phoneNumber = "";

            userEmail = userInfo.getUserEmail();
            if (TextUtils.isEmpty(userEmail)) userEmail = "";

            userName = userInfo.getUserName();
            // Formats with Locale.ENGLISH so the number is always written in ASCII digits.
            classType = String.format(Locale.ENGLISH, "%d", userInfo.getClassInfo().getClassType());
            courseId = userInfo.getClassInfo().getCourseId();
            lessonUUID = userInfo.getClassInfo().getClassUUID();
            institutionId = userInfo.getClassInfo().getInnerInstId();
            instid_type = "" + userInfo.getClassInfo().getInstType();
        }

        long timeStamp = TimeUtils.getServerTime();
        // Server time is formatted down to milliseconds, joined to seconds by a colon.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA);

        // Raised before use, so the first event after startup carries id "1".
        mIndexId++;

        Map<String, String> params = new HashMap<>();
        params.put("id", "" + mIndexId);
        params.put("time", sdf.format(new Date(timeStamp)));
        params.put("guid", DevicesUtils.getDeviceId(context));
        params.put("uid", uid);
        params.put("uphone", phoneNumber);
        params.put("utype", "student");
        params.put("uname", userName);
        params.put("os", "android");
        params.put("mv", "android " + DevicesUtils.getBrand() + " " + DevicesUtils.getModel());
        params.put("osv", "android:" + DevicesUtils.getSystemVersion());
        params.put("instid", instid);
        // A non-empty inner institution id from userInfo replaces the instid argument.
        if (!TextUtils.isEmpty(institutionId)) {
            params.put("instid", institutionId);
        }
        // class_type and category carry the same value.
        params.put("class_type", classType);
        params.put("category", classType);
        // Every caller overwrites lid with its own classUUID.
        params.put("lid", lessonUUID);

        // course_id is left out entirely when empty, rather than sent as "".
        if (!TextUtils.isEmpty(courseId)) {
            params.put("course_id", courseId);
        }
        if (context != null)
            params.put("bundleId", context.getPackageName());
        params.put("platform", "5");
        params.put("cv", Utils.getVersion(context));
        params.put("uemail", userEmail);
        params.put("instid_type", instid_type);
        params.put("version", Utils.getVersion(context));
        params.put("brand", DevicesUtils.getBrand());
        return params;
    }

    /**
     * Success is ignored. An error logs the path, the params and the message. The disposable is
     * kept so destroy can cancel requests still in flight.
     */
    private void report(final String reportPath, final Map<String, String> params) {
        compositeDisposable.add(apiService
                .reportDataToKibana(reportPath, params)
                .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void aVoid) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ChannelManager.logger().e("report error: url->%s \n params-> %s \n msg->%s", reportPath,
                                params.toString(), throwable.getMessage());
                    }
                }));
    }

    /**
     * Takes uid, class UUID and institution id from the passed userInfo, not the stored one, and
     * returns silently when that is null.
     */
    public void reportChannelJoinRoom(UserInfo userInfo,final int mode){
        if(isReportOpen && context!=null){
            if (userInfo==null){
                return;
            }
            reportChannelJoinRoom(userInfo.getUserId(),userInfo.getClassInfo().getClassUUID(), userInfo.getClassInfo().getInstitutionID(),mode);
        }
    }

    /**
     * Unlike the other reports, this also needs the stored userInfo to be set.
     */
    public void reportClassState(final String uid, final String classUUID, final String instId, final String opt) {
        if (!isReportOpen || context == null) return;
        if (userInfo == null) {
            return;
        }

        Map<String, String> params = generateParams(uid, instId);
        params.put("lid", classUUID);
        params.put("opt", opt);

        report("critical.gif", params);
    }


    public void reportChannelJoinRoom(final String uid, final String classUUID, String instId,final int mode) {
        if (!isReportOpen || context == null) return;

        Map<String, String> params = generateParams(uid, instId);
        params.put("lid", classUUID);
        params.put("opt", "channel_join");
        params.put("mode",""+mode);
        report("critical.gif", params);
    }

    /**
     * Checks only for null here; the open flag and context checks happen in
     * reportChannelJoinRoomRetInner.
     */
    public void reportChannelJoinRoomRet(UserInfo userInfo, final int mode, final int result) {
        if (userInfo ==null){
            return;
        }
        reportChannelJoinRoomRetInner(userInfo.getUserId(),userInfo.getClassInfo().getClassUUID(), userInfo.getClassInfo().getInstitutionID(),mode,result);
    }

    public void reportChannelJoinRoomRetInner(final String uid, final String classUUID, String instId,final int mode, final int result) {
        if (!isReportOpen || context == null) return;

        Map<String, String> params = generateParams(uid, instId);
        params.put("lid", classUUID);
        params.put("opt", "channel_join_ret");
        params.put("mode",""+mode);
        // The int result is sent as its decimal string in status; for example, 0 becomes "0".
        params.put("status", "" + result);

        report("critical.gif", params);
    }


    public void reportChannelDisconnect(final String uid, final String classUUID, String instId) {
        if (!isReportOpen || context == null) return;
        Map<String, String> data = new HashMap<>();
        Map<String, String> params = generateParams(uid, instId);

        params.put("lid", classUUID);
        params.put("opt", "channel_disconnect");
        report("critical.gif", params);
    }

    public void reportResendCacheMessage(final String uid, final String classUUID, String instId, final int count) {
        if (!isReportOpen || context == null) return;

        Map<String, String> params = generateParams(uid, instId);
        params.put("lid", classUUID);
        params.put("opt", "channel_resend");
        // The number of resent cached messages is sent as a decimal string.
        params.put("count", "" + count);

        report("critical.gif", params);
    }



    /**
     * Clears the tracked subscriptions but keeps the instance, so later reports still work; clear
     * leaves the CompositeDisposable able to accept new subscriptions.
     */
    public static void destroy(){
        if (instance!=null){
            if (instance.compositeDisposable!=null){
                instance.compositeDisposable.clear();
            }
        }
    }

}
