/*
 * On click, loads the spring scene theme and applies its modules, but only when no theme is
 * recorded as applied for its scene. If the launcher is also on its default theme, that theme is
 * applied and the launcher refreshed. A load failure is printed and the click otherwise does
 * nothing.
 */
package com.nd.hilauncherdev.theme.apply;

import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.exception.PandaDesktopException;
import com.nd.hilauncherdev.theme.info.SceneTheme;

final class ImportDialogClickListener implements View.OnClickListener {

    final Context context;

    ImportDialogClickListener(Context context) {
        this.context = context;
    }

    public void onClick(View arg0) {
        try {

            SceneTheme theme = ThemeImporter.getSpringTheme(context);

            // The first array entry is the applied theme id. Null or empty counts as nothing
            // applied; any other value skips the whole block.
            String[] appliedTheme = ThemeManager2
                    .getInstance().getAppliedTheme(context,
                            theme.getSceneId());

            // 检测主题
            String currtThemeId = appliedTheme[0];
            if (currtThemeId == null
                    || "".equals(appliedTheme[0])) {
                theme.applyModules();

                // This is the series2 ThemeManager, separate from the imported ThemeManager used
                // for applyThemeAndRefresh.
                if (com.nd.hilauncherdev.theme.series2.ThemeManager.getInstance(context)
                        .isDefaultTheme()) {
                    ThemeManager.applyThemeAndRefresh(context, theme.getThemeId(),
                            true, true, false);
                }

            }

        } catch (PandaDesktopException e) {
            e.printStackTrace();
        }
    }
}
