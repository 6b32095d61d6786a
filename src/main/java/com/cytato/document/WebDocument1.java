/*
 * Shows a web courseware page in a WcrWebView, drives it by running JavaScript, and reports each
 * result to the registered eventListeners. A docHeight of zero means the page has not yet reported
 * its height. While it is zero, page jumps and scrolls are only stored in lastGotoPageCmd and
 * lastScrollCmd. They are replayed when the page calls sendDocContentHeight through the
 * WCRDocJSSDK bridge. Messages sent before the page names its message function through
 * setMsgCallback are queued in cacheDocSendMsg and sent in order once the name arrives.
 */
package com.cytato.document;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.listener.DocumentEventListener;
import com.cytato.model.Command;
import com.cytato.model.DocCommand;
import com.cytato.model.DocScrollCommand;
import com.cytato.model.DocSendCommand;
import com.cytato.model.GotoDocPageCommand;
import com.cytato.model.MouseEventCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于JS的第三方课件封装
 */
public class WebDocument1 extends AbstractDocument {
    public static final String TAG = WebDocument.class.getSimpleName();

    private WcrWebView webView;
    /**
     * Name of the page function that receives messages; while it is null or empty,
     * sendMessageToDoc queues instead of evaluating.
     */
    private String functionName;

    /**
     * 文档原始的高度
     */
    private int docHeight;

    /**
     * Stored on every gotoDocPage call, but replayed only on a height report that arrives while
     * docHeight is zero and whose doc id matches openCmd, then cleared.
     */
    private GotoDocPageCommand lastGotoPageCmd;
    /**
     * Stored on every scrollDoc call; replayed by dealCacheScroll under the same zero-height and
     * matching-doc-id rule, then cleared.
     */
    private DocScrollCommand lastScrollCmd;
    /**
     * Null until the first openDoc, so page finish and error callbacks are ignored until then.
     */
    private DocCommand openCmd;

    /**
     * Created lazily on the first queued message and reset to null after setMsgCallback flushes
     * it.
     */
    private List<Command> cacheDocSendMsg;

    public WebDocument1(WcrWebView webView) {
        this.webView = webView;
        // Page scripts reach DocJsCallbackListener under the global name WCRDocJSSDK.
        webView.addJavascriptInterface(new DocJsCallbackListener(), "WCRDocJSSDK");
        webView.addWebViewListener(new WcrWebView.SimpleListener() {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                if (openCmd == null) {
                    return;
                }

                // Only a load of exactly the open command's URL reports docOpened; loads of any
                // other URL stay silent.
                if (eventListeners != null && url.equals(openCmd.getDocUrl())) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docOpened(openCmd, true, "");
                    }
                }
            }

