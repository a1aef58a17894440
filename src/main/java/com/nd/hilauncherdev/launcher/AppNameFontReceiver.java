/*
 * Handles two internal broadcasts in two stages, and does nothing when the intent is null or no
 * launcher instance is available. A font-change request stores the new font style path and
 * re-sends the same intent under the refresh action. That refresh broadcast reloads the typeface
 * and then redraws every view known to the refresh manager.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.FontUtils;

import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * 资源广播接收处理
 */
class AppNameFontReceiver implements HiReceiver {
    final BroadcastRegistry owner;

    AppNameFontReceiver(BroadcastRegistry broadcastRegistry) {
        this.owner = broadcastRegistry;
    }

    @Override // com.nd.hilauncherdev.launcher.broadcast.HiReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Launcher launcher = LauncherImageUtil.getLauncher();
            if (launcher != null) {
                if (intent.getAction().equals("nd.panda.action.internal.ACTION_MODIFY_APP_NAME_FONT")) {
                    SettingsPreferences.getInstance2().setFontStyle(intent.getStringExtra("fontStylePath"));
                    // Reusing the received intent carries its extras, including the font style
                    // path, over to the re-sent refresh broadcast.
                    intent.setAction("nd.panda.action.internal.refresh.app.name");
                    launcher.sendBroadcast(intent);
                } else if (intent.getAction().equals("nd.panda.action.internal.refresh.app.name")) {
                    FontUtils.getTypeface();
                    ViewRefreshManager.getInstance().refreshAll();
                }
            }
        }
    }
}
