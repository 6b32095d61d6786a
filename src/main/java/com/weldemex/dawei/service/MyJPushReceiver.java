/*
 * Receives push SDK broadcasts and acts on each action type: it stores the registration id,
 * reposts custom message text as a local notification, and logs connection and rich-push events.
 * When the user opens a notification, the stored username and password are used to log in again
 * with an RSA-encrypted, MD5-signed request. On success, session data is saved and MainActivity
 * opens with a page type taken from the alert type. Otherwise the login screen opens. The static
 * regId is the only state kept between broadcasts.
 */
package com.weldemex.dawei.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.MainActivity;
import com.weldemex.dawei.bean.UserBean;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.RSAUtils2;
import com.weldemex.dawei.utils.SpUtils;
import com.weldemex.dawei.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyJPushReceiver extends BroadcastReceiver {
    /**
     * Set only by a REGISTRATION broadcast and null until one arrives; static so later receiver
     * instances and other classes can read it.
     */
    public static String regId;

    /**
     * 广播接收器 接收有关极光推送的消息
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("[MyJPushReceiver] 广播被注册了");
        // Every branch runs inside this try, so a null extras bundle or a failing call is only
        // printed and never crashes the receiver.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                //设备注册成功后的notiID，然后我们可以根据这个regID去点选择性地推送单独的消息给此设备
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.i("[MyJPushReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

                LogUtils.i("[MyJPushReceiver] 接收到推送下来的自定义消息(内容为): " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

                LogUtils.i("[MyJPushReceiver] 接收到推送下来的通知");
                String extra_json = bundle.getString("cn.jpush.android.EXTRA");
                if (!TextUtils.isEmpty(extra_json)) {
                    LogUtils.i("[MyJPushReceiver] 接收到推送下来的通知附加字段" + extra_json);
                }
                // Notifications that also carry message text are shown again as a local
                // notification through the same path as custom messages.
                if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.MESSAGE"))) {
                    processCustomMessage(context, bundle);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                LogUtils.i("[MyJPushReceiver] 用户点击打开了通知");
                // The alert type picks the page to open after login: "1" gives type "5", "2" gives
                // "6", and "3" gives "7" plus the EXTRA JSON; any other value does nothing.
                String title = bundle.getString("cn.jpush.android.ALERT_TYPE");//和极光后台字段对应
                LogUtils.i("title:" + title);
                // Saved credentials are reused so tapping a notification logs the user in silently
                // before navigating.
                String username = SpUtils.getString(context, "username");
                String password = SpUtils.getString(context, "password");
                if ("1".equals(title)) {
                    getNetData(username, password, "5", context, "");


                } else if ("2".equals(title)) {
                    getNetData(username, password, "6", context, "");


                } else if ("3".equals(title)) {
                    getNetData(username, password, "7", context, bundle.getString("cn.jpush.android.EXTRA"));

                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.i("[MyJPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A missing extra reads as disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.i("[MyJPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.i("[MyJPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 消息通知处理
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // The tap target is an empty intent with request code 0, so every posted notification
        // shares this PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, new Intent(),
                0);

        String stringExtra = bundle.getString("cn.jpush.android.MESSAGE");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //通知渠道id
        String notificationChannelId = "1";
        // Channels exist only from API 26; calling this again with the same id reuses the one
        // channel "1" rather than adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    notificationChannelId,
                    "channel_name",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, notificationChannelId);
        notification.setAutoCancel(true)
                .setContentText(stringExtra)
                .setSmallIcon(R.mipmap.app_logo)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);

        //用秒值作为消息id
        int id = (int) (System.currentTimeMillis() / 1000);
        notificationManager.notify(id, notification.build() );

    }

    /**
     * 登录后跳转到对应页面
     *
     * @param userName 用户名
     * @param psw      密码
     */
    private void getNetData(String userName, String psw, final String type, final Context context, final String extra_json) {
        // Without a stored username or a type, the only outcome is the login screen; an empty
        // password is not checked here.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(type)) {
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        try {
            String cipherText;
            cipherText = RSAUtils2.encryptPublicWithBase64(psw);
            Map map = new HashMap<>();
            map.put("phone", userName);
            map.put("cipherText", cipherText.trim().replaceAll("\r|\n*", ""));
            // The signature covers only phone and cipherText, because it is computed before the
            // signature entry is added. It is the MD5 of the link string with the fixed key
            // appended.
            String createLinkString = Base64Util.createLinkString(map);
            String signature = Base64Util.md5(createLinkString + "YOUR_SIGN_KEY");
            map.put("cipherText", cipherText.trim().replaceAll("\r|\n*", ""));
            map.put("signature", signature);
            Net.buildLogin("https://student.school.example/online/user/user/userLogin", map, new NetCallBack<Result<UserBean>>() {
                @Override
                public void onResponse(final Result<UserBean> response, int id) {
                    // Navigation happens only when success is "true" and data reports a result. A
                    // response that has data but fails these checks leads to neither screen.
                    if (response != null && response.getData() != null) {
                        if ("true".equals(response.getSuccess()) && response.getData().isResult()) {
                            DataProvider.setSessionId(response.getData().getToken());
                            DataProvider.setStudentId(response.getData().getId());
                            DataProvider.setUserName(response.getData().getName());
                            SpUtils.putDownFileBean(context, response.getData());
                            SpUtils.setString(context, "head", response.getData().getImgPath());
                            // The credentials are written back and remember-password is set, so
                            // the next notification tap can log in the same way.
                            SpUtils.setString(context, "username", userName);
                            SpUtils.setString(context, "password", psw);
                            SpUtils.setBoolean(context, "remberpass", true);
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("type", type);
                            // Only type "7" forwards the notification's extra JSON to
                            // MainActivity.
                            if ("7".equals(type)) {
                                intent.putExtra("extraJson", extra_json);
                            }
                            // NEW_TASK is required because the context here is not an activity;
                            // CLEAR_TOP reuses an existing MainActivity instead of stacking
                            // another.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    } else {
                        // A null response gives no toast, but the login screen still opens.
                        if (response != null) {
                            ToastUtil.showShortToastCenter(response.getMessage());
                        }
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }

                // Request failures do nothing, so the user stays where they are after tapping.
                @Override
                public void myError(Call call, Exception e, int id) {

                }
            });

        } catch (Exception e) {
            // Encryption or request-building failures are only printed, and no screen opens.
            e.printStackTrace();
        }
    }

}
