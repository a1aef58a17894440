/*
 * Computes a battery-saving score and builds the list of BatteryItemEntry rows that explain it.
 * getScore starts from BASE_SCORE and adds eight sub-scores in a fixed order: running user apps,
 * notification ads, brightness, screen timeout, Wi-Fi, Bluetooth, mobile data and GPS. Each
 * sub-scorer reads the current device state and builds an entry. It then either returns its cap
 * without listing anything, or adds the entry through addItem and returns its points. Entries for
 * things that can still be reclaimed also go to the shared KillProcessManager through recordItem.
 * getItems returns the list filled by the latest getScore call.
 */
package com.nd.hilauncherdev.myphone.battery.estimate;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.menu.power.MenuConfig;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryItemEntry;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.AbstractBatteryItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.BluetoothItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.BrightnessItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.CustomerAppItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.GpsItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.NetItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.NotificationAdItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.ScreenTimeoutItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.WifiItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.KillProcessManager;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

import java.util.ArrayList;
import java.util.List;

/**
 * 省电清理评分计算
 * 
 */
public class BatteryScoreCalculator implements ScoreProvider {

    /** 屏幕超时门限(秒) */
    public static final int SCREEN_TIMEOUT_LIMIT = 30;

    /** 屏幕亮度门限 */
    public static final int BRIGHTNESS_LIMIT = 79;

    /**
     * Starting value of getScore. Each sub-score is at most its *_MAX constant, so the total never
     * exceeds 25+20+10+16+8+5+5+6+5 = 100.
     */
    private static final int BASE_SCORE = 25;

    /** 用户进程最大分数 */
    private static final int APP_SCORE_MAX = 20;

    /** 广告通知栏最大分数 */
    private static final int AD_SCORE_MAX = 10;

    /** 屏幕亮度最大分数 */
    private static final int BRIGHTNESS_SCORE_MAX = 16;

    /** 屏幕超时最大分数 */
    private static final int TIMEOUT_SCORE_MAX = 8;

    /** WIFi最大分数 */
    private static final int WIFI_SCORE_MAX = 5;

    /** 移动网络最大分数 */
    private static final int NET_SCORE_MAX = 5;

    /** GPS最大分数 */
    private static final int GPS_SCORE_MAX = 6;

    /** 蓝牙最大分数 */
    private static final int BLUETOOTH_SCORE_MAX = 5;

    /**
     * 距上次清理不超过SAMPLE_INTERVAL秒时，沿用上次保存的进程列表
     */
    private final int SAMPLE_INTERVAL = 60;

    /**
     * Cleared at the start of each getScore call and rebuilt with one entry per item.
     */
    private List items;

    /**
     * Shared singleton. It supplies the last kill time and the cached ignoredItems list, receives
     * the app list through setLockedItems, and collects entries through recordItem.
     */
    private KillProcessManager stats;

    private Context context;

    public BatteryScoreCalculator(Context context) {
        this.context = context;
        items = new ArrayList();
        stats = KillProcessManager.getInstance();
    }

    @Override
    public List getItems() {
        return items;
    }

    /**
     * Skips an entry the list already holds, as judged by equals. Since getScore clears the list
     * first, each category adds at most one entry per pass.
     */
    private void addItem(BatteryItemEntry entry) {
        if (!items.contains(entry))
            items.add(entry);
    }

    /**
     * Only acts while stats.needReload is set. Only the reclaimable cases of apps, ads, brightness
     * and timeout call this; the Wi-Fi, Bluetooth, network and GPS scorers never do.
     */
    private void recordItem(BatteryItemEntry entry) {
        if (stats.needReload)
            stats.addSelected(entry);
    }

    @Override
    public int getScore() {
        // Categories that return their cap early add no entry, so after this clear the list can
        // hold fewer than eight entries.
        items.clear();
        int score = BASE_SCORE;

        // 用户进程
        score += scoreCustomApps();

        // 广告通知栏
        score += scoreNotificationAds();

        // 屏幕亮度
        score += scoreScreenBrightness();

        // 屏幕超时
        score += scoreScreenTimeout();

        // Wifi
        score += scoreWifi();

        // Bluetooth
        score += scoreBluetooth();

        // Net
        score += scoreNet();

        // Gps
        score += scoreGps();

        return score;
    }

    /**
     * SumCallback locks on this object when it reports a total into customAppCount.
     */
    SumCallback callback = new SumCallback(this);

    /**
     * Count from the last non-empty app list. Both scoreCustomApps and SumCallback write it, and
     * it is not reset when the list is empty.
     */
    long customAppCount = 0;

