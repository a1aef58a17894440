package com.nd.hilauncherdev.menu.systemhardware;

import java.io.File;
import java.util.Comparator;

/**
 * Newest crash log first.
 */
class CrashFileComparator implements Comparator<File> {
    final PandaHomeCheckActivity activity;

    CrashFileComparator(PandaHomeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File a, File b) {
        long x = a.lastModified();
        long y = b.lastModified();
        return x < y ? 1 : (x == y ? 0 : -1);
    }
}
