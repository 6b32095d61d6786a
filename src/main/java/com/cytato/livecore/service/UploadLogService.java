/*
 * Runs as an IntentService that packs log files into zip archives and uploads them to Alibaba
 * Cloud OSS. For each intent it first looks at the room log folder. An existing logs.zip is
 * uploaded as it is; otherwise the folder is zipped if it has any entries. The upload waits for a
 * temporary STS credential from ApiManger, whose success callback builds the OSSClient and then
 * uploads the room archive and the zego archive, in that order. Object keys combine the intent's
 * user, class and institution extras with the current date and time.
 */
package com.cytato.livecore.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.orhanobut.logger.Logger;
import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.commonutils.io.ZipUtils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.R;
import com.cytato.logger.service.OssSts;
import com.cytato.livecore.network.ApiManger;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UploadLogService extends IntentService {

    /**
     * Intent extra keys that createObjectKey reads to build the names of uploaded objects.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_INST_ID = "inst_id";
    public static final String KEY_CLASS_ID = "classid";
    public static final String KEY_TEACHER_ID = "teacher_id";

    /**
     * Both are set in the token callback. Until then uploadFile throws, because sts is still null.
     */
    private OssSts sts;
    private OSSClient ossClient;

    private File wcrFolder;
    private String wcrZip;
    /**
     * True when logs.zip was already present at the start. In that case the archive holds older
     * logs, so the folder is zipped and uploaded once more afterwards.
     */
    private boolean lastWcrExist;

    /**
     * Holds the intent being handled, so createObjectKey can read its extras later from inside the
     * upload callback.
     */
    private Intent innerIntent;

    private String notificationId = "channelId";
    private String notificationName = "zhiboyun";

    /**
     * From Android O onward this creates a minimum-importance channel and runs the service in the
     * foreground under notification id 1. On older versions the service gets no notification.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Create channel to show notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId,
                    notificationName, NotificationManager.IMPORTANCE_MIN);

            channel.enableVibration(false);

            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }

            Notification notification = new Notification.Builder(getApplicationContext(), notificationId)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .build();

            startForeground(1, notification);
        }
    }

    public UploadLogService() {
        super("UploadLogService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        innerIntent = intent;
        beginUploadWcr();
    }

    /**
     * If neither a leftover logs.zip nor a non-empty log folder exists, no token is requested.
     * Zego logs are then not uploaded either, because uploadZego runs only from the token
     * callback.
     */
    private void beginUploadWcr() {
        wcrFolder = new File(LiveRoomManager.getLogFolder());
        wcrZip = LiveRoomManager.getLogFolder() + "/logs.zip";
        File zipFile = new File(wcrZip);

        if (zipFile.exists()) {
            lastWcrExist = true;
            getOssAuth();
        } else if (wcrFolder.exists() &&
                wcrFolder.isDirectory() && wcrFolder.list().length > 0) {
            if (zipFolder()) {
                Logger.i("压缩日志成功");
                getOssAuth();
            } else {
                Logger.e("压缩日志文件失败");
            }
        }
    }

    // 获取OSS Token
    private void getOssAuth() {
        // The subscription sets no scheduler. If fetching the token fails, only a log line is
        // written and nothing is uploaded.
        ApiManger.getInstance().getOssAuth()
                .subscribe(new Consumer<OssSts>() {
                    @Override
                    public void accept(OssSts ossSts) throws Exception {
                        Logger.i("获取OSS token成功");
                        sts = ossSts;
                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossSts.getAccessKeyId(),
                                ossSts.getAccessKeySecret(), ossSts.getSecurityToken());

                        ossClient = new OSSClient(getApplicationContext(), ossSts.getOssServer(), credentialProvider);

                        // 开始上传
                        uploadWcr();
                        // uploadWcr catches its own OSS exceptions, so the zego upload still runs
                        // after the room-log upload fails.
                        uploadZego();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.i("获取OSS token失败: %s", throwable.getMessage());
                    }
                });
    }

    /**
     * Puts the local file into the bucket named by the STS response, under objectKey, before
     * returning. Upload errors reach the caller as ClientException or ServiceException.
     */
    private void uploadFile(String objectKey, File file) throws ClientException, ServiceException {
        if (sts == null) throw new NullPointerException("OSS client is null");

        PutObjectRequest request = new PutObjectRequest(sts.getOssBucket(), objectKey, file.getAbsolutePath());
        ossClient.putObject(request);
        Logger.i("%s 上传成功", file.getPath());
    }

    /**
     * Example with a leftover archive: logs.zip is uploaded and deleted, and lastWcrExist becomes
     * false. The folder is then zipped again, and the method calls itself once. That second call
     * takes the else branch and deletes the whole log folder.
     */
    private void uploadWcr() {
        try {
            // An exception thrown here skips every deletion below, so the archive and the folder
            // stay on disk for a later run.
            uploadFile(createObjectKey("wcrlog"), new File(wcrZip));

            if (lastWcrExist) {
                File zip = new File(wcrZip);
                if (zip.exists() && zip.delete()) {
                    lastWcrExist = false;
                    boolean result = zipFolder();
                    if (result) {
                        uploadWcr();
                    }
                }
            } else {
                deleteDir(wcrFolder);
            }
        } catch (ClientException e) {
            // 本地异常如网络异常等
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            e.printStackTrace();
            Logger.e("ErrorCode", e.getErrorCode());
            Logger.e("RequestId", e.getRequestId());
            Logger.e("HostId", e.getHostId());
            Logger.e("RawMessage", e.getRawMessage());
        }
    }

    /**
     * Returns true when any name directly inside logPath ends with flag. Returns false when the
     * path does not exist.
     */
    private boolean containsLog(String logPath, String flag) {
        File logDir = new File(logPath);
        if (logDir.exists()) {
            String[] fileNames = logDir.list();
            for (String name : fileNames) {
                if (name.endsWith(flag)) return true;
            }
        }
        return false;
    }

    /**
     * Treats the app file directory like the room folder. A leftover zegologs.zip is uploaded and
     * then deleted. Otherwise the directory is zipped only when it holds a .txt file, and the new
     * archive is uploaded and deleted.
     */
    private void uploadZego() {
        String logPath = StorageDirUtils.getAppFileDir(this);
        if (!containsLog(logPath, ".txt")) {
            Logger.w("zego 日志不存在");
            return;
        }

        String zegoLog = logPath + "/zegologs.zip";


        try {
            File logZip = new File(zegoLog);
            if (logZip.exists()) {
                uploadFile(createObjectKey("zegolog"), logZip);
                logZip.delete();
            } else {
                boolean ioSuccess = ZipUtils.zipFileAtPath(logPath, zegoLog);
                if (ioSuccess) {
                    logZip = new File(zegoLog);
                    if (logZip.exists()) {
                        uploadFile(createObjectKey("zegolog"), logZip);
                        logZip.delete();

                        // 把ZG Av log 删除
                        File parentFile = logZip.getParentFile();
                        // Files whose names contain zegoavlog are removed only on this fresh-zip
                        // path. They are kept when a leftover archive was uploaded instead.
                        String[] files = parentFile.list();
                        for (String fileName : files) {
                            if (fileName.contains("zegoavlog")) {
                                File file = new File(logZip.getParentFile(), fileName);
                                boolean deleteSuccess = file.delete();
                                Logger.i("%s 删除 %s", fileName, deleteSuccess);
                            }
                        }
                    }
                }
            }
        } catch (ClientException e) {
            // 本地异常如网络异常等
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            e.printStackTrace();
            Logger.e("ErrorCode", e.getErrorCode());
            Logger.e("RequestId", e.getRequestId());
            Logger.e("HostId", e.getHostId());
            Logger.e("RawMessage", e.getRawMessage());
        }
    }


    /**
     * Deletes depth-first, removing children before their directory. The first failed deletion
     * stops the walk and returns false, and whatever remains stays in place.
     */
    private boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // 目录此时为空，可以删除
        return dir.delete();
    }

    /**
     * Gives the current day as an eight-digit yyyyMMdd string for the object key. getCurTimeStr
     * adds the six-digit HHmmss part.
     */
    private String getCurDateStr() {

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return format.format(date);
    }

    private String getCurTimeStr() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("HHmmss", Locale.CHINA);
        return format.format(date);
    }

    /**
     * Rebuilds logs.zip from everything in the room log folder, points wcrZip at that path again,
     * and returns the success flag from ZipUtils.
     */
    private boolean zipFolder() {
        String logFolder = LiveRoomManager.getLogFolder();
        wcrZip = LiveRoomManager.getLogFolder() + "/logs.zip";
        return ZipUtils.zipFileAtPath(logFolder, wcrZip);
    }

    /**
     * Example: user u1, class c9, institution i3 and client wcrlog give
     * client_log/u1_<yyyyMMdd>_c9_i3_wcrlog_<HHmmss>_android. A missing extra is formatted as the
     * text null, and with no intent at all the key is an empty string.
     */
    private String createObjectKey(String client) {
        if (innerIntent == null) return "";
        String userId = innerIntent.getStringExtra(KEY_USER_ID);
        String instId = innerIntent.getStringExtra(KEY_INST_ID);
        String classId = innerIntent.getStringExtra(KEY_CLASS_ID);
        return String.format("client_log/%s_%s_%s_%s_%s_%s_android", userId, getCurDateStr(), classId, instId, client, getCurTimeStr());
    }

}
