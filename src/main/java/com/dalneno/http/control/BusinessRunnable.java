/*
 * Executes one MessageEntity. It skips an invalidated entity, and if an identical blocking task is
 * already running it replies at once. Otherwise it asks the configured factory for a worker and
 * runs it. Each run's outcome is posted to the engine's Handler, where the callback fires and the
 * business code's running entry is removed. With both mFromCache and mKeepRemoteAfterCache set,
 * the same worker runs twice, first from cache and then remotely, so the callback can fire twice.
 */
package com.dalneno.http.control;

import android.os.Handler;
import android.text.TextUtils;

import com.dalneno.http.Corgi;
import com.dalneno.http.Logger;
import com.dalneno.http.model.ServerResult;
import com.dalneno.http.worker.AbstractWorker;
import com.dalneno.http.worker.IWorkerFactory;

class BusinessRunnable implements Runnable {

    MessageEntity mEntity;
    private Handler mHandler;
    final BusinessEngine engine;

    BusinessRunnable(BusinessEngine engine, MessageEntity entity, Handler handler) {
        this.engine = engine;
        mEntity = entity;
        mHandler = handler;
    }

    @Override
    public void run() {
        if (!mEntity.mValidate) {
            return;
        }
        int code = mEntity.mBusinessCode;
        // The map is keyed by the boxed business code, and the value is the identity registered
        // last for it.
        String identity = (String) engine.mRunningBusinessMap.get(code);
        // Blocking needs all three: a running entry, mBlockIfNeed, and an equal identity. A
        // different identity under the same code runs anyway and overwrites the entry.
        if (!TextUtils.isEmpty(identity) && mEntity.mBlockIfNeed && identity.equals(mEntity.mIdentity)) {
            Logger.d("pdw", "业务为阻塞了(" + code + "," + mEntity.mIdentity + ")");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mEntity.mCallback == null) {
                        return;
                    }

                    // The blocked reply carries only the code and identity; mResult stays null and
                    // mFromCache stays false.
                    BusinessResult result = new BusinessResult();
                    result.mBussnessCode = mEntity.mBusinessCode;
                    result.mIdentity = mEntity.mIdentity;
                    mEntity.mCallback.onBusinessPost(result);
                    mEntity.mCallback = null;
                }
            });
        } else {
            // The entry is registered before the worker runs, so concurrent submissions with the
            // same code and identity see this task as running.
            engine.mRunningBusinessMap.put(mEntity.mBusinessCode,
                    mEntity.mIdentity);


            IWorkerFactory factory = Corgi.getInstance()
                    .getConfiguration().getWorkFactory();
            if (factory != null) {
                final AbstractWorker worker = factory
                        .getWorker(engine.mContext, mEntity.mBusinessCode);
                worker.setBusinessCacheLocal(mEntity.mCacheLocal,
                        mEntity.mFromCache, mEntity.mCacheEffectiveTime,
                        mEntity.mKeepRemoteAfterCache);
                workerRunAndPost(worker);
                // The second pass turns the cache flag off so the same worker fetches remote data;
                // the post from the first pass kept the callback alive for it.
                if (mEntity.mFromCache && mEntity.mKeepRemoteAfterCache) {
                    worker.setBusinessCacheLocal(mEntity.mCacheLocal,
                            false, mEntity.mCacheEffectiveTime,
                            mEntity.mKeepRemoteAfterCache);
                    workerRunAndPost(worker);
                }
            }
        }
    }

    private void workerRunAndPost(final AbstractWorker worker) {
        final long timestamp = System.currentTimeMillis();
        Logger.d("业务单号：" + mEntity.mBusinessCode + ",开始时间为：" + timestamp);
        // The worker runs on the current thread: a pool thread for asynchronous entities, the
        // caller's thread for synchronous ones.
        final ServerResult result = worker.run(mEntity.mParamMap);
        // Copied right after run, so the post reports this run's value even if the worker is
        // reconfigured and run again before the post executes.
        final boolean fromCache = worker.mFromCache;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback means an earlier post consumed it or recycle cleared it; only
                // the running entry is dropped.
                if (mEntity.mCallback == null) {
                    engine.mRunningBusinessMap.remove(mEntity.mBusinessCode);
                    return;
                }
                BusinessResult businessResult = new BusinessResult();
                businessResult.mBussnessCode = mEntity.mBusinessCode;
                businessResult.mIdentity = mEntity.mIdentity;
                businessResult.mFromCache = fromCache;
                businessResult.mResult = result;
                if (result != null) {
                    businessResult.mServerResultCode = result.getResultCode();
                    businessResult.mServerResultMsg = result.getResultMsg();
                }
                if (mEntity.mCallback != null)
                    mEntity.mCallback.onBusinessPost(businessResult);
                // 除非先读缓存再取远程数据，否则回调只用一次
                if (!mEntity.mFromCache || !mEntity.mKeepRemoteAfterCache) {
                    mEntity.mCallback = null;
                }
                // 表示这次post的是远程数据了，那么就把其置为null
                if (!fromCache && mEntity.mCallback != null) {
                    mEntity.mCallback = null;
                }
                long timemark = System.currentTimeMillis();
                Logger.d("业务单号：" + mEntity.mBusinessCode + ",结束时间为："
                        + timemark + ",耗时：" + (timemark - timestamp) + "毫秒");
                // Removal uses only the business code, so it also drops an entry that a newer task
                // with another identity registered.
                engine.mRunningBusinessMap.remove(mEntity.mBusinessCode);
            }
        });
    }
}
