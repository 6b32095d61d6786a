package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.ui.LoginActivity;

import org.junit.Test;

public class SplashActivityTest extends WithBackend {

    @Test
    public void withNoSavedUserTheLauncherRoutesToLogin() {
        Phone phone = Phone.launch();
        assertEquals(SplashActivity.class, phone.top().getClass());
        phone.settle();
        assertEquals(phone.screen(), LoginActivity.class, phone.top().getClass());
    }
}
