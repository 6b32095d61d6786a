/*
 * Drives the app's JPush handling by delivering broadcasts through JPushInterface.deliver, with
 * extras built by push, and checks the outcome through Robolectric shadows: posted notifications,
 * the activity on top of a Phone, and the session held in store(). The first test checks two
 * things: a received message text becomes exactly one notification, and opening a type 1 alert
 * with only a stored sign-in ends on MainActivity with a session the store knows. The other tests
 * check that an extras-only push posts nothing, and that opening a push with no sign-in ends on
 * LoginActivity.
 */
package com.weldemex.dawei.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.activity.MainActivity;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.utils.DataProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class MyJPushReceiverTest extends WithBackend {

    /**
     * Each broadcast here carries one string extra, keyed by a JPushInterface extra name chosen by
     * the test.
     */
    private static Bundle push(String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        return extras;
    }

    @Test
    public void aPushIsNotifiedAndOpeningItSignsInAndShowsTheTabItNames() {
        Context app = RuntimeEnvironment.getApplication();
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED,
                push(JPushInterface.EXTRA_MESSAGE, "《夏天的海》马上开课"));
        // Runs whatever the delivery queued on the main looper, so that a notification posted from
        // there exists before the count below.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("《夏天的海》马上开课", shadowOf(shown.get(0)).getContentText());

        // The app was closed: only the remembered log-in is left.
        signIn("1001");
        // With the session id cleared, the store check below can pass only if opening the push
        // creates a new session from the stored sign-in.
        DataProvider.setSessionId(null);
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED,
                push(JPushInterface.EXTRA_ALERT_TYPE, "1"));
        Phone phone = new Phone();
        // Waits for MainActivity and settles it, so the pager holds its page before getCurrentItem
        // is read.
        phone.until("the main screen", () -> phone.top() instanceof MainActivity).settle();
        // The store is read under its own lock, as in the other tests.
        synchronized (store()) {
            assertNotNull(store().session(DataProvider.getSessionId()));
        }
        // Type 1 (a lesson reminder) opens the course centre tab.
        assertEquals(1, ((MainActivity) phone.top()).mViewPager.getCurrentItem());
    }

    @Test
    public void aNotificationWithNoMessageTextPostsNoSecondNotification() {
        Context app = RuntimeEnvironment.getApplication();
        // A plain notification push carries no custom message text: no empty notification follows it.
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED,
                push(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void withNoRememberedLogInOpeningAPushShowsTheLoginScreen() {
        // There is no signIn call here, so there is nothing for the opened push to log in with.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_OPENED,
                push(JPushInterface.EXTRA_ALERT_TYPE, "1"));
        Phone phone = new Phone();
        // The only check in this test is this wait for LoginActivity.
        phone.until("the login screen", () -> phone.top() instanceof LoginActivity);
    }
}
