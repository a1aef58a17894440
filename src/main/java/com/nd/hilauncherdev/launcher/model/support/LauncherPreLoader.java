/*
 * Holds the app data source, model, context and the style returned by
 * LauncherConfig.getLauncher(), and starts a PreLoadThread with itself as its owner.
 */
package com.nd.hilauncherdev.launcher.model.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;

/**
 * 桌面数据预加载. It is also the launcher's handler on the main thread, which the folder, drawer
 * and theme code post their delayed tasks to.
 */
public class LauncherPreLoader extends Handler {

    private final String tag = "LauncherPreLoader";

    AppDataSource callbacks;

    BaseLauncherModel model;

    Context context;

    LauncherStyle style;

    private PreLoadThread preLoadThread;

    public LauncherPreLoader(AppDataSource callbacks, BaseLauncherModel model, Context context) {
        // Binding to the main looper makes posted messages run on the UI thread whichever thread
        // builds this object.
        super(Looper.getMainLooper());
        this.callbacks = callbacks;
        this.model = model;
        this.style = LauncherConfig.getLauncher();
        this.context = context;
    }

    /**
     * 启动预加载线程
     */
    public void startPreload() {
        // Each call builds and starts a new thread and replaces the stored reference.
        preLoadThread = new PreLoadThread(this);
        preLoadThread.start();
    }
}
