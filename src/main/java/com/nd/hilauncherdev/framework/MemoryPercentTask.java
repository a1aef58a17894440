/*
 * Callable that submitTask runs on the executor. It returns the first memory-info value as a whole
 * percentage of total memory.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

import java.util.concurrent.Callable;

class MemoryPercentTask implements Callable {

    final BackgroundTaskHandlerImpl owner;
    final Context context;

    MemoryPercentTask(BackgroundTaskHandlerImpl owner, Context context) {

        this.owner = owner;
        this.context = context;
    }

    @Override
    public Object call() {
        return getPercent();
    }

    public Integer getPercent() {

        MemoryCleaner memoryCleaner = MemoryCleaner.getInstance(context);
        int totalMem = memoryCleaner.getTotalMemory();
        float maxmemory = memoryCleaner.getMemoryInfo(context)[0];
        // Float maths keeps the fraction before the cast, so 512 of 2048 gives 25. A zero total
        // gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        return (int) (maxmemory * 100 / totalMem);
    }
}
