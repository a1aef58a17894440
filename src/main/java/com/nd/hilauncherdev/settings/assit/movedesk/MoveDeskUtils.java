/*
 * Finds other installed home-screen apps whose favorites table answers a content query, and reads
 * their desktop data. findMoveableHomes resolves MAIN/HOME activities and can keep only system
 * apps. It probes each provider authority until a favorites query returns a cursor, and records
 * that home as an AppInfo. getSystemLauncherInfos and getSystemLauncherIntents both use the first
 * system home found: the first loads it through LauncherInfoLoader, the second reads intent
 * strings straight from its favorites rows. canHandleIntent tells whether any activity resolves an
 * intent.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.LauncherProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MoveDeskUtils {
    public static boolean canHandleIntent(Context context, Intent intent) {
        PackageManager localPackageManager = context.getPackageManager();
        List localList = localPackageManager.queryIntentActivities(intent, 65536);
        // True only when the query finds at least one activity.
        return (localList != null) && (0 < localList.size());
    }

    /**
     * Returns null when no HOME activity resolves; otherwise it returns a list, which is empty if
     * none of the homes can be read.
     */
    public static List findMoveableHomes(Context context, boolean systemOnly) {
        List list = null;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        PackageManager localPackageManager = context.getPackageManager();
        ContentResolver localCR = context.getContentResolver();
        List<ResolveInfo> ril = localPackageManager.queryIntentActivities(intent, 0);
        if (ril != null && ril.size() != 0) {
            list = new ArrayList();
            for (ResolveInfo ri : ril) {
                String packageName = ri.activityInfo.packageName;
                // Blank package names are skipped.
                if (packageName != null && packageName.trim().length() != 0) {
                    if (systemOnly) {
                        try {
                            // With systemOnly set, a package that is not a system app, or whose
                            // info cannot be fetched, is skipped.
                            ApplicationInfo appInfo = localPackageManager.getApplicationInfo(packageName, 0);
                            if (!ActivityUtils.isSystemApp(appInfo)) {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                    }
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = localPackageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS);
                    } catch (NameNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    // Packages without providers, including ones whose info lookup failed, cannot
                    // expose favorites and are skipped.
                    if (packageInfo == null || packageInfo.providers == null || packageInfo.providers.length == 0) {
                        continue;
                    }
                    for (ProviderInfo providerInfo : packageInfo.providers) {
                        String s = providerInfo.authority;
                        Cursor cursor = null;
                        String authority;
                        Uri uri;
                        try {
                            // Four known authorities get a fixed path segment added before the
                            // table name; any other authority is used as it is.
                            if ("com.dianxinos.android.launcher2.settings".equals(s)) {
                                authority = "com.dianxinos.android.launcher2.settings/com.nd.hilauncherdev";
                            } else if ("com.nd.android.smarthome.launcher.settings".equals(s)) {
                                authority = "com.nd.android.smarthome.launcher.settings/com.nd.hilauncherdev";
                            } else if ("com.baidu.android.launcher.settings".equals(s)) {
                                authority = "com.baidu.android.launcher.settings/com.nd.hilauncherdev";
                            } else if ("com.nd.android.ilauncher.settings".equals(s)) {
                                authority = "com.nd.android.ilauncher.settings/com.nd.hilauncherdev";
                            } else
                                authority = s;
                            uri = Uri.parse("content://" + authority.trim() + "/" + LauncherProvider.TABLE_FAVORITES);
                            cursor = localCR.query(uri, null, null, null, null);
                            // Any non-null cursor counts as readable. It serves only as a probe
                            // and is closed in finally.
                            if (cursor != null) {
                                String label = ri.activityInfo.loadLabel(localPackageManager).toString();
                                Drawable icon = ri.activityInfo.loadIcon(localPackageManager);
                                AppInfo appInfo1 = new AppInfo();
                                appInfo1.label = label;
                                appInfo1.icon = icon;
                                appInfo1.authority = authority;
                                appInfo1.uri = uri;
                                appInfo1.packageName = packageName;
                                list.add(appInfo1);
                                // Stops at the first readable provider, so each resolved HOME
                                // activity adds at most one AppInfo.
                                break;
                            }
                        } catch (Exception ex) {
                            // A failing provider is logged, and the next provider in the package
                            // is tried.
                            Log.w("com.nd.hilauncherdev", "find moveable home fail!", ex);
                        } finally {
                            if (cursor != null)
                                cursor.close();
                        }

                    }
                }
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public static Map getSystemLauncherInfos(Context paramContext) {
        Map map = null;
        // Returns null when no system home exists, when loading throws, or when the key set is
        // null.
        List appInfoList = findMoveableHomes(paramContext, true);
        if (appInfoList == null || appInfoList.size() == 0)
            return null;

        AppInfo appInfo = (AppInfo) appInfoList.get(0);
        // Once load is attempted, release runs in finally whether load succeeds or throws.
        LauncherInfoLoader miniDataLoader = new LauncherInfoLoader(paramContext);

        miniDataLoader.setAppInfo(appInfo);
        try {
            miniDataLoader.load();
            Map localMap = miniDataLoader.getLauncherInfos();
            Set set = localMap.keySet();
            if (set == null)
                return null;
            // Entries are copied into a new HashMap keyed by Integer before the loader is
            // released; the lists themselves are shared, not copied.
            map = new HashMap();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                Integer localInteger = (Integer) iter.next();
                List list = (List) localMap.get(localInteger);
                map.put(localInteger, list);
            }
        } catch (Exception e) {
            Log.w("com.nd.hilauncherdev", "get system launcher app infos failed!", e);
            map = null;
        } finally {
            miniDataLoader.release();
        }
        return map;
    }

    public static List getSystemLauncherIntents(Context context) {
        List list = null;
        List appList = findMoveableHomes(context, true);
        if (appList == null || appList.size() == 0)
            return null;
        AppInfo appInfo = (AppInfo) appList.get(0);
        Uri uri = appInfo.uri;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Selects rows with container -100 and itemType 0 or 1, ordered by screen; the order
            // within a screen is left to the provider.
            cursor = cr.query(uri, null, "container=" + (-100) + " AND " + "(itemType=0 OR itemType=1)", null, "screen" + " ASC");
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList();
                String item;
                int indexOfIntent = cursor.getColumnIndex("intent");
                while (cursor.moveToNext()) {
                    item = cursor.getString(indexOfIntent);
                    // Empty intent strings are dropped; if nothing remains, the method returns
                    // null rather than an empty list.
                    if (!TextUtils.isEmpty(item)) {
                        list.add(item);
                    }
                }
                if (list.size() == 0)
                    list = null;
                return list;
            }
        } catch (Exception e) {
            // Query failures are logged and give null, as do the cases with no home and with no
            // matching rows.
            Log.w("com.nd.hilauncherdev", "get system launcher app intents failed!", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

}
