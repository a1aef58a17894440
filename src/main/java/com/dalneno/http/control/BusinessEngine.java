/*
 * Runs each submitted business message, either on a cached thread pool or inline on the caller's
 * thread, and posts its outcome through a Handler made by the engine's constructor. The
 * synchronized map stores, for each business code, the identity of the task that last claimed it.
 * BusinessRunnable reads, fills and clears that map.
 */
package com.dalneno.http.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalneno.http.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BusinessEngine {

    public static final int DEFAULT_THREAD_POOL_SIZE = 3;
    public static final int DEFAULT_THREAD_PRIORITY = 3;
    Context mContext;

    final Map mRunningBusinessMap = Collections
            .synchronizedMap(new HashMap());
    private Handler mHandler;
    private Executor mExecutor;


    BusinessEngine(Context context) {
        mExecutor = Executors.newCachedThreadPool();
        // The Handler below takes the current thread's looper. Because construction is refused off
        // the main thread, every result post runs on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.d("要在main线程初始化");
            throw new IllegalStateException("please instance me in main thread");
        }
        mHandler = new Handler();
        this.mContext = context;
    }

    public void submit(MessageEntity entity) {
        BusinessRunnable runnable = new BusinessRunnable(this, entity, mHandler);
        if (entity.mIsAsyn) {
            mExecutor.execute(runnable);
        } else {
            runnable.run();
        }
    }


    public Map getRunningMap() {
        return mRunningBusinessMap;
    }
}
