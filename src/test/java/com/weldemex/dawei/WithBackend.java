package com.weldemex.dawei;

import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.utils.AppUtils;
import com.weldemex.dawei.utils.DataProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AppBackend;
import backend.LiveBackend;
import backend.RoomServer;
import backend.Store;

/**
 * Runs a test class against the backend stand-ins (the app's and the live class's), started on free
 * localhost ports and pointed at through the app's dawei.backend setting. Part of the app's session
 * lives in static fields, which outlive Robolectric's per-test application: each test starts signed out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {

    protected static AppBackend backend;
    protected static LiveBackend live;
    protected static RoomServer rooms;

    @BeforeClass
    public static void startBackends() throws Exception {
        backend = new AppBackend();
        int port = backend.start(0);
        live = new LiveBackend(backend);
        rooms = new RoomServer(live.live());
        rooms.start(0);
        System.setProperty("dawei.backend", "http://localhost:" + port);
    }

    @AfterClass
    public static void stopBackends() {
        rooms.stop();
        backend.stop();
        System.clearProperty("dawei.backend");
    }

    @Before
    public void signedOut() {
        DataProvider.setSessionId(null);
        DataProvider.setStudentId(null);
        DataProvider.setUserName(null);
        ConstantNetUtils.IsLogin = false;
        ConstantNetUtils.loginMethod = "";
        try {
            // The last tap AppUtils.isFastClick let through belongs to another test's clock.
            java.lang.reflect.Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Store store() {
        return backend.store();
    }
}
