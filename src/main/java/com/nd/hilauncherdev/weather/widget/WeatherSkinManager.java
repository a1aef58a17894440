/*
 * Locates and opens weather widget skin resources. A process-wide instance, created on the first
 * getInstance call, builds a base directory on external storage. It also builds a format string
 * with one placeholder for the skin name, which getSkinPath fills with ThemeManager's current skin
 * name. Other methods open drawables by name from this widget's package, weather icons through
 * WeatherIcons, and digit images from a ten-entry resource table.
 */
package com.nd.hilauncherdev.weather.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;

import java.io.File;
import java.io.InputStream;

public class WeatherSkinManager {
    public static final String skin1Dir = "skin1/";
    public static final String skin2Dir = "skin2/";
    /**
     * Static, but assigned in the constructor, so it stays null until the first instance is
     * created.
     */
    public static String baseDir = null;
    private static final String widgetPackage = "com.nd.hilauncherdev.weather.widget";
    private static WeatherSkinManager instance = null;
    
    public static String skinPathFormat = null;
    public int[] digitIcons;
    
    public WeatherSkinManager(Context context) {
        digitIcons = (new int[] {
            R.drawable.n0, R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5, R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9
        });
        baseDir = (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append(File.separator).append(context.getString(R.string.pkg_base_dir)).toString();
        // Produces baseDir, a fixed folder, then skins/%1$s/, so a skin named "blue" maps to a
        // path ending in skins/blue/.
        skinPathFormat = (new StringBuffer(baseDir)).append(File.separator).append("91clockandweather").append(File.separator).append("skins").append(File.separator).append("%1$s").append(File.separator).toString();
    }

    public static final WeatherSkinManager getInstance(Context context)
    {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, keeps two threads from both constructing it.
        if(instance == null)
        {
            synchronized(WeatherSkinManager.class)
            {
                if(instance == null)
                    instance = new WeatherSkinManager(context);
            }
        }
        return instance;
    }

    public String getSkinPath(Context context){
        String skinName = ThemeManager.getInstance(context).getSkinName();
        String skinPath = String.format(skinPathFormat, skinName);
        
        //如果皮肤路径为空，则切换到默认的天气皮肤
        return TextUtils.isEmpty(skinPath) ? DefaultSkinHelper.getDefaultSkinPath(context) : skinPath;
    }
    
    public AssetManager getSkinAssets(Context ct)
    {
        if(ct == null)
            return null;
        Context appContext = ct.getApplicationContext();
        // Falls back to the given context when it has no application context.
        if(appContext == null)
            appContext = ct;
        return appContext.getAssets();
    }

    public InputStream openDrawable(Context ct, String resIconName)
    {
        if(ct != null)
        {
            try
            {
                Resources res = ct.getResources();
                // getIdentifier returns 0 for an unknown name, which makes this method return
                // null; a thrown exception is swallowed and also gives null.
                int resId = res.getIdentifier(resIconName, "drawable", "com.nd.hilauncherdev.weather.widget");

                if(resId != 0)
                    return res.openRawResource(resId);
            }
            catch(Exception exception) { }
        }
        return null;
    }
    
    public InputStream loadSkinStream(Context ctx, int weatherCode, int nightDay, boolean bigIcon){
        return WeatherIcons.getIconStream(ctx, weatherCode, bigIcon);
    }

    //打开数字字符
    public InputStream openDigitIcon(Context ctx, int digit) {
        // Indices outside 0..9 return null instead of reading past the ten-entry array; digit 7
        // opens R.drawable.n7.
        if (digit < 0 || digit >= digitIcons.length) return null;

        return ctx.getResources().openRawResource(digitIcons[digit]);
    }

}
