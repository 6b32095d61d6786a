/* Stand-in for EasyPhotos' album screen (not served on Maven Central): a headless fragment that
   starts the system picker for a result, copies what comes back into the app's cache and calls the
   SelectCallback. */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The system picker stands in for the library's own album screen, and the camera is offered beside
 * it in a chooser. Because of that, the image engine given to EasyPhotos is never used. Results
 * come back only as file paths.
 */
public final class PickerFragment extends Fragment {

    private static final int REQUEST_CODE = 0x4550;

    private SelectCallback mCallback;
    private int mCount;
    private File mCaptureFile;

    static void start(FragmentActivity activity, String authority, int count, boolean gif, SelectCallback callback) {
        if (count < 1) {
            // No room left for another image.
            return;
        }
        PickerFragment fragment = new PickerFragment();
        fragment.mCallback = callback;
        fragment.mCount = count;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PickerFragment.class.getName())
                .commitNowAllowingStateLoss();
        fragment.startActivityForResult(fragment.pickIntent(activity, authority, gif), REQUEST_CODE);
    }

    private Intent pickIntent(Context context, String authority, boolean gif) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (!gif) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp", "image/heic"});
        }
        if (mCount > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (authority == null) {
            return pick;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir != null ? dir : context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output;
        try {
            output = FileProvider.getUriForFile(context, authority, file);
        } catch (IllegalArgumentException e) {
            // The provider does not share that folder: offer the gallery only.
            return pick;
        }
        mCaptureFile = file;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system after the callback was lost: nothing to answer.
        if (mCallback == null) {
            remove();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_CODE || mCallback == null) {
            return;
        }
        SelectCallback callback = mCallback;
        mCallback = null;
        Context context = getContext();
        remove();
        if (resultCode != Activity.RESULT_OK || context == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<Photo> photos = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        if (uris.isEmpty() && mCaptureFile != null && mCaptureFile.length() > 0) {
            paths.add(mCaptureFile.getAbsolutePath());
        }
        for (Uri uri : uris) {
            // The system picker cannot cap how many images are picked, while the library's album
            // stops the picking at the count. Here, any uris past mCount are dropped instead.
            if (paths.size() >= mCount) {
                break;
            }
            String path = localPath(context, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        for (String path : paths) {
            photos.add(new Photo(path));
        }
        if (!photos.isEmpty()) {
            // The last argument is always false here. In the library it says whether the person
            // chose to keep the images at original size.
            callback.onResult(photos, paths, false);
        }
    }

    /** A file: uri is used as it is; any other is copied into the cache. */
    private static String localPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = null;
        try {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } catch (RuntimeException e) {
            // A provider that cannot tell the type: the name gets the default extension.
        }
        File dir = new File(context.getCacheDir(), "easyphotos");
        File file = new File(dir, "IMG_" + System.nanoTime() + "." + (ext != null ? ext : "jpg"));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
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

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
