/*
 * Uploads two log directories to an OSS bucket from a background IntentService. Each intent
 * carries the two directory paths plus user, class and inst ids. onHandleIntent keeps the intent
 * in innerIntent and requests temporary STS credentials from the server at the given URL. On
 * success the credentials build ossClient, and uploadTalLog then uploadTmLog each upload any
 * existing logs.zip. Each then zips its directory's .log files, uploads the archive under a key
 * from createObjectKey and deletes the directory. Token and upload failures are only logged.
 */
package com.cytato.logger.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.cytato.logger.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UploadLoggerService extends IntentService {

    /**
     * Intent extra keys: the path extras name directories, and the id extras become parts of the
     * uploaded object key.
     */
    public static final String KEY_INST_ID = "inst_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_CLASS_ID = "classid";
    public static final String KEY_TM_PATH = "tm_path";
    public static final String KEY_TAL_PATH = "tal_path";
    public static final String KEY_OSS_URL = "oss_url";
    /**
     * Format of the string whose MD5 becomes the appsign header; %s receives the per-request UUID.
     */
    private static final String OSS_APPSIGN_FORMAT = "appuniqid=%s&appkey=YOUR_APP_KEY";
    /**
     * Intent being handled, kept so the upload helpers and createObjectKey can read its extras
     * after the token request returns.
     */
    private Intent innerIntent;
    /**
     * Credentials, bucket and endpoint from the token response; uploadFile refuses to run while
     * this is null, and ossClient is built from it in the same callback.
     */
    private OssSts sts;
    private OSSClient ossClient;


    /**
     * Channel id and name for the foreground notification created in onCreate.
     */
    private String notificationId = "channelId";
    private String notificationName = "zhiboyun";

    public UploadLoggerService() {
        // Names the IntentService worker thread.
        super(UploadLoggerService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels and the two-argument Notification.Builder exist only from API 26,
        // so older devices run the service without a foreground notification.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId,
                    notificationName, NotificationManager.IMPORTANCE_MIN);
            channel.enableVibration(false);
            final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            // 启动前台服务
            Notification notification = new Notification.Builder(getApplicationContext(), notificationId)
                    .setSmallIcon(R.drawable.ic_launcher).build();
            // Runs the service in the foreground under notification id 1.
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        this.innerIntent = intent;
        String ossUrl = intent.getStringExtra(KEY_OSS_URL);
        String tmPath = getIntentString(intent, KEY_TM_PATH);
        String talPath = getIntentString(intent, KEY_TAL_PATH);
        if (!TextUtils.isEmpty(tmPath) || !TextUtils.isEmpty(talPath)) {
            // 获取token
            getOssAuth(ossUrl);
        }
    }

    /**
     * 获取oss凭证
     *
     */
    public void getOssAuth(String ossUrl) {
        // A fresh UUID per request is sent both in the appuniqid query and inside the signed
        // string, so each signature differs.
        String appUniqueId = UUID.randomUUID().toString();
        Map<String, String> head = new HashMap<>(2);
        head.put("appid", "YOUR_APP_ID");
        head.put("appsign", MD5Util.MD5(String.format(OSS_APPSIGN_FORMAT, appUniqueId)));
        Map<String, String> query = new HashMap<>(1);
        query.put("appuniqid", appUniqueId);
        // The request goes through the HttpManager API for ossUrl and is retried per
        // ApiErrorRetry; only the two consumers below react to the outcome.
        HttpManager.getInstance().getNetworkApi(ossUrl, APIService.class).getOssToken(head, query)
                .retryWhen(new ApiErrorRetry())
                .subscribe(new Consumer<OssSts>() {
                    @Override
                    public void accept(OssSts ossSts) throws Exception {
                        Logger.i("%s 获取OSS token成功", getClass().getSimpleName());
                        // Credentials are stored before any upload because uploadFile reads the
                        // bucket from sts; tal logs are uploaded before tm logs.
                        sts = ossSts;
                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                                sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken());
                        ossClient = new OSSClient(getApplicationContext(), sts.getOssServer(),credentialProvider);
                        uploadTalLog();
                        uploadTmLog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed token request is only logged; nothing is uploaded for this
                        // intent.
                        Logger.e("%s 获取OSS token失败 %s", getClass().getSimpleName(), throwable.getMessage());
                    }
                });
    }

    /**
     * Uploads the tm directory in two stages. A logs.zip already present is uploaded and deleted,
     * and then the method recurses. That second pass finds no zip and, if any top-level .log file
     * exists, zips the whole directory into logs.zip inside it, uploads it and removes the
     * directory. Example: a folder with logs.zip and a.log gives two uploads under tmlog keys. An
     * upload exception stops the chain and leaves the files in place.
     */
    private void uploadTmLog() {
        String tmPath = getIntentString(innerIntent, KEY_TM_PATH);
        File logZipFile = new File(tmPath + "/logs.zip");
        if (logZipFile.exists()) {
            try {
                uploadFile(createObjectKey("tmlog"), logZipFile);
                logZipFile.delete();
                uploadTmLog();
            } catch (ClientException | ServiceException e) {
                e.printStackTrace();
            }
        } else if (containsLog(tmPath, ".log")) {
            boolean result = ZipUtils.zipFileAtPath(tmPath, logZipFile.getAbsolutePath());
            Logger.d("tm 日志压缩 %s", result);
            if (result) {
                try {
                    uploadFile(createObjectKey("tmlog"), logZipFile);
                    deleteDir(new File(tmPath));
                } catch (ClientException | ServiceException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same two-stage flow as uploadTmLog for the tal directory, using tallog in the object key.
     */
    private void uploadTalLog() {
        String talPath = getIntentString(innerIntent, KEY_TAL_PATH);
        File logZipFile = new File(talPath + "/logs.zip");
        if (logZipFile.exists()) {
            try {
                uploadFile(createObjectKey("tallog"), logZipFile);
                logZipFile.delete();
                uploadTalLog();
            } catch (ClientException | ServiceException e) {
                e.printStackTrace();
            }
        } else if (containsLog(talPath, ".log")) {
            boolean result = ZipUtils.zipFileAtPath(talPath, logZipFile.getAbsolutePath());
            Logger.d("tal 日志压缩 %s", result);
            if (result) {
                try {
                    uploadFile(createObjectKey("tallog"), logZipFile);
                    deleteDir(new File(talPath));
                } catch (ClientException | ServiceException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True only when dirPath exists and a name directly inside it ends with suffix; subdirectories
     * are not searched.
     */
    private boolean containsLog(String dirPath, String suffix) {
        File file = new File(dirPath);
        if (file.exists()) {
            String[] files = file.list();
            for (String f : files) {
                if (f.endsWith(suffix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uploads file under objectKey to the bucket named in sts with ossClient.putObject and logs
     * the stored object's ETag. ClientException and ServiceException go to the caller, which logs
     * them and keeps the local files.
     */
    private void uploadFile(String objectKey, File file) throws ClientException, ServiceException {
        if (sts == null) {
            throw new NullPointerException("OSS client is null");
        }
        PutObjectRequest request = new PutObjectRequest(sts.getOssBucket(), objectKey, file.getAbsolutePath());
        PutObjectResult result = ossClient.putObject(request);
        Logger.i("%s 上传成功", file.getPath());
        Logger.d(result.getETag());
    }


    /**
     * Deletes depth-first because File.delete fails on non-empty directories. A missing path
     * counts as success, and the first child that fails to delete stops the walk and returns
     * false, leaving the rest.
     */
    private boolean deleteDir(File dir) {
        if (!dir.exists()) {
            return true;
        }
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
     * 创建日志保存的ObjectKey
     */
    private String createObjectKey(String type) {
        // Without an intent there are no ids, so an empty key is returned.
        if (innerIntent == null) {
            return "";
        }
        // Missing ids come back as "0" from getIntentString. Example: user 7, class 3, inst 5 at
        // date D and time T give client_log/7_D_3_5_tmlog_T_android. Date and time come from two
        // separate clock reads.
        String userId = getIntentString(innerIntent, KEY_USER_ID);
        String instId = getIntentString(innerIntent, KEY_INST_ID);
        String classId = getIntentString(innerIntent, KEY_CLASS_ID);
        // client_log/userId_day_classId_instId_logName_time(HHmmss)_android
        return String.format("client_log/%s_%s_%s_%s_%s_%s_android",
                userId, getCurDateStr(), classId, instId, type, getCurTimeStr());
    }


    /**
     * Empty or absent extras become "0", so the object key never contains null or a blank part.
     */
    private String getIntentString(Intent intent, String extreKey) {
        String value = intent.getStringExtra(extreKey);
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    private String getCurDateStr() {
        Date now = new Date();
        // Formats in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return dateFormat.format(now);
    }

    private String getCurTimeStr() {
        Date now = new Date();
        // HH is 24-hour, so the key's time part always has six digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss", Locale.CHINA);
        return dateFormat.format(now);
    }
}
