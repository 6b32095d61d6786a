/*
 * Builds the grab report sent to the teacher, with setters only. The top level holds api and
 * version, plus a CommandBean with cmd, the target id and an ArgsBean describing the grab. Its
 * command mirrors the fields of UserRedPacketInfo and ReportInteractionRequest.AnswerBean, which
 * also hold cmd, targetid and args with the same seven grab fields.
 */
package com.cytato.livecore.model;

/**
 * The red packet grab sent to the teacher (version 1.0).
 */
public class RedPacketMsg {
    private String api;
    private CommandBean command;
    /**
     * The field is a String here, unlike the int version of LeaveMsg, so it is written as a quoted
     * value.
     */
    private String version;

    public void setApi(String api) {
        this.api = api;
    }

    public void setCommand(CommandBean command) {
        this.command = command;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class CommandBean {
        private String cmd;
        /**
         * The field keeps the all-lower-case name targetid, unlike the camelCase names inside
         * ArgsBean.
         */
        private String targetid;
        private ArgsBean args;

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setTargetid(String targetid) {
            this.targetid = targetid;
        }

        public void setArgs(ArgsBean args) {
            this.args = args;
        }

        public static class ArgsBean {
            private int interactionId;
            private String type;
            private String studentId;
            /**
             * score and userTime are ints, so when unset they are sent as 0 rather than left out.
             */
            private int score;
            private String userName;
            private String userImg;
            /** Seconds from the start of the grab. */
            private int userTime;

            public void setInteractionId(int interactionId) {
                this.interactionId = interactionId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public void setUserTime(int userTime) {
                this.userTime = userTime;
            }
        }
    }
}
