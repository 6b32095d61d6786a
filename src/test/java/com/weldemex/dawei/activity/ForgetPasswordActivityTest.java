package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ForgetPasswordActivityTest extends WithBackend {

    @Test
    public void aNewPasswordSetWithTheSmsCodeLogsIn() {
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).settle()
                .tap("tv_forget_password").settle()
                .type("et_phone_number", "13800000001").tap("tv_verification_code").enterPictureCode().settle();
        String code;
        synchronized (store()) {
            // lastCode returns the code the store issued for that phone number, read under the
            // store's lock.
            code = store().lastCode("13800000001");
        }
        phone.type("et_verification_code", code).type("et_new_password", "paint2025").type("et_confirm_password", "paint2025")
                .tap("tv_confirm").settle();
        assertEquals(phone.screen(), LoginActivity.class, phone.top().getClass());
        synchronized (store()) {
            // Phone 13800000001 belongs to user 1001, so that row holds the new password.
            assertEquals("paint2025", store().find("users", "id", "1001").get("password").getAsString());
        }
        // The log-in screen is on top again after the reset, so its fields take the new
        // credentials directly.
        phone.type("et_user", "13800000001").type("et_pass", "paint2025").tap("rl_login").settle();
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
    }
}
