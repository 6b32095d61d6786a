/*
 * Installs a process-wide uncaught exception handler that writes the stack trace and device
 * details to a crash log file, then passes the crash on to the handler that was installed before
 * it. registerCrash must run first, because it both prepares the static logger the handler writes
 * with and captures the previous default handler. If there was no previous handler, the process is
 * killed instead.
 */
package com.cytato.livecore.exception;

import android.os.Build;
import android.util.Log;

import com.cytato.livecore.LiveRoomManager;
import com.cytato.logger.log.LogManager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 注册全局崩溃处理，将异常信息写入 crash 日志
 */
public class DefaultExceptionHandlerUitils {
    private static final String TAG = "DefaultExceptionHandler";
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Set only by registerCrash; handleException writes through it, and if that throws,
     * uncaughtException catches the exception so the crash is still forwarded.
     */
    private static LogManager logger;

    public static void registerCrash() {
        logger = LogManager.getLogger(TAG);
        logger.setFolder(LiveRoomManager.getLogFolder());
        logger.setLogFile("crash");
        /**
         * 设置这个Handler为全局的错误处理
         */
        Thread.setDefaultUncaughtExceptionHandler(MyExceptionHandler
                .getInstance(Thread.getDefaultUncaughtExceptionHandler()));
    }

    /**
     * 记录异常后交给原来的默认处理器
     */
    static class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

        /**
         * One shared instance. Each getInstance call overwrites its chained handler, so the most
         * recent registration decides where crashes are forwarded.
         */
        private static final MyExceptionHandler INSTANCE = new MyExceptionHandler();

        // Default exception handler
        private Thread.UncaughtExceptionHandler defaultExceptionHandler;

        private MyExceptionHandler() {
        }

        public static MyExceptionHandler getInstance(Thread.UncaughtExceptionHandler defaultExceptionHandler) {
            INSTANCE.defaultExceptionHandler = defaultExceptionHandler;
            return INSTANCE;
        }

        @Override
        public void uncaughtException(Thread t, Throwable ex) {
            // A logging exception is caught here so it does not stop the crash from reaching the
            // previous handler or the kill path.
            try {
                handleException(t, ex);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Delegating lets the previous handler finish the crash the way it would have without
            // this handler.
            if (defaultExceptionHandler != null) {
                // this would delegate the handle to the default handler,
                defaultExceptionHandler.uncaughtException(t, ex);
            } else {
                // kill
                android.os.Process.killProcess(android.os.Process.myPid());
                // Reached only if killProcess has not already ended the process.
                System.exit(0);
            }
        }

        /**
         * handle the exception, but don't have to send it out
         *
         * @param t
         * @param ex
         */
        private void handleException(Thread t, Throwable ex) {
            // The trace goes to logcat, and together with the device details it also goes to the
            // crash log file.
            String errorInfo = getErrorInfo(ex);
            Log.e(TAG, "LiveClass exception: ==========>" + errorInfo);
            logger.e(dumpPhoneInfo());
            logger.e("exception: =======>\n %s", errorInfo);
        }

        /**
         * 手机信息
         *
         * @return
         */
        private String dumpPhoneInfo() {
            // Combines a fixed SDK version label with the OS release, the API level, the
            // manufacturer, the model and the primary CPU ABI read from Build.
            return  "\nSDK Version: 0.4.4-210122_1\n"
                    + "OS Version: " + android.os.Build.VERSION.RELEASE + "_"
                    + android.os.Build.VERSION.SDK_INT + "\n"
                    + "Vendor: " + Build.MANUFACTURER + "\n"
                    + "Model: " + Build.MODEL + "\n"
                    + "CPU ABI: " + Build.CPU_ABI + "\n";
        }

        /**
         * 获取异常详细
         *
         * @param ex
         * @return
         */
        private String getErrorInfo(Throwable ex) {
            // printStackTrace writes the full trace, including any cause chain, into the
            // StringWriter, and closing the PrintWriter flushes it before the text is read.
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            printWriter.close();
            return writer.toString();
        }
    }
}
