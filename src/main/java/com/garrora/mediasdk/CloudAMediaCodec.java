/*
 * Drives one Android MediaCodec hardware video encoder through the ByteBuffer-array API.
 * openEncoder scans MediaCodecList for a non-software encoder of the mime type, with checkEncoder
 * recording the best profile, level and a color format in fields. It then sizes two direct
 * buffers, configures constant-bitrate output and starts the codec. Each encodeFrame copies the
 * bytes staged in inBuffer into one codec input, dequeues at most one encoded output into
 * outBuffer and leaves that output's index in encoderStatus. checkStatus must follow to return
 * that buffer to the codec and classify it; closeEncoder stops and releases the codec.
 */
package com.garrora.mediasdk;

import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar;
import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar;
import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar;
import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class CloudAMediaCodec {
    private static final String TAG = "CloudAMediaCodec ";
    /**
     * Returned for any failure. It sits below MediaCodec's own negative INFO codes (-1 to -3),
     * which checkStatus can also pass back, so callers can tell them apart.
     */
    private static final int MEDIA_CODEC_UNRECOVER_ERROR = -100;

    private MediaCodec encoder = null;
    private MediaCodec.BufferInfo bufferInfo;
    private boolean endOfStream = false;
    /**
     * Length of the current output buffer array; checkStatus releases only indices below it.
     */
    private int bufferCount = 0;
    /**
     * Index or INFO code from the last dequeueOutputBuffer in encode. checkStatus reads it to
     * release that buffer, so the two calls run in pairs.
     */
    private int encoderStatus = 0;
    private long encodeFramePts = 0;

    /**
     * Direct buffers sized by getInBufferSize: inBuffer holds one raw frame for encode to submit,
     * and outBuffer receives one encoded frame copied from the codec.
     */
    private ByteBuffer inBuffer;
    private ByteBuffer outBuffer;
    private int inBufferSize;

    private String codeName;
    private String mimeType;
    private int width;
    private int height;
    private int frameRate;
    private int bitRate;
    private int iFrameInterval;
    private int colorFormat;
    /**
     * Start at 1 and are never reset between checkEncoder calls, so while getCodeName walks the
     * codecs the best profile and level seen so far carry over to the next candidate.
     */
    private int codecProfile = 1;
    private int codecLevel = 1;

    public static native void EncoderEnable(boolean flag);

    public static native void InitJni();

    
    /**
     * Rejects codecs whose names mark software or ffmpeg implementations. It then needs at least
     * one profile no higher than 8 (AVCProfileHigh for AVC) that is at least the current
     * codecProfile, keeping the highest profile and, for equal profiles, the highest level. With
     * (1,512), (2,256), (8,4096), (16,1) the result is profile 8, level 4096, and 16 is skipped.
     * It also sets colorFormat and never reads width or height.
     */
    private boolean checkEncoder(String mimeType, int orgColorFormat,int width, int height, MediaCodecInfo codecInfo) {
    	Boolean hasProfile = false;
    	// Reset so a rejected codec leaves no earlier color format behind; -1 means none found
    	// yet.
    	colorFormat = -1;
    	
    	String name = codecInfo.getName();
    	Log.d(TAG, "checkEncoder: "+name);
    	// 跳过软件编码器
    	if (name.contains("OMX.google") || name.contains("OMX.ffmpeg") 
    			|| (name.contains("OMX.SEC") && name.contains(".sw"))
    			|| name.contains("OMX.qcom.video.decoder.hevcswvdec")) {
			return false;
		}
    	
        MediaCodecInfo.CodecCapabilities cap = codecInfo.getCapabilitiesForType(mimeType);
        // 判断该编码器支持的profile是否达标 https://developer.android.com/reference/android/media/MediaCodecInfo.CodecProfileLevel.html
        for (int j = 0; j < cap.profileLevels.length; j++) {
            Log.d(TAG, "codec profile:" + cap.profileLevels[j].profile + " level:" + cap.profileLevels[j].level);
            if (cap.profileLevels[j].profile > 8) {
				continue;
			}
            if (cap.profileLevels[j].profile > codecProfile) {
            	codecProfile = cap.profileLevels[j].profile;
            	codecLevel = cap.profileLevels[j].level;
			}else if (cap.profileLevels[j].profile == codecProfile) {
				if (cap.profileLevels[j].level >= codecLevel) {
	            	 codecLevel = cap.profileLevels[j].level;
            	}
			}else {
				continue;
			}
            hasProfile = true;
        }

        TALLog.debug("CloudAMediaCodec media codec video profile: "+codecProfile + " level:" + codecLevel);

        if (!hasProfile) {
			return false;
		}
        // Every candidate is scanned and a later match overwrites an earlier one. So preference
        // runs from the end of the array: PackedSemiPlanar over Planar over SemiPlanar over the
        // caller's orgColorFormat.
        int orgColorFormats[] = {orgColorFormat, COLOR_FormatYUV420SemiPlanar, COLOR_FormatYUV420Planar, COLOR_FormatYUV420PackedSemiPlanar};
        for (int i = 0; i < orgColorFormats.length; i++) {
			for (int j = 0; j < cap.colorFormats.length; j++) {
				if (cap.colorFormats[j] == orgColorFormats[i]) {
					colorFormat = cap.colorFormats[j];
				}
			}
		}
        // No candidate matched, so the codec's first advertised format is used.
        if (colorFormat == -1) {
        	colorFormat = cap.colorFormats[0];
		}
        
        return true;
    }

    /**
     * Returns the first encoder in MediaCodecList order that lists mimeType (case-insensitively)
     * and passes checkEncoder. When none does it returns an empty string, which openEncoder treats
     * as unsupported.
     */
    private String getCodeName(String mimeType,int orgColorFormat,int width,int height) {
        String codec = "";
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mimeType)) {
                	if (checkEncoder(mimeType,orgColorFormat,width,height,codecInfo)) {
						return codecInfo.getName();
					}
                }
            }
        }
        return codec;
    }
    
    /**
     * Bytes per raw frame. The listed YUV 4:2:0 layouts use 1.5 bytes per pixel, so 1280x720 needs
     * 1,382,400 bytes; any other format gets 3 bytes per pixel, 2,764,800 at that size. Reads the
     * width and height fields, which must be set first.
     */
    private int getInBufferSize(int ColorFormat)
    {
    	int sizef = width * height;
    	if(ColorFormat == COLOR_FormatYUV420PackedPlanar
    			|| ColorFormat == COLOR_TI_FormatYUV420PackedSemiPlanar
    			|| ColorFormat == COLOR_FormatYUV420SemiPlanar
    			|| ColorFormat == COLOR_FormatYUV420Planar
    			|| ColorFormat == COLOR_QCOM_FormatYUV420SemiPlanar
    			|| ColorFormat == COLOR_FormatYUV420PackedSemiPlanar)
    	{
    		sizef = width * height * 3 / 2;
    	}else {
    		// 其它格式不知道大小，先弄个大点的值
    		sizef = width * height * 3;
    	}
    	return sizef;
    }

    /**
     * Returns the chosen color format on success, which the caller needs to lay out frames in
     * inBuffer. Returns MEDIA_CODEC_UNRECOVER_ERROR if no suitable hardware encoder exists or
     * setup fails.
     */
    public int openEncoder(String mimeType, int width, int height, int frameRate, int bitRate, int gopSize,int orgColorFormat, int qulity, int qpMax) {

        this.mimeType = mimeType;


        // The third and fourth arguments do not affect selection, since getCodeName and
        // checkEncoder never read their width and height.
        String codeName = getCodeName(this.mimeType,orgColorFormat,qulity,qpMax) ;
        this.codeName = codeName;

        if (this.codeName.isEmpty()) {
            // not supported by hard encoder
        	Log.e(TAG, "MediaCodec unsupported hard encoder for: " + mimeType);
            return MEDIA_CODEC_UNRECOVER_ERROR;
        }
        
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        // Integer division gives whole seconds for KEY_I_FRAME_INTERVAL: gopSize 30 at 15 fps
        // gives 2, 20 gives 1, and any gopSize below frameRate gives 0. frameRate must not be
        // zero.
        int keyInterval = gopSize / this.frameRate;
        this.iFrameInterval = keyInterval;
        

        // Must come after width and height are stored above, and uses the colorFormat chosen
        // during getCodeName.
        inBufferSize = getInBufferSize(colorFormat);
       
        TALLog.debug(TAG+"openEncoder name:"+this.codeName+" wxh="+this.width+"x"+this.height +
        		" bitrate:"+this.bitRate+"  inBuffer size: "+inBufferSize);
        
        inBuffer = ByteBuffer.allocateDirect(inBufferSize);
        // outBuffer gets the same capacity as one raw frame, so each encoded frame must fit within
        // inBufferSize bytes.
        outBuffer = ByteBuffer.allocateDirect(inBufferSize);
        
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(this.mimeType, this.width, this.height);
        mediaFormat.setInteger( MediaFormat.KEY_BIT_RATE, this.bitRate);
        mediaFormat.setInteger( MediaFormat.KEY_FRAME_RATE, this.frameRate);
        mediaFormat.setInteger( MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        mediaFormat.setInteger( MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);

        try {
        		encoder = MediaCodec.createByCodecName(codeName);
            encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        }
         catch (IllegalStateException | IllegalArgumentException e) {
            TALLog.error(TAG + "openEncoder exception:" + e.getLocalizedMessage());
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
            return MEDIA_CODEC_UNRECOVER_ERROR;
        }
        catch (IOException e) {
            TALLog.error(TAG + "openEncoder exception: " + e.getLocalizedMessage());
            return MEDIA_CODEC_UNRECOVER_ERROR;
        }
        // Created only after a successful start, and encode and checkStatus depend on it. They
        // must run only after openEncoder returned a color format.
        bufferInfo = new MediaCodec.BufferInfo();
        endOfStream = false;
        return colorFormat;
    }

    /**
     * Nulls encoder after release, so a second call does nothing.
     */
    public void closeEncoder() {
        Log.d(TAG, "closeEncoder");
        if (null != encoder) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
    }

    /**
     * Call once after each encodeFrame. Negative INFO codes and out-of-range values come back
     * unchanged and nothing is released. Otherwise the buffer encode left dequeued is returned to
     * the codec, and that dequeue's flags give 2 for codec configuration data (such as SPS/PPS), 1
     * for a key frame and 0 for any other frame. A second call for the same frame would release
     * that index again.
     */
    public int checkStatus() {
        if (encoderStatus < 0 || encoderStatus >= bufferCount) {
            return encoderStatus;
        }
        try {
            encoder.releaseOutputBuffer(encoderStatus, false);
        } catch (IllegalStateException e) {
            TALLog.error(TAG + "openEncoder exception:" + e.getLocalizedMessage());
            return MEDIA_CODEC_UNRECOVER_ERROR;
        }
        
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 ) {
        	
                Log.d(TAG, "checkStatus spspps");
                return 2;
        }
            
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 ) {
            Log.d(TAG, "checkStatus keyframe");
            return 1;
        }
        
        return 0;
    }

    /**
     * Submits inOffset bytes staged at the start of inBuffer, then drains one output.
     * dequeueInputBuffer(-1) blocks until an input buffer is free.
     */
    private long encode(int inOffset, long pts) {
        ByteBuffer[] inputBuffers = encoder.getInputBuffers();
        int inputBufIdx = encoder.dequeueInputBuffer(-1);
        if (inputBufIdx >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufIdx];
            inputBuffer.clear();
            // The limit makes put copy exactly the staged frame. The clear afterwards resets
            // position and limit, so the next frame can be staged from 0.
            inBuffer.limit(inOffset);
            inputBuffer.put(inBuffer);
            inputBuffer.position(0);

            encoder.queueInputBuffer(inputBufIdx, 0, inOffset, pts, 0);
			inBuffer.clear();
        }
      
        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
        bufferCount = encoderOutputBuffers.length;
        // Polls with a 16,000 microsecond timeout. Format and buffer-set changes loop again; no
        // output yet returns 0 and leaves encoderStatus at INFO_TRY_AGAIN_LATER for checkStatus.
        while (!endOfStream) {
            encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 16000);

            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            }
            else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = encoder.getOutputBuffers();
                bufferCount = encoderOutputBuffers.length;
            }
            else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                TALLog.debug(TAG+"encoder output mFormat changed: " +
                        encoder.getOutputFormat());
            } else if (encoderStatus < 0) {
                TALLog.error(TAG+"unexpected result from encoder.dequeueOutputBuffer: " +
                        encoderStatus);
                return MEDIA_CODEC_UNRECOVER_ERROR; // an error
            } else { // encoderStatus >= 0
                ByteBuffer encodeData = encoderOutputBuffers[encoderStatus];
                if (encodeData == null) {
                    TALLog.error(TAG+"encode error,output buffer is null");
                    return MEDIA_CODEC_UNRECOVER_ERROR;
                }
                // Restricts the view to the valid encoded bytes before copying them into
                // outBuffer, which is rewound to 0 for the reader.
                encodeData.position(bufferInfo.offset);
                encodeData.limit(bufferInfo.offset + bufferInfo.size);

                outBuffer.clear();
                outBuffer.put(encodeData);
                outBuffer.position(0);

                encodeFramePts = bufferInfo.presentationTimeUs;
                long bufferSize = bufferInfo.size;

                // Only size is cleared. The flags stay for checkStatus to classify this frame, and
                // the buffer is not released until checkStatus runs.
                bufferInfo.size = 0;

                return bufferSize;
            }
        }
        
        return 0;
    }

    /**
     * MediaCodec.CodecException extends IllegalStateException, so codec errors during encoding
     * also map to MEDIA_CODEC_UNRECOVER_ERROR. Otherwise it returns the encoded byte count, or 0
     * when no output is ready.
     */
    public long encodeFrame(int infoSize, long pts) {
        try {
            return encode(infoSize, pts);
        } catch (IllegalStateException e) {
            TALLog.error(TAG + "encode exception:" + e.getLocalizedMessage());
            return MEDIA_CODEC_UNRECOVER_ERROR;
        }
    }

}
