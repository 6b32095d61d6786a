package com.cytato.livecore.interaction;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.cytato.commonutils.webview.WcrWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Layer over the classroom that shows the interactions. Actions are registered with their window
 * (or get a full-size web window of this view); {@link #send(String)} hands each room message to
 * the actions of its "api", and they show, hide and script their windows through this view.
 * Web calls may come from JavaScript bridge threads, so they are moved to the main thread.
 */
public class InteractView extends FrameLayout {

    private static final String TAG = "interaction";
    private static final String BLANK = "about:blank";

    /**
     * LinkedHashMap keeps registration order, and send() hands a message to matching actions in
     * that order.
     */
    private final Map<Action, Entry> entries = new LinkedHashMap<>();
    private boolean attached;

    public InteractView(Context context) {
        super(context);
    }

    public InteractView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts delivering messages; those sent before are dropped.
     */
    public void attach() {
        attached = true;
        setVisibility(VISIBLE);
    }

    public void register(Action action) {
        register(action, action.getWindow());
    }

    public void register(Action action, ActionWindow window) {
        if (action == null) {
            return;
        }
        // Registering the same action again releases its old window first and moves the action to
        // the end of the order.
        Entry old = entries.remove(action);
        if (old != null) {
            old.release(this);
        }
        // A window passed in stays the caller's. Only the web window made here is owned, and only
        // it is destroyed on release.
        entries.put(action, window != null ? new Entry(window, false) : new Entry(new WebWindow(getContext()), true));
    }

    /**
     * Hands a room message to every registered action of its "api". A failing action is logged and
     * does not stop the others.
     */
    public void send(String jsonMsg) {
        // Before attach() or after release(), messages are dropped, not queued.
        if (!attached || TextUtils.isEmpty(jsonMsg)) {
            return;
        }
        String api;
        try {
            // A missing "api" reads as "", so only an action registered with api "" receives such
            // a message.
            api = new JSONObject(jsonMsg).optString("api");
        } catch (JSONException e) {
            InteractionLog.e(TAG, "not a room message: " + jsonMsg);
            return;
        }
        // Iterating over a copy lets an action register or release from inside exe() without a
        // ConcurrentModificationException.
        for (Action action : new ArrayList<>(entries.keySet())) {
            if (TextUtils.equals(api, action.getApi())) {
                try {
                    action.exe(jsonMsg, this);
                } catch (Exception e) {
                    InteractionLog.e(TAG, action.getApi() + " failed: " + e);
                }
            }
        }
    }

    public void show(Action action) {
        // An action that is not registered is ignored.
        Entry entry = entries.get(action);
        if (entry != null) {
            runOnMain(() -> entry.window.addIn(this));
        }
    }

    /**
     * Removes the window and clears its page.
     */
    public void hide(Action action) {
        hide(action, true);
    }

    /**
     * Removes the window; with clear false the page and its listeners stay, so a later show
     * brings it back as it was.
     */
    public void hide(Action action, boolean clear) {
        Entry entry = entries.get(action);
        if (entry == null) {
            return;
        }
        runOnMain(() -> {
            entry.window.removeFrom(this);
            // The listeners are dropped before the blank page loads; the blank page's finish is
            // filtered in Entry as well.
            if (clear) {
                entry.listeners.clear();
                WcrWebView webView = entry.window.getWebView();
                if (webView != null) {
                    webView.loadUrl(BLANK);
                }
            }
        });
    }

    public void loadUrl(Action action, String url) {
        // If the action is unregistered or has a native window (no web view), this and the two
        // calls below do nothing.
        WcrWebView webView = webViewOf(action);
        if (webView != null) {
            runOnMain(() -> webView.loadUrl(url));
        }
    }

    public void evaluateJavascript(Action action, String script, ValueCallback<String> callback) {
        WcrWebView webView = webViewOf(action);
        if (webView != null) {
            runOnMain(() -> webView.evaluateJavascript(script, callback));
        }
    }

    public void addJavascriptInterface(Action action, Object bridge, String name) {
        WcrWebView webView = webViewOf(action);
        if (webView != null) {
            runOnMain(() -> webView.addJavascriptInterface(bridge, name));
        }
    }

    /**
     * The listener hears the page events of the action's web window until the action is hidden
     * with its page cleared.
     */
    public void addWebViewListener(Action action, WcrWebView.Listener listener) {
        Entry entry = entries.get(action);
        // A listener already added is not added again, so it hears each event once.
        if (entry != null && listener != null && !entry.listeners.contains(listener)) {
            entry.listeners.add(listener);
        }
    }

    /**
     * Removes every window and action and stops delivering messages; actions are registered again
     * after {@link #attach()}.
     */
    public void release() {
        attached = false;
        // The map is copied and cleared at once, so later calls find nothing even before the
        // posted release runs.
        List<Entry> old = new ArrayList<>(entries.values());
        entries.clear();
        runOnMain(() -> {
            for (Entry entry : old) {
                entry.release(this);
            }
        });
    }

    private WcrWebView webViewOf(Action action) {
        Entry entry = entries.get(action);
        return entry == null ? null : entry.window.getWebView();
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once, in order with the caller; from other threads
        // it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * A registered action's window and the page listeners added for it.
     */
    private static class Entry {
        final ActionWindow window;
        final boolean own;
        final List<WcrWebView.Listener> listeners = new ArrayList<>();

        Entry(ActionWindow window, boolean own) {
            this.window = window;
            this.own = own;
            WcrWebView webView = window.getWebView();
            if (webView != null) {
                // One relay per web view, added at construction. It forwards page events to
                // whatever listeners the entry holds at that moment.
                webView.addWebViewListener(new WcrWebView.Listener() {
                    @Override
                    public void onPageFinished(String url) {
                        // The blank page of a cleared window is not the action's page.
                        if (BLANK.equals(url)) {
                            return;
                        }
                        // Iterating over a copy lets the list change during a callback.
                        for (WcrWebView.Listener l : new ArrayList<>(listeners)) {
                            l.onPageFinished(url);
                        }
                    }

                    @Override
                    public void onPageError(String url, int errorCode, String description) {
                        // Unlike page finishes, errors are forwarded for the blank page too.
                        for (WcrWebView.Listener l : new ArrayList<>(listeners)) {
                            l.onPageError(url, errorCode, description);
                        }
                    }
                });
            }
        }

        void release(InteractView iv) {
            window.removeFrom(iv);
            listeners.clear();
            // A window the caller passed in is only removed, never destroyed here.
            if (own && window.getWebView() != null) {
                window.getWebView().destroy();
            }
        }
    }

    /**
     * The window of actions that bring none: a transparent web view over the whole InteractView.
     */
    private static class WebWindow implements ActionWindow {
        private final WcrWebView webView;

        WebWindow(Context context) {
            webView = new WcrWebView(context);
            // Colour 0 is fully transparent, so the classroom stays visible under the page.
            webView.setBackgroundColor(0);
        }

        @Override
        public void addIn(InteractView iv) {
            // A view that already has a parent is in place; adding it again would throw.
            if (webView.getParent() == null) {
                iv.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public void removeFrom(InteractView iv) {
            iv.removeView(webView);
        }

        @Override
        public WcrWebView getWebView() {
            return webView;
        }
    }
}
