package com.dalneno.http.worker;

import android.content.Context;

/**
 * 根据业务号创建处理该业务的worker
 */
public interface IWorkerFactory {

    AbstractWorker getWorker(Context context, int workerId);
}
