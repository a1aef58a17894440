/*
 * Runnable that builds a DexClassLoader over a widget plugin's jar. When progress is on, it
 * reports through a WidgetPreviewUpdater posted to the drawer's handler: 30% before loading and
 * 100% after.
 */
package com.nd.hilauncherdev.drawer.view;

import dalvik.system.DexClassLoader;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;

/**
 * The Class LoadWidgetPluginTask.
 */
class LoadWidgetPluginTask implements Runnable {
    final DrawerMainView drawerView;
    final boolean showProgress;
    final WidgetPreviewUpdater progressTask;
    final WidgetInfo widget;
    
    LoadWidgetPluginTask(DrawerMainView view, boolean showProgress, WidgetPreviewUpdater progressTask, WidgetInfo widget) {
        this.drawerView = view;
        this.showProgress = showProgress;
        this.progressTask = progressTask;
        this.widget = widget;
    }

    @Override
    public void run() {
        if (showProgress) {
            progressTask.setDownloadPercent("30%");
            drawerView.handler.post(progressTask);
        }

        // Any exception while building the loader counts as failure; the loader itself is not
        // kept.
        boolean failed = false;
        try {
            // The jar path is the plugin directory plus the package name plus ".jar". The
            // optimized and library directories are per package, and the parent is the system
            // class loader.
            new DexClassLoader(LauncherImageUtil.WIDGET_PLUGIN_DIR + widget.getPackageName2() + ".jar",
                    DynamicPluginUtils.getOptimizedDir(drawerView.context, widget.getPackageName2()),
                    DynamicPluginUtils.getLibraryDir(drawerView.context, widget.getPackageName2()),
                    ClassLoader.getSystemClassLoader());
        } catch (Exception e) {
            failed = true;
        }

        if (showProgress) {
            progressTask.setDownloadPercent("100%");
            drawerView.handler.post(progressTask);
        }

        // With progress on, the error toast is posted if loading failed, then the percent is reset
        // to null and the updater is reposted 100 ms later.
        if (showProgress) {
            if (failed) {
                drawerView.handler.post(new ShowErrorMessageTask(this));
            }
            progressTask.setDownloadPercent(null);
            drawerView.handler.postDelayed(progressTask, 100);
        }
    }

}
