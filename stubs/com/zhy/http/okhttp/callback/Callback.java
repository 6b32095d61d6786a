/* Stand-in for okhttputils' Callback (not served on Maven Central): parseNetworkResponse runs on
   OkHttp's thread, the other methods on the main thread. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * No onBefore or onAfter here, unlike okhttputils' Callback.
 */
public abstract class Callback<T> {

    /** Download progress, 0..1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
