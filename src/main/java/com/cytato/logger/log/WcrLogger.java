/*
 * Appends log lines to hourly files in a folder, either as plain text or as length-prefixed AES
 * records, and does all file work on one background HandlerThread. The log methods add an optional
 * tag and a newline, then post the string to WriteHandler. handleMessage reads the host's encrypt
 * flag, folder and logFile name at write time and picks the plain or the encrypted writer. Each
 * write finds its target through getLogFile, which moves on to a new numbered file once the newest
 * one reaches MAX_BYTES. Nothing is logged until a folder is given, either through the folder
 * constructor or through setFolder.
 */
package com.cytato.logger.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class WcrLogger implements IFileLogger {


    /**
     * 日志的最大值，500K
     */
    private static final int MAX_BYTES = 500 * 1024;

    private HandlerThread handlerThread;
    private WriteHandler handler;
    private String folder;
    private String logFile;
    private boolean encrypt;
    private byte[] finalKey;
    /**
     * Serialises log callers around the thread-alive check and the post to the handler.
     */
    private final Object lock = new Object();

    public WcrLogger() {
        // Only derives the key; no thread is started here, so log calls do nothing until setFolder
        // supplies a folder.
        init();
    }

    public WcrLogger(String folder) {
        this.folder = folder;
        init();
        startLogThread(folder);
    }

    /**
     * Creates and starts a new HandlerThread named after the folder; setFolder calls it only when
     * no folder is set yet.
     */
    private void startLogThread(String folder) {
        handlerThread = new HandlerThread(folder + "-log");
        handlerThread.start();
        handler = new WriteHandler(this, handlerThread.getLooper());
    }

    private static final String BASE_A = "SzM0VkZpaXUwcWFy";
    private static final String BASE_B = "T1hoWFNVTmpPVkJRUVQwOQ==";

    /**
     * Builds the AES key bytes by joining BASE_A with the Base64-decoded BASE_B and
     * Base64-decoding the result; if the length is not one AES accepts, encrypt fails and returns
     * null.
     */
    private void init() {
        String finalStr = String.format("%s%s", BASE_A, decode64(BASE_B));
        finalKey = Base64.decode(decode64(finalStr), Base64.DEFAULT);
    }

    @Override
    public void setFolder(String folder) {
        // The folder can be set only once: a non-empty folder from the constructor or an earlier
        // call turns later calls into no-ops, so the log thread is never replaced.
        if (!TextUtils.isEmpty(this.folder)) {
            return;
        }
        this.folder = folder;
        startLogThread(folder);
    }

    @Override
    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    @Override
    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public void log(String message) {
        log(null, message);
    }

    @Override
    public void log(String tag, String message) {
        // Without a folder, handlerThread was never created, so the message is dropped before the
        // thread is touched.
        if (TextUtils.isEmpty(folder)) {
            return;
        }
        synchronized (lock) {
            // After the thread has quit, a posted message would never be handled, so it is dropped
            // here.
            if (!handlerThread.isAlive())
                return;

            // Example: tag "net" and message "ok" become "net: ok\n"; a null or empty tag gives
            // just "ok\n".
            if (!TextUtils.isEmpty(tag)) {
                message = tag + ": " + message;
            }
            message += "\n";
            // handleMessage ignores the what value 0; only obj carries the text.
            handler.sendMessage(handler.obtainMessage(0, message));
        }
    }

    @Override
    public void log(String format, Object... args) {
        log(null, createMessage(format, args));
    }

    private String createMessage(String message, Object... args) {
        // Formats only when arguments are given, so a text such as "50%" with no args is logged
        // unchanged instead of failing in String.format.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    /**
     * Encrypts the UTF-8 bytes with AES in ECB mode with zero-byte padding, giving a multiple of
     * 16 bytes; any failure is printed and null is returned, which writeEncryptLog treats as
     * nothing to write.
     */
    private byte[] encrypt(String content, byte[] key) {
        byte[] result = null;
        SecretKeySpec skeySpec;
        try {
            skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Hour-level stamp in yyyy-MM-dd-HH form, so each hour starts a new file base name.
     */
    private String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH", Locale.CHINA);
        return format.format(date);
    }


    @Override
    public void destroy() {
        // 日志线程不在此处停止
    }

    /**
     * Splits num into big-endian bytes using shifts of 24, 16, 8 and 0; for example, 300 gives 00
     * 00 01 2C.
     */
    private byte[] intToByteBig(int num) {
        byte[] byteNum = new byte[4];
        for (int ix = 0; ix < 4; ++ix) {
            int offset = 32 - (ix + 1) * 8;
            byteNum[ix] = (byte) ((num >> offset) & 0xff);
        }
        return byteNum;
    }

    /**
     * Probes name_0.log, name_1.log and so on up to the first missing index. It returns the last
     * existing file if it is under MAX_BYTES, or else that unused name. Example: _0 and _1 exist
     * and _1 is 600K, so _2 is returned; with no files, _0 is returned.
     */
    private File getLogFile(String folder, String fileName) {
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        int i = 0;
        File file = new File(dir, String.format("%s_%s.log", fileName, i));
        File currentLog = null;
        while (file.exists()) {
            currentLog = file;
            file = new File(dir, String.format("%s_%s.log", fileName, ++i));
        }


        if (currentLog != null) {
            if (currentLog.length() < MAX_BYTES) {
                return currentLog;
            } else {
                return file;
            }
        } else {
            return file;
        }
    }

    /**
     * Decodes the text with the platform default charset.
     */
    private String decode64(String str64) {
        byte[] buf = Base64.decode(str64, Base64.DEFAULT);
        return new String(buf);
    }

    /**
     * Holds the logger only weakly, so queued messages do not keep it alive; once it is collected,
     * messages are ignored.
     */
    private static class WriteHandler extends Handler {

        private WeakReference<WcrLogger> host;

        public WriteHandler(WcrLogger host, Looper looper) {
            super(looper);
            this.host = new WeakReference<WcrLogger>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WcrLogger wcrLogger = host.get();
            if (wcrLogger == null) return;

            if (msg.obj == null)
                return;

            String message = (String) msg.obj;

            // The flag is read when the message is handled, not when it was posted.
            if (wcrLogger.encrypt) {
                writeEncryptLog(wcrLogger, message);
            } else {
                writePlainTxtLog(wcrLogger, message);
            }
        }

        private void writePlainTxtLog(WcrLogger wcrLogger, String message) {
            // 生成新日志文件
            String logFileName = TextUtils.isEmpty(wcrLogger.logFile) ? "log-" : wcrLogger.logFile + "-";
            String logFileTime = wcrLogger.getCurrentDate();

            FileWriter writer = null;
            File logFile = wcrLogger.getLogFile(wcrLogger.folder, logFileName + logFileTime);
            try {
                writer = new FileWriter(logFile, true);
                writer.append(message);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {

                    }
                }
            }
        }

        /**
         * Each record is a 4-byte big-endian ciphertext length followed by that many ciphertext
         * bytes, so a reader can split the concatenated records in one file.
         */
        private void writeEncryptLog(WcrLogger wcrLogger, String message) {
            byte[] logBytes = wcrLogger.encrypt(message, wcrLogger.finalKey);
            // When encryption fails, nothing is written, not even a length prefix, so the record
            // boundaries stay aligned.
            if (logBytes == null || logBytes.length == 0) return;

            // 生成新日志文件
            String logFileName = TextUtils.isEmpty(wcrLogger.logFile) ? "log-" : wcrLogger.logFile + "-";
            String logFileTime = wcrLogger.getCurrentDate();

            File logFile = wcrLogger.getLogFile(wcrLogger.folder, logFileName + logFileTime);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(logFile, true);
                byte[] byteLength = wcrLogger.intToByteBig(logBytes.length);
                fos.write(byteLength);
                writeLog(logBytes, fos);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        private void writeLog(byte[] logBytes, FileOutputStream fos) throws IOException {
            fos.write(logBytes);
        }
    }
}
