package com.cytato.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * docSendMessage: a message for the page script of a document; content stays raw JSON so its
 * text can be handed to the page as it came.
 */
public class DocSendCommand extends Command {
    @SerializedName("docID")
    private String docId;
    private JsonObject content;

    public String getDocId() {
        return docId;
    }

    public JsonObject getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "DocSendCommand{" +
                "docId='" + docId + '\'' +
                ", content=" + content +
                '}';
    }
}
