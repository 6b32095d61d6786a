package com.weldemex.dawei.universal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.cytato.commonutils.network.BackendRedirect;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.URL;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.weldemex.dawei.net.LoggingInterceptor;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.utils.AppManager;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DaweiApplication extends Application {

    /**
     * System property naming a base URL (e.g. http://localhost:8080) that takes the place of every
     * *.example host the app calls; unset, requests go to the hosts as written.
     */
    public static final String BACKEND_SETTING = BackendRedirect.SETTING;

    private static DaweiApplication instance;

    /** Whether the message centre holds unread messages (the home screen's red dot). */
    public boolean news;

    private long lastLogPage;

    public static DaweiApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: get() and the preferences behind DataProvider are used by the steps below and
        // by every later caller.
        instance = this;

        // Clears any adapter already registered, so each log line is printed once.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Interceptors run in the order they are added. BackendRedirect rewrites the host first,
        // so the logging interceptor sees the URL that is actually requested.
        builder.addInterceptor(new BackendRedirect());
        builder.addInterceptor(new LoggingInterceptor());
        // Every OkHttpUtils request shares this client and its timeouts: 15 s to connect, 30 s to
        // read and to write.
        OkHttpUtils.initClient(builder.build());

        JPushInterface.init(this);
        LiveRoomManager.init(this, URL.ENVIRONMENT_VARIABLE.ONLINE);

        // These callbacks keep AppManager's list in step with screens being created and destroyed,
        // in creation order. logPage relies on that list.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * The session is no longer valid: drops the saved user and the session id, as logging out
     * does, and returns to the login screen, closing every open screen. Safe to call from any
     * thread; calls within 2 s of the last one, or while the login screen is on top, do nothing.
     */
    public void logPage() {
        // Posting to the main looper runs calls one at a time, so lastLogPage needs no lock and
        // the screen work happens on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            long now = System.currentTimeMillis();
            // For example, a second call 1500 ms after the first is dropped. A login screen
            // already on top is not replaced.
            if (now - lastLogPage < 2000 || AppManager.getInstance().currentActivity() instanceof LoginActivity) {
                return;
            }
            lastLogPage = now;
            SpUtils.putDownFileBean(this, null);
            DataProvider.setSessionId(null);
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK is needed to start a screen from the application context. CLEAR_TASK drops
            // the task's other screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // The new login screen is not created yet and so is not in the list; only the older
            // screens are finished.
            AppManager.getInstance().finishAllActivity();
        });
    }
}
