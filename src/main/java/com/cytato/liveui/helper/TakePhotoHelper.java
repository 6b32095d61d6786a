/*
 * Gives one shared helper, created lazily, that opens the Matisse picker for a single portrait
 * image, with camera capture and Glide loading, under request code 35. The hosting activity must
 * forward its results to onActivityResult. destory clears both the shared instance and the stored
 * listener, after which getHelper builds a fresh one.
 */
package com.cytato.liveui.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.cytato.liveui.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class TakePhotoHelper {
    private static final String TAG = TakePhotoHelper.class.getSimpleName();

    private static TakePhotoHelper sHelper;
    private UploadImageListener listener;
    public static final int REQUEST_CODE_CHOOSE = 35;

    private TakePhotoHelper(){}

    /**
     * The check repeated inside the lock stops two threads that both passed the outer check from
     * each creating an instance.
     */
    public static TakePhotoHelper getHelper(){
        if (sHelper == null){
            synchronized (TakePhotoHelper.class){
                if (sHelper == null){
                    sHelper = new TakePhotoHelper();
                }
            }

        }
        return sHelper;
    }

    public void setListener(UploadImageListener listener) {
        this.listener = listener;
    }

    public void destory(){
        if (sHelper != null ){
            sHelper = null;
        }
        if (listener != null){
            listener = null;
        }
    }

    /**
     * Only acts on REQUEST_CODE_CHOOSE with RESULT_OK. Cancelled picks and other request codes are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            Matisse.obtainPathResult(data);
        }
    }

    public void pickPhoto(Activity activity) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true) // 打开默认的相机
                .captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".fileprovider"))
                .countable(true)
                .maxSelectable(1) // 只可以选一个
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new GlideImageEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }


    public interface UploadImageListener {
        void uploadSuccess();

        void uploadFail();
    }
}
