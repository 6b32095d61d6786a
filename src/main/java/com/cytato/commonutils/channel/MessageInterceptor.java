package com.cytato.commonutils.channel;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Iterator;

/**
 * Filter in front of the room message listeners. A teacher command can reach the student twice,
 * once over the message channel and once in the stream's side information; the second copy of
 * the same command is dropped.
 */
public class MessageInterceptor {

    /**
     * Bound on remembered texts; the 201st distinct command evicts the oldest.
     */
    private static final int MAX_REMEMBERED = 200;

    /**
     * volatile so the double-checked creation publishes a fully built instance to other threads.
     */
    private static volatile MessageInterceptor instance;

    private final LinkedHashSet<String> seen = new LinkedHashSet<>();
    private String userId;

    private MessageInterceptor() {
    }

    public static MessageInterceptor getInstance() {
        if (instance == null) {
            synchronized (MessageInterceptor.class) {
                if (instance == null) {
                    instance = new MessageInterceptor();
                }
            }
        }
        return instance;
    }

    /**
     * A new user starts with an empty record of seen commands.
     */
    public synchronized void setUserId(String userId) {
        // Same user (both null counts as the same) keeps the record.
        if (!TextUtils.equals(this.userId, userId)) {
            seen.clear();
        }
        this.userId = userId;
    }

    /**
     * Returns true when the message should be delivered. Only messages carrying a command with an
     * id are checked; a command whose exact text was already delivered returns false.
     */
    public synchronized boolean handleMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return true;
        }
        try {
            JSONObject json = new JSONObject(message);
            JSONObject command = json.optJSONObject("command");
            // Messages without a command object or with an empty id are never remembered and
            // always pass.
            if (command == null || TextUtils.isEmpty(command.optString("id"))) {
                return true;
            }
        } catch (JSONException e) {
            return true;
        }
        // Matches the exact text: the same command serialised differently counts as new. A repeat
        // does not move its entry, so eviction follows first delivery, not last sighting.
        if (!seen.add(message)) {
            return false;
        }
        // Size is at most one over the limit here, so dropping the single oldest entry restores
        // it.
        if (seen.size() > MAX_REMEMBERED) {
            Iterator<String> it = seen.iterator();
            it.next();
            it.remove();
        }
        return true;
    }

    /**
     * Also clears the user, so the next setUserId of any user starts from an empty record.
     */
    public synchronized void release() {
        seen.clear();
        userId = null;
    }
}
