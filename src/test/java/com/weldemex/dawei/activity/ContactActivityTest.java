/*
 * Taps the call row on the contact screen and checks that a dial intent for the school's number
 * was started.
 */
package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ContactActivityTest extends WithBackend {

    @Test
    public void callingOpensTheDialerWithTheSchoolsNumber() {
        Application app = RuntimeEnvironment.getApplication();
        Phone.open(new Intent(app, ContactActivity.class)).tap("rl_call");
        // getNextStartedActivity returns the intent Robolectric recorded for the tap; no dialer
        // actually runs.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
    }
}
