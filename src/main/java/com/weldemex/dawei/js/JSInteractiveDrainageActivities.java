/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface. They return the session
 * token, start a WeChat payment, share text, links or images to a WeChat chat or Moments, save an
 * image from a URL, and close the host activity. Every call works on the Activity given to the
 * constructor. weChatPay stores its extra argument in the static otherContent, where other code in
 * the process can read it. The three-argument wxShareUrl shows a full-screen chooser on the UI
 * thread, and its two buttons call the four-argument wxShareUrl with the chosen scene.
 */
package com.weldemex.dawei.js;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.dawei.R;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.CommonUtil;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.widget.ToastShow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @desc: js绑定
 */
public class JSInteractiveDrainageActivities {

    /**
     * Host activity. It is used for toasts, creating the WeChat API, the share popup, Glide
     * loading and finishing.
     */
    private Activity context;

    /**
     * Static, so it is shared by all instances and outlives this one. Each weChatPay call
     * overwrites it.
     */
    public static String otherContent;//其他内容

    public JSInteractiveDrainageActivities(Activity context) {
        this.context = context;
    }

    /**
     * 返回连接token
     * @return
     */
    @JavascriptInterface
    public String getToken() {
        // Hands the session id stored by DataProvider to the page as its token.
        String token = DataProvider.getSessionId();
        return token;
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void weChatPay(String appid, String partnerid, String prepayid, String packageValue,
                          String noncestr, String timestamp, String sign, String othercontent) {
        //判断是否安装微信
        if (!CommonUtil.isWeixinAvilible(context)) {
            ToastShow.err(context,"未安装微信客户端");
        }
        // The extra content is stored and logged before the payment request is sent.
        otherContent = othercontent;
        LogUtils.i("==="+otherContent);
        // The app id comes from the JavaScript caller. It is registered before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        api.registerApp(appid);
        // Each PayReq field is copied from the matching JavaScript argument, and the caller's sign
        // is passed on unchanged.
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = packageValue;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        api.sendReq(request);
    }

    /**
     * 微信分享文字
     */
    @JavascriptInterface
    public void wxShareText(String text, boolean isWxSence) {
        LogUtils.i("======调用微信分享文字==========");
        //判断是否安装微信
        if (!CommonUtil.isWeixinAvilible(context)) {
            ToastShow.err(context,"未安装微信客户端");
            return;
        }
        // Empty text ends the call silently with no toast, unlike the missing-WeChat case.
        if (TextUtils.isEmpty(text)){
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The text doubles as the message description.
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "text" followed by the current time in milliseconds.
        req.transaction = buildTransaction("text");
        req.message = msg;
        // isWxSence true sends to a chat session, false posts to Moments.
        if (isWxSence) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
        }
        api.sendReq(req);
    }

    /**
     * 微信分享
     */
    @JavascriptInterface
    public void wxShareUrl(String url, String title,String descript){
        LogUtils.i("======微信分享==========");
        // Here the URL is checked before the WeChat check, so an empty URL shows its own error
        // first.
        if (TextUtils.isEmpty(url)){
            ToastShow.err(context,"分享地址不能为空");
            return;
        }
        if (!CommonUtil.isWeixinAvilible(context)) {
            ToastShow.warn(context,"请您先安装微信");
            return;
        }

        // JavascriptInterface calls arrive on a WebView background thread, and views and popups
        // must be built on the UI thread.
        context.runOnUiThread(() -> {
        // The popup is anchored to the first child of the activity's content view.
        ViewGroup decorView = (ViewGroup) context.findViewById(android.R.id.content);
        View decorChildView = decorView.getChildAt(0);
        View popupWindowView = View.inflate(context, R.layout.share_it_popwindow, null);
        //内容，宽度，高度
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Sized to the full display in pixels, so the popup covers the whole screen.
        PopupWindow popupWindow = new PopupWindow(popupWindowView, width, height);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //获取焦点
        popupWindow.setFocusable(true);
        //点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        //设置此参数获得焦点，否则无法点击？
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popupWindow.showAtLocation(decorChildView, Gravity.NO_GRAVITY, 0, 0);
        // 取消
        popupWindowView.setOnClickListener((View v) -> popupWindow.dismiss());

        // The Moments button calls the four-argument overload with isWxSence false.
        popupWindowView.findViewById(R.id.ll_circle_friends).setOnClickListener((View v) -> {
            popupWindow.dismiss();
            wxShareUrl(url, title,descript,false);
        });

        // The chat button calls the four-argument overload with isWxSence true.
        popupWindowView.findViewById(R.id.ll_we_chat).setOnClickListener((View v) -> {
            popupWindow.dismiss();
            wxShareUrl(url, title,descript,true);
        });
        });
    }


    /**
     * 微信分享链接
     */
    public void wxShareUrl(String url, String title,String description, boolean isWxSence) {
        // Not annotated with @JavascriptInterface, so only Java code such as the popup buttons can
        // call it. It checks the URL again because it is public.
        LogUtils.i("======微信分享url==========");
        if (TextUtils.isEmpty(url)){
            ToastShow.err(context,"分享地址不能为空");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        // The webpage object is passed as the message media. Title and description are shown on
        // the shared card.
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (isWxSence) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
        }
        api.sendReq(req);
    }



    /**
     * 微信分享图片
     */
    @JavascriptInterface
    public void wxShareImg(byte[] bytes, boolean isWxSence){
        LogUtils.i("======调用微信分享图片==========");
        if (!CommonUtil.isWeixinAvilible(context)) {
            ToastShow.err(context,"未安装微信客户端");
            return;
        }
        // Null bytes end the call silently, after the WeChat check.
        if (bytes==null){
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXImageObject imageObject = new WXImageObject(bytes);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The same bytes serve as both the full image and the thumbnail.
        msg.thumbData = bytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (isWxSence) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
        }
        api.sendReq(req);
    }

    @JavascriptInterface
    public void savePicture(String url){
        // An empty URL is ignored with no feedback.
        if(TextUtils.isEmpty(url)){return;}
        // Glide loads and decodes the image asynchronously. Only onResourceReady is overridden, so
        // a failed load does nothing.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(resource!=null){
                            // The decoded bitmap is handed to CommonUtil to be written to storage.
                            CommonUtil.saveBitmap2file(context,resource);
                        }
                    }
                });


    }

    /**
     * 退出当前的webview
     */
    @JavascriptInterface
    public void dropOut() {
        // Without a host activity there is nothing to close. Otherwise finishing it closes the
        // page hosting the WebView.
        if(context==null){
            return;
        }
        context.finish();
    }




    /**
     * A null type gives only the current millis. Otherwise the type is prefixed, for example "img"
     * followed by the millis.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
