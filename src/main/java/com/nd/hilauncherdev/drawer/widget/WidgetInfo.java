/*
 * Describes one widget offered in the drawer: its package, key, spans, preview, minimum version
 * and availability flags. Factories build the built-in widgets, the drawer's shop, edit and add
 * entries, and one entry per size of a plugin's dynamic widgets. Each factory starts from the
 * constructor's defaults and sets type, label, preview or icon, size label, key, the app's own
 * package name, spans and minVersion. The version checks compare minVersion with an entry of a
 * list read from LauncherPreferences. Equality and hashing use only package name, type and spans,
 * so the contact, memory clean and wallpaper 1x1 widgets compare equal despite different keys.
 */
package com.nd.hilauncherdev.drawer.widget;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.dynamic.model.DynamicWidgetEntry;
import com.nd.hilauncherdev.dynamic.model.PluginClientInfo;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.widget.variety.VarietyTemplatesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Widget信息
 */
public class WidgetInfo extends DrawerItemInfo {

    /**
     * Set through setPackageName but read through getPackageName2; it feeds equals and hashCode.
     */
    protected String packageName;
    private String widgetKey;
    private boolean resizable;
    private int maxCount;
    private String previewName;
    private String previewUrl;
    protected String className;
    private String displayName = "";
    private int minVersion;
    /**
     * Stays -1 until a factory assigns a preview drawable id. The shop, edit, add, feedback,
     * app-icon and dynamic entries leave it at -1.
     */
    private int previewResId = -1;
    /**
     * Set by markAvailable and separate from available. Every built-in factory sets it to true
     * except the shop, feedback, app-icon, variety, edit and add entries.
     */
    private boolean markedAvailable;
    private String description;
    private Drawable defaultIcon;
    protected Class activityClass;
    /**
     * Set for dynamic widgets from the plugin's component; the built-in factories leave it null.
     */
    private ComponentName component;


    /**
     * Widget-level codes stored in the inherited type field alongside DrawerItemInfo's 0 to 5
     * codes; isDynamicWidget and the static is* helpers test against them.
     */
    public static final int TYPE_SHOP = 1000;
    public static final int TYPE_WIDGET_STANDARD = 1001;
    public static final int TYPE_PLUGIN_WIDGET = 1002;
    public static final int TYPE_DYNAMIC_WIDGET = 1004;
    public static final int TYPE_LIST_ITEM = 1003;
    public static final int TYPE_GROUP = 1005;
    public static final int TYPE_EDIT = 1006;
    public static final int TYPE_ADD = 1007;
    public static final int TYPE_HELP = 1008;

    /**
     * Written by both setAvailable and setInstalled; it starts false.
     */
    private boolean available = false;

    /**
     * Every instance starts with style 1 and itemType 10000; createContactWidget1x1 is the only
     * factory here that replaces itemType.
     */
    public WidgetInfo() {
        super();
        style = 1;
        this.itemType = 10000;
    }

