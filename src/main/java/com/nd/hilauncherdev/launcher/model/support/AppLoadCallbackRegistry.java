package com.nd.hilauncherdev.launcher.model.support;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程上依次执行数据模型的任务；execute则在后台线程执行.
 */
public class AppLoadCallbackRegistry {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 放入主线程队列
     */
    public void post(Runnable task) {
        handler.post(task);
    }

    public void register(Runnable task) {
        post(task);
    }

    /**
     * 在后台线程执行
     */
    public void execute(Runnable task) {
        new Thread(task).start();
    }
}
