package com.nd.hilauncherdev.framework;

import android.content.Context;

import java.util.concurrent.Future;

/**
 * 后台任务处理接口
 */
public interface BackgroundTaskHandler {

    /**
     * 初始化后处理
     *
     * @param context 上下文
     */
    void prepare(Context context);

    /**
     * 提交任务
     *
     * @param context 上下文
     * @return 返回线程对象
     */
    Future submitTask(Context context);

    /**
     * 清除任务
     *
     * @param context 上下文
     */
    void cleanup(Context context);

    /**
     * 释放资源
     *
     * @param context 上下文
     */
    void release(Context context);

}
