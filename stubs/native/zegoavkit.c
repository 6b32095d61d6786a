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
 * Natives not listed here are left out; calling one throws UnsatisfiedLinkError. */
#include <jni.h>
#include <stdarg.h>
#include <string.h>

#define VERSION "200923_172317_release-new-0-gb6fabb318_bn73_32_video_mediaplayer"
#define VIEW_COUNT 64

static int logged_in;
static int remote_view_set[VIEW_COUNT];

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

JNIEXPORT jboolean JNICALL FN(initAVKit)(JNIEnv *env, jobject thiz, jint app_id, jbyteArray sign,
                                         jobject context, jobject class_loader) {
    logged_in = 0;
    memset(remote_view_set, 0, sizeof(remote_view_set));
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(unInitAVKit)(JNIEnv *env, jobject thiz) {
    logged_in = 0;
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
OK_BOOL(stopPlayStream, jstring stream_id)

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
    return JNI_TRUE;
}

/* ZegoAVKit.stopPublish passes the error code, the message, then the channel. */
OK_BOOL(stopPublish, jint error_code, jstring msg, jint chn)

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
