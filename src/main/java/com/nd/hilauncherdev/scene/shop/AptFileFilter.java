/*
 * Accepts directories and files whose extension is "apt" in any letter case, so a file browser can
 * walk folders and list only these files.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.kitset.util.FileNameUtil;

import java.io.File;
import java.io.FileFilter;

/**
 * Apt后缀文件过滤器
 */
class AptFileFilter implements FileFilter {

    final SceneShopMainActivity activity;

    AptFileFilter(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname == null) return false;
        if (pathname.isDirectory()) return true;

        String filename = pathname.getName();
        if (filename == null) return false;

        // The comparison ignores case, so "pack.APT" is accepted as well.
        if ("apt".equalsIgnoreCase(FileNameUtil.getExtension(filename))) {
            return true;
        } else {
            return false;
        }
    }
}
