package com.cytato.model;

import com.google.gson.annotations.SerializedName;

/**
 * activateDoc: brings a document to the front.
 */
public class ActiveDocCommand extends Command {
    @SerializedName("docID")
    private String docId;

    public String getDocId() {
        return docId;
    }
}
