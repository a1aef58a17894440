/*
 * Handles a pick in the folder-style list: the clicked row position is stored directly as the
 * folder style through SettingsPreferences, then the style dialog is dismissed.
 */
package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.settings.SettingsPreferences;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private final ShortcutMenu shortcutMenu;

    MenuItemClickListener(ShortcutMenu shortcutMenu) {
        this.shortcutMenu = shortcutMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SettingsPreferences.getInstance2().setFolderStyle(shortcutMenu.launcher, position);
        shortcutMenu.dialog.dismiss();
    }
}
