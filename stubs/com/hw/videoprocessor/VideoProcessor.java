/* Stand-in for VideoProcessor (not served on Maven Central): copies the audio and video tracks of
   the input into a new MP4 with MediaExtractor and MediaMuxer, reporting progress. The samples are
   not re-encoded, so the requested bitrate is taken and not applied. */
package com.hw.videoprocessor;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class VideoProcessor {

    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor();
    }

    public interface ProgressListener {
        /** progress runs from 0 to 1; 1 is reported once the output is complete. */
        void onProgress(float progress);
    }

    public static final class Processor {

        private String input;
        private String output;
        private ProgressListener listener;

        Processor() {
        }

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        /**
         * Unlike the library, which re-encodes the video at this bitrate, this stub neither stores
         * nor applies the value.
         */
        public Processor bitrate(int bitrate) {
            return this;
        }

        public Processor progressListener(ProgressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Runs on the calling thread until the output file is written. */
        public void process() throws IOException {
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            try {
                extractor.setDataSource(input);
                muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int[] tracks = new int[extractor.getTrackCount()];
                long durationUs = 0;
                int bufferSize = 1024 * 1024;
                for (int i = 0; i < tracks.length; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    tracks[i] = -1;
                    if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                        continue;
                    }
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                    }
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                    if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                        muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                    }
                }
                muxer.start();
                ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int lastPercent = -1;
                int size;
                while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                    int track = tracks[extractor.getSampleTrackIndex()];
                    long timeUs = extractor.getSampleTime();
                    int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    info.set(0, size, timeUs, flags);
                    muxer.writeSampleData(track, buffer, info);
                    if (listener != null && durationUs > 0) {
                        int percent = (int) Math.min(99, timeUs * 100 / durationUs);
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent / 100f);
                        }
                    }
                    extractor.advance();
                }
                muxer.stop();
            } finally {
                extractor.release();
                if (muxer != null) {
                    muxer.release();
                }
            }
            if (listener != null) {
                listener.onProgress(1f);
            }
        }
    }
}
