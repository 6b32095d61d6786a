/*
 * Shows a web-based slide or scrolling document in a WebView and bridges it to the rest of the
 * app. Incoming commands, namely open, remove, page jump, scroll, gesture and message, become page
 * loads or JavaScript evaluations, and their outcomes go to the inherited eventListeners. The page
 * calls back through the WCRDocJSSDK bridge to report content height, scroll position, its message
 * function and state changes, and these become listener events or outgoing channel messages. The
 * two directions share state: the current openCmd, the measured docHeight, a pending scroll
 * command, and a queue of messages held until the page names its receiving function.
 */
package com.cytato.document;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;

import com.cytato.commonutils.MainThreadExecutor;
import com.cytato.commonutils.display.DisplayUtils;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.listener.DocumentEventListener;
import com.cytato.model.Command;
import com.cytato.model.DocCommand;
import com.cytato.model.DocControlMsg;
import com.cytato.model.DocMessage;
import com.cytato.model.DocScrollCommand;
import com.cytato.model.DocSendCommand;
import com.cytato.model.GotoDocPageCommand;
import com.cytato.model.MouseEventCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WebDocument extends AbstractDocument {
    public static final String TAG = WebDocument.class.getSimpleName();

    private WcrWebView webView;
    private DocCommand openCmd;
    /**
     * Holds the latest scroll request received while docHeight is still 0, so it can be replayed
     * once the page reports its height.
     */
    private DocScrollCommand lastScrollCmd;
    /**
     * Name of the page-side function that receives messages; it stays empty until the page calls
     * setMsgCallback, and while it is empty outgoing messages are queued.
     */
    private String functionName;
    /**
     * Extra client details, read for the userName and userId keys, that is attached to outgoing
     * messages and passed to the page in setClientInfo.
     */
    private JSONObject info;
    private List<Command> cacheDocSendMsg;
    private long startClickTime;

    /**
     * Content height reported by the page; 0 means not yet known, and it is reset to 0 on every
     * new open.
     */
    private int docHeight;
    /**
     * Compared with a currentTimeMillis difference, so a touch counts as a click only when it is
     * released within 200 ms of going down.
     */
    private static final int MAX_CLICK_DURATION = 200;

    public WebDocument(final WcrWebView webView) {
        this.webView = webView;
        // Exposes DocJsCallbackListener to page scripts under this global name; only its
        // JavascriptInterface methods are callable from the page.
        webView.addJavascriptInterface(new DocJsCallbackListener(), "WCRDocJSSDK");
        webView.addWebViewListener(new WcrWebView.SimpleListener() {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                if (openCmd == null)
                    return;
                // Load success matches when the loaded URL contains the document URL, which
                // tolerates parameters appended in openDoc; the error handler below requires exact
                // equality.
                if (eventListeners != null && url.contains(openCmd.getDocUrl())) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docOpened(openCmd, true, "");
                    }
                }
            }

            @Override
            public void onPageError(String url, int errorCode, String description) {
                super.onPageError(url, errorCode, description);
                if (openCmd == null)
                    return;
                if (eventListeners != null && url.equals(openCmd.getDocUrl())) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docOpened(openCmd, false, description);
                    }
                }
            }
        });
        // Only PPT documents, with a document open and web touch enabled, turn short taps into a
        // mouseEvent broadcast over the channel.
        webView.addTouchCallback(event -> {
            if (openCmd == null || !webView.isCanTouchWeb())
                return;
            if (openCmd.getDocType() != Document.DOC_PPT)
                return;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startClickTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    long clickDuration = System.currentTimeMillis() - startClickTime;
                    if (clickDuration <= MAX_CLICK_DURATION) {
                        MouseEventCommand command = new MouseEventCommand();
                        command.setDocId(openCmd.getDocId());
                        command.setCmd("mouseEvent");
                        if (info != null) {
                            command.setName(info.optString("userName"));
                            command.setUid(info.optString("userId"));
                        }
                        // Prefers the height reported by the page; before it arrives, the WebView
                        // content height is converted from dp to pixels.
                        command.setH(docHeight == 0 ? (int) DisplayUtils.dpToPixel(webView.getContentHeight()) : docHeight);
                        command.setW(webView.getWidth());
                        command.setX(event.getX());
                        command.setY(event.getY());

                        DocMessage<MouseEventCommand> message = new DocMessage<>();
                        message.setCommand(command);
                        // Flags the message with the no-server-cache marker before it goes out on
                        // the channel.
                        message.setNosevercache("1");
                        if (eventListeners != null) {
                            for (DocumentEventListener listener : eventListeners) {
                                listener.docSendMessageByChannel(JSONUtils.getString(message), null);
                            }
                        }
                    }
                    break;
            }
        });
    }

    @Override
    public void openDoc(final DocCommand openCmd) {
        // Reopening the same docId is ignored entirely, so the page is not reloaded and no new
        // docOpened event fires.
        if (this.openCmd != null && this.openCmd.getDocId().equals(openCmd.getDocId())) {
            return;
        }
        this.openCmd = openCmd;
        String url = openCmd.getDocUrl();
        // URLs on one particular host get a student role parameter appended; this assumes the URL
        // already has a query string, since the parameter is joined with an ampersand.
        if (url.contains("i.cytato.com")) {
            url += "&role=student";
        }
        webView.loadUrl(url);
        // Cleared so that scrolls arriving before the new page reports its height are parked in
        // lastScrollCmd.
        docHeight = 0;
    }

    @Override
    public void removeDoc(String docId) {
        super.removeDoc(docId);
        // A different docId is ignored, but with nothing open the page is still cleared and
        // docRemoved still fires.
        if (openCmd != null && !openCmd.getDocId().equals(docId))
            return;
        webView.loadUrl("");
        openCmd = null;
        if (eventListeners != null) {
            for (DocumentEventListener listener : eventListeners) {
                listener.docRemoved(docId, true);
            }
        }
    }

    @Override
    public void gotoDocPage(final GotoDocPageCommand command) {
        int pageIndex = command.getPageIndex();
        int stepIndex = command.getStepIndex();
        // Command page numbers are 1-based and the page script is 0-based: pageIndex 3 with step 1
        // becomes gotoSlideStep(2, 1), or the fallback gotoSlide after enabling it.
        String js = String.format(Locale.ENGLISH, "if (window.slideAPI){" +
                        "  window.slideAPI.gotoSlideStep(%s, %s);" +
                        "} else {" +
                        "  window.enableGotoSlide = true;" +
                        "   window.gotoSlide(%s, %s);" +
                        "}",
                pageIndex - 1, stepIndex, pageIndex - 1, stepIndex);
        webView.evaluateJavascript(js, s -> {
            if (eventListeners != null) {
                for (DocumentEventListener listener : eventListeners) {
                    listener.docGotoPage(command, true);
                }
            }
        });
    }

    @Override
    public void scrollDoc(DocScrollCommand scrollMsg) {
        lastScrollCmd = scrollMsg;
        // Without a known height the request waits in lastScrollCmd until sendDocContentHeight
        // replays it.
        if (docHeight == 0)
            return;
        scrollDocInner(docHeight, scrollMsg);
    }

    @Override
    public void sendMessageToDoc(DocSendCommand command) {
        super.sendMessageToDoc(command);
        // Messages are queued until setMsgCallback supplies the function name, then replayed in
        // arrival order.
        if (TextUtils.isEmpty(functionName)) {
            if (cacheDocSendMsg == null) {
                cacheDocSendMsg = new ArrayList<>();
            }
            cacheDocSendMsg.add(command);
        } else {
            // The content's string form is inserted directly as the call argument, so it must
            // already be valid script text, such as a JSON object.
            String content = command.getContent().toString();
            String call = String.format("%s(%s)", functionName, content);
            webView.evaluateJavascript(call, s -> {
                if (eventListeners != null) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docMessageSend(command);
                    }
                }
            });
        }
    }

    private void scrollDocInner(int docHeight, DocScrollCommand command) {
        double rate = command.getRate();
        // The rate is a fraction of the document height: rate 0.5 with a height of 2000 gives
        // scrollTo(1000.0). The English locale keeps a dot as the decimal separator.
        String call = String.format(Locale.ENGLISH, "window.slideAPI.scrollTo(%s)", rate * docHeight);
        webView.evaluateJavascript(call, s -> {
            if (eventListeners != null) {
                for (DocumentEventListener listener : eventListeners) {
                    listener.docScrolled(command, true);
                }
            }
        });
    }

    /**
     * Scrolls to an absolute offset and only logs the result; unlike the other overload, it fires
     * no listener event.
     */
    private void scrollDocInner(double offset) {
        String call = String.format(Locale.ENGLISH, "window.slideAPI.scrollTo(%s)", offset);
        webView.evaluateJavascript(call, s -> Log.i(TAG, "scrollDocInner: with offset: "+offset));
    }


    @Override
    public void gestureOnDoc(MouseEventCommand command) {
        super.gestureOnDoc(command);
        // Both coordinates are rescaled against the WebView content height relative to the
        // command's height, and x also passes through the sender's width-to-height rate.
        float rate = command.getW() / command.getH();
        float webHeight = webView.getContentHeight();
        float x = rate * webHeight * command.getX() / command.getW();
        float y = (command.getY() * webHeight) / command.getH();
        String call = String.format(Locale.CHINESE, "mouse_click(%s, %s)", x, y);
        webView.evaluateJavascript(call, s -> {
            if (eventListeners != null) {
                for (DocumentEventListener listener : eventListeners) {
                    listener.docGesture(command, true);
                }
            }
        });
    }

    @Override
    public void getDocPageCount(Document.PageCountCallback callback) {
        String call = "window.slideAPI ? window.slideAPI.slidesCount() : window.slidesCount";
        try {
            webView.evaluateJavascript(call, s -> MainThreadExecutor.getInstance().execute(() -> {
                // The script result comes back as text; an undefined count yields "null" and the
                // callback is then skipped. The callback runs on the main thread.
                if (!s.contains("null")) {
                    int slidesCount = Integer.parseInt(s);
                    callback.callback(slidesCount);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCurrentPage(Document.PageCurrentCallback callback) {
        String call = "window.slideAPI ? slideAPI.currentIndex + \"_\" + slideAPI.currentSlideStep() : currentSlideIndex + \"_\" + currentSlideStep";
        webView.evaluateJavascript(call, s -> {
            if (s.contains("null"))
                return;
            // The result arrives as a quoted string such as "3_1", so the quotes are stripped and
            // the text is split into page 3 and step 1; the page index is passed on unchanged.
            String info = s.replaceAll("[\"]+", "");
            int curPage = Integer.parseInt(info.split("_")[0]);
            int step = Integer.parseInt(info.split("_")[1]);
            MainThreadExecutor.getInstance().execute(() -> callback.callback(curPage, step));
        });
    }

    @Override
    public void getPageInfo(Document.PageInfoCallback callback) {
        String call = "window.slideAPI ? slideAPI.slidesCount() + \"_\" + slideAPI.currentIndex : slidesCount + \"_\" + currentSlideIndex";
        webView.evaluateJavascript(call, s -> {
            if (!s.contains("null")) {
                String info = s.replaceAll("[\"]+", "");
                int totalPage = Integer.parseInt(info.split("_")[0]);
                // Unlike getCurrentPage, the index is made 1-based here: "10_2" reports 10 pages
                // with current page 3.
                int curPage = Integer.parseInt(info.split("_")[1]) + 1;
                MainThreadExecutor.getInstance().execute(() -> callback.callback(totalPage, curPage));
            }
        });
    }

    @Override
    public void penetrateMessage(DocControlMsg msg) {
        super.penetrateMessage(msg);
        String cmd = msg.getJsCmd();
        // JSONObject.quote turns the command into a quoted script string literal, so its text
        // arrives in the page as a plain string argument.
        String call = String.format("window.pageStepChanged(%s)", JSONObject.quote(cmd));
        webView.evaluateJavascript(call, null);
    }

    @Override
    public int getDocumentType() {
        return Document.DOC_PPT;
    }

    public void setExternalInfo(JSONObject info) {
        this.info = info;
    }

    class DocJsCallbackListener {
        @JavascriptInterface
        public void sendDocContentHeight(String type, String info) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                // A missing key yields 0, which leaves docHeight in its unknown state.
                final int pdfHeight = jsonObject.optInt("pdf_height");
                // Bridge calls arrive off the UI thread, so the shared state is changed inside
                // runOnUiThread, which here is given a 500 delay.
                runOnUiThread(() -> {
                    if (docHeight != pdfHeight) {
                        // A parked scroll is replayed only when the height changes and it belongs
                        // to the currently open document; it is cleared afterwards so it runs
                        // once.
                        if (lastScrollCmd != null && lastScrollCmd.getDocId().equals(openCmd.getDocId())) {
                            Log.i(TAG, "课件缓存滚动: " + lastScrollCmd.getDocId());
                            scrollDocInner(pdfHeight, lastScrollCmd);
                            lastScrollCmd = null;
                        }
                    }
                    docHeight = pdfHeight;
                    if (eventListeners != null) {
                        for (DocumentEventListener listener : eventListeners) {
                            listener.docHeight(pdfHeight);
                        }
                    }
                }, 500);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void sendDocScrollTopResult(String type, final String info) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                final int scrollTop = jsonObject.optInt("scroll_top");
                runOnUiThread(() -> {
                    if (eventListeners != null) {
                        for (DocumentEventListener listener : eventListeners) {
                            listener.docScrollResult(scrollTop);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setMsgCallback(String functionName) {
            runOnUiThread(() -> {
                // Setting the name first means the replayed messages below go straight to the page
                // instead of being queued again.
                WebDocument.this.functionName = functionName;
                String str;
                if (info != null) {
                    try {
                        // Mutates the shared info object, so role and docId stay in it for later
                        // use as well.
                        info.put("role", "student");
                        info.put("docId", openCmd.getDocId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    str = info.toString();
                } else {
                    str = "{role: 'student'}";
                }
                // The page receives its client info before any queued message is delivered.
                String call = String.format("setClientInfo(%s)", str);
                webView.evaluateJavascript(call, null);
                if (cacheDocSendMsg != null) {
                    for (Command command : cacheDocSendMsg) {
                        sendMessageToDoc((DocSendCommand) command);
                    }
                    cacheDocSendMsg = null;
                }
            });
        }

        @JavascriptInterface
        public void sendMessage(String msg, String body) {
            // msg is placed inside quotes, while body is inserted without quotes and so must
            // already be JSON text; the envelope goes out on the channel without a target.
            String messageJson = String.format("{\"version\":\"1.0\",\"command\":{\"docID\":\"%s\",\"needAck\":0,\"cmd\":\"docSendMessage\",\"content\":{\"msg\":\"%s\",\"body\":%s}},\"api\":\"onlineDoc\"}",
                    openCmd.getDocId(), msg, body);
            runOnUiThread(() -> {
                for (DocumentEventListener listener : eventListeners) {
                    listener.docSendMessageByChannel(messageJson, null);
                }
            });
        }

        @JavascriptInterface
        public void sendMessageWithTarget(final String msg, final String body, final String target) {
            // Same envelope as sendMessage, except that the target is passed to each listener.
            String messageJson = String.format("{\"version\":\"1.0\",\"command\":{\"docID\":\"%s\",\"needAck\":0,\"cmd\":\"docSendMessage\",\"content\":{\"msg\":\"%s\",\"body\":%s}},\"api\":\"onlineDoc\"}",
                    openCmd.getDocId(), msg, body);
            runOnUiThread(() -> {
                for (DocumentEventListener listener : eventListeners) {
                    listener.docSendMessageByChannel(messageJson, target);
                }
            });
        }

        @JavascriptInterface
        public void notifyJsStatusCmd(int curPage, int curStep, String jsCmd) {
            // Page state changes are forwarded only while touch is enabled, wrapped as a
            // jspenetrate message; penetrateMessage is the receiving side that feeds jsCmd back to
            // a page.
            if (webView.isCanTouchWeb()) {
                runOnUiThread(() -> {
                    DocMessage<DocControlMsg> message = new DocMessage<>();
                    message.setApi("jspenetrate");
                    if (info != null) {
                        message.setActorId(info.optString("userId"));
                    }
                    DocControlMsg msg = new DocControlMsg();
                    msg.setCurPage(curPage);
                    msg.setCurStep(curStep);
                    msg.setJsCmd(jsCmd);
                    msg.setDocId(openCmd.getDocId());
                    msg.setRole("student");
                    message.setCommand(msg);
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docSendMessageByChannel(JSONUtils.getString(message), null);
                    }
                });
            }
        }

    }

    /**
     * Polls the page's slide position and reports docAutoGotoPage only when the page or step
     * differs from the last value seen. It reschedules itself after every non-null read.
     */
    private class PageTask implements Runnable {
        private int lastPage;
        private int lastStep;

        @Override
        public void run() {
            String call = "currentSlideIndex + \"_\" + currentSlideStep";
            webView.evaluateJavascript(call, s -> {
                if (s.contains("null"))
                    return;
                MainThreadExecutor.getInstance().execute(() -> {
                    String info = s.replaceAll("[\"]+", "");
                    int curPage = Integer.parseInt(info.split("_")[0]);
                    int step = Integer.parseInt(info.split("_")[1]);
                    if (curPage != lastPage || step != lastStep) {
                        GotoDocPageCommand command = new GotoDocPageCommand();
                        command.setDocId(openCmd.getDocId());
                        // The 0-based slide index from the page is converted to a 1-based page
                        // number for the command.
                        command.setPageIndex(curPage + 1);
                        command.setStepIndex(step);
                        for (DocumentEventListener listener : eventListeners) {
                            listener.docAutoGotoPage(command);
                        }
                        lastPage = curPage;
                        lastStep = step;
                    }
                });
                // Rescheduled from within the evaluation callback, so polling continues once every
                // 1000 until a read returns a result containing "null", which exits before this
                // line.
                MainThreadExecutor.getInstance().executeDelay(PageTask.this, 1000);
            });
        }
    }
}
