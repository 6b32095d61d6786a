/*
 * Shared types for the capture SDK: callback interfaces that report status, statistics, volume,
 * snapshots and raw audio/video frames, and the parameter structs and integer-coded enums those
 * callbacks carry. Most enums number their constants through a private nested Counter. A
 * constructor given an explicit value stores it and moves the counter to value + 1. A no-argument
 * constructor takes the counter's current value and then increments it, so each constant's code
 * depends on declaration order. VideoFrame, OverlayFileParam and BeautyOptions are plain mutable
 * holders with public fields and defaults.
 */
package com.garrora.mediasdk;

public class CaptureCommon {
	public interface OnStatusChangedListener {
		public void OnCaptureEvent(CaptureEvent event, int data);
	}

	/**
	 * Handle for one overlaid media file: setOverlayFile returns an int status, and setAlpha and
	 * setVolume adjust the quantities that OverlayFileParam also holds in its alpha and volume
	 * fields.
	 */
	public static interface IOverlayFile {
		/* 设置叠加文件 */
		public int setOverlayFile(OverlayFileParam param);

		/* 提交叠加文件 */
		public void commit();

		/* 获取叠加文件参数 */
		public OverlayFileParam getParameter();

		public void pause();

		public void resume();

		/* 注意注意注意：不再使用后务必先调用此函数销毁！！！ */
		public int destory();

		/* 用来设置叠加文件的旋转角度（欧拉角） */
		void setEuler(float x, float y, float z);

		/* Alpha 透明度取值范围【0-1】。默认透明度 0.9 ,Alpha 值越大,透明度越小, 0：完全透明 1:不透明 0.9: 微量的透明度 从而边缘看起来圆润 */
		void setAlpha(float alpha);

		/* 设置视频音量  1：默认音量  0：静音   0.5：原音量50% */
		void setVolume(float volume);
	}

	/**
	 * Constants are built in declaration order, so auto-numbered ones follow the last explicit
	 * value. START 1000 makes PREVIEW_STARTED 1001, PREVIEW_STOPPED 1002 and PUBLISH_STARTED 1003;
	 * MICROPHONE_OPEN_SUCCESS follows 1009 and becomes 1010. Inserting or reordering a constant
	 * without an explicit value shifts every code after it, up to the next explicit one.
	 */
	public enum CaptureEvent {
		// 没有事件  0 - 999
		CAPTURE_EVENT_UNKNOWN(0, ""),
		CAPTURE_EVENT_START(1000, ""),
		// 正常事件1000 - 1999
		CAPTURE_EVENT_PREVIEW_STARTED("预览完成事件"),
		CAPTURE_EVENT_PREVIEW_STOPPED("预览结束事件"),
		CAPTURE_EVENT_PUBLISH_STARTED("推流完成事件"),
		CAPTURE_EVENT_PUBLISH_STOPPED(1006, "推流结束事件"),
		CAPTURE_EVENT_CAMERA_OPEN_SUCCESS(1009, "打开摄像头成功"),
		CAPTURE_EVENT_MICROPHONE_OPEN_SUCCESS("打开麦克风成功"),
		CAPTURE_EVENT_OVERLAY_FILE_OPEN_SUCCESS("打开播放文件成功"),
		CAPTURE_EVENT_OVERLAY_FILE_COMPLETION("播放文件完成"),
		CAPTURE_EVENT_OVERLAY_FILE_PAUSE("打开播放文件暂停"),
		CAPTURE_EVENT_OVERLAY_FILE_RESUME("打开播放文件恢复"),
		CAPTURE_EVENT_OVERLAY_FILE_DELETED("删除播放文件成功"),
		CAPTURE_EVENT_REC_START(1026, "录制开始"),
		CAPTURE_EVENT_REC_FINISH("录制结束"),
		// 本地错误  2000 - 2999
		CAPTURE_ERROR_START(2000, ""),
		CAPTURE_ERROR_RESOLUTION_INVALID("视频宽高错误"),
		CAPTURE_ERROR_VIDEO_CODEC_INIT_ERROR("视频编码器初始化错误"),
		CAPTURE_ERROR_CAMERA_DEVICE_ID_INVALID("错误的摄像头ID"),
		CAPTURE_ERROR_MICROPHONE_DEVICE_ID_INVALID("错误的录音设备ID"),
		CAPTURE_ERROR_CAMERA_NO_PERMISSION(2007, "没有摄像头权限"),
		CAPTURE_ERROR_AUDIORECORD_NO_PERMISSION("没有麦克风权限"),
		CAPTURE_ERROR_FAIL_TO_OPEN_CAMERA("打开摄像头失败，检查摄像头权限并确保有没有被其他APP占用"),
		CAPTURE_ERROR_CAMERA_DEVICE_ERROR("摄像头发生错误"),
		CAPTURE_AUDIO_DEVICE_ERROR("音频采集发生错误，检查录制权限"),
		CAPTURE_ERROR_OVERLAY_FILE_OPEN_FAILED("打开播放文件失败"),
		CAPTURE_ERROR_REC_START(""),
		CAPTURE_ERROR_REC_OPEN_FILE_ERROR("录制文件时创建文件失败,检查SD卡写权限"),
		CAPTURE_ERROR_REC_DISK_FULL("录制文件时检测到磁盘空间不够"),
		// 服务器错误3000 - 3999
		CAPTURE_ERROR_FORCE_LOGOUT(3206, "推流ID被占用"),
		/**
		 * 3301 seeds the network and relay codes 3302 to 3306, and CONNECTION_LOST is pinned to
		 * 3309.
		 */
		CAPTURE_ERROR_SCHEDULE_SERVER(3301, "调度服务器错误"),
		CAPTURE_ERROR_NETWORK("网络错误"),
		CAPTURE_ERROR_NETWORK_RESUME("网络恢复"),
		CAPTURE_ERROR_NETWORK_DISCONNECTED("网络断开"),
		CAPTURE_ERROR_RELAY_SERVER("转发服务器错误"),
		CAPTURE_ERROR_NO_AVAILABLE_RELAY_SERVER("无可用转发服务器"),
		CAPTURE_EVENT_CONNECTION_LOST(3309, "只要 10 秒内和服务器无法建立连接就会触发一次且仅触发一次(仅互动流)");

