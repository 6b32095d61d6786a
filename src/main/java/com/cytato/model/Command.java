package com.cytato.model;

/**
 * Base of the document commands carried in a DocMessage: "cmd" names the operation.
 */
public class Command {
    private String cmd;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
