/*
 * Static time helpers that read the current epoch milliseconds and format or parse "yyyy-MM-dd
 * HH:mm:ss" strings and epoch values into display strings. They also keep an offset between a
 * server clock and the local clock, split second counts into minutes and seconds, and hold a
 * shared click-debounce timer. updateTimeError fills timeErrorWithServer, which getServerTime and
 * getMsgTimeSpan add to the local clock; until it runs, the offset is 0. Calendar and date
 * formatting use the device's default time zone.
 */
package com.cytato.commonutils.time;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Part of the getRandomNumber string; it stays "0" until setAppVersionName receives a
     * non-empty name.
     */
    public static String versionName = "0";
    public static long getUTCMilliSeconds(){
        Date date = new Date();
        return date.getTime();
    }

    /**
     * Calendar.getInstance().getTimeInMillis() is epoch time, the same value getUTCMilliSeconds
     * reads; the calendar's time zone does not change it.
     */
    public  static long getMilliSecondsWithTimeZone() {
        long miliSeconds = Calendar.getInstance().getTimeInMillis();
        return miliSeconds;
    }

    public static long getUTCMilliSeconds1(){
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        // The raw offset leaves out daylight saving. In a zone at UTC+8 this subtracts 28,800,000
        // ms from epoch time.
        long utcOffset = tz.getRawOffset();
        long time = calendar.getTimeInMillis() - utcOffset;
        return time;
    }
    /**
     * 以字符串形式获取当前的时间
     */
    public static String getCurTimeStr(){
        Date date=new Date();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        return format.format(date);
    }

    /**
     * 按照输入的格式，将时间转换成需要的格式
     * @param originTime  原始时间
     * @param desFmt 目标格式
     */
    public static String getTimebyFormat(String originTime,String desFmt){
        SimpleDateFormat orginayFmt=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        // This formatter is built outside the try, so an invalid desFmt pattern throws
        // IllegalArgumentException; a parse failure returns originTime unchanged.
        SimpleDateFormat desSimple=new SimpleDateFormat(desFmt,Locale.CHINA);
        try {
            Date date=orginayFmt.parse(originTime);
            return desSimple.format(date);
        }catch (ParseException e) {
            e.printStackTrace();
        }
        return originTime;
    }

    /**
     * 安排的课程的时间转换
     * @return ( 4月 1日 13:30-13:30)
     */
    public static String  getClassTimeSpaceStr(String startTime,String endTime){
        SimpleDateFormat fmt=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date startDate=fmt.parse(startTime);
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(startDate);
            int month=calendar.get(Calendar.MONTH)+1;
            int day=calendar.get(Calendar.DAY_OF_MONTH);
            // %2d pads with a space, so April 1 gives " 4月 1日" and the full result is "( 4月 1日
            // 13:30-15:00)". Only the time of endTime is shown, not its date.
            String date=String.format(Locale.CHINA,"%2d月%2d日", month, day);

            calendar.get(Calendar.HOUR_OF_DAY);
            SimpleDateFormat format=new SimpleDateFormat("HH:mm",Locale.CHINA);
            String startTimeStr=format.format(startDate);
            String endTimeStr=format.format(fmt.parse(endTime));
            String ret="("+date+" ";
            ret+=startTimeStr;
            ret+="-";
            ret+=endTimeStr;
            ret=ret+")";
            return ret;
        }catch (ParseException e){
            e.printStackTrace();
            // If either string fails to parse, the result is an empty string.
            return "";
        }
    }


    /**
     * 评论区的时间转换
     * @return 2021. 4. 1 13:30-13:30
     */
    public static String  getCommentTimeSpaceStr(long startTime,long endTime){

        Calendar calendar=Calendar.getInstance();
        Date startDate=new Date(startTime);
        calendar.setTime(startDate);

        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH)+1;
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        // The same space padding applies: 2021-04-01 gives "2021. 4. 1", followed by "
        // 13:30-15:00".
        String date=String.format(Locale.CHINA,"%4d.%2d.%2d",year,month,day);

        calendar.get(Calendar.HOUR_OF_DAY);
        SimpleDateFormat format=new SimpleDateFormat("HH:mm",Locale.CHINA);
        String startTimeStr=format.format(startDate);
        String endTimeStr=format.format(new Date(endTime));
        String ret=date+" ";
        ret+=startTimeStr;
        ret+="-";
        ret+=endTimeStr;
        return ret;

    }

    public static void updateTimeError(String serverTimeStr){
        // serverTimeStr must hold decimal epoch milliseconds, or Long.valueOf throws
        // NumberFormatException. A server 1500 ms ahead stores +1500, which getServerTime adds
        // back.
        long serverTime=Long.valueOf(serverTimeStr);
        long localTimeMil=getUTCMilliSeconds();
        timeErrorWithServer=serverTime-localTimeMil;
    }
    public static long timeErrorWithServer;

    /**
     * @param msgMilSecond  消息发送时候的毫秒数
     * @return  返回消息已经发送多少毫秒了。
     */
    public static long getMsgTimeSpan(String msgMilSecond){
        long curMsTime=timeErrorWithServer+ getUTCMilliSeconds();
        // Example: with an offset of +1500, a local clock of 10,000 and a message at 9,000, the
        // result is 2,500 ms elapsed. A non-numeric msgMilSecond throws.
        long timeSpan=curMsTime-Long.valueOf(msgMilSecond);
        return timeSpan;
    }
    public static long getServerTime(){
        return getUTCMilliSeconds()+timeErrorWithServer;
    }

    public static void setAppVersionName(String name){
        if(!TextUtils.isEmpty(name)){
            versionName=name;
        }
    }
    public static String getRandomNumber(){
        // The result has the form "android_<versionName>-0.4.4-210122_1<nanoTime>". Only
        // System.nanoTime changes between calls within one version.
        String version = versionName+"-0.4.4-210122";
        String tags = "android_"+version;
        final String prefix = tags + "_1"; //保证生成的随机数不为0，加上前缀
        String preStr = prefix + System.nanoTime(); // 加上随机数生成因子
        return preStr;
    }


    private static long lastClickTime;
    private static final int MIN_DELAY_TIME= 1000;  // 两次点击间隔不能少于1000ms
    /**
     * Every call moves lastClickTime, fast or not, so calls 900 ms apart keep returning true for
     * as long as they continue. The first call returns false because lastClickTime starts at 0.
     * The state is static and shared by every caller.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }


    /*两个时间之间相差的毫秒数*/
    public static  long getRemainTime(String nowTime,String endTime)  {
        // Uses the default locale. Returns endTime minus nowTime in ms, which is negative when
        // endTime is earlier, and 0 if either string fails to parse, because between is set only
        // after both parses succeed.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long begin=0;
        long end = 0;
        long between=0;
        try {
            begin=dfs.parse(nowTime).getTime();
            end = dfs.parse(endTime).getTime();
            between=(end-begin);
        } catch (ParseException e) {
        }

        return between;
    }

    /**
     * count is in seconds. From one hour up this gives the minutes left over after whole hours: 4500
     * gives 15. A remainder under 60 gives 0, so 3660 gives 1. Exactly 3600 gives 0.
     */
    public static long getMins(long count){
        long minute = 0;
        long second = count  % 3600;
        if (count >= 3600) {
            if (second != 0 ) {
                if (second >= 60) {
                    minute = second / 60;
                }
            }
        } else {
            // Under one hour this is whole minutes: 150 gives 2.
            minute = count/ 60;
        }
        return minute;
    }



    /**
     * Seconds within the minute, for example 4517 gives 17. Above one hour a remainder under 60
     * is returned as is, and 3660 gives 0.
     */
    public  static long getSeconds(long count) {
        long second = count % 3600;
        // This test is strictly greater than, unlike getMins: exactly 3600 goes to the else branch
        // and gives 3600 % 60 = 0.
        if (count > 3600) {//时间大于一小时的
            if (second != 0) {// 时间是否有余数
                if (second >= 60) {//余数是否至少一分钟
                    second %= 60;//如果剩余时间大于1分钟 。肯定会有分钟，那么秒只要是余数 如：77分钟=》一小时17分钟   17分钟肯定会有  只要看是否有秒 。
                    if (second != 0) {
                        return second;
                    }
                } else {
                    return second;
                }
            }
        } else {
            second = count % 60;
            return second != 0 ? second : 0;
        }
        // Reached above one hour when the remainder is 0 or a whole number of minutes, for example
        // 7200 or 3720.
        return 0;
    }


    //聊天,评论列表中的转换
    public static String getConversionTime(long time){
        String timeStr = null;
        //获取当前的时间  年为了区分历史上的今天


        Calendar calendar = Calendar.getInstance();
        int currentYear  = calendar.get(Calendar.YEAR);
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);

        Calendar tCalendar = Calendar.getInstance();
        tCalendar.setTimeInMillis(time);
        int targetYear = tCalendar.get(Calendar.YEAR);
        int targetDay = tCalendar.get(Calendar.DAY_OF_YEAR);

        // Compares calendar year and day of year in the default zone. Within the same year, a
        // target one day before today gets 昨天 and one day after gets 明天; for example, today is day
        // 100 and the target is day 99. Across a year boundary, such as 31 December seen on 1
        // January, the full "yyyy.MM.dd HH:mm" form is used.
        if (currentYear == targetYear){
            if (currentDay == targetDay){
                timeStr = "今天" + getDateTimeString(time, " HH:mm");
            }else {
                if((currentDay-targetDay) == 1){
                    timeStr =  "昨天" + getDateTimeString(time, " HH:mm");
                }else if((currentDay-targetDay) == -1){
                    timeStr = "明天" + getDateTimeString(time, " HH:mm");
                }else {
                    timeStr = getDateTimeString(time, "MM.dd HH:mm");

                }
            }
        }else {
            timeStr = getDateTimeString(time, "yyyy.MM.dd HH:mm");
        }

        return timeStr;
    }

    /**
     * Builds a new formatter on each call with the default locale and time zone; for example,
     * "MM.dd HH:mm" gives "03.05 09:07".
     */
    public static String getDateTimeString(long time, String format) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }
}
