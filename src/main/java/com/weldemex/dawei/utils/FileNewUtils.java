/*
 * Reads a video's length from its metadata and a file's size.
 */
package com.weldemex.dawei.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;

public class FileNewUtils {

    /** Length of the video in milliseconds, 0 when it cannot be read. */
    public static long getVideoTime(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // No scheme or "file" reads the path directly; content and other schemes go through
            // the context.
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(context, uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is milliseconds as text; unparsable text is caught and gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // Runs on every path; a release failure is ignored so it never replaces the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Size in bytes, 0 for a missing file. */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }
}
