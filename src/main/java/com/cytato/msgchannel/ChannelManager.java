/*
 * Keeps one ChannelService per base URL in a static map, returning the cached one on later calls,
 * and holds a shared LogManager that initLog points at a folder in the app's file directory. The
 * destroy overloads shut services down and drop them from the map; the no-argument one clears
 * every entry and destroys the logger too.
 */
package com.cytato.msgchannel;

import android.content.Context;
import android.net.Uri;

import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.logger.log.LogManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChannelManager {
    private static Map<String, ChannelService> channelServiceMap = new HashMap<>();
    private static LogManager logManager;
    public static final String TAG = ChannelManager.class.getSimpleName();

    public static ChannelService getChannelService(String url) {
        return ChannelManager.getChannelService(url, null);
    }

    public static ChannelService getChannelService(String url, Config config) {
        // The service talks to the base URL with a final path segment control appended, so a path
        // ending in /room becomes /room/control, while the map key stays the URL as passed.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendPath("control");
        Uri uri = builder.build();
        // A cached service is returned as is, so a Config given on a later call for the same URL
        // has no effect.
        ChannelService channelService = channelServiceMap.get(url);
        if (channelService == null) {
            channelService = new ChannelService(uri.toString(), config);
            channelService.setOriginalURL(url);
            channelServiceMap.put(url, channelService);
        }
        return channelService;
    }

    public static void initLog(Context context) {
        logManager = LogManager.getLogger();
        String folder = StorageDirUtils.getAppFileDir(context);
        folder += "/futurecloud/";
        logManager.setFolder(folder);
    }

    /**
     * Stays null until initLog runs; SocketWrapper writes its logs through this.
     */
    public static LogManager logger() {
        return logManager;
    }

    public static void destroy(String url) {
        ChannelService channelService = channelServiceMap.get(url);
        if (channelService != null) {
            channelService.destroy();
            channelServiceMap.remove(url);
        }
    }

    /**
     * 销毁资源
     */
    public static void destroy() {
        if (channelServiceMap == null) return;
        Set<String> keySet = channelServiceMap.keySet();

        for (String key :
                keySet) {
            ChannelService channelService = channelServiceMap.get(key);
            if (channelService != null) {
                channelService.destroy();
            }
        }

        channelServiceMap.clear();
        LogManager.destroy();
    }

    public static void destroy(ChannelService channelService) {
        // The key is the URL stored at creation, so it matches the key used in getChannelService.
        String key = channelService.getOriginalURL();
        channelService.destroy();

        channelServiceMap.remove(key);
    }
}
