/*
 * Keeps one chat channel service per original server URL in a static map shared by all callers,
 * creating it on first request and removing it when destroyed. Each service connects to the
 * original URL with a "chat" path segment appended. The map stays keyed by the unmodified URL, so
 * lookups and removals use what callers passed in.
 */
package com.cytato.chat.channel;

import android.net.Uri;

import com.cytato.logger.log.LogManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChatChannelManager {

    private static Map<String, ChatChannelService> channelServiceMap = new HashMap<>();

    /**
     * 获取服务，if channelServiceMap.get(originalURL)==null new ChannelService
     */
    public static ChatChannelService getChannelService(String originalURL){
        return getChannelService(originalURL,null);
    }


    /**
     * The config only applies when the service is first created; later calls for the same URL
     * return the cached instance and ignore it.
     */
    public static ChatChannelService getChannelService(String originalURL, SocketConfig config){
        Uri.Builder uriBuilder = Uri.parse(originalURL).buildUpon();
        uriBuilder.appendPath("chat");
        Uri url = uriBuilder.build();
        ChatChannelService channelService = channelServiceMap.get(originalURL);
        if (null == channelService) {
            channelService = new ChatChannelService(url.toString(), config);
            channelService.setOriginalURL(originalURL);
            channelServiceMap.put(originalURL, channelService);
        }
        return channelService;
    }

    public static void destroy(String originalURL) {
        ChatChannelService channelService = channelServiceMap.get(originalURL);
        if (null != channelService) {
            channelService.destroy();
            channelServiceMap.remove(originalURL);
        }
    }

    /**
     * Destroys every cached service before clearing the map, then shuts down logging as well.
     */
    public static void destroy() {
        if(null == channelServiceMap){
            return ;
        }
        Set<String> keys = channelServiceMap.keySet();
        for (String key : keys) {
            ChatChannelService chatChannelService = channelServiceMap.get(key);
            if (null != chatChannelService) {
                chatChannelService.destroy();
            }
        }
        channelServiceMap.clear();
        LogManager.destroy();
    }

    public static void destroy(ChatChannelService chatChannelService) {
        String originalURL = chatChannelService.getOriginalURL();
        chatChannelService.destroy();
        channelServiceMap.remove(originalURL);
    }
}
