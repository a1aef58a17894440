/*
 * Copies the home-screen layout of another installed launcher into the given database. migrate
 * gets the candidates from MoveDeskUtils and resolves the system's default home activity. It picks
 * the candidate whose package matches that default, or the only candidate when no default
 * resolves. Excluded packages and one brand-specific case stop the run. Otherwise createMover
 * picks a LayoutFiller by package name, and migrate calls load and then save on it.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.deskmove;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.kitset.IntentResolver;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.settings.assit.movedesk.AppInfo;
import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <br/>功能简述:桌面迁移器
 */
public class DeskMigrator {
    public static String SCREEN_COUNT_X_KEY = "settings_move_screen_countx";

    public static String SCREEN_COUNT_Y_KEY = "settings_move_screen_county";

    /**
     * Packages that are never migrated from; migrate checks the chosen package against this list
     * with String.equals through contains.
     */
    private static final List EXCLUDED_PACKAGES;

    static {
        EXCLUDED_PACKAGES = new ArrayList();

        EXCLUDED_PACKAGES.add("com.miui.mihome2");

        EXCLUDED_PACKAGES.add("com.huawei.android.launcher");

        EXCLUDED_PACKAGES.add(LauncherConstants.PKG_NAME);
    }

    public DeskMigrator() {
    }

    /*
     * 移桌
     * */
    public static void migrate(Context ctx, SQLiteDatabase db) {
        // A null or empty candidate list ends the migration before anything is resolved, loaded or
        // saved.
        List appInfos = MoveDeskUtils.findMoveableHomes(ctx, false);
        if (appInfos == null || appInfos.size() == 0)
            return;

        // Resolves which activity answers a MAIN intent with the HOME and DEFAULT categories;
        // getDefaultResolveInfo may return null, which selects the single-candidate branch below.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN, null);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addCategory(Intent.CATEGORY_DEFAULT);
        IntentResolver resolver = new IntentResolver(ctx, homeIntent);
        ResolveInfo homeInfo = resolver.getDefaultResolveInfo();

        String malLauncherInfo = null;
        AppInfo defAppInfo = null;
        // With a resolved default home, only a candidate whose package equals it is used; if none
        // matches, defAppInfo stays null and nothing is migrated.
        if (homeInfo != null) {
            String defLauncherInfo = homeInfo.activityInfo.packageName;

            for (Iterator iterator = appInfos.iterator(); iterator.hasNext(); ) {
                AppInfo appInfo = (AppInfo) iterator.next();
                if (defLauncherInfo.equals(appInfo.packageName)) {
                    defAppInfo = appInfo;
                    malLauncherInfo = defLauncherInfo;
                    break;
                }
            }

        } else if (appInfos.size() == 1) {
            // 没有默认桌面时，只有一个可迁移桌面则直接使用它
            defAppInfo = (AppInfo) appInfos.get(0);
            malLauncherInfo = defAppInfo.packageName;
        }

        // Both values must be set and the package must not be excluded; on devices whose brand
        // contains one specific name, the package com.android.launcher is skipped as well.
        if (defAppInfo != null && malLauncherInfo != null && !EXCLUDED_PACKAGES.contains(malLauncherInfo)) {
            if (DeviceUtils.getDeviceBrand().toLowerCase().contains("meizu") && "com.android.launcher".equals(malLauncherInfo))
                return;
            // load always runs before save on the same mover, and a null mover skips both.
            WorkspaceLayout dl = createMover(ctx, defAppInfo, db);
            if (dl != null) {
                dl.load();
                dl.save();
            }
        }
    }

    /**
     * Three specific package names get dedicated LayoutFiller subclasses and every other package
     * gets the plain LayoutFiller; a null AppInfo gives null.
     */
    public static WorkspaceLayout createMover(Context ctx,
                                              AppInfo appInfo, SQLiteDatabase db) {
        LayoutFiller deskMover = null;
        if (appInfo == null)
            return null;
        String pkgName = appInfo.packageName;
        if ("com.qihoo360.launcher".equals(pkgName))
            deskMover = new QihooDeskMover(ctx, appInfo, db);
        else if ("com.miui.mihome2".equals(pkgName))
            deskMover = new ExtraItemFiller(ctx, appInfo, db);
        else if ("com.moxiu.launcher".equals(pkgName))
            deskMover = new MoxiuDeskMover(ctx, appInfo, db);
        else {
            deskMover = new LayoutFiller(ctx, appInfo, db);
        }
        return deskMover;
    }
}
