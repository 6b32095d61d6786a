/*
 * Sends WeChat share requests through the open SDK: a web page to Moments and a mini-program card
 * to a chat. Both methods create an IWXAPI for the app id, wrap the share object in a
 * WXMediaMessage, fall back to the moren_pic mipmap when no bitmap is given, shrink the thumbnail
 * with getBytesFromBitmap, stamp the request with Utils.buildTransaction and call sendReq. The
 * mini-program path first centres the image on a 5:4 canvas.
 */
package com.weldemex.dawei.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.weldemex.dawei.R;
import com.weldemex.dawei.universal.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WXfx {
    /**
     * 微信朋友圈网页分享方法
     */
    public static void wxCircleFriendsWeb(Activity activity, String url, String title, String content, Bitmap bitmaps){
        IWXAPI api;
        String APP_ID="YOUR_WX_APP_ID";
        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(activity, APP_ID,true);
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title=title;
        msg.description=content;
        Bitmap bitmap;
        if (bitmaps==null)
            bitmap= BitmapFactory.decodeResource(activity.getResources(), R.mipmap.moren_pic);
        else
            bitmap=bitmaps;
        // The thumbnail is re-encoded until its size in whole kilobytes is at most 20, that is
        // under 21 x 1024 bytes.
        msg.thumbData= getBytesFromBitmap(bitmap,20);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction =Utils.buildTransaction("webpage");
        req.message = msg;
        // The timeline scene posts to Moments rather than into a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


    /**
     * 微信小程序分享方法
     */
    public static void wxBuddyApplets(Activity activity, String url, String title, String sharePagePath, Bitmap bitmaps){
        IWXAPI api;
        String APP_ID="YOUR_WX_APP_ID";
        api = WXAPIFactory.createWXAPI(activity, APP_ID,true);
        WXMiniProgramObject miniProgramObj=new  WXMiniProgramObject();
        miniProgramObj.webpageUrl = url;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; // 正式版:0，测试版:1，体验版:2
        // 小程序原始id
        miniProgramObj.userName="YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = sharePagePath;//小程序页面路径；对于低版本，忽略此 path
        WXMediaMessage mediaMessage=new WXMediaMessage(miniProgramObj);
        mediaMessage.title=title;
        Bitmap bitmap;
        if (bitmaps==null)
            bitmap= BitmapFactory.decodeResource(activity.getResources(), R.mipmap.moren_pic);
        else
            bitmap=bitmaps;
        // Canvas width is 5/4 of the height, so a 400-pixel-high image gets a 500 x 400 canvas,
        // and the image itself is drawn centred on it.
        bitmap = drawWXMiniBitmap(bitmap,bitmap.getHeight()*5/4,bitmap.getHeight());
        // Mini-program thumbnails are allowed up to 120 KB here.
        mediaMessage.thumbData= getBytesFromBitmap(bitmap,120);
        //用于req的唯一标识，一般用当前时间标识
        SendMessageToWX.Req req= new SendMessageToWX.Req();
        req.transaction = Utils.buildTransaction("miniProgram");
        req.message=mediaMessage;
        // The session scene sends the card into a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 绘制小程序分享图片
     */
    public static Bitmap drawWXMiniBitmap(Bitmap src, int w, int h) {
        //需要绘制的画布宽度，高度（按比例计算）
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        Paint paint = new Paint();
        canvas.drawBitmap(newb,0,0,paint);
        int  src_w=src.getWidth();
        int  src_h=src.getHeight();
        // 原图居中绘制
        canvas.drawBitmap(src,(w-src_w)/2,(h-src_h)/2,paint);
        canvas.save();
        canvas.restore();
        return newb;
    }

    /**
     *方法描述：按质量压缩，直到图片小于 size K
     */
    public static byte[] getBytesFromBitmap(Bitmap bitmap,int size) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            int  num=100;
            // Starts from the PNG bytes; while they exceed size KB the stream is cleared and
            // refilled as JPEG at quality 100, 90, 80 and so on. With size 120, a 150 KB PNG is
            // replaced by JPEG at 100, then by JPEG at 90 if that is still above 120 KB.
            while ((output.toByteArray().length / 1024)>size){
                LogUtils.i("当前大小："+output.toByteArray().length / 1024);
                output.reset();//清空output
                bitmap.compress(Bitmap.CompressFormat.JPEG, num, output);//这里以质量num压缩，把压缩后的数据存放到output中
                num -=10;
            }
            LogUtils.i("最后的大小:"+output.toByteArray().length / 1024);
            return output.toByteArray();
        } catch (Exception e) {
            LogUtils.i("分享处理图片异常:"+e.getMessage());
            // Any failure is logged and returns null, so the caller's thumbData is set to null.
            return null;
        }
    }

}
