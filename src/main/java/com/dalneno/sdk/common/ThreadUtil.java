package com.dalneno.sdk.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadUtil {

    private static final ExecutorService MORE_POOL = Executors.newCachedThreadPool();

    private static final ExecutorService SINGLE_POOL = Executors.newSingleThreadExecutor();

    /**
     * 在可并行的线程池中执行
     */
    public static void executeMore(Runnable runnable) {
        MORE_POOL.execute(runnable);
    }

    /**
     * 在单线程池中按提交顺序依次执行
     */
    public static void executeOnSingleThreadPool(Runnable runnable) {
        SINGLE_POOL.execute(runnable);
    }
}
