package com.cytato.commonutils.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: a network failure (IOException) is retried up to three times, one, two and then
 * three seconds later; any other error, or a fourth network failure, ends the stream with that
 * error. Each subscription counts its own retries.
 */
public class ApiErrorRetry implements Function<Observable<Throwable>, ObservableSource<?>> {

    private static final int MAX_RETRIES = 3;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        // The count is an array so the lambda can change it. apply runs once per subscription, so
        // each subscription starts at 0.
        final int[] count = {0};
        return errors.flatMap(error -> {
            if (error instanceof IOException && count[0] < MAX_RETRIES) {
                count[0]++;
                // The delay grows with each attempt: 1 s, 2 s, then 3 s. The timer's item makes
                // retryWhen subscribe again.
                return Observable.timer(count[0], TimeUnit.SECONDS);
            }
            // Emitting the error stops retrying and passes it downstream.
            return Observable.error(error);
        });
    }
}
