/*
 * Runnable that sends one batch of usage-state analytics events per launcher start. The batch
 * covers the launch count, the menu, theme and default-home flags, whether several packages are
 * installed, an ad-cache check and the charge-locker switch. StatisticsPlugin queues it on
 * launcher start and supplies the theme and home checks.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.util.Log;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.nd.android.launcherbussinesssdk.ad.cache.AdCacheManager;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.settings.SettingsPreferences;

class UsingStateReporter implements Runnable {

    final StatisticsPlugin owner;
    final Context context;

    UsingStateReporter(StatisticsPlugin plugin, Context context) {
        this.owner = plugin;
        this.context = context;
    }

    @Override
    public void run() {
        // A single try wraps every event, so an exception stops all the events after it and is
        // only logged.
        try {
            // The stored launch count plus one is sent as text; for example, a stored 4 is
            // reported as "5".
            String launchCount = String.valueOf(SettingsPreferences.getInstance2().getLaunchCount()+1);
            HiAnalytics.submitEvent(context, 61700007, launchCount);

            // 标记顶部菜单栏使用状态
            if (SettingsPreferences.getInstance2().isTopMenu()) {
                HiAnalytics.submitEvent(context, 61700004, "1");
            } else {
                HiAnalytics.submitEvent(context, 61700004, "2");
            }

            // 标记有没有更换主题
            if (StatisticsPlugin.isThemeNotDefault()) {
                // Here "2" means a non-default theme, which is the reverse of the other flags,
                // where "1" marks the true case.
                HiAnalytics.submitEvent(context, 61700005, "2");
            } else {
                HiAnalytics.submitEvent(context, 61700005, "1");
            }

            // 标记是不是默认launcher
            if (StatisticsPlugin.isHomeDefault()) {
                HiAnalytics.submitEvent(context, 61700006, "1");
            } else {
                HiAnalytics.submitEvent(context, 61700006, "2");
            }

            // 标记是否安装Facebook
            if (PackageUtils.isPackageInstalled(context, "com.facebook.katana")) {
                HiAnalytics.submitEvent(context, 66500008, "1");
                // The ad-cache event is sent only when this package is installed; otherwise event
                // 66500009 is not sent at all.
                if (AdCacheManager.getInstance(context).hasCachedAd()) {
                    HiAnalytics.submitEvent(context, 66500009, "1");
                } else {
                    HiAnalytics.submitEvent(context, 66500009, "2");
                }
            } else {
                HiAnalytics.submitEvent(context, 66500008, "2");
            }

            // 统计各应用是否已安装
            if(PackageUtils.isPackageInstalled(context, "com.flkeyguard.lockscreen")) {
                // These four checks share one event id and run independently, so each installed
                // package sends its own value from "1" to "4", and if none is installed nothing is
                // sent.
                HiAnalytics.submitEvent(context, 67000010, "1");
            }

            if(PackageUtils.isPackageInstalled(context, "com.dalneno.clean2")) {
                HiAnalytics.submitEvent(context, 67000010, "2");
            }

            if(PackageUtils.isPackageInstalled(context, "pixelrush.xphonefree")) {
                HiAnalytics.submitEvent(context, 67000010, "3");
            }

            if(PackageUtils.isPackageInstalled(context, "com.dalneno.news")) {
                HiAnalytics.submitEvent(context, 67000010, "4");
            }
            
            if (ChargeLockerSP.getSwitch(context)) {
                // The charge-locker switch uses "1"/"0", unlike the "1"/"2" pairs above.
                HiAnalytics.submitEvent(context, 67500011, "1");
            } else {
                HiAnalytics.submitEvent(context, 67500011, "0");
            }
        } catch (Exception e) {
            Log.e("UsingStateStatistics", e.toString());
        }
    }
}