            @Override
            public void onPageError(String url, int errorCode, String description) {
                super.onPageError(url, errorCode, description);
                if (openCmd == null) {
                    return;
                }
                if (eventListeners != null && url.equals(openCmd.getDocUrl())) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docOpened(openCmd, false, description);
                    }
                }
            }
        });
    }

    @Override
    public void openDoc(DocCommand doc) {
        openCmd = doc;
        String docUrl = doc.getDocUrl();
        // The role parameter is appended with '&', so such URLs are expected to already carry a
        // query string.
        if (docUrl.contains("i.courseware.example")) {
            docUrl += "&role=student";
        }
        webView.loadUrl(docUrl);
        // Resetting to zero makes jumps and scrolls for the new page wait for its first height
        // report.
        docHeight = 0;
    }

    @Override
    public void removeDoc(String docId) {
        super.removeDoc(docId);
        // Clears the page by loading an empty URL and reports removal as successful without
        // checking the load.
        webView.loadUrl("");

        if (eventListeners != null) {
            for (DocumentEventListener l : eventListeners) {
                l.docRemoved(docId, true);
            }
        }
    }

    @Override
    public void gotoDocPage(GotoDocPageCommand cmd) {
        lastGotoPageCmd = cmd;
        // The jump is kept in lastGotoPageCmd and replayed by sendDocContentHeight once the height
        // is known.
        if (docHeight == 0) {
            return;
        }
        gotoDocPageInner(cmd, null);
    }

    @Override
    public void scrollDoc(DocScrollCommand cmd) {
        lastScrollCmd = cmd;
        if (docHeight == 0) {
            return;
        }
        scrollDocInner(docHeight, cmd);
    }

    @Override
    public void sendMessageToDoc(DocSendCommand msg) {
        super.sendMessageToDoc(msg);
        // Messages sent before setMsgCallback arrive are held here and later re-sent through this
        // same method.
        if (TextUtils.isEmpty(functionName)) {
            if (cacheDocSendMsg == null) {
                cacheDocSendMsg = new ArrayList<>();
            }
            cacheDocSendMsg.add(msg);
            return;
        }

        // The content is inlined as the call argument: with functionName onMsg and content
        // {"a":1}, the script is onMsg({"a":1}); docMessageSend fires whatever the script returns.
        String message = String.format("%s(%s)", functionName, msg.getContent().toString());
        webView.evaluateJavascript(message,
                value -> {
                    if (eventListeners != null) {
                        for (DocumentEventListener l : eventListeners) {
                            l.docMessageSend(msg);
                        }
                    }
                });
    }

    /**
     * Command pages are 1-based and the script's are 0-based: page 3, step 1 runs gotoSlideStep(2,
     * 1), or gotoSlide(2, 1) when slideAPI is absent. docGotoPage reports true whatever the script
     * returns. cb is passed to runOnUiThread with 2000 after the script completes.
     */
    private void gotoDocPageInner(GotoDocPageCommand cmd, Callback cb) {
        int page = cmd.getPageIndex();
        int step = cmd.getStepIndex();
        String message = String.format(Locale.ENGLISH,
                "if (window.slideAPI){"+
                "  window.slideAPI.gotoSlideStep(%s, %s);" +
                "} else {" +
                "  window.enableGotoSlide = true;" +
                "   window.gotoSlide(%s, %s);" +
                "}",page - 1, step, page - 1, step);
        webView.evaluateJavascript(message,
                value -> {
                    if (eventListeners != null) {
                        for (DocumentEventListener l : eventListeners) {
                            l.docGotoPage(cmd, true);
                        }
                    }
                    if (cb != null) {
                        runOnUiThread(cb::call, 2000);
                    }
                });
    }

    private void scrollDocInner(int docHeight, DocScrollCommand cmd) {
        // Rate is a fraction of the page height: a height of 4000 and a rate of 0.25 give
        // scrollTo(1000.0).
        final double scrollOffset = docHeight * cmd.getRate();
        String message = String.format(Locale.ENGLISH, "window.slideAPI.scrollTo(%s)", scrollOffset);
        webView.evaluateJavascript(message,
                value -> {
                    if (eventListeners != null) {
                        for (DocumentEventListener l : eventListeners) {
                            l.docScrolled(cmd, true);
                        }
                    }
                });

    }

    /**
     * Scrolls to an absolute offset and only logs the result; no listener is told.
     */
    private void scrollDocInner(double scrollOffset) {
        String message = String.format(Locale.ENGLISH, "window.slideAPI.scrollTo(%s)", scrollOffset);
        webView.evaluateJavascript(message,
                value -> {
                    Log.i(TAG, "scrollDocInner: with offset: " + scrollOffset);
                });
    }

    @Override
    public void gestureOnDoc(final MouseEventCommand c) {
        super.gestureOnDoc(c);
        // The y position is scaled from the command's h to the WebView content height. The x
        // position is scaled from w to content height times w/h, keeping the command's aspect
        // ratio.
        final float rate = c.getW() / c.getH();
        final float contentHeight = webView.getContentHeight();
        final float x = rate * contentHeight * c.getX() / c.getW();
        final float y = contentHeight * c.getY() / c.getH();
        String mes = String.format(Locale.CHINESE, "mouse_click(%s, %s)", x, y);
        webView.evaluateJavascript(mes, value -> {
            if (eventListeners != null) {
                for (DocumentEventListener l : eventListeners) {
                    l.docGesture(c, true);
                }
            }
        });
    }

    @Override
    public int getDocumentType() {
        return Document.DOC_PPT;
    }

    /**
     * The page calls these methods off the UI thread, so each one hands its work to runOnUiThread
     * before touching the document's fields.
     */
    class DocJsCallbackListener {
        @JavascriptInterface
        public void sendDocContentHeight(String method, String jsonData) {
            try {
                final JSONObject jsonObject = new JSONObject(jsonData);
                // A missing pdf_height gives 0, which leaves docHeight at zero, so later jumps and
                // scrolls keep being cached.
                final int contentHeight = jsonObject.optInt("pdf_height");
                runOnUiThread(()-> {
                    // On the first height report with a cached jump for the open doc, the jump
                    // runs first. The cached scroll and the height update then follow through the
                    // callback, so the scroll applies to the new page.
                    if (docHeight == 0 && lastGotoPageCmd != null
                            && lastGotoPageCmd.getDocId().equals(openCmd.getDocId())) {

                        Log.i(TAG, "课件缓存跳页: " + lastGotoPageCmd);
                        gotoDocPageInner(lastGotoPageCmd, () -> dealCacheScroll(contentHeight));
                        lastGotoPageCmd = null;
                    } else {
                        dealCacheScroll(contentHeight);
                    }
                }, 500);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void dealCacheScroll(int height) {
            // docHeight is assigned only after this check, so a cached scroll replays on the first
            // report only; later reports just update the height and notify listeners.
            if (docHeight == 0 && lastScrollCmd != null
                    && lastScrollCmd.getDocId().equals(openCmd.getDocId())) {
                Log.i(TAG, "课件缓存滚动: " + lastScrollCmd);
                scrollDocInner(height, lastScrollCmd);
                lastScrollCmd = null;
            }
            docHeight = height;
            if (eventListeners != null) {
                for (DocumentEventListener l : eventListeners) {
                    l.docHeight(height);
                }
            }
        }

        @JavascriptInterface
        public void sendDocScrollTopResult(String method, String jsonData) {
            try {
                final JSONObject jsonObject = new JSONObject(jsonData);
                // A missing scroll_top is reported as 0.
                final int contentHeight = jsonObject.optInt("scroll_top");
                runOnUiThread(()-> {
                    if (eventListeners != null) {
                        for (DocumentEventListener l : eventListeners) {
                            l.docScrollResult(contentHeight);
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setMsgCallback(String name) {
            runOnUiThread(()-> {
                // Sends setClientInfo with the student role, then re-sends each queued message in
                // order; with a non-empty name, each is now evaluated instead of queued.
                functionName = name;
                String message = String.format("setClientInfo(%s)", "{role: 'student'}");
                webView.evaluateJavascript(message, null);
                if (cacheDocSendMsg != null) {
                    for (Command cmd : cacheDocSendMsg) {
                        sendMessageToDoc((DocSendCommand) cmd);
                    }
                    cacheDocSendMsg = null;
                }
            });

        }
    }

    /**
     * Hook run after a page jump completes, used to chain the cached scroll behind it.
     */
    private interface Callback {
        void call();
    }
}
