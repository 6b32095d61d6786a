/* Stand-in for okhttputils' RequestCall (not served on Maven Central): enqueues the request on the
   OkHttp client, parses the response on OkHttp's thread and calls back on the main thread. */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /**
     * Every callback gets this fixed id 0, whereas okhttputils passes the id that was set on the
     * request builder.
     */
    private static final int ID = 0;

    private final Request request;
    private final RuntimeException buildError;

    RequestCall(Request request, RuntimeException buildError) {
        this.request = request;
        this.buildError = buildError;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        if (request == null) {
            utils.runOnMain(() -> callback.onError(null, buildError, ID));
            return;
        }
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(utils, call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(utils, call, new IOException("request failed, response's code is : "
                                + response.code()), callback);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    utils.runOnMain(() -> callback.onResponse(result, ID));
                } catch (Exception e) {
                    fail(utils, call, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void fail(OkHttpUtils utils, Call call, Exception e, Callback<?> callback) {
        if (call.isCanceled()) {
            return;
        }
        utils.runOnMain(() -> callback.onError(call, e, ID));
    }
}
