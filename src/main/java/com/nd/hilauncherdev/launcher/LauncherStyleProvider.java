package com.nd.hilauncherdev.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model.support.AppDataSource;
import com.nd.hilauncherdev.launcher.model.support.AppLoadCallbackRegistry;
import com.nd.hilauncherdev.launcher.model.support.LauncherLoadTask;
import com.nd.hilauncherdev.launcher.model.support.LauncherStyle;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarCellLayout;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.IconOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 桌面风格：本桌面用的是默认风格，桌面项存在桌面数据库中.
 */
public class LauncherStyleProvider {

    private static LauncherStyle style;

    public static synchronized LauncherStyle getStyle() {
        if (style == null) {
            style = new DefaultStyle();
        }
        return style;
    }

    /**
     * Reads the favorites table and places its items: apps, shortcuts and folders through the
     * workspace's item views, the dock's items on its pages, the launcher's own widgets through its
     * item views, system widgets through the widget host.
     */
    static class DefaultStyle extends LauncherStyle {

        @Override
        public boolean hasCustomLayout() {
            return false;
        }

        @Override
        public void onAttach(Context context) {
        }

        @Override
        public void onRelease(Context context) {
        }

        @Override
        public CellLayout.LayoutParams createLayoutParams(ViewGroup.MarginLayoutParams parent) {
            return new CellLayout.LayoutParams(parent);
        }

        @Override
        public boolean loadWorkspace(Context context, LauncherLoadTask task, BaseLauncherModel model) {
            Cursor c = context.getContentResolver().query(LauncherSettings.getDefaultUri(), null, null, null, null);
            if (c == null) {
                return false;
            }
            HashMap folders = new HashMap();
            List folderItems = new ArrayList();
            try {
                final int idIndex = c.getColumnIndexOrThrow("_id");
                final int intentIndex = c.getColumnIndexOrThrow("intent");
                final int titleIndex = c.getColumnIndexOrThrow("title");
                final int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
                final int containerIndex = c.getColumnIndexOrThrow("container");
                final int screenIndex = c.getColumnIndexOrThrow("screen");
                final int cellXIndex = c.getColumnIndexOrThrow("cellX");
                final int cellYIndex = c.getColumnIndexOrThrow("cellY");
                final int spanXIndex = c.getColumnIndexOrThrow("spanX");
                final int spanYIndex = c.getColumnIndexOrThrow("spanY");
                final int iconTypeIndex = c.getColumnIndexOrThrow("iconType");
                final int iconPackageIndex = c.getColumnIndexOrThrow("iconPackage");
                final int iconResourceIndex = c.getColumnIndexOrThrow("iconResource");
                final int iconIndex = c.getColumnIndexOrThrow("icon");
                final int appWidgetIdIndex = c.getColumnIndexOrThrow("appWidgetId");

                while (!task.isStopped() && c.moveToNext()) {
                    int itemType = c.getInt(itemTypeIndex);
                    long id = c.getLong(idIndex);
                    ItemInfo info;
                    switch (itemType) {
                    case 0:
                    case 1:
                    case 2012:
                    case 2015:
                    case 2026:
                    case 2034:
                        Intent intent;
                        try {
                            intent = Intent.parseUri(c.getString(intentIndex), 0);
                        } catch (Exception e) {
                            continue;
                        }
                        AppInfo app = itemType == 0
                                ? model.createAppInfo(context.getPackageManager(), intent, context, c, iconIndex, titleIndex)
                                : model.loadShortcutFromCursor(c, context, iconTypeIndex, iconPackageIndex,
                                        iconResourceIndex, iconIndex, titleIndex, itemType);
                        if (app == null) {
                            continue;
                        }
                        app.intent = intent;
                        info = app;
                        break;
                    case 2:
                    case 2029:
                    case 2030:
                        FolderInfo folder = model.getOrCreateFolder(folders, id);
                        folder.title = c.getString(titleIndex);
                        info = folder;
                        break;
                    default:
                        info = model.createItemFromCursor(itemType, c, appWidgetIdIndex, iconPackageIndex,
                                iconResourceIndex, iconTypeIndex, titleIndex);
                        break;
                    }
                    info.itemId = id;
                    info.itemType = itemType;
                    info.container = c.getLong(containerIndex);
                    info.screen = c.getInt(screenIndex);
                    info.cellX = c.getInt(cellXIndex);
                    info.cellY = c.getInt(cellYIndex);
                    info.spanX = c.getInt(spanXIndex);
                    info.spanY = c.getInt(spanYIndex);
                    if (info.container == LauncherSettings.containerDesktop
                            || info.container == LauncherSettings.containerHotseat) {
                        task.addItem(info);
                    } else if (info instanceof AppInfo) {
                        folderItems.add(info);
                    }
                }
            } finally {
                c.close();
            }
            // a folder's apps in their order, stored as each one's screen
            Collections.sort(folderItems, new IconOrderComparator());
            for (Object o : folderItems) {
                AppInfo item = (AppInfo) o;
                FolderInfo folder = (FolderInfo) folders.get(Long.valueOf(item.container));
                if (folder != null) {
                    folder.addItem(item);
                }
            }
            return true;
        }

