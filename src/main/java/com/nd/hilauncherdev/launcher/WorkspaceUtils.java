package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.model2.IconTypeInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.view.PandaWidgetViewContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 桌面上熊猫小部件的视图：由小部件包中的布局生成，卸载小部件包时移除.
 * <p>
 * A panda widget item names its package in iconPackage and its layout in iconResource.
 */
public class WorkspaceUtils {

    /**
     * 从小部件包的布局生成小部件视图，包或布局不在时为null
     */
    public static View createStandardWidgetView(Launcher launcher, LauncherAppWidgetInfo info) {
        String pkg;
        String layout;
        if (info instanceof ResourceShortcutInfo) {
            pkg = ((ResourceShortcutInfo) info).iconPackage;
            layout = ((ResourceShortcutInfo) info).iconResource;
        } else if (info instanceof IconTypeInfo) {
            pkg = ((IconTypeInfo) info).iconPackage;
            layout = ((IconTypeInfo) info).iconResource;
        } else {
            return null;
        }
        if (pkg == null || layout == null) {
            return null;
        }
        try {
            Context pkgContext = pkg.equals(launcher.getPackageName()) ? launcher
                    : launcher.createPackageContext(pkg, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            int id = pkgContext.getResources().getIdentifier(layout, "layout", pkg);
            if (id == 0) {
                return null;
            }
            View widget = LayoutInflater.from(pkgContext).inflate(id, null);
            PandaWidgetViewContainer container = new PandaWidgetViewContainer(launcher, widget);
            container.setWidgetPackage(pkg);
            container.setTag(info);
            return container;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The view of a panda widget whose package has just been installed.
     */
    public static View findPandaWidgetView(Launcher launcher, IconTypeInfo pandaInfo) {
        return createStandardWidgetView(launcher, pandaInfo);
    }

    /**
     * 卸载小部件包后，移除桌面上该包的小部件及其数据
     */
    public static void removePackageItems(List pandaWidgets, String packageName, ScreenViewGroup workspace,
            Launcher launcher) {
        for (Iterator it = pandaWidgets.iterator(); it.hasNext();) {
            PandaWidgetViewContainer view = (PandaWidgetViewContainer) it.next();
            if (packageName.equals(view.getWidgetPackageName())) {
                it.remove();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (view.getTag() instanceof ItemInfo) {
                    LauncherModel.deleteItemFromDatabase(launcher, (ItemInfo) view.getTag());
                }
            }
        }
        workspace.requestLayout();
    }

    /**
     * 小部件包更新后，用新包的布局重建桌面上该包的小部件，位置不变
     */
    public static void rebuildPackageItems(List pandaWidgets, String packageName, Launcher launcher) {
        for (Object item : new ArrayList(pandaWidgets)) {
            PandaWidgetViewContainer view = (PandaWidgetViewContainer) item;
            if (!packageName.equals(view.getWidgetPackageName()) || !(view.getTag() instanceof LauncherAppWidgetInfo)) {
                continue;
            }
            LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) view.getTag();
            View newView = createStandardWidgetView(launcher, info);
            if (newView == null) {
                continue;
            }
            pandaWidgets.remove(view);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            launcher.mWorkspace.addInScreen(newView, info.screen, info.cellX, info.cellY, info.spanX, info.spanY);
            launcher.addPandaWidget(info, newView);
        }
    }
}
