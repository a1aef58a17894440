package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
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
        // click. The service call waits for its connection, which the main thread delivers, so it
        // runs on another thread.
        final Context context = activity.getApplicationContext();
        final String themeId = activity.themeId;
        ThreadUtil2.runInThread(new Runnable() {
            @Override
            public void run() {
                ThemeServiceHelper.applyThemeViaService(context, themeId);
            }
        });
        activity.finish();
    }
}