		private final int val;
		private final String details;

		/**
		 * The counter lives in a nested class because an enum constructor may not read the enum's
		 * own non-constant static fields. A static field of a nested class is allowed, and it is
		 * initialised before the first constant reads it.
		 */
		private static class Counter {
			private static int nextValue = 0;
		}

		private CaptureEvent(String details) {
			this.val = Counter.nextValue;
			this.details = details;
			Counter.nextValue++;
		}

		private CaptureEvent(int val, String details) {
			this.val = val;
			this.details = details;
			Counter.nextValue = this.val + 1;
		}

		public int getValue() {
			return this.val;
		}

		@Override
		public String toString() {
			// Returns the descriptive text, not the constant name, so use name() where the
			// identifier is needed.
			return details;
		}

		/**
		 * Compares against CAPTURE_ERROR_START's code 2000. So every constant from
		 * CAPTURE_ERROR_START onward, including itself, CAPTURE_ERROR_NETWORK_RESUME (3303) and
		 * CAPTURE_EVENT_CONNECTION_LOST (3309), reports true, and every 1000-range event reports
		 * false.
		 */
		public boolean isError() {
			return (this.val >= CaptureEvent.CAPTURE_ERROR_START.getValue());
		}
	}

	public enum RecordType {
		MP4("mp4"),
		FLV("flv"),;

		private final String val;

		private RecordType(String val){
			this.val = val;
		}

		@Override
		public String toString() {
			// Yields the lowercase extension text, e.g. MP4 gives "mp4".
			return val;
		}
	}

	/**
	 * Auto-numbering gives None 0, Only_Preview 1, Only_Remote 2 and Preview_Remote 3.
	 */
	public enum MirrorMode {
		// 镜像模式
		Video_Mirror_None(0),
		Video_Mirror_Only_Preview, // 只预览镜像
		Video_Mirror_Only_Remote, // 只推流镜像
		Video_Mirror_Preview_Remote, // 预览和推流都镜像
		;

		private static class Counter {
			private static int nextValue = 0;
		}

		private final int val;

		private MirrorMode() {
			this.val = Counter.nextValue;
			Counter.nextValue++;
		}

		private MirrorMode(int val) {
			this.val = val;
			Counter.nextValue = this.val + 1;
		}

		public int getValue() {
			return this.val;
		}
	}

	/**
	 * Hardware_Encoder is 0 and Software_Encoder follows as 1.
	 */
	public enum EncoderType {
		// 硬件编码
		Hardware_Encoder(0),
		// 软件编码
		Software_Encoder,
		;

		private static class Counter {
			private static int nextValue = 0;
		}

		private final int val;

		private EncoderType() {
			this.val = Counter.nextValue;
			Counter.nextValue++;
		}

		private EncoderType(int val) {
			this.val = val;
			Counter.nextValue = this.val + 1;
		}

		public int getValue() {
			return this.val;
		}
	}

	/**
	 * <p/>
	 * 视频数据类型
	 */
	public enum VideoDataType {
		VideoDataUnknow(0),
		VideoDataYUV420(2),
		VideoDataNV21(4),

		;
		private static class Counter {
			private static int nextValue = 0;
		}

		private final int val;

