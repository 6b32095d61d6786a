/*
 * Downloads an APK from the URL passed in the start intent, reports progress in one notification
 * and then opens the package installer on the result. onCreate prepares the notification manager
 * and storage helper. onStartCommand reads the apkUrl extra, builds the notification, ensures the
 * com.dawei.art directory exists and starts an OkHttpUtils download tagged with the service, so
 * onDestroy can cancel it. On failure the URL is handed to a browser; on success the file is
 * opened by a file URI or through the FileProvider, depending on API level. The shared builder
 * must exist before notifyUser shows anything.
 */
package com.weldemex.dawei.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.weldemex.dawei.R;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.SdcardUtils;
import com.weldemex.dawei.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

//更新服务
public class UpdateService extends Service {

    private String apkURL;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private SdcardUtils sdcardUtils;
    /**
     * Starts at -1 so that the first progress report, even 0 percent, differs from it and posts a
     * notification.
     */
    private int mProceess = -1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消网络请求
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onCreate() {
        //获取系统notification服务
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //存储工具
        sdcardUtils = new SdcardUtils();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //判断意图
        if(intent == null){
            // If this service has not been started with an intent before, builder is still null
            // here and notifyUser returns without showing anything.
            notifyUser("下载失败",0);
            stopSelf();//停掉当前服务
        }else{
            //获取下载URL
            apkURL = intent.getStringExtra("apkUrl");

            //初始化notify
            initNotify();

            //初始化文件目录
           initFileDir();

            notifyUser("下载开始",0);
            ToastUtil.showLongToastCenter("正在下载中，请前往通知栏查看");
            //开始下载
            startDownload();
        }
        // Returns the superclass value, which for current targets is START_STICKY, so a restart
        // after the process is killed arrives with a null intent and takes the failure branch
        // above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化文件目录
     */
    private void initFileDir() {
        //判断sdcard
        if(SdcardUtils.existSdcard()){
            // The directory is created only when an SD card is present; otherwise nothing is
            // created here before the download starts.
            if(!sdcardUtils.isFileExist("com.dawei.art")){
                sdcardUtils.creatSDDir("com.dawei.art");
            }
        }
    }

    /**
     * 初始化notification
     */
    private void initNotify() {
        // From API 26 a notification must belong to a channel, and low importance keeps progress
        // updates silent. Both branches set the same title, icons, auto-cancel and time; only the
        // builder construction differs.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {//适配8.0
            NotificationChannel channel=new NotificationChannel("xiaowei","channel", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            builder=new NotificationCompat.Builder(this,"xiaowei");
            builder.setContentTitle("大卫美术");
            builder.setSmallIcon(R.mipmap.app_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.app_logo));
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());
            // The empty intent is replaced by the install intent once notifyUser is called with
            // 100 percent.
            builder.setContentIntent(PendingIntent.getActivity(this,0,new Intent(),PendingIntent.FLAG_UPDATE_CURRENT));
        }else {
            builder = new NotificationCompat.Builder(this);
            builder.setContentTitle("大卫美术");
            builder.setSmallIcon(R.mipmap.app_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.app_logo));
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(PendingIntent.getActivity(this,0,new Intent(),PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        //开启下载
        OkHttpUtils.get().tag(this).url(apkURL).build().execute(new FileCallBack(sdcardUtils.getSDPATH()+"/"+"com.dawei.art","大卫美术") {

            private int fProgress;
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                //下载进度
                fProgress = (int) (progress * 100);
                LogUtils.i("下载进度"+fProgress);
                // progress is a fraction, so 0.4567 becomes 45, and repeated callbacks at 45
                // percent post the notification only once.
                if (fProgress != mProceess) {
                    mProceess = fProgress;
                    notifyUser("正在下载", fProgress);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                //通知用户下载失败
                notifyUser("下载失败",0);
                // When the download fails, the same URL is opened as a view intent so a browser
                // can fetch the file instead.
                openActionView(apkURL);
                //若出现异常则取消
                stopSelf();
            }

            @Override
            public void onResponse(File file, int id) {
                //下载完成，提示安装
                notifyUser("下载完成", 100);
                Log.i("wsf","下载完成");
                stopSelf();// 停掉服务自身
                // Up to API 23 a file URI is passed directly. From API 24, exposing a file URI in
                // an intent throws, so the FileProvider path in openFile is used, and only when
                // the file exists.
                if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.M){
                    // 直接打开文件
                    File apkFile = new File(sdcardUtils.getSDPATH()+"/"+"com.dawei.art"+"/大卫美术");
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
                    startActivity(install);
                }else{
                    File apkfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"com.dawei.art"+"/大卫美术");
                    if (apkfile.exists()) {
                        openFile(apkfile);
                    }
                }
                // Removes all of this app's notifications, including the completion notice posted
                // a few lines above, once the installer has been launched.
                if(notificationManager != null){
                    notificationManager.cancelAll();
                }
            }
        });
    }

    /**
     * 用浏览器打开下载地址
     *
     * @param url 下载的URL
     */
    public void openActionView(String url) {
        try {
            LogUtils.i("openActionViewURL:" + url);
            Intent viewIntent = new Intent();
            viewIntent.setAction(Intent.ACTION_VIEW);
            Uri data = Uri.parse(url);
            if (data == null) {
                return;
            }
            // A null or empty URL returns here without starting any activity.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            viewIntent.setData(data);
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(viewIntent);
        } catch (Exception e) {
            e.getMessage();
            // Any failure, such as no app able to handle the URL, is only logged.
            LogUtils.i("openActionView:URL:" + e.getMessage());
        }
    }

    /**
     * 通知通知栏
     *
     * @param ticker 显示的文本
     * @param progress 下载进度
     */
    private void notifyUser(String ticker, int progress) {
        if(builder == null){
            return;
        }

        // Only values strictly between 0 and 100 show a bar. For example, 0 shows no bar, 45 shows
        // it at 45, and 100 removes it.
        if(progress >0  && progress <100){
            //正在下载
            builder.setProgress(100,progress,false);
        }else{
            //下载完毕后取消进度条
            builder.setProgress(0,0,false);
        }

        if (progress >= 100 ) {
            //下载完成后，通知跳转到安装界面
            builder.setContentIntent(getContentIntent());
        }
        //下载进度（消息显示）
        builder.setContentInfo(progress+"%");
        //消息题词
        builder.setContentText(ticker);
        //发送通知
        notificationManager.notify(0,builder.build());
    }

    /**
     * 点击通知后安装apk
     */
    private PendingIntent getContentIntent() {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);

        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.M){
            // 直接打开文件
            File apkFile = new File(sdcardUtils.getSDPATH()+"/"+"com.dawei.art"+"/大卫美术");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
        }else{
            File apkfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"com.dawei.art"+"/大卫美术");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The authority is the package name plus .fileprovider and has to match a FileProvider
            // declared for that authority. The read grant lets the installer open the content URI.
            Uri contentUri = FileProvider.getUriForFile(this, "com.weldemex.dawei"+".fileprovider", apkfile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and updates
        // it with this install intent.
        return PendingIntent.getActivity(this,0,installIntent,PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void openFile(File file) {
        Intent openFile = new Intent(Intent.ACTION_VIEW);
        openFile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUri = FileProvider.getUriForFile(this, "com.weldemex.dawei"+".fileprovider", file);

        openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openFile.setDataAndType(contentUri,"application/vnd.android.package-archive");
        try {
            startActivity(openFile);
            // The app's own process is killed right after the installer starts; if startActivity
            // throws, the catch shows a toast instead and the process keeps running.
            android.os.Process.killProcess(android.os.Process.myPid());
        }catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"没有找到打开此类文件的程序",Toast.LENGTH_SHORT).show();
        }
    }
}
