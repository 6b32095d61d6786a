/*
 * Zips the log directories named in the start Intent and uploads the archives to OSS, using
 * temporary credentials from a token endpoint. onHandleIntent zips the tm directory first and then
 * the tal directory; the tal archive triggers getOssAuth, and when there is no tal path the tm
 * archive triggers it instead. The token callback stores sts, builds ossClient, then uploads the
 * tal archive and the tm archive. Instance fields set during onHandleIntent carry the paths, the
 * archives and the "archive already existed" flags into that callback. An archive left from an
 * earlier run is uploaded, deleted, re-zipped and uploaded again; otherwise the whole directory is
 * deleted after upload.
 */
package com.cytato.logger.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.cytato.commonutils.encryption.MD5Util;
import com.cytato.commonutils.io.ZipUtils;
import com.cytato.commonutils.network.ApiErrorRetry;
import com.cytato.commonutils.network.HttpManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 弃用
 */
@Deprecated
public class LogFileUpLoadService extends IntentService {

    /**
     * The tal and tm extras are directories to zip, and oss_url is the base URL for APIService.
     */
    public static final String KEY_TAL_PATH = "tal_path";
    public static final String KEY_TM_PATH = "tm_path";
    public static final String KEY_OSS_URL = "oss_url";

    /**
     * The uuid goes into this string, and its MD5 becomes the appsign header; the same uuid is
     * sent as the appuniqid query.
     */
    private static final String OSS_APPSIGN_FORMAT = "appuniqid=%s&appkey=YOUR_APP_KEY";

    public static final String KEY_CLASS_ID = "classid";
    public static final String KEY_TEACHER_ID = "teacher_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_INST_ID = "inst_id";

    private OSSClient ossClient;
    private OssSts sts;
    private File talLogFile;
    private File tmLogFile;
    private File talLogPath;
    private File tmLogPath;

    /**
     * True when logs.zip already existed before this run; the upload then sends that older archive
     * first and re-zips the directory.
     */
    private boolean lastTalExist;
    private boolean lastTmExist;

    private String url;
    private Intent innerIntent;

    public LogFileUpLoadService() {

        super("LogFileUpLoadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Kept so that the upload methods and createObjectKey can read the paths and ids later
        // from the token callback.
        innerIntent = intent;
        String tallogPath = intent.getStringExtra(KEY_TAL_PATH);
        String tmlogPath = intent.getStringExtra(KEY_TM_PATH);
        url = intent.getStringExtra(KEY_OSS_URL);
        // tm is zipped first so that its archive is ready when the single token callback uploads
        // both archives.
        if (!TextUtils.isEmpty(tmlogPath)) {
            beginUploadTmLog(tmlogPath);
        }

        if (!TextUtils.isEmpty(tallogPath)) {
            beginUploadTalLog(tallogPath);
        } else if (!TextUtils.isEmpty(tmlogPath) && tmLogFile != null && tmLogFile.exists()) {
            getOssAuth();
        }

    }

    private void beginUploadTmLog(String tmLogPath) {
        // With no .log entry, tmLogFile is never set, and the else-if in onHandleIntent skips the
        // token request.
        if (!containsLog(tmLogPath, ".log"))
            return;

        tmLogFile = new File(tmLogPath + "/logs.zip");
        this.tmLogPath = new File(tmLogPath);
        // An existing archive is kept and flagged; the current logs are zipped only after it has
        // been uploaded.
        if (tmLogFile.exists()) {
            lastTmExist = true;
        } else {
            boolean success = ZipUtils.zipFileAtPath(this.tmLogPath.getAbsolutePath(), tmLogFile.getAbsolutePath());
            Logger.d("tm日志压缩 %s", success);
        }
    }

    public void getOssAuth() {
        // A fresh uuid for each request ties the signature to this one query.
        String uuid = UUID.randomUUID().toString();
        Map<String, String> queries = new HashMap<>(2);
        queries.put("appid", "YOUR_APP_ID");
        queries.put("appsign", MD5Util.MD5(String.format(OSS_APPSIGN_FORMAT, uuid)));

        Map<String, String> urlQueries = new HashMap<>(1);
        urlQueries.put("appuniqid", uuid);

        // The base URL comes from the oss_url extra read in onHandleIntent.
        APIService apiService = HttpManager.getInstance().getNetworkApi(url, APIService.class);

        // ApiErrorRetry decides when to resubscribe; an error that gets past it is only logged.
        apiService.getOssToken(queries, urlQueries)
                .retryWhen(new ApiErrorRetry())
                .subscribe(new Consumer<OssSts>() {
                    @Override
                    public void accept(OssSts ossSts) throws Exception {
                        Logger.i("RTC获取OSS token成功");
                        sts = ossSts;
                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken());
                        ossClient = new OSSClient(getApplicationContext(), sts.getOssServer(), credentialProvider);

                        // tal is uploaded before tm; each method returns at once if its path extra
                        // is absent.
                        uploadTalLog();
                        uploadTmLog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e("RTC获取OSS token失败 %s", throwable.getMessage());
                    }
                });
    }

