/*
 * Builds the answer report of one question as a bean with setters only. The caller sets api and
 * version, plus a Command with cmd, the test id and a Question holding qid and qoption. It differs
 * from OnlineTestResultMsg in adding qid and in having no getters.
 */
package com.cytato.livecore.model;

/**
 * The "onlineTest" report of one question (qid) and its option, sent to the teacher.
 */
public class SubmitAnswerResult {
    private String api;
    private Command command;
    private String version;

    public void setApi(String api) {
        this.api = api;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class Command {
        private String cmd;
        private int id;
        private Question args;

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setArgs(Question args) {
            this.args = args;
        }

        public static class Question {
            /**
             * The field is an int, so an unset question id is sent as 0.
             */
            private int qid;
            private String qoption;

            public void setQid(int qid) {
                this.qid = qid;
            }

            public void setQoption(String qoption) {
                this.qoption = qoption;
            }
        }
    }
}
