/*
 * Holds static, process-wide setup for the live room. init selects the server environment, starts
 * the WeiduanManager SDK, channel reporting and logging, and registers a crash handler. It also
 * sets the log folder and LogManager that the static getters return, so init must run before
 * logger() or getLogFolder().
 */
package com.cytato.livecore;

import android.content.Context;

import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.livecore.exception.DefaultExceptionHandlerUitils;
import com.cytato.logger.log.LogManager;
import com.cytato.msgchannel.ChannelManager;
import com.cytato.msgchannel.report.ChannelReporter;
import com.cytato.weiduan.manager.WeiduanManager;
import com.cytato.weiduan.utils.Constants;

/**
 * 描述: 直播间配置信息
 */
public class LiveRoomManager {
    private static LogManager logManager;

    private static String logFolder;

    public static void init(Context context, URL.ENVIRONMENT_VARIABLE environment) {
        URL.environment = environment;
        URL.RELOAD();
        WeiduanManager.getInstance().initSDK(context);
        // Any environment other than ONLINE puts the WeiduanManager SDK on its TEST setting.
        switch (environment) {
            case ONLINE:
                WeiduanManager.getInstance().setEnvironment(Constants.ENVIRONMENT_VARIABLE.ONLINE);
                break;
            default:
                WeiduanManager.getInstance().setEnvironment(Constants.ENVIRONMENT_VARIABLE.TEST);
                break;
        }
        // The reporter version is a fixed literal, not read from the build.
        String version = "0.4.4-210122";
        ChannelReporter.init(context, URL.REPORT_URL, version);
        ChannelManager.initLog(context);

        logFolder = StorageDirUtils.getAppFileDir(context) + "/futurecloud/";
        logManager = LogManager.getLogger();
        logManager.setFolder(logFolder);
        // 注册defaultExceptionHandler处理类
        DefaultExceptionHandlerUitils.registerCrash();
    }

    /**
     * Returns null until init has run.
     */
    public static String getLogFolder() {
        return logFolder;
    }

    public static LogManager logger() {
        // Fails fast with a message naming init, rather than handing callers a null logger.
        if (logManager == null) {
            throw new NullPointerException("please call LiveRoomManager.init() first");
        }
        return logManager;
    }
}
