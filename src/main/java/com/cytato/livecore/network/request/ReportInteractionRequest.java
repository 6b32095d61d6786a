/*
 * Builds the request body that records a red packet grab. The top level names the course type, the
 * interaction type and id, and the student by numeric id and name. answer nests the grab itself,
 * with the same fields as the message sent to the teacher. Every member has only a setter, so the
 * body is filled and serialized but not read through this class.
 */
package com.cytato.livecore.network.request;

/**
 * Body of the interaction record of a red packet grab (type 4 random, 5 average).
 */
public class ReportInteractionRequest {
    /**
     * Top-level fields are snake_case while those inside answer.args are camelCase, so one body
     * mixes both key styles.
     */
    private String course_type;
    /**
     * The field is an int here but a String in answer.args, so the two type keys of one body are
     * written one as a number and one as text.
     */
    private int type;
    private int interaction_id;
    /**
     * The field is an int, while answer.args.studentId is a String.
     */
    private int student_id;
    private String student_name;
    private AnswerBean answer;

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInteraction_id(int interaction_id) {
        this.interaction_id = interaction_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    /**
     * The grab as sent to the teacher (cmd "reportRP").
     */
    public static class AnswerBean {
        private String cmd;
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
