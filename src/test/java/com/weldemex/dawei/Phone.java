package com.weldemex.dawei;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.text.Html;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.oss.internal.InternalRequestOperation;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.jpush.android.api.JPushInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The phone's part under Robolectric, for the start command and the tests: keeps the app's task
 * (activities started, for a result or not, as the manifest's launch modes and the intents' flags
 * say; the one underneath restarts when the top one finishes and gets its result), runs the
 * services the app starts, allows the permissions it asks for, runs the main looper (and its clock)
 * while the app's network calls come back, and touches, types and presses keys on the screen.
 * Another app's screen that the app waits on (a picker, the camera) stays on top until answered.
 */
public class Phone {

    /**
     * Every Phone made, so that closeAll() reaches them all; closeAll() empties the list.
     */
    private static final List<Phone> opened = new ArrayList<>();

    /** One screen of the task: an activity of the app, or (no controller) another app's. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Screen caller;
        /**
         * Results wait here until the screen resumes, and are delivered after its restart and
         * before its resume.
         */
        final List<Runnable> results = new ArrayList<>();
        boolean paused;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Screen caller) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    /**
     * Starts for a result, as Robolectric hands them out, kept until requestCode() matches one to
     * its intent.
     */
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private final StringBuilder news = new StringBuilder();
    /**
     * How many of the app's shown toasts have already been noted.
     */
    private int toasts;
    /**
     * Weak keys, so discarded views drop out; a view stays in the set once its surface has been
     * given.
     */
    private final Set<TextureView> surfaced = Collections.newSetFromMap(new WeakHashMap<>());
    private int startId;

    public Phone() {
        opened.add(this);
        // The screen draws a frame at each frame interval of the looper's clock, so an animation lasts its own length.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Destroys the activities and services the tests left running, so that nothing they registered
     * on static buses (EventBus) outlives its test.
     */
    public static void closeAll() {
        for (Phone phone : opened) {
            // Closed from the top down, as a task's screens are.
            for (int i = phone.stack.size() - 1; i >= 0; i--) {
                try {
                    phone.close(phone.stack.get(i));
                } catch (RuntimeException e) {
                    // A screen that fails to close must not hide the test's own result.
                }
            }
            phone.stack.clear();
            for (ServiceController<? extends Service> service : phone.services) {
                try {
                    service.destroy();
                } catch (RuntimeException e) {
                    // As above.
                }
            }
        }
        opened.clear();
    }

    /** Starts the manifest's launcher activity, as the phone's home screen does. */
    public static Phone launch() {
        return new Phone().reopen();
    }

    /**
     * The person opens the app again from its icon: the task's screens close first (as when the app
     * is swiped away), what the app saved stays, and the launcher activity starts.
     */
    public Phone reopen() {
        // The pending result requests belong to screens just closed, so they go too.
        clearAbove(null);
        requests.clear();
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(main, -1);
        return this;
    }

    /**
     * A notification from the school arrives as JPush broadcasts it, and the person opens it: the
     * notification's broadcast, then its opening with the alert type and the extra (or none).
     */
    public Phone push(String alertType, String extra) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_ALERT_TYPE, alertType);
        extras.putString(JPushInterface.EXTRA_EXTRA, extra);
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras);
        // The looper idles between the two broadcasts, so the received one is handled before the
        // opening.
        shadowOf(Looper.getMainLooper()).idle();
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** Starts one activity of the app, as another app or a notification would. */
    public static Phone open(Intent intent) {
        Phone phone = new Phone();
        phone.start(intent, -1);
        return phone;
    }

    private Screen topScreen() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts what the intent names, as Android's task does. */
    private void start(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        // Only a start for a result has a caller: the screen on top at that moment.
        Screen caller = requestCode >= 0 ? topScreen() : null;
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            // A permission request is answered at once, but only when an activity of the app is
            // there to receive the result.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && top() != null) {
                allow(intent);
            } else if (requestCode >= 0) {
                // Another app's screen that must answer stays on top until pick() or back().
                push(new Screen(null, intent, caller));
            } else {
                // With no result asked for, the start is only noted and the app's screen stays.
                note("(opens in another app) " + intent.toInsecureString());
            }
            return;
        }
        Class<? extends Activity> type;
        int launchMode;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            launchMode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("no activity " + component, e);
        }
        int flags = intent.getFlags();
        // The task is cleared only when both flags are set.
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            clearAbove(null);
        }
        // The topmost instance of the same activity class, if any.
        Screen same = null;
        for (Screen screen : stack) {
            if (screen.controller != null && screen.controller.get().getClass() == type) {
                same = screen;
            }
        }
        // Every launch mode other than standard reuses an instance already on top, as
        // FLAG_ACTIVITY_SINGLE_TOP does.
        boolean singleTop = launchMode != ActivityInfo.LAUNCH_MULTIPLE || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // Clear-top, or singleTask with an instance present, closes everything above that
        // instance. Unless it is single-top, the instance is closed too and a fresh one starts.
        if (same != null && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)) {
            clearAbove(same);
            if (!singleTop) {
                // An index of -1 means the instance was at the bottom, so the whole task is
                // cleared.
                int below = stack.indexOf(same) - 1;
                clearAbove(below >= 0 ? stack.get(below) : null);
                same = null;
            }
        } else if (same != null && (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && same != topScreen()) {
            pause(topScreen());
            stack.remove(same);
            stack.add(same);
            stop(stack.get(stack.size() - 2));
        } else if (same != topScreen() || !singleTop) {
            same = null;
        }
        // A reused instance gets onNewIntent between a pause and a resume.
        if (same != null) {
            pause(same);
            same.controller.newIntent(intent);
            resume(same);
            return;
        }
        push(new Screen(Robolectric.buildActivity(type, intent), intent, caller));
    }

    /** Finishes the screens above this one (all of them for null). */
    private void clearAbove(Screen keep) {
        // finish() marks the activity finishing before it is destroyed, so isFinishing() reads
        // true during its teardown.
        while (!stack.isEmpty() && topScreen() != keep) {
            Screen screen = topScreen();
            if (screen.controller != null) {
                screen.controller.get().finish();
            }
            close(screen);
        }
    }

    /**
     * Order as on Android: the screen underneath pauses, the new one starts and resumes, and only
     * then does the one underneath stop.
     */
    private void push(Screen screen) {
        Screen under = topScreen();
        if (under != null) {
            pause(under);
        }
        stack.add(screen);
        if (screen.controller != null) {
            screen.controller.setup();
            // One frame is run so the new screen lays out before anything looks at it.
            nextFrame();
        }
        if (under != null) {
            stop(under);
        }
    }

    /** Takes the screen off the task with its answer; the one now on top comes back with it. */
    private void finish(Screen screen, int resultCode, Intent data) {
        // The result is queued only for a caller still in the task, and is delivered when that
        // caller resumes.
        boolean top = screen == topScreen();
        stack.remove(screen);
        if (screen.caller != null && stack.contains(screen.caller)) {
            Activity caller = screen.caller.controller.get();
            screen.caller.results.add(() -> shadowOf(caller).receiveResult(screen.intent, resultCode, data));
        }
        // The finishing screen pauses before the one beneath it resumes, and is destroyed after.
        pause(screen);
        if (top && topScreen() != null) {
            resume(topScreen());
        }
        close(screen);
    }

    private void close(Screen screen) {
        stack.remove(screen);
        // isDestroyed() guards against closing a screen twice, for example from closeAll() after a
        // finish.
        if (screen.controller != null && !screen.controller.get().isDestroyed()) {
            stop(screen);
            screen.controller.destroy();
        }
    }

    private static void pause(Screen screen) {
        if (screen.controller != null && !screen.paused) {
            screen.controller.pause();
            screen.paused = true;
        }
    }

    private static void stop(Screen screen) {
        if (screen.controller != null && !screen.stopped) {
            pause(screen);
            screen.controller.stop();
            screen.stopped = true;
        }
    }

    private static void resume(Screen screen) {
        if (screen.controller == null) {
            return;
        }
        if (screen.stopped) {
            // restart() runs onRestart and onStart.
            screen.controller.restart();
            screen.stopped = false;
        }
        for (Runnable result : screen.results) {
            result.run();
        }
        screen.results.clear();
        if (screen.paused) {
            screen.controller.resume();
            screen.paused = false;
        }
    }

    /** Allows what the app asks for, as the person does in the system's dialog. */
    private void allow(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // A new int array holds zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        // The result goes straight to the top activity; no screen is pushed for the dialog.
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, answer);
        note("(allowed) " + String.join(", ", names));
    }

    /**
     * Answers the other app's screen on top (a picker, the camera) with these files: a picker
     * returns them, a camera writes the first where the app asked for it.
     */
    public Phone pick(String... paths) {
        Screen other = topScreen();
        if (other == null || other.controller != null) {
            throw new AssertionError("no other app waits for a file; " + screen());
        }
        // A chooser carries the intent it offers in EXTRA_INTENT.
        Intent asked = Intent.ACTION_CHOOSER.equals(other.intent.getAction())
                ? other.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : other.intent;
        // A camera call names its output Uri; only the first path is written there.
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        // Every path is checked before anything is written.
        for (String path : paths) {
            if (!new File(path).isFile()) {
                throw new AssertionError("no file " + path);
            }
        }
        Intent answer = new Intent();
        if (output != null) {
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Files.copy(new File(paths[0]).toPath(), out);
            } catch (IOException e) {
                throw new AssertionError("cannot write " + output, e);
            }
            // The media scanner: the videos kept in external storage are media the host knows (a minute at 1 Mbit/s).
            try (Stream<Path> kept = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
                kept.filter(file -> file.toString().endsWith(".mp4")).forEach(video -> {
                    ShadowMediaMetadataRetriever.addMetadata(video.toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
                    ShadowMediaMetadataRetriever.addMetadata(video.toString(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "1000000");
                });
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            answer.setData(output);
        } else {
            for (String path : paths) {
                Uri uri = Uri.fromFile(new File(path));
                // The first file goes into data and starts the clip data, and later files are
                // added as clip items. Three files give data = first and three clip items.
                if (answer.getData() == null) {
                    answer.setData(uri);
                    answer.setClipData(ClipData.newRawUri(null, uri));
                } else {
                    answer.getClipData().addItem(new ClipData.Item(uri));
                }
            }
        }
        finish(other, Activity.RESULT_OK, answer);
        // The app is given a second to handle the answer.
        run(Duration.ofSeconds(1));
        return this;
    }

    /**
     * Runs the looper until the app goes quiet (no new screens, no request under way, and nothing due
     * within 5 s, or only what keeps coming back, such as a banner's turn, after 5 s of quiet) with no
     * list or pager on the screen scrolling, or ten seconds pass.
     */
    public Phone settle() {
        return settle(10_000);
    }

    public Phone settle(long millis) {
        return settle(millis, 5_000);
    }

    /**
     * As {@link #settle()}, but ends once the app has been quiet for about this long of app time
     * even while something is due: a person's next tap follows about a second after the last.
     */
    public Phone settle(long millis, long quietMillis) {
        // end is wall time; quietSince is app time (uptime), which the looper advances.
        long end = System.currentTimeMillis() + millis;
        int quiet = 0;
        long quietSince = SystemClock.uptimeMillis();
        while (System.currentTimeMillis() < end) {
            // Any started or finished screen, or any HTTP or OSS call in flight, resets the quiet
            // count.
            if (step() || requests() > 0) {
                quiet = 0;
                quietSince = SystemClock.uptimeMillis();
            } else {
                quiet++;
            }
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            // A next task time of 0 counts as nothing scheduled; otherwise a task is due if it
            // falls within 5 s of app time.
            boolean due = next.toMillis() > 0 && next.toMillis() - SystemClock.uptimeMillis() < 5_000;
            // Six quiet steps of 200 ms each make about 1.2 s of app time. Something still due is
            // ignored once quietMillis of app time has passed.
            if (quiet >= 6 && (!due || SystemClock.uptimeMillis() - quietSince >= quietMillis) && !scrolling()) {
                break;
            }
        }
        return this;
    }

    /** The app's HTTP requests under way, the OSS client's uploads (on its own threads) with them. */
    private static int requests() {
        okhttp3.Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The OSS pool is read from a private static field named "executorService", so a rename
        // there breaks this.
        ThreadPoolExecutor oss = ReflectionHelpers.getStaticField(InternalRequestOperation.class, "executorService");
        // Queued calls count as well, so a call still waiting for a thread keeps the app busy.
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() + oss.getActiveCount() + oss.getQueue().size();
    }

    /** Whether a list or pager shown is moving (dragged, flung, turning or about to turn), in a window of the screen. */
    private boolean scrolling() {
        for (View window : windows()) {
            if (scrolling(window)) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrolling(View view) {
        // A hidden view and everything under it count as still.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // A list counts as moving while dragged, while settling, or while a smooth scroll is
            // running.
            if (list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                    || list.getLayoutManager() != null && list.getLayoutManager().isSmoothScrolling()) {
                return true;
            }
        } else if (view instanceof ViewPager && ReflectionHelpers.<Integer>getField(view, "mScrollState") != ViewPager.SCROLL_STATE_IDLE) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scrolling(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A phone's screen gives each laid-out TextureView that listens for one its surface, once. */
    private void surfaces() {
        for (View window : windows()) {
            surfaces(window);
        }
    }

    private void surfaces(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextureView) {
            TextureView texture = (TextureView) view;
            TextureView.SurfaceTextureListener listener = texture.getSurfaceTextureListener();
            // Only a view that has a listener and a size gets a surface, and surfaced.add makes
            // that happen once per view.
            if (listener != null && view.getWidth() > 0 && view.getHeight() > 0 && surfaced.add(texture)) {
                listener.onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                surfaces(group.getChildAt(i));
            }
        }
    }

    /** Runs the looper until the condition holds, failing after ten seconds. */
    public Phone until(String what, BooleanSupplier condition) {
        // 10 s of wall time; each step also advances the app's clock by 200 ms, so app time runs
        // ahead of the wall clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited for " + what + "; screen: " + screen());
            }
            step();
        }
        return this;
    }

    private boolean step() {
        boolean changed = false;
        // Order: run the looper, draw a frame, start what was asked, finish what is finishing, run
        // services, draw, hand out surfaces, note toasts.
        run(Duration.ofMillis(200));
        nextFrame();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands out the activities started newest first; they start in the order asked.
        for (List<Intent> started = new ArrayList<>(); ; started.clear(), changed = true) {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Adding at index 0 turns Robolectric's newest-first order back into the order the
                // starts were asked.
                started.add(0, next);
            }
            if (started.isEmpty()) {
                break;
            }
            for (Intent next : started) {
                start(next, requestCode(next));
            }
        }
        // A copy is iterated, because finish() removes screens from the stack.
        for (Screen screen : new ArrayList<>(stack)) {
            if (screen.controller != null && screen.controller.get().isFinishing()) {
                ShadowActivity finished = shadowOf(screen.controller.get());
                finish(screen, finished.getResultCode(), finished.getResultIntent());
                changed = true;
            }
        }
        runServices();
        frame();
        surfaces();
        noteToasts();
        try {
            // 50 ms of real time lets the network and upload threads make progress.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return changed;
    }

    /** The request code the intent was started with, -1 when no result is asked for. */
    private int requestCode(Intent intent) {
        // Requests are matched by identity with the intent taken from the list of started
        // activities.
        for (ShadowActivity.IntentForResult next;
             (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null; ) {
            requests.add(next);
        }
        for (ShadowActivity.IntentForResult request : requests) {
            if (request.intent == intent) {
                requests.remove(request);
                return request.requestCode;
            }
        }
        return -1;
    }

    /** Runs the app's services that were started, and ends the ones stopped. */
    private void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // Only the app's own services are run; other starts are dropped.
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                continue;
            }
            ServiceController<? extends Service> service = service(intent.getComponent());
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    continue;
                }
                services.add(service);
                note("(service started) " + intent.getComponent().getShortClassName());
            }
            // A service is created once, and every start after that is a new onStartCommand with a
            // growing start id.
            service.withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = service(intent.getComponent());
            if (service != null) {
                services.remove(service);
                service.destroy();
            }
        }
        for (ServiceController<? extends Service> service : new ArrayList<>(services)) {
            // A service that called stopSelf is destroyed here.
            if (shadowOf(service.get()).isStoppedBySelf()) {
                services.remove(service);
                service.destroy();
            }
        }
    }

    private ServiceController<? extends Service> service(ComponentName component) {
        for (ServiceController<? extends Service> service : services) {
            if (component != null && service.get().getClass().getName().equals(component.getClassName())) {
                return service;
            }
        }
        return null;
    }

    /** Notes each toast shown since the last look, and each notification posted or changed. */
    private void noteToasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            // The toast's text is read from its shadow's "text" field.
            String text = ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text");
            note("(toast) " + text);
        }
        for (Notification posted : Notifications.posted) {
            Bundle extras = posted.extras;
            int max = extras.getInt(Notification.EXTRA_PROGRESS_MAX);
            // The progress is shown in whole percent: 30 of 120 gives 30 × 100 / 120 = 25%.
            String line = ("(notification) " + extras.getCharSequence(Notification.EXTRA_TITLE, "") + " "
                    + extras.getCharSequence(Notification.EXTRA_TEXT, "")).trim()
                    + (max > 0 ? " " + extras.getInt(Notification.EXTRA_PROGRESS) * 100 / max + "%" : "");
            // A notification re-posted unchanged, such as an upload's progress, is noted only if
            // its line is not already the last one.
            if (!news.toString().endsWith("  " + line + "\n")) {
                note(line);
            }
        }
        Notifications.posted.clear();
    }

    /** Keeps each notification the app posts, for the screen's news (the start registers it). */
    @Implements(NotificationManager.class)
    public static class Notifications extends ShadowNotificationManager {
        /**
         * Static, so it is shared by every Phone; noteToasts() empties it.
         */
        static final List<Notification> posted = new ArrayList<>();

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            super.notify(tag, id, notification);
            posted.add(notification);
        }
    }

    private void note(String line) {
        news.append("  ").append(line).append('\n');
    }

    /**
     * The topmost of the app's own activities, skipping any other app's screen above it.
     */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller != null) {
                return stack.get(i).controller.get();
            }
        }
        return null;
    }

    /** The dialog on top of the screen, if one shows (the latest one still showing over the top activity). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && activityOf(dialog.getContext()) == top()) {
                return dialog;
            }
        }
        return null;
    }

    /** The popup window (e.g. a bottom sheet) on top of the screen, if one shows. */
    public PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static Activity activityOf(Context context) {
        // A dialog's context may wrap the activity (a themed wrapper), so wrappers are peeled off
        // until an Activity is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * The windows over the top activity, the topmost first: its own, its dialogs in the order shown,
     * each followed by the panels (popups) shown over it.
     */
    private List<View> windows() {
        Activity top = top();
        List<View> out = new ArrayList<>();
        if (top == null) {
            return out;
        }
        View own = top.getWindow().getDecorView();
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        // Kept: the top activity's own window, and any visible non-panel window made with it (its
        // dialogs). Each is followed by its panels; other activities' windows are skipped.
        for (View window : all) {
            if (window == own || (!panel(window) && window.getVisibility() == View.VISIBLE
                    && activityOf(window.getContext()) == top)) {
                withPanels(window, all, out);
            }
        }
        // If no window matched, the activity's own decor view is used alone.
        if (out.isEmpty()) {
            out.add(own);
        }
        // The global list runs oldest first, so reversing it puts the topmost window first.
        Collections.reverse(out);
        return out;
    }

    private static void withPanels(View window, List<View> all, List<View> out) {
        out.add(window);
        for (View panel : all) {
            // A panel belongs to the window whose token it was added with.
            if (panel(panel) && panel.getVisibility() == View.VISIBLE && params(panel).token == window.getWindowToken()) {
                withPanels(panel, all, out);
            }
        }
    }

    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    private static boolean panel(View window) {
        int type = params(window).type;
        // Sub-window types (popups, panels) lie between FIRST_SUB_WINDOW and LAST_SUB_WINDOW
        // inclusive.
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
    }

    private View root() {
        // Only the topmost window is read, so the texts under an open dialog are not printed.
        return windows().get(0);
    }

    /** The screen's name and its visible texts, one per line, after what happened since the last look. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Screen screen = topScreen();
        Activity top = top();
        if (screen != null && screen.controller == null) {
            out.append("[another app: ").append(screen.intent).append("]\n");
        } else {
            out.append("[").append(top == null ? "no screen" : top.getClass().getSimpleName());
            if (dialog() != null) {
                out.append(" + dialog");
            }
            if (popup() != null) {
                out.append(" + popup");
            }
            out.append("]\n");
        }
        out.append(news);
        // What happened is printed once; the next look starts empty.
        news.setLength(0);
        // Texts are read only when the top screen is one of the app's own.
        if (top != null && screen.controller != null) {
            texts(root(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence shown = "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            shown = text.getText();
            // An empty field prints its hint in parentheses.
            if (shown.length() == 0 && view instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            // A check box prints "[x]" or "[ ]". A compound button without a button drawable
            // prints "[x]" when checked and no mark otherwise.
            if (view instanceof CompoundButton && (((CompoundButton) view).getButtonDrawable() != null
                    || ((CompoundButton) view).isChecked())) {
                shown = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + shown;
            }
        } else if (view instanceof SeekBar) {
            shown = "(position " + ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMax() + ")";
        } else if (view instanceof ImageView) {
            shown = view.getContentDescription() == null ? "" : "(" + view.getContentDescription() + ")";
        } else if (view instanceof WebView) {
            // The address of the page a WebView shows, or the text it was given (its tags dropped), or none while blank.
            String page = ((WebView) view).getUrl();
            ShadowWebView web = Shadow.extract(view);
            String data = web.getLastLoadData() != null ? web.getLastLoadData().data
                    : web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : null;
            shown = page == null && data != null ? Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT).toString().trim()
                    : "(web page " + (page == null ? "none" : page) + ")";
        } else if (view instanceof NumberPicker) {
            shown = wheel((NumberPicker) view);
        } else if (!(view instanceof ViewGroup)) {
            shown = drawn(view);
        } else if (view instanceof Banner && ((Banner) view).getRealCount() > 0) {
            // Which of its pictures a banner shows (the first and last items of a looping one are copies).
            Banner banner = (Banner) view;
            int count = banner.getRealCount();
            // The first and last items of a looping banner are copies. With 3 pictures, item 1 and
            // item 4 read as picture 1, and item 0 reads as picture 3.
            int item = banner.isInfiniteLoop() && count > 1 ? (banner.getCurrentItem() - 1 + count) % count : banner.getCurrentItem();
            shown = "(picture " + (item + 1) + " of " + count + ")";
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            // Which page a pager shows (its other pages are printed too, as they are kept beside it).
            ViewPager pager = (ViewPager) view;
            shown = "(page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount() + ")";
        }
        if (shown.length() > 0) {
            // Newlines become spaces, so every view takes one line.
            out.append("  ").append(shown.toString().replace('\n', ' ')).append('\n');
        }
        // A wheel's children are not walked; its value was printed once, through wheel().
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** The name a wheel shows at its middle (its value where it has no names). */
    private static String wheel(NumberPicker wheel) {
        String[] names = wheel.getDisplayedValues();
        // Displayed names are indexed from the minimum: with min 1 and value 3, names[2] is shown.
        return names == null ? String.valueOf(wheel.getValue()) : names[wheel.getValue() - wheel.getMinValue()];
    }

    /** The text a view draws itself (such as a picture code), as the person reads it off the screen. */
    private static String drawn(View view) {
        // A view not laid out draws nothing.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return "";
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas drawing = Shadow.extract(canvas);
        StringBuilder text = new StringBuilder();
        // All text draw calls are joined in the order they were drawn.
        for (int i = 0; i < drawing.getTextHistoryCount(); i++) {
            text.append(drawing.getDrawnTextEvent(i).text);
        }
        return text.toString();
    }

    /** The visible texts under the view with this id name, one per line. */
    public String textsOf(String idName) {
        StringBuilder out = new StringBuilder();
        texts(view(idName), out);
        return out.toString();
    }

    /** R.id.name, or 0 where the app has no such id. */
    private static int id(String idName) {
        // getIdentifier returns 0 for a name that is not an id.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The view with this id name (R.id.name) on the screen or its dialog. */
    public <T extends View> T view(String idName) {
        int id = id(idName);
        // Only the topmost window is searched.
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + screen());
        }
        @SuppressWarnings("unchecked") T found = (T) view;
        return found;
    }

    /**
     * The view with this id name, or else the visible text that reads so, in the topmost window
     * that has one; one on the screen before one that must be scrolled to. {@code name#n} is the
     * n-th of several, counted as the screen prints them.
     */
    private View find(String idNameOrText) {
        // "name#n" counts from 1, over matches of the id if the id exists and of the text
        // otherwise, in the order the screen prints them.
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(idNameOrText);
        if (nth.matches()) {
            List<View> found = new ArrayList<>();
            int id = id(nth.group(1));
            collect(root(), id, id == 0 ? nth.group(1) : null, found);
            int n = Integer.parseInt(nth.group(2));
            if (n < 1 || n > found.size()) {
                throw new AssertionError("no " + idNameOrText + " (" + found.size() + " found) on " + screen());
            }
            return found.get(n - 1);
        }
        int id = id(idNameOrText);
        for (View window : windows()) {
            List<View> found = new ArrayList<>();
            collect(window, id, null, found);
            // Id matches are listed before text matches. A match already visible wins; otherwise
            // the first match, which shown() then scrolls to.
            collect(window, 0, idNameOrText, found);
            for (View view : found) {
                if (view.getGlobalVisibleRect(new Rect())) {
                    return view;
                }
            }
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new AssertionError("nothing to tap: " + idNameOrText + " on " + screen());
    }

    private static void collect(View view, int id, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if ((id != 0 && view.getId() == id)
                || (text != null && view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                || (text != null && view instanceof ImageView && text.equals("(" + view.getContentDescription() + ")"))
                || (text != null && view instanceof NumberPicker && text.equals(wheel((NumberPicker) view)))) {
            found.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, text, found);
            }
        }
    }

    /**
     * Touches the view with this id name, or else the visible text that reads so, at its middle,
     * scrolling it onto the screen first: the touch goes to what lies there, as a finger's does.
     */
    public Phone tap(String idNameOrText) {
        nextFrame();
        Rect at = shown(find(idNameOrText));
        // A tap is a gesture that does not move.
        gesture(at.centerX(), at.centerY(), at.centerX(), at.centerY());
        return this;
    }

    /**
     * Drags a finger from the lower (upper) edge of the view with this id name or text, or of the
     * screen, over its height (at most half the screen's; a wheel's one row), to see what lies below (above); or from
     * its right (left) edge over three quarters of its width, to see what lies to the right (left).
     */
    public Phone scroll(String direction, String idNameOrText) {
        nextFrame();
        View view = idNameOrText == null ? root() : find(idNameOrText);
        Rect at = shown(view);
        if ("left".equals(direction) || "right".equals(direction)) {
            boolean right = "right".equals(direction);
            // The drag starts 1 px inside the edge it starts from. A leftward drag's end is
            // clamped at x = 0.
            int length = at.width() * 3 / 4;
            int from = right ? at.right - 1 : at.left + 1;
            gesture(from, at.centerY(), right ? Math.max(0, from - length) : from + length, at.centerY());
            return this;
        }
        boolean down = !"up".equals(direction);
        // A wheel moves a third of its height, one of its three rows. Anything else moves its own
        // height, capped at half the screen: a 1600 px list on a 1920 px screen moves 960 px.
        int length = view instanceof NumberPicker ? at.height() / 3 : Math.min(at.height(), view.getRootView().getHeight() / 2);
        int from = down ? at.bottom - 1 : at.top + 1;
        gesture(at.centerX(), from, at.centerX(), down ? Math.max(0, from - length) : from + length);
        return this;
    }

    /** What shows of the view, in screen coordinates, once it is scrolled onto the screen. */
    private Rect shown(View view) {
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            // true asks the scrolling parents to move at once, without animating.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            nextFrame();
        }
        if (!view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("not on the screen: " + view + " on " + screen());
        }
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        // The visible rect is in window coordinates; adding the window's position gives screen
        // coordinates, as gesture() expects.
        shown.offset(window[0], window[1]);
        return shown;
    }

    /**
     * A finger down at one point, moved in steps to the other and lifted there after a rest, sent
     * to the topmost window that takes it (one that is touch-modal or holds the point).
     */
    private void gesture(int fromX, int fromY, int toX, int toY) {
        View target = null;
        int[] window = new int[2];
        for (View candidate : windows()) {
            candidate.getLocationOnScreen(window);
            int flags = params(candidate).flags;
            // The whole gesture goes to the first window that accepts touches and either holds the
            // starting point or is touch-modal. If no window takes it, it is dropped.
            boolean inside = fromX >= window[0] && fromY >= window[1]
                    && fromX < window[0] + candidate.getWidth() && fromY < window[1] + candidate.getHeight();
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && (inside || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0)) {
                target = candidate;
                break;
            }
        }
        if (target == null) {
            return;
        }
        long down = SystemClock.uptimeMillis();
        // A tap lifts 50 ms after going down. A drag makes 10 moves 16 ms apart (to 160 ms), rests
        // at the end point at 310 ms and lifts at 360 ms.
        int steps = fromX == toX && fromY == toY ? 0 : 10;
        touch(target, window, down, down, MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int i = 1; i <= steps; i++) {
            touch(target, window, down, down + 16L * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
        }
        long up = steps == 0 ? down + 50 : down + 16L * steps + 200;
        if (steps > 0) {
            touch(target, window, down, up - 50, MotionEvent.ACTION_MOVE, toX, toY);
        }
        touch(target, window, down, up, MotionEvent.ACTION_UP, toX, toY);
        // One second of app time lets clicks and animations run before the next look.
        run(Duration.ofSeconds(1));
        frame();
        noteToasts();
    }

    /**
     * Runs the looper for this long of app time; while the app asks for frames, the screen draws one
     * at each frame interval, as a phone's does.
     */
    private static void run(Duration time) {
        long end = SystemClock.uptimeMillis() + time.toMillis();
        for (long now; (now = SystemClock.uptimeMillis()) < end; ) {
            long frame = ShadowChoreographer.getNextVsyncTime();
            // The looper runs to the next frame or to the end, whichever comes first, and at least
            // 1 ms so the loop always advances. With now = 1000, frame = 1016 and end = 1200, it
            // runs 16 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, (frame > now ? Math.min(frame, end) : end) - now)));
        }
    }

    /** The person acts on what the screen shows: what the app changed is drawn first, at the next frame. */
    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** The display draws a frame of each window shown, so what moves as it is drawn (a pager's turn) moves on. */
    private void frame() {
        for (View window : windows()) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    private static void touch(View window, int[] at, long down, long time, int action, int x, int y) {
        // Coordinates are made relative to the window that receives the event.
        MotionEvent event = MotionEvent.obtain(down, time, action, x - at[0], y - at[1], 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Types into the text field with this id name (the field takes the focus first). */
    public Phone type(String idName, String text) {
        nextFrame();
        TextView field = view(idName);
        field.requestFocus();
        // The text is set directly, with no key events; text watchers still see the change.
        field.setText(text);
        return this;
    }

    /** Presses the keyboard's action key (search, go, done...) while the field with this id name has the focus. */
    public Phone enter(String idName) {
        nextFrame();
        TextView field = view(idName);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        // A view that gives no input connection takes no typing; the call also fills in info's
        // imeOptions.
        if (field.onCreateInputConnection(info) == null) {
            throw new AssertionError(idName + " takes no typing");
        }
        // The mask keeps only the action part of the IME options (search, go, done, …).
        field.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        run(Duration.ofSeconds(1));
        return this;
    }

    /** Reads the picture code off the code dialog's picture, as the person does, and enters it. */
    public Phone enterPictureCode() {
        // The code is whatever text the picture view draws.
        type("et_verification_code", drawn(view("validationCode")));
        return tap("tv_determine");
    }

    /** The back key: to the topmost window that takes keys; another app's screen on top closes unanswered. */
    public Phone back() {
        nextFrame();
        Screen screen = topScreen();
        if (screen != null && screen.controller == null) {
            // Backing out of another app's screen answers it with RESULT_CANCELED.
            finish(screen, Activity.RESULT_CANCELED, null);
        } else {
            View window = keyWindow(windows());
            if (window != null) {
                long now = SystemClock.uptimeMillis();
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
            }
        }
        // idle() runs what the key posted without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
        noteToasts();
        return this;
    }

    /** The keyboard is active while a text field in the focused window has the focus, as on a phone. */
    @Implements(InputMethodManager.class)
    public static class Keyboard extends ShadowInputMethodManager {
        @Implementation
        @Override
        protected boolean isActive() {
            List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
            // Reversed, because keyWindow() expects the topmost window first and the global list
            // runs oldest first.
            Collections.reverse(windows);
            View window = keyWindow(windows);
            View focus = window == null ? null : window.findFocus();
            return focus != null && focus.onCheckIsTextEditor();
        }
    }

    /** A WebView given an address tells its client the page has loaded, as a phone's does when the page arrives (the start registers it). */
    @Implements(WebView.class)
    public static class Pages extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url, headers);
        }
    }

    /** A wheel shows its names and tells its listener when it turns, as the framework's NumberPicker does (the start registers it). */
    @Implements(NumberPicker.class)
    public static class Wheel extends ShadowNumberPicker {
        @RealObject
        private NumberPicker wheel;

        @Implementation
        @Override
        protected void setDisplayedValues(String[] values) {
            // These calls go through @Direct to NumberPicker's real methods rather than
            // ShadowNumberPicker's.
            reflector(WheelReflector.class, wheel).setDisplayedValues(values);
        }

        @Implementation
        @Override
        protected String[] getDisplayedValues() {
            return reflector(WheelReflector.class, wheel).getDisplayedValues();
        }

        @Implementation
        @Override
        protected void setOnValueChangedListener(NumberPicker.OnValueChangeListener listener) {
            reflector(WheelReflector.class, wheel).setOnValueChangedListener(listener);
        }
    }

    @ForType(NumberPicker.class)
    interface WheelReflector {
        @Direct
        void setDisplayedValues(String[] values);

        @Direct
        String[] getDisplayedValues();

        @Direct
        void setOnValueChangedListener(NumberPicker.OnValueChangeListener listener);
    }

    /** The topmost of these windows (the topmost first) that takes keys, or null. */
    private static View keyWindow(List<View> windows) {
        for (View window : windows) {
            // Any window without FLAG_NOT_FOCUSABLE takes keys.
            if ((params(window).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return window;
            }
        }
        return null;
    }
}
