/*
 * Filters a directory listing down to subdirectories and to files whose extension is "apt" in any
 * letter case. A null File is rejected.
 */
package com.nd.hilauncherdev.theme.localtheme;

import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * Apt文件过滤器
 */
class AptFileFilter implements FileFilter {

    final LocalThemeManagerActivity activity;

    AptFileFilter(LocalThemeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname != null) {
            // Directories pass regardless of their name.
            if (pathname.isDirectory())
                return true;
            String filename = pathname.getName();
            // Case is ignored, so "Blue.APT" and "blue.apt" both pass.
            return filename != null
                    && "apt".equalsIgnoreCase(StringUtils.getExtension(filename));
        }
        return false;
    }
}
