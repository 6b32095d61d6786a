/*
 * App-wide Glide configuration that keeps the default options.
 */
package com.cytato.liveui.base;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;
import com.cytato.liveui.util.NoConnectivityMonitorFactory;

/**
 * Describe: Glide 配置，需要时关闭网络连接监听
 */
public final class XLOkHttpLibraryGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        // It swaps in NoConnectivityMonitorFactory only when that class's needDisableNetCheck
        // check returns true.
        if (NoConnectivityMonitorFactory.needDisableNetCheck()) {
            builder.setConnectivityMonitorFactory(new NoConnectivityMonitorFactory());
        }
    }
}
