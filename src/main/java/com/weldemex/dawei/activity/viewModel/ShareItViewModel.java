/*
 * Drives a share-poster screen with four poster styles. It shows bundled preview bitmaps, fetches
 * each style's rendered image for a work id as Base64 text, and caches the decoded bitmaps by
 * style number 1 to 4. The style the user picked is published to select_img. initializationData
 * must run first: it stores the id that each fetch checks, and it starts the chain that loads
 * style 1 and then styles 2 to 4 without the loading indicator. The four editSelectedPicture
 * methods move one background drawable between the four bg fields to mark the chosen style.
 * savePicture writes whatever select_img holds to a file.
 */
package com.weldemex.dawei.activity.viewModel;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.R;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.CommonUtil;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.widget.ToastShow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShareItViewModel extends BaseViewModel {

    /**
     * The bitmap currently shown and saved. It starts as the bundled style-1 preview and is
     * replaced by fetched images.
     */
    public MutableLiveData<Bitmap> select_img = new MutableLiveData<>();
    public MutableLiveData<Bitmap> share_pictures_01 = new MutableLiveData<>();
    public MutableLiveData<Bitmap> share_pictures_02 = new MutableLiveData<>();
    public MutableLiveData<Bitmap> share_pictures_03 = new MutableLiveData<>();
    public MutableLiveData<Bitmap> share_pictures_04 = new MutableLiveData<>();

    public MutableLiveData<Drawable> share_pictures_bg_01 = new MutableLiveData<>();
    public MutableLiveData<Drawable> share_pictures_bg_02 = new MutableLiveData<>();
    public MutableLiveData<Drawable> share_pictures_bg_03 = new MutableLiveData<>();
    public MutableLiveData<Drawable> share_pictures_bg_04 = new MutableLiveData<>();

    public MutableLiveData<String> share_pictures_title_01 = new MutableLiveData<>("清新茶绿-竖");
    public MutableLiveData<String> share_pictures_title_02 = new MutableLiveData<>("温暖幕橙-竖");
    public MutableLiveData<String> share_pictures_title_03 = new MutableLiveData<>("夜幕淡紫-横");
    public MutableLiveData<String> share_pictures_title_04 = new MutableLiveData<>("可爱红粉-横");

    private String id;
    /**
     * Decoded server images keyed by style number. It is filled only by successful fetches and
     * never cleared, so reselecting a style reuses its bitmap without a request.
     */
    private HashMap<Integer, Bitmap> bitmapHashMap = new HashMap<>();
    /**
     * The style currently highlighted, 1 to 4. It starts at 1 to match the background set in
     * initializationData.
     */
    private int select = 1;
    private Drawable select_bg;

    public void initializationData(String id) {
        Resources resources = DaweiApplication.get().getResources();
        share_pictures_01.setValue(BitmapFactory.decodeResource(resources, R.mipmap.ic_share_it_01, null));
        share_pictures_02.setValue(BitmapFactory.decodeResource(resources, R.mipmap.ic_share_it_02, null));
        share_pictures_03.setValue(BitmapFactory.decodeResource(resources, R.mipmap.ic_share_it_03, null));
        share_pictures_04.setValue(BitmapFactory.decodeResource(resources, R.mipmap.ic_share_it_04, null));
        // One drawable instance is shared: the selected style's bg field gets it, and the other
        // three are set to null.
        select_bg = resources.getDrawable(R.drawable.mount_painting_bg);
        share_pictures_bg_01.setValue(select_bg);
        select_img.setValue(share_pictures_01.getValue());
        this.id = id;
        // Style 1 is fetched with the loading indicator and with isAll true, which on success
        // triggers the fetches for the other three styles.
        getShareData(1, true, true);
    }

    public void getShareData(int type, boolean showLoading, boolean isAll) {
        // Without an id from initializationData no request is made; the user only sees a toast.
        if (TextUtils.isEmpty(id)) {
            ToastShow.err(DaweiApplication.get(), "作品异常");
            return;
        }
        if (!NetCheckUtil.checkNet(DaweiApplication.get())) {
            ToastShow.err(DaweiApplication.get(), "当前网络不可用，请检查网络后重试");
            return;
        }
        // showLoading is true only for a fetch the user waits on. The callbacks lower the flag
        // under the same condition, so raising and lowering stay paired.
        if (showLoading) _loadingEvent.setValue(true);
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        data.put("type", type+"");
        Net.build2("https://api.example/online/app/images/getImage", data, new NetCallBack<Result<String>>() {
            @Override
            public void myError(Call call, Exception e, int code) {
                if (showLoading) {
                    _loadingEvent.setValue(false);
                }
            }
            @Override
            public void onResponse(Result<String> response, int code) {
                if (showLoading) {
                    _loadingEvent.setValue(false);
                }
                try {
                    // An empty or undecodable payload leaves the cache and select_img unchanged,
                    // so the earlier picture stays on screen.
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    byte[] decode = Base64.decode(response.getData(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    if (bitmap == null) {
                        return;
                    }
                    bitmapHashMap.put(type, bitmap);
                    // Only a visible fetch replaces the displayed picture. The prefetches for
                    // styles 2 to 4 only fill the cache, so they do not replace the style the user
                    // is looking at.
                    if (showLoading) {
                        select_img.postValue(bitmap);
                    }
                    // The follow-up calls pass isAll as false, so the chain stops after one round
                    // of three requests. All three are sent one after another without waiting for
                    // each other's replies.
                    if (isAll) {
                        getShareData(2, false, false);
                        getShareData(3, false, false);
                        getShareData(4, false, false);
                    }
                } catch (Exception e) {
                    ToastShow.err(DaweiApplication.get(), "分享图片获取异常");
                    LogUtils.i("异常" + e.getMessage());
                }
            }
        });
    }

    public void editSelectedPicture01(View view) {
        // A cached bitmap is shown at once. Otherwise style 1 is fetched with the loading
        // indicator and shown when it arrives, without restarting the prefetch of the other
        // styles.
        if (bitmapHashMap.get(1) != null) {
            select_img.postValue(bitmapHashMap.get(1));
        } else {
            getShareData(1, true, false);
        }
        // The backgrounds are rewritten only when the selection changes, so tapping the selected
        // style again only refreshes select_img.
        if (select != 1) {
            select = 1;
            share_pictures_bg_01.setValue(select_bg);
            share_pictures_bg_02.setValue(null);
            share_pictures_bg_03.setValue(null);
            share_pictures_bg_04.setValue(null);
        }
    }

    public void editSelectedPicture02(View view) {
        if (bitmapHashMap.get(2) != null) {
            select_img.postValue(bitmapHashMap.get(2));
        } else {
            getShareData(2, true, false);
        }
        if (select != 2) {
            select = 2;
            share_pictures_bg_01.setValue(null);
            share_pictures_bg_02.setValue(select_bg);
            share_pictures_bg_03.setValue(null);
            share_pictures_bg_04.setValue(null);
        }
    }

    public void editSelectedPicture03(View view) {
        if (bitmapHashMap.get(3) != null) {
            select_img.postValue(bitmapHashMap.get(3));
        } else {
            getShareData(3, true, false);
        }
        if (select != 3) {
            select = 3;
            share_pictures_bg_01.setValue(null);
            share_pictures_bg_02.setValue(null);
            share_pictures_bg_03.setValue(select_bg);
            share_pictures_bg_04.setValue(null);
        }
    }

    public void editSelectedPicture04(View view) {
        if (bitmapHashMap.get(4) != null) {
            select_img.postValue(bitmapHashMap.get(4));
        } else {
            getShareData(4, true, false);
        }
        if (select != 4) {
            select = 4;
            share_pictures_bg_01.setValue(null);
            share_pictures_bg_02.setValue(null);
            share_pictures_bg_03.setValue(null);
            share_pictures_bg_04.setValue(select_bg);
        }
    }

    /**
     *  保存图片
     */
    public void savePicture() {
        // Guards against saving before any image is set. The saved picture is whichever style
        // select_img holds at call time.
        if (select_img.getValue() == null) {
            ToastShow.warn(DaweiApplication.get(), "保存图片异常");
            return;
        }
        CommonUtil.saveBitmap2file(DaweiApplication.get(), select_img.getValue());
    }

    /**
     *  分享成功
     */
    public void successfulSharing(String id) {
        // Reports a completed share for the given work id. The id comes from the argument, not the
        // stored field, and both callbacks ignore the server reply.
        if (TextUtils.isEmpty(id))
            return;
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Net.build2("https://api.example/online/app/studentWork/share", params, new NetCallBack<Result<String>>() {
            @Override
            public void myError(Call call, Exception e, int code) {

            }
            @Override
            public void onResponse(Result<String> response, int code) {

            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
