package com.cytato.model;

import com.google.gson.annotations.SerializedName;

/**
 * openDoc: the document to show, by id, type (Document.DOC_*), address and name.
 */
public class DocCommand extends Command {
    @SerializedName("docID")
    private String docId;
    private int docType;
    private String docUrl;
    private String docName;

    public String getDocId() {
        return docId;
    }

    public int getDocType() {
        return docType;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public String getDocName() {
        return docName;
    }

    @Override
    public String toString() {
        return "DocCommand{" +
                "docId='" + docId + '\'' +
                ", docType=" + docType +
                ", docUrl='" + docUrl + '\'' +
                ", docName='" + docName + '\'' +
                '}';
    }
}
