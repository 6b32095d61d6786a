/*
 * Builds the student's answer report for an online test. The caller sets api and version, plus a
 * Command whose cmd and id are filled and whose args carries only the chosen option in qoption.
 * Unlike SubmitAnswerResult it carries no question id, and every member also has a getter.
 */
package com.cytato.livecore.model;

/**
 * The "onlineTest" report ("report" cmd) of the chosen option, sent to the teacher.
 */
public class OnlineTestResultMsg {
    private String api;
    private Command command;
    private String version;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class Command {
        private String cmd;
        private int id;
        /**
         * The field is named args but typed as Question, so the option is written under
         * args.qoption in the message.
         */
        private Question args;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Question getArgs() {
            return args;
        }

        public void setArgs(Question args) {
            this.args = args;
        }

        public static class Question {
            private String qoption;

            public String getQoption() {
                return qoption;
            }

            public void setQoption(String qoption) {
                this.qoption = qoption;
            }
        }
    }
}
