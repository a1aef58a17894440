package com.nd.hilauncherdev.settings;

import java.io.File;
import java.io.FileFilter;

/**
 * Reset: deletes each downloaded widget plugin file found in its directory, so only the built-in ones are
 * loaded again. Directories are kept.
 */
class WidgetPluginDirCallback implements FileFilter {

    final BackupResetSettingsActivity activity;

    WidgetPluginDirCallback(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.delete();
    }

}