    /**
     * Takes two points per running app off a cap of 20, floored at 0. For example, 4 apps give 20
     * - 8 = 12, while 11 apps give 22 > 20 and so score 0. A null or empty list scores the full
     * 20, and it lists a zero-saving entry only once CustomerAppItem.hasReclaimed is set.
     */
    private int scoreCustomApps() {
        int subScore = 0;
        final int applicationScoreFactor = 2;// 每个用户进程的 -多少分
        List list = BatteryUtil.getInstance(context).getRunningAppList();

        // 距上次清理超过SAMPLE_INTERVAL秒时重新采集
        long time = System.currentTimeMillis() - stats.getLastKillTime();
        // Integer division truncates, so 60,999 ms becomes 60 seconds, which is not past
        // SAMPLE_INTERVAL.
        long dt = time / (1000);
        boolean timeChanged = false;

        if (dt > SAMPLE_INTERVAL)
            timeChanged = true;

        // When DeviceInfo.isAvailable() or MenuConfig.isSuperShellAvailable() is false and the
        // last kill is at most 60 seconds old, the fresh list is replaced by stats.ignoredItems.
        // If that list is null, the empty-list path is taken.
        if ((!DeviceInfo.isAvailable() || !MenuConfig.isSuperShellAvailable()) && !timeChanged) {
            // 返回到功能主界面从程序前台到后台时间短时，加快计算
            list = stats.ignoredItems;
        }

        // This runs before any early return, so stats receives the list, even a null or empty one,
        // on every call.
        stats.setLockedItems(list);

        BatteryItemEntry entry = new BatteryItemEntry();
        AbstractBatteryItem item = new CustomerAppItem(context);
        entry.item = item;
        entry.packageName = "customer_app";

        if (list == null || list.size() <= 0) {
            if (CustomerAppItem.hasReclaimed) {
                entry.checked = false;
                entry.enabled = true;

                item.setSavedAmount(0);
                entry.summary = context.getString(2131296916);
            } else
                return APP_SCORE_MAX;

        } else {
            customAppCount = list.size();
            entry.checked = true;
            item.setSavedAmount(customAppCount);
            recordItem(entry);
        }
        addItem(entry);

        if (list != null && list.size() >= 1) {
            subScore = (int) (applicationScoreFactor * customAppCount) > APP_SCORE_MAX ? 0
                    : APP_SCORE_MAX - (int) (applicationScoreFactor * customAppCount);
        } else {
            subScore = APP_SCORE_MAX;
        }

        return subScore;
    }

    /**
     * 广告通知栏评分，每条广告通知减一分
     */
    private int scoreNotificationAds() {
        int subScore = 0;
        // Without DeviceUtils support, no entry is added and subScore stays 0, so the full
        // AD_SCORE_MAX is returned.
        if (DeviceUtils.isSupported()) {
            ArrayList ads = AdListFetcher.getNotifications(context, true);
            AbstractBatteryItem item = new NotificationAdItem(context);

            BatteryItemEntry entry = new BatteryItemEntry();
            entry.item = item;
            entry.packageName = "notification_ad";

            // Each ad takes one point off the cap; for example, 3 ads give 10 - 3 = 7.
            if (ads != null && ads.size() > 0) {
                entry.checked = true;
                recordItem(entry);
                subScore = ads.size();
                item.setSavedAmount(ads.size());// 减分等价于节约
            } else {
                if (!NotificationAdItem.hasReclaimed)// 未处理过时直接给满分
                    return AD_SCORE_MAX;
                entry.checked = false;
                entry.enabled = true;
                entry.summary = context.getString(2131296916);
                item.setSavedAmount(0);
            }
            addItem(entry);
        }
        return AD_SCORE_MAX - subScore;
    }

    /**
     * Above BRIGHTNESS_LIMIT the score is (255 - brightness) / 255 * 16, truncated. For example,
     * 200 gives 55/255*16 ≈ 3.45, so 3, and 255 gives 0. At or below 79 the full 16 is returned,
     * with an entry only once BrightnessItem.hasReclaimed is set; only the too-bright case is
     * recorded.
     */
    private int scoreScreenBrightness() {
        int subScore = BRIGHTNESS_SCORE_MAX;
        final int screenBrightnessReclaimLimit = 0xff;

        int brightness = DeviceToggles.getBrightness(context);
        BrightnessItem item = new BrightnessItem(context);

        BatteryItemEntry entry = new BatteryItemEntry();
        entry.item = item;
        entry.packageName = "screen_bright";

        if (brightness > BRIGHTNESS_LIMIT) {
            entry.enabled = true;
            entry.summary = context.getString(2131296951);
            recordItem(entry);
        } else if (BrightnessItem.hasReclaimed) {
            entry.enabled = true;
            entry.summary = context.getString(2131296915);
        } else {
            return BRIGHTNESS_SCORE_MAX;
        }

        addItem(entry);

        if (brightness > BRIGHTNESS_LIMIT) {
            // 亮度越高减分越多, 线性减分
            subScore = (int) ((screenBrightnessReclaimLimit - brightness) / 255.0
                    * BRIGHTNESS_SCORE_MAX);
        } else {
            subScore = BRIGHTNESS_SCORE_MAX;
        }
        return subScore;
    }

