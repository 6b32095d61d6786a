/* Stand-in for Zego's native engine libzegoavkit.so (not served anywhere): the natives that
 * com.zego.zegoavkit2.ZegoAVKitJNI declares and that the project's init, login, publish, play,
 * logout, stop and release paths reach. No media is captured, sent, played or drawn and no
 * network is used. Setters accept their value and answer success. Events go back to Java the way
 * the engine hands them over: by calling the on* methods of the ZegoAVKitJNI object the native
 * was called on, which forwards them to ZegoAVKit; ZegoAVKit posts them to the main thread.
 *   loginChannel   -> onAVEngineStart (first login), onLoginChannel(channel, 0)
 *   logoutChannel  -> onAVEngineStop
 *   startPublish   -> onPublishStateUpdate(0, streamId, ...)
 *   startPlayStream-> onPlayStateUpdate(0, streamId, ""), then onRecvRemoteVideoFirstFrame (or the
 *                     audio one when the view index has no view)
 * While a stream is played or published (until stopPlayStream, stopPublish, logoutChannel or
 * unInitAVKit) the engine's own thread, attached to the JVM, reports its quality every 3 s as the
 * engine's default cycle does: onPlayQualityUpdate / onPublishQualityUpdate with a new quality
 * object whose figures are all 0 (excellent on this machine's loopback; no frames, no bytes, no loss).
 * Natives not listed here are left out; calling one throws UnsatisfiedLinkError. */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <string.h>
#include <unistd.h>

#define VERSION "200923_172317_release-new-0-gb6fabb318_bn73_32_video_mediaplayer"
#define VIEW_COUNT 64

#define STREAMS 16
#define QUALITY_CYCLE 3

static int logged_in;
static int remote_view_set[VIEW_COUNT];

/* The streams played (chn -1) or published (chn >= 0), each with the object its reports go to. */
static struct stream { jstring id; jobject target; jclass quality; int chn; } streams[STREAMS];
static pthread_mutex_t streams_lock = PTHREAD_MUTEX_INITIALIZER;
static JavaVM *vm;
static int reporting;

#define FN(name) Java_com_zego_zegoavkit2_ZegoAVKitJNI_##name
#define OK_BOOL(name, ...) JNIEXPORT jboolean JNICALL FN(name)(JNIEnv *env, jobject thiz, ##__VA_ARGS__) { return JNI_TRUE; }

static void call_void(JNIEnv *env, jobject thiz, const char *name, const char *sig, ...) {
    if ((*env)->ExceptionCheck(env)) return;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID mid = (*env)->GetMethodID(env, cls, name, sig);
    if (mid == NULL) return; /* NoSuchMethodError is pending and reaches the caller */
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, thiz, mid, args);
    va_end(args);
}

