/*
 * Builds event reports for a live classroom client and sends each one through an API service bound
 * to URL.REPORT_URL, to one of five relative paths. Nearly every public method starts from the map
 * that generateParams returns, with a running id, time, device, user and class fields. It then
 * adds its own event keys and passes the map to report(), which sends it asynchronously and only
 * logs failures. One lazily created instance holds the shared state: the join info set by
 * setJoinInfo, the id counter and the container of pending requests. Most methods drop their event
 * until setJoinInfo has been called and again after cancel(); a few take the ids as arguments and
 * work without it.
 */
package com.cytato.livecore.network;

import android.content.Context;
import android.text.TextUtils;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.device.DevicesUtils;
import com.cytato.commonutils.io.PreferenceUtils;
import com.cytato.commonutils.json.Json;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.commonutils.time.TimeUtils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.URL;
import com.cytato.livecore.api.ApiService;
import com.cytato.livecore.model.CatonData;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Reporter {

	/**
	 * Relative paths passed as the url argument of report(). Most events go to URL_CRITICAL.
	 * URL_COMMON receives media quality, stall ("Caton") and tip events. URL_DEVICE,
	 * URL_MEDIADEVICE and URL_NETQUALITY each serve a single reporter: reportDevices,
	 * reportMediaDevice and reportNetstatesMessageInner.
	 */
	public static final String URL_COMMON = "common.gif";
	public static final String URL_DEVICE = "device.gif";
	public static final String URL_CRITICAL = "critical.gif";
	public static final String URL_MEDIADEVICE = "mediaDevice.gif";
	public static final String URL_NETQUALITY = "netQuality.gif";


	/**
	 * Sequence number sent as the "id" parameter. generateParams increments it before use, so the
	 * first map built by this instance carries id 1 and the next carries id 2. It counts built
	 * maps, not successful sends, and reportInLinePageChangeNoUserId never touches it because it
	 * skips generateParams.
	 */
	private int mIndexId;
	/**
	 * 上报开关
	 */
	private boolean isReportOpen = true;
	/**
	 * Session info read at report time for user and class fields. setJoinInfo assigns it, and
	 * cancel() sets it back to null, after which every reporter that checks it stays silent.
	 */
	private WcrClassJoinInfo joinInfo;
	/**
	 * volatile, so the double-checked locking in getInstance cannot hand another thread a
	 * reference to a partly constructed Reporter.
	 */
	private static volatile Reporter instance;
	/**
	 * Created once in the constructor for URL.REPORT_URL. Each report passes only a relative path
	 * and the parameter map to it.
	 */
	private final ApiService apiService;
	/**
	 * Holds the Disposable of every request started by report(). cancel() clears it, which
	 * disposes requests that are still pending.
	 */
	private CompositeDisposable compositeDisposable;

	private Reporter() {
		this.apiService = HttpManager.getInstance().getNetworkApi(URL.REPORT_URL, ApiService.class);
		compositeDisposable = new CompositeDisposable();
	}

	/**
	 * Most report methods return without sending until this has been called. The reference is
	 * kept, not copied, and fields such as the class state are read when each report is built. A
	 * later state change therefore shows up in later reports.
	 */
	public void setJoinInfo(WcrClassJoinInfo joinInfo) {
		this.joinInfo = joinInfo;
	}

	/**
	 * The first null check avoids taking the lock once the instance exists. The second check, made
	 * inside the lock, stops two threads that both saw null from each building their own Reporter.
	 */
	public static Reporter getInstance() {
		if (instance == null) {
			synchronized (Reporter.class) {
				if (instance == null) {
					instance = new Reporter();
				}
			}
		}
		return instance;
	}

	/**
	 * Builds the map shared by almost every event. Identity comes from the arguments plus
	 * joinInfo, and device data comes from DevicesUtils. With joinInfo null, classType falls back
	 * to "5", instType to "2", and the user and class fields stay empty. Callers that skip the
	 * joinInfo check still get a complete map. Each call also advances mIndexId.
	 */
	private Map<String, String> generateParams(Context context, String userId, String instId) {
		String phone = "", email = "", userName = "", classType = "5", courseId = "", classUUID = "", innerInstId = "",
				instType = "2";
		// getUser() and getClassInfo() are dereferenced without checks, so both must be non-null
		// whenever joinInfo is set.
		if (joinInfo != null) {
			phone = joinInfo.getUser().getPhoneNumber();
			// A null phone becomes "", and the isEmpty check further down then leaves the "uphone"
			// key out entirely.
			if (TextUtils.isEmpty(phone)) {
				phone = "";
			}
			email = joinInfo.getUser().getUserEmail();
			if (TextUtils.isEmpty(email)) {
				email = "";
			}
			userName = joinInfo.getUser().getUserName();
			// Formatting with Locale.ENGLISH keeps the digits ASCII on any device locale, so class
			// type 3 is sent as "3". instType uses string concatenation, which also gives ASCII
			// digits.
			classType = String.format(Locale.ENGLISH, "%d", joinInfo.getClassInfo().getClasstype());
			courseId = joinInfo.getClassInfo().getCourseId();
			classUUID = joinInfo.getClassInfo().getClassUUID();
			innerInstId = joinInfo.getClassInfo().getInnerInstId();
			instType = "" + joinInfo.getClassInfo().getInstType();
		}
		// new Date treats this value as epoch milliseconds. The formatter renders it in the
		// device's default time zone, with milliseconds padded to three digits after a colon
		// rather than a dot.
		long time = TimeUtils.getServerTime();
		// A fresh formatter is created per call because SimpleDateFormat keeps mutable state and
		// cannot be shared safely between threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA);
		// Incremented before it is written, so the counter and the sent id always match, starting
		// at 1.
		mIndexId++;

		Map<String, String> params = new HashMap<>();
		params.put("id", "" + mIndexId);
		params.put("time", sdf.format(new Date(time)));
		params.put("guid", DevicesUtils.getDeviceId(context));
		params.put("uid", userId);
		if (!TextUtils.isEmpty(phone)) {
			params.put("uphone", phone);
		}
		params.put("utype", "student");
		params.put("uname", userName);
		params.put("os", "android");
		params.put("mv", "android " + DevicesUtils.getBrand() + " " + DevicesUtils.getModel());
		params.put("osv", "android:" + DevicesUtils.getSystemVersion());
		// instid first takes the caller's instId and is then replaced by the class's inner
		// institution id when that is non-empty. With instId "A" and innerInstId "B" the map sends
		// "B". With innerInstId empty it sends "A".
		params.put("instid", instId);
		if (!TextUtils.isEmpty(innerInstId)) {
			params.put("instid", innerInstId);
		}
		// class_type and category carry the same value. With joinInfo null both are "5".
		params.put("class_type", classType);
		params.put("category", classType);
		params.put("lid", classUUID);
		// course_id is omitted rather than sent blank when the class has no course id.
		if (!TextUtils.isEmpty(courseId)) {
			params.put("course_id", courseId);
		}
		params.put("platform", "5");
		// The app version goes under two keys. "cv" is always put, while "version" goes through
		// put() and is left out when the version is empty.
		params.put("cv", Utils.getVersion(context));
		// uemail is left out when empty. Unlike uphone, this uses the put() helper for the same
		// effect.
		put(params, "uemail", email);
		params.put("instid_type", instType);
		put(params, "version", Utils.getVersion(context));
		params.put("brand", DevicesUtils.getBrand());
		// bundleId is the only key guarded on context. The calls above still receive whatever
		// context was passed.
		if (context != null) {
			params.put("bundleId", context.getPackageName());
		}

		return params;
	}

	/**
	 * Puts the value only when it is non-null and non-empty, so optional keys are absent rather
	 * than blank.
	 */
	private void put(Map<String, String> map, String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			map.put(key, value);
		}
	}

	/**
	 * 设备上报
	 */
	public void reportDevices(Context context, String userId, String instId) {
		// Does not require joinInfo. The user and institution come from the arguments, and
		// generateParams supplies class defaults when no session is set.
		if (!isReportOpen) return;
		Map<String, String> params = generateParams(context, userId, instId);
		params.put("mac", DevicesUtils.getMacAddress());
		params.put("type", "5");
		// The numeric network state is turned into a decimal string by concatenation. The netdesc
		// key below carries its text form.
		params.put("net", "" + DevicesUtils.getNetworkState(context));
		params.put("netdesc", DevicesUtils.getNetStateDesc(context));
		params.put("cpu", DevicesUtils.getCpuAbi());
		params.put("mem", "");// 手机内存信息,返回时可使用其他方式替代
		params.put("res", DevicesUtils.getDeviceDisplay(context));
		params.put("brand", DevicesUtils.getBrand());
		report(URL_DEVICE, params);
	}


	/**
	 * 统一汇报
	 */
	private void report(String url, Map<String, String> params) {
		// The request is subscribed on RxJava's io scheduler, so the network work stays off the
		// caller's thread, and callbacks run on the Android main thread. Its Disposable goes into
		// the shared container so cancel() can stop it. Success needs no handling. A failure is
		// only printed and logged, so callers never learn of it and nothing is retried.
		compositeDisposable.add(apiService.reportDataToKibana(url, params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
				}, e -> {
					e.printStackTrace();
					// The log line includes the full parameter map, including the phone and email
					// keys when present.
					LiveRoomManager.logger().e("report error \nurl[%s] \nparams[%s]: \n%s", url, params, e.getMessage());
				}));
	}

	/**
	 * device_type is "1" only for type 0, and any other type maps to "2". test_result is "1" on
	 * success and "2" on failure, so type 1 with success false sends "2" and "2".
	 */
	public void reportDevice(Context context, int type, boolean success) {
		if (!isReportOpen) return;
		// Returns without sending when no join info is set, either before setJoinInfo or after
		// cancel(). The user and institution then come from joinInfo rather than from arguments.
		if (joinInfo == null) return;
		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("module", "media");
		params.put("opt", "useropt");
		params.put("subopt", "device_test");
		params.put("code", "1008");
		params.put("device_type", type == 0 ? "1" : "2");
		params.put("test_result", success ? "1" : "2");
		report(URL_CRITICAL, params);
	}

	/**
	 * Same device_test event and code 1008 as reportDevice, with device_type fixed at "3". A
	 * receiver can therefore tell three device kinds apart.
	 */
	public void reportSoundDevice(Context context, boolean result) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;
		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("module", "media");
		params.put("opt", "useropt");
		params.put("subopt", "device_test");
		params.put("code", "1008");
		params.put("device_type", "3");
		params.put("test_result", result ? "1" : "2");
		report(URL_CRITICAL, params);
	}

	/**
	 * The id argument is sent under "mode". The matching result goes out from reportCloudInitRet
	 * with opt "yunkong_init_ret".
	 */
	public void reportCloudInit(Context context, String zegoCloudId) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;
		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("opt", "yunkong_init");
		params.put("mode", zegoCloudId);
		report(URL_CRITICAL, params);
	}

	/**
	 * The status string is sent as given, even when null or empty.
	 */
	public void reportCloudInitRet(Context context, String status) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;
		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("opt", "yunkong_init_ret");
		params.put("status", status);
		report(URL_CRITICAL, params);
	}

	/**
	 * 音视频设备检测上报
	 */
	public void reportMediaDevice(Context context, String sdk_type) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;
		// The network state is formatted with Locale.ENGLISH so the digits stay ASCII.
		int net = DevicesUtils.getNetworkState(context);
		String netStr = String.format(Locale.ENGLISH, "%d", net);
		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		// generateParams has already put this same class UUID under lid, so this re-put leaves the
		// value unchanged.
		params.put("lid", joinInfo.getClassInfo().getClassUUID());
		params.put("type", "1");
		params.put("net", netStr);
		if (!TextUtils.isEmpty(sdk_type)) {
			params.put("sdk_type", sdk_type);
		}
		params.put("netdesc", DevicesUtils.getNetStateDesc(context));
		report(URL_MEDIADEVICE, params);
	}

	/**
	 * Does not check joinInfo, so it can report a join attempt before setJoinInfo. The lid
	 * argument overrides the class UUID, or empty value, that generateParams put.
	 */
	public void reportJoinRoom(Context context, String userId, String lid, String instId) {
		if (!isReportOpen) return;
		Map<String, String> params = generateParams(context, userId, instId);
		params.put("lid", lid);
		params.put("opt", "join");
		report(URL_CRITICAL, params);
	}

	/**
	 * 直播进房汇报
	 */
	public void reportJoinRoomRet(Context context, int status, String extra) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;
		// A null or empty extra becomes "", so the "extra" key is always present.
		if (TextUtils.isEmpty(extra)) extra = "";
		String userId = joinInfo.getUser().getUserId();
		String instId = joinInfo.getClassInfo().getInstitutionID();
		String lid = joinInfo.getClassInfo().getClassUUID();
		Map<String, String> params = generateParams(context, userId, instId);
		params.put("lid", lid);
		params.put("opt", "join_ret");
		// The int status is sent as a decimal string, so -1 becomes "-1".
		params.put("status", status + "");
		params.put("extra", extra);
		report(URL_CRITICAL, params);
	}


	/**
	 * 所有问题错误汇报 ,直播的消息和回看的消息汇报，目前不需要加入使用更新后的接口
	 * <p>
	 * module 错误产生模块
	 * opt
	 * app ios或者android
	 * code
	 * extra
	 * sdk_type sdk类型
	 * origcode 所有原生的SDK错误码
	 */
	public void reportError(Context context, String module, String code, String extra, String sdk_type, String origcode) {
		// Unlike most reporters, extra, sdk_type and origcode are put as given, even when null or
		// empty, with no isEmpty filtering.
		if (!isReportOpen) return;
		if (joinInfo == null) return;
		String userId = joinInfo.getUser().getUserId();
		String instId = joinInfo.getClassInfo().getInstitutionID();
		String lid = joinInfo.getClassInfo().getClassUUID();
		Map<String, String> params = generateParams(context, userId, instId);
		params.put("lid", lid);
		params.put("opt", "error");
		params.put("app", "android_client");
		params.put("module", module);
		params.put("code", code);
		params.put("extra", extra);
		params.put("sdk_type", sdk_type);
		params.put("origcode", origcode);
		report(URL_CRITICAL, params);
	}

	/**
	 * 接口调用参数一览表，上课回看统一,zego上课的消息
	 * <p>
	 * csid 用户ID
	 * lid 课堂Ud（直播&回放）
	 * instID 机构Id
	 * subopt 所需调用对象
	 * data 传入SDK的参数
	 * extra 辅助信息
	 * 但是SDK端的数据汇报是汇报所有的消息数据
	 */
	public void reportPrimaryMessageInner(Context context, String userId, String lid, String instId, String subOpt, String data, String extra) {
		// Does not require joinInfo, because the caller supplies the user, class and institution.
		// The lid argument replaces the one from generateParams.
		if (!isReportOpen) return;
		Map<String, String> params = generateParams(context, userId, instId);
		params.put("lid", lid);
		params.put("opt", "msg_recv");
		params.put("subopt", subOpt);
		params.put("data", data);
		params.put("extra", extra);
		report(URL_CRITICAL, params);
	}

	/**
	 * Works without joinInfo. opt and subopt come straight from the caller, and sdk_type is added
	 * only when non-empty.
	 */
	public void reportAVMessageInner(Context context, String sdkType, String userId, String lid, String instId, String opt, String subOpt, String extra) {
		if (!isReportOpen) return;
		Map<String, String> params = generateParams(context, userId, instId);
		params.put("lid", lid);
		params.put("opt", opt);
		params.put("subopt", subOpt);
		if (!TextUtils.isEmpty(sdkType)) {
			params.put("sdk_type", sdkType);
		}
		params.put("extra", extra);
		report(URL_CRITICAL, params);
	}

	public void reportAVMessageRetInner(Context context, String sdkType, String userId, String lid, String instId, String opt, String subOpt, int status, String extra) {
		if (!isReportOpen) return;
		Map<String, String> params = generateParams(context, userId, instId);
		// Formatted with Locale.ENGLISH so the status digits stay ASCII, for example -2 becomes
		// "-2".
		String statusStr = String.format(Locale.ENGLISH, "%d", status);
		params.put("lid", lid);
		params.put("opt", opt);
		params.put("subopt", subOpt);
		if (!TextUtils.isEmpty(sdkType)) {
			params.put("sdk_type", sdkType);
		}
		params.put("status", statusStr);
		params.put("extra", extra);
		report(URL_CRITICAL, params);
	}

	public void reportKeyEvent(Context context, String opt, String subOpt, String data) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;
		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("lid", joinInfo.getClassInfo().getClassUUID());
		// The subopt switches to "open_doc" when data contains the case-sensitive substring
		// "openDoc" anywhere. Otherwise the caller's subOpt is kept. Null or empty data keeps
		// subOpt.
		if (!TextUtils.isEmpty(data) && data.contains("openDoc")) {
			subOpt = "open_doc";
		}
		// The opt argument is overwritten, so every event from this method is sent with opt
		// "msg_recv".
		opt = "msg_recv";
		params.put("opt", opt);
		params.put("subopt", subOpt);
		params.put("data", data);
		params.put("extra", "data is the whole msg we recv");

		report(URL_CRITICAL, params);
	}

	public void reportNetstateMessage(Context context, String delayAvg, String delayMax,
									  String sdkType, int streamQuality, Double videoFps, Double videoBitrate) {

		if (!isReportOpen) return;
		if (joinInfo == null) return;


		// Fills the user, class and institution from joinInfo and delegates. The joinInfo check
		// therefore applies to this path only, not to direct calls of the inner method.
		reportNetstatesMessageInner(context,
				joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getClassUUID(),
				this.joinInfo.getClassInfo().getInstitutionID(),
				delayAvg, delayMax, sdkType, streamQuality, videoFps, videoBitrate);

	}


	/**
	 * Works without joinInfo when the caller passes the ids. The delay strings go out unchanged,
	 * while the numeric arguments are formatted below.
	 */
	public void reportNetstatesMessageInner(Context context, String userId, String lid,
											String instId, String delayAvg, String delayMax, String sdkType, int streamQuality, Double videoFps, Double videoBitrate) {
		if (!isReportOpen) return;
		Map<String, String> params = generateParams(context, userId, instId);
		params.put("lid", lid);
		params.put("channel_delay_avg", delayAvg);
		params.put("channel_delay_max", delayMax);
		String qualityStr = String.format(Locale.ENGLISH, "%d", streamQuality);
		// One decimal place with half-up rounding and ASCII digits: 14.96 fps becomes "15.0" and
		// 512.34 becomes "512.3".
		String fpsStr = String.format(Locale.ENGLISH, "%.1f", videoFps);
		String bitrateStr = String.format(Locale.ENGLISH, "%.1f", videoBitrate);
		if (!TextUtils.isEmpty(sdkType)) {
			params.put("sdk_type", sdkType);
		}
		params.put("stream_quality", qualityStr);
		params.put("vediofps", fpsStr);
		params.put("vediobitrate", bitrateStr);

		report(URL_NETQUALITY, params);
	}


	/**
	 * 画板开始链接
	 */
	public void reportScribbleStartJoin(Context context, String scribbleResult) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("lid", joinInfo.getClassInfo().getClassUUID());
		params.put("opt", "tuya_join");
		// The scribble result string is sent under "mode", unchanged.
		params.put("mode", scribbleResult);

		report(URL_CRITICAL, params);
	}

	/**
	 * 画板进房结果
	 */
	public void reportScribbleEnterRoomRet(Context context, int type, String mode, String sdkType) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;
		// The type is formatted with Locale.ENGLISH and sent as the "status" key.
		String tempStr = String.format(Locale.ENGLISH, "%d", type);

		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("lid", joinInfo.getClassInfo().getClassUUID());
		params.put("opt", "tuya_join_ret");
		params.put("status", tempStr);
		params.put("mode", mode);
		if (!TextUtils.isEmpty(sdkType)) {
			params.put("sdk_type", sdkType);
		}

		report(URL_CRITICAL, params);
	}


	/**
	 * 画板连接状态
	 */
	public void reportScribbleConnectStatus(Context context, String opt) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		// Only opt is added. lid and the other identity keys come from generateParams.
		params.put("opt", opt);

		report(URL_CRITICAL, params);
	}

	public void reportMediaQuality(Context context, String streamuid, String type, String streamid,
								   String quality, String bitrate, String fps, String delay,
								   String lostrate, String vkbps, String vfps, String akbps,
								   String afps, String sdktype) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("lid", joinInfo.getClassInfo().getClassUUID());
		params.put("type", type);
		params.put("streamid", streamid);
		// 上行时streamuid就是userid
		if ("mediaupqos".equals(type)) {
			params.put("streamuid", joinInfo.getUser().getUserId());
		} else {
			params.put("streamuid", streamuid);
		}
		params.put("delay", delay);
		params.put("lostrate", lostrate);
		params.put("quality", quality);
		params.put("bitrate", bitrate);
		params.put("fps", fps);
		// The four audio and video rate fields and sdk_type are optional and are left out when
		// empty. delay, lostrate, quality, bitrate and fps above are always put.
		if (!TextUtils.isEmpty(vkbps)) params.put("vkbps", vkbps);
		if (!TextUtils.isEmpty(vfps)) params.put("vfps", vfps);
		if (!TextUtils.isEmpty(akbps)) params.put("akbps", akbps);
		if (!TextUtils.isEmpty(afps)) params.put("afps", afps);
		if (!TextUtils.isEmpty(sdktype)) params.put("sdk_type", sdktype);

		report(URL_COMMON, params);
	}

	public void reportCatonEvent(Context context, String streamdownuid, List<CatonData> catondata) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("type", "Caton");
		params.put("streamdownuid", streamdownuid);
		// The whole list is serialized to one JSON string held in a single "catondata" parameter.
		params.put("catondata", Json.get().toJson(catondata));

		report(URL_COMMON, params);
	}

	public void reportAppBackground(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "app_background");
		map.put("code", "45");

		// The class state picks in_classroom: "false" for prepare, "true" for ongoing and "false"
		// for over. Any other state leaves the key out. Join and leave events encode the same
		// states as "1", "2" and "3".
		if (joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_PREPARE) {
			map.put("in_classroom", "false");
		} else if (joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
			map.put("in_classroom", "true");
		} else if (joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_OVER) {
			map.put("in_classroom", "false");
		}

		report(URL_CRITICAL, map);
	}

	public void reportAppTerminate(Context context) {
		if (!isReportOpen) return;
		Map<String, String> map = new HashMap<>();
		// Does not need joinInfo. The user id is read from preferences under "userid", defaulting
		// to "", and the institution argument is "". If joinInfo is still set, generateParams
		// fills class fields and may replace instid with the inner id.
		map = generateParams(context,
				PreferenceUtils.getInstance(context).getStringValue("userid", ""), "");
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "app_terminate");
		map.put("code", "46");
		report(URL_CRITICAL, map);
	}

	public void reportJoinRoomEvent(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("lid", joinInfo.getClassInfo().getClassUUID());
		map.put("opt", "join");
		map.put("code", "3");

		// State encoding for join: prepare "1", ongoing "2", over "3". Any other state omits
		// in_classroom.
		if (joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_PREPARE) {
			map.put("in_classroom", "1");
		} else if (joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
			map.put("in_classroom", "2");
		} else if (joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_OVER) {
			map.put("in_classroom", "3");
		}

		report(URL_CRITICAL, map);
	}

	public void reportLeaveRoomEvent(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("lid", joinInfo.getClassInfo().getClassUUID());
		map.put("opt", "leave");
		map.put("code", "4");

		// The same 1/2/3 encoding as reportJoinRoomEvent, so join and leave rows can be compared
		// directly.
		if (joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_PREPARE) {
			map.put("in_classroom", "1");
		} else if (joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
			map.put("in_classroom", "2");
		} else if (joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_OVER) {
			map.put("in_classroom", "3");
		}

		report(URL_CRITICAL, map);
	}

	public void reportStartPublish(Context context, String streamid, String sdktype) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "av_event");
		map.put("subopt", "start_publish");
		map.put("code", "1018");
		// The stream id is sent under "streamid". The pull events use "stream_id" instead.
		map.put("streamid", streamid);
		if (!TextUtils.isEmpty(sdktype)) {
			map.put("sdk_type", sdktype);
		}

		report(URL_CRITICAL, map);
	}

	public void reportStopPublish(Context context, String streamid, String sdktype) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;


		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());

		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "av_event");
		map.put("subopt", "stop_publish");
		map.put("code", "1020");
		if (!TextUtils.isEmpty(sdktype)) {
			map.put("sdk_type", sdktype);
		}
		map.put("streamid", streamid);

		report(URL_CRITICAL, map);
	}

	public void reportStartShareScreen(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;


		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "screen_share");
		map.put("code", "52");

		report(URL_CRITICAL, map);
	}

	/**
	 * student_id repeats the uid from generateParams, and diamonds_num is fixed at "1".
	 */
	public void reportRewardReceive(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		String studentId = joinInfo.getUser().getUserId();

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "reward_receive");
		map.put("code", "49");
		map.put("diamonds_num", "1");
		map.put("student_id", studentId);

		report(URL_CRITICAL, map);
	}

	public void reportChangeStreamSDK(Context context, String from, String to) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "useropt");
		map.put("subopt", "live_change_line");
		map.put("code", "1005");
		// The line identifiers are sent as given, unlike reportReplayChangeLine, which shifts its
		// int lines by one.
		map.put("fromline", from);
		map.put("toline", to);

		report(URL_CRITICAL, map);
	}

	public void reportDocOpen(Context context, String docid, String doctype, String docurl) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		// Null or empty document fields become "", so docid, doctype and docurl are always
		// present.
		if (TextUtils.isEmpty(docid)) docid = "";
		if (TextUtils.isEmpty(doctype)) doctype = "";
		if (TextUtils.isEmpty(docurl)) docurl = "";

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "open_doc");
		map.put("docid", docid);
		map.put("doctype", doctype);
		map.put("docurl", docurl);

		report(URL_CRITICAL, map);
	}

	public void reportDocOpenRet(Context context, String docid, String doctype, String docurl, String duration) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		if (TextUtils.isEmpty(docid)) docid = "";
		if (TextUtils.isEmpty(doctype)) doctype = "";
		if (TextUtils.isEmpty(docurl)) docurl = "";

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "user_opt");
		map.put("subopt", "open_doc_ret");
		map.put("docid", docid);
		map.put("doctype", doctype);
		map.put("docurl", docurl);
		// status is fixed at "0". duration is sent as given and may be null.
		map.put("status", "0");
		map.put("duration", duration);

		report(URL_CRITICAL, map);
	}


	public void reportAvJoinRet(Context context, String opt, String sdk_type) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", opt);
		map.put("mode", "1");
		if (!TextUtils.isEmpty(sdk_type)) {
			// sdk_type is lower-cased before sending, so "ABC" becomes "abc". An empty value
			// leaves the key out.
			map.put("sdk_type", sdk_type.toLowerCase());
		}

		report(URL_CRITICAL, map);
	}

	public void reportInLinePageChange(Context context, String fromUrl, String toUrl) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "av_event");
		map.put("subopt", "inline_page_change");
		map.put("code", "1035");
		map.put("from_url", fromUrl);
		map.put("to_url", toUrl);

		report(URL_CRITICAL, map);
	}

	public void reportInLinePageChangeNoUserId(String fromUrl, String toUrl) {
		if (!isReportOpen) return;

		// Builds the map by hand instead of using generateParams, so it needs no Context or
		// joinInfo. It carries no id, time, device id, user or class keys and does not advance
		// mIndexId.
		Map<String, String> map = new HashMap<>();
		map.put("os", "android");
		map.put("mv", "android " + DevicesUtils.getBrand() + " " + DevicesUtils.getModel());
		map.put("osv", "android:" + DevicesUtils.getSystemVersion());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "av_event");
		map.put("subopt", "inline_page_change");
		map.put("code", "1035");
		map.put("from_url", fromUrl);
		map.put("to_url", toUrl);

		report(URL_CRITICAL, map);

	}

	public void reportStartPull(Context context, String streamid, String sdktype) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "av_event");
		map.put("subopt", "start_pull");
		map.put("code", "1026");
		if (!TextUtils.isEmpty(sdktype)) {
			map.put("sdk_type", sdktype);
		}
		// Pull events key the stream as "stream_id", while publish events and reportFailPull use
		// "streamid".
		map.put("stream_id", streamid);

		report(URL_CRITICAL, map);
	}

	public void reportStopPull(Context context, String streamid, String sdktype) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = new HashMap<>();
		map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());

		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "av_event");
		map.put("code", "1027");
		map.put("subopt", "stop_pull");
		if (!TextUtils.isEmpty(sdktype)) {
			map.put("sdk_type", sdktype);
		}
		map.put("stream_id", streamid);


		report(URL_CRITICAL, map);
	}

	public void reportScribbleAuthorized(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("app", "android_client");
		params.put("module", "common");
		params.put("opt", "scribble_authorized");

		report(URL_CRITICAL, params);
	}

	public void reportScribbleUnAuthorized(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> params = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		params.put("app", "android_client");
		params.put("module", "common");
		params.put("opt", "scribble_unauthorized");

		report(URL_CRITICAL, params);
	}

	/**
	 * Generic event with caller-chosen opt. sdk_type is added only when non-empty.
	 */
	public void reportCommonOpt(Context context, String opt, String sdk_type) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", opt);
		if (!TextUtils.isEmpty(sdk_type)) {
			map.put("sdk_type", sdk_type);
		}
		report(URL_CRITICAL, map);
	}

	public void reportReplayerAction(Context context, String action, String sdk_type) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "replay");
		map.put("opt", "useropt");
		// action carries the replay player operation, and subopt is fixed at "replayer".
		map.put("action", action);
		map.put("subopt", "replayer");
		map.put("code", "59");
		if (!TextUtils.isEmpty(sdk_type)) {
			map.put("sdk_type", sdk_type);
		}

		report(URL_CRITICAL, map);
	}

	public void reportKeyTip(Context context, String contentType, String contentText, String sdk_type) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "key_tip");
		// The content type goes under "subopt" and the content text under "code", so code is free
		// text here, not a number.
		map.put("subopt", contentType);
		map.put("code", contentText);
		if (!TextUtils.isEmpty(sdk_type)) {
			map.put("sdk_type", sdk_type);
		}

		report(URL_CRITICAL, map);
	}

	public void reportRecordState(Context context, boolean start) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		// A boolean picks between the two opt values: true sends "start_record" and false sends
		// "record_stoped".
		map.put("opt", start ? "start_record" : "record_stoped");

		report(URL_CRITICAL, map);
	}

	public void reportWaitReplayTime(Context context, String duration, String sdk_type) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "av_event");
		map.put("subopt", "wait_replay_time");
		map.put("code", "1036");
		// duration is sent as given, even when null. sdk_type is added only when non-empty.
		map.put("duration", duration);
		if (!TextUtils.isEmpty(sdk_type)) {
			map.put("sdk_type", sdk_type);
		}

		report(URL_CRITICAL, map);
	}

	public void reportTMInit(Context context, String opt, String sdk_type) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", opt);
		// sdk_type is put unconditionally here, even when null or empty, unlike most reporters.
		map.put("sdk_type", sdk_type);

		report(URL_CRITICAL, map);
	}

	public void reportHandUp(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "handup");
		map.put("code", "55");
		// The sdk_type value is fixed, not taken from any argument.
		map.put("sdk_type", "zego");

		report(URL_CRITICAL, map);
	}

	public void reportCancelHandUp(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());

		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "cancel_hand_up");
		map.put("code", "63");
		map.put("sdk_type", "zego");

		report(URL_CRITICAL, map);
	}

	public void reportLianMaiRet(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "useropt");
		map.put("subopt", "end_lianmaiStu");
		map.put("code", "1012");

		report(URL_CRITICAL, map);
	}

	public void reportResponseLianMain(Context context, boolean accept, boolean timeOut, long duration) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "useropt");
		map.put("subopt", "stu_answer");
		map.put("code", "1013");
		// accept wins regardless of timeOut and sends "agree". Otherwise timeOut picks
		// "auto_refuse" over "refuse", so accept false with timeOut true sends "auto_refuse".
		if (accept) {
			map.put("btn_name", "agree");
		} else {
			if (timeOut) {
				map.put("btn_name", "auto_refuse");
			} else {
				map.put("btn_name", "refuse");
			}
		}
		// The long duration is sent as a decimal string, for example 2500 becomes "2500".
		map.put("duration", duration + "");

		report(URL_CRITICAL, map);
	}

	public void reportTMBufferBull(Context context, String bufferurl) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "av_event");
		map.put("subopt", "buffernull");
		map.put("code", "1022");
		// Both buffer events fix sdk_type to "tm" instead of taking it as an argument.
		map.put("sdk_type", "tm");
		map.put("buffer_url", bufferurl);

		report(URL_CRITICAL, map);
	}

	public void reportTMBufferPlay(Context context, long buffertime) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "av_event");
		map.put("subopt", "bufferplay");
		// The long buffer time becomes a decimal string.
		map.put("buffertime", buffertime + "");
		map.put("sdk_type", "tm");
		map.put("code", "1023");

		report(URL_CRITICAL, map);
	}

	public void reportFailPull(Context context, String streamid, String sdktype) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "media");
		map.put("opt", "av_event");
		map.put("subopt", "fail_pull");
		map.put("code", "1028");
		// Uses "streamid", not the "stream_id" key of reportStartPull and reportStopPull.
		map.put("streamid", streamid);
		if (!TextUtils.isEmpty(sdktype)) {
			map.put("sdk_type", sdktype);
		}

		report(URL_CRITICAL, map);
	}

	public void reportLiveAutoChangeLine(Context context, int fromLine, int toLine, int source) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "media");
		map.put("lid", joinInfo.getClassInfo().getClassUUID());
		map.put("opt", "av_event");
		map.put("subopt", "autochangeline");
		map.put("code", "1025");
		// The three ints are sent unchanged as decimal strings, with no shift.
		map.put("fromline", fromLine + "");
		map.put("toline", toLine + "");
		map.put("cause", source + "");

		report(URL_CRITICAL, map);
	}

	public void reportReplayChangeLine(Context context, int from, int to, String fromurl, String tourl) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		map.put("app", "android_client");
		map.put("module", "replay");
		map.put("lid", joinInfo.getClassInfo().getClassUUID());
		map.put("opt", "useropt");
		map.put("subopt", "replay_change_line");
		map.put("player_type", "1");
		map.put("code", "2007");
		// Converts zero-based line indices to one-based labels: from 0 and to 2 are sent as "1"
		// and "3".
		map.put("fromline", (from + 1) + "");
		map.put("toline", (to + 1) + "");
		map.put("fromurl", fromurl);
		map.put("tourl", tourl);

		report(URL_CRITICAL, map);
	}

	public void reportTipInfo(Context context, String type, String extra) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());

		map.put("lid", joinInfo.getClassInfo().getClassUUID());
		// A plain typed tip sent to URL_COMMON. Neither type nor extra is filtered, so nulls go
		// through.
		map.put("type", type);
		map.put("extra", extra);

		report(URL_COMMON, map);
	}

	public void hideChatView(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());

		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "hide_chatview_printscreen");
		map.put("code", "56");

		report(URL_CRITICAL, map);
	}

	public void reportGoPlatform(Context context, String studentId, boolean onStage) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());

		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "student_stage_info");
		// stageinfo is "onstage" when onStage is true and "offstage" otherwise. The studentId
		// argument goes under guestid, while uid stays the local user.
		map.put("stageinfo", onStage ? "onstage" : "offstage");
		map.put("guestid", studentId);
		map.put("code", "60");

		report(URL_CRITICAL, map);
	}

	public void reportMic(Context context, String studentId, boolean on) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());

		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "toggle_mic_student");
		// btnname is "on" or "off". The studentId argument is written under both guestid and
		// studentid.
		map.put("btnname", on ? "on" : "off");
		map.put("guestid", studentId);
		map.put("code", "4");
		map.put("studentid", studentId);

		report(URL_CRITICAL, map);
	}

	public void reportCloseCameraOnPlatform(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());

		map.put("app", "android_client");
		map.put("module", "common");
		map.put("opt", "useropt");
		map.put("subopt", "teacher_onstage_click_camera");
		map.put("code", "61");

		report(URL_CRITICAL, map);
	}

	public void reportDoodleEvent(Context context, String event) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());
		int code = 0;
		// Maps each doodle event to a code: drag 4001, width 4002, color 4003, cancel 4004 and
		// uncancel 4005. Any other string sends code "0". A null event throws
		// NullPointerException, because a switch on a String dereferences it.
		switch (event) {
			case "drag_tap":
				code = 4001;
				break;
			case "color_tap":
				code = 4003;
				break;
			case "width_tap":
				code = 4002;
				break;
			case "cancel_tap":
				code = 4004;
				break;
			case "uncancel_tap":
				code = 4005;
				break;
			default:
				break;
		}
		// Unlike the other useropt events, no "app" or "module" key is added here.
		map.put("subopt", event);
		map.put("opt", "useropt");
		map.put("code", code + "");
		report(URL_CRITICAL, map);

	}

	/**
	 * Clears the join info, so every report method that checks joinInfo returns early afterwards.
	 * It also clears the shared CompositeDisposable, which cancels requests still in flight. The
	 * container stays usable, so report() requests made after this are sent as usual.
	 */
	public void cancel() {
		joinInfo = null;
		if (compositeDisposable != null) {
			compositeDisposable.clear();
		}
	}

	public void reportInteractionAction(Context context, String sub_opt, String opt_mode,
										String opt_type, String opt_id, String opt_data,
										String opt_error) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());

		map.put("app", "android_client");
		map.put("module", "interaction");
		// The argument names shift one level: sub_opt becomes "opt" and opt_type becomes "subopt".
		// opt_id, opt_data and opt_error go to the subopt_* keys, unfiltered.
		map.put("opt", sub_opt);
		map.put("opt_mode", opt_mode);
		map.put("subopt", opt_type);
		map.put("subopt_id", opt_id);
		map.put("subopt_data", opt_data);
		map.put("subopt_error", opt_error);
		report(URL_CRITICAL, map);

	}

	public void reportResponder(Context context) {
		if (!isReportOpen) return;
		if (joinInfo == null) return;

		Map<String, String> map = generateParams(context, joinInfo.getUser().getUserId(),
				joinInfo.getClassInfo().getInstitutionID());

		// Only opt and subopt are added to the shared base map, with no code, app or module keys.
		map.put("opt", "useropt");
		map.put("subopt", "quick_answer");
		report(URL_CRITICAL, map);

	}
}
