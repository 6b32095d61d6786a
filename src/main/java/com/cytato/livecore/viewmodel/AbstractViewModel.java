/*
 * Base view model whose log and loge helpers pass a message and its arguments to the shared
 * LiveRoomManager logger.
 */
package com.cytato.livecore.viewmodel;

import com.cytato.livecore.LiveRoomManager;

public class AbstractViewModel implements ViewModel {

    protected void log(String message, Object... arg) {
        LiveRoomManager.logger()
                .log(message, arg);
    }

    protected void loge(String message, Object... arg) {
        LiveRoomManager.logger()
                .e(message, arg);
    }

}
