package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;

import com.nd.hilauncherdev.theme.ThemeServiceHelper;

/**
 * 主题详情页面 点击后应用主题并关闭页面
 *
 */
class ThemeCloseListener implements View.OnClickListener {
    final LocalThemeDetailActivity activity;

    ThemeCloseListener(LocalThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Asks the service to apply the theme, then closes the detail page; both run on every
        // click.
        ThemeServiceHelper.applyThemeViaService(activity.context, activity.themeId);
        activity.finish();
    }
}
