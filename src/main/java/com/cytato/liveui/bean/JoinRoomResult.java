package com.cytato.liveui.bean;

/**
 * Answer of the class state check (POST /lewaijiao/class/join): status "ok" on success, and the
 * class state with its actual times in data.
 */
public class JoinRoomResult {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // For logging; a missing data object prints as "null" rather than throwing.
        return "JoinRoomResult{status=" + status + ", data=" + data + "}";
    }

    public static class DataBean {
        /**
         * 0 not started, 1 ongoing, 2 over.
         */
        private int status;
        /**
         * Times stay as the server's strings and are not parsed here; a missing value reads as
         * null.
         */
        private String actual_start_time;
        private String actual_end_time;
        /**
         * "4" marks a replay recorded the new way.
         */
        private String record_mode;

        public int getStatus() {
            return status;
        }

        public String getActual_start_time() {
            return actual_start_time;
        }

        public String getActual_end_time() {
            return actual_end_time;
        }

        /**
         * Compare with "4" as a string; the value is never parsed to a number.
         */
        public String getRecord_mode() {
            return record_mode;
        }

        @Override
        public String toString() {
            return "{status=" + status + ", actual_start_time=" + actual_start_time
                    + ", actual_end_time=" + actual_end_time + ", record_mode=" + record_mode + "}";
        }
    }
}