		private VideoDataType() {
			this.val = Counter.nextValue;
			Counter.nextValue++;
		}

		private VideoDataType(int val) {
			this.val = val;
			Counter.nextValue = this.val + 1;
		}

		public int getValue() {
			return this.val;
		}

		/**
		 * Maps only the exact codes 2 and 4 to their constants; any other input, 0 included,
		 * yields VideoDataUnknow.
		 */
		public static VideoDataType fromInteger(int i) {
			if (i == VideoDataYUV420.getValue()) {
				return VideoDataYUV420;
			}
			if (i == VideoDataNV21.getValue()) {
				return VideoDataNV21;
			}
			return VideoDataUnknow;
		}
	}

	/**
	 * <p/>
	 * 视频帧的结构体
	 */
	public static class VideoFrame {
		public int videoWidth = 0;                // 视频宽
		public int videoHeight = 0;                // 视频高
		public VideoDataType videoType;            // 视频数据YUV类型
		public byte[] y_data = null;            // Y平面, 对应iOS YUV CVPixelBufferRef 的planeIndex 0
		public byte[] u_data = null;            // U平面, 对应iOS YUV CVPixelBufferRef 的planeIndex 1
		public byte[] v_data = null;            // V平面, 对应iOS YUV CVPixelBufferRef 的planeIndex 2
		public byte[] data = null;                // 数据(NV21格式，要求stride和宽、高一致)
		// 注意 需要确保数据有效性 否则crash
		public int y_stride = 0;                // Y平面, 扫描行跨度,需要和iOS YUV CVPixelBufferRef Stride一致
		public int u_stride = 0;                // U平面, 扫描行跨度,需要和iOS YUV CVPixelBufferRef Stride一致
		public int v_stride = 0;                // V平面, 扫描行跨度,需要和iOS YUV CVPixelBufferRef Stride一致

		public int cropLeft = 0;
		public int cropRight = 0;
		public int cropBottom = 0;
		public int cropTop = 0;

		/**
		 * Rotate.fromInteger(0) resolves to Rotate_0, so a new frame starts unrotated.
		 */
		public Rotate rotate = Rotate.fromInteger(0);                // 视频旋转角度 对应iOS CVPixelBufferRef RotateFlag 数据

		public long timeStamp;
	}

	/**
	 * <p/>
	 * 视频旋转角度
	 */
	public enum Rotate {
		Rotate_0(0),
		Rotate_90(90),
		Rotate_180(180),
		Rotate_270(270),

		;

		private static class Counter {
			private static int nextValue = 0;
		}

		private final int val;

		private Rotate() {
			this.val = Counter.nextValue;
			Counter.nextValue++;
		}

		private Rotate(int val) {
			this.val = val;
			Counter.nextValue = this.val + 1;
		}

		public int getValue() {
			return this.val;
		}

		/**
		 * Only the four exact angles match. Anything else, such as 45 or -90, falls back to
		 * Rotate_0 rather than failing, so a bad angle looks the same as no rotation.
		 */
		public static Rotate fromInteger(int i) {
			if (i == Rotate_0.getValue()) {
				return Rotate_0;
			}
			if (i == Rotate_90.getValue()) {
				return Rotate_90;
			}
			if (i == Rotate_180.getValue()) {
				return Rotate_180;
			}
			if (i == Rotate_270.getValue()) {
				return Rotate_270;
			}
			return Rotate_0;
		}
	}

	/**
	 * Defaults describe a 50 by 50 by 50 box at the origin with alpha 0.9 and full volume.
	 */
	public static class OverlayFileParam {
		public float x = 0;  //  原点x
		public float y = 0;  //  原点y
		public float z = 0;  //  原点z
		public float w = 50; //  宽度 w
		public float h = 50; //  高度 h
		public float t = 50; // 长度 t
		public float raw = 0;   //  数据角度如果上下颠倒需要调整
		public float pitch = 0;  //   数据角度如果左右颠倒需要调整
		public float roll = 0;   //  数据角度如果倾斜需要调整
		public float alpha = 0.9f;   //  设置文件的透明度
		public float volume = 1;   //  设置文件的音量
	}

	public static class BeautyOptions {
		public float rednessLevel = 0;     // 大红唇，效果值范围0-1.0 默认0.0
		public float whitenessLevel = 0;   // 美白， 效果值范围0-1.0 默认 0.0
		public float enlargeEyeLevel = 0;  // 大眼， 效果值范围0-1.0 默认0.0
		public float shrinkFaceLevel = 0;  // 瘦脸， 效果值范围0-1.0 默认0.0
		public float shrinkJawLevel = 0;   // 瘦颌， 效果值范围0-1.0 默认0.0
		public float smoothLevel = 0;      // 磨皮， 效果值范围0-1.0 默认0.0
		public float contrastLevel = 0;    // 对比度， 效果值范围0-1.0 默认0.0
		public float saturationLevel = 0;  // 饱和度， 效果值范围0-1.0 默认0.0
		public float narrowFaceLevel = 0;  // 窄脸， 效果值范围0-1.0 默认0.0
		public float roundEyeLevel = 0;    // 圆眼， 效果值范围0-1.0 默认0.0
	}

