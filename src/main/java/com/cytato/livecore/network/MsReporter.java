/*
 * Lazily created singleton that posts interaction reports to the service at
 * URL.MS_INTERACTION_REPORT_URL. Each of its two report methods sends one request body with a
 * region and a form-urlencoded content type, subscribes on an IO scheduler and ignores the
 * response. Each Disposable goes into a shared CompositeDisposable, so cancel can stop reports
 * still in flight.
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
import com.cytato.livecore.network.request.ReportInteractionRequest;
import com.cytato.livecore.network.request.ReportRecordBean;
import com.cytato.livecore.network.request.ReportRecordRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MsReporter {

    /**
     * volatile pairs with the double-checked lock in getInstance, so no thread can see a
     * half-built instance.
     */
    private static volatile MsReporter instance;
    private final ApiService apiService;
    private WcrClassJoinInfo joinInfo;
    private CompositeDisposable compositeDisposable;

    private MsReporter() {
        apiService = HttpManager.getInstance().getNetworkApi(URL.MS_INTERACTION_REPORT_URL, ApiService.class);
        compositeDisposable = new CompositeDisposable();
    }

    public void setJoinInfo(WcrClassJoinInfo joinInfo) {
        this.joinInfo = joinInfo;
    }

    public static MsReporter getInstance() {
        if (instance == null) {
            synchronized (MsReporter.class) {
                if (instance == null) {
                    instance = new MsReporter();
                }
            }
        }
        return instance;
    }

    public void reportInteractionMessageInner(Context context, ReportRecordRequest body, String region) {
        // region is passed as the first argument and the content type is fixed. The caller gets no
        // result back, so the report is fire-and-forget.
        Disposable subscribe = apiService.reportDataToMofaXiao(region, "application/x-www-form-urlencoded", body)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseSubscriber<ReportRecordBean>(context) {

                    @Override
                    public void onError(ApiException e) {
                        // Only the base class's handling runs; the caller is not told of the
                        // failure, and the report is not retried here.
                        super.onError(e);
                    }

                    // The response body is discarded.
                    @Override
                    public void onSuccess(ReportRecordBean reportRecordBean) {
                    }
                });
        compositeDisposable.add(subscribe);
    }

    public void reportInteractioRedPacketInner(Context context, ReportInteractionRequest interactionRequest, String region) {
        // Same flow as reportInteractionMessageInner, but sent to the other endpoint with a
        // ReportInteractionRequest body.
        Disposable subscribe = apiService.reportDataToMofaXiaoFirstTeacher(region, "application/x-www-form-urlencoded", interactionRequest)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseSubscriber<ReportRecordBean>(context) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(ReportRecordBean reportRecordBean) {
                    }
                });
        // Tracked in the same set as the other report, so cancel stops both kinds.
        compositeDisposable.add(subscribe);
    }

    /**
     * Stops reports in flight; the CompositeDisposable is cleared, not disposed, so reports started
     * after cancel are still sent.
     */
    public void cancel() {
        // Drops the join info along with the pending reports; setJoinInfo has to be called again
        // to restore it.
        joinInfo = null;
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }

}
