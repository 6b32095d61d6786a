/*
 * Checks the message centre for user 1001. The seeded unread count and categories must show, with
 * the application's news flag set. Opening the lesson-reminder list marks its message read but
 * leaves others unread. The right-hand menu then marks everything read and clears the flag.
 */
package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.universal.DaweiApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyMessageActivityTest extends WithBackend {

    /**
     * Reads a message's read flag straight from the backend store, holding the store's lock
     * because the app's requests reach the store from other threads.
     */
    private static boolean read(String messageId) {
        synchronized (store()) {
            return store().find("messages", "id", messageId).get("read").getAsBoolean();
        }
    }

    @Test
    public void theCentreListsTheSeededMessagesAndReadingMarksThemRead() {
        signIn("1001");
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class));
        phone.until("the message centre", () -> phone.screen().contains("您有1条新的系統通知"));
        assertTrue(phone.screen(), phone.screen().contains("作品提交") && phone.screen().contains("查看点评"));
        assertTrue(DaweiApplication.get().news);

        phone.tap("上课提醒");
        phone.until("the list of lesson reminders", () -> phone.top() instanceof MessageListActivity
                && phone.screen().contains("【上课提醒】《夏天的海》马上开课，请准时进入教室。"));
        // m1 turns read just by opening its list, while m2 must stay unread until the mark-all
        // step further down.
        assertTrue(read("m1"));
        assertFalse(read("m2"));

        // Back must return to the message centre, not leave the app, before its menu can be
        // tapped.
        phone.back().settle();
        assertEquals(MyMessageActivity.class, phone.top().getClass());
        phone.tap("tv_right_menu_mm");
        phone.until("all read", () -> phone.screen().contains("您有0条新的系統通知"));
        assertTrue(read("m2") && read("m4"));
        assertFalse(DaweiApplication.get().news);
    }
}
