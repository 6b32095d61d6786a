/*
 * Holds a student's red packet grab with a getter and a setter on every field, so it can be both
 * read and filled. It carries cmd, targetid and an ArgsBean with the interaction, type, student,
 * score, name, image and time. RedPacketMsg.CommandBean and ReportInteractionRequest.AnswerBean
 * hold the same fields but have only setters.
 */
package com.cytato.livecore.model;

/**
 * The student's grab of a red packet (cmd "reportRP"), before it is sent as a RedPacketMsg.
 */
public class UserRedPacketInfo {
    private String cmd;
    private String targetid;
    private ArgsBean args;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getTargetid() {
        return targetid;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    public ArgsBean getArgs() {
        return args;
    }

    public void setArgs(ArgsBean args) {
        this.args = args;
    }

    public static class ArgsBean {
        private int interactionId;
        /**
         * The field is a String here, while ReportInteractionRequest carries its own top-level
         * type as an int.
         */
        private String type;
        /**
         * The field is a String, while ReportInteractionRequest.student_id is an int, so the two
         * cannot hold the same non-numeric id.
         */
        private String studentId;
        /**
         * The field is an int and reads 0 until it is set.
         */
        private int score;
        private String userName;
        private String userImg;
        /** Seconds from the start of the grab. */
        private int userTime;

        public int getInteractionId() {
            return interactionId;
        }

        public void setInteractionId(int interactionId) {
            this.interactionId = interactionId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public int getUserTime() {
            return userTime;
        }

        public void setUserTime(int userTime) {
            this.userTime = userTime;
        }
    }
}
