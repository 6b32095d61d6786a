/*
 * Holds the parsed answer of the teacher stream lookup as nested beans with getters only. A reader
 * goes from data to teacherLive to reach the stream id and the list of liveRecords, and each
 * record holds one RTMP address.
 */
package com.cytato.livecore.model;

import java.util.List;

/**
 * Answer of the teacher stream lookup of group classes: the teacher's stream id and its RTMP
 * addresses.
 */
public class MsTeacherRtmpBean {
    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TeacherLiveBean teacherLive;

        public TeacherLiveBean getTeacherLive() {
            return teacherLive;
        }

        public static class TeacherLiveBean {
            private String streamId;
            private List<LiveRecordsBeanX> liveRecords;

            public String getStreamId() {
                return streamId;
            }

            /**
             * Stays null when the answer has no liveRecords key, so check it before indexing.
             */
            public List<LiveRecordsBeanX> getLiveRecords() {
                return liveRecords;
            }

            public static class LiveRecordsBeanX {
                private String RTMP;

                public String getRTMP() {
                    return RTMP;
                }
            }
        }
    }
}
