/*
 * Removes move-desk shortcuts from the running launcher; an icon matches when its AppInfo intent,
 * converted with toUri(0), equals MOVE_DESK_INTENT_URI. Each workspace screen is scanned: matching
 * top-level views are removed, and matching entries inside folders are dropped from the folder's
 * item list. Each dockbar screen is then scanned for matching AppInfo views, the later icons are
 * shifted left to close the gaps, and changed positions are written back through LauncherModel.
 * Any exception ends the whole pass silently.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarCellLayout;

import java.util.ArrayList;
import java.util.List;

class DeleteShortcutsRunnable implements Runnable {
    final ConfirmDeleteListener owner;

    DeleteShortcutsRunnable(ConfirmDeleteListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        // With no launcher instance the pass does nothing.
        try {
        	//移除桌面上的移动桌面图标
            if (LauncherImageUtil.getLauncher() != null) {
                //获取桌面屏幕
            	ScreenViewGroup screenViewGroup = LauncherImageUtil.getLauncher().mWorkspace;
            	//获取屏幕个数
            	int screenCount = screenViewGroup.getChildCount();
                //遍历所有的桌面
                for (int i = 0; i < screenCount; i++) {
                	//获取当前图标的布局对象
                	CellLayout screenCellLayout = (CellLayout) screenViewGroup.getChildAt(i);
                	//创建可删除的的图标集合
                    ArrayList comp = new ArrayList();
                	//获取桌面图标个数
                    int itemCount = screenCellLayout.getChildCount();
                    // 循环遍历当前桌面的所有图标
                    for (int j = 0; j < itemCount; j++) {
                        // Matching views are collected first and removed after the scan, because
                        // removing inside this loop would shift child indices against the
                        // itemCount fixed above.
                        View itemView = screenCellLayout.getChildAt(j);
                        //获取当前图标的存储对象
                        Object itemInfo = itemView.getTag();
                        if ((itemInfo instanceof AppInfo)){
                            AppInfo appInfo = (AppInfo) itemInfo;
                            //判断该图标是否为移动桌面
                            if ((appInfo.intent != null) && (LauncherConstants2.MOVE_DESK_INTENT_URI.equals(appInfo.intent.toUri(0)))) {
                            	//添加可删除的集合中
                                comp.add(itemView);
                            }
                        }
                        else if ((itemInfo instanceof FolderInfo)){
                        	//获取文件夹列表
                        	List itemInfos = ((FolderInfo) itemInfo).items;
                            //创建可以删除的目录
                            List removedInfos = new ArrayList(1);
                            //获取文件夹的个数
                            int folderItemCount = itemInfos.size();
                            //遍历文件夹
                            for (int k = 0; k < folderItemCount; k++) {
                            	//获取图标列项
                            	AppInfo appInfo = (AppInfo) itemInfos.get(k);
                                //判断列表项是否为移动桌面
                            	if ((appInfo.intent != null) && (LauncherConstants2.MOVE_DESK_INTENT_URI.equals(appInfo.intent.toUri(0)))){
                            		// Folder matches are gathered and removed with removeAll after
                            		// the loop, so index k stays valid while iterating.
                            		removedInfos.add(appInfo);
                                }
                            }
                            //移除文件夹内的移动桌面列表项
                            itemInfos.removeAll(removedInfos);
                            // The folder icon is redrawn only when at least one entry was removed,
                            // so its appearance follows the shorter list.
                            if (removedInfos.size() > 0){
                            	//重绘图标
                                itemView.invalidate();
                            }
                        }
                    }
                    //判断是否有需要删除的移动桌面
                    if (comp.size() > 0) {
                        //遍历需要删除的移动桌面
                        for (int k = 0; k < comp.size(); k++) {
                        	// Removal happens screen by screen, and requestLayout runs only for
                        	// screens where something was removed.
                        	View deleteItemView = (View) comp.get(k);
                        	screenCellLayout.removeView(deleteItemView);
                        }
                        //请求重新布局
                        screenCellLayout.requestLayout();
                    }
                }

                // The dockbar is handled after the workspace; each of its children is a
                // DockbarCellLayout holding one screen of icons.
                BaseMagicDockbar dockbar = LauncherImageUtil.getLauncher().getDockbar();
                int dockbarScreenCount = dockbar.getChildCount();
                for (int screen = 0; screen < dockbarScreenCount; screen++) {
                	DockbarCellLayout dockbarCellLayout = (DockbarCellLayout) dockbar.getChildAt(screen);
                    // 获取总图标个数
                	int itemCount = dockbarCellLayout.getChildCount();
                    //创建列表项集合
                    ArrayList removeItems = new ArrayList();
                    //遍历所有的图标
                    for (int j = 0; j < itemCount; j++) {
                    	// 获取可以删除的列表项
                    	View itemView = dockbarCellLayout.getChildAt(j);
                    	Object itemInfo = itemView.getTag();
                        // Only AppInfo tags are checked here, so folders placed in the dockbar are
                        // not searched.
                        if ((itemInfo != null) && ((itemInfo instanceof AppInfo))) {
                            AppInfo appInfo = (AppInfo) itemInfo;
                            if ((appInfo.intent != null) && (LauncherConstants2.MOVE_DESK_INTENT_URI.equals(appInfo.intent.toUri(0)))) {
                                removeItems.add(itemView);
                            }
                        }
                    }
                    //判断是否有需要删除的列表项
                    if (removeItems.size() > 0) {
                        // 删除符合条件的列表项
                    	for (int k = 0; k < removeItems.size(); k++){
                    		View removeItem = (View) removeItems.get(k);
                            dockbarCellLayout.removeView(removeItem);
                    	}
                        //把后面的图标前移填补空位
                        for (int x = 0; x < itemCount; x++) {
                            // For each slot x where getViewAt returns no view, the nearest later
                            // slot that has a view is given cellX x. Example with itemCount 3: if
                            // slots 0 and 1 are empty, next goes 1, then 2, and the view at slot 2
                            // gets cellX 0.
                            if (dockbar.getViewAt(x, screen) == null) {
                                int next = x + 1;
                                // itemCount is still the count before removal, and the bound lets
                                // next reach one past the last index; if no later view exists the
                                // loop ends and slot x stays empty.
                                while (next < itemCount + 1) {
                                    View nextView = dockbar.getViewAt(next, screen);
                                    if (nextView == null) {
                                        next++;
                                        continue;
                                    }
                                	// Only the view's layout slot changes here; the requestLayout
                                	// call after the loop applies the new positions.
                                	DockbarCellLayout.LayoutParams layoutParams = (DockbarCellLayout.LayoutParams) nextView.getLayoutParams();
                                    layoutParams.cellX = x;
                                    ItemInfo itemInfo = (ItemInfo) nextView.getTag();
                                    // getCellXAt turns the layout slot into the value kept in the
                                    // item's cellX; the database row is updated only when that
                                    // value changes, so views that did not move cause no writes.
                                    int cellX = dockbar.getCellXAt(layoutParams.cellX);
                                    if (cellX != itemInfo.cellX) {
                                        itemInfo.cellX = cellX;
                                        LauncherModel.updateItem(this.owner.activity.context, itemInfo);
                                    }
                                    // Only the first later view is moved into x; the outer loop
                                    // then goes on to the next slot.
                                    break;
                                }
                            }
                        }
                        //请求当前重新布局
                        dockbarCellLayout.requestLayout();
                    }
                }
            }
        } catch (Exception e) {}
    }
}
