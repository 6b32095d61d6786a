/*
 * Static helpers shared across the app: time-stamped names, random strings, a seconds difference
 * to a date string, seconds shown as a clock, screen width, dp-to-pixel conversion, PNG bytes and
 * share transaction ids. Only getNewName keeps state, in preTime and count, which it uses to
 * number names made within the same second.
 */
package com.weldemex.dawei.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Utils {

    private static String preTime="";
    private static int count=0;

    public static String getNewName() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate =new Date(System.currentTimeMillis());//获取当前时间
        String str_yymmdd = formatter.format(curDate);

        formatter = new SimpleDateFormat("HH.mm.ss");
        curDate =new Date(System.currentTimeMillis());//获取当前时间
        String str_hhmmss = formatter.format(curDate);

        // The counter restarts at 1 when the second changes, so two calls during 14.03.07 give
        // ..._14.03.07_1 and ..._14.03.07_2, and the next second starts again at _1.
        if (!preTime.equals(str_hhmmss)) {
            count=1;
            preTime = str_hhmmss;
        } else
            count++;

        return str_yymmdd + "_" + str_hhmmss+"_"+count;
    }


    public static String randString() {
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        Random random = new Random();
        // Eight random letters out of the 52 upper and lower case ones, followed by the current
        // milliseconds.
        for (int i = 0; i < 8; i++) {
            char c = chars[random.nextInt(chars.length)];
            stringBuilder.append(c);
        }
        stringBuilder.append("" + System.currentTimeMillis());
        return stringBuilder.toString();
    }

    /**
     * 获取当前时间距离指定时间的时间差
     *
     * @param createTime
     * @return
     */
    public static long getTempDate(String createTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(createTime);

            long time = date.getTime();
            // Seconds from now to the parsed time, positive when it lies ahead and negative when
            // past; one hour ahead gives 3600. Text not matching yyyy-MM-dd HH:mm:ss falls to the
            // catch and returns 0.
            long tempDate = (time - System.currentTimeMillis()) / 1000;
            return tempDate;
        } catch (Exception e) {
            e.getMessage();
        }

        return 0;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm;
    }

    /**
     * 将秒数转换为 分:秒 或 时:分:秒 格式
     *
     * @param seconds
     * @return
     */
    public static String convertSecondsToTime(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        } else {
            int temp = (int) seconds;
            int minute = temp / 60;
            // Under one hour the result is minutes:seconds, so 3599 gives "59:59"; 3661 takes the
            // hour branch as hour 1, minute 1, second 1, giving "01:01:01".
            if (minute < 60) {
                int second = temp % 60;
                return unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                // Inputs of 360000 seconds or more are capped so the hour field stays at two
                // digits.
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                int second = (int) (seconds - hour * 3600 - minute * 60);
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
    }

    /**
     * 时间格式化
     *
     * @param i
     * @return
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpVal
     * @return int
     */
    public static int dip2px(Context context, double dpVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpVal * scale + 0.5);
    }

    public static String buildTransaction(final String type) {
        // A null type yields only the current milliseconds; otherwise the type is the prefix, as
        // in "webpage" followed by the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] getBytesFromBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // PNG ignores the quality value; any failure while encoding returns null instead of
            // throwing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            return output.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
