/*
 * Holds the configuration for one live-class room, annotated for Gson deserialization from JSON.
 * It covers stream, replay, recording, quiz and whiteboard endpoints, camera and screen-capture
 * encode settings, the co-streaming ("lianMai") SDK settings, large-class thresholds and watermark
 * options. Most fields map to JSON keys of the same name. Where @SerializedName names another key,
 * that key is used, and one boolean is read through a custom adapter. Almost every member is a
 * plain accessor; only isNewScribbleServer and isEncodeMirror derive a boolean from a stored
 * string or int. Two nested beans model the list entries for pull-stream lines and screen-capture
 * music.
 */
package com.cytato.livecore.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.cytato.commonutils.json.Int2BooleanJsonSerializer;

import java.util.List;

/**
 * Mutable bean that declares no constructor, so Gson instantiates it through the implicit no-arg
 * constructor. Because of that, the field initializers below (such as "zego", 3, 60, 10 and "")
 * survive when the JSON omits those keys.
 */
public class RoomLevelConfigInfo {
    /**
     * Every String field starts as null. A key missing from the JSON leaves it null, so callers
     * must null-check before calling methods on these values.
     */
    private String streamService;
    private String streamServerUrl;
    private String imPageUrl;
    private String evaluateUrl;
    private String recordServerUrl;
    private String replayServerUrl;
    /**
     * cloudboxUrl, like the other URL fields, is stored exactly as received. Nothing in this class
     * checks its format or makes it absolute.
     */
    private String cloudboxUrl;
    private String scribbleServerUrl;
    private String onlinetestUrl;   //小测的ws地址
    private String onlinetestAnswerUrl; //小测的接口地址
    private String userListPageUrl;
    /**
     * ossBucketName is a plain name string and is passed through unchanged by its accessor pair.
     */
    private String ossBucketName;
    /**
     * captureBitrate and captureFps are Strings, unlike gatherCaptureBitrate (long) and
     * gatherCaptureFps (int). Callers must parse them before any numeric use and must handle null
     * or non-numeric text.
     */
    private String captureBitrate;
    /**
     * captureFps holds text such as "15", not a number. A value like "15fps" would fail a plain
     * Integer.parseInt in a caller.
     */
    private String captureFps;
    /**
     * scenario is kept as an opaque string; no value is compared or checked in this class.
     */
    private String scenario;
    /**
     * 0 小班课 1 公开课 2 超级小班课
     */
    private String largeClassSubMode;
    /**
     * 直播开关-客户端录制
     */
    private String enableClientRecord;
    /**
     * 直播开关-云端录制
     */
    private String enableServerRecord;
    //回放地址
    private String normalLargeClassReplayUrl;
    /**
     * 推流方式
     * 0:随课程开始一起开始推流
     * 1:进入教室后即推流
     * 默认是进入教室后即进行推流
     */
    private String streamSessionEnabledAfterJoinClass;
    /**
     * 自由分屏-分屏列表
     */
    private String streamCDNs;
    /**
     * 拉流后回放可用时间（在直播流和回放流的间隔，单位为分钟）
     */
    private String replayReadyTime;
    /**
     * 当前应用对应的云信息流Appid
     */
    private String streamSdkAppId;
    /**
     * 当前应用的业务类型
     */
    private int streamSdkBusinessType;
    /**
     * 当前应用的密钥。用于对请求进行签名校验。
     */
    private String streamSdkSignKey;
    /**
     * 直播间光线级别
     */
    private boolean lightLevel;
    /**
     * 文档是否以视频流发布
     */
    private String publishDocumentByVideo;
    /**
     * The JSON key vodUrls fills replayBackupUrls. Renaming the Java field does not change the
     * wire format, but changing this annotation value does. toString still prints it under the
     * Java name.
     */
    @SerializedName("vodUrls")
    private String replayBackupUrls;

