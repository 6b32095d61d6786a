package com.cytato.chat.entity;

/**
 * Reply of the chat picture upload: data.oss is the address of the stored picture.
 */
public class PicUpload {
    private Data data;

    /**
     * Null unless the parsed reply set it; check before reading oss.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private String oss;

        public String getOss() {
            return oss;
        }
    }
}
