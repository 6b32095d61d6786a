package com.weldemex.dawei;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytato.logger.log.LogManager;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.utils.DataProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.AppBackend;
import backend.LiveBackend;
import backend.RoomServer;
import backend.Store;

/**
 * Runs a test class against the backend stand-ins (the app's and the live class's), started on free
 * localhost ports and pointed at through the app's dawei.backend setting. The app's session lives in
 * static fields, which outlive Robolectric's per-test application: each test starts signed out.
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
    }

    /**
     * The live SDK's file loggers are static and keep the folder of the application that made them,
     * while Robolectric makes an application (and folders) per test: drop them before each test's
     * application, so its LiveRoomManager.init makes new ones in its own folder, as a new process does.
     */
    @BeforeClass
    public static void dropSdkLoggers() {
        LogManager.destroyAll();
    }

    @After
    public void dropSdkLoggersAfter() {
        LogManager.destroyAll();
    }

    /** Runs the main looper (where the SDK's channels hand on what arrives) until the condition holds, failing after ten seconds. */
    protected static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static Store store() {
        return backend.store();
    }
}