    /**
     * encodedResolution and previewResolution are free-form strings. No width/height format is
     * parsed or checked here.
     */
    private String encodedResolution;
    /**
     * previewResolution is independent of encodedResolution; setting one never touches the other.
     */
    private String previewResolution;
    //视频预览参数
    private String previewCaptureBitrate;
    /**
     * previewCaptureFps is text like the other capture fields, so numeric use needs parsing and a
     * fallback for null.
     */
    private String previewCaptureFps;
    /**
     * This is a separate endpoint from scribbleServerUrl. The class does not pick between the two;
     * callers can use isNewScribbleServer to decide which applies.
     */
    private String newScribbleServerUrl;
    //是否开启新画笔
    private String newScribble="";
    //教室内的前缀 通过前缀做范围区间判断
    private String innerInstId="";
    //画笔端口
    private String scribbleport;
    //视频镜像模式   0-9
    private int videomirrormode;
    /**
     * 全屏时白板底图: 白色、黑板
     */
    private String whiteboardBackground;
    /**
     * 连麦流服务，默认 zego
     */
    private String lianMaiStreamService = "zego";
    /**
     * 连麦流sdk appId
     */
    private String lianMaiStreamSdkAppId;
    /**
     * 连麦流sdk 密钥
     */
    private String lianMaiStreamSdkSignKey;
    /**
     * 连麦连接时长
     */
    private int lianMaiConnectingTime = 3;
    /**
     * 连麦挂起保持时间
     */
    private int lianMaiHandupKeepTime = 60;
    /**
     * 连麦剩余时间提示时间点
     */
    private int lianMaiPromptTime = 10;
    //主直播流地址
    private List<NewPullListBean> new_pull_list;
    /**
     * 大班课小班授课或分组模式 partial 普通小班模式 super 超级小班模式 all 混合模式
     */
    private String smallClassMode;

    /**
     * These constants are the three values the smallClassMode field comment lists. Nothing in this
     * class compares against them, so callers should write
     * SMALLCLASS_MODE_PARTIAL.equals(getSmallClassMode()), which yields false instead of throwing
     * when the mode is null.
     */
    public static final String SMALLCLASS_MODE_PARTIAL = "partial";//普通小班模式
    /**
     * Matches the value "super" in smallClassMode. The comparison is exact and case-sensitive when
     * done with equals.
     */
    public static final String SMALLCLASS_MODE_SUPER = "super";//超级小班模式
    /**
     * Matches the value "all" in smallClassMode, the mixed mode.
     */
    public static final String SMALLCLASS_MODE_ALL = "all";//混合模式
    /**
     * 大班课邀请上台人数大于本属性时，将停止学生侧的资源编辑权限\翻页\小组赛并提示【2.4 提示消息】接收人逻辑
     */
    private int large_stop_connect_student;
    /**
     * 单次指令操作最多人数
     */
    private int large_command_max_student;
    /**
     * 当老师集体禁言/允许人数大于此数值时，将直接使用群聊禁言/允许群聊功能
     */
    private int large_stop_talk_student;
    /**
     * 大班课在线人数大于此时，人员列表只展示举手学生，受邀上台学生和已上台学生。当小于等于此数，则展示所有学生。老师身份不受影响。
     */
    private int large_online_nums;

    /**
     * 直播开关 摄像头状态 0：不显示 1：显示
     */
    @SerializedName("isCamera")
    @JsonAdapter(value = Int2BooleanJsonSerializer.class)
    private boolean isShowCameraSwitch;

    /**
     * The all-lowercase JSON key recordurl feeds recordUrl. This is distinct from recordServerUrl,
     * which keeps its own name as its key.
     */
    @SerializedName("recordurl")
    private String recordUrl;

    /**
     * 抓取屏幕视频码率
     */
    private long gatherCaptureBitrate;
    /**
     * 抓取屏幕视频帧率
     */
    private int gatherCaptureFps;
    /**
     * 抓取屏幕视频分辨率
     */
    private String gatherEncodedResolution;
    /**
     * 抓取屏幕音乐列表
     */
    private List<GatherMusic> gatherMusicList;

    /**
     * 在线状态接口， 是否启用随机点名  0 否  1  是
     */
    @SerializedName("randomRollCall")
    private String randomRollCall;

