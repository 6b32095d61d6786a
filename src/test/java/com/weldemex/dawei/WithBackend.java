package com.weldemex.dawei;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.cytato.logger.log.LogManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldemex.dawei.bean.UserBean;
import com.weldemex.dawei.net.ContinueLifetoken;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.utils.AppManager;
import com.weldemex.dawei.utils.AppUtils;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.SpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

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
        // Port 0 asks for any free port; start returns the one bound, which the dawei.backend
        // setting below is built from.
        int port = backend.start(0);
        live = new LiveBackend(backend);
        // The room server is built on the live backend's state, so it is made after it.
        rooms = new RoomServer(live.live());
        rooms.start(0);
        // Set only once the server is listening, since the app takes its backend address from this
        // property.
        System.setProperty("dawei.backend", "http://localhost:" + port);
    }

    @AfterClass
    public static void stopBackends() {
        // Stopped in the reverse order of starting. Clearing the property keeps a later class
        // without backends from reaching a closed port.
        rooms.stop();
        backend.stop();
        System.clearProperty("dawei.backend");
    }

    @Before
    public void signedOut() {
        // Reset here rather than through the application, because these statics outlive each
        // test's application.
        DataProvider.setSessionId(null);
        DataProvider.setStudentId(null);
        DataProvider.setUserName(null);
        ConstantNetUtils.IsLogin = false;
        ConstantNetUtils.loginMethod = "";
        // The app's list of open screens is static too: the last test's screens are gone.
        AppManager.getInstance().finishAllActivity();
        // The last tap AppUtils.isFastClick let through, and the last token renewal, belong to
        // another test's clock.
        forget(AppUtils.class, "lastClickTime");
        forget(ContinueLifetoken.class, "mExitTime");
        // FileProvider keeps its roots, in the last test's external storage, in a static cache.
        try {
            java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
            // The map is cleared in place, so the field itself is never reassigned.
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a static long to -1, before any current-time reading, so the next time check sees it as
     * long past. A renamed field fails the setup instead of leaving old state.
     */
    private static void forget(Class<?> owner, String time) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(time);
            field.setAccessible(true);
            field.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeScreens() {
        Phone.closeAll();
    }

    /** The phone's runtime logs an uncaught exception (and ends the app); here it is printed. */
    private static final Thread.UncaughtExceptionHandler RUNTIME = (thread, e) -> e.printStackTrace();

    /**
     * Robolectric makes an application per test, while the live SDK keeps what the first one made in
     * static fields: its file loggers (writing to that application's folder) and its crash handler
     * (wrapping the handler it found, itself when made again). Each test's application starts as in
     * a new process: no SDK loggers yet, the runtime's crash handler in place.
     */
    @BeforeClass
    public static void newProcess() {
        LogManager.destroyAll();
        // Replaces whatever handler the SDK installed, so its next start wraps RUNTIME and never
        // its own earlier handler.
        Thread.setDefaultUncaughtExceptionHandler(RUNTIME);
    }

    @After
    public void nextProcess() {
        // Runs after every test as well as before the class, so each test's application finds the
        // same state.
        newProcess();
    }

    /** Runs the main looper (where the SDK's channels hand on what arrives) until the condition holds, failing after ten seconds. */
    protected static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline. Idling the main looper between checks runs what was posted there,
        // and the 20 ms sleep gives the backend's threads time to answer.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A WeChat app on the phone, for the screens that check for one before they pay or share. */
    protected static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    protected static Store store() {
        return backend.store();
    }

    /**
     * Signs the app in as a seeded user, leaving what a remembered password log-in leaves: the
     * session, the saved user and log-in name, a member's (not a guest's) log-in. Returns the token.
     */
    protected static String signIn(String userId) {
        JsonObject user;
        // The store is shared with the backend's threads, so the lookup and the token are done
        // under its lock. The copy keeps the added token out of the stored row.
        synchronized (store()) {
            user = store().find("users", "id", userId).deepCopy();
            user.addProperty("token", store().issueToken(userId));
        }
        UserBean bean = new Gson().fromJson(user, UserBean.class);
        Context app = RuntimeEnvironment.getApplication();
        DataProvider.setSessionId(bean.getToken());
        DataProvider.setStudentId(bean.getId());
        DataProvider.setUserName(bean.getName());
        SpUtils.putDownFileBean(app, bean);
        SpUtils.setString(app, "head", bean.getImgPath());
        // The saved log-in name is the phone number, as typed on the log-in screen.
        SpUtils.setString(app, "username", user.get("phone").getAsString());
        SpUtils.setString(app, "password", user.get("password").getAsString());
        ConstantNetUtils.IsLogin = true;
        // "1" marks a member's log-in; signedOut resets it to the empty string.
        ConstantNetUtils.loginMethod = "1";
        return bean.getToken();
    }
}
