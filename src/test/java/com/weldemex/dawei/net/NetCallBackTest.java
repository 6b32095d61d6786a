/*
 * Checks how the network callback handles session answers from the backend. An unknown session
 * answers 405 and ends on the login page with the session cleared. An expired session answers 406
 * and is renewed once, with the new token saved. A renewal refused with 405 or 406 ends on the
 * login page rather than in another renewal. Codes records every answer the app's callback
 * delivers, so each test can require that exactly one code reached it.
 */
package com.weldemex.dawei.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NetCallBackTest extends WithBackend {

    /**
     * An authenticated request, used here only to provoke the backend's session answers.
     */
    private static final String MESSAGE_COUNT = "http://api.example/online/app/pushMessage/messageCount";

    /** Keeps the codes the app's callbacks are answered with. */
    private static class Codes extends NetCallBack<Result<Object>> {
        /**
         * Synchronised because callbacks may arrive on network threads while the test thread reads
         * the list.
         */
        final List<String> codes = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onResponse(Result<Object> response, int id) {
            codes.add(response.getCode());
        }

        @Override
        public void myError(Call call, Exception e, int id) {
            // Errors are kept as text with their id, so an unexpected failure shows up in the
            // assertion message.
            codes.add("error " + id + " " + e);
        }
    }

    private static Phone loginPage() {
        // No screen is opened here; the Phone only watches for the activity the callback starts.
        Phone phone = new Phone();
        return phone.until("the login page", () -> phone.top() instanceof LoginActivity);
    }

    @Test
    public void anUnknownSessionLeadsToTheLoginPage() {
        signIn("1001");
        DataProvider.setSessionId("no-such-token");
        Codes answer = new Codes();
        Net.build3(MESSAGE_COUNT, answer);
        loginPage();
        // The callback itself still receives the 405, as well as the redirect to login.
        assertEquals(List.of("405"), answer.codes);
        assertNull(DataProvider.getSessionId());
    }

    @Test
    public void anExpiredSessionIsRenewedOnceAndTheNewTokenSaved() {
        String token = signIn("1001");
        synchronized (store()) {
            store().expireToken(token);
        }
        Codes answer = new Codes();
        Net.build3(MESSAGE_COUNT, answer);
        Phone phone = new Phone();
        // The wait ends once the session holder no longer holds the old token, which happens only
        // after a renewal has succeeded.
        phone.until("the renewal", () -> !token.equals(DataProvider.getSessionId())).settle();
        String renewed = DataProvider.getSessionId();
        // Another 406 within 3 s starts no second renewal (which would replace the new token too).
        ContinueLifetoken.getContinueLifetoken();
        // Settling lets any renewal that call could have started finish before the token is
        // compared.
        phone.settle();

        assertEquals(List.of("406"), answer.codes);
        assertEquals(renewed, DataProvider.getSessionId());
        synchronized (store()) {
            assertNull(store().session(token));
            // The old session is gone from the store, and the new one expires later than now.
            assertTrue(store().session(renewed).expiresAt > System.currentTimeMillis());
        }
        assertEquals(renewed, SpUtils.getDownFileBean(RuntimeEnvironment.getApplication()).getToken());
        // Renewal opens no screen.
        assertNull(phone.top());
    }

    /** A renewal the server refuses with this code ends on the login page, not in another renewal. */
    private static void refusedRenewal(String url, String code) {
        signIn("1001");
        Codes answer = new Codes();
        // The renewal endpoint is called directly, without a session, with an unknown token in its
        // parameters.
        Net.buildNoTokenNew(url, Map.of("token", "no-such-token"), answer);
        loginPage();
        assertEquals(List.of(code), answer.codes);
        assertNull(DataProvider.getSessionId());
    }

    @Test
    public void aRenewalOfAnUnknownTokenLeadsToTheLoginPage() {
        refusedRenewal("https://app.example/online/user/register/extraTime", "405");
    }

    @Test
    public void aRenewalAnsweredExpiredLeadsToTheLoginPage() {
        // The stand-in renews any token it knows: this 406 is a local answer on its server.
        backend.server().createContext("/expired/", exchange -> {
            // Sent with HTTP status 200, so the refusal is carried only by the code in the JSON
            // body.
            byte[] body = "{\"code\":\"406\",\"success\":\"false\",\"message\":\"登录已过期\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        try {
            refusedRenewal("https://app.example/expired/online/user/register/extraTime", "406");
        } finally {
            // Removed even when the test fails, so later tests on the same server never get this
            // answer.
            backend.server().removeContext("/expired/");
        }
    }
}
