/*
 * Puts a TestScheduler in place of the computation scheduler, so the retry delays of ApiErrorRetry
 * run on a clock the test moves by hand. Two sources fail on every subscription, one with an
 * IOException and one with an ApiException, and each counts its subscriptions.
 */
package com.cytato.commonutils.network;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class ApiErrorRetryTest {

    /** A network failure is tried again three times, 1, 2 and 3 s apart, then reported; a refusal is reported at once. */
    @Test
    public void networkFailuresAreRetriedThreeTimesAndRefusalsNever() {
        TestScheduler clock = new TestScheduler();
        // Delays on the computation scheduler, which RxJava's timer and delay use by default, now
        // wait for this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Index 0 counts the network source's subscriptions and index 1 the refused source's.
        int[] calls = {0, 0};
        TestObserver<Object> lost = Observable.defer(() -> {
            calls[0]++;
            return Observable.error(new IOException("connection reset"));
        }).retryWhen(new ApiErrorRetry()).test();
        TestObserver<Object> refused = Observable.defer(() -> {
            calls[1]++;
            return Observable.error(new ApiException("no such user"));
        }).retryWhen(new ApiErrorRetry()).test();

        // Delays of 1, 2 and 3 s add up to 6000 ms; at 5999 only the tries at 0, 1000 and 3000
        // have run.
        clock.advanceTimeBy(5999, TimeUnit.MILLISECONDS);
        assertEquals(3, calls[0]);
        lost.assertNotTerminated();
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        // The fourth try runs at 6000, and its error is then passed on.
        assertEquals(4, calls[0]);
        lost.assertError(IOException.class);
        assertEquals(1, calls[1]);
        refused.assertError(ApiException.class);
    }

    @After
    public void realClock() {
        // Puts back the real schedulers so later tests don't run on a stopped clock.
        RxJavaPlugins.reset();
    }
}
