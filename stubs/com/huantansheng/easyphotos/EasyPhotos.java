/* Stand-in for EasyPhotos (not served on Maven Central): opens the system image picker (with the
   camera offered beside it) and hands the picked images back as local files. */
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    private final FragmentActivity activity;
    private final boolean showCamera;
    private String fileProviderAuthority;
    private int count = 1;
    private boolean gif = true;

    private EasyPhotos(FragmentActivity activity, boolean showCamera) {
        this.activity = activity;
        this.showCamera = showCamera;
    }

    public static EasyPhotos createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        // imageEngine is ignored here; EasyPhotos loads its album images through it.
        return new EasyPhotos(activity, isShowCamera);
    }

    /** The FileProvider the camera writes its picture through. */
    public EasyPhotos setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    /** The most images handed back. */
    public EasyPhotos setCount(int selectorMaxCount) {
        this.count = selectorMaxCount;
        return this;
    }

    public EasyPhotos setGif(boolean shouldShowGif) {
        this.gif = shouldShowGif;
        return this;
    }

    public void start(SelectCallback callback) {
        PickerFragment.start(activity, showCamera ? fileProviderAuthority : null, count, gif, callback);
    }
}
