/*
 * Background job started by UninstallClickListener. It passes the item's apkPath, not its
 * packageName, to ApkUtils.uninstallApp together with the listener's context.
 */
package com.nd.hilauncherdev.recommend;

import com.nd.hilauncherdev.kitset.util.ApkUtils;

class UninstallTask implements Runnable {

    final UninstallClickListener listener;

    UninstallTask(UninstallClickListener paramUninstallClickListener) {
        listener = paramUninstallClickListener;
    }

    @Override
    public void run() {
        ApkUtils.uninstallApp(listener.context, listener.item.apkPath);
    }
}
