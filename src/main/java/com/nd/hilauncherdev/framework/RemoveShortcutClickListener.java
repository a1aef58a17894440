/*
 * Confirm handler that dismisses the dialog, then delegates to
 * ShortcutActions.removeShortcutFromScreen with the launcher, screen info, shortcut and view
 * captured at construction.
 */
package com.nd.hilauncherdev.framework;

import android.content.DialogInterface;
import android.view.View;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;

/**
     * 从屏幕移除快捷方式的按钮点击监听
     * @see ShortcutActions
     */
    final class RemoveShortcutClickListener implements DialogInterface.OnClickListener {
        final Launcher launcher;
        final AppInfo shortcutInfo;
        final View view;
        final ScreenInfo cellInfo;

        /**
         * Argument order differs from RemoveAppClickListener: the launcher comes before the screen
         * info.
         */
        RemoveShortcutClickListener(Launcher launcher, ScreenInfo cellInfo, AppInfo shortcutInfo, View view) {
            this.launcher = launcher;
            this.cellInfo = cellInfo;
            this.shortcutInfo = shortcutInfo;
            this.view = view;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismissed first, so the dialog closes even if the removal throws.
            dialog.dismiss();
            ShortcutActions.removeShortcutFromScreen(launcher, cellInfo, shortcutInfo, view);
        }
    }
