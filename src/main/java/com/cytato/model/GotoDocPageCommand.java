/*
 * Gson data holder for a command that moves to a given page and step of a document, with the
 * document id written under the key docID and the actor id and roles carried alongside.
 */
package com.cytato.model;

import com.google.gson.annotations.SerializedName;

public class GotoDocPageCommand extends Command {
    @SerializedName("docID")
    private String docId;
    private int pageIndex;
    private int stepIndex;
    /**
     * Preset to "student", so a new command, or parsed JSON without a roles key, carries that
     * role.
     */
    private String roles = "student";
    private String actorId;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }



    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    @Override
    public String toString() {
        // Only docId, pageIndex and stepIndex appear here; roles and actorId are left out.
        return "GotoDocPageCommand{" +
                "docId='" + docId + '\'' +
                ", pageIndex=" + pageIndex +
                ", stepIndex=" + stepIndex +
                '}';
    }
}
