/*
 * Builds a TALLivePlayer from a Builder: the builder gathers the required lines, surface view and
 * listener plus optional identity strings and an upload flag, and build passes itself to the
 * public constructor, which creates the player and copies those values in. Several builder setters
 * instead write straight into static fields of Constants, so they take effect globally the moment
 * they are called, whether or not build follows, and apply to every player that reads them.
 */
package com.cytato.weiduan.player;

import android.view.SurfaceView;

import com.cytato.weiduan.listener.TALLivePlayerListener;
import com.cytato.weiduan.utils.Constants;

import java.util.List;

public class MediaFactory {

    private TALLivePlayer livePlayer;

    private static MediaFactory sInstance;

    /**
     * Holds the player made by the public constructor; each MediaFactory wraps exactly one player.
     */
    public TALLivePlayer getLivePlayer() {
        return livePlayer;
    }

    private MediaFactory() {

    }

    /**
     * The player is created with listener, lines and view first, then the identity fields and the
     * log upload flag are copied in.
     */
    public MediaFactory(final MediaFactory.Builder builder) {
        livePlayer = new TALLivePlayer(builder.listener, builder.lines, builder.playerView);

        livePlayer.setUserId(builder.userid);
        livePlayer.setProjectId(builder.project_id);
        livePlayer.setVersion(builder.version);
        livePlayer.setTeacherId(builder.teacherId);
        livePlayer.setRoomId(builder.roomId);
        livePlayer.setInstId(builder.instId);
        livePlayer.setUpload(builder.uploadLog);
    }

    public static class Builder {

        /**
         * Lines and view are fixed by the builder constructor and cannot be changed by setters.
         */
        private final List<LineInfo> lines;
        private final SurfaceView playerView;

        TALLivePlayerListener listener;
        private String userid;
        private String project_id;
        private String version;
        /**
         * Log upload stays off unless setUploadLog(true) is called before build.
         */
        private boolean uploadLog = false;
        private String instId;
        private String teacherId;
        private String roomId;


        public Builder(List<LineInfo> lines, SurfaceView playerView, TALLivePlayerListener listener) {
            this.listener = listener;
            this.lines = lines;
            this.playerView = playerView;
        }

        public Builder setUserId(String userId) {
            this.userid = userId;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.project_id = projectId;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        /**
         * Like the other Constants setters below, this writes a static value shared by every
         * player, not a field of this builder.
         */
        public Builder setLiveConnectTimeOut(long time) {
            Constants.CONNECT_TIMEOUT = time;
            return this;
        }

        public Builder setliveFirstVideoSizeTimeout(long timeout) {
            Constants.FIRST_VIDEOSIZET_IMEOUT = timeout;
            return this;
        }

        public Builder setLiveDataUpdateTimeout(long timeout) {
            Constants.DATA_UPDATE_TIMEOUT = timeout;
            return this;
        }

        public Builder setLiveSeriousBufferPeriod(long period) {
            Constants.LIVE_SERIOUS_BUFFER_PERIOD = period;
            return this;
        }

        /**
         * TALPlayerSeriousBufferCounter multiplies this by 1000 against millisecond durations, so
         * it is in seconds; stalls at or above it are not counted.
         */
        public Builder setLiveSeriousBufferTimeout(long timeout) {
            Constants.SERIOUS_BUFFERT_IMEOUT = timeout;
            return this;
        }

        /**
         * Also in seconds by the same multiplication; stalls at or below it are not counted as
         * serious.
         */
        public Builder setLiveSeriousBufferMinBuffer(float minBuffer) {
            Constants.SERIOUSBUFFER_MIN_BUFFER = minBuffer;
            return this;
        }

        public Builder setLiveChangeLineNumberLimit(long limit) {
            Constants.LIVE_CHANGELINE_NUMBER_LIMIT = limit;
            return this;
        }

        public Builder setIsClearWhenStop(boolean clear) {
            Constants.IS_CLEAR_WHEN_STOP = clear;
            return this;
        }

        public Builder setInstId(String instId) {
            this.instId = instId;
            return this;
        }

        public Builder setTeacherId(String teacherId) {
            this.teacherId = teacherId;
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setEnvironment(Constants.ENVIRONMENT_VARIABLE environment) {
            Constants.environment = environment;
            // RELOAD runs after the assignment so it sees the new environment.
            Constants.RELOAD();
            return this;
        }

        public Builder setUploadLog(boolean isUpload) {
            uploadLog = isUpload;
            return this;
        }

        /**
         * Each call makes a new MediaFactory and a new player, so one builder can produce several
         * players with the same settings.
         */
        public MediaFactory build() {
            return new MediaFactory(this);
        }
    }

}
