/*
 * Process-wide holder of SDK state: a lazily created singleton keeps the application context,
 * project, user, teacher, institution and room identifiers, and a logger. initSDK must run before
 * logger(), getContext(), versionName() or the log folder getters return anything but null, since
 * only it and loginit fill them. Choosing an environment writes a static field in Constants and
 * then reloads Constants.
 */
package com.cytato.weiduan.manager;

import android.content.Context;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.logger.log.LogManager;
import com.cytato.weiduan.utils.Constants;

import java.io.File;

public class WeiduanManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile WeiduanManager sInstance;
    private LogManager logManager;
    private Context context;
    private String project_id;
    private String instId;  //机构Id
    private String teacherId;//老师id
    private String userId;//用户id
    private String roomId;

    private String talLogFolder;
    private String tmLogFolder;
    private String version;

    public Context getContext() {
        return context;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public LogManager logger() {
        return logManager;
    }

    private WeiduanManager() {
        super();
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static WeiduanManager getInstance() {
        if (sInstance == null) {
            synchronized (WeiduanManager.class) {
                if (sInstance == null) {
                    sInstance = new WeiduanManager();
                }
            }
        }
        return sInstance;
    }

    public void setEnvironment(Constants.ENVIRONMENT_VARIABLE environment) {
        // Assigned before RELOAD is called, so a reload that reads this field sees the new value.
        Constants.environment = environment;
        Constants.RELOAD();
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getInstId() {
        return instId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String versionName() {
        return Utils.getVersion(context);
    }

    public int versionCode() {
        return 1;
    }

    public WeiduanManager initSDK(Context context) {
        // Keeps the application context, not the caller's, so the singleton does not hold a
        // shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
        loginit();

        return this;
    }

    public WeiduanManager initSDK(Context context, Constants.ENVIRONMENT_VARIABLE variable) {
        // The environment is set first, so Constants is reloaded before logging is initialised.
        setEnvironment(variable);
        return initSDK(context);
    }

    public String getTalLogFolder() {
        return talLogFolder;
    }

    public String getTmLogFolder() {
        return tmLogFolder;
    }

    private void loginit() {
        // Example: <app file dir>/tv_futurecloud/weiduan and <app file dir>/tv_futurecloud/tm;
        // only the first folder is handed to the logger.
        String logFolder = StorageDirUtils.getAppFileDir(context) + File.separatorChar +
                "tv_futurecloud" + File.separatorChar;
        this.talLogFolder = logFolder + "weiduan";
        this.tmLogFolder = logFolder + "tm";
        logManager = LogManager.getLogger("Weiduan");
        logManager.setFolder(this.talLogFolder);


    }
}
