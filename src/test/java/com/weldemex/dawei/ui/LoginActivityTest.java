/*
 * Exercises the login screen through a Phone that login() opens on LoginActivity. Password and
 * SMS-code log-ins for 13800000001 must reach MainActivity and set student id 1001. Empty fields
 * and a missing WeChat app must leave the user on the login screen with the matching toast, and
 * the privacy link must open PrivacyActivity. The SMS test reads the sent code from store() under
 * its lock. The last test logs out from the user info screen and checks that a fresh launch also
 * lands on login.
 */
package com.weldemex.dawei.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.activity.MainActivity;
import com.weldemex.dawei.activity.UserInfoActivity;
import com.weldemex.dawei.utils.DataProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class LoginActivityTest extends WithBackend {

    /**
     * Each test starts from a fresh LoginActivity, settled before the first tap.
     */
    private static Phone login() {
        return Phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).settle();
    }

    @Test
    public void passwordLogInReachesTheMainScreen() {
        Phone phone = login().type("et_user", "13800000001").type("et_pass", "dawei2024").tap("rl_login").settle();
        // phone.screen() is the assertion message, so a failure reports what was actually on
        // screen.
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
        assertEquals("1001", DataProvider.getStudentId());
    }

    @Test
    public void anEmptyPhoneOrPasswordIsRefusedBeforeAnyRequest() {
        // With both fields empty, the user name toast must come first; the next tap fills only the
        // user field, so the password check is the one that fires.
        Phone phone = login().tap("rl_login").settle();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        phone.type("et_user", "13800000001").tap("rl_login").settle();
        // A request would have come back with the server's refusal instead.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void smsCodeLogInWithTheCodeTheServerSent() {
        Phone phone = login().tap("ll_duanxin").type("et_user", "13800000001").tap("bt_yzm").enterPictureCode().settle();
        String code;
        // The code exists only in the store, so it is read back from there after the request.
        synchronized (store()) {
            code = store().lastCode("13800000001");
        }
        phone.type("et_pass", code).tap("rl_login").settle();
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
        assertEquals("1001", DataProvider.getStudentId());
    }

    @Test
    public void weChatLogInWithoutTheWeChatAppAsksToInstallIt() {
        Phone phone = login().tap("iv_weixin").settle();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void thePrivacyPageOpens() throws Exception {
        Phone phone = login().tap("tv_xieyi2").settle();
        assertEquals(PrivacyActivity.class, phone.top().getClass());
        // The host's WebView draws nothing: the page it was given is read from the app's assets.
        String page = shadowOf(phone.<WebView>view("webview")).getLastLoadedUrl();
        try (InputStream in = phone.top().getAssets().open(page.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    @Test
    public void logOutReturnsToLogin() {
        // Logs in, then goes through the "我的" tab to the user info screen, where the log-out entry
        // is.
        Phone phone = login().type("et_user", "13800000001").type("et_pass", "dawei2024").tap("rl_login").settle()
                .tap("btn_cancel").tap("我的").settle().tap("fm_ll_txxx").settle();
        assertEquals(phone.screen(), UserInfoActivity.class, phone.top().getClass());
        phone.tap("退出登录").settle();
        assertEquals(phone.screen(), LoginActivity.class, phone.top().getClass());
        // The next start does not log back in.
        Phone next = Phone.launch().settle();
        assertEquals(next.screen(), LoginActivity.class, next.top().getClass());
    }
}
