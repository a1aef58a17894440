/*
 * Refreshes the launcher after a theme or scene is applied. Unless the "applyScene" extra is true,
 * it updates the dock bar title. While "changeRolling" is true or absent, it also reapplies
 * wallpaper rolling and clears the temporary wallpaper. It then notifies theme listeners, rebuilds
 * the zero screen, dismisses all bubbles and snaps to a screen.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;

class SceneApplyReceiver implements HiReceiver {
    final BroadcastRegistry owner;

    SceneApplyReceiver(BroadcastRegistry broadcastRegistry) {
        this.owner = broadcastRegistry;
    }

    @Override // com.nd.hilauncherdev.launcher.broadcast.HiReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Launcher launcher = LauncherImageUtil.getLauncher();
            if (launcher != null) {
                if (!intent.getBooleanExtra("applyScene", false)) {
                    launcher.updateDockbarTitle();
                    if (intent.getBooleanExtra("changeRolling", true)) {
                        LauncherTasks.applyWallpaperRolling(context, true);
                        CropImageActivity.clearTempWallpaper(launcher);
                    }
                }
                // These steps run for both scene and plain theme applies, as long as the intent
                // and launcher exist.
                ThemeRefreshNotifier.getInstance().notifyListeners();
                launcher.getWorkspace2().onZeroScreenCreated();
                BubbleManager.getInstance().dismissAll();
                launcher.snapToScreen(500);
            }
        }
    }
}
