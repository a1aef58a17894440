/*
 * Accepts every file name except those containing "resetflag", so reset-flag preferences are left
 * out of backup, restore and deletion.
 */
package com.nd.hilauncherdev.settings.assit;

import java.io.File;
import java.io.FilenameFilter;

final class BackupFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return !(name.contains("resetflag"));
    }
}
