/*
 * A WebView for interactive class pages that passes page lifecycle, progress, error and navigation
 * events to a list of listeners, and adds switches for touch and scrolling. Scripts passed to
 * evaluateJavascript are held while a page loads and replayed once it finishes: loadUrl starts a
 * fresh queue, onPageFinished runs the queue and drops it, and later scripts run directly. When a
 * main-frame load on a matching host returns HTTP 500 or 502, the client rewrites the host to a
 * backup line and reloads, within a retry budget. destroy detaches the view and releases the
 * listeners and the queue.
 */
package com.cytato.livecore.interaction;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.cytato.commonutils.webview.JavaScriptMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description WebView
 */
public class InteractionWebView extends WebView {

    public static final String TAG = InteractionWebView.class.getSimpleName();

    /**
     * Callbacks come from the WebViewClient and WebChromeClient set in init, and each one is
     * delivered to listeners in the order they were added.
     */
    public interface Listener {
        /**
         * 网页开始加载, 此时可用于显示加载中提示
         * @param url 网页地址
         */
        void onPageStarted(String url);

        /**
         * 网页加载完成，此时可用于关闭加载进度提示
         * @param url 网页地址
         */
        void onPageFinished(String url);

        /**
         * 网页加载错误
         * @param url 网页地址
         */
        void onPageError(String url, int errorCode, String description);

        /**
         * 网页加载进度
         * @param url 网页地址
         * @param newProgress 进度
         */
        void onProgressChanged(String url, int newProgress);

        /**
         * 重试
         * @param oldUrl
         * @param newUrl
         */
        void onRetry(String oldUrl, String newUrl, int errorCode);

        /**
         * 打开外部交互
         * @param url
         */
        void onExternalPageRequest(String url);
    }

    /**
     * WebView listener
     */
    public static class SimpleListener implements Listener {

        /**
         * Every callback in this class is empty, so a subclass overrides only the ones it needs.
         */
        @Override
        public void onPageStarted(String url) {

        }

        @Override
        public void onPageFinished(String url) {

        }

        @Override
        public void onPageError(String url, int errorCode, String description) {

        }

        @Override
        public void onProgressChanged(String url, int newProgress) {

        }

        @Override
        public void onRetry(String oldUrl, String newUrl, int errorCode) {

        }

        @Override
        public void onExternalPageRequest(String url) {

        }
    }

    /**
     * These two status codes are the only ones that trigger the backup-line retry in
     * onReceivedHttpError.
     */
    public static final int SERVER_ERROR_500 = 500;

    public static final int SERVER_ERROR_502 = 502;

    /**
     * Created on the first add and set to null by destroy, which is why every dispatch checks it
     * for null first.
     */
    private List<Listener> listeners;

    /**
     * Set by disableTouch; it makes onTouchEvent consume move events so the page cannot be
     * dragged.
     */
    private boolean disableScroll;

    private long startClickTime;

    /**
     * Longest gap in milliseconds between down and up for a touch to count as a click.
     */
    private static final int MAX_CLICK_DURATION = 200;
    private static final int DEFAULT_RETRY_COUNT = 3;
    /**
     * Backup-line reloads left for the current page; loadUrl sets it back to the default.
     */
    private int retryCount = DEFAULT_RETRY_COUNT;
    /**
     * Non-null while a page is still loading. Scripts are queued here, and onPageFinished runs
     * them and sets the field to null so later scripts run directly.
     */
    private List<JavaScriptMessage> cachedJsMsg;
    /**
     * Read by overScrollBy and scrollTo to block scrolling.
     */
    private boolean canScroll = true;
    /**
     * Decides whether touch events reach the WebView at all.
     */
    private boolean canTouchWeb = true;

    public InteractionWebView(Context context) {
        super(context);
        init(context);
    }

