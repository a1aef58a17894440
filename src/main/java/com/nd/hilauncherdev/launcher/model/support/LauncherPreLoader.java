package com.nd.hilauncherdev.launcher.model.support;

import android.content.Context;

import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;

/**
 * 桌面数据预加载
 */
public class LauncherPreLoader {

    private final String tag = "LauncherPreLoader";

    AppDataSource callbacks;

    BaseLauncherModel model;

    Context context;

    LauncherStyle style;

    private PreLoadThread preLoadThread;

    public LauncherPreLoader(AppDataSource callbacks, BaseLauncherModel model, Context context) {
        this.callbacks = callbacks;
        this.model = model;
        this.style = LauncherConfig.getLauncher();
        this.context = context;
    }

    /**
     * 启动预加载线程
     */
    public void startPreload() {
        preLoadThread = new PreLoadThread(this);
        preLoadThread.start();
    }
}
