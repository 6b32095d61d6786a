package com.cytato.model;

import com.google.gson.annotations.SerializedName;

/**
 * minDoc: minimises a document.
 */
public class MinDocCommand extends Command {
    @SerializedName("docID")
    private String docId;

    public String getDocId() {
        return docId;
    }
}
