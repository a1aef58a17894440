/*
 * FileFilter that accepts image files by their lower-cased extension or, for cached network images
 * with no extension, by a size marker in the normalized name.
 */
package com.nd.hilauncherdev.kitset.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

final class ImageFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        // Null files and empty names are rejected before any string work.
        if (file == null || TextUtils.isEmpty(file.getName()))
            return false;
        // 带图片后缀名的文件直接接受
        String fileName = file.getName().toLowerCase();
        // Case-insensitive because the name was lower-cased, e.g. PHOTO.JPG passes.
        if (fileName.endsWith(".png") || fileName.endsWith(".jpg")
                || fileName.endsWith(".bmp") || fileName.endsWith(".gif")
                || fileName.endsWith(".jpeg"))
            return true;
        // 兼容网络缓存图片且不带后缀名的文件校验
        String normalizeFileName = StringUtils.normalizeName(fileName);
        if (!TextUtils.isEmpty(normalizeFileName)
                && (normalizeFileName.contains("jpg@s_") || normalizeFileName
                        .contains("png@s_")))
            return true;
        return false;
    }
}