static void report_quality(JNIEnv *env, struct stream *s) {
    if ((*env)->PushLocalFrame(env, 8) != 0) return;
    jmethodID init = (*env)->GetMethodID(env, s->quality, "<init>", "()V");
    jobject quality = init == NULL ? NULL : (*env)->NewObject(env, s->quality, init);
    if (quality != NULL && s->chn < 0) {
        call_void(env, s->target, "onPlayQualityUpdate",
                  "(Ljava/lang/String;Lcom/zego/zegoavkit2/entities/ZegoPlayStreamQuality;)V", s->id, quality);
    } else if (quality != NULL) {
        call_void(env, s->target, "onPublishQualityUpdate",
                  "(Ljava/lang/String;Lcom/zego/zegoavkit2/entities/ZegoPublishStreamQuality;I)V", s->id, quality,
                  (jint) s->chn);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->PopLocalFrame(env, NULL);
}

static void *report_loop(void *unused) {
    JNIEnv *env;
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    for (;;) {
        sleep(QUALITY_CYCLE);
        pthread_mutex_lock(&streams_lock);
        for (int i = 0; i < STREAMS; i++) {
            if (streams[i].id != NULL) report_quality(env, &streams[i]);
        }
        pthread_mutex_unlock(&streams_lock);
    }
    return NULL;
}

static int same_text(JNIEnv *env, jstring a, jstring b) {
    const char *x = (*env)->GetStringUTFChars(env, a, NULL);
    const char *y = x == NULL ? NULL : (*env)->GetStringUTFChars(env, b, NULL);
    int same = y != NULL && strcmp(x, y) == 0;
    if (y != NULL) (*env)->ReleaseStringUTFChars(env, b, y);
    if (x != NULL) (*env)->ReleaseStringUTFChars(env, a, x);
    return same;
}

/* Ends the reports of thiz's streams: of stream id (played, chn -1) or channel chn, or all (id NULL, chn -2). */
static void forget_streams(JNIEnv *env, jobject thiz, jstring id, int chn) {
    pthread_mutex_lock(&streams_lock);
    for (int i = 0; i < STREAMS; i++) {
        struct stream *s = &streams[i];
        if (s->id != NULL && (*env)->IsSameObject(env, s->target, thiz)
            && (chn == -2 || (s->chn == chn && (id == NULL || same_text(env, s->id, id))))) {
            (*env)->DeleteGlobalRef(env, s->id);
            (*env)->DeleteGlobalRef(env, s->target);
            (*env)->DeleteGlobalRef(env, s->quality);
            s->id = NULL;
        }
    }
    pthread_mutex_unlock(&streams_lock);
}

static void add_stream(JNIEnv *env, jobject thiz, jstring id, int chn) {
    if (id == NULL) return;
    forget_streams(env, thiz, chn < 0 ? id : NULL, chn);
    jclass quality = (*env)->FindClass(env, chn < 0 ? "com/zego/zegoavkit2/entities/ZegoPlayStreamQuality"
                                                    : "com/zego/zegoavkit2/entities/ZegoPublishStreamQuality");
    if (quality == NULL || (*env)->GetJavaVM(env, &vm) != 0) return;
    pthread_mutex_lock(&streams_lock);
    for (int i = 0; i < STREAMS; i++) {
        struct stream *s = &streams[i];
        if (s->id == NULL) {
            s->id = (*env)->NewGlobalRef(env, id);
            s->target = (*env)->NewGlobalRef(env, thiz);
            s->quality = (*env)->NewGlobalRef(env, quality);
            s->chn = chn;
            break;
        }
    }
    pthread_t thread;
    if (!reporting && pthread_create(&thread, NULL, report_loop, NULL) == 0) {
        pthread_detach(thread);
        reporting = 1;
    }
    pthread_mutex_unlock(&streams_lock);
}

JNIEXPORT jboolean JNICALL FN(initAVKit)(JNIEnv *env, jobject thiz, jint app_id, jbyteArray sign,
                                         jobject context, jobject class_loader) {
    logged_in = 0;
    memset(remote_view_set, 0, sizeof(remote_view_set));
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(unInitAVKit)(JNIEnv *env, jobject thiz) {
    logged_in = 0;
    forget_streams(env, thiz, NULL, -2);
    return JNI_TRUE;
}

/* ZegoAVKit.init requires the build string of the jar the Java files belong to. */
JNIEXPORT jstring JNICALL FN(version)(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, VERSION);
}

JNIEXPORT void JNICALL FN(setBusinessType)(JNIEnv *env, jobject thiz, jint type) {}

OK_BOOL(setLogLevel, jstring log_path, jint size, jstring sub_folder, jobject context)
OK_BOOL(setFrontCam, jboolean front, jint chn)
OK_BOOL(setLocalView, jobject view, jint chn)
OK_BOOL(setLocalViewMode, jint mode, jint chn)
OK_BOOL(setAppOrientation, jint rotation, jint chn)
OK_BOOL(setVideoEncodeResolution, jint width, jint height, jint chn)
OK_BOOL(setVideoCaptureResolution, jint width, jint height, jint chn)
OK_BOOL(setVideoFPS, jint fps, jint chn)
OK_BOOL(setVideoBitrate, jint bitrate, jint chn)
OK_BOOL(startPreview, jint chn)
OK_BOOL(stopPreview, jint chn)
OK_BOOL(enableCamera, jboolean enable, jint chn)
OK_BOOL(enableMic, jboolean enable)
OK_BOOL(enableCaptureMirror, jboolean enable, jint chn)
OK_BOOL(enablePreviewMirror, jboolean enable, jint chn)
OK_BOOL(setRemoteViewMode, jint mode, jint index)

JNIEXPORT jboolean JNICALL FN(stopPlayStream)(JNIEnv *env, jobject thiz, jstring stream_id) {
    forget_streams(env, thiz, stream_id, -1);
    return JNI_TRUE;
}

/* ZegoAVKit.loginChannel passes the user id, the user name, then the channel. */
JNIEXPORT jboolean JNICALL FN(loginChannel)(JNIEnv *env, jobject thiz, jstring user_id,
                                            jstring user_name, jstring channel, jint business) {
    if (!logged_in) {
        logged_in = 1;
        call_void(env, thiz, "onAVEngineStart", "()V");
    }
    call_void(env, thiz, "onLoginChannel", "(Ljava/lang/String;I)V", channel, (jint) 0);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(logoutChannel)(JNIEnv *env, jobject thiz) {
    forget_streams(env, thiz, NULL, -2);
    if (logged_in) {
        logged_in = 0;
        call_void(env, thiz, "onAVEngineStop", "()V");
    }
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(startPublishWithTitle)(JNIEnv *env, jobject thiz, jstring stream_id,
                                                     jstring title, jint chn) {
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    if (string_class == NULL) return JNI_FALSE;
    jobjectArray none = (*env)->NewObjectArray(env, 0, string_class, NULL);
    if (none == NULL) return JNI_FALSE;
    call_void(env, thiz, "onPublishStateUpdate",
              "(ILjava/lang/String;Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;I)V",
              (jint) 0, stream_id, (jstring) NULL, none, none, none, chn);
    if (chn >= 0) add_stream(env, thiz, stream_id, chn);
    return JNI_TRUE;
}

/* ZegoAVKit.stopPublish passes the error code, the message, then the channel. */
JNIEXPORT jboolean JNICALL FN(stopPublish)(JNIEnv *env, jobject thiz, jint error_code, jstring msg, jint chn) {
    if (chn >= 0) forget_streams(env, thiz, NULL, chn);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(setRemoteView)(JNIEnv *env, jobject thiz, jint index, jobject view) {
    if (index >= 0 && index < VIEW_COUNT) remote_view_set[index] = view != NULL;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(startPlayStream)(JNIEnv *env, jobject thiz, jstring stream_id,
                                               jint index, jobject extra_info) {
    jstring title = (*env)->NewStringUTF(env, "");
    if (title == NULL) return JNI_FALSE;
    call_void(env, thiz, "onPlayStateUpdate", "(ILjava/lang/String;Ljava/lang/String;)V",
              (jint) 0, stream_id, title);
    int has_view = index >= 0 && index < VIEW_COUNT && remote_view_set[index];
    call_void(env, thiz, has_view ? "onRecvRemoteVideoFirstFrame" : "onRecvRemoteAudioFirstFrame",
              "(Ljava/lang/String;)V", stream_id);
    add_stream(env, thiz, stream_id, -1);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL FN(activateVideoPlayStream)(JNIEnv *env, jobject thiz, jint index, jboolean active) {
    return 0;
}

JNIEXPORT jint JNICALL FN(activateAudioPlayStream)(JNIEnv *env, jobject thiz, jint index, jboolean active) {
    return 0;
}

/* static natives */
JNIEXPORT void JNICALL FN(logVNotice)(JNIEnv *env, jclass cls, jstring notice) {}
JNIEXPORT void JNICALL FN(setAudioDeviceMode)(JNIEnv *env, jclass cls, jint mode) {}
JNIEXPORT void JNICALL FN(enableAECWhenHeadsetDetected)(JNIEnv *env, jclass cls, jboolean enable) {}
JNIEXPORT void JNICALL FN(setCapturePipelineScaleMode)(JNIEnv *env, jclass cls, jint mode) {}
JNIEXPORT void JNICALL FN(setPlayVolume2)(JNIEnv *env, jclass cls, jint volume, jint index) {}

JNIEXPORT jboolean JNICALL FN(setAudioBitrate)(JNIEnv *env, jclass cls, jint bitrate) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(enableMicDevice)(JNIEnv *env, jclass cls, jboolean open) {
    return JNI_TRUE;
}
