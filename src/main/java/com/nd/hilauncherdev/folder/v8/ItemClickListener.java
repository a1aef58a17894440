/*
 * Handles taps on apps inside a folder page. It ignores taps while the launcher is busy, reports
 * taps on the pager's firstItemView instead of launching, and skips untagged items and items of
 * type 60000. It records usage for items that have a component. Items of type 2015 and 2026 are
 * handed to the pager, possibly after 300 ms through DelayedItemOpener. All other items are
 * launched from their intent through ActivityLauncher.
 */
package com.nd.hilauncherdev.folder.v8;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.app.history.AppUsageRecorder;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final FolderV8ItemPagerView itemPagerView;

    ItemClickListener(FolderV8ItemPagerView share) {
        this.itemPagerView = share;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {

        if (LauncherImageUtil.getLauncher().isBusy()) {
            return;
        }

        // The first item view is a special entry: a tap on it is only reported to the pager and
        // never launches anything.
        if (itemPagerView.firstItemView != null && view == itemPagerView.firstItemView) {
            itemPagerView.reportClick(itemPagerView.firstItemView);
            return;
        }

        AppInfo info = (AppInfo) view.getTag();
        if (info == null) {
            return;
        }

        if (info.itemType == 60000) {
            return;
        }

        if (info.componentName != null) {
            // The usage count and recorder are updated before the launch checks, so usage is
            // counted even when the final condition below skips the launch.
            info.usageCount++;
            AppUsageRecorder.recordUsage(info.componentName.getPackageName(), info.componentName.getClassName());
        }

        if(!FolderView.isOpenableFolder(itemPagerView.folderInfo)) {
            // For folders that cannot be opened, the launcher's busy flag is cleared here, before
            // any launch path.
            LauncherImageUtil.getLauncher().setBusy(false);
        }

        //item types 2015 and 2026 are opened by the pager view itself, delayed when isOpenMenuItem says so
        if (info.itemType == 2015
                || info.itemType == 2026) {
            if (itemPagerView.isOpenMenuItem(info)) {
                DelayedItemOpener runnable  = new DelayedItemOpener(this, info);
                // The runnable reaches the pager through this listener's itemPagerView field when
                // it fires.
                itemPagerView.postDelayed(runnable, 300);
            } else {
                itemPagerView.launchItem(info);
            }
            return;
        }
        // Launches when the folder cannot be opened, when the item is a shortcut with no
        // component, or when the item's package is installed.
        if(!FolderView.isOpenableFolder(itemPagerView.folderInfo) ||
           (info.componentName == null || PackageUtils.isPackageInstalled(itemPagerView.getContext(),
                   info.componentName.getPackageName()))) {
            //open the item in folder.
            ActivityLauncher.launch(LauncherImageUtil.getLauncher(), info.intent);
        }
    }
}
