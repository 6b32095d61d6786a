/*
 * Checks where the launcher routes on start, depending on what a previous login left in
 * preferences and in the session holder. No user goes to login, and an accepted token goes to the
 * main screen. An expired token is renewed on the way to the main screen. An unknown token ends at
 * login with the saved user cleared. savedUser must run before Phone.launch so the splash screen
 * finds the user when it starts.
 */
package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.bean.UserBean;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends WithBackend {

    @Test
    public void withNoSavedUserTheLauncherRoutesToLogin() {
        Phone phone = Phone.launch();
        // Before settling, the splash screen itself is on top; the routing happens only once
        // pending work runs.
        assertEquals(SplashActivity.class, phone.top().getClass());
        phone.settle();
        assertEquals(phone.screen(), LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void aSavedUserWhoseTokenTheServerAcceptsGoesToTheMainScreen() {
        String token = savedUser(store().issueToken("1001"));
        Phone phone = Phone.launch().settle();
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
        // An accepted token is kept unchanged, and the student id is taken from the saved user.
        assertEquals(token, DataProvider.getSessionId());
        assertEquals("1001", DataProvider.getStudentId());
    }

    @Test
    public void anExpiredTokenIsRenewedOnTheWayToTheMainScreen() {
        String token = savedUser(store().issueToken("1001"));
        synchronized (store()) {
            store().expireToken(token);
        }
        Phone phone = Phone.launch().settle();
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
        String renewed = DataProvider.getSessionId();
        // Renewal yields a token different from the expired one, which the store knows and which
        // replaces the token in the saved user.
        assertNotEquals(token, renewed);
        assertNotNull(store().session(renewed));
        assertEquals(renewed, SpUtils.getDownFileBean(RuntimeEnvironment.getApplication()).getToken());
    }

    @Test
    public void aTokenTheServerDoesNotKnowCannotBeRenewedAndLeadsToLogin() {
        savedUser("no-such-token");
        Phone phone = Phone.launch().settle();
        assertEquals(phone.screen(), LoginActivity.class, phone.top().getClass());
        // A failed renewal removes the saved user, so the next launch starts with no user at all.
        assertNull(SpUtils.getDownFileBean(RuntimeEnvironment.getApplication()));
        // One login screen: back leaves the app.
        assertNull(phone.back().settle().top());
    }

    /** What the last log-in left: the saved user and its session. */
    private static String savedUser(String token) {
        // The user is parsed from JSON, the way a server answer would be, and then given the token
        // under test.
        UserBean user = new Gson().fromJson("{\"id\":\"1001\",\"name\":\"小明\",\"result\":true}", UserBean.class);
        user.setToken(token);
        // The session holder and the saved preferences get the same token, as a log-in leaves
        // them.
        DataProvider.setSessionId(token);
        SpUtils.putDownFileBean(RuntimeEnvironment.getApplication(), user);
        return token;
    }
}
