package com.cytato.commonutils.thread;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds a ThreadFactory whose threads are named from a format with one %d, counted from 0.
 */
public class ThreadFactoryBuilder {

    private String nameFormat;
    private boolean daemon;

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        // Formatting once here makes a bad format fail at the caller, not in a new thread.
        String.format(Locale.ROOT, nameFormat, 0);
        this.nameFormat = nameFormat;
        return this;
    }

    public ThreadFactoryBuilder setDaemon(boolean daemon) {
        this.daemon = daemon;
        return this;
    }

    public ThreadFactory build() {
        // The settings are copied, so changing the builder after build does not affect this
        // factory.
        final String format = nameFormat;
        final boolean isDaemon = daemon;
        final ThreadFactory backing = Executors.defaultThreadFactory();
        // Each factory counts its own threads: "worker-%d" gives worker-0, worker-1 and so on.
        final AtomicLong count = new AtomicLong();
        return runnable -> {
            Thread thread = backing.newThread(runnable);
            // Without a format the default name, such as pool-1-thread-1, is kept.
            if (format != null) {
                thread.setName(String.format(Locale.ROOT, format, count.getAndIncrement()));
            }
            // The daemon flag is always set, overriding the default factory's non-daemon threads.
            thread.setDaemon(isDaemon);
            return thread;
        };
    }
}
