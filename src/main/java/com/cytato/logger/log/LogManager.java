/*
 * Gives each tag one cached logger. Each message goes to the console through the Logger library,
 * gated by LOGGABLE, and, when file writing is on, is formatted with time, level, tag and thread
 * and appended by a WcrLogger. The static destroy methods release these writers and remove the
 * cached entries.
 */
package com.cytato.logger.log;

import android.os.Environment;
import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LogManager {

    private static final String DEFAULT_TAG = "WCRlog";
    public static final String DEFAULT_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/futurecloud/";
    /**
     * Maps a tag to its logger; concurrent, so any thread can look up and add loggers.
     */
    private static Map<String, LogManager> loggerMap = new ConcurrentHashMap<>();

    public static final int DEBUG = 0;
    public static final int WARN = 1;
    public static final int ERROR = 2;

    /**
     * Gates console output only; file writing depends on writeToFile alone.
     */
    public static boolean LOGGABLE = false;

    static {
        // methodOffset(2) makes the printed method info skip two extra stack frames.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().methodOffset(2).build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return LOGGABLE;
            }
        });
    }

    public String tag = DEFAULT_TAG;
    private boolean writeToFile = true;
    /**
     * Defaults to true and is passed to the writer in the constructor, so files are encrypted
     * unless setEncrypt(false) is called.
     */
    private boolean encrypt = true;
    private IFileLogger logger;

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance with a
     * year-month-day, hours:minutes:seconds:milliseconds pattern.
     */
    private static ThreadLocal<DateFormat> safeDateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA);
        }
    };

    public LogManager() {
        logger = new WcrLogger();
        logger.setEncrypt(encrypt);
    }

    public void setWriteToFile(boolean writeToFile) {
        this.writeToFile = writeToFile;
    }

    /**
     * A null or empty tag throws NullPointerException; the first call for a tag creates and caches
     * the logger, and later calls return the same one.
     */
    public static LogManager getLogger(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new NullPointerException("tag is null");
        }

        LogManager logger = loggerMap.get(tag);
        if (logger == null) {
            logger = new LogManager();
            loggerMap.put(tag, logger);
            logger.tag = tag;
        }

        return logger;
    }

    public static LogManager getLogger() {
        return getLogger(DEFAULT_TAG);
    }

    /*******************************日志写入SD卡设置*********************************/
    public void setFolder(String folder) {
        logger.setFolder(folder);
    }

    /**
     * 设置是否加密保存日志文件
     */
    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
        logger.setEncrypt(encrypt);
    }

    public void setLogFile(String logFile) {
        logger.setLogFile(logFile);
    }


    private String getTime() {
        return safeDateFormat.get().format(new Date());
    }



    /****************************************写日志*****************************************************/
    public void w(String msg) {
        log(WARN, tag, msg);
    }

    public void w(String format, Object... args) {
        String msg = createMessage(format, args);
        w(msg);
    }

    public void e(String msg) {
        log(ERROR, tag, msg);
    }

    public void e(String format, Object... args) {
        String msg = createMessage(format, args);
        e(msg);
    }

    public void logTag(String  tag, String msg) {
        log(DEBUG, tag, msg);
    }

    public void logTagE(String tag, String msg) {
       log(ERROR, tag, msg);
    }


    /**
     * Empty or null messages are dropped before any output; the DEBUG level and unknown levels are
     * labelled "INFO" in the file.
     */
    private void log(int level, String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        String type = "INFO";
        switch (level) {
            case DEBUG:
                Logger.d(msg);
                break;
            case WARN:
                Logger.w(msg);
                type = "WARN";
                break;
            case ERROR:
                Logger.e(msg);
                type = "ERROR";
                break;
            default:
                Logger.d(msg);
        }

        if (writeToFile) {
            String threadName = Thread.currentThread().getName();
            // Produces a line such as "[time][WARN][WCRlog][Thread: main] msg".
            String log = String.format("[%s][%s][%s][Thread: %s] %s", getTime(), type, tag, threadName, msg);
            logger.log(log);
        }
    }

    /**
     * @param format The format string
     * @param args   The list of arguments passed to the formatter. If there are
     *               more arguments than required by {@code format},
     *               additional arguments are ignored.
     */
    public void log(String format, Object... args) {
        String msg = createMessage(format, args);
        // Logs at DEBUG under this logger's own tag.
        logTag(tag, msg);
    }


    private String createMessage(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        // With no args the format is returned unchanged, so a literal % is not passed to
        // String.format.
        return (args == null || args.length == 0) ? format : String.format(format, args);
    }

    /**
     * 获取异常栈的信息
     *
     * @return 异常栈的信息
     */
    public static String getErrorInfo(Throwable throwable) {
        if (throwable == null) return "";
        String errorInfo;
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        throwable.printStackTrace(pw);
        pw.close();
        errorInfo = writer.toString();

        return errorInfo;
    }


    // ///////////////////////////////////////////////////////////////////////////
    // Destroy logger
    // ///////////////////////////////////////////////////////////////////////////

    public static void destroyAll() {
        // Only loggers with file writing on have their writer destroyed, but every entry is
        // removed from the map.
        Set<Map.Entry<String, LogManager>> entrys = loggerMap.entrySet();
        Iterator<Map.Entry<String, LogManager>> it = entrys.iterator();

        while (it.hasNext()) {
            LogManager logger = it.next().getValue();
            if (logger.writeToFile) {
                logger.logger.destroy();
            }
        }
        loggerMap.clear();
    }

    public static void destroy(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        LogManager logger = loggerMap.get(tag);
        if (logger != null) {
            // Unlike destroyAll, this destroys the writer whatever writeToFile is set to.
            logger.logger.destroy();
            loggerMap.remove(tag);
        }
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }
}
