package com.cytato.model;

import com.google.gson.annotations.SerializedName;

/**
 * scrollPage: scrolls a document to rate (0..1) of its height.
 */
public class DocScrollCommand extends Command {
    @SerializedName("docID")
    private String docId;
    private double rate;

    public String getDocId() {
        return docId;
    }

    public double getRate() {
        return rate;
    }

    @Override
    public String toString() {
        return "DocScrollCommand{" +
                "docId='" + docId + '\'' +
                ", rate=" + rate +
                '}';
    }
}
