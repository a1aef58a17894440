/*
 * Abstract base for a folder transition that holds the shown view and the folder's FolderInfo.
 * Subclasses supply play, the target panel and the folder callback. commitItems uses the last two:
 * it pushes a new item list to the callback and then refreshes the panel, skipping whichever of
 * them is null.
 */
package com.nd.hilauncherdev.folder.anim;

import android.view.View;

import com.nd.hilauncherdev.folder.ui.base.BaseFolderPanel;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.ArrayList;

public abstract class FolderTransition {
    protected View view;
    protected FolderInfo itemInfo;

    protected FolderTransition() {
    }

    public boolean isShowing() {
        // A visibility of 0 is View.VISIBLE, and a null view counts as not showing.
        return this.view != null && this.view.getVisibility() == 0;
    }

    public FolderInfo getItemInfo() {
        return this.itemInfo;
    }

    public void commitItems(ArrayList desktopItems) {
        FolderAnimCallback folder = getFolderController();
        if (folder != null) {
            folder.onItemsChanged(this.itemInfo, desktopItems);
        }
        BaseFolderPanel holder = getTargetHolder();
        if (holder != null) {
            holder.refresh();
        }
    }

    public abstract void play();

    protected abstract BaseFolderPanel getTargetHolder();

    protected abstract FolderAnimCallback getFolderController();
}
