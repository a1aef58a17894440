package com.nd.hilauncherdev.settings;

import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import java.io.File;
import java.io.FileFilter;

/**
 * Reset: installs each widget plugin file found in its directory again, since the reset wiped the
 * preferences that record the installed plugins. The files stay.
 */
class WidgetPluginDirCallback implements FileFilter {

    final BackupResetSettingsActivity activity;

    WidgetPluginDirCallback(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isFile())
            return false;
        DynamicPluginUtils.installOuterPlugin(activity, WidgetType.LAUNCHER_TYPE, file.getName(), null);
        return true;
    }

}
