/* Stand-in for Matisse (not served on Maven Central): starts the system picker for the caller's
   request code, and turns the result into local file paths. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** What the last forResult needs to read its answer: app context, camera file, limit. */
    static Context sContext;
    static File sCaptureFile;
    static int sMaxSelectable = 1;

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** Local paths of what was picked or shot; content is copied into the app's cache. */
    public static List<String> obtainPathResult(Intent data) {
        // Unlike Matisse, which reads back the paths its own picker stored in the result, this
        // reads the system picker's URIs or the camera file.
        List<String> paths = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty() && sCaptureFile != null && sCaptureFile.length() > 0) {
            paths.add(sCaptureFile.getAbsolutePath());
        }
        for (Uri uri : uris) {
            if (paths.size() >= sMaxSelectable) {
                break;
            }
            String path = localPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String localPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (sContext == null) {
            return null;
        }
        String ext = null;
        try {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(sContext.getContentResolver().getType(uri));
        } catch (RuntimeException e) {
            // A provider that cannot tell the type: the name gets the default extension.
        }
        File dir = new File(sContext.getCacheDir(), "matisse");
        File file = new File(dir, "IMG_" + System.nanoTime() + "." + (ext != null ? ext : "jpg"));
        try (InputStream in = sContext.getContentResolver().openInputStream(uri)) {
            if (in == null || (!dir.exists() && !dir.mkdirs())) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
