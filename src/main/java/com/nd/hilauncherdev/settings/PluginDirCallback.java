package com.nd.hilauncherdev.settings;

import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import java.io.File;
import java.io.FileFilter;

/**
 * Reset: installs each app plugin file found in its directory again, since the reset wiped the
 * preferences that record the installed plugins. The files stay.
 */
class PluginDirCallback implements FileFilter {

    final BackupResetSettingsActivity activity;

    PluginDirCallback(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isFile())
            return false;
        DynamicPluginUtils.installOuterPlugin(activity, WidgetType.MYPHONE_TYPE, file.getName(), null);
        return true;
    }

}
