/*
 * Fetches a poster image for a student work and shares it to WeChat. getShareData downloads the
 * poster as a Base64 string, decodes it into a Bitmap, publishes it in selectImg and caches it per
 * poster type, so returning to a type already fetched needs no request. sharePictures sends
 * whatever bitmap selectImg currently holds. successfulSharing tells the server that a share or
 * save happened and ignores its reply.
 */
package com.weldemex.dawei.activity.viewModel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseViewModel;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.CommonUtil;
import com.weldemex.dawei.widget.ToastShow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ExcellentWorkSharingViewModel extends BaseViewModel {

    public MutableLiveData<Bitmap> selectImg = new MutableLiveData<>();
    /**
     * Poster cache keyed by the type number as a string, for example "2".
     */
    private Map<String, Bitmap> share_pictures = new HashMap<>();

    public void getShareData(String id, int type) {
        if (TextUtils.isEmpty(id)) { //为空的时候
            ToastShow.err(DaweiApplication.get(), "作品异常");
            return;
        }
        // A cache hit publishes the stored bitmap and returns before any loading indicator or
        // request.
        Bitmap cacheBitmap = share_pictures.get(type + "");
        if (cacheBitmap != null) {
            selectImg.setValue(cacheBitmap);
            return;
        }
        _loadingEvent.setValue(true);
        // A raw map is used because the Boolean isWork flag is sent alongside string values; no
        // signature is added to this request.
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("type", type + "");
        map.put("isWork", true);
        Net.build2("https://api.school.example/online/app/images/getImage", map, new NetCallBack<Result<String>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
                // No toast for the no-network id -132; every other error id shows one.
                _loadingEvent.setValue(false);
                // -132: no network connection
                if (id != -132) {
                    ToastShow.err(DaweiApplication.get(), "获取画报失败");
                }
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                _loadingEvent.setValue(false);
                if (response == null) {
                    ToastShow.err(DaweiApplication.get(), "获取画报失败");
                    return;
                }
                if ("false".equals(response.getSuccess())) {
                    ToastShow.err(DaweiApplication.get(), response.getMessage());
                    return;
                }
                try {
                    if (response != null && response.getData() != null) {
                        byte[] bitmapArray;

                        bitmapArray = Base64.decode(response.getData(), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                        // An undecodable image ends silently, leaving selectImg and the cache
                        // unchanged.
                        if (bitmap == null) {
                            return;
                        }
                        selectImg.setValue(bitmap);
                        // Cached only after a successful decode, so a failed fetch is retried on
                        // the next call for that type.
                        share_pictures.put(type + "", bitmap);
                    }
                } catch (Exception e) {
                    ToastShow.err(DaweiApplication.get(), "获取画报失败");
                    LogUtils.i("异常" + e.getMessage());
                }
            }
        });
    }

    /**
     * 分享
     */
    public void sharePictures(Activity activity, int shareType) {
        boolean isWeixinAvilible = CommonUtil.isWeixinAvilible(activity);
        if (!isWeixinAvilible) {
            ToastShow.warn(DaweiApplication.get(), "请您先安装微信客户端");
            return;
        }
        Bitmap selectImg = this.selectImg.getValue();
        if (selectImg == null) {
            ToastShow.warn(DaweiApplication.get(), "分享图片异常");
            return;
        }
        // Wraps the bitmap currently in selectImg, so the poster last fetched or read from the
        // cache is what gets shared.
        WXImageObject imageObject = new WXImageObject(selectImg);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = "小卫";
        msg.description = "小卫";

        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Share type 2 posts to the WeChat Moments timeline; any other value sends to a chat
        // session.
        if (shareType == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//1.微信朋友圈
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;//0.微信朋友
        }
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Makes a unique transaction id by appending the current time in milliseconds to the type,
        // for example "webpage" followed by the timestamp. When type is null, the time alone is
        // used.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 点击分享或者保存成功之后，请求 后台
     *
     * @param id 作品id
     */
    public void successfulSharing(String id) {
        // An empty id sends nothing. The request is unsigned and both callbacks are empty, so
        // failures pass silently.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Net.build2("https://api.school.example/online/app/studentWork/share", map, new NetCallBack<Result<String>>() {
            @Override
            public void myError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<String> response, int id) {
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
