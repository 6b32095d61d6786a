/* Stand-in for JPush's JPushInterface (not served on Maven Central): no push server is reached.
 * The registration id is made once per install and kept in SharedPreferences with the alias, and
 * deliver() hands a push to the app's receiver by broadcasting the intent JPush broadcasts. The
 * receiver must be declared in the manifest with an intent-filter for these actions. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT_TYPE = "cn.jpush.android.ALERT_TYPE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** SharedPreferences file holding KEY_REGISTRATION_ID and KEY_ALIAS. */
    public static final String PREFS = "jpush_stand_in";
    public static final String KEY_REGISTRATION_ID = "registration_id";
    public static final String KEY_ALIAS = "alias";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install: the id is made on the first call and announced on every call. */
    public static void init(Context context) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_REGISTRATION_ID, getRegistrationID(context));
        deliver(context, ACTION_REGISTRATION_ID, extras);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            // Made here from a random UUID on the first call; JPush gets the id from its server
            // once registration succeeds.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // sequence is ignored and no result is reported; JPush sends the outcome, with that
        // sequence, to the app's message receiver.
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }

    /**
     * Delivers a push as JPush does: a broadcast with the given action (one of ACTION_*) and
     * extras (EXTRA_* keys) to this app's package. Meant for tests.
     */
    public static void deliver(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras != null ? extras : new Bundle());
        if (debugMode) {
            android.util.Log.d("JPush", "deliver " + action);
        }
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
