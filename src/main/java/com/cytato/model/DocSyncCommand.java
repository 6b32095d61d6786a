package com.cytato.model;

/**
 * Asks the teacher to send the current state of a document again ("syncDoc").
 */
public class DocSyncCommand extends DocMessage<DocSyncCommand.Command> {

    public static class Command extends com.cytato.model.Command {
        private String requestID;
        private String docID;
        private String from;

        public Command() {
            setCmd("syncDoc");
        }

        public void setRequestID(String requestID) {
            this.requestID = requestID;
        }

        public void setDocID(String docID) {
            this.docID = docID;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }
}
