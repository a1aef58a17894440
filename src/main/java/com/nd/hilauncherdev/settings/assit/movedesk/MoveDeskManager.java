/*
 * Lays out moved desk items on this launcher using the grids, lists and database helper inherited
 * from WorkspaceItemLoader. reload loads everything, then fills screenGrids from pendingGrids, and
 * arrangeAll places each screen's intent list into its grid. applyChanges calls saveWorkspace,
 * restores favorites from the copy table and stores screen and grid settings. release clears the
 * collections and drops the copy table, so it must come last.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 搬家到我 的布局管理器
 */
public class MoveDeskManager extends WorkspaceItemLoader implements DeskLayoutHost {

    public MoveDeskManager(Context context) {
        super(context);
    }

    public MoveDeskManager(Context context, AppInfo config) {
        super(context, config);
    }

    @Override
    public void setAppInfo(AppInfo config) {
        this.config = config;
    }

    @Override
    public void reload() {
        init();
        setAutoExpand(false);
        loadAll();
        removeMoveDeskItems();
    }

    @Override
    public void applyChanges() {
        saveWorkspace();
        // restoreFavorites rethrows on failure, so the preference writes below run only after a
        // successful restore.
        dbHelper.restoreFavorites();
        // 保存用户更改的配置
        LauncherTasks.saveScreenCount(context, gridScreenCount);
        LauncherPreferences.getInstance().setScreenCount(maxScreenLimit);
        SettingsPreferences.getInstance2().setScreenCountXY(layoutType);
        SettingsPreferences.getInstance2().setScreenCounts(new int[] { gridColumns, gridRows });
    }

    @Override
    public void release() {
        if (screenGrids != null)
            screenGrids.clear();
        if (screenIntentLists != null)
            screenIntentLists.clear();
        if (pendingGrids != null)
            pendingGrids.clear();
        screenGrids = null;
        screenIntentLists = null;
        pendingGrids = null;

        // 删除数据备份表
        try {
            // Failures here are swallowed so that dbHelper is nulled regardless; applyChanges
            // would fail after this point.
            dbHelper.dropCopyTable();
            dbHelper.close();
        } catch (Exception e) {

        }
        dbHelper = null;
    }

    @Override
    public void arrangeAll() {
        // Screen i's list is placed on screen i. Indices above 8 are left alone by
        // moveItemsToScreen.
        for (int i = 0; i < screenIntentLists.size(); i++)
            moveItemsToScreen(i, i);
    }

    @Override
    public void arrangeScreen(int screen) {
        arrangeAll();
    }

    @Override
    public Map getPositions() {
        // These getters hand out the loader's own collections, not copies, so callers share live
        // state.
        return screenItemLists;
    }

    @Override
    public Map getItemLists() {
        return screenIntentLists;
    }

    @Override
    public Map getBaseMap() {
        return screenGrids;
    }

    @Override
    public int getScreenCount() {
        return maxScreenLimit;
    }

    /**
     * Copies each pending item into the same screen of screenGrids, leaving out items whose intent
     * contains the MOVE_DESK_ITEM action. An item spanning several cells is found in each of them,
     * so ds, checked through DeskItem.equals by _id, places it once. For example, a 2x2 item with
     * _id 7 is placed on its first cell and skipped on the other three.
     */
    private void removeMoveDeskItems() {
        List ds = new ArrayList();
        for (int i = 0; i < pendingGrids.size(); i++) {
            DeskItem[][] deskItems = (DeskItem[][]) pendingGrids.get(i);
            DeskItem[][] deskItems1 = (DeskItem[][]) screenGrids.get(i);
            for (int j = 0; j < gridRows; j++) {
                for (int k = 0; k < gridColumns; k++) {
                    DeskItem deskItem = deskItems[j][k];
                    if (!ds.contains(deskItem) && deskItem != null) {
                        String intent = deskItem.getIntent();
                        if (intent == null || intent.indexOf("com.nd.android.launcher91.MOVE_DESK_ITEM") == -1) {
                            placeItem(deskItems1, deskItem.copy());
                            ds.add(deskItem);
                        }
                    }
                }
            }
        }

        ds.clear();
    }

    /**
     * 将要迁移的应用进行位置排序
     */
    private List moveItemsToScreen(int fromScreen, int toScreen) {
        List itemsToScreen = (List) screenIntentLists.get(fromScreen);
        List overList = null;
        // A null or empty list, or a target outside 0 to 8, returns null without touching any
        // grid.
        if (itemsToScreen != null && itemsToScreen.size() != 0 && toScreen >= 0 && toScreen <= 8) {
            if (toScreen > gridScreenCount - 1) {
                // Adds the missing screens: with gridScreenCount 3 and toScreen 5, it asks for 5 -
                // 2 = 3 more.
                ensureGridScreens(toScreen - (gridScreenCount - 1));
            }

            DeskItem[][] aDeskItem = (DeskItem[][]) screenGrids.get(toScreen);
            int j = 0;
            int len = itemsToScreen.size();
            for (int i = 0; i < len; i++) {
                DeskItem item = (DeskItem) itemsToScreen.get(i);

                // 自由布局的app暂不搬移
                if (item.getItemType() == 4 && !item.locked) {
                    continue;
                }

                // A null position means the item does not fit; it keeps its old cell and screen
                // and is not counted in j.
                int[] cellPos = findEmptyCellBottomLeft(aDeskItem, item.getSpanX(), item.getSpanY());

                if (cellPos != null) {
                    item.setCellX(cellPos[0]);
                    item.setCellY(cellPos[1]);
                    // The item is updated in place, so the entry inside screenIntentLists now
                    // carries its new cell and screen.
                    item.setScreen(toScreen);
                    placeItem(aDeskItem, item);
                    j++;
                }
            }

            // 如果当前屏的应用过多需要移至下一屏进行排序，该列表记录了要迁移的应用
            if (j < itemsToScreen.size() - 1) {
                // Copied into a LinkedList because subList is only a view of the source list.
                overList = new LinkedList(itemsToScreen.subList(j + 1, itemsToScreen.size()));
            }

        }
        return overList;
    }

    @Override
    public int[] getCellCount() {
        return new int[] { gridRows, gridColumns };
    }

    @Override
    public int[] getSpanCount() {
        return new int[] { usedRows, usedColumns };
    }
}
