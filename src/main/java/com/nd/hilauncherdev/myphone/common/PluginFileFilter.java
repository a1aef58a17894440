/*
 * Name filter that keeps only .jar or .apk files whose names contain the given keyword, used to
 * find downloaded copies of one plugin.
 */
package com.nd.hilauncherdev.myphone.common;

import java.io.File;
import java.io.FilenameFilter;

final class PluginFileFilter implements FilenameFilter {
    final String keyword;

    PluginFileFilter(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean accept(File dir, String name) {
        if (name == null) {
            return false;
        }

        // A case-sensitive substring match, so "foo.apk" passes for keyword "foo" but "foo.APK"
        // does not.
        if (name.contains(keyword) && (name.endsWith(".jar") || name.endsWith(".apk"))) {
            return true;
        }

        return false;
    }
}
