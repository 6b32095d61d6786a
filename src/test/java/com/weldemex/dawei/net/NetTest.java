/*
 * Checks the guards the request builder applies before sending: an empty parameter map, no active
 * network, and no session under a guest or a signed-in login method. Each guard must keep the
 * mark-all-read request from reaching the backend, where it would leave messages read. Each guard
 * answers only through the callback's error id, except the empty map, which answers nothing at
 * all.
 */
package com.weldemex.dawei.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.utils.DataProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NetTest extends WithBackend {

    /** Marks all the caller's messages read: had a request gone out, the store would show it. */
    private static final String READ_ALL = "http://api.example/online/app/pushMessage/updateRead";

    private static class Answers extends NetCallBack<Result<Boolean>> {
        /**
         * Not synchronised: each list is asserted right after its call, so the guards must answer
         * on the calling thread.
         */
        final List<Integer> errors = new ArrayList<>();
        int responses;

        @Override
        public void onResponse(Result<Boolean> response, int id) {
            responses++;
        }

        @Override
        public void myError(Call call, Exception e, int id) {
            errors.add(id);
        }
    }

    private static boolean anyRead() {
        synchronized (store()) {
            for (JsonObject m : store().table("messages")) {
                // m3 is left out, so only the other messages of 1001 decide the result.
                if ("1001".equals(m.get("userId").getAsString()) && !"m3".equals(m.get("id").getAsString())
                        && m.get("read").getAsBoolean()) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void theGuardsStopACallBeforeItIsSent() {
        Map<String, String> all = Map.of("all", "1");
        signIn("1001");
        Answers emptyMap = new Answers();
        // An empty map is checked at the end to have produced neither a response nor an error.
        Net.build(READ_ALL, Map.of(), emptyMap);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is removed for this one call and restored straight after, so later
        // calls are not treated as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Answers offline = new Answers();
        Net.build(READ_ALL, all, offline);
        // The offline guard reports id -132.
        assertEquals(List.of(-132), offline.errors);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        DataProvider.setSessionId(null);
        // With no session, login method 3 gives error -133 and opens nothing, as the null top
        // after settling shows.
        ConstantNetUtils.loginMethod = "3";
        Answers guest = new Answers();
        Net.build(READ_ALL, all, guest);
        assertEquals(List.of(-133), guest.errors);
        Phone phone = new Phone().settle();
        assertNull(phone.top());

        // Login method 1 gives the same -133 but also sends the app to the login page.
        ConstantNetUtils.loginMethod = "1";
        Answers signedOut = new Answers();
        Net.build(READ_ALL, all, signedOut);
        assertEquals(List.of(-133), signedOut.errors);
        phone.until("the login page", () -> phone.top() instanceof LoginActivity).settle();

        assertTrue(emptyMap.errors.isEmpty() && emptyMap.responses == 0);
        assertEquals(0, offline.responses + guest.responses + signedOut.responses);
        // No guarded call changed the store: no message of 1001 other than m3 became read.
        assertFalse(anyRead());
    }
}
