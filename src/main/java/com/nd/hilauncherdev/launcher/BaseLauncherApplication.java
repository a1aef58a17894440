package com.nd.hilauncherdev.launcher;

import android.app.Application;
import android.content.Context;

import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.support.AppDataSource;
import com.nd.hilauncherdev.launcher.model.support.LauncherStyle;
import com.nd.hilauncherdev.launcher.support.IconCache;

/**
 * 桌面应用的启动流程：配置、管理器、图标缓存与数据模型.
 * <p>
 * Subclasses supply the style, the icon cache and the model through the create hooks.
 */
public abstract class BaseLauncherApplication extends Application {

    private LauncherStyle launcherStyle;

    private IconCache iconCache;

    private BaseLauncherModel dataModel;

    @Override
    public void onCreate() {
        super.onCreate();
        LauncherConstants.application = this;
        LauncherConstants.setApplicationContext(getApplicationContext());

        registerSupportHandlers();

        launcherStyle = getLauncherDataSource();
        LauncherConfig.init(this, launcherStyle);

        initLauncherManager();
        releaseDataModel();
        initThemeShopProcess();

        iconCache = createLauncherSupport(this);
        dataModel = createLauncherModel(iconCache);
    }

    /**
     * 注册支持处理器
     */
    public abstract void registerSupportHandlers();

    /**
     * 桌面风格
     */
    public abstract LauncherStyle getLauncherDataSource();

    public abstract BaseLauncherModel createLauncherModel(IconCache iconCache);

    public abstract IconCache createLauncherSupport(Context context);

    public abstract void initLauncherManager();

    public abstract void releaseDataModel();

    /**
     * Runs in the processes that host the theme shop; the launcher's own setup needs nothing here.
     */
    public void initThemeShopProcess() {
    }

    /**
     * The model, told of the launcher's callbacks.
     */
    public BaseLauncherModel createModel(AppDataSource callbacks) {
        dataModel.setCallbacks(callbacks);
        return dataModel;
    }

    public BaseLauncherModel getDataModel() {
        return dataModel;
    }

    public IconCache getIconCache() {
        return iconCache;
    }

    public LauncherStyle getLauncherStyle() {
        return launcherStyle;
    }

    public boolean isZh() {
        return LauncherConstants.isZh();
    }
}
