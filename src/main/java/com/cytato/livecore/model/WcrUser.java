/*
 * Mutable holder for one classroom participant's state: identity and role, online status, whether
 * audio, video and screen-share audio and video are open, what is being played or pushed, and the
 * stream URLs involved. It also defines the string and int constants for role, play-mode, status
 * and stream-type values. Callers fill it through setters and read it back through getters. No
 * setter checks its argument against the constants, so any value is stored as given. The one
 * converting accessor is isNewScreenShare, which turns a stored int into a boolean.
 */
package com.cytato.livecore.model;

public class WcrUser {

    /**
     * Role strings meant for actorType; setActorType accepts any string, so these values are
     * conventions and are not enforced.
     */
    public static final String ROLE_TEACHER = "teacher";
    public static final String ROLE_ASSISTANT = "assistant";
    public static final String ROLE_STUDENT = "student";
    /**
     * 全屏
     */
    public static final String FULL_SCREEN_PLAY = "1";
    /**
     * 自定义布局
     */
    public static final String NORMAL_PLAY = "2";
    /**
     * 语音
     */
    public static final String ONLY_AUDIO_PLAY = "3";

    /**
     * Values meant for status; a status that was never set reads as 0, which equals
     * STATUS_OFFLINE.
     */
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_OFFLINE = 0;


    /**
     * 无效
     **/
    public static final int STREAM_TYPE_INVALID = 0;
    /**
     * 视频
     **/
    public static final int STREAM_TYPE_VIDEO = 1;
    /**
     * 音频
     **/
    public static final int STREAM_TYPE_AUDIO = 2;
    /**
     * 音视频
     **/
    public static final int STREAM_TYPE_ALL = 3;
    /**
     * 屏幕分享且无音视频
     **/
    public static final int STREAM_TYPE_SCREEN = 4;
    /**
     * 屏幕分享和视频
     **/
    public static final int STREAM_TYPE_SCREEN_VIDEO = 5;
    /**
     * 屏幕分享和音频
     **/
    public static final int STREAM_TYPE_SCREEN_AUDIO = 6;
    /**
     * 屏幕分享、音视频俱全
     **/
    public static final int STREAM_TYPE_SCREEN_ALL = 7;

    /**
     * uid
     */
    private String userId;
    /**
     * uname
     */
    private String userName;
    /**
     * streamId
     */
    private String streamId = "";
    /**
     * Audio and video flags, held apart from shareAudioOpen and shareVideoOpen, which have their
     * own setters and appear next to these in toString.
     */
    private boolean audioOpen;
    private boolean videoOpen;
    /**
     * 是否正在播放或者推流
     */
    private boolean playing;
    /**
     * 播放或者推流的类型
     */
    private int playMode;
    /**
     * 在线状态
     */
    private int status;
    /**
     * 推流、播流状态 {@link #STREAM_TYPE_VIDEO }
     */
    private int streamType;
    /**
     * 身份类型，student(学生)，teacher（老师），assistant（助教）
     */
    private String actorType;
    /**
     * 老师推流Url
     */
    private String teacherStreamUrl;
    /**
     * 老师屏幕分享推流
     */
    private String screenShareStreamUrl = "";
    /**
     * 本身屏幕分享推流
     */
    private String screenStreamUrl;
    /**
     *  推流播放模式  自定义布局(2) 语音(3)
     */
    private String streamPlayMode;
    /**
     * 学生是否参加课程
     **/
    private boolean joined;
    private String streamService;
    private String version;
    /**
     * Kept as the raw int passed to setNewScreenShare and read back only as a boolean through
     * isNewScreenShare, while toString prints the raw int.
     */
    private int newScreenShare;
    private boolean shareVideoOpen;
    private boolean shareAudioOpen;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The field starts as an empty string rather than null, so callers get "" until a value is
     * set; setStreamId(null) still stores null.
     */
    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public boolean isAudioOpen() {
        return audioOpen;
    }

    public void setAudioOpen(boolean audioOpen) {
        this.audioOpen = audioOpen;
    }

    public boolean isVideoOpen() {
        return videoOpen;
    }

    public void setVideoOpen(boolean videoOpen) {
        this.videoOpen = videoOpen;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * playMode is an int, whereas FULL_SCREEN_PLAY, NORMAL_PLAY and ONLY_AUDIO_PLAY are Strings,
     * matching the type of streamPlayMode instead.
     */
    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getActorType() {
        return actorType;
    }

    public void setActorType(String actorType) {
        this.actorType = actorType;
    }

    public String getTeacherStreamUrl() {
        return teacherStreamUrl;
    }

    /**
     * An unset stream type reads as 0, STREAM_TYPE_INVALID. The constants read as sums of video 1,
     * audio 2 and screen 4: STREAM_TYPE_SCREEN_AUDIO is 6 = 4 + 2, and STREAM_TYPE_ALL is 3 = 1 +
     * 2.
     */
    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setTeacherStreamUrl(String teacherStreamUrl) {
        this.teacherStreamUrl = teacherStreamUrl;
    }

    /**
     * Starts as an empty string, while screenStreamUrl starts as null, so the two need different
     * emptiness checks.
     */
    public String getScreenShareStreamUrl() {
        return screenShareStreamUrl;
    }

    public void setScreenShareStreamUrl(String screenShareStreamUrl) {
        this.screenShareStreamUrl = screenShareStreamUrl;
    }

    public String getStreamPlayMode() {
        return streamPlayMode;
    }

    public void setStreamPlayMode(String streamPlayMode) {
        this.streamPlayMode = streamPlayMode;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public String getStreamService() {
        return streamService;
    }

    public void setStreamService(String streamService) {
        this.streamService = streamService;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * True only when the stored value is exactly 1; 0 (the default), 2 and -1 all give false.
     */
    public boolean isNewScreenShare() {
        return newScreenShare == 1;
    }

    public void setNewScreenShare(int newScreenShare) {
        this.newScreenShare = newScreenShare;
    }

    public boolean isShareVideoOpen() {
        return shareVideoOpen;
    }

    public void setShareVideoOpen(boolean shareVideoOpen) {
        this.shareVideoOpen = shareVideoOpen;
    }

    public boolean isShareAudioOpen() {
        return shareAudioOpen;
    }

    public void setShareAudioOpen(boolean shareAudioOpen) {
        this.shareAudioOpen = shareAudioOpen;
    }

    public String getScreenStreamUrl() {
        return screenStreamUrl;
    }

    public void setScreenStreamUrl(String screenStreamUrl) {
        this.screenStreamUrl = screenStreamUrl;
    }

    @Override
    public String toString() {
        // Lists every field, printing null strings as the text null; newScreenShare appears as its
        // raw int, not the boolean that isNewScreenShare returns.
        return "WcrUser{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", streamId='" + streamId + '\'' +
                ", audioOpen=" + audioOpen +
                ", videoOpen=" + videoOpen +
                ", shareVideoOpen=" + shareVideoOpen +
                ", shareAudioOpen=" + shareAudioOpen +
                ", playing=" + playing +
                ", playMode=" + playMode +
                ", status=" + status +
                ", streamType=" + streamType +
                ", actorType='" + actorType + '\'' +
                ", teacherStreamUrl='" + teacherStreamUrl + '\'' +
                ", screenShareStreamUrl='" + screenShareStreamUrl + '\'' +
                ", screenStreamUrl='" + screenStreamUrl + '\'' +
                ", streamPlayMode='" + streamPlayMode + '\'' +
                ", joined=" + joined +
                ", streamService='" + streamService + '\'' +
                ", version='" + version + '\'' +
                ", newScreenShare=" + newScreenShare +
                '}';
    }
}
