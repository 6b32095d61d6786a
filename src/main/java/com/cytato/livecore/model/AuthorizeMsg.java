package com.cytato.livecore.model;

/**
 * "authorize" for documents: docMode 1 with result 1 lets the student use every document,
 * another result takes it back.
 */
public class AuthorizeMsg {
    /**
     * Only docMode 1 is a document grant: result 1 grants, any other value revokes.
     */
    private int docMode;
    private int result;

    public int getDocMode() {
        return docMode;
    }

    public int getResult() {
        return result;
    }
}
