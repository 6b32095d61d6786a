/* Stand-in for the media SDK's native engine libCloudSDK_jni.so (not served anywhere): the
 * natives of com.garrora.mediasdk that the project's init, publisher (UIPublisher through
 * TalRtcCapture), player (UIPlayer through TalRtcPlayer and TalLivePlayer), stop and release
 * paths reach. No media is captured, sent, played or drawn and no network is used; setters accept
 * their value and answer 0 (success). Events go back through the callback objects the Java code
 * hands to the natives:
 *   UIPublisher.Create(type, cb): StartPreview -> cb.onNotifyCallback(1001, 0), StopPreview ->
 *     1002, StartPublish -> 1003 (publish started), StopPublish -> 1006 (publish stopped);
 *     the numbers are CaptureCommon.CaptureEvent values.
 *   UIPlayer.Create(type, cb): play -> onTsStart, onNetworkConnected, onFirstPacket, then
 *     onVideoSize(640, 360) (onFirstAudioFrame when pulling audio only); stop -> onTsStop;
 *     GetStatistics while playing -> the bit rate of the stream it stands in for receiving.
 *   RtcSdkCommon.SendRtmpRecordingMsg(msg, cb) -> cb.RecordingMsgCallback(cmd, 0 (OK), ...).
 * Callbacks run on the calling thread; the Java wrappers move them to the main thread.
 * Each UIPublisher/UIPlayer keeps its state in a struct whose address is its mInstance field.
 * Natives not listed here are left out; calling one throws UnsatisfiedLinkError. */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define PKG(cls, name) Java_com_garrora_mediasdk_##cls##_##name

/* CaptureCommon.CaptureEvent values */
#define EVENT_PREVIEW_STARTED 1001
#define EVENT_PREVIEW_STOPPED 1002
#define EVENT_PUBLISH_STARTED 1003
#define EVENT_PUBLISH_STOPPED 1006

#define VIDEO_WIDTH 640
#define VIDEO_HEIGHT 360
/* bits a second */
#define VIDEO_BIT_RATE 600000.0f
#define AUDIO_BIT_RATE 64000.0f

static char log_directory[1024];
static jobject native_event_listener;
static jlong next_window_token = 1;

static int call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    if (obj == NULL || (*env)->ExceptionCheck(env)) return 0;
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID mid = (*env)->GetMethodID(env, cls, name, sig);
    if (mid == NULL) return 0; /* NoSuchMethodError is pending and reaches the caller */
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, obj, mid, args);
    va_end(args);
    return !(*env)->ExceptionCheck(env);
}

static void *get_instance(JNIEnv *env, jobject thiz) {
    jfieldID fid = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "mInstance", "J");
    return fid == NULL ? NULL : (void *) (intptr_t) (*env)->GetLongField(env, thiz, fid);
}

static void set_instance(JNIEnv *env, jobject thiz, void *instance) {
    jfieldID fid = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "mInstance", "J");
    if (fid != NULL) (*env)->SetLongField(env, thiz, fid, (jlong) (intptr_t) instance);
}

/* ---- TALMediaFactory and the classes it sets up ---- */

JNIEXPORT jstring JNICALL PKG(TALMediaFactory, getVersion)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in");
}

JNIEXPORT jstring JNICALL PKG(TALMediaFactory, getLogDirectory)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, log_directory);
}

JNIEXPORT void JNICALL PKG(TALMediaFactory, setLogDirectory)(JNIEnv *env, jclass cls, jstring dir) {
    const char *chars = dir == NULL ? NULL : (*env)->GetStringUTFChars(env, dir, NULL);
    log_directory[0] = 0;
    if (chars != NULL) {
        strncpy(log_directory, chars, sizeof(log_directory) - 1);
        (*env)->ReleaseStringUTFChars(env, dir, chars);
    }
}

JNIEXPORT void JNICALL PKG(TALMediaFactory, SetLogFileSize)(JNIEnv *env, jclass cls, jint size) {}
JNIEXPORT void JNICALL PKG(TALMediaFactory, init)(JNIEnv *env, jclass cls, jobject context, jobject assets) {}
JNIEXPORT void JNICALL PKG(TALMediaFactory, uninitMedia)(JNIEnv *env, jclass cls) {}

JNIEXPORT void JNICALL PKG(UIMediaData, InitJni)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL PKG(CloudAudioCapture, InitJni)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL PKG(CloudAudioRender, InitJni)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL PKG(CloudVideoCapture, InitJni)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL PKG(CloudAMediaCodec, InitJni)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL PKG(CloudAMediaCodec, EncoderEnable)(JNIEnv *env, jclass cls, jboolean flag) {}

