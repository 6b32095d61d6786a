/*
 * Describes an instruction for the red packet page as a bean with setters only. The caller sets
 * cmd and, through a DataBean, the interaction name, the title, the diamond count and the
 * student's name and avatar, then serializes it.
 */
package com.cytato.livecore.model;

/**
 * What the red packet page is told: cmd "startInteraction" or "stopInteraction".
 */
public class RedPacketBean {
    private String cmd;
    private DataBean data;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String interactionName;
        private String specialTitle;
        /**
         * The field is an int, so an unset count is written as 0 rather than being left out.
         */
        private int diamondNum;
        private String studentName;
        private String studentAvatarUrl;

        public void setInteractionName(String interactionName) {
            this.interactionName = interactionName;
        }

        public void setSpecialTitle(String specialTitle) {
            this.specialTitle = specialTitle;
        }

        public void setDiamondNum(int diamondNum) {
            this.diamondNum = diamondNum;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setStudentAvatarUrl(String studentAvatarUrl) {
            this.studentAvatarUrl = studentAvatarUrl;
        }
    }
}
