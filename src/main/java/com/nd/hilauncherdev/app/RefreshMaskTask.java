/*
 * Walks every cell layout of the launcher workspace and, for each child tagged with a
 * special-shortcut AppInfo, resets that action's stored timestamp to 0 and invalidates the view,
 * which makes NewMaskManager.isRefreshDue true for that action. It returns without doing anything
 * when the launcher or its workspace is not available.
 */
package com.nd.hilauncherdev.app;

import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.ShortcutActions;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;

class RefreshMaskTask implements Runnable {
    final NewMaskManager manager;
    RefreshMaskTask(final NewMaskManager manager){
        this.manager = manager;
    }
	@Override
	public void run() {
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (launcher == null){
            return;
        }
        ScreenViewGroup workspace = launcher.mWorkspace;
        if (workspace == null){
            return;
        }
        int nscreens = workspace.getChildCount();
        for (int i = 0; i < nscreens; i++){
            CellLayout cell = workspace.getCellLayoutAt(i);
            int childCount = cell.getChildCount();
            for (int j = 0; j < childCount; j++){
                View child = cell.getChildAt(j);
                Object tag = child.getTag();
                // The instanceof test already fails for a null tag, so children without an AppInfo
                // tag are skipped.
                if (tag != null && tag instanceof AppInfo){
                    AppInfo item = (AppInfo)tag;
                    if (ShortcutActions.isSpecialShortcut(item)) {
                        // Shortcuts that share an action share one key, so a duplicate only writes
                        // 0 again.
                        manager.saveTimestamp(item.intent.getAction(), 0);
                        child.invalidate();
                    }
                }
            }
        }
	}
	
}
