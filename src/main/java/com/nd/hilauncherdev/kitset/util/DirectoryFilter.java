/*
 * FileFilter that accepts only directories, rejecting plain files.
 */
package com.nd.hilauncherdev.kitset.util;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter

{
    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
