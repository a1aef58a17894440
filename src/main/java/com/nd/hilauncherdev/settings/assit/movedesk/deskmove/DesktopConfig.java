/*
 * Holds the static lookup tables that turn a numeric TYPE_ code into the fields ShortcutValues
 * writes into a desk item's ContentValues. ShortcutValues.applyItem picks a table by the code's
 * range. Codes 100–199 read shortcutSpecs as title plus class. Codes 1000–1999 and 10000–19999
 * read resourceIds and pass the value on to setIconType or putWidgetValues. Other codes above 50
 * read shortcutSpecs as a component string, and codes of 50 or below read resourceIds as a string
 * to look up. The maps are filled once in the static block and are LinkedHashMaps, so iteration
 * follows insertion order.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.deskmove;

import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.myphone.appmanager.AppManagerMainActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.myfile.MyFileActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DesktopConfig {
    /**
     * TYPE_0 to TYPE_24 are the low codes that applyItem resolves as favorites through
     * LauncherAppFacade.findItem. TYPE_10, TYPE_11, TYPE_16 and TYPE_17 have no resourceIds entry,
     * so applyItem returns -1 for them.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int TYPE_17 = 17;
    public static final int TYPE_18 = 18;
    public static final int TYPE_19 = 19;
    public static final int TYPE_20 = 20;
    public static final int TYPE_21 = 21;

    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 24;

    // 程序
    public static final int TYPE_51 = 51;
    public static final int TYPE_52 = 52;
    public static final int TYPE_53 = 53;
    // 桌面快捷方式
    public static final int TYPE_101 = 101;
    public static final int TYPE_102 = 102;
    public static final int TYPE_103 = 103;
    public static final int TYPE_104 = 104;
    public static final int TYPE_105 = 105;
    public static final int TYPE_106 = 106;
    public static final int TYPE_107 = 107;
    public static final int TYPE_108 = 108;
    public static final int TYPE_110 = 110;
    public static final int TYPE_111 = 111;

    public static final int TYPE_1001 = 1001;
    public static final int TYPE_1002 = 1002;
    public static final int TYPE_1003 = 1003;
    public static final int TYPE_1004 = 1004;
    public static final int TYPE_1005 = 1005;
    // 插件
    public static final int TYPE_10001 = 10001;
    public static final int TYPE_10002 = 10002;

    /**
     * Maps a widget type to its spec: element 0 is the icon resource name, and elements 1 and 2
     * are spanX and spanY. The 10000 entry holds only a name because putWidgetValues picks that
     * widget's name from the item's existing spanY and never reads spans from the spec.
     */
    public static final Map widgetSpecs = new LinkedHashMap();
    /**
     * Maps a code to an int whose meaning depends on the branch applyItem routes the code through.
     * For codes up to 24 it is passed to context.getString. For 1001–1005 it becomes setIconType's
     * argument. For 10001–10002 it is a widget type for putWidgetValues.
     */
    public static final Map resourceIds = new LinkedHashMap();
    /**
     * Entries take two shapes. Codes 104–110 hold a string resource for context.getText plus an
     * activity class name, which applyItem turns into an explicit intent. Codes 51–53 hold one
     * "package|class" string that putShortcutIntent resolves through ThemeComponentResolver.
     */
    public static final Map shortcutSpecs = new LinkedHashMap();
    /**
     * Maps a widget type to a rank. 2019 and 2021 share rank 3, matching ExtraItemFiller, which
     * clears both from specialIds when either one is found.
     */
    public static final Map widgetPriorities = new LinkedHashMap();
    /**
     * applyItem fills the two placeholders with a component's package and class name, producing
     * the intent URI string stored in the "intent" column.
     */
    public static final String FORMAT_SHORTCUT_INTENT = "#Intent;launchFlags=0x10000000;component=%s/%s;end";

    static {
        // The keys are the same widget type numbers that ExtraItemFiller.widgetTypes yields and
        // that putWidgetValues writes as itemType.
        widgetSpecs.put(10000, new Object[]{"iweather_widget_panda_4x1"});
        widgetSpecs.put(2020, new Object[]{"baidu_widget_view", 4, 1});
        widgetSpecs.put(2019, new Object[]{"widget_powerwidget_4x1", 4, 1});
        widgetSpecs.put(2021, new Object[]{"widget_powerwidget_4x2", 4, 2});
        widgetSpecs.put(2018, new Object[]{"widget_memory_clean_2x1", 2, 1});
        widgetSpecs.put(2024, new Object[]{"widget_memory_clean_1x1", 1, 1});
        widgetSpecs.put(1007, new Object[]{"widget_switch_view", 4, 1});
        widgetSpecs.put(1000, new Object[]{"widget_analogclock", 1, 1});
        widgetSpecs.put(2032, new Object[]{"widget_variety", 1, 1});

        resourceIds.put(DesktopConfig.TYPE_0, 2131296511);
        resourceIds.put(DesktopConfig.TYPE_1, 2131296810);
        resourceIds.put(DesktopConfig.TYPE_2, 2131296815);
        resourceIds.put(DesktopConfig.TYPE_3, 2131296803);
        resourceIds.put(DesktopConfig.TYPE_4, 2131296802);
        resourceIds.put(DesktopConfig.TYPE_5, 2131296813);
        resourceIds.put(DesktopConfig.TYPE_6, 2131296808);
        resourceIds.put(DesktopConfig.TYPE_7, 2131296801);
        resourceIds.put(DesktopConfig.TYPE_8, 2131297105);
        resourceIds.put(DesktopConfig.TYPE_9, 2131297104);
        resourceIds.put(DesktopConfig.TYPE_12, 2131297827);
        resourceIds.put(DesktopConfig.TYPE_13, 2131297774);
        resourceIds.put(DesktopConfig.TYPE_14, 2131297472);
        resourceIds.put(DesktopConfig.TYPE_15, 2131297483);
        resourceIds.put(DesktopConfig.TYPE_18, 2131296800);
        resourceIds.put(DesktopConfig.TYPE_19, 2131297667);
        resourceIds.put(DesktopConfig.TYPE_20, 2131297224);
        resourceIds.put(DesktopConfig.TYPE_21, 2131297298);

        resourceIds.put(DesktopConfig.TYPE_22, 2131296854);
        resourceIds.put(DesktopConfig.TYPE_23, 2131296837);
        resourceIds.put(DesktopConfig.TYPE_24, 2131296840);

        // Codes 1001, 1003 and 1004 map to ItemInfo icon types, which setIconType stores as
        // iconType with itemType 5. Codes 1002 and 1005 map to themselves, so setIconType builds
        // the app folder and the theme folder for them instead.
        resourceIds.put(DesktopConfig.TYPE_1003, ItemInfo.ICON_TYPE_1);
        resourceIds.put(DesktopConfig.TYPE_1004, ItemInfo.ICON_TYPE_2);
        resourceIds.put(DesktopConfig.TYPE_1001, ItemInfo.ICON_TYPE_3);
        resourceIds.put(DesktopConfig.TYPE_1002, 1002);
        resourceIds.put(DesktopConfig.TYPE_1005, 1005);
        // Example: 10001 fails the /100 and /1000 range checks but passes /10000, so applyItem
        // calls putWidgetValues with 2024 and the item takes the 1x1 widget_memory_clean_1x1 spec.
        resourceIds.put(DesktopConfig.TYPE_10001, 2024);
        resourceIds.put(DesktopConfig.TYPE_10002, 2025);

        // TYPE_101–TYPE_103 and TYPE_111 have no entry here, so applyItem returns -1 for them even
        // though they fall in the 100–199 branch.
        shortcutSpecs.put(DesktopConfig.TYPE_104, new Object[]{2131296729, ThemeShopMainActivity.class.getName()
        });
        shortcutSpecs.put(DesktopConfig.TYPE_105, new Object[]{
                2131297020, "com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity"});
        shortcutSpecs.put(DesktopConfig.TYPE_106, new Object[]{2131297047,
                "com.nd.hilauncherdev.myphone.backup.MyBackupActivity"});
        shortcutSpecs.put(DesktopConfig.TYPE_107, new Object[]{2131297066,
                MyBatteryActivity.class.getName()});
        shortcutSpecs.put(DesktopConfig.TYPE_108, new Object[]{2131297070, MyFileActivity.class.getName()});
        shortcutSpecs.put(DesktopConfig.TYPE_110, new Object[]{2131296342,
                AppManagerMainActivity.class.getName()});

        // The single "package|class" string is resolved at run time. If the resulting launch
        // intent has no component, applyItem reports state 2 instead of 1.
        shortcutSpecs.put(DesktopConfig.TYPE_51, new Object[]{"com.android.camera|com.android.camera.camera"});
        shortcutSpecs.put(DesktopConfig.TYPE_52, new Object[]{"com.android.camera|com.android.camera.gallerypicker"});
        shortcutSpecs.put(DesktopConfig.TYPE_53, new Object[]{"com.android.music|com.android.music.musicbrowseractivity"});

        widgetPriorities.put(2020, 1);
        widgetPriorities.put(10000, 2);
        widgetPriorities.put(2019, 3);
        widgetPriorities.put(2021, 3);
        widgetPriorities.put(1007, 4);
    }
}
