/*
 * Launcher-start hook that gathers usage statistics. On start it queues UsingStateReporter, asks
 * LocationRefresher for a location that CountryLocationListener reports, and refreshes weather
 * with WeatherUpdateListener as the pending-city handler. One shared instance is exposed through
 * getInstance. UsingStateReporter reuses the static helpers below to read theme and default-home
 * state.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.IntentResolver;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.support.LauncherStartListener;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.service.LocationRefresher;

import java.io.FileFilter;

public class StatisticsPlugin implements LauncherStartListener {

    private static final String TAG = "UsingStateStatistics";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static StatisticsPlugin instance = new StatisticsPlugin();

    public static final String NET_TRAFFIC_PREFS = "nettraffic";
    public static final String START_NET_LISTENER_KEY = "start_net_lis";

    public static FileFilter FILE_FILTER = new LauncherFileFilter();

    public static StatisticsPlugin getInstance(){
        return instance;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onLauncherStart(Context context) {
        // The reporter is handed to ThreadUtil2.execute rather than run inline, which keeps its
        // package and preference lookups out of this method.
        ThreadUtil2.execute(new UsingStateReporter(this, context));

        //获取手机区域
        try{
            // Location and weather each sit in their own try, so a failure in one step does not
            // skip the next.
            requestLocation(context);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        try {
            WeatherManager wm = WeatherManager.getInstance(context);
            wm.setPendingCityHandler(new WeatherUpdateListener(this, context));
            wm.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取国内外信息
    private void requestLocation(final Context context)
    {
        // The false argument and the listener are passed straight through; each launcher start
        // creates a new CountryLocationListener.
        LocationRefresher.create(context, false, new CountryLocationListener(this, context));
    }

    private static void checkWorldCupWidget(Context context){
    	
        Cursor cursor = null;
        try {
            String widgetFilter = "iconPackage" + "=?";
            cursor = LauncherImageUtil.getApplicationContext().getContentResolver().query(LiveFolderConstants.getContentUri(),
                    new String[] {"iconPackage"},
                    widgetFilter,
                    new String[] {"com.nd.hilauncherdev.widget.worldcup"},
                    null);
            cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        	
    }

    /**
     * 判断是否安装360
     */
    private static boolean isQihooSafeInstalled() {
        String[] qihooSafePackageNames = new String[] {
        		"com.qihoo360.mobilesafe",
                "com.qihoo360.mobilesafe_meizu",
                "com.qihoo360.mobilesafe_lenovo"
        };
        for(String pkgName : qihooSafePackageNames) {
            if (PackageUtils.isPackageInstalled(LauncherImageUtil.getApplicationContext(), pkgName)) {
                return true;
            }
        }
        return false;
    }
    
    static boolean isThemeNotDefault() {
        // True when ThemeManager reports that the current theme is not the default.
        return !ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).isDefault();
    }
    
    static boolean isHomeDefault() {
        // Builds the MAIN intent with the HOME and DEFAULT categories and returns IntentResolver's
        // isDefault answer for it.
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
        IntentResolver intentResolver = new IntentResolver(LauncherImageUtil.getApplicationContext(), mainIntent);
        return intentResolver.isDefault();
    }

    public static boolean isStartNetListener(Context context, boolean defValue) {
        // On API levels above FROYO the prefs open with MODE_MULTI_PROCESS, so values written by
        // another process are re-read; older levels use MODE_WORLD_READABLE. For example, API 8 is
        // FROYO itself, so it takes the second mode.
        int i = Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO ? Context.MODE_MULTI_PROCESS : Context.MODE_WORLD_READABLE;
        // A missing key yields defValue.
        return context.getSharedPreferences(NET_TRAFFIC_PREFS, i).getBoolean(START_NET_LISTENER_KEY, defValue);
    }

}