    /**
     * trtc usersig
     */
    private String trtcUserSig;

    /**
     * 编码是否镜像翻转，1：是-视频正序，老师端镜像，客户端正序（后台）
     */
    @SerializedName("mirroring_status")
    private int encodeMirror;

    /**
     * 上台分辨率
     */
    private String seatResolution;
    /**
     * 上台帧率
     */
    private String seatFps;
    /**
     * 上台视频质量
     */
    private String seatCaptureBitrate;
    /**
     * 水印时间，多少秒后自动消失，设置0后表示常驻
     */
    private int  watermark_time;
    /**
     *1：显示 2：不显示
     */
    private int watermark_status;
    /**
     * 1:轮播 2：常驻
     */
    private int  watermark_type;

    /**
     * 水印文字，以教室名称为水印
     */
    private String watermark_text;

    /**
     * Per the field comment, this is the number of seconds before the watermark hides, with 0
     * meaning it stays. Since an absent key also leaves the int at 0, a missing value reads as a
     * permanent watermark.
     */
    public int getWatermark_time() {
        return watermark_time;
    }

    public void setWatermark_time(int watermark_time) {
        this.watermark_time = watermark_time;
    }

    /**
     * The field comment documents 1 as show and 2 as hide. A missing key leaves 0, which is
     * neither, so callers must decide how to treat it.
     */
    public int getWatermark_status() {
        return watermark_status;
    }

    public void setWatermark_status(int watermark_status) {
        this.watermark_status = watermark_status;
    }

    /**
     * The documented values are 1 for rotating and 2 for fixed. As with watermark_status, an
     * absent key yields 0, outside both.
     */
    public int getWatermark_type() {
        return watermark_type;
    }

    public void setWatermark_type(int watermark_type) {
        this.watermark_type = watermark_type;
    }

    /**
     * Per its field comment this is the classroom name used as watermark text. It is null when the
     * JSON lacks the key.
     */
    public String getWatermark_text() {
        return watermark_text;
    }

    public void setWatermark_text(String watermark_text) {
        this.watermark_text = watermark_text;
    }

    /**
     * Returns the raw flag string: "" by default, or null if the JSON carries an explicit null for
     * the key. Use isNewScribbleServer for the boolean reading.
     */
    public String getNewScribble() {
        return newScribble;
    }

    public void setNewScribble(String newScribble) {
        this.newScribble = newScribble;
    }

    /**
     * Returns the value read from the recordurl key, or whatever setRecordUrl last stored.
     */
    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    /**
     * Per the field comment, the value names the full-screen whiteboard base (white or
     * blackboard). It is returned unparsed.
     */
    public String getWhiteboardBackground() {
        return whiteboardBackground;
    }

    public void setWhiteboardBackground(String whiteboardBackground) {
        this.whiteboardBackground = whiteboardBackground;
    }

    /**
     * The field comment gives a range of 0 to 9. The setter stores any int without clamping, and
     * an absent key gives 0.
     */
    public int getVideomirrormode() {
        return videomirrormode;
    }

