/*
 * Extends Document with registering and unregistering inner documents by type, plus a teardown
 * call.
 */
package com.cytato;

import com.cytato.document.Document;

public interface DocumentView extends Document {

    void registerDocument(int docType, Document document);

    void unRegisterDocument(int docType);

    void unRegisterDocument(Document document);

    void destroy();
}
