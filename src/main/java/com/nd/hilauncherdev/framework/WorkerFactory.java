/*
 * Maps a worker id to an HTTP worker by inclusive numeric ranges: 2001–3000 gives ThemeWorker,
 * 3001–4000 DistributeActionWorker, and 4001–5000 WallpaperWorker.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;

import com.dalneno.android.launcher91.themeshop.http.DistributeActionWorker;
import com.dalneno.android.launcher91.themeshop.http.ThemeWorker;
import com.dalneno.android.launcher91.themeshop.http.WallpaperWorker;
import com.dalneno.http.worker.AbstractWorker;
import com.dalneno.http.worker.IWorkerFactory;

public class WorkerFactory implements IWorkerFactory {
    @Override
    public AbstractWorker getWorker(Context context, int workerId) {
        // 根据任务的请求类型创建相应的worker
        if (workerId >= 2001
                && workerId <= 3000) {
            // Bounds are inclusive, so 3000 still gives ThemeWorker and 3001 starts the next
            // range.
            return new ThemeWorker(context, workerId);
        } else if (workerId >= 3001
                && workerId <= 4000) {
            return new DistributeActionWorker(context, workerId);
        } else if (workerId >= 4001
                && workerId <= 5000) {
            return new WallpaperWorker(context, workerId);
        } else {
            // Ids outside every range, such as 0, negatives, 1500 or 6000, also get a
            // WallpaperWorker, so null is never returned.
            return new WallpaperWorker(context, workerId);
        }
    }


}
