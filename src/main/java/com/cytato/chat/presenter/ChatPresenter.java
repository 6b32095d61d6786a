/*
 * Compresses a local photo with Luban, uploads it as a multipart form to the configured API host
 * through Retrofit and OkHttp, and reports start, progress and finish to the chat view.
 * sendPicture resolves the app version, checks the path, and after compression records the
 * compressed file under its name before calling uploadImage. That compressed file name is the key
 * across the flow: the view receives it with every event, resendImage looks the file up by it, and
 * getOriginFileName maps it back to the photo's original name. A new OkHttp client and Retrofit
 * instance are built for every upload.
 */
package com.cytato.chat.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cytato.chat.api.APIService;
import com.cytato.chat.entity.ChatConfigData;
import com.cytato.chat.entity.FileRequestBody;
import com.cytato.chat.entity.PicUpload;
import com.cytato.chat.listener.RetrofitCallback;
import com.cytato.chat.utils.CacheUtil;
import com.cytato.chat.utils.FileUtil;
import com.cytato.commonutils.device.DevicesUtils;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.encryption.Base64Util;
import com.cytato.commonutils.network.BackendRedirect;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @Description: 上下传原图聊天界面操作类
 *
 */
public class ChatPresenter implements ChatContract.IChatPresenter {
    private ChatContract.IChatView mChatView;
    private ChatConfigData mChatConfigData;
    /**
     * Sent as the "version" form field; it is resolved once, on the first sendPicture that has a
     * context.
     */
    private String mAppVersionName;//"1.0"
    /**
     * Keyed by compressed file name, the same name the view gets in its callbacks, so resendImage
     * can find the compressed file again without recompressing.
     */
    private HashMap<String, File> mCaChePathMap = new HashMap<>();//压缩后名字--文件名
    /**
     * Maps compressed file name to the name of the photo the user picked; read through
     * getOriginFileName.
     */
    private Map<String, String> mOriginFileNameMap = new HashMap<>();

    public ChatPresenter(ChatContract.IChatView iChatView, ChatConfigData chatConfigData) {
        mChatView = iChatView;
        mChatConfigData = chatConfigData;
    }

