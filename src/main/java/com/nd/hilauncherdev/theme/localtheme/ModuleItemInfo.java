/*
 * One selectable module row on the detail page, holding a display title, a module key and a
 * selected flag that starts as true.
 */
package com.nd.hilauncherdev.theme.localtheme;

class ModuleItemInfo {
    public String title;
    public String key;
    final LocalThemeDetailActivity activity;
    public boolean selected;

    ModuleItemInfo(LocalThemeDetailActivity activity) {
        this.activity = activity;
        selected = true;
    }
}
