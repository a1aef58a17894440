/*
 * Handles app-list change callbacks, but only while icon editing is off. Each callback increments
 * widgetCount. Once the count reaches appCount, the app group is sorted folders-first by name. Its
 * apps are renumbered 0, 1, 2 in that order, skipping folders, and saved through a launcher task.
 * The group is then reloaded from the app table and relaid out.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.app.view.IconCallback;
import com.nd.hilauncherdev.drawer.util.SortComparators;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DrawerAppChangeListener implements IconCallback {

    final DrawerMainView view;

    DrawerAppChangeListener(DrawerMainView view){
        this.view = view;
    }

    @Override
    public void onAppsChanged() {

        if (!view.canEditIcons) {

            view.widgetCount++;
            // The test is >=, so every callback past the threshold repeats the sort and save. This
            // continues until canEditIcons turns true, which DrawerSortTaskCallback sets only when
            // the save succeeds.
            if (view.widgetCount >= view.appCount) {
                //首先对数据根据名称排序
                List<SlidingItem> items = view.appGroup.getItems();
                Collections.sort(items, SortComparators.FOLDER_FIRST_NAME_COMPARATOR);
                List<AppInfo> apps = new ArrayList<>();
                for (SlidingItem item : items) {
                    if (item instanceof AppInfo) {
                        apps.add((AppInfo)item);
                    }
                }
                int i = 0;
                for (AppInfo item : apps) {
                     item.position = i++;
                }
                //保存数据
                LauncherTasks.runTask(view.context, new DrawerSortTaskCallback(this, apps));

                //最后重新加载图标，并刷新界面。
                view.appGroup.getItems().clear();
                view.appGroup.getItems().addAll(view.groupByFolders(
                        AppDataFactory.getInstance().queryAppTable(view.context, true)));
                view.slidingView.relayout();
            }
        }
    }
}
