/*
 * Base for Document implementations that supplies listener bookkeeping, the document id, the
 * authorization flag, and empty bodies for every command, so a subclass overrides only what its
 * kind supports. Subclasses read eventListeners directly to fire callbacks. runOnUiThread lets
 * them post work to the main thread through MainThreadExecutor. SimpleDocumentListener is the
 * matching no-op listener for callers that handle only a few events.
 */
package com.cytato.document;

import com.cytato.commonutils.MainThreadExecutor;
import com.cytato.listener.DocumentEventListener;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocControlMsg;
import com.cytato.model.DocPlayControlCommand;
import com.cytato.model.DocScrollCommand;
import com.cytato.model.DocSendCommand;
import com.cytato.model.GotoDocPageCommand;
import com.cytato.model.MouseEventCommand;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDocument implements Document {
    protected boolean authorized;
    /**
     * This list is null until the first registerDocumentListener call, which is why every
     * notifying loop in the subclasses checks for null first.
     */
    protected List<DocumentEventListener> eventListeners;
    /**
     * Only openDoc sets this id; it stays null before the first open and removeDoc leaves it
     * unchanged.
     */
    private String docId;

    @Override
    public String getDocumentId() {
        return docId;
    }

    @Override
    public void registerDocumentListener(DocumentEventListener eventListener) {
        if (eventListeners == null) {
            eventListeners = new ArrayList<>();
        }
        // There is no duplicate check, so a listener registered twice receives each event twice,
        // and one unregister removes only one of its entries.
        eventListeners.add(eventListener);
    }

    @Override
    public void unRegisterDocumentListener(DocumentEventListener eventListener) {
        if (eventListeners != null && !eventListeners.isEmpty()) {
            // List.remove(Object) drops the first entry equal to the argument; a listener that was
            // never registered is ignored.
            eventListeners.remove(eventListener);
        }
    }

    @Override
    public void clearListeners() {
        if (eventListeners != null) {
            // Clearing keeps the list object, so later registrations reuse it rather than starting
            // from null.
            eventListeners.clear();
        }
    }

    @Override
    public void openDoc(DocCommand cmd) {
        // An overriding openDoc must call this for the id to be recorded.
        docId = cmd.getDocId();
    }

    @Override
    public void removeDoc(String docId) {

    }

    @Override
    public void activeDoc(String docId) {

    }

    @Override
    public void gotoDocPage(GotoDocPageCommand cmd) {

    }

    @Override
    public void scrollDoc(DocScrollCommand cmd) {

    }

    @Override
    public void play(DocPlayControlCommand cmd) {

    }

    @Override
    public void setWhiteBoardColor(String color) {

    }

    @Override
    public void adjustDocPosition(AdjustDocGeometryCommand command) {

    }

    @Override
    public void penetrateMessage(DocControlMsg msg) {

    }

    @Override
    public void sendMessageToDoc(DocSendCommand cmd) {

    }

    @Override
    public void gestureOnDoc(MouseEventCommand command) {

    }

    @Override
    public void setDocAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    @Override
    public boolean getDocAuthorized() {
        return authorized;
    }

    @Override
    public void minDoc(String docId) {

    }

    @Override
    public void getPageInfo(PageInfoCallback callback) {

    }

    @Override
    public void getDocPageCount(PageCountCallback callback) {

    }

    @Override
    public void getCurrentPage(PageCurrentCallback callback) {

    }

    /**
     * Both helpers go through the MainThreadExecutor singleton; the delayed form passes delay
     * unchanged to executeDelay.
     */
    protected void runOnUiThread(Runnable runnable) {
        MainThreadExecutor.getInstance().execute(runnable);
    }

    protected void runOnUiThread(Runnable runnable, long delay) {
        MainThreadExecutor.getInstance().executeDelay(runnable, delay);
    }

    /**
     * Every callback here has an empty body, so an instance can be registered as is, or subclassed
     * to override only the events of interest.
     */
    public static class SimpleDocumentListener implements DocumentEventListener {

        @Override
        public void docOpened(DocCommand cmd, boolean result, String msg) {

        }

        @Override
        public void docRemoved(String docId, boolean result) {

        }

        @Override
        public void doMined(String docId, boolean result) {

        }

        @Override
        public void docGotoPage(GotoDocPageCommand cmd, boolean ret) {

        }


        @Override
        public void docPlay(DocPlayControlCommand cmd, boolean ret) {

        }

        @Override
        public void docScrolled(DocScrollCommand cmd, boolean ret) {

        }

        @Override
        public void docMessageSend(DocSendCommand cmd) {

        }

        @Override
        public void docSendMessageByChannel(String channelName, String message) {

        }

        @Override
        public void docAdjust(AdjustDocGeometryCommand cmd, boolean ret) {

        }

        @Override
        public void docAutoGotoPage(GotoDocPageCommand cmd) {

        }

        @Override
        public void docGesture(MouseEventCommand cmd, boolean ret) {

        }

        @Override
        public void docScrollResult(int result) {

        }

        @Override
        public void docHeight(int height) {

        }
    }
}
