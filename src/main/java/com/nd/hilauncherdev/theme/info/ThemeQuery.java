/*
 * Reads rows of the Theme table through ThemeDatabase and turns them into SceneThemeInfo objects
 * or IconMaskData, and copies one theme's mask images into LauncherImageUtil's static icon fields.
 * The load methods are synchronized on the class, so only one of them queries at a time; each gets
 * the database, walks the cursor, closes the cursor and then closes the database before returning.
 * checkThemeDir resets theme state and rebuilds it when the current theme directory is missing or
 * empty.
 */
package com.nd.hilauncherdev.theme.info;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.settings.IconMask.IconMaskData;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.db.DowningTaskDao;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThemeQuery {

    /**
     * Returns the themes whose scene_id equals label, most recently installed first. The list is
     * empty when the query gives a null cursor or no rows.
     */
    public static synchronized List loadThemesByScene(String label) {
        List result = new ArrayList();
        ThemeDatabase db = ThemeDatabase.getInstance(LauncherImageUtil.getApplicationContext());
        String sql = "select * from Theme where scene_id=? order by install_time desc";
        Cursor cursor = db.query(sql, new String[]{label});
        if (cursor != null) {
            // moveToFirst returns false on an empty cursor, so the body never runs and no row is
            // read.
            for (boolean next = cursor.moveToFirst(); next; next = cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("ID"));
                String IDFlag = cursor.getString(cursor.getColumnIndex("ID_FLAG"));
                String name = cursor.getString(cursor.getColumnIndex("NAME"));
                String enName = cursor.getString(cursor.getColumnIndex("EN_NAME"));
                String desc = cursor.getString(cursor.getColumnIndex("DESC"));
                String enDesc = cursor.getString(cursor.getColumnIndex("EN_DESC"));
                String version = cursor.getString(cursor.getColumnIndex("Version"));
                String versionCode = cursor.getString(cursor.getColumnIndex("versioncode"));
                String themeType = cursor.getString(cursor.getColumnIndex("type"));
                long installTime = cursor.getLong(cursor.getColumnIndex("install_time"));
                String path = cursor.getString(cursor.getColumnIndex("PATH"));
                int resType = cursor.getInt(cursor.getColumnIndex("res_type"));
                // Flag columns are integers; only exactly 1 counts as true, so a stored 2 reads as
                // false.
                boolean supportV6 = cursor.getInt(cursor.getColumnIndex("support_v6")) == 1;
                boolean guarded = cursor.getInt(cursor.getColumnIndex("guarded")) == 1;
                int guardedVersion = cursor.getInt(cursor.getColumnIndex("guarded_version"));
                int launcherMinVersion = cursor.getInt(cursor.getColumnIndex("launcher_min_version"));

                SceneThemeInfo info = new SceneThemeInfo();
                info.id = id;
                info.IDFlag = IDFlag;
                info.name = name;
                info.enName = enName;
                info.desc = desc;
                info.enDesc = enDesc;
                info.version = version;
                // versioncode and type are read as text and parsed with -1 passed as the fallback
                // value.
                info.versionCode = StringUtils.parseInt(versionCode, -1);
                info.themeType = StringUtils.parseInt(themeType, -1);
                info.installTime = installTime;
                info.aptPath = path;
                // The requested label is stored rather than the row's scene_id; the where clause
                // makes the two equal.
                info.label = label;
                info.resType = resType;
                info.supportV6 = supportV6;
                info.guarded = guarded;
                info.guardedVersion = guardedVersion;
                info.launcherMinVersion = launcherMinVersion;

                result.add(info);
            }
            // The cursor is closed inside the null check, before the database is closed below.
            cursor.deactivate();
            cursor.close();
        }
        // The database is closed even when the query returned no cursor.
        db.close();
        return result;
    }

    /**
     * Inner-joins Theme with the KeyConfig rows whose appid is 'finger_effect_name', so themes
     * without such a row are left out and a theme with two such rows appears twice. Each entry
     * holds only the theme ID and the KeyConfig Text, stored in description.
     */
    public static synchronized List loadFingerEffectNames(String label) {
        List result = new ArrayList();
        ThemeDatabase db = ThemeDatabase.getInstance(LauncherImageUtil.getApplicationContext());
        String sql = "select a.ID, b.Text from Theme a, KeyConfig b where a.id=b.themeid and b.appid='finger_effect_name' and a.scene_id=? order by a.install_time desc";
        Cursor cursor = db.query(sql, new String[]{label});
        if (cursor != null) {
            for (boolean next = cursor.moveToFirst(); next; next = cursor.moveToNext()) {
                SceneThemeInfo info = new SceneThemeInfo();
                info.id = cursor.getString(cursor.getColumnIndex("ID"));
                info.description = cursor.getString(cursor.getColumnIndex("Text"));
                result.add(info);
            }
            cursor.deactivate();
            cursor.close();
        }
        db.close();
        return result;
    }

    /**
     * Lists every theme regardless of scene, newest first. Unlike loadThemesByScene it never reads
     * res_type, support_v6, guarded, guarded_version or launcher_min_version, so those fields keep
     * SceneThemeInfo's defaults.
     */
    public static synchronized List loadAllThemes() {
        List result = new ArrayList();
        ThemeDatabase db = ThemeDatabase.getInstance(LauncherImageUtil.getApplicationContext());
        String sql = "select * from Theme order by install_time desc";
        Cursor cursor = db.query(sql);
        if (cursor != null) {
            for (boolean next = cursor.moveToFirst(); next; next = cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("ID"));
                String IDFlag = cursor.getString(cursor.getColumnIndex("ID_FLAG"));
                String name = cursor.getString(cursor.getColumnIndex("NAME"));
                String enName = cursor.getString(cursor.getColumnIndex("EN_NAME"));
                String desc = cursor.getString(cursor.getColumnIndex("DESC"));
                String enDesc = cursor.getString(cursor.getColumnIndex("EN_DESC"));
                String version = cursor.getString(cursor.getColumnIndex("Version"));
                String versionCode = cursor.getString(cursor.getColumnIndex("versioncode"));
                String themeType = cursor.getString(cursor.getColumnIndex("type"));
                long installTime = cursor.getLong(cursor.getColumnIndex("install_time"));
                String path = cursor.getString(cursor.getColumnIndex("PATH"));
                String sceneId = cursor.getString(cursor.getColumnIndex("scene_id"));

                SceneThemeInfo info = new SceneThemeInfo();
                info.id = id;
                info.IDFlag = IDFlag;
                info.name = name;
                info.enName = enName;
                info.desc = desc;
                info.enDesc = enDesc;
                info.version = version;
                info.versionCode = StringUtils.parseInt(versionCode, -1);
                info.themeType = StringUtils.parseInt(themeType, -1);
                info.installTime = installTime;
                info.aptPath = path;
                // The label comes from each row's own scene_id column here, since no scene filter
                // applies.
                info.label = sceneId;

                result.add(info);
            }
            cursor.deactivate();
            cursor.close();
        }
        db.close();
        return result;
    }

    public static synchronized List loadIconMasks() {
        List result = new ArrayList();
        ThemeDatabase db = ThemeDatabase.getInstance(LauncherImageUtil.getApplicationContext());
        String sql = "select * from Theme order by install_time desc";
        Cursor cursor = db.query(sql);
        if (cursor != null) {
            // A new cursor sits before its first row, so moveToNext alone visits every row,
            // starting with the first.
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("ID"));
                // Each ID is looked up again through ThemeManager2, and the cast throws
                // ClassCastException if the returned object is not a SceneTheme.
                SceneTheme themeInfo = (SceneTheme) ThemeManager2.getInstance().getThemeById(id);
                result.add(new IconMaskData(themeInfo));
            }
            cursor.deactivate();
            cursor.close();
        }
        db.close();
        return result;
    }

    /**
     * Builds IconMaskData for the theme id and overwrites all three static icon images in
     * LauncherImageUtil on every call, one after another.
     */
    public static void applyIconMask(String id) {
        IconMaskData data = new IconMaskData(id);
        LauncherImageUtil.iconMask = data.cutBitmap;
        LauncherImageUtil.iconBackground = data.backgroundBitmap;
        LauncherImageUtil.iconFrontground = data.foregroundBitmap;
    }

    /**
     * 检查主题目录是主题的当前目录是否存在.
     */
    public static void checkThemeDir(Context context) {
        // With storage unavailable nothing is reset, so an unreachable theme directory is not
        // treated as a lost theme.
        if (!DeviceUtils.isStorageAvailable()) return;
        File currentThemeDir = new File(AppContext.THEME_DIR);
        // Fires when the path does not exist or is a directory with no entries; an existing plain
        // file at that path leaves everything as it is.
        if (!currentThemeDir.exists() || (currentThemeDir.isDirectory() && currentThemeDir.list().length == 0)) {
            // Steps run in order: reset ThemeManager2, clear download tasks, then rebuild.
            ThemeManager2.getInstance().reset();
            try {
                DowningTaskDao.getInstance(context).clearAll();
            } catch (Exception e) {
                // A failure while clearing download tasks is only printed, so the rebuild still
                // runs.
                e.printStackTrace();
            }
            ThemeManager.getInstance(context).rebuild(true);
        }
    }

}
