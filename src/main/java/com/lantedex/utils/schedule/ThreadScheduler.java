/*
 * Runs SDK background tasks on one shared cached pool. Each task starts at once on an idle thread
 * or a new one, so tasks never queue.
 */
package com.lantedex.utils.schedule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background threads.
 */
public class ThreadScheduler {

    private static final ThreadScheduler instance = new ThreadScheduler();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadScheduler getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
