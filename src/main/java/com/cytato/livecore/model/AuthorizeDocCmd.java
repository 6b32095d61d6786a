package com.cytato.livecore.model;

/**
 * "authorizeCoursware": the teacher hands the courseware to the listed students. A listed
 * student sends the message back with its own actorId and cmd "changeack", so every key is kept.
 */
public class AuthorizeDocCmd {
    private String api;
    private String actorId;
    private Command command;
    private String version;

    /**
     * Overwritten with the student's own id before the message is sent back as the
     * acknowledgement.
     */
    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public Command getCommand() {
        return command;
    }

    public static class Command {
        private String cmd;
        private String[] studentIdList;

        /**
         * Set to "changeack" on the reply; every other key stays as received.
         */
        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String[] getStudentIdList() {
            return studentIdList;
        }
    }
}
