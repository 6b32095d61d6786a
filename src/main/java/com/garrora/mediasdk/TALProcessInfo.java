/*
 * Static helpers that report process and device-wide CPU usage, memory figures and device
 * descriptions, plus small SharedPreferences and UUID utilities. CPU usage is sampled by reading
 * tick counters from /proc and dividing their growth by elapsed time, tick rate and core count.
 * The previous sample is kept in static fields, so the first call returns 0 and calls less than
 * 0.9 s apart return the cached result. The clock and the tick rate come from native methods.
 */
package com.garrora.mediasdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.garrora.mediasdk.androidprocess.MemoryInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

/**
 * 功能1：获取进程设备信息，负责native函数的调用
 */
public class TALProcessInfo {
    private static final String TAG="TALProcessInfo";
    /**
     * Cached core count; -1 means not yet counted. A failed count is never cached.
     */
    private static int m_cores = -1;
    /**
     * Process tick total at the previous sample, with the system total below it; each new sample
     * subtracts these.
     */
    static float  m_lastCpuTime;
    static double   m_lastSysCpuTime;

    /**
     * Native timestamp of the previous sample, or -1 before the first one; the 0.9 s window is
     * measured from it.
     */
    static long m_startTime = -1;
    static long m_startSysTime = -1;

    static float m_last_cpu_usage = 0.0f;
    static double m_last_sys_cpu_usage = 0.0;

    private static native long getCpuTickFre();
    private static native long PlatformGetUTime();

    public native static void initJni();

