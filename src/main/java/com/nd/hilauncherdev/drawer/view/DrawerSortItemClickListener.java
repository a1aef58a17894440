/*
 * Applies the sort chosen in the drawer's classify popup. The chosen position is stored in
 * preferences. The top-level items are then sorted with that choice's comparator and their order
 * is saved, and each folder's contents are sorted and saved the same way. Finally the sliding
 * view's page state is restored and the popup is closed. Choices 0 to 2 sort the app group's
 * existing list in place. Choices 3 and 4 first rebuild the list from the app table.
 */
package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.drawer.util.SortComparators;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//分类弹窗的item
class DrawerSortItemClickListener implements AdapterView.OnItemClickListener {

    final MenuClickListener owner;

    DrawerSortItemClickListener(MenuClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The page state is read before any reordering and handed back to restorePositions after
        // the list has changed.
        int[] lastPos = owner.drawerView.slidingView.getPageState(owner.drawerView.appGroup);
        final List<SlidingItem> groupList = owner.drawerView.appGroup.getItems();
        final List tempList = new ArrayList();
        // The raw popup index is what gets stored. Any index outside 0 to 4 is still saved, but no
        // case runs and only the popup closes.
        owner.drawerView.prefs.edit().putInt("drawer_app_last_sort_type", position).commit();
        //分类
        switch (position) {
            // Sorts with the folder-first name comparator. The top level is saved before any
            // folder's contents are saved.
            case 0 :
                Collections.sort(groupList, SortComparators.FOLDER_FIRST_NAME_COMPARATOR);
                AppDrawerDataManager.saveOrder(owner.drawerView.context, groupList);

                for (SlidingItem item : groupList) {
                    if (item instanceof FolderInfo) {
                        FolderInfo folderInfo = (FolderInfo)item;
                        Collections.sort(folderInfo.items, SortComparators.FOLDER_FIRST_NAME_COMPARATOR);
                        // tempList is shared across folders, so it is cleared first. That way each
                        // saveOrder call gets only the current folder's items. For example, a
                        // folder of three apps processed after a folder of five yields a list of
                        // three, not eight.
                        tempList.clear();
                        tempList.addAll(folderInfo.items);
                        AppDrawerDataManager.saveOrder(owner.drawerView.context, tempList);
                    }
                }
                owner.drawerView.slidingView.restorePositions(owner.drawerView.appGroup, lastPos);
                break;
                

            // Follows the same steps as case 0, using the folder-first descending index
            // comparator.
            case 1 :
                Collections.sort(groupList, SortComparators.FOLDER_FIRST_INDEX_DESC_COMPARATOR);
                AppDrawerDataManager.saveOrder(owner.drawerView.context, groupList);

                for (SlidingItem item : groupList) {
                    if (item instanceof FolderInfo) {
                        FolderInfo folderInfo = (FolderInfo)item;
                        Collections.sort(folderInfo.items, SortComparators.FOLDER_FIRST_INDEX_DESC_COMPARATOR);
                        tempList.clear();
                        tempList.addAll(folderInfo.items);
                        AppDrawerDataManager.saveOrder(owner.drawerView.context, tempList);
                    }
                }
                owner.drawerView.slidingView.restorePositions(owner.drawerView.appGroup, lastPos);

                break;
                

            // Follows the same steps, using the folder-first ascending index comparator.
            case 2 :
                Collections.sort(groupList, SortComparators.FOLDER_FIRST_INDEX_COMPARATOR);
                AppDrawerDataManager.saveOrder(owner.drawerView.context, groupList);

                for (SlidingItem item : groupList) {
                    if (item instanceof FolderInfo) {
                        FolderInfo folderInfo = (FolderInfo)item;
                        Collections.sort(folderInfo.items, SortComparators.FOLDER_FIRST_INDEX_COMPARATOR);
                        tempList.clear();
                        tempList.addAll(folderInfo.items);
                        AppDrawerDataManager.saveOrder(owner.drawerView.context, tempList);
                    }
                }
                owner.drawerView.slidingView.restorePositions(owner.drawerView.appGroup, lastPos);

                break;
                

            case 3 : {



                    // Unlike cases 0 to 2, this case sorts and saves a freshly queried,
                    // folder-grouped list rather than the group's current list. The sort uses the
                    // descending metric comparator.
                    final List<SlidingItem> finalGroupList = owner.drawerView.groupByFolders(AppDataFactory.getInstance().queryAppTable(owner.drawerView.context, true));
                    Collections.sort(finalGroupList, SortComparators.FOLDER_FIRST_METRIC_DESC_COMPARATOR);
                    //保存排序后的列表
                    AppDrawerDataManager.saveOrder(owner.drawerView.context, finalGroupList);

                    for (SlidingItem item : finalGroupList) {
                        if (item instanceof FolderInfo) {
                            FolderInfo folderInfo = (FolderInfo)item;
                            Collections.sort(folderInfo.items, SortComparators.FOLDER_FIRST_METRIC_DESC_COMPARATOR);
                            tempList.clear();
                            tempList.addAll(folderInfo.items);
                            AppDrawerDataManager.saveOrder(owner.drawerView.context, tempList);
                        }
                    }
                    // The group's own list is refilled in place only after all orders are saved,
                    // so the group object keeps its identity.
                    groupList.clear();
                    groupList.addAll(finalGroupList);
                    owner.drawerView.slidingView.restorePositions(owner.drawerView.appGroup, lastPos);

                }
                break;

            // Identical to case 3, except it uses the ascending metric comparator.
            case 4 : {


                    final List<SlidingItem> finalGroupList = owner.drawerView.groupByFolders(AppDataFactory.getInstance().queryAppTable(owner.drawerView.context, true));
                    Collections.sort(finalGroupList, SortComparators.FOLDER_FIRST_METRIC_COMPARATOR);
                    //保存排序后的列表
                    AppDrawerDataManager.saveOrder(owner.drawerView.context, finalGroupList);

                    for (SlidingItem item : finalGroupList) {
                        if (item instanceof FolderInfo) {
                            FolderInfo folderInfo = (FolderInfo)item;
                            Collections.sort(folderInfo.items, SortComparators.FOLDER_FIRST_METRIC_COMPARATOR);
                            tempList.clear();
                            tempList.addAll(folderInfo.items);
                            AppDrawerDataManager.saveOrder(owner.drawerView.context, tempList);
                        }
                    }
                    groupList.clear();
                    groupList.addAll(finalGroupList);
                    owner.drawerView.slidingView.restorePositions(owner.drawerView.appGroup, lastPos);
                }
                break;
        }
        //关闭分类弹窗
        owner.drawerView.classifyPopup.dismiss();
    }

}