    /**
     * Timeouts are in seconds. A value from 1 to 30 returns the full 8 without an entry until
     * ScreenTimeoutItem.hasReclaimed is set. Zero and anything over 30 go to the else branch and
     * are recorded as reclaimable.
     */
    private int scoreScreenTimeout() {
        int subScore = 0;
        int timeout = DeviceToggles.getScreenOffTimeout(context);
        ScreenTimeoutItem item = new ScreenTimeoutItem(context);
        BatteryItemEntry entry = new BatteryItemEntry();
        entry.item = item;
        entry.packageName = "screen_timeout";

        if (timeout <= SCREEN_TIMEOUT_LIMIT && timeout != 0) {
            if (!ScreenTimeoutItem.hasReclaimed)
                return TIMEOUT_SCORE_MAX;
            entry.enabled = true;
            entry.summary = context.getString(2131296915);
        } else {
            entry.enabled = true;
            entry.summary = context.getString(2131296953);
            recordItem(entry);
        }
        addItem(entry);

        // 按超时时长分档计分
        switch (timeout) {
            // Only the listed lengths earn points: 15 or 30 s give 8, 60 s gives 7, 120 s gives 5,
            // 300 s gives 3 and 600 s gives 2. A value of 900 s, or any other value such as 45 or
            // 0, gives 0.
            case (5 * 60):
                subScore = 3;
                break;
            case (2 * 60):
                subScore = 5;
                break;
            case (60):
                subScore = 7;
                break;
            case (30):
            case (15):
                subScore = 8;
                break;
            case (15 * 60):
                subScore = 0;
                break;
            case (10 * 60):
                subScore = 2;
                break;
            default:
                subScore = 0;
                break;
        }
        return subScore;
    }

    /**
     * Wi-Fi on scores 0 and lists a default entry. Wi-Fi off scores the full 5, with an entry only
     * once WifiItem.hasReclaimed is set.
     */
    private int scoreWifi() {
        int subScore = 0;
        boolean isEnabled = DeviceToggles.isWifiEnabled3(context);
        // Wifi
        WifiItem item = new WifiItem(context);
        BatteryItemEntry entry = new BatteryItemEntry();
        entry.item = item;
        entry.packageName = "wifi";

        if (!isEnabled) {
            if (!WifiItem.hasReclaimed)
                return WIFI_SCORE_MAX;
            entry.enabled = true;
            entry.summary = context.getString(2131296917);
        }
        addItem(entry);

        subScore = isEnabled ? 0 : WIFI_SCORE_MAX;
        return subScore;
    }

    private int scoreNet() {
        int subScore = 0;
        boolean isSimReady = SystemToggler.isSimReady(context);
        boolean isNetEnables = SystemToggler.isMobileDataEnabled(context);
        NetItem item = new NetItem(context);

        BatteryItemEntry entry = new BatteryItemEntry();

        entry.item = item;
        entry.packageName = "net";

        // Mobile data counts as on only when the SIM is ready and data is enabled; if either is
        // false, the full 5 is scored.
        if (!isSimReady || !isNetEnables) {
            if (!NetItem.hasReclaimed)
                return NET_SCORE_MAX;
            entry.enabled = true;
            entry.summary = context.getString(2131296917);
        }
        addItem(entry);

        subScore = isSimReady && isNetEnables ? 0 : NET_SCORE_MAX;
        return subScore;
    }

    private int scoreGps() {
        int subScore = 0;
        boolean isGpsEnabled = SystemToggler.isGpsEnabled(context);
        // GPS
        GpsItem item = new GpsItem(context);
        BatteryItemEntry entry = new BatteryItemEntry();
        entry.item = item;
        entry.packageName = "gps";
        // Enabled GPS scores 0 with its entry pinned and checked. The disabled entry clears both
        // flags and appears only after GpsItem.hasReclaimed is set.
        if (isGpsEnabled) {
            entry.pinned = true;
            entry.checked = true;
        } else {
            if (!GpsItem.hasReclaimed)
                return GPS_SCORE_MAX;
            entry.pinned = false;
            entry.checked = false;

            entry.enabled = true;
            entry.summary = context.getString(2131296917);
        }

        addItem(entry);
        subScore = isGpsEnabled ? 0 : GPS_SCORE_MAX;
        return subScore;
    }

    private int scoreBluetooth() {

        int subScore = 0;
        boolean isBluetoothEnabled = SystemToggler.isBluetoothEnabled();

        // Bluetooth
        BluetoothItem item = new BluetoothItem(context);
        BatteryItemEntry entry = new BatteryItemEntry();
        entry.item = item;
        entry.packageName = "bluetooth";
        if (!isBluetoothEnabled) {
            if (!BluetoothItem.hasReclaimed)
                return BLUETOOTH_SCORE_MAX;
            entry.pinned = false;
            entry.checked = false;
            entry.enabled = true;
            entry.summary = context.getString(2131296917);
        }

        addItem(entry);

        subScore = isBluetoothEnabled ? 0 : BLUETOOTH_SCORE_MAX;
        return subScore;
    }
}
