/*
 * Imports weather data from every given theme, and for type 2 themes also the lock screen image,
 * then stores a done flag in the "config" preferences. The shared ThemeImporter.isImporting flag
 * makes a run skip all work while another run has it set. The thread priority is lowered to
 * background first.
 */
package com.nd.hilauncherdev.theme.apply;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.Global;
import com.nd.hilauncherdev.theme.info.SceneThemeInfo;
import com.nd.hilauncherdev.theme.parse.tasks.ThemeParser;

import java.util.List;

final class OldWeatherImportTask implements Runnable {

    final List themes;

    final Context context;

    OldWeatherImportTask(List themes, Context context) {
        this.themes = themes;
        this.context = context;
    }

    public void run() {
        if (!ThemeImporter.isImporting) {
            ThemeImporter.isImporting = true;

            // 降低线程优先级
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            for (int i = 0; i < themes.size(); i++) {
                // The "/NOID" marker is removed before the id is used as a package or folder name,
                // for example "abc/NOID" becomes "abc".
                String id = (
                        (SceneThemeInfo) themes
                                .get(i)).id.replace(
                        "/NOID", "");

                int themeType = ((SceneThemeInfo) themes.get(i)).themeType;
                // Type 2 themes are read from their installed package through
                // installOldWeatherTheme. Every other type is extracted and parsed from
                // Global.THEME_DIR plus the id plus "/".
                if (2 == themeType) {
                    ThemeImporter.installOldWeatherTheme(context,
                            id);
                } else {
                    ThemeParser.extractWeather(id);
                    ThemeParser.parseWeather(
                            Global.THEME_DIR
                                    + id
                                    + "/", id);
                }
            }
            // Writing true here is what makes ThemeImporter.importOldThemeWeather return early on
            // later calls.
            SharedPreferences sp = context.getSharedPreferences(
                    "config", 0);
            sp.edit()
                    .putBoolean(
                            "has_imoprt_old_theme_weather",
                            true).commit();
            ThemeImporter.isImporting = false;
        }

    }

}
