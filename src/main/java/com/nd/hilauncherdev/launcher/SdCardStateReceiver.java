/*
 * Reacts to external storage unmount and mount broadcasts, but only while a launcher instance
 * exists. The sdCardMounted flag is seeded from the storage state at construction. Because of it,
 * the mount branch runs only after an unmount was seen or when storage was absent at start, so a
 * repeated mount broadcast does nothing.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

/**
 * SD卡 挂载状态广播
 */
class SdCardStateReceiver implements HiReceiver {
    final BroadcastRegistry owner;
    private boolean sdCardMounted = true;

    SdCardStateReceiver(BroadcastRegistry broadcastRegistry) {
        this.owner = broadcastRegistry;
        this.sdCardMounted = DeviceUtils.isExternalStorageAvailable();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (launcher != null) {
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                this.sdCardMounted = false;

                if (LauncherImageUtil.isOnScene()) {
                    // Unmounting storage while a scene is active falls back to the default scene.
                    SceneManager.getInstance(context).restoreDefaultScene();
                }

            } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                if (!this.sdCardMounted) {
                    this.sdCardMounted = true;

                    Context applicationContext = LauncherImageUtil.getApplicationContext();

                    // After a remount, a still-valid scene leads to fetching the ad list. An
                    // invalid scene with a non-default theme instead asks the user to confirm
                    // reapplying the current theme id.
                    if (!SceneManager.getInstance(applicationContext).isCurrentSceneInvalid()) {
                        AdListFetcher.fetch(applicationContext);
                    } else if (!ThemeManager.getInstance(applicationContext).isDefaultTheme()) {
                        // Fully qualified because the imported ThemeManager is a different class
                        // with the same simple name.
                        com.nd.hilauncherdev.theme.ThemeManager.showApplyConfirm(launcher,
                                ThemeManager.getInstance(applicationContext).getCurrentThemeId(), true, false);
                    }
                }
            }
        }
    }
}