    public InteractionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InteractionWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called from every constructor. The script queue therefore exists before any loadUrl, and
     * scripts sent that early wait for the first page to finish.
     */
    protected void init(Context context) {
        cachedJsMsg = new ArrayList<>();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSaveEnabled(true);
        WebSettings webSettings = getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setDomStorageEnabled(true);
        // Fixed at 100 so the system font size setting does not rescale page text.
        webSettings.setTextZoom(100);
        //使webView可自动播放媒体文件
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        setBackgroundResource(android.R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some HTTP subresources; the setting exists only from
            // Lollipop on, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Both clients are field initializers, which run before the constructor body, so they
        // already exist when init assigns them.
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
    }

    /**
     * 添加webview相关listener
     *
     * @param listener
     */
    public void addWebViewListener(Listener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // contains compares with equals, so adding the same listener twice keeps a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setCanTouchWeb(boolean canTouchWeb) {
        this.canTouchWeb = canTouchWeb;
    }

    /**
     * 移除webview相关listener
     *
     * @param listener
     */
    public void removeWebViewListener(Listener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (listeners != null) {
                for (Listener listener : listeners) {
                    listener.onPageStarted(url);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (listeners != null) {
                for (Listener listener : listeners) {
                    listener.onPageFinished(url);
                }
            }
            // Queued scripts run only after the listeners hear that the page finished. The queue
            // is then dropped, so evaluateJavascript stops queueing.
            if (cachedJsMsg != null) {
                for (JavaScriptMessage msg : cachedJsMsg) {
                    if (msg != null) {
                        view.evaluateJavascript(msg.getJavascript(), msg.getCallback());
                    }
                }
                cachedJsMsg = null;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation is reported to the listeners and then loaded in this same view
            // through this class's loadUrl, which starts a new script queue. Returning true stops
            // the WebView from handling the navigation itself.
            if (listeners != null) {
                for (Listener listener : listeners) {
                    listener.onExternalPageRequest(request.getUrl().toString());
                }
            }
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e(TAG, "onReceivedError: " + error.toString());
            if (listeners != null) {
                // From API 23 the error carries a code and a description; below that, listeners
                // receive -1 and the error's text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (Listener listener : listeners) {
                        listener.onPageError(request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
                    }
                } else {
                    for (Listener listener : listeners) {
                        listener.onPageError(request.getUrl().toString(), -1, error.toString());
                    }
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (listeners != null) {
                // On newer levels the base class forwards main-frame errors from the request-based
                // overload to this one, so forwarding only below M keeps listeners from receiving
                // the same error twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    for (Listener listener : listeners) {
                        listener.onPageError(failingUrl, errorCode, description);
                    }
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e(TAG, "onReceivedSslError: " + error.toString());
            // Cancelling refuses the certificate error, so the load fails instead of continuing.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            String rawUrl = request.getUrl().toString();
            Log.e(TAG, "onReceivedHttpError: [" + statusCode + "] url[" + rawUrl + "]");


            // Retries only the main document on 500 or 502 while the budget lasts; failed
            // subresources are only logged.
            if (request.isForMainFrame() && (retryCount > 0) && ((SERVER_ERROR_500 == statusCode) || (SERVER_ERROR_502 == statusCode))) {

                if (!TextUtils.isEmpty(rawUrl) && rawUrl.contains("cytato.com")) {
                    // URLs already on an aly- line are skipped, so a failing backup URL is not
                    // rewritten again.
                    if (!(rawUrl.contains("aly-client") ||
                            rawUrl.contains("aly-xclient") ||
                            rawUrl.contains("aly-nclient"))) {
                        // favicon.ico requests return here without using a retry.
                        if (rawUrl.contains("favicon.ico")) {
                            return;
                        }
                        // 切换到备用线路重新加载
                        String newUrl = "";
                        // The order matters because client is a substring of xclient and nclient.
                        // Checking the longer names first turns xclient into aly-xclient, whereas
                        // testing client first would give xaly-client.
                        if (rawUrl.contains("xclient")) {
                            newUrl = rawUrl.replace("xclient", "aly-xclient");
                            view.loadUrl(newUrl);
                        }else  if (rawUrl.contains("nclient")) {
                            newUrl = rawUrl.replace("nclient", "aly-nclient");
                            view.loadUrl(newUrl);
                        }else  if (rawUrl.contains("client")) {
                            newUrl = rawUrl.replace("client", "aly-client");
                            view.loadUrl(newUrl);
                        }


                        // Each rewrite uses one retry, and listeners are told the old URL, the new
                        // URL and the status code.
                        retryCount--;

                        if(listeners != null) {
                            String finalNewUrl = newUrl;
                            for (Listener listener : listeners) {
                                listener.onRetry(rawUrl,finalNewUrl, statusCode);
                            }
                        }
                    }
                }

            }
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (listeners != null) {
                for (Listener listener : listeners) {
                    // Progress goes from 0 to 100 and is reported with the view's current URL.
                    listener.onProgressChanged(view.getUrl(), newProgress);
                }
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The click is timed from ACTION_DOWN to ACTION_UP. For example, a tap released after 150
        // ms calls performClick, and one released after 250 ms does not.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startClickTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long clickDuration = System.currentTimeMillis() - startClickTime;
                if (clickDuration < MAX_CLICK_DURATION && isClickable()) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning here consumes the move before the WebView sees it, so the page does
                // not scroll, while down and up events still go through.
                if (disableScroll) {
                    return true;
                }
        }
        // When touch is off, every event is consumed without reaching the page, though the click
        // timing above still runs.
        if (canTouchWeb){
            return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 禁止滑动
     */
    public void disableTouch(){
        disableScroll = true;
    }

    /**
     * 禁止长按图片保存
     */
    public void disableLongClickable() {
        // The listener returns true to swallow long presses, which keeps the WebView's own
        // long-press handling from starting.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        setLongClickable(false);
        setHapticFeedbackEnabled(false);
    }

    @Override
    public void evaluateJavascript(final String script, final ValueCallback<String> resultCallback) {
        // A script is cached while the current page has not finished and is replayed in
        // onPageFinished; otherwise it runs from the posted task.
        post(new Runnable() {
            @Override
            public void run() {
                // post runs this on the view's UI thread, so the queue check happens in order with
                // onPageFinished, which also runs there.
                if (cachedJsMsg != null) {
                    JavaScriptMessage message = new JavaScriptMessage(script, resultCallback);
                    cachedJsMsg.add(message);
                } else {
                    InteractionWebView.super.evaluateJavascript(script, resultCallback);
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // Each new page gets a fresh script queue and a full retry budget.
        cachedJsMsg = new ArrayList<>();
        retryCount = DEFAULT_RETRY_COUNT;
    }

    /**
     * 设置webview 是否可滚动
     * @param canScroll
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // With scrolling off, returning false means no overscroll is applied.
        return canScroll ? super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
                : false;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (canScroll) {
            super.scrollTo(x, y);
        } else {
            // Scroll requests are pinned to the origin rather than ignored, so any existing offset
            // is also cleared.
            super.scrollTo(0, 0);
        }
    }

    @Override
    public void destroy() {
        // getParent may be null or not a ViewGroup; the resulting exception is ignored so destroy
        // still completes.
        try {
            //在销毁前要先将WebView删除
            ((ViewGroup) getParent()).removeView(this);
            removeAllViews();
        } catch (Exception e) {
            // ignore
        }
        // The listeners are cleared so no callback reaches them after destroy.
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        cachedJsMsg = null;
        super.destroy();
    }
}
