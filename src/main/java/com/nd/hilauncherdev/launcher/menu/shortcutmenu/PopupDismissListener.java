/*
 * Runs when the shortcut popup closes. It hides the companion launcher shortcut menu and restores
 * the pendulum, redraws the current workspace cell layout, and re-initialises the zero screen
 * unless a folder is still showing.
 */
package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.widget.PopupWindow;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final ShortcutMenu shortcutMenu;

    PopupDismissListener(ShortcutMenu shortcutMenu) {
        this.shortcutMenu = shortcutMenu;
    }

    @Override
    public void onDismiss() {
        shortcutMenu.dismissShortMenu();
        shortcutMenu.launcher.mWorkspace.getCurrentCellLayout().invalidate();
        if(!LauncherImageUtil.getLauncher().getFolderController().isShowing())
		{
			LauncherImageUtil.getLauncher().initZeroScreen();
		}
    }
}
