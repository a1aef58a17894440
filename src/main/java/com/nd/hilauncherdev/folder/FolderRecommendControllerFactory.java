/*
 * Supplies a new FolderRecommendController on each createFolder call, so each folder view gets its
 * own receiver fields.
 */
package com.nd.hilauncherdev.folder;

import com.nd.hilauncherdev.launcher.view.icon.ui.helper.FolderFactory;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconCallback;

public class FolderRecommendControllerFactory extends FolderFactory {
    @Override
    public FolderIconCallback createFolder() {
        return new FolderRecommendController();
    }
}
