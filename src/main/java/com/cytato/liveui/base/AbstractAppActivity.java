/*
 * Base activity that adds intent handling and logging to BaseActivity. Logging goes through
 * LiveRoomManager's shared logger, and delayed work runs through the main-thread executor.
 * handleIntent is a no-op hook for subclasses, and setViewsValue gets an empty default.
 */
package com.cytato.liveui.base;

import android.content.Intent;
import android.os.Bundle;

import com.cytato.commonutils.MainThreadExecutor;
import com.cytato.livecore.LiveRoomManager;

/**
 * @desc 应用基类（所有的应用页面都需继承）
 */
public abstract class AbstractAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the layout, bound views and run initData and
        // setViewsValue, so handleIntent sees fully bound views but runs after the initial view
        // setup.
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
    }

    /**
     * 处理外部传进来的Intent
     *
     * @param intent
     */
    protected void handleIntent(Intent intent) {
    }

    protected void log(String format, Object... args) {
        // Because the caller's format is passed as an argument to "%s: %s", its own placeholders
        // survive; for example "x=%d" becomes "MainActivity: x=%d" before args are applied.
        String new_format = String.format("%s: %s", TAG, format);
        LiveRoomManager.logger().log(new_format, args);
    }

    protected void loge(String format, Object... args) {
        String new_format = String.format("%s: %s", TAG, format);
        LiveRoomManager.logger().e(new_format, args);
    }

    protected void logTag(String tag, String content) {
        LiveRoomManager.logger().logTag(tag, content);
    }

    protected void logTagE(String tag, String content) {
        LiveRoomManager.logger().logTagE(tag, content);
    }

    protected void postDelay(Runnable runnable, long delay) {
        MainThreadExecutor.getInstance().executeDelay(runnable, delay);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setViewsValue() {
    }

}
