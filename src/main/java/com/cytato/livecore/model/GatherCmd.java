/*
 * A command message with an api name, actor ID, version and a nested command carrying a cmd
 * string, an ack flag, a URL and play and pause flags. The int flags are turned into booleans only
 * by comparing with 1, and the pause flag's JSON key is renamed through Gson. The four CMD_
 * constants are not read anywhere in this file.
 */
package com.cytato.livecore.model;

import com.google.gson.annotations.SerializedName;

public class GatherCmd {
    public static final String CMD_MP3_CONTROL = "mp3control";
    public static final String CMD_OPEN_MP3 = "openmp3";
    public static final String CMD_START = "start";
    public static final String CMD_END = "end";

    private String api;
    private String actorId;
    private Command command;
    private String version;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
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
        private int needAck;
        private String url;
        private int play;
        /**
         * Gson maps the JSON key "ispause" onto this field; the other fields take JSON keys
         * matching their own names.
         */
        @SerializedName("ispause")
        private int isPause;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public int getNeedAck() {
            return needAck;
        }

        public void setNeedAck(int needAck) {
            this.needAck = needAck;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Only exactly 1 counts as playing, so 0, 2 or -1 all give false, and so does a missing
         * key, since the int then stays 0.
         */
        public boolean isPlay() {
            return play == 1;
        }

        public void setPlay(int play) {
            this.play = play;
        }

        /**
         * Uses the same rule as isPlay: true only when the stored value is 1.
         */
        public boolean isPause() {
            return isPause == 1;
        }

        public void setIsPause(int isPause) {
            this.isPause = isPause;
        }
    }
}
