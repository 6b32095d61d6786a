package com.cytato.livecore.interaction;

/**
 * One kind of classroom interaction (dice, timer, red packet...), picked by the "api" name of the
 * room messages it handles. Register it on an {@link InteractView}, which hands it every matching
 * message.
 */
public abstract class Action {

    private final String api;

    /**
     * api is compared exactly with the message's "api". A missing "api" reads as "", so a null api
     * never matches.
     */
    public Action(String api) {
        this.api = api;
    }

    public String getApi() {
        return api;
    }

    /**
     * Handles one room message whose "api" is this action's; subclasses call super first.
     */
    public void exe(String jsonMsg, InteractView iv) {
        InteractionLog.d("interaction", api + " <- " + jsonMsg);
    }

    /**
     * The window the action shows in; null means the InteractView's own web window.
     */
    public ActionWindow getWindow() {
        // With null, register(action) gives the action a full-size web window that is destroyed on
        // release.
        return null;
    }
}
