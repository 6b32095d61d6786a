/*
 * Builds and sends the classroom's HTTP requests through an ApiService that HttpManager creates
 * for one base URL, and returns RxJava Observables for the caller to subscribe to. One shared
 * instance is kept, and it is rebuilt whenever getInstance receives a different URL. getChannel
 * chains four dependent requests: user config, room config, optional small-class groups, then the
 * channel address. It stores each result in the given WcrContext and caches the user config, which
 * getRoomConfig later needs. The other methods each copy fields from WcrClassJoinInfo into a
 * parameter map for one endpoint; every request is wrapped with ApiErrorRetry, and only some also
 * switch threads.
 */
package com.cytato.livecore.network;

import android.text.TextUtils;

import com.cytato.commonutils.encryption.MD5Util;
import com.cytato.commonutils.network.ApiErrorRetry;
import com.cytato.commonutils.network.ApiResult;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.commonutils.network.HttpResultFunc;
import com.cytato.commonutils.network.RxUtils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.URL;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.api.ApiService;
import com.cytato.livecore.model.AllAward;
import com.cytato.livecore.model.Award;
import com.cytato.livecore.model.OnlineTestMsg;
import com.cytato.logger.service.OssSts;
import com.cytato.livecore.model.ReplayResult;
import com.cytato.livecore.model.ReplayVideoState;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.StreamConfig;
import com.cytato.livecore.model.UploadLogFileInfo;
import com.cytato.livecore.model.UserLevelConfigInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.request.RequestParam;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ApiManger {
    /**
     * Shared instance; getInstance(String) replaces it with a new object whenever it gets a URL
     * other than curUrl, and the replacement starts with no cached configInfo.
     */
    private static ApiManger instance;
    /**
     * Stays null when the no-arg constructor built this instance, so a later getInstance(url)
     * rebuilds for any non-null url.
     */
    private String curUrl;
    private ApiService apiService;
    /**
     * Set by the first step of getChannel; getRoomConfig throws until a getChannel call on this
     * same instance has reached that step.
     */
    private UserLevelConfigInfo configInfo;

    /**
     * The %s is filled with the random appuniqid in getOssAuth, and the formatted text is then
     * MD5-hashed into the appsign header.
     */
    private static final String OSS_APPSIGN_FORMAT = "appuniqid=%s&appkey=APP_KEY_PLACEHOLDER";

    public ApiManger(String url) {
        apiService = HttpManager.getInstance().getNetworkApi(url, ApiService.class);
        curUrl = url;
    }

    public ApiManger() {
        apiService = HttpManager.getInstance().getNetworkApi(URL.APIHOSTURL, ApiService.class);
    }


    /**
     * Calls with URL A, then B, then A build three instances, and each rebuild loses the previous
     * configInfo; a repeat call with the same URL returns the existing instance.
     */
    public static ApiManger getInstance(String url) {
        if (instance == null) {
            instance = new ApiManger(url);
        } else if (!TextUtils.equals(instance.curUrl, url)){
            instance = new ApiManger(url);
        }
        return instance;
    }

    /**
     * Returns whatever instance exists, which getInstance(String) may have built for another URL;
     * only when none exists is a new one built for URL.APIHOSTURL.
     */
    public static ApiManger getInstance() {
        if (instance == null) {
            instance = new ApiManger();
        }
        return instance;
    }

    /**
     * 依次请求各种后台服务器的配置，包括通道地址
     * 注意这些接口必须按顺序调用，存在依赖关系
     * 目前需要通道，必须以下几个接口全部成功，缺一不可。
     * 直播通道在这里是作为源头，最后获取的，所以需要先顺序请求其他接口。
     *
     * @param info 课程信息
     */
    public Observable<String> getChannel(WcrClassJoinInfo info, WcrContext wcrContext) {
        // Stored before any request, so the context holds the join info even if a later step
        // fails.
        wcrContext.setClassJoinInfo(info);
        // The trailing retryWhen resubscribes to this whole chain. A failure at any step therefore
        // reruns every request from the user config onward, and each rerun overwrites configInfo
        // and the context entries again.
        return apiService.requestUserConfigure(RequestParam.getUserInfoParam(info))
                .compose(RxUtils.schedulerTransformIO())
                .flatMap(userLevelConfigInfo -> {
                    configInfo = userLevelConfigInfo;
                    wcrContext.setUserLevelConfigInfo(configInfo);
                    // The room config path /service/ini/class is appended to this business server
                    // URL, the same URL getRoomConfig builds later from the cached configInfo.
                    String url = userLevelConfigInfo.getBusinessServerUrl();
                    log("get UserLevelConfigInfo success -> %s", configInfo.toString());
                    return apiService.requestRoomLevelConfigInfo(url + "/service/ini/class",
                            RequestParam.getRoomInfoReq(info)).map(new HttpResultFunc<>());
                })
                .flatMap(roomLevelConfigInfo -> {
                    wcrContext.setRoomConfigInfo(roomLevelConfigInfo);
                    log("get config info success -> %s", roomLevelConfigInfo.toString());
                    // class type 7 uses small-class groups
                    if (7 == info.getClassInfo().getClasstype()
                            && !roomLevelConfigInfo.isLightLevel()) {
                        // Group info is fetched only for class type 7 rooms whose config is not
                        // light level, using the user's token as a Bearer header together with the
                        // class UUID.
                        String token = "Bearer " + info.getUser().getUserToken();
                        return apiService.requestSmallClassGroupInfo(token,
                                info.getClassInfo().getClassUUID())
                                .map(new HttpResultFunc<>());
                    } else {
                        // Emits one empty list so that the next flatMap still runs and the channel
                        // address is still requested; an Observable that emitted nothing here
                        // would complete without asking for the channel.
                        return Observable.fromArray(new List[]{new ArrayList<>()});
                    }
                })
                .flatMap(smallClassGroups -> {
                    // A null or empty result leaves the context's small-class groups as they were,
                    // so groups set by an earlier run stay in place.
                    if (null != smallClassGroups && 0 != smallClassGroups.size()) {
                        wcrContext.setSmallClassGroups(smallClassGroups);
                    }
                    // The channel address is the last request, and its value is the only one the
                    // returned Observable emits per run.
                    return apiService.requestChannelAddress(RequestParam.getChannelReq(info))
                            .map(new HttpResultFunc<>());
                })
                .retryWhen(new ApiErrorRetry())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课程UI开关配置
     */
    public Observable<RoomLevelConfigInfo> getRoomConfig(WcrClassJoinInfo info) {
        // Both checks throw NullPointerException with a message up front, before any request is
        // built.
        if (info == null)
            throw new NullPointerException("WCRClassJoinInfo is null, should enter room first");
        if (configInfo == null)
            throw new NullPointerException("UserLevelConfigInfo is null, should enter room first");
        // Same URL as the room config step of getChannel, built from the cached business server
        // URL.
        String url = String.format("%s/service/ini/class", configInfo.getBusinessServerUrl());
        return apiService.requestRoomLevelConfigInfo(url, RequestParam.getRoomInfoReq(info))
                .compose(RxUtils.schedulerTransform())
                .retryWhen(new ApiErrorRetry())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取老师设置的排行榜
     */
    public Observable<Award> getAward(WcrClassJoinInfo info, String awardType, boolean loadUid) {
        // When loadUid is false, these four are sent as empty strings. The class UUID is passed as
        // the first argument in both cases, and also as uid when loadUid is true.
        String uid = "";
        String schoolId = "";
        String userId = "";
        String userToken = "";
        if (loadUid) {
            uid = info.getClassInfo().getClassUUID();
            schoolId = info.getClassInfo().getInstitutionID();
            userId = info.getUser().getUserId();
            userToken = info.getUser().getUserToken();
        }

        return apiService.requestAward(info.getClassInfo().getClassUUID(), awardType, uid, schoolId, userId, userToken)
                .compose(RxUtils.schedulerTransform())
                .retryWhen(new ApiErrorRetry())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取老师写入数据库的所有奖励
     */
    public Observable<AllAward> getAllAward(WcrClassJoinInfo info, boolean loadUid) {
        // Same parameter rule as getAward, with the award type fixed to all.
        String uid = "";
        String schoolId = "";
        String userId = "";
        String userToken = "";
        if (loadUid) {
            uid = info.getClassInfo().getClassUUID();
            schoolId = info.getClassInfo().getInstitutionID();
            userId = info.getUser().getUserId();
            userToken = info.getUser().getUserToken();
        }

        return apiService.requestAllAward(info.getClassInfo().getClassUUID(), "all", uid, schoolId, userId, userToken)
                .compose(RxUtils.schedulerTransform())
                .retryWhen(new ApiErrorRetry())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取老师写入数据库的小组奖励
     */
    public Observable<AllAward> getGroupAward(WcrClassJoinInfo info) {
        // Sends the user token as a Bearer header, with the class UUID as the only other argument.
        String token = "Bearer " + info.getUser().getUserToken();

        return apiService.requestGroupAward(token, info.getClassInfo().getClassUUID())
                .compose(RxUtils.schedulerTransform())
                .retryWhen(new ApiErrorRetry())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取oss上传所需的授权
     */
    public Observable<OssSts> getOssAuth() {
        // A fresh UUID per call is both signed into appsign and sent in the body as appuniqid, so
        // the header and the body carry the same value.
        String appUniqid = UUID.randomUUID().toString();

        Map<String, String> header = new HashMap<>(2);
        header.put("appid", "APP_ID_PLACEHOLDER");
        String oss_appsign = String.format(OSS_APPSIGN_FORMAT, appUniqid);
        String encrypt = MD5Util.MD5(oss_appsign);
        header.put("appsign", encrypt);

        Map<String, String> body = new HashMap<>(1);
        body.put("appuniqid", appUniqid);
        // Unlike getRoomConfig, this adds no scheduler and no main-thread switch, so threading is
        // left to the subscriber. The same holds for the sign, replay, answer and upload requests
        // below.
        return apiService.getOssToken(header, body)
                .retryWhen(new ApiErrorRetry());
    }

    /**
     * 学生举手签到
     */
    public Observable<ApiResult> signStudent(WcrClassJoinInfo info, String seq) {
        // The seq argument goes in as key, alongside the institution, user, teacher and lesson
        // ids; reportUnSign sends an identical body to a different endpoint.
        Map<String, String> body = new HashMap<>(5);
        body.put("institution_id", info.getClassInfo().getInstitutionID());
        body.put("user_id", info.getUser().getUserId());
        body.put("teacher_id", info.getClassInfo().getTeacherID());
        body.put("lesson_id", info.getClassInfo().getClassUUID());
        body.put("key", seq);

        String token = "Bearer " + info.getUser().getUserToken();
        return apiService.signStudent(token, body)
                .retryWhen(new ApiErrorRetry());
    }

    /**
     * 上报未签到
     */
    public Observable<ApiResult> reportUnSign(WcrClassJoinInfo info, String seq) {
        Map<String, String> body = new HashMap<>(5);
        body.put("institution_id", info.getClassInfo().getInstitutionID());
        body.put("user_id", info.getUser().getUserId());
        body.put("teacher_id", info.getClassInfo().getTeacherID());
        body.put("lesson_id", info.getClassInfo().getClassUUID());
        body.put("key", seq);

        String token = "Bearer " + info.getUser().getUserToken();
        return apiService.reportUnSign(token, body)
                .retryWhen(new ApiErrorRetry());
    }

    /**
     * 上报学生签到信息
     */
    public Observable<ApiResult> signUpStudent(WcrClassJoinInfo info) {
        // Unlike signStudent, this sends no teacher_id or key but adds user_name.
        Map<String, String> body = new HashMap<>(4);
        body.put("institution_id", info.getClassInfo().getInstitutionID());
        body.put("user_id", info.getUser().getUserId());
        body.put("lesson_id", info.getClassInfo().getClassUUID());
        body.put("user_name", info.getUser().getUserName());

        String token = "Bearer " + info.getUser().getUserToken();
        return apiService.signUpStudent(token, body)
                .retryWhen(new ApiErrorRetry());
    }

    /**
     * 获取一堂课的回放出数据
     */
    public Observable<ApiResult<ReplayResult>> getReplayResult(WcrClassJoinInfo info) {
        Map<String, String> params = new HashMap<>(4);
        // lesson_id here is the real class ID, while getReplayStatus sends the class UUID under
        // the same name.
        params.put("lesson_id", info.getClassInfo().getRealClassID());
        params.put("institution_id", info.getClassInfo().getInstitutionID());
        params.put("user_id", info.getUser().getUserId());
        // The user token is sent twice: as third_token among the parameters and in the Bearer
        // header.
        params.put("third_token", info.getUser().getUserToken());
        String token = String.format("Bearer %s", info.getUser().getUserToken());
        return apiService.getReplayDetail(token, params)
                .retryWhen(new ApiErrorRetry());
    }

    /**
     * 获取回放相关的状态信息，存在返回内容，错误返回错误内容
     * 详细字段参考{@link ReplayVideoState}
     */
    public Observable<ReplayVideoState> getReplayStatus(WcrClassJoinInfo info) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("lesson_id", info.getClassInfo().getClassUUID());

        // An empty or null user token yields a null header value rather than the bare text Bearer
        // followed by a space.
        String token = TextUtils.isEmpty(info.getUser().getUserToken()) ? null
                : String.format("Bearer %s", info.getUser().getUserToken());
        return apiService.getReplayState(token, params)
                .retryWhen(new ApiErrorRetry());
    }

    public Observable<ApiResult> submitAnswerResult(WcrClassJoinInfo joinInfo, OnlineTestMsg msg, String content) {
        Map<String, String> body = new HashMap<>(8);
        body.put("cid", joinInfo.getClassInfo().getClassUUID());
        // ctype is fixed at 5 here, whereas submitAnswer sends the room's real class type; type is
        // taken from the test message's args.
        body.put("ctype", "5");
        body.put("uid", joinInfo.getUser().getUserId());
        body.put("uname", joinInfo.getUser().getUserName());
        body.put("umobile", joinInfo.getUser().getPhoneNumber());
        // Locale.ENGLISH keeps tid in ASCII digits; formatting with some default locales could
        // render it in another script's digits, such as Arabic-Indic ones.
        body.put("tid", String.format(Locale.ENGLISH, "%d", msg.getCommand().getArgs().getTid()));
        body.put("type", msg.getCommand().getArgs().getType());
        body.put("option", content);
        return apiService.submitAnswerResult(body)
                .retryWhen(new ApiErrorRetry());
    }

    public Observable<ApiResult> submitAnswer(int tid, WcrClassJoinInfo joinInfo, String content) {
        Map<String, String> body = new HashMap<>();
        body.put("cid", joinInfo.getClassInfo().getClassUUID());
        body.put("ctype", String.valueOf(joinInfo.getClassInfo().getClasstype()));
        // Same endpoint as submitAnswerResult, but type is fixed at 1 and ctype is the class's own
        // type.
        body.put("type", "1");
        body.put("uid", joinInfo.getUser().getUserId());
        body.put("uname", joinInfo.getUser().getUserName());
        body.put("umobile", joinInfo.getUser().getPhoneNumber());
        body.put("tid", String.format(Locale.ENGLISH, "%d", tid));
        body.put("option", content);

        return apiService.submitAnswerResult(body)
                .retryWhen(new ApiErrorRetry());
    }

    public Observable<UploadLogFileInfo> getUploadInfo(WcrClassJoinInfo info) {

        Map<String, String> body = new HashMap<>(5);
        // The user id is sent as both uid and guid; classtype becomes a string by concatenation,
        // and lesson_id uses the real class ID.
        body.put("uid", info.getUser().getUserId());
        body.put("classtype", info.getClassInfo().getClasstype() + "");
        body.put("guid", info.getUser().getUserId());
        body.put("instid", info.getClassInfo().getInstitutionID());
        body.put("lesson_id", info.getClassInfo().getRealClassID());

        return apiService.getUploadLogInfo(body)
                .retryWhen(new ApiErrorRetry());
    }

    public Observable<StreamConfig> getTeacherConfig(WcrClassJoinInfo info) {
        // Sends only the institution and teacher ids; it uses schedulerTransform but, unlike
        // getRoomConfig, adds no observeOn for the main thread.
        Map<String, String> params = new HashMap<>(2);
        params.put("institution_id", info.getClassInfo().getInstitutionID());
        params.put("teacher_id", info.getClassInfo().getTeacherID());
        return apiService.getTeacherStreamConfig(params)
                .compose(RxUtils.schedulerTransform())
                .retryWhen(new ApiErrorRetry());
    }

    /**
     * The getChannel progress lines go through LiveRoomManager's logger, with format strings that
     * use %s placeholders for the args.
     */
    private void log(String format, Object... args) {
        LiveRoomManager.logger().log(format, args);
    }

}
