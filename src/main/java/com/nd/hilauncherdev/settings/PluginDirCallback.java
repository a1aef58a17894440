package com.nd.hilauncherdev.settings;

import java.io.File;
import java.io.FileFilter;

/**
 * Reset: deletes each downloaded app plugin file found in its directory, so only the built-in ones are
 * loaded again. Directories are kept.
 */
class PluginDirCallback implements FileFilter {

    final BackupResetSettingsActivity activity;

    PluginDirCallback(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.delete();
    }

}
