/*
 * Parses the red packet command of group classes. A reader takes command and checks cmd to tell a
 * start from a close; on a start it reads args for the interaction id, type, toast and per-student
 * diamond list. CommandBean also has setters for cmd, mode and args, so it can be filled in code,
 * while the args fields other than interactionId can only be read.
 */
package com.cytato.livecore.model;

import java.util.List;

/**
 * "redPacket" version 1.0 of group classes: cmd "startRP" (with each student's diamonds) or
 * "closeRP".
 */
public class RedPacketCmd {
    private CommandBean command;

    public CommandBean getCommand() {
        return command;
    }

    public static class CommandBean {
        private String cmd;
        /**
         * The field is an int, so a command without a mode key reads as 0.
         */
        private int mode;
        private ArgsBean args;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public ArgsBean getArgs() {
            return args;
        }

        public void setArgs(ArgsBean args) {
            this.args = args;
        }

        public static class ArgsBean {
            private int interactionId;
            private String type;
            private String toast;
            /**
             * Null when the command has no studentDiamondList key. A caller looking up one student
             * must check for null first and then match studentId, which is a string here.
             */
            private List<StudentDiamondListBean> studentDiamondList;

            public int getInteractionId() {
                return interactionId;
            }

            public void setInteractionId(int interactionId) {
                this.interactionId = interactionId;
            }

            public String getType() {
                return type;
            }

            public String getToast() {
                return toast;
            }

            public List<StudentDiamondListBean> getStudentDiamondList() {
                return studentDiamondList;
            }

            public static class StudentDiamondListBean {
                private String studentId;
                private int diamond;

                public String getStudentId() {
                    return studentId;
                }

                public int getDiamond() {
                    return diamond;
                }
            }
        }
    }
}
