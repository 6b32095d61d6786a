/*
 * Shows several kinds of document in one frame layout and routes document commands to them. init
 * inflates the layout and registers a web-backed and a video-backed document, each keyed by the
 * type it reports. openDoc picks a document by the command's type and records the command by
 * document id. Later scroll, page, geometry, play and remove calls find their target through that
 * recorded type. Listener calls fan out to every registered document, while gestures always go to
 * the document under Document.DOC_PPT.
 */
package com.cytato;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.document.Document;
import com.cytato.document.R;
import com.cytato.document.VideoDocument;
import com.cytato.document.WebDocument;
import com.cytato.listener.DocumentEventListener;
import com.cytato.mediaplayerlib.controller.exoplayer.ExoPlayerView;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocPlayControlCommand;
import com.cytato.model.DocScrollCommand;
import com.cytato.model.GotoDocPageCommand;
import com.cytato.model.MouseEventCommand;

import java.util.concurrent.ConcurrentHashMap;

public abstract class WcrDocumentView extends FrameLayout implements DocumentView {
    /**
     * Registered documents keyed by document type, one document per type; a later registration for
     * the same type replaces the earlier one.
     */
    private ConcurrentHashMap<Integer, Document> documentMap;
    /**
     * Commands from openDoc keyed by document id, the only link from an id back to the type of
     * document showing it; created on the first open.
     */
    private ConcurrentHashMap<String, DocCommand> docCmdMap;
    private WcrWebView webView;
    private ExoPlayerView videoView;


    public WcrDocumentView(Context context) {
        super(context);
        init();
    }

    public WcrDocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WcrDocumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating into this view must come first, since both lookups below search the inflated
        // children.
        inflate(getContext(), R.layout.document_layout_document, this);
        webView = (WcrWebView) findViewById(R.id.webview);
        videoView = (ExoPlayerView) findViewById(R.id.player_video);
        webView.enableMoveEvent(false);

        WebDocument webDocument = new WebDocument(webView);
        VideoDocument videoDocument = new VideoDocument(videoView.getPlayer(), videoView);
        // The video document is registered before the web one, so if both report the same type,
        // the web document is the one kept.
        registerDocument(videoDocument.getDocumentType(), videoDocument);
        registerDocument(webDocument.getDocumentType(), webDocument);
    }

    @Override
    public int getDocumentType() {
        return -1;
    }

    @Override
    public void registerDocument(int docType, Document document) {
        if (documentMap == null) {
            documentMap = new ConcurrentHashMap<>();
        }
        documentMap.put(docType, document);
    }

    @Override
    public void unRegisterDocument(int docType) {
        if (documentMap == null || documentMap.isEmpty()) {
            return;
        }
        documentMap.remove(docType);
    }

    @Override
    public void unRegisterDocument(Document document) {
        if (documentMap == null || documentMap.isEmpty()) {
            return;
        }
        // Removal goes by the document's type, so whatever document is registered under that type
        // is removed, even if it is a different instance.
        documentMap.remove(document.getDocumentType());
    }

    private void addDocCmd(DocCommand cmd) {
        if (docCmdMap == null) {
            docCmdMap = new ConcurrentHashMap<>();
        }
        // Reopening an id replaces its earlier command, so routing follows the latest type sent
        // for that id.
        docCmdMap.put(cmd.getDocId(), cmd);
    }

    @Override
    public void registerDocumentListener(DocumentEventListener listener) {
        if (documentMap != null) {
            // Only documents registered at this moment get the listener; a document registered
            // later does not receive it.
            for (Document document : documentMap.values()) {
                document.registerDocumentListener(listener);
            }
        }
    }

    @Override
    public void unRegisterDocumentListener(DocumentEventListener listener) {
        if (documentMap != null) {
            for (Document document : documentMap.values()) {
                document.unRegisterDocumentListener(listener);
            }
        }
    }

    @Override
    public void openDoc(DocCommand docCommand) {
        // A command whose type has no registered document is neither forwarded nor recorded, so
        // later calls with its id reach no document.
        Document document = documentMap.get(docCommand.getDocType());
        if (document != null) {
            document.openDoc(docCommand);
            addDocCmd(docCommand);
        }
    }

    @Override
    public void removeDoc(String docId) {
        DocCommand docCommand = docCmdMap == null ? null : docCmdMap.get(docId);
        if (docCommand != null) {
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                document.removeDoc(docId);
            }
            // The recorded command is dropped even when no document is registered for its type.
            docCmdMap.remove(docId);
        }
    }

    @Override
    public void gestureOnDoc(MouseEventCommand mouseGestureCommand) {
        // Gestures are not routed by id; they go to whichever document is registered under
        // DOC_PPT, or nowhere if none is.
        Document document = documentMap.get(Document.DOC_PPT);
        if (document != null) {
            document.gestureOnDoc(mouseGestureCommand);
        }
    }

    @Override
    public void scrollDoc(DocScrollCommand docScrollCommand) {
        // The target is found in two steps: the id gives the recorded command, and that command's
        // type gives the registered document. A null from either lookup stops the call.
        DocCommand docCommand = docCmdMap.get(docScrollCommand.getDocId());
        if (docCommand != null) {
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                document.scrollDoc(docScrollCommand);
            }
        }
    }

    @Override
    public void gotoDocPage(GotoDocPageCommand gotoDocPageCommand) {
        DocCommand docCommand = docCmdMap.get(gotoDocPageCommand.getDocId());
        if (docCommand != null) {
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                document.gotoDocPage(gotoDocPageCommand);
            }
        }
    }

    @Override
    public void adjustDocPosition(AdjustDocGeometryCommand adjustDocGeometryCommand) {
        DocCommand docCommand = docCmdMap.get(adjustDocGeometryCommand.getDocId());
        if (docCommand != null) {
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                document.adjustDocPosition(adjustDocGeometryCommand);
            }
        }
    }

    @Override
    public void play(DocPlayControlCommand docPlayControlCommand) {
        // Play control is routed the same way as scrolling, so it only reaches a document that was
        // opened through openDoc.
        DocCommand docCommand = docCmdMap.get(docPlayControlCommand.getDocId());
        if (docCommand != null) {
            Document document = documentMap.get(docCommand.getDocType());
            if (document != null) {
                document.play(docPlayControlCommand);
            }
        }

    }

    @Override
    public void clearListeners() {
        if (documentMap != null) {
            for (Document document : documentMap.values()) {
                document.clearListeners();
            }
        }
    }

    /**
     * 设置文档是否具有操作权限
     *
     * @param docAuthorized 是否拥有操作权限
     */
    @Override
    public void setDocAuthorized(boolean docAuthorized) {

    }

    /**
     * 是否拥有文档操作权限
     *
     * @return 是否拥有操作权限
     */
    @Override
    public boolean getDocAuthorized() {
        return false;
    }


    @Override
    public void destroy() {
        webView.destroy();
        // Once the map is cleared, openDoc finds no document for any type, so nothing new is
        // opened or recorded.
        documentMap.clear();
        // the command map only exists once a document has been opened
        if (docCmdMap != null) {
            docCmdMap.clear();
        }
    }


}
