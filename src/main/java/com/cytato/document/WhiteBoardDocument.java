/*
 * Shows a whiteboard as a plain Android View: opening makes it visible and removal sets it to
 * GONE. Each step notifies the optional Listener first, then every eventListener, always with
 * success true.
 */
package com.cytato.document;

import android.graphics.Color;
import android.view.View;

import com.cytato.listener.DocumentEventListener;
import com.cytato.model.DocCommand;

/**
 * 描述: 白板
 */
public class WhiteBoardDocument extends AbstractDocument {
    private View view;
    private Listener listener;

    public WhiteBoardDocument(View v, Listener listener) {
        view = v;
        this.listener = listener;
    }

    @Override
    public void openDoc(DocCommand doc) {
        view.setVisibility(View.VISIBLE);
        if (listener != null) listener.openDoc();
        if (eventListeners != null) {
            for (DocumentEventListener l : eventListeners) {
                l.docOpened(doc, true, "");
            }
        }
    }

    @Override
    public void removeDoc(String docId) {
        super.removeDoc(docId);
        view.setVisibility(View.GONE);
        if (listener != null) listener.removeDoc();

        if (eventListeners != null) {
            for (DocumentEventListener l : eventListeners) {
                l.docRemoved(docId, true);
            }
        }
    }

    @Override
    public void setWhiteBoardColor(String color) {
        super.setWhiteBoardColor(color);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for a string it cannot parse.
        view.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public int getDocumentType() {
        return Document.DOC_WHITE_BOARD;
    }

    /**
     * Optional hook told of open and remove before the document's eventListeners are told.
     */
    public interface Listener {
        void openDoc();
        void removeDoc();
    }
}
