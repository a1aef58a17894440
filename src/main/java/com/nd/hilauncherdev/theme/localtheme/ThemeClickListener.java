/*
 * Click handler for a theme entry in LocalThemeManagerActivity; it uses the tag's path to decide
 * whether to announce the selection or show a notice.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeActions;

class ThemeClickListener implements android.view.View.OnClickListener {

    final Object tag;
    final LocalThemeManagerActivity activity;

    ThemeClickListener(LocalThemeManagerActivity localthememanageractivity, Object obj) {
        activity = localthememanageractivity;
        tag = obj;
    }

    public void onClick(View view) {
        // Message 1 is queued to fire 30 seconds later on every click, whether or not the theme
        // turns out to be usable.
        activity.handler.sendEmptyMessageDelayed(1, 30000L);
        String s = tag.toString();
        // A tag not ending in "apt", or a path that ThemeManager2 knows, broadcasts
        // ACTION_THEME_SELECTED; only an unknown "apt" path posts the notice instead. The tag must
        // be non-null for toString.
        if (!tag.toString().endsWith("apt") ||
                ThemeManager2.getInstance().getThemeByPath(s) != null) {
            activity.sendBroadcast(new Intent(ThemeActions.ACTION_THEME_SELECTED));
            return;
        } else {
            activity.handler.post(new ShowNotifyRunnable(this));
            return;
        }
    }
}
