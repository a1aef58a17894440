/*
 * Loads the app list through the AppDataFactory singleton and registers a ShortcutHelper built
 * from this loader and that list with the callback registry. Nothing happens when the data source
 * is null or the factory returns null. The data source is only checked for null here, never read.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.launcher.model.support.AppDataSource;
import com.nd.hilauncherdev.launcher.model.support.AppLoadCallbackRegistry;

import java.util.List;

public class AppListLoader {

    AppDataSource dataSource;
    private AppLoadCallbackRegistry observer;

    public AppListLoader(AppDataSource dataSource, AppLoadCallbackRegistry observer) {
        this.dataSource = dataSource;
        this.observer = observer;
    }

    public void loadAppList(Context context) {
        if (dataSource == null) {
            return;
        }
        AppDataFactory appDataFactory = AppDataFactory.getInstance();
        if (appDataFactory != null) {
            List allappsInfo = appDataFactory.loadAppList(context);

            ShortcutHelper task = new ShortcutHelper(this, allappsInfo);
            observer.register(task);
        }
    }
}