    public Drawable getDefaultIcon() {
        // Looked up once from the package manager's default activity icon and then cached;
        // setDefaultIcon replaces the cached value.
        if (defaultIcon == null) {
            defaultIcon = LauncherImageUtil.getApplicationContext().getPackageManager().getDefaultActivityIcon();
        }
        return defaultIcon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackageName2() {
        return packageName;
    }


    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getWidgetKey() {
        return widgetKey;
    }

    public void setWidgetKey(String widgetKey) {
        this.widgetKey = widgetKey;
    }

    public boolean isResizable() {
        return resizable;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getPreviewName() {
        return previewName;
    }

    public void setPreviewName(String previewName) {
        this.previewName = previewName;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getPreviewResId() {
        return previewResId;
    }

    public void setPreviewResId(int previewResId) {
        this.previewResId = previewResId;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    @Override
    public int hashCode() {
        // Adds 31 to the package hash (0 for null), multiplies by 31, then adds type, spanY times
        // 31 and spanX. With no package, type 1001 and a 4x2 span the result is (0+31)*31 + 1001 +
        // 2*31 + 4 = 961 + 1001 + 62 + 4 = 2028.
        final int prime = 31;
        int result = (packageName == null) ? 0 : packageName.hashCode();
        result += prime;
        return result * prime + type + spanY * prime + spanX;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so a LauncherWidgetInfo never equals a plain WidgetInfo with
        // the same fields. Key, label and preview are not compared, matching hashCode.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final WidgetInfo other = (WidgetInfo) obj;
        if (packageName == null) {
            if (other.packageName != null) {
                return false;
            }
        } else if (!packageName.equals(other.packageName)) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        if (spanX != other.spanX) {
            return false;
        }
        if (spanY != other.spanY) {
            return false;
        }
        return true;
    }

    /**
     * Shop entry: style 4 instead of 1, type TYPE_SHOP, an empty size label, and an icon rather
     * than a preview id.
     */
    public static WidgetInfo createShopItem() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 4;
        wi.type = TYPE_SHOP;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131296581);
        wi.icon = LauncherImageUtil.getApplicationContext().getResources().getDrawable(2130838126);
        wi.sizeLabel = "";

        return wi;
    }

    /**
     * Sets an icon drawable rather than previewResId, leaving that at -1, and does not mark itself
     * available.
     */
    @Deprecated
    public static WidgetInfo createPandaFeedbackWidget() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297771);
        wi.icon = LauncherImageUtil.getApplicationContext().getResources().getDrawable(2130838720);
        wi.sizeLabel = "4x1";
        wi.widgetKey = "widget_panda_feedback_widget";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 4;
        wi.spanY = 1;
        wi.minVersion = 3000;
        return wi;
    }