JNIEXPORT void JNICALL PKG(TALProcessInfo, initJni)(JNIEnv *env, jclass cls) {}

JNIEXPORT jlong JNICALL PKG(TALProcessInfo, getCpuTickFre)(JNIEnv *env, jclass cls) {
    return (jlong) sysconf(_SC_CLK_TCK);
}

/* Microseconds of a monotonic clock. */
JNIEXPORT jlong JNICALL PKG(TALProcessInfo, PlatformGetUTime)(JNIEnv *env, jclass cls) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (jlong) ts.tv_sec * 1000000 + ts.tv_nsec / 1000;
}

/* The engine keeps the JniMessage it is given; it has no audio events to send through it. */
JNIEXPORT void JNICALL PKG(StatusChangeNotification, registerNativeEventListener)(JNIEnv *env, jobject thiz, jobject message) {
    if (native_event_listener != NULL) (*env)->DeleteGlobalRef(env, native_event_listener);
    native_event_listener = message == NULL ? NULL : (*env)->NewGlobalRef(env, message);
}

JNIEXPORT void JNICALL PKG(StatusChangeNotification, removeNativeEventListener)(JNIEnv *env, jobject thiz) {
    if (native_event_listener != NULL) (*env)->DeleteGlobalRef(env, native_event_listener);
    native_event_listener = NULL;
}

JNIEXPORT void JNICALL PKG(StatusChangeNotification, notifyStatusChangedParam)(JNIEnv *env, jobject thiz, jint type, jint param) {}

/* Java's messages to the engine (network type, capture threads, volume) are taken and need no
 * answer. */
JNIEXPORT void JNICALL PKG(JniMsgManager, msgToJni)(JNIEnv *env, jobject thiz, jobject msg) {}

/* Audio settings are accepted; the engine asks for AudioManager.MODE_NORMAL (0) as it opens no
 * audio device. */
JNIEXPORT void JNICALL PKG(TALMediaTest, SetAECLevel)(JNIEnv *env, jclass cls, jint level) {}
JNIEXPORT void JNICALL PKG(TALMediaTest, SetAudioManageType)(JNIEnv *env, jclass cls, jint type) {}
JNIEXPORT void JNICALL PKG(TALMediaTest, SetAudioType)(JNIEnv *env, jclass cls, jint capture_source, jint render_type) {}

JNIEXPORT jint JNICALL PKG(TALMediaTest, GetAudioManagerMode)(JNIEnv *env, jclass cls) {
    return 0;
}

/* ---- RtcSdkCommon ---- */

#define RTC_SET(name) \
    JNIEXPORT jboolean JNICALL PKG(RtcSdkCommon, name)(JNIEnv *env, jclass cls, jstring value) { return JNI_TRUE; }
RTC_SET(setUserId)
RTC_SET(setConfId)
RTC_SET(setUserName)
RTC_SET(setAppId)
RTC_SET(setDeviceType)
RTC_SET(setOsType)
RTC_SET(setOsVersion)

JNIEXPORT void JNICALL PKG(RtcSdkCommon, SetStatisticsInterval)(JNIEnv *env, jclass cls, jint mills) {}

