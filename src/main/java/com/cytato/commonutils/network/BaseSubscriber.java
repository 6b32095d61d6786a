/*
 * RxJava observer for API calls: onNext passes each item to the abstract onSuccess, and the final
 * onError(Throwable) turns every failure into an ApiException before calling the overridable
 * onError(ApiException). Subclasses implement onSuccess and may override the ApiException handler
 * and onComplete.
 */
package com.cytato.commonutils.network;

import android.content.Context;
import android.util.Log;

import com.cytato.commonutils.display.ToastUtils;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Observer for API streams: each item goes to onSuccess, and any failure reaches onError as an
 * ApiException. With showErrorToast the default onError also shows the message.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    private static final String TAG = "BaseSubscriber";

    private final Context context;
    private final boolean showErrorToast;

    public BaseSubscriber(Context context) {
        this(context, false);
    }

    public BaseSubscriber(Context context, boolean showErrorToast) {
        this.context = context;
        this.showErrorToast = showErrorToast;
    }

    public abstract void onSuccess(T data);

    /**
     * The default handler logs the message with the cause's stack trace, and shows the message
     * only when the flag was set and a context was given.
     */
    public void onError(ApiException e) {
        Log.e(TAG, "api error: " + e.getMessage(), e.getCause());
        if (showErrorToast && context != null) {
            ToastUtils.show(context, e.getMessage());
        }
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        // An ApiException, such as one thrown by HttpResultFunc, passes through unchanged. An HTTP
        // error becomes a fixed text ending in its status code, e.g. 500, and an IOException
        // becomes a fixed network-failure text. Anything else keeps its own message, or its
        // toString when the message is null.
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else if (e instanceof HttpException) {
            onError(new ApiException("服务器错误 " + ((HttpException) e).code(), e));
        } else if (e instanceof IOException) {
            onError(new ApiException("网络连接失败", e));
        } else {
            onError(new ApiException(e.getMessage() != null ? e.getMessage() : e.toString(), e));
        }
    }

    @Override
    public void onComplete() {
    }
}