    public void setVideomirrormode(int videomirrormode) {
        this.videomirrormode = videomirrormode;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result show
     * up in this object. It is null when the key is absent.
     */
    public List<NewPullListBean> getNew_pull_list() {
        return new_pull_list;
    }

    public void setNew_pull_list(List<NewPullListBean> new_pull_list) {
        this.new_pull_list = new_pull_list;
    }

    /**
     * One entry of new_pull_list, with its keys matched by field name. Nothing in this file sorts
     * or selects entries by weight, supplier or lineid; that choice is made by whoever reads the
     * list.
     */
    public static class NewPullListBean{
        private String url;
        private String name;
        private String type;
        /**
         * weight, supplier and lineid are ints and read 0 when the entry's JSON omits them.
         */
        private int weight;
        private int supplier;
        private int lineid;

        /**
         * url is the stream address for this entry, returned exactly as deserialized.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getSupplier() {
            return supplier;
        }

        public void setSupplier(int supplier) {
            this.supplier = supplier;
        }

        public int getLineid() {
            return lineid;
        }

        public void setLineid(int lineid) {
            this.lineid = lineid;
        }

        /**
         * When the enclosing toString concatenates new_pull_list, the list's own toString calls
         * this method for each element. That makes pull lines readable in the room dump.
         */
        @Override
        public String toString() {
            return "NewPullListBean{" +
                    "url='" + url + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", weight=" + weight +
                    ", supplier=" + supplier +
                    ", lineid=" + lineid +
                    '}';
        }
    }

    /**
     * Defaults to 10 when the key is absent, because of the field initializer.
     */
    public int getLianMaiPromptTime() {
        return lianMaiPromptTime;
    }

    public void setLianMaiPromptTime(int lianMaiPromptTime) {
        this.lianMaiPromptTime = lianMaiPromptTime;
    }

    /**
     * Defaults to 60 when the key is absent.
     */
    public int getLianMaiHandupKeepTime() {
        return lianMaiHandupKeepTime;
    }

    public void setLianMaiHandupKeepTime(int lianMaiHandupKeepTime) {
        this.lianMaiHandupKeepTime = lianMaiHandupKeepTime;
    }

    /**
     * Defaults to 3 when the key is absent.
     */
    public int getLianMaiConnectingTime() {
        return lianMaiConnectingTime;
    }

    public void setLianMaiConnectingTime(int lianMaiConnectingTime) {
        this.lianMaiConnectingTime = lianMaiConnectingTime;
    }

    public String getLianMaiStreamSdkSignKey() {
        return lianMaiStreamSdkSignKey;
    }

    public void setLianMaiStreamSdkSignKey(String lianMaiStreamSdkSignKey) {
        this.lianMaiStreamSdkSignKey = lianMaiStreamSdkSignKey;
    }

    /**
     * Returns "zego" unless the JSON supplies another value or a setter overrides it. An explicit
     * JSON null replaces the default with null.
     */
    public String getLianMaiStreamService() {
        return lianMaiStreamService;
    }

    public void setLianMaiStreamService(String lianMaiStreamService) {
        this.lianMaiStreamService = lianMaiStreamService;
    }

    public String getLianMaiStreamSdkAppId() {
        return lianMaiStreamSdkAppId;
    }

    public void setLianMaiStreamSdkAppId(String lianMaiStreamSdkAppId) {
        this.lianMaiStreamSdkAppId = lianMaiStreamSdkAppId;
    }

    /**
     * The port is stored as a String, not an int. Callers must parse it before using it as a
     * number.
     */
    public String getScribbleport() {
        return scribbleport;
    }

    public void setScribbleport(String scribbleport) {
        this.scribbleport = scribbleport;
    }

    /**
     * The preview getters and setters are interleaved out of pairing order, but each still reads
     * or writes only its own field.
     */
    public String getPreviewCaptureBitrate() {
        return previewCaptureBitrate;
    }

    public String getPreviewCaptureFps() {
        return previewCaptureFps;
    }

    public void setPreviewCaptureFps(String previewCaptureFps) {
        this.previewCaptureFps = previewCaptureFps;
    }

    public void setPreviewCaptureBitrate(String previewCaptureBitrate) {
        this.previewCaptureBitrate = previewCaptureBitrate;
    }

    /**
     * Although the name is plural, this is one String exactly as delivered under vodUrls. No
     * splitting into separate addresses happens here.
     */
    public String getReplayBackupUrls() {
        return replayBackupUrls;
    }

    public void setReplayBackupUrls(String replayBackupUrls) {
        this.replayBackupUrls = replayBackupUrls;
    }

    public String getStreamServerUrl() {
        return streamServerUrl;
    }

    /**
     * Per the field comment, this flags whether documents are published as a video stream. It is a
     * string flag, not a boolean.
     */
    public String getPublishDocumentByVideo() {
        return publishDocumentByVideo;
    }

    public void setPublishDocumentByVideo(String publishDocumentByVideo) {
        this.publishDocumentByVideo = publishDocumentByVideo;
    }

    public void setStreamServerUrl(String streamServerUrl) {
        this.streamServerUrl = streamServerUrl;
    }

    public String getEncodedResolution() {
        return encodedResolution;
    }

    public void setEncodedResolution(String encodedResolution) {
        this.encodedResolution = encodedResolution;
    }

    public String getPreviewResolution() {
        return previewResolution;
    }

    public void setPreviewResolution(String previewResolution) {
        this.previewResolution = previewResolution;
    }

    /**
     * Unlike isShowCameraSwitch, this boolean has no adapter, so it is read with Gson's default
     * boolean handling. An absent key leaves it false.
     */
    public boolean isLightLevel() {
        return lightLevel;
    }

    public void setLightLevel(boolean lightLevel) {
        this.lightLevel = lightLevel;
    }

    public String getImPageUrl() {
        return imPageUrl;
    }

    public void setImPageUrl(String imPageUrl) {
        this.imPageUrl = imPageUrl;
    }

    public String getEvaluateUrl() {
        return evaluateUrl;
    }

    public void setEvaluateUrl(String evaluateUrl) {
        this.evaluateUrl = evaluateUrl;
    }

    public String getRecordServerUrl() {
        return recordServerUrl;
    }

    public void setRecordServerUrl(String recordServerUrl) {
        this.recordServerUrl = recordServerUrl;
    }

    public String getReplayServerUrl() {
        return replayServerUrl;
    }

    public void setReplayServerUrl(String replayServerUrl) {
        this.replayServerUrl = replayServerUrl;
    }

    public String getCloudboxUrl() {
        return cloudboxUrl;
    }

    public void setCloudboxUrl(String cloudboxUrl) {
        this.cloudboxUrl = cloudboxUrl;
    }

    public String getScribbleServerUrl() {
        return scribbleServerUrl;
    }

    public void setScribbleServerUrl(String scribbleServerUrl) {
        this.scribbleServerUrl = scribbleServerUrl;
    }

    public String getOnlinetestUrl() {
        return onlinetestUrl;
    }

    public void setOnlinetestUrl(String onlinetestUrl) {
        this.onlinetestUrl = onlinetestUrl;
    }

    public String getOnlinetestAnswerUrl() {
        return onlinetestAnswerUrl;
    }

    public void setOnlinetestAnswerUrl(String onlinetestAnswerUrl) {
        this.onlinetestAnswerUrl = onlinetestAnswerUrl;
    }

    public String getUserListPageUrl() {
        return userListPageUrl;
    }

    public void setUserListPageUrl(String userListPageUrl) {
        this.userListPageUrl = userListPageUrl;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    public void setOssBucketName(String ossBucketName) {
        this.ossBucketName = ossBucketName;
    }

    public String getCaptureBitrate() {
        return captureBitrate;
    }

    public void setCaptureBitrate(String captureBitrate) {
        this.captureBitrate = captureBitrate;
    }

    public String getCaptureFps() {
        return captureFps;
    }

    public void setCaptureFps(String captureFps) {
        this.captureFps = captureFps;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    /**
     * Per the field comment, the sub-mode codes 0, 1 and 2 arrive as text. Compare them with
     * string equality such as "1".equals(...), not as numbers.
     */
    public String getLargeClassSubMode() {
        return largeClassSubMode;
    }

    public void setLargeClassSubMode(String largeClassSubMode) {
        this.largeClassSubMode = largeClassSubMode;
    }

    /**
     * Client-side recording switch, kept as a string. Its accepted values are not checked here.
     */
    public String getEnableClientRecord() {
        return enableClientRecord;
    }

    public void setEnableClientRecord(String enableClientRecord) {
        this.enableClientRecord = enableClientRecord;
    }

    /**
     * Server-side recording switch, kept as a string in the same way as enableClientRecord.
     */
    public String getEnableServerRecord() {
        return enableServerRecord;
    }

    public void setEnableServerRecord(String enableServerRecord) {
        this.enableServerRecord = enableServerRecord;
    }

    public String getNormalLargeClassReplayUrl() {
        return normalLargeClassReplayUrl;
    }

    public void setNormalLargeClassReplayUrl(String normalLargeClassReplayUrl) {
        this.normalLargeClassReplayUrl = normalLargeClassReplayUrl;
    }

    /**
     * The field comment describes values 0 and 1 and a default of pushing on room entry. The field
     * has no initializer, so a missing key returns null rather than that default.
     */
    public String getStreamSessionEnabledAfterJoinClass() {
        return streamSessionEnabledAfterJoinClass;
    }

    public void setStreamSessionEnabledAfterJoinClass(String streamSessionEnabledAfterJoinClass) {
        this.streamSessionEnabledAfterJoinClass = streamSessionEnabledAfterJoinClass;
    }

    public String getStreamCDNs() {
        return streamCDNs;
    }

    public void setStreamCDNs(String streamCDNs) {
        this.streamCDNs = streamCDNs;
    }

    /**
     * Per the field comment, this is the gap in minutes before replay becomes available. It is
     * delivered as text and needs parsing.
     */
    public String getReplayReadyTime() {
        return replayReadyTime;
    }

    public void setReplayReadyTime(String replayReadyTime) {
        this.replayReadyTime = replayReadyTime;
    }

    public String getStreamSdkAppId() {
        return streamSdkAppId;
    }

    public void setStreamSdkAppId(String streamSdkAppId) {
        this.streamSdkAppId = streamSdkAppId;
    }

    /**
     * An int that reads 0 when the JSON omits the key.
     */
    public int getStreamSdkBusinessType() {
        return streamSdkBusinessType;
    }

    public void setStreamSdkBusinessType(int streamSdkBusinessType) {
        this.streamSdkBusinessType = streamSdkBusinessType;
    }

    public String getStreamSdkSignKey() {
        return streamSdkSignKey;
    }

    public void setStreamSdkSignKey(String streamSdkSignKey) {
        this.streamSdkSignKey = streamSdkSignKey;
    }

    /**
     * Defaults to "" rather than null. Per its comment it is a prefix for range checks, but no
     * such check is made in this class.
     */
    public String getInnerInstId() {
        return innerInstId;
    }

    public void setInnerInstId(String innerInstId) {
        this.innerInstId = innerInstId;
    }

    public String getStreamService() {
        return streamService;
    }

    public void setStreamService(String streamService) {
        this.streamService = streamService;
    }

    public String getNewScribbleServerUrl() {
        return newScribbleServerUrl;
    }

    public void setNewScribbleServerUrl(String newScribbleServerUrl) {
        this.newScribbleServerUrl = newScribbleServerUrl;
    }

    /**
     * 判断是否使用新笔迹
     */
    public boolean isNewScribbleServer(){
        // This is an exact, case-sensitive match: "true" gives true, while "True", "1", the
        // default "" and null all give false. Putting the literal first keeps a null flag from
        // throwing.
        if("true".equals(newScribble)){
            return true;
        }
        return false;
    }

    /**
     * Returns the raw mode string; see the SMALLCLASS_MODE_* constants for the listed values.
     */
    public String getSmallClassMode() {
        return smallClassMode;
    }

    public void setSmallClassMode(String smallClassMode) {
        this.smallClassMode = smallClassMode;
    }

    /**
     * Each large_* value is an int count that defaults to 0 when absent. The threshold comparisons
     * described on the fields are done by callers, not here.
     */
    public int getLarge_stop_connect_student() {
        return large_stop_connect_student;
    }

    public void setLarge_stop_connect_student(int large_stop_connect_student) {
        this.large_stop_connect_student = large_stop_connect_student;
    }

    public int getLarge_command_max_student() {
        return large_command_max_student;
    }

    public void setLarge_command_max_student(int large_command_max_student) {
        this.large_command_max_student = large_command_max_student;
    }

    public int getLarge_stop_talk_student() {
        return large_stop_talk_student;
    }

    public void setLarge_stop_talk_student(int large_stop_talk_student) {
        this.large_stop_talk_student = large_stop_talk_student;
    }

    /**
     * Per the field comment, above this online count the user list is narrowed to raised-hand and
     * on-stage students.
     */
    public int getLarge_online_nums() {
        return large_online_nums;
    }

    public void setLarge_online_nums(int large_online_nums) {
        this.large_online_nums = large_online_nums;
    }

    /**
     * A long, unlike the String captureBitrate. It reads 0 when the key is missing, and no unit is
     * fixed by this class.
     */
    public long getGatherCaptureBitrate() {
        return gatherCaptureBitrate;
    }

    public void setGatherCaptureBitrate(long gatherCaptureBitrate) {
        this.gatherCaptureBitrate = gatherCaptureBitrate;
    }

    public int getGatherCaptureFps() {
        return gatherCaptureFps;
    }

    public void setGatherCaptureFps(int gatherCaptureFps) {
        this.gatherCaptureFps = gatherCaptureFps;
    }

    public String getGatherEncodedResolution() {
        return gatherEncodedResolution;
    }

    public void setGatherEncodedResolution(String gatherEncodedResolution) {
        this.gatherEncodedResolution = gatherEncodedResolution;
    }

    /**
     * Returns the stored list directly, not a copy. It is null when the JSON lacks the key.
     */
    public List<GatherMusic> getGatherMusicList() {
        return gatherMusicList;
    }

    public void setGatherMusicList(List<GatherMusic> gatherMusicList) {
        this.gatherMusicList = gatherMusicList;
    }

    /**
     * Backed by the JSON key isCamera, read through Int2BooleanJsonSerializer. The field comment
     * documents 0 as hide and 1 as show.
     */
    public boolean isShowCameraSwitch() {
        return isShowCameraSwitch;
    }

    /**
     * The setter drops the "is" prefix. The assignment needs no "this." because the parameter name
     * differs from the field name.
     */
    public void setShowCameraSwitch(boolean showCameraSwitch) {
        isShowCameraSwitch = showCameraSwitch;
    }

    /**
     * The field comment documents "0" as off and "1" as on, stored as a string under the key
     * randomRollCall.
     */
    public String getRandomRollCall() {
        return randomRollCall;
    }

    public void setRandomRollCall(String randomRollCall) {
        this.randomRollCall = randomRollCall;
    }

    public String getTrtcUserSig() {
        return trtcUserSig;
    }

    public void setTrtcUserSig(String trtcUserSig) {
        this.trtcUserSig = trtcUserSig;
    }

    /**
     * True only when mirroring_status is exactly 1. For example, 0, 2 or a missing key (which
     * reads 0) all return false.
     */
    public boolean isEncodeMirror() {
        return encodeMirror == 1;
    }

    /**
     * Stores the raw int, so the getter and setter types differ. Pass 1 to make isEncodeMirror
     * return true.
     */
    public void setEncodeMirror(int encodeMirror) {
        this.encodeMirror = encodeMirror;
    }

    /**
     * The seat* settings are strings, like the capture fields, and must be parsed before numeric
     * use.
     */
    public String getSeatResolution() {
        return seatResolution;
    }

    public void setSeatResolution(String seatResolution) {
        this.seatResolution = seatResolution;
    }

    public String getSeatFps() {
        return seatFps;
    }

    public void setSeatFps(String seatFps) {
        this.seatFps = seatFps;
    }

    public String getSeatCaptureBitrate() {
        return seatCaptureBitrate;
    }

    public void setSeatCaptureBitrate(String seatCaptureBitrate) {
        this.seatCaptureBitrate = seatCaptureBitrate;
    }

    @Override
    public String toString() {
        // This hand-written dump needs updating whenever a field is added. The seat fields are
        // printed under the labels onStageResolution, onStageFps and onStageCaptureBitrate, not
        // under their field names.
        return "RoomLevelConfigInfo{" +
                "streamService='" + streamService + '\'' +
                ", streamServerUrl='" + streamServerUrl + '\'' +
                ", imPageUrl='" + imPageUrl + '\'' +
                ", evaluateUrl='" + evaluateUrl + '\'' +
                ", recordServerUrl='" + recordServerUrl + '\'' +
                ", replayServerUrl='" + replayServerUrl + '\'' +
                ", cloudboxUrl='" + cloudboxUrl + '\'' +
                ", scribbleServerUrl='" + scribbleServerUrl + '\'' +
                ", onlinetestUrl='" + onlinetestUrl + '\'' +
                ", onlinetestAnswerUrl='" + onlinetestAnswerUrl + '\'' +
                ", userListPageUrl='" + userListPageUrl + '\'' +
                ", ossBucketName='" + ossBucketName + '\'' +
                ", captureBitrate='" + captureBitrate + '\'' +
                ", captureFps='" + captureFps + '\'' +
                ", scenario='" + scenario + '\'' +
                ", largeClassSubMode='" + largeClassSubMode + '\'' +
                ", enableClientRecord='" + enableClientRecord + '\'' +
                ", enableServerRecord='" + enableServerRecord + '\'' +
                ", normalLargeClassReplayUrl='" + normalLargeClassReplayUrl + '\'' +
                ", streamSessionEnabledAfterJoinClass='" + streamSessionEnabledAfterJoinClass + '\'' +
                ", streamCDNs='" + streamCDNs + '\'' +
                ", replayReadyTime='" + replayReadyTime + '\'' +
                ", streamSdkAppId='" + streamSdkAppId + '\'' +
                ", streamSdkBusinessType=" + streamSdkBusinessType +
                ", streamSdkSignKey='" + streamSdkSignKey + '\'' +
                ", lightLevel=" + lightLevel +
                ", publishDocumentByVideo='" + publishDocumentByVideo + '\'' +
                ", replayBackupUrls='" + replayBackupUrls + '\'' +
                ", encodedResolution='" + encodedResolution + '\'' +
                ", previewResolution='" + previewResolution + '\'' +
                ", previewCaptureBitrate='" + previewCaptureBitrate + '\'' +
                ", previewCaptureFps='" + previewCaptureFps + '\'' +
                ", newScribbleServerUrl='" + newScribbleServerUrl + '\'' +
                ", newScribble='" + newScribble + '\'' +
                ", innerInstId='" + innerInstId + '\'' +
                ", scribbleport='" + scribbleport + '\'' +
                ", videomirrormode=" + videomirrormode +
                ", whiteboardBackground='" + whiteboardBackground + '\'' +
                ", lianMaiStreamService='" + lianMaiStreamService + '\'' +
                ", lianMaiStreamSdkAppId='" + lianMaiStreamSdkAppId + '\'' +
                ", lianMaiStreamSdkSignKey='" + lianMaiStreamSdkSignKey + '\'' +
                ", lianMaiConnectingTime=" + lianMaiConnectingTime +
                ", lianMaiHandupKeepTime=" + lianMaiHandupKeepTime +
                ", lianMaiPromptTime=" + lianMaiPromptTime +
                ", new_pull_list=" + new_pull_list +
                ", smallClassMode='" + smallClassMode + '\'' +
                ", large_stop_connect_student=" + large_stop_connect_student +
                ", large_command_max_student=" + large_command_max_student +
                ", large_stop_talk_student=" + large_stop_talk_student +
                ", large_online_nums=" + large_online_nums +
                ", recordUrl='" + recordUrl + '\'' +
                ", gatherCaptureBitrate=" + gatherCaptureBitrate +
                ", gatherCaptureFps=" + gatherCaptureFps +
                ", gatherEncodedResolution='" + gatherEncodedResolution + '\'' +
                ", gatherMusicList=" + gatherMusicList +
                ", trtcUserSig='" + trtcUserSig + '\'' +
                ", onStageResolution='" + seatResolution + '\'' +
                ", onStageFps='" + seatFps + '\'' +
                ", onStageCaptureBitrate='" + seatCaptureBitrate + '\'' +
                '}';
    }

    /**
     * One entry of gatherMusicList: a display name and a URL, both matched by field name from the
     * JSON.
     */
    public static class GatherMusic {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // When the enclosing toString concatenates gatherMusicList, the list's toString calls
            // this method for each element.
            return "GatherMusic{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