    /**
     * Same icon resource and minVersion as the feedback factory above, but with a 4x2 span and its
     * own key; it is not marked available.
     */
    public static WidgetInfo createAppIconWidget() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297772);
        wi.icon = LauncherImageUtil.getApplicationContext().getResources().getDrawable(2130838720);
        wi.sizeLabel = "4x2";
        wi.widgetKey = "widget_icon_app";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 4;
        wi.spanY = 2;
        wi.minVersion = 3000;
        return wi;
    }

    /**
     * The built-in factories from here on share one pattern. Each takes its label from a string
     * resource, with a "(WxH)" suffix where one feature comes in several sizes. Each sets a
     * sizeLabel matching spanX by spanY, uses the app's own package, and calls
     * markAvailable(true).
     */
    public static WidgetInfo createMemoryCleanWidget2x1() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297774) + "(2x1)";
        wi.previewResId = 2130839598;
        wi.sizeLabel = "2x1";
        wi.widgetKey = "widget_memory_clean_2x1";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 2;
        wi.spanY = 1;
        wi.minVersion = 3000;
        wi.markAvailable(true);

        return wi;
    }

    public static WidgetInfo createPowerWidget4x1() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297775) + "(4x1)";
        wi.previewResId = 2130839600;
        wi.sizeLabel = "4x1";
        wi.widgetKey = "widget_powerwidget_4x1";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 4;
        wi.spanY = 1;
        wi.minVersion = 3000;
        wi.markAvailable(true);

        return wi;
    }

    public static WidgetInfo createPowerWidget4x2() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297775) + "(4x2)";
        wi.previewResId = 2130839601;
        wi.sizeLabel = "4x2";
        wi.widgetKey = "widget_powerwidget_4x2";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 4;
        wi.spanY = 2;
        wi.minVersion = 3000;
        wi.markAvailable(true);

        return wi;
    }

    public static WidgetInfo createBaiduWidget() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297761);
        wi.previewResId = 2130839596;
        wi.sizeLabel = "4x1";
        wi.widgetKey = "baidu_widget_view";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 4;
        wi.spanY = 1;
        wi.minVersion = 3000;
        wi.markAvailable(true);

        return wi;
    }

    public static WidgetInfo createSwitchWidget() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297776);
        wi.previewResId = 2130839602;
        wi.sizeLabel = "4x1";
        wi.widgetKey = "widget_switch_view";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 4;
        wi.spanY = 1;
        wi.minVersion = 3000;
        wi.markAvailable(true);
        return wi;
    }

    public static WidgetInfo createAnalogClockWidget() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297760);
        wi.previewResId = 2130839595;
        wi.sizeLabel = "2x2";
        wi.widgetKey = "widget_analogclock";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 2;
        wi.spanY = 2;
        wi.minVersion = 3000;
        wi.markAvailable(true);
        return wi;
    }

    /**
     * 所需最低版本是否高于当前通用版本
     */
    public boolean isCurrentVersionSatisfied() {
        // Passes the indexed setting ids list from LauncherPreferences; a null list or one shorter
        // than two gives false.
        final ArrayList versionArr = LauncherPreferences.getInstance().getIndexedSettingIds();
        return isVersionSatisfied(versionArr);
    }

    /**
     * 所需最低版本是否高于指定列表中倒数第二项的通用版本
     */
    public boolean isVersionSatisfied(ArrayList versionArr) {
        // Only the second-to-last element is read and cast to Integer, so any other element type
        // there throws ClassCastException. With [5000, 6000, 7000] generalVersion is 6000:
        // minVersion 6200 gives true, while 6000 or 5000 gives false, since the comparison is
        // strict.
        int generalVersion = 0;
        if (versionArr != null && versionArr.size() >= 2) {
            Object ver = versionArr.get(versionArr.size() - 2);
            generalVersion = (Integer) ver;
            return minVersion > generalVersion;
        } else {
            return false;
        }
    }

    public static WidgetInfo createContactWidget1x1() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.itemType = 2023;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131296575);
        wi.previewResId = 2130839235;
        wi.sizeLabel = "1x1";
        wi.widgetKey = "widget_contact_1x1";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 1;
        wi.spanY = 1;
        wi.minVersion = 3520;
        wi.markAvailable(true);

        return wi;
    }

    public static WidgetInfo createMemoryCleanWidget1x1() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297774) + "(1x1)";
        wi.previewResId = 2130839599;
        wi.sizeLabel = "1x1";
        wi.widgetKey = "widget_memory_clean_1x1";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 1;
        wi.spanY = 1;
        wi.minVersion = 5000;
        wi.markAvailable(true);

        return wi;
    }

    /**
     * The weather entries need minVersion 6200, the highest of the built-in factories.
     */
    public static WidgetInfo createWeatherWidget4x2() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131296797) + "(4x2)";
        wi.previewResId = 2130839640;
        wi.sizeLabel = "4x2";
        wi.widgetKey = "widget_weather_view_skin_4x2";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 4;
        wi.spanY = 2;
        wi.minVersion = 6200;
        wi.markAvailable(true);
        return wi;
    }

    public static WidgetInfo createWeatherWidget4x1() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131296797) + "(4x1)";
        wi.previewResId = 2130839639;
        wi.sizeLabel = "4x1";
        wi.widgetKey = "widget_weather_view_skin_4x1";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 4;
        wi.spanY = 1;
        wi.minVersion = 6200;
        wi.markAvailable(true);
        return wi;
    }

    public static WidgetInfo createWallpaperWidget1x1() {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297785) + "(1x1)";
        wi.previewResId = 2130839625;
        wi.sizeLabel = "1x1";
        wi.widgetKey = "widget_wallpaper_1x1";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = 1;
        wi.spanY = 1;
        wi.minVersion = 5000;
        wi.markAvailable(true);

        return wi;
    }

	/**
	 * Spans come from the caller and sizeLabel stays null because none is set. The entry is not
	 * marked available, and this is the only factory that sets activityClass, which
	 * getActivityClass returns.
	 */
	public static WidgetInfo createVarietyWidget(int sx, int sy) {
        final WidgetInfo wi = new WidgetInfo();
        wi.style = 1;
        wi.type = TYPE_WIDGET_STANDARD;
        wi.label = LauncherImageUtil.getApplicationContext().getString(2131297784);
        wi.previewResId = 2130839615;
        wi.widgetKey = "widget_variety";
        wi.packageName = LauncherImageUtil.getApplicationContext().getPackageName();
        wi.spanX = sx;
        wi.spanY = sy;
        wi.minVersion = 5350;
		wi.activityClass = VarietyTemplatesActivity.class;
        return wi;
    }

    public ComponentName getComponent() {
        return component;
    }

    public void setComponent(ComponentName component) {
        this.component = component;
    }

    /**
     * The edit and add entries use the same label and icon resources and differ only in type. Both
     * keep the constructor's style 1 and set no spans, key or package.
     */
    public static WidgetInfo createEditItem(Context context) {
        final WidgetInfo wi = new WidgetInfo();
        wi.label = context.getString(2131296733);
        wi.icon = context.getResources().getDrawable(2130838100);
        wi.type = TYPE_EDIT;
        return wi;
    }

    public static WidgetInfo createAddItem(Context context) {
        final WidgetInfo wi = new WidgetInfo();
        wi.label = context.getString(2131296733);
        wi.icon = context.getResources().getDrawable(2130838100);
        wi.type = TYPE_ADD;
        return wi;
    }

    /**
     * Builds one entry per map value, which must be a DynamicWidgetEntry. An empty map gives an
     * empty list. Every entry shares the plugin's package, component and max count. versionName is
     * not read.
     */
    public static List buildDynamicWidgets(PluginClientInfo pluginInfo,
                                           String pluginName, String versionName) {
        final List dynamicWidgetList = new ArrayList(0);
        // Each map value is cast to DynamicWidgetEntry, so any other value type throws
        // ClassCastException; the keys are not read.
        final Map sizeMap = pluginInfo.getWidgetMap();
        for (Map.Entry entry : (Set<Map.Entry>) sizeMap.entrySet()) {
            final WidgetInfo wi = new WidgetInfo();
            wi.setPackageName(pluginInfo.getPackageName());
            wi.setComponent(pluginInfo.getComponent());
            wi.setMaxCount(pluginInfo.getMaxCount());
            wi.setType(TYPE_DYNAMIC_WIDGET);
            final DynamicWidgetEntry wsi = (DynamicWidgetEntry) entry.getValue();
            // The preview name is the package with dots turned into underscores, plus the widget
            // key: package a.b.c with key k gives a_b_c_k.
            wi.setPreviewName(pluginInfo.getPackageName().replaceAll("\\.", "_") + "_" + wsi.getWidgetKey());
            wi.setWidgetKey(wsi.getWidgetKey());
            wi.setSizeLabel(wsi.getSizeLabel());
            // Every dynamic widget gets minVersion 5220, whatever the plugin.
            wi.setMinVersion(5220);

            // 尺寸形如 "4x2"
            final String[] sgHw = wsi.getSizeLabel().split("x");
            // Without an "x" in the size label, split gives one element, so label and displayName
            // stay empty and the spans keep the values inherited from ItemInfo. A part that is not
            // an integer makes parseInt throw NumberFormatException. A label like 4x2x1 still uses
            // only its first two parts.
            if (sgHw.length > 1) {
                // The label is the plugin name plus the size, so "4x2" becomes "name(4x2)", with span 4 by 2.
                wi.setLabel(pluginName + "(" + wsi.getSizeLabel() + ")");
                wi.setDisplayName(wi.getLabel());
                wi.setSpanX(Integer.parseInt(sgHw[0]));
                wi.setSpanY(Integer.parseInt(sgHw[1]));
            }
            dynamicWidgetList.add(wi);
        }
        return dynamicWidgetList;
    }

    /**
     * Same test as the static isDynamicWidgetInfo, applied to this instance.
     */
    public boolean isDynamicWidget() {
        return this.getType() == TYPE_DYNAMIC_WIDGET;
    }

    public boolean isMarkedAvailable() {
        return markedAvailable;
    }

    /**
     * Writes markedAvailable only; available is changed through setAvailable or setInstalled.
     */
    public void markAvailable(boolean markedAvailable) {
        this.markedAvailable = markedAvailable;
    }

    public void setInstalled(boolean installed) {
        this.available = installed;
    }

    public void setDefaultIcon(Drawable defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    /**
     * Null-safe type checks; isPluginWidget and isPluginWidgetType test the same condition.
     */
    public static boolean isPluginWidget(WidgetInfo wi) {
        return wi != null && wi.type == TYPE_PLUGIN_WIDGET;
    }

    public static boolean isStandardWidget(WidgetInfo wi) {
        return wi != null && wi.type == TYPE_WIDGET_STANDARD;
    }

    public static boolean isPluginWidgetType(WidgetInfo wi) {
        return wi != null && wi.type == TYPE_PLUGIN_WIDGET;
    }

    public static boolean isDynamicWidgetInfo(WidgetInfo wi) {
        return wi != null && wi.type == TYPE_DYNAMIC_WIDGET;
    }
}
