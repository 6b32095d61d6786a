package com.weldemex.dawei.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    /**
     * Whole minutes from now until the given time ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm");
     * negative once it has passed, 0 when the text cannot be read.
     */
    public static long getDifferenceBetween(String time) {
        // A text without seconds fails this pattern and is then read with the shorter one.
        Date date = parse(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            date = parse(time, "yyyy-MM-dd HH:mm");
        }
        if (date == null) {
            return 0;
        }
        // Division truncates toward zero: 90 s ahead gives 1, 90 s past gives -1, and 30 s either
        // way gives 0, the same as unreadable text.
        return (date.getTime() - System.currentTimeMillis()) / 60000;
    }

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // SimpleDateFormat keeps parse state, so each call makes its own. The time is read in
            // the device's time zone.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whether the WeChat app is installed. */
    public static boolean isWeixinAvilible(Context context) {
        return AppUtils.isInstall(context, "com.tencent.mm");
    }

    /** Saves the picture as a JPEG among the app's pictures and tells the user the outcome. */
    public static void saveBitmap2file(Context context, Bitmap bitmap) {
        // The result is null when external storage is not available, hence the fallback to
        // internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The millisecond stamp keeps successive saves from overwriting each other.
        File file = new File(dir, "dawei_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new java.io.IOException("cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Indexes the new file so that gallery apps can list it.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            ToastUtil.showShortToastCenter("图片已保存");
        } catch (Exception e) {
            ToastUtil.showShortToastCenter("保存图片失败");
        }
    }
}
