/*
 * Uploads local files to a single OSS bucket, using short-lived credentials that a backend
 * endpoint hands out. initOSSClient builds the client and must run before beginupload, which uses
 * it. beginuploadList gives each file a random key and passes it to beginupload. The SDK asks
 * StsCredentialProvider for credentials whenever it needs them, and that provider makes a blocking
 * HTTP call. Progress and completion reports go to two callback fields that callers may replace at
 * any time.
 */
package com.weldemex.dawei.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldemex.dawei.bean.OssBean;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads files to the app's OSS bucket with the temporary credentials the backend hands out.
 * When DaweiApplication.BACKEND_SETTING is set, that server is the OSS endpoint.
 */
public class OssService {

    /**
     * ENDPOINT is only the default: initOSSClient uses the backend setting instead when that
     * system property is non-empty. Every request targets BUCKET.
     */
    private static final String ENDPOINT = "https://oss.example";
    private static final String BUCKET = "dawei";
    /** Answers Result<OssBean>: AccessKeyId, AccessKeySecret, ossToken, Expiration (GMT). */
    private static final String STS_URL = "https://api.example/online/app/oss/stsToken";

    private final Context context;
    private OSS oss;
    /**
     * Volatile because upload threads read these fields while callers may set them from another
     * thread. Readers copy a field into a local before the null check, so a concurrent reset to
     * null cannot fall between the check and the call.
     */
    private volatile ProgressCallback progressCallback;
    private volatile ResultCallback resultCallback;

    public interface ProgressCallback {
        /** progress in percent, 0 to 100. */
        void onProgress(double progress);
    }

    public interface ResultCallback {
        /**
         * Called when an upload ends. On failure the request's object key is empty and result is
         * null.
         */
        void onResult(PutObjectRequest request, PutObjectResult result);
    }

    public OssService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initOSSClient() {
        // An unset or empty property falls back to ENDPOINT.
        String backend = System.getProperty(DaweiApplication.BACKEND_SETTING);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        // Each request gets 15 s to connect and 15 s per socket read, with at most 2 retries on
        // error.
        conf.setMaxErrorRetry(2);
        String endpoint = TextUtils.isEmpty(backend) ? ENDPOINT : backend;
        // Each call builds a new client, which replaces any earlier one for later uploads.
        oss = new OSSClient(context, endpoint, new StsCredentialProvider(), conf);
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /** Uploads the file at path as objectKey; the callbacks report from the upload's thread. */
    public void beginupload(Context context, String objectKey, String path) {
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, path);
        request.setProgressCallback((req, currentSize, totalSize) -> {
            ProgressCallback callback = progressCallback;
            // Skips reports while the total is zero or unknown; otherwise 512 of 2048 bytes
            // reports 25.0.
            if (callback != null && totalSize > 0) {
                callback.onProgress(currentSize * 100.0 / totalSize);
            }
        });
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onResult(req, result);
                }
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                LogUtils.i("oss upload failed: " + req.getObjectKey() + " "
                        + (clientException != null ? clientException.getMessage() : serviceException));
                // The listener gets a new request for the same path with an empty key and a null
                // result, which is how it tells a failure from a success.
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onResult(new PutObjectRequest(BUCKET, "", path), null);
                }
            }
        });
    }

    /** Uploads each file under prefix + a random name that keeps the file's extension. */
    public void beginuploadList(Context context, String prefix, List<String> paths) {
        for (String path : paths) {
            // The dot counts only if it comes after the last slash: /sdcard/photo.jpg keeps .jpg,
            // but /sdcard/v1.2/photo and a name without a dot get no extension.
            int dot = path.lastIndexOf('.');
            String extension = dot > path.lastIndexOf('/') ? path.substring(dot) : "";
            beginupload(context, prefix + Utils.randString() + extension, path);
        }
    }

    /** Fetches the temporary credentials from the backend, on the uploading thread. */
    private static class StsCredentialProvider extends OSSFederationCredentialProvider {
        @Override
        public OSSFederationToken getFederationToken() throws ClientException {
            // The session id goes in Authorization only when one exists.
            Request.Builder request = new Request.Builder().url(STS_URL).header("agentType", "app");
            if (!TextUtils.isEmpty(DataProvider.getSessionId())) {
                request.header("Authorization", DataProvider.getSessionId());
            }
            // The call runs synchronously on the thread that asked for credentials;
            // try-with-resources closes the response however parsing ends.
            try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request.build()).execute()) {
                Result<OssBean> result = new Gson().fromJson(response.body().string(),
                        new TypeToken<Result<OssBean>>() { }.getType());
                OssBean bean = result == null ? null : result.getData();
                // Missing data or a missing key id fails the upload: the message carries the HTTP
                // code, or the server's message when the body parsed.
                if (bean == null || bean.getAccessKeyId() == null) {
                    throw new ClientException("no OSS credentials: " + (result == null ? response.code() : result.getMessage()));
                }
                // With no expiration, the token lasts one hour in epoch seconds: a clock at 1000 s
                // gives 4600.
                if (TextUtils.isEmpty(bean.getExpiration())) {
                    return new OSSFederationToken(bean.getAccessKeyId(), bean.getAccessKeySecret(),
                            bean.getOssToken(), System.currentTimeMillis() / 1000 + 3600);
                }
                return new OSSFederationToken(bean.getAccessKeyId(), bean.getAccessKeySecret(),
                        bean.getOssToken(), bean.getExpiration());
            } catch (ClientException e) {
                // The ClientException thrown above passes through unwrapped.
                throw e;
            } catch (Exception e) {
                // Any other failure, such as an I/O error or JSON that does not parse, is wrapped
                // so the SDK receives a ClientException.
                throw new ClientException("OSS credentials request failed", e);
            }
        }
    }
}
