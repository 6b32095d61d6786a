/*
 * Plain Gson data holder for a document control message: a document id, page and step numbers, a
 * command string and a role, each written under the JSON key in its SerializedName. The cmd field
 * has no annotation, so it keeps its own name as key and starts as the fixed value below.
 */
package com.cytato.model;

import com.google.gson.annotations.SerializedName;

public class DocControlMsg {
    /**
     * Preset so a newly built message already carries this command, and Gson keeps it when the
     * parsed JSON has no cmd key.
     */
    private String cmd = "jspenetratecmd";
    /**
     * 文档id
     */
    @SerializedName("strdocid")
    private String docId;
    /**
     * 当前的页码，第几页
     */
    @SerializedName("ipageid")
    private int curPage;
    /**
     * 页面的步骤，第几步
     */
    @SerializedName("istepid")
    private int curStep;
    /**
     * 指令，具体操作
     */
    @SerializedName("jscmd")
    private String jsCmd;
    /**
     * 角色
     */
    @SerializedName("roles")
    private String role;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getCurStep() {
        return curStep;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
    }

    public String getJsCmd() {
        return jsCmd;
    }

    public void setJsCmd(String jsCmd) {
        this.jsCmd = jsCmd;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