    /**
     * A null context, an empty path or a missing file returns silently, so the view gets no
     * callback for that photo.
     */
    @Override
    public void sendPicture(final Context context, String uploadPhotoPath) {
        if (context == null)
            return;

        if (TextUtils.isEmpty(mAppVersionName)) {
            mAppVersionName = DevicesUtils.getVersion(context);
        }
        // Falls back to "1.0" when the device lookup gives nothing, so the form field is never
        // empty.
        if (TextUtils.isEmpty(mAppVersionName)) {
            mAppVersionName = "1.0";
        }

        if (TextUtils.isEmpty(uploadPhotoPath))
            return;
        final File file = new File(uploadPhotoPath);
        if (!file.exists()) {
            return;
        }
        //luban lib 自己维护的缓存目录
        Luban.with(context)
                .load(file) //传人要压缩的图片
                .ignoreBy(100)
                .setTargetDir(CacheUtil.getLuBanCacheDir(context))   //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    // Both maps are filled before uploadImage runs, so a resend or an
                    // original-name lookup works from the moment the view hears the image name.
                    @Override
                    public void onSuccess(File tfile) {
                        mOriginFileNameMap.put(tfile.getName(), file.getName());
                        mCaChePathMap.put(tfile.getName(), tfile);
                        uploadImage(tfile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On compression failure the original photo is deleted if still present
                        // and the user is asked to take it again; the view gets no start or finish
                        // event for it.
                        if (file.exists()) {
                            FileUtil.delFile(file);
                            ToastUtils.show(context, "请重新拍照上传");
                        }
                    }
                }).launch();
    }

    private void uploadImage(final File tfile) {
        // Width and height come from the compressed file, which is what is uploaded and shown, not
        // the original photo.
        int p_wid = FileUtil.getImageWidth(tfile.getAbsolutePath());
        int p_hig = FileUtil.getImageHeight(tfile.getAbsolutePath());
        final int imgWidth = p_wid;
        final int imgHeight = p_hig;

        // Retrofit requires its base URL to end in "/", which the trailing slash satisfies; the
        // same full URL is also handed to picUpload.
        String url = mChatConfigData.getApiHost() + "/file/upload/";
        OkHttpClient client = getHttpClient(mChatConfigData);
        Retrofit retrofit = getRetrofit(url, client);
        APIService request = retrofit.create(APIService.class);
        //构造上传请求，类似web表单
        RequestBody file = RequestBody.create(MediaType.parse("image/*"), tfile);
        // Lesson and institution fields come from the config's class info and the user fields from
        // its user; the image part is named by the compressed file name, which is how the view
        // later matches results.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("provider", "im")
                .addFormDataPart("version", mAppVersionName)
                .addFormDataPart("institution_id", String.valueOf(mChatConfigData.getClassInfo().getInstitutionId()))
                .addFormDataPart("user_id", mChatConfigData.getUser().getUserId())
                .addFormDataPart("lesson_id", mChatConfigData.getClassInfo().getClassId())
                .addFormDataPart("lesson_type", String.valueOf(mChatConfigData.getClassInfo().getClassType()))
                .addFormDataPart("third_token", mChatConfigData.getUser().getToken())
                .addFormDataPart("image", tfile.getName(), file)
                .build();

        // The same callback is given to FileRequestBody and to enqueue, so one object carries
        // progress and the final result for this file.
        final RetrofitCallback retrofitCallback = new RetrofitCallback<PicUpload>() {
            @Override
            public void onFailure(Call<PicUpload> call, Throwable t) {
                // A failed request is reported as a finish with an empty URL, the same signal the
                // success path gives when no URL came back.
                if (mChatView != null)
                    mChatView.finishSendImage(tfile.getName(), "", imgWidth, imgHeight);
            }

            @Override
            public void onSuccess(Call<PicUpload> call, Response<PicUpload> response) {
                if (mChatView != null) {
                    String oss = "";
                    if (response.body() != null && response.body().getData() != null
                            && response.body().getData().getOss() != null) {
                        oss = response.body().getData().getOss();
                    }

                    // An empty or absent oss value also yields "", so an empty URL is the only
                    // failure signal the view sees.
                    if (TextUtils.isEmpty(oss)) {
                        mChatView.finishSendImage(tfile.getName(), "", imgWidth, imgHeight);
                    } else {
                        mChatView.finishSendImage(tfile.getName(), oss, imgWidth, imgHeight);
                    }
                }
            }

            @Override
            public void onLoading(long total, long progress) {
                // Rounds to the nearest whole percent: 2 of 3 bytes gives 0.667, times 100 is
                // 66.7, plus 0.5 is 67.2, truncated to 67.
                float pp = (progress * 1.0f) / (total);
                final int percent = (int) ((pp * 100) + 0.5f);
                if (mChatView != null) {
                    mChatView.updateSendImageProgress(tfile.getName(), percent);
                }
            }
        };

        Call<PicUpload> call = request.picUpload(url, new FileRequestBody<PicUpload>(requestBody, retrofitCallback));
        call.enqueue(retrofitCallback);

        // The view is told about the image after the call is queued, with the compressed image as
        // Base64 so it can show a local preview.
        if (null != this.mChatView) {
            String base64 = Base64Util.imageToBase64(tfile.getAbsolutePath());
            this.mChatView.startSendImage(tfile.getName(), imgWidth, imgHeight, base64);
        }
    }

    @Override
    public void resendImage(String oldUpLoadPhotoPath) {
        // The key is the compressed file name from the view's callbacks; an unknown name does
        // nothing, a known one repeats the whole upload, including a new startSendImage.
        File cacheFile = mCaChePathMap.get(oldUpLoadPhotoPath);
        if (null != cacheFile) {
            uploadImage(cacheFile);
        }
    }

    public String getOriginFileName(String key) {
        return mOriginFileNameMap.get(key);
    }

    /**
     * Builds a client per upload; the interceptors run in the order added.
     */
    private OkHttpClient getHttpClient(final ChatConfigData chatConfigData) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                // The token is read from the config on every intercepted request, so each attempt
                // carries the token current at send time.
                Request newRequest = oldRequest.newBuilder()
                        .addHeader("Authorization", "Bearer " + chatConfigData.getUser()
                                .getToken())
                        .build();
                return chain.proceed(newRequest);
            }
        });
        // Added after the Authorization interceptor, so it receives the request with that header
        // already set.
        builder.addInterceptor(new BackendRedirect());
        // log信息拦截器，不输出头部和请求体，以免记录令牌
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // As a network interceptor it runs after all application interceptors, once per request
        // actually sent.
        builder.addNetworkInterceptor(loggingInterceptor);
        //设置超时和重连
        builder.retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        return builder.build();
    }

    /**
     * Gson turns the response body into PicUpload.
     */
    private Retrofit getRetrofit(String url, OkHttpClient okHttpClient) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * No-op IChatView, so a caller can override only the callbacks it needs.
     */
    public static class SendPicListner implements ChatContract.IChatView {
        @Override
        public void loginStateChanged(int msg) {

        }

        @Override
        public void noticeNotify(String msg) {

        }

        @Override
        public void unspeakState(boolean canSpeak) {

        }

        @Override
        public void startSendImage(String imgName, int imgWidth, int imgHeight, String base64Image) {

        }

        @Override
        public void updateSendImageProgress(String imgName, int percent) {
        }

        @Override
        public void finishSendImage(String imgName, String url, int imgwidth, int imgheight) {
        }
    }
}
