/*
 * Applies the theme at a given path using the context of the owning theme file info.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import com.nd.hilauncherdev.theme.ThemeManager2;

class ThemeApplyTask implements Runnable {

    final String themePath;
    final ThemeFileInfo owner;

    ThemeApplyTask(ThemeFileInfo info, String path){
        this.owner = info;
        this.themePath = path;
    }

    @Override
    public void run() {
        // Reads owner.context when the task runs, not when it is built.
        ThemeManager2.getInstance().applyTheme(owner.context, themePath, false, false, false, true);
    }
}
