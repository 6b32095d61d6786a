/*
 * Contract that every document kind implements: lifecycle commands (open, activate, minimize,
 * remove), navigation and playback commands, listener registration, an authorization flag, and
 * page queries answered through callbacks instead of return values. The constants are the type
 * codes that getDocumentType returns; AIDocument returns DOC_AI and AudioDocument returns DOC_MP3.
 */
package com.cytato.document;

import com.cytato.listener.DocumentEventListener;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocControlMsg;
import com.cytato.model.DocPlayControlCommand;
import com.cytato.model.DocScrollCommand;
import com.cytato.model.DocSendCommand;
import com.cytato.model.GotoDocPageCommand;
import com.cytato.model.MouseEventCommand;

public interface Document {
    /**
     * The codes are not consecutive, since 6 and 10 are absent, so they cannot be treated as a
     * range.
     */
    int DOC_WHITE_BOARD = 4;
    int DOC_PPT = 5;
    int DOC_MP4 = 7;
    int DOC_MP3 = 8;
    int DOC_AI = 9;
    int DOC_I_COURSE = 11;

    String getDocumentId();

    int getDocumentType();

    void registerDocumentListener(DocumentEventListener eventListener);

    void unRegisterDocumentListener(DocumentEventListener eventListener);

    void clearListeners();

    void openDoc(DocCommand cmd);

    void removeDoc(String docId);

    void activeDoc(String docId);

    void gotoDocPage(GotoDocPageCommand cmd);

    void scrollDoc(DocScrollCommand cmd);

    void play(DocPlayControlCommand cmd);

    void setWhiteBoardColor(String color);

    void adjustDocPosition(AdjustDocGeometryCommand command);

    void penetrateMessage(DocControlMsg msg);

    void sendMessageToDoc(DocSendCommand cmd);

    void gestureOnDoc(MouseEventCommand command);

    void setDocAuthorized(boolean authorized);

    boolean getDocAuthorized();

    void minDoc(String docId);

    /**
     * Results come back through callbacks, so an implementation may answer later, or never, as
     * with AbstractDocument's empty bodies.
     */
    void getPageInfo(PageInfoCallback callback);

    void getDocPageCount(PageCountCallback countCallback);

    void getCurrentPage(PageCurrentCallback callback);

    interface PageInfoCallback {
        void callback(int currentPage, int totalPage);
    }

    interface PageCountCallback {
        void callback(int count);
    }

    interface PageCurrentCallback {
        void callback(int current, int total);
    }
}
