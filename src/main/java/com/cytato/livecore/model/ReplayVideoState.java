package com.cytato.livecore.model;

/**
 * Whether a lesson may be replayed: asked until status_code is 200; meta.code 0 allows it.
 */
public class ReplayVideoState {
    /**
     * Reads 0 when the key is missing. That is not 200, so it counts as not yet answered.
     */
    private int status_code;
    private MetaBean meta;

    public int getStatus_code() {
        return status_code;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class MetaBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
