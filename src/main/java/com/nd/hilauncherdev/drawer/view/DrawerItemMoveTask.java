/*
 * Runnable that breaks a folder up in place in one sliding page's item list, then posts a
 * MoveFinishTask so the sliding view restores the page order recorded at the start.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.List;

/**
 * The Class DrawerItemMoveTask.
 */
class DrawerItemMoveTask implements Runnable {
    final DrawerSlidingView slidingView;
    final SlidingCallback slot;
    final FolderInfo appItem;
    
    DrawerItemMoveTask(DrawerSlidingView slidingView, SlidingCallback slot, FolderInfo appItem) {
        this.slidingView = slidingView;
        this.slot = slot;
        this.appItem = appItem;
    }

    @Override
    public void run() {
        // The order is read before the list changes, so MoveFinishTask can reapply it afterwards.
        final int[] order = slidingView.getPageState(slot);

        AppDrawerDataManager.attachFolder(slidingView.appContext, appItem);

        // Each app is inserted just after the folder with its sortTimestamp reset to 0. Example: a
        // folder at index 3 holding A and B puts A at 4 and B at 5, and removing the folder shifts
        // them to 3 and 4.
        int index = slot.getItems().indexOf(appItem);
        for (AppInfo item : (List<AppInfo>) appItem.items) {
            item.sortTimestamp = 0;
            index++;
            slot.getItems().add(index, item);
        }
        slot.getItems().remove(appItem);

        slidingView.post(new MoveFinishTask(this, order));
    }
}
