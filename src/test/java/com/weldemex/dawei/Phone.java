package com.weldemex.dawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The phone's part under Robolectric, for the start command and the tests: starts the activities
 * the app asks for, runs the main looper (and its clock) while the app's network calls come back,
 * finishes what the app finishes, and reads and taps what is on the screen.
 */
public class Phone {

    private static final List<Phone> opened = new ArrayList<>();

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public Phone() {
        opened.add(this);
    }

    /**
     * Destroys the activities the tests left open, so that nothing they registered on static
     * buses (EventBus) outlives its test.
     */
    public static void closeAll() {
        for (Phone phone : opened) {
            for (int i = phone.stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = phone.stack.get(i);
                try {
                    if (!controller.get().isDestroyed()) {
                        controller.pause().stop().destroy();
                    }
                } catch (RuntimeException e) {
                    // A screen that fails to close must not hide the test's own result.
                }
            }
            phone.stack.clear();
        }
        opened.clear();
    }

    /** Starts the manifest's launcher activity, as the phone's home screen does. */
    public static Phone launch() {
        Phone phone = new Phone();
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        phone.start(main);
        return phone;
    }

    /** Starts one activity of the app, as another app or a notification would. */
    public static Phone open(Intent intent) {
        Phone phone = new Phone();
        phone.start(intent);
        return phone;
    }

    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + component, e);
        }
    }

    /**
     * Runs the looper until the app goes quiet (no new screens, no request under way, and nothing due
     * within 5 s, or only what keeps coming back, such as a banner's turn, after 5 s of quiet) or
     * ten seconds pass.
     */
    public Phone settle() {
        return settle(10_000);
    }

    public Phone settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        int quiet = 0;
        long quietSince = SystemClock.uptimeMillis();
        while (System.currentTimeMillis() < end) {
            if (step() || requests() > 0) {
                quiet = 0;
                quietSince = SystemClock.uptimeMillis();
            } else {
                quiet++;
            }
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            boolean due = next.toMillis() > 0 && next.toMillis() - SystemClock.uptimeMillis() < 5_000;
            if (quiet >= 6 && (!due || SystemClock.uptimeMillis() - quietSince >= 5_000)) {
                break;
            }
        }
        return this;
    }

    /** The app's HTTP requests under way. */
    private static int requests() {
        okhttp3.Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Runs the looper until the condition holds, failing after ten seconds. */
    public Phone until(String what, BooleanSupplier condition) {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(next);
                changed = true;
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
                stack.remove(controller);
                changed = true;
            }
        }
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return changed;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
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
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private View root() {
        PopupWindow popup = popup();
        if (popup != null) {
            return popup.getContentView();
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** The screen's name and its visible texts, one per line. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("[").append(top == null ? "no screen" : top.getClass().getSimpleName());
        if (dialog() != null) {
            out.append(" + dialog");
        }
        if (popup() != null) {
            out.append(" + popup");
        }
        out.append("]\n");
        if (top != null) {
            texts(root(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if (shown.length() == 0 && view instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (shown.length() > 0) {
                out.append("  ").append(shown.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** The visible texts under the view with this id name, one per line. */
    public String textsOf(String idName) {
        StringBuilder out = new StringBuilder();
        texts(view(idName), out);
        return out.toString();
    }

    /** The view with this id name (R.id.name) on the screen or its dialog. */
    public <T extends View> T view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + screen());
        }
        @SuppressWarnings("unchecked") T found = (T) view;
        return found;
    }

    /** Taps the view with this id name, or else the visible text that reads so. */
    public Phone tap(String idNameOrText) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idNameOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null) {
            view = withText(root(), idNameOrText);
        }
        if (view == null) {
            throw new AssertionError("nothing to tap: " + idNameOrText + " on " + screen());
        }
        // A tap lands on the first ancestor that takes clicks, as on a phone.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return this;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the text field with this id name. */
    public Phone type(String idName, String text) {
        TextView field = view(idName);
        field.setText(text);
        return this;
    }

    /** Reads the picture code off the code dialog's picture, as the person does, and enters it. */
    public Phone enterPictureCode() {
        try {
            java.lang.reflect.Field code = com.weldemex.dawei.widget.ValidationCode.class.getDeclaredField("mCode");
            code.setAccessible(true);
            type("et_verification_code", (String) code.get(view("validationCode")));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return tap("tv_determine");
    }

    public Phone back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }
}