        @Override
        public void layoutWorkspace(List workspaceItems, int screenSize, int screenNum, BaseLauncher launcher,
                ScreenViewGroup container, BaseMagicDockbar dockbar) {
            // A reload places the whole set again, so the old item views go first.
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof CellLayout) {
                    ((CellLayout) container.getChildAt(i)).removeAllViews();
                }
            }
            for (int i = 0; i < dockbar.getChildCount(); i++) {
                if (dockbar.getChildAt(i) instanceof DockbarCellLayout) {
                    ((DockbarCellLayout) dockbar.getChildAt(i)).removeAllViews();
                }
            }
            List widgets = new ArrayList();
            for (Object o : workspaceItems) {
                ItemInfo item = (ItemInfo) o;
                if (item.itemType == 4) {
                    widgets.add(item);
                    continue;
                }
                // the launcher's own widgets (WidgetHelper's item types) are built by the launcher
                View view = item instanceof LauncherAppWidgetInfo && item.itemType != 10000 ? launcher.createItemView(item)
                        : container.createViewForItem(item);
                if (view == null) {
                    continue;
                }
                if (item.container == LauncherSettings.containerHotseat) {
                    View page = dockbar.getChildAt(item.screen);
                    if (page instanceof DockbarCellLayout) {
                        view.setLayoutParams(new DockbarCellLayout.LayoutParams(item.cellX, item.cellY, item.spanX, item.spanY));
                        ((DockbarCellLayout) page).addCell(view, item.cellX, item.cellY, item.spanX, item.spanY);
                    }
                } else {
                    container.addInScreen(view, item.screen, item.cellX, item.cellY, item.spanX, item.spanY, false,
                            false);
                }
            }
            bindItems(widgets, launcher);
            container.requestLayout();
            dockbar.requestLayout();
        }

        /**
         * 把系统小部件放到桌面；已不存在的小部件略过
         */
        @Override
        public void bindItems(List shortcuts, BaseLauncher launcher) {
            for (Object o : shortcuts) {
                LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) o;
                AppWidgetProviderInfo provider = launcher.getAppWidgetManager().getAppWidgetInfo(info.appWidgetId);
                if (provider == null) {
                    continue;
                }
                info.hostView = launcher.getWidgetHost().createView(launcher, info.appWidgetId, provider);
                info.hostView.setTag(info);
                launcher.getWorkspace().addInScreen(info.hostView, info.screen, info.cellX, info.cellY, info.spanX,
                        info.spanY, false, false);
            }
        }

        /**
         * 在后台载入应用列表，回到主线程交给回调
         */
        @Override
        public void loadData(final AppDataSource dataSource, final AppLoadCallbackRegistry registry,
                final Context context) {
            registry.execute(new Runnable() {
                public void run() {
                    final List apps = AppDataFactory.getInstance().loadAppList(context);
                    registry.post(new Runnable() {
                        public void run() {
                            dataSource.bindAllApplications(apps);
                        }
                    });
                }
            });
        }
    }
}