JNIEXPORT jboolean JNICALL PKG(RtcSdkCommon, EnableLastmileTest)(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL PKG(RtcSdkCommon, DisableLastmileTest)(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL PKG(RtcSdkCommon, SendRtmpRecordingMsg)(JNIEnv *env, jclass cls, jobject msg, jobject callback) {
    if (msg == NULL) return JNI_FALSE;
    jclass msg_class = (*env)->GetObjectClass(env, msg);
    jfieldID cmd_field = (*env)->GetFieldID(env, msg_class, "m_cmd", "I");
    jfieldID stream_field = (*env)->GetFieldID(env, msg_class, "m_streamId", "Ljava/lang/String;");
    if (cmd_field == NULL || stream_field == NULL) return JNI_FALSE;
    jint cmd = (*env)->GetIntField(env, msg, cmd_field);
    jobject stream_id = (*env)->GetObjectField(env, msg, stream_field);
    jstring none = (*env)->NewStringUTF(env, "");
    if (none == NULL) return JNI_FALSE;
    call_void(env, callback, "RecordingMsgCallback",
              "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
              cmd, (jint) 0, stream_id, none, none, none);
    return JNI_TRUE;
}

/* ---- UIPublisher ---- */

typedef struct {
    jobject callback;
    int previewing;
    int publishing;
} Publisher;

static void publisher_event(JNIEnv *env, jobject thiz, int event) {
    Publisher *p = get_instance(env, thiz);
    if (p != NULL) call_void(env, p->callback, "onNotifyCallback", "(II)V", (jint) event, (jint) 0);
}

JNIEXPORT jint JNICALL PKG(UIPublisher, Create)(JNIEnv *env, jobject thiz, jint type, jobject callback) {
    Publisher *p = calloc(1, sizeof(Publisher));
    if (p == NULL) return -1;
    p->callback = callback == NULL ? NULL : (*env)->NewGlobalRef(env, callback);
    set_instance(env, thiz, p);
    return 0;
}

JNIEXPORT jint JNICALL PKG(UIPublisher, destory)(JNIEnv *env, jobject thiz) {
    Publisher *p = get_instance(env, thiz);
    if (p == NULL) return -1;
    set_instance(env, thiz, NULL);
    if (p->callback != NULL) (*env)->DeleteGlobalRef(env, p->callback);
    free(p);
    return 0;
}

JNIEXPORT jint JNICALL PKG(UIPublisher, StartPreview)(JNIEnv *env, jobject thiz) {
    Publisher *p = get_instance(env, thiz);
    if (p == NULL) return -1;
    p->previewing = 1;
    publisher_event(env, thiz, EVENT_PREVIEW_STARTED);
    return 0;
}

JNIEXPORT jint JNICALL PKG(UIPublisher, StopPreview)(JNIEnv *env, jobject thiz, jboolean keep_last_frame) {
    Publisher *p = get_instance(env, thiz);
    if (p == NULL) return -1;
    if (p->previewing) {
        p->previewing = 0;
        publisher_event(env, thiz, EVENT_PREVIEW_STOPPED);
    }
    return 0;
}

JNIEXPORT jint JNICALL PKG(UIPublisher, StartPublish)(JNIEnv *env, jobject thiz) {
    Publisher *p = get_instance(env, thiz);
    if (p == NULL) return -1;
    p->publishing = 1;
    publisher_event(env, thiz, EVENT_PUBLISH_STARTED);
    return 0;
}

JNIEXPORT jint JNICALL PKG(UIPublisher, StopPublish)(JNIEnv *env, jobject thiz) {
    Publisher *p = get_instance(env, thiz);
    if (p == NULL) return -1;
    if (p->publishing) {
        p->publishing = 0;
        publisher_event(env, thiz, EVENT_PUBLISH_STOPPED);
    }
    return 0;
}

#define PUB_OK(name, ...) \
    JNIEXPORT jint JNICALL PKG(UIPublisher, name)(JNIEnv *env, jobject thiz, __VA_ARGS__) { return 0; }
PUB_OK(SetCameraParam, jobject info)
PUB_OK(SetMirrorMode, jint mode)
PUB_OK(SetPublishStreamId, jstring id)
PUB_OK(SetVideoCompressAlgo, jobject info)
PUB_OK(SetAudioCompressAlgo, jobject info)
PUB_OK(UpdateEncoderParam, jobject info)
PUB_OK(SetAudioDevice, jstring device)
PUB_OK(SetVideoDevice, jstring device)
PUB_OK(ControlPushAudioOnly, jboolean audio_only)
PUB_OK(SetAudioSilence, jboolean silence)
PUB_OK(InvalidWindow, jlong window_token)

JNIEXPORT void JNICALL PKG(UIPublisher, SetCaptureViewContentMode)(JNIEnv *env, jobject thiz, jlong window_token, jint mode) {}

/* A token for the window; 0 when the surface is taken away. Nothing is drawn into it. */
JNIEXPORT jlong JNICALL PKG(UIPublisher, SetPreviewWindow)(JNIEnv *env, jobject thiz, jobject surface, jint render_type) {
    return surface == NULL ? 0 : next_window_token++;
}

JNIEXPORT jint JNICALL PKG(UIPublisher, getRealTimeVolumeLevel)(JNIEnv *env, jobject thiz) {
    return 0;
}

/* No overlay file is open. */
JNIEXPORT jobject JNICALL PKG(UIPublisher, getOverlayFile)(JNIEnv *env, jobject thiz, jint channel) {
    return NULL;
}

/* Nothing is sent, so the statistics keep their zero values. */
JNIEXPORT void JNICALL PKG(UIPublisher, GetStatistics)(JNIEnv *env, jobject thiz, jobject video, jobject audio) {}

/* ---- UIPlayer ---- */

typedef struct {
    jobject callback;
    int playing;
    int audio_only;
} Player;

JNIEXPORT jint JNICALL PKG(UIPlayer, Create)(JNIEnv *env, jobject thiz, jint type, jobject callback) {
    Player *p = calloc(1, sizeof(Player));
    if (p == NULL) return -1;
    p->callback = callback == NULL ? NULL : (*env)->NewGlobalRef(env, callback);
    set_instance(env, thiz, p);
    return 0;
}

JNIEXPORT jint JNICALL PKG(UIPlayer, destory)(JNIEnv *env, jobject thiz) {
    Player *p = get_instance(env, thiz);
    if (p == NULL) return -1;
    set_instance(env, thiz, NULL);
    if (p->callback != NULL) (*env)->DeleteGlobalRef(env, p->callback);
    free(p);
    return 0;
}

JNIEXPORT jint JNICALL PKG(UIPlayer, play)(JNIEnv *env, jobject thiz) {
    Player *p = get_instance(env, thiz);
    if (p == NULL) return -1;
    p->playing = 1;
    if (call_void(env, p->callback, "onTsStart", "()V")
        && call_void(env, p->callback, "onNetworkConnected", "()V")
        && call_void(env, p->callback, "onFirstPacket", "()V")) {
        if (p->audio_only) {
            call_void(env, p->callback, "onFirstAudioFrame", "()V");
        } else {
            call_void(env, p->callback, "onVideoSize", "(II)V", (jint) VIDEO_WIDTH, (jint) VIDEO_HEIGHT);
        }
    }
    return 0;
}

JNIEXPORT jint JNICALL PKG(UIPlayer, stop)(JNIEnv *env, jobject thiz) {
    Player *p = get_instance(env, thiz);
    if (p == NULL) return -1;
    if (p->playing) {
        p->playing = 0;
        call_void(env, p->callback, "onTsStop", "()V");
    }
    return 0;
}

JNIEXPORT jboolean JNICALL PKG(UIPlayer, IsPlaying)(JNIEnv *env, jobject thiz) {
    Player *p = get_instance(env, thiz);
    return p != NULL && p->playing ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL PKG(UIPlayer, controlPullAudioOnly)(JNIEnv *env, jobject thiz, jboolean audio_only) {
    Player *p = get_instance(env, thiz);
    if (p == NULL) return -1;
    p->audio_only = audio_only;
    return 0;
}

#define PLAYER_OK(name, ...) \
    JNIEXPORT jint JNICALL PKG(UIPlayer, name)(JNIEnv *env, jobject thiz, __VA_ARGS__) { return 0; }
PLAYER_OK(setPullUrl, jstring url)
PLAYER_OK(setPullStreamId, jstring stream_id)
PLAYER_OK(setConfId, jstring conf_id)
PLAYER_OK(setMaxCacheTime, jint ms)
PLAYER_OK(setMinCacheTime, jint ms)
PLAYER_OK(setVolume, jint volume)
PLAYER_OK(setPreviewSurface, jobject surface, jint view_mode)

JNIEXPORT jint JNICALL PKG(UIPlayer, getRealTimeVolumeLevel)(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT void JNICALL PKG(UIPlayer, SetPlayerViewContentMode)(JNIEnv *env, jobject thiz, jint mode) {}
JNIEXPORT void JNICALL PKG(UIPlayer, SetClearWindowWhenStop)(JNIEnv *env, jobject thiz, jboolean clear) {}

static void set_bit_rate(JNIEnv *env, jobject statistics, jfloat rate) {
    jclass cls = (*env)->GetObjectClass(env, statistics);
    jfieldID codec = (*env)->GetFieldID(env, cls, "codecBitRate", "F");
    jfieldID trans = (*env)->GetFieldID(env, cls, "transBitRate", "F");
    if (codec == NULL || trans == NULL) return; /* NoSuchFieldError is pending */
    (*env)->SetFloatField(env, statistics, codec, rate);
    (*env)->SetFloatField(env, statistics, trans, rate);
}

/* While it plays, the stream it stands in for arrives at its bit rate (so the player, which
 * changes line when nothing is received, keeps it); stopped, the statistics keep their zeros. */
JNIEXPORT void JNICALL PKG(UIPlayer, GetStatistics)(JNIEnv *env, jobject thiz, jobject video, jobject audio) {
    Player *p = get_instance(env, thiz);
    if (p == NULL || !p->playing) return;
    set_bit_rate(env, audio, AUDIO_BIT_RATE);
    if (!p->audio_only) set_bit_rate(env, video, VIDEO_BIT_RATE);
}
