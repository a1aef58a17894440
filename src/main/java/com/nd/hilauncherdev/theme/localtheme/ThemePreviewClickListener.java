/*
 * Apply button handler of the preview activity; it applies the theme whose id was captured at
 * construction, using the activity as context.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;

import com.nd.hilauncherdev.theme.ThemeManager;

class ThemePreviewClickListener implements android.view.View.OnClickListener {

    final LocalThemePreviewActivity activity;
    final String themeId;

    ThemePreviewClickListener(LocalThemePreviewActivity localthemepreviewactivity,
                              String s) {
        activity = localthemepreviewactivity;
        themeId = s;
    }

    public void onClick(View view) {
        ThemeManager.applyTheme(activity.context, themeId);
    }
}
