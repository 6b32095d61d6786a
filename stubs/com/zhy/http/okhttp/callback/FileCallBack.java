/* Stand-in for okhttputils' FileCallBack (not served on Maven Central): writes the response body
   to destFileDir/destFileName and reports progress on the main thread. */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        byte[] buf = new byte[8192];
        long sum = 0;
        int lastPercent = -1;
        try (InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                // Progress is posted only when the whole percent changes, and only when the length
                // is known, whereas okhttputils' FileCallBack posts after every buffer it reads.
                if (total > 0) {
                    int percent = (int) (sum * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final float progress = sum * 1.0f / total;
                        mainHandler.post(() -> inProgress(progress, total, id));
                    }
                }
            }
            out.flush();
        }
        return file;
    }
}
