package com.nd.hilauncherdev.drawer.widget;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.PackageUtils;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 抽屉小部件列表：桌面自带的小部件、插件目录中的插件及已下载的动态插件.
 * <p>
 * The list is built on first use and kept until reload.
 */
public class AppDrawerFilter {

    /** 动态插件的预览图：包名.png */
    public static final String PREVIEW_DIR = LauncherImageUtil.WIDGET_PLUGIN_DIR + "preview/";

    /** 按名称排序 */
    public static final Comparator comparator = new Comparator() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(Object lhs, Object rhs) {
            return collator.compare(((WidgetInfo) lhs).getLabel(), ((WidgetInfo) rhs).getLabel());
        }
    };

    private static AppDrawerFilter instance;

    private List widgets;

    private AppDrawerFilter() {
    }

    public synchronized static AppDrawerFilter getInstance() {
        if (instance == null) {
            instance = new AppDrawerFilter();
        }
        return instance;
    }

    /**
     * 下次取列表时重新载入
     */
    public synchronized void reload() {
        widgets = null;
    }

    /**
     * 抽屉中的全部小部件，按名称排序，商店一项在最后
     */
    public synchronized List getWidgets() {
        if (widgets == null) {
            Context context = LauncherImageUtil.getApplicationContext();
            List list = new ArrayList();
            list.addAll(getStandardWidgets(false));
            list.addAll(DynamicWidgetLoader.loadWidgetsFromDir(LauncherImageUtil.WIDGET_PLUGIN_DIR, context, "jar"));
            list.addAll(getDynamicWidgets());
            Collections.sort(list, comparator);
            list.add(WidgetInfo.createShopItem());
            widgets = list;
        }
        return widgets;
    }

    /**
     * 桌面自带的小部件
     *
     * @param withDeprecated whether the deprecated feedback widget is listed too
     */
    public List getStandardWidgets(boolean withDeprecated) {
        List list = new ArrayList();
        if (withDeprecated) {
            list.add(WidgetInfo.createPandaFeedbackWidget());
        }
        list.add(WidgetInfo.createAppIconWidget());
        list.add(WidgetInfo.createMemoryCleanWidget2x1());
        list.add(WidgetInfo.createMemoryCleanWidget1x1());
        list.add(WidgetInfo.createPowerWidget4x1());
        list.add(WidgetInfo.createPowerWidget4x2());
        list.add(WidgetInfo.createBaiduWidget());
        list.add(WidgetInfo.createSwitchWidget());
        list.add(WidgetInfo.createAnalogClockWidget());
        list.add(WidgetInfo.createContactWidget1x1());
        list.add(WidgetInfo.createWeatherWidget4x2());
        list.add(WidgetInfo.createWeatherWidget4x1());
        list.add(WidgetInfo.createWallpaperWidget1x1());
        return list;
    }

    /**
     * 已下载的动态插件
     */
    public List getDynamicWidgets() {
        return DynamicWidgetLoader.loadDownloadedWidgets(LauncherImageUtil.getApplicationContext());
    }

    /**
     * 该包是否为抽屉小部件列表中某个插件的包
     */
    public boolean isDrawerApp(String packageName) {
        for (Object o : getWidgets()) {
            if (packageName.equals(((WidgetInfo) o).getPackageName2())
                    && !packageName.equals(LauncherImageUtil.getApplicationContext().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return PackageUtils.isInstalled(context, packageName);
    }

    /**
     * 插件apk已下载到下载目录
     */
    public static boolean isPluginDownloaded(Context context, String packageName) {
        return new File(LauncherImageUtil.DOWNLOAD_DIR + packageName + ".apk").exists();
    }
}
