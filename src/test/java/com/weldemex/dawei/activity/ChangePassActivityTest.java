/*
 * Logs in as a seeded user whose password is still the initial one. It then follows the forced
 * password change through the log-in screen, a new password saved in the store, and a log-in with
 * that password.
 */
package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChangePassActivityTest extends WithBackend {

    @Test
    public void theInitialPasswordIsChangedBeforeTheFirstLogIn() {
        // User 13800000002 with 123456 lands on ChangePassActivity rather than MainActivity; each
        // assertion passes phone.screen() as its failure message.
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).settle()
                .type("et_user", "13800000002").type("et_pass", "123456").tap("rl_login").settle();
        assertEquals(phone.screen(), ChangePassActivity.class, phone.top().getClass());
        // Returning through the title bar answers 1010, on which the log-in screen empties the password.
        phone.tap("iv_titleBar_return").settle();
        assertEquals(phone.screen(), "", phone.<TextView>view("et_pass").getText().toString());
        // Logging in again with the initial password reopens the change screen, where the new
        // password is typed twice and confirmed.
        phone.type("et_pass", "123456").tap("rl_login").settle();
        phone.type("et_new_password", "draw2025").type("et_confirm_password", "draw2025").tap("tv_confirm").settle();
        assertEquals(phone.screen(), LoginActivity.class, phone.top().getClass());
        // Reads of the store are synchronized on the store object, the same lock signIn holds
        // around its lookups.
        synchronized (store()) {
            assertEquals("draw2025", store().find("users", "id", "1002").get("password").getAsString());
        }
        // With the store updated, the new password reaches MainActivity.
        phone.type("et_user", "13800000002").type("et_pass", "draw2025").tap("rl_login").settle();
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
    }
}
