/*
 * Click listener that dismisses the menu's dialog field; it is attached to the style dialog's
 * close button and the companion menu.
 */
package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.view.View;

class CloseMenuListener implements View.OnClickListener {
    private final ShortcutMenu shortcutMenu;

    CloseMenuListener(ShortcutMenu shortcutMenu) {
        this.shortcutMenu = shortcutMenu;
    }

    @Override
    public void onClick(View v) {
        shortcutMenu.dialog.dismiss();
    }
}
