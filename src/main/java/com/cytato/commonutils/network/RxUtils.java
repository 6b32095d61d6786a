package com.cytato.commonutils.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for API streams. The schedulerTransform variants also unwrap ApiResult with
 * {@link HttpResultFunc}.
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        // Both operators act on the whole upstream, wherever this transformer is placed in the
        // chain.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Request on io, data unwrapped and delivered on the main thread.
     */
    public static <T> ObservableTransformer<ApiResult<T>, T> schedulerTransform() {
        // The map runs on io. An ApiException thrown there reaches the observer's onError on the
        // main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<T>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Request on io, data unwrapped and left on io for further requests.
     */
    public static <T> ObservableTransformer<ApiResult<T>, T> schedulerTransformIO() {
        // There is no observeOn, so later operators and the observer run on an io thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<T>());
    }
}
