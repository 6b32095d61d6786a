package com.cytato.model;

import com.google.gson.annotations.SerializedName;

/**
 * removeDoc: closes a document.
 */
public class DocRemoveCommand extends Command {
    @SerializedName("docID")
    private String docId;

    public String getDocId() {
        return docId;
    }
}
