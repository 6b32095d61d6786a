/*
 * Lazily created singleton that requests an access token from the service at
 * URL.SPEECH_INTERACTION_TOKEN and hands the result to a caller-supplied listener on the Android
 * main thread. Each request's Disposable goes into one CompositeDisposable, which cancel clears to
 * stop requests still in flight. cancel also drops the joinInfo stored by setJoinInfo.
 */
package com.cytato.livecore.network;

import android.content.Context;

import com.cytato.commonutils.network.ApiException;
import com.cytato.commonutils.network.BaseSubscriber;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.commonutils.network.RxUtils;
import com.cytato.livecore.URL;
import com.cytato.livecore.api.ApiService;
import com.cytato.livecore.model.WcrClassJoinInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccessAliTokenManager {
    /**
     * volatile, so a thread that sees a non-null instance in the double-checked getInstance also
     * sees a fully constructed object.
     */
    private static volatile AccessAliTokenManager instance;
    private final ApiService apiService;
    private WcrClassJoinInfo joinInfo;
    private CompositeDisposable compositeDisposable;

    private AccessAliTokenManager() {
        apiService = HttpManager.getInstance().getNetworkApi(URL.SPEECH_INTERACTION_TOKEN, ApiService.class);
        compositeDisposable = new CompositeDisposable();
    }

    public void setJoinInfo(WcrClassJoinInfo joinInfo) {
        this.joinInfo = joinInfo;
    }

    public static AccessAliTokenManager getInstance() {
        if (instance == null) {
            // The monitor taken is MsReporter.class, the same one MsReporter.getInstance locks, so
            // first-time creation of the two singletons serializes on one lock. The inner null
            // check stops a second racing thread from building another instance.
            synchronized (MsReporter.class) {
                if (instance == null) {
                    instance = new AccessAliTokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call starts a new request; nothing here skips or merges a call made while an earlier
     * one is pending, so each listener gets its own answer.
     */
    public void getAccessToken(Context context, OnAccessTokenListener accessTokenListener) {
        Disposable disposable = apiService.getAccessToken()
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String accessToken) {
                        // With a null listener the token is still fetched, then dropped.
                        if (accessTokenListener != null)
                            accessTokenListener.accessTokenSuccess(accessToken);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // BaseSubscriber's own error handling runs before the listener hears of
                        // the failure, and accessTokenFailed carries no reason.
                        super.onError(e);
                        if (accessTokenListener != null)
                            accessTokenListener.accessTokenFailed();
                    }
                });
        // Registered so that cancel can dispose it; a request left out of this set would not be
        // stopped by cancel.
        compositeDisposable.add(disposable);
    }

    public interface OnAccessTokenListener {
        void accessTokenSuccess(String accessToken);

        void accessTokenFailed();
    }

    /**
     * Clearing disposes the pending requests but keeps the CompositeDisposable usable, so
     * getAccessToken still delivers results for requests made after cancel.
     */
    public void cancel() {
        joinInfo = null;
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }

}
