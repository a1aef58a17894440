/*
 * Creates the default, no-op FolderIconCallback for folder icons.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.helper;

import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconCallback;

public class FolderFactory {
    public FolderIconCallback createFolder() {
        return new FolderIconCallback();
    }
}
