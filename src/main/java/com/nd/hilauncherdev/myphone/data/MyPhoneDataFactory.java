/*
 * Builds launcher AppInfo entries for a fixed set of activities and finds them again by component.
 * Each Data constant pairs an activity class name with a DataSource creator. collectEntries walks
 * the constants through addEntryIfMatch, which calls the creator's load, and each creator calls
 * back into one of the static create*Entry methods here. With a null component, every eligible
 * entry is collected. With a component, collection stops at the first matching constant after the
 * safe center. The is*Entry methods recognise entries afterwards by their component class name.
 */
package com.nd.hilauncherdev.myphone.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.bussiness.game.H5GameActivity;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.appmanager.AppManagerMainActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity;
import com.nd.hilauncherdev.myphone.myfile.MyFileActivity;
import com.nd.hilauncherdev.myphone.slotmachine.SlotMachineActivity;
import com.nd.hilauncherdev.recommend.ad.AdRecommendActivity;
import com.nd.hilauncherdev.safecenter.SafeCenterActivity;
import com.nd.hilauncherdev.settings.HomeSettingsActivity;
import com.nd.hilauncherdev.theme.ThemeManager2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyPhoneDataFactory {
    /**
     * Extra key shared by createWallpaperIntent and isThemeShopWallpaperIntent; its value
     * "wallpaper" is the only thing that tells the wallpaper entry from the theme shop entry,
     * since both target the same activity.
     */
    private static final String INTENT_TAB = "tab";

    public static WeakReference cachedRef;

    /**
     * 获取所有数据
     */
    public static List queryAllEntries(Context context) {
        // A null component makes collectEntries return every eligible entry, with no channel
        // filtering; queryFilteredEntries is the filtered variant.
        return queryEntries(context, null);
    }

    /**
     * 判断entry是否匹配
     *
     * @param entryList  返回的是符合条件的entry列表
     * @param component  要匹配的组件(如为null，返回所有列表)
     * @param showInScene 是否在接入态显示
     * @return 是否匹配到, 如果匹配，下面的代码就不再执行了
     */
    private static boolean addEntryIfMatch(List entryList, ComponentName component, String clsName,
                                           Context context, Data data, boolean showInScene) {
        boolean matched = false;
        // A null component matches every constant; otherwise only the constant with the same class
        // name matches. Only a non-null component can produce true, and that is what lets
        // collectEntries stop early.
        if (component == null || clsName.equals(data.getClsName())) {
            // While LauncherImageUtil reports the scene, entries not allowed there are skipped. A
            // lookup still counts as matched, so the caller stops and findEntry sees an empty list
            // and returns null.
            if (!showInScene && LauncherImageUtil.isOnScene()) {
                if (component != null)
                    matched = true;
            } else {
                // load can return null (the recommendation and slot machine creators do when ads
                // are hidden). That entry is then dropped, so the list never holds null, but a
                // lookup still ends here.
                AppInfo entry = data.getCreator().load(context);
                if (entry != null) {
                    entryList.add(entry);
                }

                //如果有matched entry直接返回
                if (component != null)
                    matched = true;
            }
        }
        return matched;
    }

    /**
     * 获取所有数据,特殊数据进行渠道过滤
     */
    public static List queryFilteredEntries(Context context) {
        return removeH5GameEntry(context, null);
    }

    /**
     * 渠道过滤，目前针对H5游戏
     */
    private static List removeH5GameEntry(Context context, ComponentName component) {
        // The only caller passes a null component, so collectEntries never returns null here.
        List mCleanerList = collectEntries(context, component);
        // Only the first entry whose class is H5GameActivity is removed. The loop breaks before
        // the removal so the list is not changed while it is being iterated. Every collected entry
        // gets its component from setClassName, so getClassName is never called on a null
        // component.
        if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
            AppInfo removeInfo = null;
            for (Iterator cleanerItaertor = mCleanerList.iterator(); cleanerItaertor.hasNext(); ) {
                AppInfo tempInfo = (AppInfo) cleanerItaertor.next();
                if (tempInfo.componentName.getClassName().equals(H5GameActivity.class.getName())) {
                    removeInfo = tempInfo;
                    break;
                }
            }
            if (removeInfo != null) {
                mCleanerList.remove(removeInfo);
            }
        }
        return mCleanerList;

    }

    /**
     * 获取所有数据
     *
     * @param component    要匹配的组件(如为null，返回所有列表)
     */
    private static List queryEntries(Context context, ComponentName component) {
        return collectEntries(context, component);
    }


    private static List collectEntries(Context context,
                                       ComponentName component) {
        List list = null;

        String clsName = null;
        if (component != null) {
            clsName = component.getClassName();
            // A component without a class name yields null rather than an empty list; findEntry
            // checks for null.
            if (clsName == null) {
                return list;
            }
        }

        list = new ArrayList();

          /*
           * MyPhone暴露的Component
           */

        // 安全中心：仅在首个设置ID小于6220且插件存在时加入，匹配后不中断
        if (getFirstCachedId() != -1 && getFirstCachedId() < 6220
                && FileUtils.isFileExists(AppContext.PLUGIN_DIR, "com.nd.hilauncherdev.myphone.safecenter.jar")) {
            // No other constant has the safe center's class name, so a safe center lookup still
            // ends with a one-entry list.
            addEntryIfMatch(list, component, clsName, context, Data.SAFE_CENTER, true);
        }

        // 手机加速
        if (addEntryIfMatch(list, component, clsName, context, Data.RUNNING, true)) {
            return list;
        }

        // 手机备份
        if (addEntryIfMatch(list, component, clsName, context, Data.BACKUP, true)) {
            return list;
        }

        // 电池管理
        if (addEntryIfMatch(list, component, clsName, context, Data.POWER, true)) {
            return list;
        }

        // 文件管理
        if (addEntryIfMatch(list, component, clsName, context, Data.SD, true)) {
            return list;
        }

        // 下载(主题)
        if (addEntryIfMatch(list, component, clsName, context, Data.THEME_SHOP, false)) {
            return list;
        }

        //下载（壁纸）
        if (addEntryIfMatch(list, component, clsName, context, Data.WALLPAPER_MAIN, false)) {
            return list;
        }

        // 应用管理
        if (addEntryIfMatch(list, component, clsName, context, Data.APP_MANAGER, true)) {
            return list;
        }

        // 推荐
        if (addEntryIfMatch(list, component, clsName, context, Data.AD_RECOMMEND, true)) {
            return list;
        }

        // 在线游戏
        if (addEntryIfMatch(list, component, clsName, context, Data.H5_GAME, true)) {
            return list;
        }

        // 老虎机
        if (addEntryIfMatch(list, component, clsName, context, Data.SLOT_MACHINE, true)) {
            return list;
        }

        // Reached with a null component after all constants, or when the component matched none;
        // the second case gives an empty list.
        return list;
    }

    /**
     * Returns the first of LauncherPreferences' indexed setting ids, or -1 when that list is null
     * or empty. The caller tests -1 separately because -1 is also below 6220.
     */
    static int getFirstCachedId() {
        ArrayList ids = LauncherPreferences.getInstance().getIndexedSettingIds();
        if (ids != null && ids.size() > 0) {
            return ((Integer) ids.get(0)).intValue();
        } else {
            return -1;
        }
    }

    public static AppInfo findEntryForIntent(Context context, Intent intent) {
        // Checked before the component lookup, because that lookup cannot tell the wallpaper entry
        // from the theme shop entry; a null intent gives null.
        if (intent != null && isThemeShopWallpaperIntent(intent)) {
            return createWallpaperEntry(context);
        }
        return intent != null ? findEntry(context, intent.getComponent()) : null;
    }

    private static boolean isThemeShopWallpaperIntent(Intent intent) {
        String tab = intent.getStringExtra(INTENT_TAB);
        // Matches only when the tab extra is exactly "wallpaper" and the component is
        // ThemeShopMainActivity; a missing extra is null, which equals rejects.
        return "wallpaper".equals(tab) &&
                intent.getComponent() != null &&
                ThemeShopMainActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    public static AppInfo findEntry(Context context,
                                    ComponentName component) {
        List list = queryEntries(context, component);
        // Takes the first entry. A null or empty list gives null: no class name, no match, a
        // creator that returned null, or an entry skipped on the scene.
        return list != null && list.size() > 0 ? (AppInfo) list.get(0) : null;
    }


    public static AppInfo createPowerEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.title = context.getText(2131297066);
        entry.intent = new Intent();
        entry.intent.setClassName(context, Data.POWER.getClsName());
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;

        // A drawable from the current theme becomes the icon and marks the entry not visible in
        // the launcher. Without one, the icon comes from the launcher's icon cache and the entry
        // is marked visible.
        Drawable drawable = ThemeManager2.getInstance().getCurrentTheme()
                .getThemeResources().getDrawable(
                        "com_nd_hilauncherdev_myphone_battery_mybattery_mybatteryactivity", false);
        if (drawable != null) {
            entry.visibleInLauncher = false;
            entry.iconBitmap = BitmapUtils.toBitmap(drawable);
        } else {
            entry.visibleInLauncher = true;
            entry.iconBitmap = LauncherImageUtil.getIconCache().getIconForIntent(entry.intent);
        }
        return entry;
    }

    static AppInfo createRunningEntry(Context context) {
        // Follows the pattern of the other create*Entry methods: an icon loaded by key through
        // IconUtils, a title read from resources, an explicit intent to the Data constant's class,
        // componentName copied from that intent, and itemType 2012. A new AppInfo is built on
        // every call.
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils.loadIcon(entry, null,
                "com_nd_hilauncherdev_myphone_mycleaner_mycleaneractivity");
        entry.title = context.getText(2131297020);
        Intent intent = new Intent();
        intent.setClassName(context, Data.RUNNING.getClsName());

        entry.intent = intent;

        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }

    static AppInfo createSdEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils.loadIcon(entry, null,
                "com_nd_hilauncherdev_myphone_myfile_myfileactivity");
        entry.title = context.getText(2131297070);
        entry.intent = new Intent();
        entry.intent.setClassName(context, Data.SD.getClsName());
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }

    static AppInfo createBackupEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils.loadIcon(entry, null,
                "com_nd_hilauncherdev_myphone_backup_mybackupactivity");
        entry.title = context.getText(2131297047);
        Intent intent = new Intent();
        intent.setClassName(context, Data.BACKUP.getClsName());
        entry.intent = intent;
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }

    public static AppInfo createThemeShopEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils
                .loadIcon(entry, null, "com_nd_android_pandahome2_manage_shop_themeshopmainactivity");
        entry.title = context.getText(2131296729);
        entry.intent = new Intent();
        entry.intent.setClassName(context, Data.THEME_SHOP.getClsName());
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }

    public static AppInfo createWallpaperEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils.loadIcon(entry, null,
                "com_nd_android_pandahome2_manage_shop_wallpaper_main");
        entry.title = context.getString(2131296411);
        // The intent carries the wallpaper tab, which is what isWallpaperEntry and
        // isThemeShopWallpaperIntent look for.
        entry.intent = createWallpaperIntent(context);
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }


    /**
     * Same target as createThemeShopIntent plus the tab extra; findEntryForIntent turns such an
     * intent back into the wallpaper entry.
     */
    public static Intent createWallpaperIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, Data.WALLPAPER_MAIN.getClsName());
        intent.putExtra(INTENT_TAB, "wallpaper");
        return intent;
    }

    public static Intent createThemeShopIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, Data.THEME_SHOP.getClsName());
        return intent;
    }

    static AppInfo createSafeCenterEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils.loadIcon(entry, null,
                "com_nd_hilauncherdev_safecenter_safecenteractivity");
        entry.title = context.getText(2131297069);
        entry.intent = new Intent();
        entry.intent.setClassName(context, Data.SAFE_CENTER.getClsName());
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }

    static AppInfo createAppManagerEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils.loadIcon(entry, null,
                "com_nd_hilauncherdev_myphone_appmanager_appmanagermainactivity");
        entry.title = context.getText(2131296342);
        entry.intent = new Intent();
        entry.intent.setClassName(context, Data.APP_MANAGER.getClsName());
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }

    /**
     * Built from the HomeSettingsActivity class directly; it has no Data constant, so
     * collectEntries never returns it.
     */
    static AppInfo createHomeSettingsEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils.loadIcon(entry, null, "myphone_homesettings");
        entry.title = context.getText(2131296829);
        entry.intent = new Intent(context, HomeSettingsActivity.class);
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }

    public static AppInfo createAdRecommendEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils.loadIcon(entry, null,
                "com_nd_hilauncherdev_recommend_ad_adrecommendactivity");
        entry.title = context.getText(2131297046);
        entry.intent = new Intent();
        entry.intent.setClassName(context, Data.AD_RECOMMEND.getClsName());
        entry.intent.putExtra("enter_mode", 3);
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }

    /**
     * 在线游戏
     */
    public static AppInfo createH5GameEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils.loadIcon(entry, null,
                "com_nd_hilauncherdev_bussiness_game_h5gameactivity");
        entry.title = context.getText(2131297025);
        entry.intent = new Intent();
        entry.intent.setClassName(context, Data.H5_GAME.getClsName());
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }

    /**
     * 老虎机
     */
    public static AppInfo createSlotMachineEntry(Context context) {
        AppInfo entry = new AppInfo();
        entry.iconBitmap = IconUtils.loadIcon(entry, null,
                "com_nd_hilauncherdev_myphone_slotmachine_slotmachineactivity");
        entry.title = context.getText(2131297426);
        entry.intent = new Intent();
        entry.intent.setClassName(context, Data.SLOT_MACHINE.getClsName());
        entry.componentName = entry.intent.getComponent();
        entry.itemType = 2012;
        return entry;
    }


    public static boolean isThemeShopEntry(AppInfo entry) {
        // Compares the class name only, so the wallpaper entry, which targets the same activity,
        // also passes; use isWallpaperEntry to tell the two apart.
        return entry != null && entry.componentName != null
                && "com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity".equals(entry.componentName.getClassName());
    }

    /**
     * The theme shop's wallpaper entry, told from the theme shop by its intent's tab.
     */
    public static boolean isWallpaperEntry(AppInfo entry) {
        return entry != null && entry.intent != null && isThemeShopWallpaperIntent(entry.intent);
    }

    public static boolean isMyBatteryEntry(AppInfo entry) {
        return entry != null && entry.componentName != null
                && "com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity".equals(entry.componentName.getClassName());
    }

    public static boolean isExcludedEntry(AppInfo entry) {
        return false;
    }

    public static boolean isMyCleanerEntry(AppInfo entry) {
        return entry != null && entry.componentName != null
                && "com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity".equals(entry.componentName.getClassName());
    }

    public static boolean isH5GameEntry(AppInfo entry) {
        return entry != null && entry.componentName != null
                && "com.nd.hilauncherdev.bussiness.game.H5GameActivity".equals(entry.componentName.getClassName());
    }

    public static boolean isAdRecommendEntry(AppInfo entry) {
        boolean isAdRecommend = false;
        if (entry != null && entry.componentName != null) {
            String clsName = entry.componentName.getClassName();
            isAdRecommend = AdRecommendActivity.class.getName().equals(clsName);
        }

        return isAdRecommend;
    }

    /**
     * Each constant pairs the class name used for lookups with the creator that builds its entry.
     * collectEntries names the constants one by one, in this same order, so a new constant is only
     * collected once it is added there too.
     */
    public enum Data {
        SAFE_CENTER(SafeCenterActivity.class.getName(), new SafeCenterCreator()),
        RUNNING(MyCleanerActivity.class.getName(), new RunningCreator()),
        BACKUP("com.nd.hilauncherdev.myphone.backup.MyBackupActivity", new BackupCreator()),
        POWER(MyBatteryActivity.class.getName(), new PowerCreator()),
        SD(MyFileActivity.class.getName(), new SdCreator()),
        THEME_SHOP(ThemeShopMainActivity.class.getName(), new ThemeShopCreator()),
        WALLPAPER_MAIN(ThemeShopMainActivity.class.getName(), new WallpaperCreator()),
        APP_MANAGER(AppManagerMainActivity.class.getName(), new AppManagerCreator()),
        AD_RECOMMEND(AdRecommendActivity.class.getName(), new AdRecommendCreator()),
        H5_GAME(H5GameActivity.class.getName(), new H5GameCreator()),
        SLOT_MACHINE(SlotMachineActivity.class.getName(), new SlotMachineCreator());

        private String mClsName;
        private DataSource mCreator;

        Data(String clsName, DataSource creator) {
            this.mClsName = clsName;
            this.mCreator = creator;
        }

        public DataSource getCreator() {
            return this.mCreator;
        }

        public String getClsName() {
            return this.mClsName;
        }

    }
}
