/*
 * Sets up a WebView for classroom pages and relays its events. init enables JavaScript, DOM
 * storage and autoplay, and installs a WebViewClient that passes page-finished and main-frame
 * errors to every registered listener. dispatchTouchEvent first gives each event to the touch
 * callbacks, then applies the touch and move switches. scrollTo and overScrollBy obey the scroll
 * switch.
 */
package com.cytato.commonutils.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The classroom's WebView: JavaScript on, page events to listeners, touch callbacks, and
 * switches for touch input, drag moves and scrolling. Pages reach {@link JsBridgeLisener}
 * through the "jsBridge" object.
 */
public class WcrWebView extends WebView {

    public interface Listener {
        void onPageFinished(String url);

        /**
         * The main page failed to load.
         */
        void onPageError(String url, int errorCode, String description);
    }

    /**
     * A no-op Listener, so callers override only the callback they need.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onPageFinished(String url) {
        }

        @Override
        public void onPageError(String url, int errorCode, String description) {
        }
    }

    /**
     * Sees every touch event before the page does, also while the page takes no touches.
     */
    public interface TouchCallback {
        void onTouch(MotionEvent event);
    }

    public interface JsBridgeLisener {
        void onClickFinsih();

        void onChangeTitle(String title);
    }

    /**
     * Copy-on-write lists allow listeners to be added while a page or touch event is iterating
     * over them, without a ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<TouchCallback> touchCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Holds a single bridge listener; setting a new one replaces the old, and null silences the
     * page's calls.
     */
    private JsBridgeLisener jsBridgeLisener;
    /**
     * All three switches start true, so a view that is not configured behaves like a plain
     * WebView.
     */
    private boolean moveEventEnabled = true;
    private boolean canScroll = true;
    private boolean canTouchWeb = true;

    public WcrWebView(Context context) {
        super(context);
        init();
    }

    public WcrWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets pages start media without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                for (Listener l : listeners) {
                    l.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for subresources such as images or scripts are not reported; only a
                // failed main document reaches the listeners.
                if (request.isForMainFrame()) {
                    String url = request.getUrl().toString();
                    String description = String.valueOf(error.getDescription());
                    for (Listener l : listeners) {
                        l.onPageError(url, error.getErrorCode(), description);
                    }
                }
            }
        });
        addJavascriptInterface(new JsBridge(), "jsBridge");
    }

    public void addWebViewListener(Listener listener) {
        // A listener added twice is kept once; touch callbacks are not checked for duplicates, so
        // one added twice runs twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addTouchCallback(TouchCallback callback) {
        if (callback != null) {
            touchCallbacks.add(callback);
        }
    }

    public void setJsBridgeLisener(JsBridgeLisener listener) {
        this.jsBridgeLisener = listener;
    }

    /**
     * With false, drag moves are kept from the page; downs, ups and taps still reach it.
     */
    public void enableMoveEvent(boolean enable) {
        moveEventEnabled = enable;
    }

    /**
     * No long-press menu, text selection or haptic feedback.
     */
    public void disableLongClickable() {
        // Consuming the long click with a listener that returns true stops the WebView's own
        // long-press handling.
        setOnLongClickListener(v -> true);
        setLongClickable(false);
        setHapticFeedbackEnabled(false);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        if (!canScroll) {
            // Turning scrolling off also jumps back to the top-left; super.scrollTo is needed
            // because the overridden scrollTo now ignores calls.
            super.scrollTo(0, 0);
        }
    }

    /**
     * With false, touches pass through to the views below the page.
     */
    public void setCanTouchWeb(boolean canTouchWeb) {
        this.canTouchWeb = canTouchWeb;
    }

    public boolean isCanTouchWeb() {
        return canTouchWeb;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Callbacks cannot consume an event; the return value comes only from the checks below.
        for (TouchCallback callback : touchCallbacks) {
            callback.onTouch(event);
        }
        if (!canTouchWeb) {
            // Returning false tells the parent the event was not handled, so after a refused
            // ACTION_DOWN the rest of the gesture goes to the views beneath.
            return false;
        }
        if (!moveEventEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Returning true claims the move without giving it to the WebView, so the page sees
            // the down and the up but not the drag between them.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        // With scrolling off, scrollTo calls are dropped, and overScrollBy returns false without
        // calling super, so touch drags do not move the page either.
        if (canScroll) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return canScroll && super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Called by the page on a WebView thread; the listener runs on the UI thread.
     */
    private class JsBridge {
        @JavascriptInterface
        public void clickFinish() {
            // post queues the call on the view's UI thread; the listener is read only when the
            // runnable runs, so whichever listener is set at that moment gets the call.
            post(() -> {
                if (jsBridgeLisener != null) {
                    jsBridgeLisener.onClickFinsih();
                }
            });
        }

        @JavascriptInterface
        public void changeTitle(String title) {
            post(() -> {
                if (jsBridgeLisener != null) {
                    jsBridgeLisener.onChangeTitle(title);
                }
            });
        }
    }
}
