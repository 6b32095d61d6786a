/*
 * Supplies the handler for an RxJava retryWhen: each upstream error goes through flatMap, and the
 * returned source decides the outcome. An IOException below the retry limit emits after a delay,
 * which makes retryWhen resubscribe. Any other error, or an IOException past the limit, ends the
 * stream with an error.
 */
package com.cytato.commonutils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 网络异常，重试逻辑
 *
 */

public class RetryWhen implements Function<Observable<Throwable>, ObservableSource<?>> {

    /**
     * The counter and delay are instance fields, so every error passed through one instance counts
     * toward the same limit of 10 retries.
     */
    private int maxConnectCount = 10;
    private int currentRetryCount = 0;
    private int waitRetryTime = 0;

    @Override
    public ObservableSource<?> apply(final Observable<Throwable> throwableObservable) throws Exception {
        // The wait grows by 1000 ms per retry, computed as 1000 + count * 1000: the first retry
        // waits 2000 ms and the tenth waits 11000 ms.
        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable ex) throws Exception {
                //只有在发生网络异常，也就IO异常的时候重试连接
                if(ex instanceof IOException){
                    //若重试次数在重试次数限制范围内
                    if (currentRetryCount < maxConnectCount) {
                        //重试次数递增
                        currentRetryCount++;
                        //重试时间公式，表示按照递增重试，重试间隔逐步增长
                        waitRetryTime = 1000 + currentRetryCount * 1000;
                        //重试发生操作
                        return Observable.just(throwableObservable).delay(waitRetryTime, TimeUnit.MILLISECONDS);
                    } else {
                        //放弃重试,触发onError函数
                        return Observable.error(new Throwable("重试次数已超过设置次数 = " + currentRetryCount + "，不再重试"));
                    }
                }
                // A non-IO error fails at once and is never retried.
                return Observable.error(new Throwable("发生了非网络异常（非I/O异常）"));
            }
        });
    }
}
