/*
 * Holds one lazily created, shared cached thread pool. execute hands work to it, creating it on
 * first use through getExecutor.
 */
package com.elneza.reader.lemengreader.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    private static ExecutorService executor;

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (ThreadPoolUtils.class) {
                if (executor == null) {
                    // A cached pool creates threads on demand and reuses idle ones, with no bound
                    // on the number of threads.
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            executor = getExecutor();
        }
        executor.execute(runnable);
    }

}