	/**
	 * Each gesture code is a single bit, and HD_HAND_DETECT_FULL's mask 0xFEFF00 contains every
	 * one of them, from HD_HAND_OK 0x200 to HD_HAND_FIST 0x200000. Every constant passes an
	 * explicit value, so the Counter never assigns a code here.
	 */
	public enum HumanDetectors {

		HD_HAND_OK(0x200),
		HD_HAND_SCISSOR(0x400),
		HD_HAND_GOOD(0x800),
		HD_HAND_PALM(0x1000),
		HD_HAND_PISTOL(0x2000),
		HD_HAND_LOVE(0x4000),
		HD_HAND_HOLDUP(0x8000),
		HD_HAND_CONGRATULATE(0x20000),    //恭贺
		HD_HAND_FINGER_HEART(0x40000),    //单手比心
		HD_HAND_FINGER_INDEX(0x100000),   //食指朝上
		HD_HAND_FIST(0x200000),           //握拳


		HD_HAND_DETECT_FULL(0xFEFF00),
		;

		private static class Counter {
			private static int nextValue = 0;
		}

		private final int val;

		private HumanDetectors() {
			this.val = Counter.nextValue;
			Counter.nextValue++;
		}

		private HumanDetectors(int val) {
			this.val = val;
			Counter.nextValue = this.val + 1;
		}

		public int getValue() {
			return this.val;
		}

		/**
		 * Matches only exact single-gesture values. A combination such as 0x600 (OK plus SCISSOR),
		 * zero or an unlisted bit returns HD_HAND_DETECT_FULL, never null.
		 */
		public static HumanDetectors fromInteger(int i) {
			if (i == HD_HAND_OK.getValue()) {
				return HD_HAND_OK;
			}
			if (i == HD_HAND_SCISSOR.getValue()) {
				return HD_HAND_SCISSOR;
			}
			if (i == HD_HAND_GOOD.getValue()) {
				return HD_HAND_GOOD;
			}
			if (i == HD_HAND_PALM.getValue()) {
				return HD_HAND_PALM;
			}
			if (i == HD_HAND_PISTOL.getValue()) {
				return HD_HAND_PISTOL;
			}
			if (i == HD_HAND_LOVE.getValue()) {
				return HD_HAND_LOVE;
			}
			if (i == HD_HAND_HOLDUP.getValue()) {
				return HD_HAND_HOLDUP;
			}
			if (i == HD_HAND_CONGRATULATE.getValue()) {
				return HD_HAND_CONGRATULATE;
			}
			if (i == HD_HAND_FINGER_HEART.getValue()) {
				return HD_HAND_FINGER_HEART;
			}
			if (i == HD_HAND_FINGER_INDEX.getValue()) {
				return HD_HAND_FINGER_INDEX;
			}
			if (i == HD_HAND_FIST.getValue()) {
				return HD_HAND_FIST;
			}
			return HD_HAND_DETECT_FULL;
		}
	}

	public interface OnCaptureStatisticsListener {
		// 音视频统计信息回调
		public void onCaptureStatistics(CaptureMediaStatistics statistics);
	}

	public interface OnCaptureRealTimeVolumeLevelChangeListener {
		// 推流音实时量回调
		public void onCaptureRealTimeVolumeLevelChange(int volumeLevel);
	}

	public interface SnapshotListener {
		public void onSnapshot(byte[] image, int width);
	}

	//相对于MediaPlayer 增加了视频数据的回调函数
	public interface PlayerVideoSinkListener {
		/**
		 * 播放器相应的YVU420视频数据回调
		 */
		public void onVideoFrame(VideoFrame frame);
	}

	//相对于MediaPlayer 增加了音频数据的回调函数
	public interface PlayerAudioSinkListener {
		/**
		 * 播放器相应的音频数据回调
		 */
		public void onAudioFrame(byte[] data, int dataSize, int sampleRate);
	}

	public interface CaptureVideoSinkListener {
		/**
		 * 采集获取到的原始视频数据
		 */
		public void onCaptureFrame(VideoFrame frame);
	}

	public interface CaptureAudioSinkListener {
		/**
		 * 采集获取到的原始音频数据以及通道
		 */
		public void onAudioFrame(byte[] data, int dataSize, int sampleRate, int channel, int audioFormat, long timestamp);
	}
}