    /**
     * Gives the date part of the object key, in yyyyMMdd form.
     */
    private String getCurDateStr() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return format.format(date);
    }

    /**
     * Gives the time part of the object key, in HHmmss form.
     */
    private String getCurTimeStr() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("HHmmss", Locale.CHINA);
        return format.format(date);
    }

    /**
     * Deletes depth-first and stops at the first failure with false, leaving the remaining
     * entries; a missing path counts as success.
     */
    private boolean deleteDir(File dir) {
        if (!dir.exists())
            return true;

        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    /**
     * Checks only the direct entries of path by name suffix; a missing directory gives false.
     */
    private boolean containsLog(String path, String format) {
        File logDir = new File(path);
        boolean contains = false;
        if (logDir.exists()) {
            String[] logs = logDir.list();
            for (String s: logs) {
                if (s.endsWith(format)) {
                    contains = true;
                    break;
                }
            }
        }

        return contains;
    }

    /**
     * Example: user "7", class "3", no inst and type "tallog" give
     * client_log/7_<date>_3_0_tallog_<time>_android; with no Intent the key is empty.
     */
    private String createObjectKey(String type) {
        if (null == innerIntent) {
            return "";
        }
        String userId = getIntentString(innerIntent, KEY_USER_ID);
        String instId = getIntentString(innerIntent, KEY_INST_ID);
        String classId = getIntentString(innerIntent, KEY_CLASS_ID);
        String curDate = getCurDateStr();
        String curTime = getCurTimeStr();
        return String.format("client_log/%s_%s_%s_%s_%s_%s_android", userId, curDate, classId, instId, type, curTime);
    }

    private String getIntentString(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        // A missing or empty extra becomes "0", so the key always keeps the same number of fields.
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * Runs putObject synchronously on the calling thread; sts and ossClient are set together in
     * the token callback, so the sts check also covers ossClient.
     */
    private void uploadFile(String objectKey, File file) throws ClientException, ServiceException {
        if (sts == null) {
            throw new NullPointerException("OSS client is null");
        }

        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(sts.getOssBucket(), objectKey, file.getAbsolutePath());
        PutObjectResult result = ossClient.putObject(put);
        Logger.i("%s 上传成功", file.getPath());
        Logger.d(result.getETag());
        Logger.d(result.getServerCallbackReturnBody());
    }

    private void uploadTalLog() {
        String talDir = innerIntent.getStringExtra(KEY_TAL_PATH);
        if (TextUtils.isEmpty(talDir)) {
            return;
        }
        try {
            uploadFile(createObjectKey("tallog"), talLogFile);
            // After the older archive is sent, it is deleted and re-zipped; lastTalExist is
            // cleared first, so the recursive call takes the delete-directory branch.
            if (lastTalExist) {
                boolean success = talLogFile.exists() && talLogFile.delete();
                if (success) {
                    lastTalExist = false;
                    success = ZipUtils.zipFileAtPath(talLogPath.getAbsolutePath(), talLogFile.getAbsolutePath());
                    if (success) {
                        uploadTalLog();
                    }
                }
            } else {
                // Deletes the whole log directory, including the uploaded logs.zip, so the next
                // run starts from new logs.
                if (talLogPath != null) {
                    deleteDir(talLogPath);
                }
            }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
            // 服务异常。
            Logger.e("ErrorCode", e.getErrorCode());
            Logger.e("RequestId", e.getRequestId());
            Logger.e("HostId", e.getHostId());
            Logger.e("RawMessage", e.getRawMessage());
        }
    }

    private void uploadTmLog() {
        String tmDir = innerIntent.getStringExtra(KEY_TM_PATH);
        if (TextUtils.isEmpty(tmDir)) {
            return;
        }
        // Unlike uploadTalLog, this checks again for .log files at upload time.
        if (!containsLog(tmDir, ".log")) {
            Logger.e("tm 日志不存在");
            return;
        }

        try {
            uploadFile(createObjectKey("tmlog"), tmLogFile);
            if (lastTmExist) {
                boolean success = tmLogFile.exists() && tmLogFile.delete();
                if (success) {
                    lastTmExist = false;
                    success = ZipUtils.zipFileAtPath(tmLogPath.getAbsolutePath(), tmLogFile.getAbsolutePath());
                    if (success) {
                        uploadTmLog();
                    }
                }
            } else {
                if (tmLogPath != null) {
                    deleteDir(tmLogPath);
                }
            }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
            // 服务异常。
            Logger.e("ErrorCode", e.getErrorCode());
            Logger.e("RequestId", e.getRequestId());
            Logger.e("HostId", e.getHostId());
            Logger.e("RawMessage", e.getRawMessage());
        }
    }

    /**
     * Unlike the tm path, this method requests the token, so the tal archive drives the upload of
     * both archives.
     */
    private void beginUploadTalLog(String torchLogPath) {
        if (!containsLog(torchLogPath, ".log")) {
            Logger.e("tal 日志不存在");
            return;
        }
        talLogFile = new File(torchLogPath + "/logs.zip");
        talLogPath = new File(torchLogPath);
        if (talLogFile.exists()) {
            lastTalExist = true;
            getOssAuth();
        } else {
            boolean success = ZipUtils.zipFileAtPath(talLogPath.getAbsolutePath(), talLogFile.getAbsolutePath());
            if (success) {
                Logger.i("微端日志压缩成功");
                // Zip success is confirmed again by the file's existence before the token is
                // requested.
                if (talLogFile.exists()) {
                    getOssAuth();
                }
            } else {
                Logger.e("微端日志压缩失败");
            }
        }
    }
}
