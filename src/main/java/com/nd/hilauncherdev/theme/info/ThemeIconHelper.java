/*
 * Finds installed apps that answer a fixed icon-pack intent action, lists the PNG files under each
 * one's assets/icons folder, and loads a single icon as a launcher icon drawable. getLauncherApps
 * builds HomeAppEntry records whose packageName listIconAssets then uses to open that package's
 * assets, writing results into the entry's own iconPaths list.
 */
package com.nd.hilauncherdev.theme.info;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.fileselector.HomeAppEntry;
import com.nd.hilauncherdev.kitset.util.DrawableUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThemeIconHelper {
    public static List getLauncherApps(Context context) {
        List localArrayList = new ArrayList();
        PackageManager localPackageManager = context.getPackageManager();
        Intent localIntent = new Intent("com.betterandroid.launcher2.icons");
        // Flags 0 adds no extra match filtering; a null or empty result gives an empty list.
        List localList = localPackageManager.queryIntentActivities(localIntent, 0);
        if ((localList != null) && (localList.size() > 0)) {
            Iterator localIterator = localList.iterator();
            while (localIterator.hasNext()) {
                ResolveInfo localResolveInfo = (ResolveInfo) localIterator.next();
                String str = localResolveInfo.activityInfo.packageName;
                try {
                    HomeAppEntry localHomeAppEntry = new HomeAppEntry();
                    // Appending an empty string turns the label CharSequence into a String.
                    localHomeAppEntry.label = (localResolveInfo.loadLabel(localPackageManager) + "");
                    localHomeAppEntry.packageName = str;
                    localHomeAppEntry.type = "OpenHome";
                    localArrayList.add(localHomeAppEntry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return localArrayList;
    }

    public static List listIconAssets(Context context, HomeAppEntry entry) {
        List l = entry.iconPaths;
        l.clear();
        try {
            AssetManager assets = null;
            // Any failure here, such as a missing package, is printed and leaves the already
            // cleared list empty or partly filled.
            assets = context.createPackageContext(entry.packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getAssets();
            String[] list = assets.list("icons");
            int length = list.length;

            for (int i = 0; i < length; i++) {
                String n = list[i];
                int dot = n.lastIndexOf(".");
                // 无扩展名的资源直接跳过
                if (dot < 0) {
                    continue;
                }
                // The suffix keeps the dot and is compared without case, so icon.PNG gives
                // icons/icon.PNG while icon.png.bak is skipped.
                String suffix = n.substring(dot);
                if (".png".equalsIgnoreCase(suffix)) {
                    l.add("icons/" + n);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    public static Drawable loadIcon(Context context, String iconName)
    {
        Drawable d
                = ThemeDrawableLoader.decodeDrawable(context, null, iconName, 0.0f, false);
        // Null from the decoder is returned unchanged; otherwise DrawableUtil converts it for icon
        // use.
        if (d != null)
            d = DrawableUtil.toIconDrawable(d, context);
        return d;
    }
}