    /**
     * Accepts names made of "cpu" followed only by digits, such as cpu0 or cpu7, and rejects
     * cpufreq or cpuidle.
     */
    final static FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Returns at most the first 4096 bytes from a single read, or an empty string when the file is
     * missing or reading fails. An empty file makes read return -1, the String constructor then
     * throws, and the result is also empty.
     */
    private static String readFileData(String strFileName) {
        String strRet = "";
        if(new File(strFileName).exists()){
            try {
                FileInputStream fi = new FileInputStream(strFileName);
                byte[] iBuffer = new byte[4096];
                int iLen = fi.read(iBuffer);
                strRet = new String(iBuffer, 0, iLen, "UTF-8");
                fi.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            Log.d(TAG,"readFileData file is not exists ");
        }
        return strRet;
    }

    /**
     * Counts cpuN entries and caches the result. If listFiles returns null or access is denied,
     * the exception is swallowed and 1 is returned without caching, so the next call tries again.
     */
    public static int getCPuCores(){
        if(m_cores!=-1){
            return m_cores;
        }
        int cores=1;
        try{
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(CPU_FILTER);

            cores=files.length;
            m_cores=cores;
        } catch(SecurityException e) { }
        catch(NullPointerException e) { }
        return cores;
    }

    /**
     * 功能：获取当前cpu使用率
     * 返回值：cpu使用率
     * 备注：计算的间隔不小于0.9s
     */
    private static float getCpuUsage(){
        long time= PlatformGetUTime();
        float timeCost=0;
        float cpu_usage =0;
        if(m_startTime!=-1){
            // Elapsed time in seconds since the previous sample; under 0.9 s the last result is
            // returned without rereading /proc.
            timeCost= ( time-m_startTime)/1000000.0f;
            if(timeCost<0.9f){
                return m_last_cpu_usage;
            }
        }

        String strFileName= "/proc/" +
                android.os.Process.myPid() + "/stat";
        String strMyStats = readFileData(strFileName);
        // After splitting on spaces, tokens 13 to 16 are utime, stime, cutime and cstime in clock
        // ticks. Fewer than 22 tokens is logged and reported as 0.
        String[] arrMyStats = strMyStats.split(" ");
        if (arrMyStats.length < 22) {
            Log.e(TAG,"strMyStats length="+arrMyStats.length);
            return 0.0f;
        }

        /**
         * p_utime,p_stime,p_cutime,p_cstime
         */
        float ppid = 0.0f;
        for (int i=13;i<17;i++){
            ppid += Float.parseFloat(arrMyStats[i]);
        }
        // utime + stime + cutime + cstime
        float p_delta = ppid - m_lastCpuTime;

        /**
         * starttime
         */
        float starttime = Float.parseFloat(arrMyStats[21]);

        long coff = getCpuTickFre();

        // The first call only records a baseline and reports 0.
        if (m_startTime == -1) {
            m_startTime = time;
            m_lastCpuTime = ppid;
            return 0.0f;
        }else{
            // The result is a fraction of all cores, not a percentage. Example: 150 ticks over 1.5
            // s at 100 ticks/s on 4 cores gives 150 / (100 × 1.5 × 4) = 0.25.
            cpu_usage =  p_delta * 1.0f / (coff * timeCost * getCPuCores());
            m_startTime = time;
            m_lastCpuTime = ppid;
            m_last_cpu_usage=cpu_usage;
            return cpu_usage;
        }
    }

    /**
     * 获取当前进程的cpu使用率
     * @return
     */
    public static double getProcessCpuUsageRate(){
        double usage = getCpuUsage();
        Log.d(TAG,"process cpu usage rate："+usage);
        return usage;
    }

    /**
     * 功能：获取全局cpu使用率
     * 返回值：cpu使用率
     * 备注：计算的间隔不小于0.9s
     */
    private static double getSysCpuUsage(){
        long time= PlatformGetUTime();
        double timeCost=0;
        double sys_cpu_usage =0;
        if(m_startSysTime!=-1){
            timeCost= ( time-m_startSysTime)/1000000.0;
            if(timeCost<0.9F){
                return m_last_sys_cpu_usage;
            }
        }

        String strFileName= "/proc/stat";
        // Only the first line, the aggregate cpu line, is read; a missing file yields null and a
        // result of 0.
        String strMyStats = getLineFromFile( strFileName);
        if (strMyStats == null) {
            return 0.0;
        }

        String[] arrMyStats = strMyStats.split(" ");
        if (arrMyStats.length < 11) {
            Log.e(TAG,"strMyStats length="+arrMyStats.length);
            return 0.0;
        }

        double sys_cupstat = 0.0;
        // The aggregate line starts with "cpu" and two spaces, so token 1 is empty and counters
        // begin at token 2. The loop sums user through guest but skips token 5, the idle count, so
        // only busy ticks add to the total.
        for (int i=2;i<11;i++){
            if(i!=5){
                sys_cupstat += Float.parseFloat(arrMyStats[i]);
            }
        }

        double delta = sys_cupstat - m_lastSysCpuTime;
        long coff = getCpuTickFre();

        if (m_startSysTime == -1) {
            m_startSysTime = time;
            m_lastSysCpuTime = sys_cupstat;
            return 0.0;
        }else{
            // Applies the same formula as the process rate to busy ticks across the whole device.
            sys_cpu_usage =  delta * 1.0 / (coff * timeCost * getCPuCores());

            m_startSysTime = time;
            m_lastSysCpuTime = sys_cupstat;
            m_last_sys_cpu_usage=sys_cpu_usage;
            return sys_cpu_usage;
        }
    }

    /**
     * 获取全局的cpu使用率
     * @return
     */
    public static double getSystemCpuUsageRate(){
        //Android 8.0及以上返回0
        if(Build.VERSION.SDK_INT>25){
            return 0.0;
        }
        double usage =getSysCpuUsage();
        Log.d(TAG,"system cpu usage rate："+usage);
        return usage;
    }

    /**
     * 从文件中获取数据
     * @param fileName
     * @return
     */
    public static String getLineFromFile(String fileName)  {
        // Returns the first line, or null on an I/O error or an empty file; closing the
        // BufferedReader also closes the FileReader.
        FileReader fr = null;
        BufferedReader br = null;
        String line = null;
        try {
            fr = new FileReader(fileName);
            br = new BufferedReader(fr);
            line = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return line;
    }

    /**
     * 从文件中获取频率信息
     * @param cpufreq
     * @return
     */

    private static  String getCpuRateFromFile(String cpufreq){
        String line = getLineFromFile(cpufreq);
        if (line == null) {
            return "0";
        }
        // The cpufreq files hold kHz, so 1804800 becomes "1804.8" MHz; a non-numeric line throws
        // NumberFormatException to the caller.
        return String.format("%.1f", Integer.parseInt(line) / 1000.0);
    }

    /**
     * 获取设备内存total
     * @return
     */
    public static int getSystemMemoryTotalSize() {
        String line = getLineFromFile("/proc/meminfo");
        if (line == null) {
            return 0;
        }
        // Expects the first line to contain MemTotal; stripping non-digits from "MemTotal:
        // 3809148 kB" leaves 3809148, the size in kB.
        line = line.substring(line.indexOf("MemTotal:"));
        return Integer.parseInt(line.replaceAll("\\D+", ""));
    }

    /**
     * 功能：调用操作系统接口，获取系统内存使用信息
     * 返回值：系统内存使用率
     */
    public static double getSystemMemoryUsed(){
        double usage = MemoryInfo.getSystemMemUsage();
        Log.d(TAG,"system memory usage rate："+usage);
        return usage;
    }
    public static double getProcessMemoryUsed(){
        double usage = MemoryInfo.getCurrentProcessMemUsage(APP.getContext());
        Log.d(TAG,"process memory usage rate："+usage);
        return usage;
    }

    /**
     * 获取设备的网络类型
     * @return
     */
    public static int getNetworkState(){
        int type = APP.getInstance().getNetworkState();
        Log.d(TAG,"network interface："+(type==2?"wifi":"4G"));
        return type;
    }

    /**
     * 获取系统制造商信息
     * @return
     */
    public static String getSystemManufacturer(){
        String info = "";
        info = info + Build.BRAND;//品牌
        info = info + "|" + Build.MANUFACTURER;//制造商
        info = info + "|" + Build.MODEL;//型号
        Log.d(TAG,"品牌-制造商-型号："+info);
        return info;
    }

    /**
     * 获取系统版本信息
     * @return
     */
    public static String getSystemVersion(){
        String info = "";
        info = info + "android";//系统
        info = info + "|" + android.os.Build.VERSION.RELEASE;//版本
        Log.d(TAG,"系统-版本："+info);
        return info;
    }

    /**
     * 获取系统设备cpu信息
     * @return
     */
    public static String getCpuInfo(){
        String info = "";
        info = info + Build.HARDWARE;//CPU型号
        info = info + "|" + Build.CPU_ABI;//设备架构支持
        info = info + "|" + getCpuDetailInfo();//CPU详细信息
        Log.d(TAG,"CPU："+info);
        return info;
    }

    /**
     * 获取详细的CPU
     * @return
     */
    public static String getCpuDetailInfo(){
        // Counts cores itself, bypassing the getCPuCores cache, and reports 0 rather than 1 when
        // counting fails. Example output: cores:8|maxRate:1804.8|minRate:300.0.
        int cores=0;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(CPU_FILTER);
            cores=files.length;
        } catch(SecurityException e) { }
        catch(NullPointerException e) { }

        String maxCpuFreq=getCpuRateFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        String minCpuFreq=getCpuRateFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
        return "cores:"+cores+"|maxRate:"+maxCpuFreq+"|minRate:"+minCpuFreq;
    }

    /**
     * 获取SharedPreferences值
     *
     * @param key 关键词
     * @return
     */
    public static String getSharedPreferences(String key_map,String key) {
        SharedPreferences sp = APP.getContext().getSharedPreferences(key_map, Activity.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * 设置SharedPreferences值
     *
     * @param key 关键词
     * @param obj 内容
     * @return
     */
    public static void setSharedPreferences(String key_map,String key, String obj) {
        SharedPreferences sp = APP.getContext().getSharedPreferences(key_map, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, obj);
        // commit writes synchronously, and its success flag is ignored.
        editor.commit();// 提交修改
    }
    /**
     * 生成一个不重复的字符串
     *
     * @return
     */
    public static String getUUID() {
        String s = UUID.randomUUID().toString();
        // Removing the four hyphens leaves 32 hexadecimal characters.
        return s.replace("-", "");

    }

}
