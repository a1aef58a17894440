/*
 * Single shared listener, created eagerly, that reacts to launcher start by passing the event to
 * the launcher's navigation view. getInstance never returns null because the instance exists once
 * the class is loaded. The other static hooks have empty bodies.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.support.LauncherStartListener;

/**
 * web导航动态插件加载类
 */
public class DynamicNavigationLoader implements LauncherStartListener {
    private static DynamicNavigationLoader instance = new DynamicNavigationLoader();

    private DynamicNavigationLoader() {

    }

    public static DynamicNavigationLoader getInstance() {
        return instance;
    }

    public static void initNavigationDataVersion(final int site_version, final int category_version, final int hot_version) {

    }

    @Override
    public int getType() {
        // Listener type reported to whoever dispatches launcher-start events.
        return 1;
    }

    @Override
    public void onLauncherStart(final Context context_) {
        // Passes the event to the navigation view, which resolves a location before calling into
        // the plug-in.
        LauncherImageUtil.getLauncher().getNavigationViewIfLoaded().onLauncherStart();
    }

    public static void clearFavIcon() {

    }

    public static void moveFavoriteToHistory(final Context context) {

    }

}
