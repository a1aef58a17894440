/*
 * Backs up, restores and resets the app's own preferences, databases and wallpaper. A backup
 * copies the preference directory (or its /dbdata fallback) and the database directory into one
 * directory, optionally saves the wallpaper as a JPEG, and tags application.xml with the device
 * ID. A restore deletes the current launcher and themes databases, copies each file back according
 * to its extension, and sets the wallpaper. When the launcher is running, it also raises a reset
 * flag and migrates the installed apps into app.db. Resets delete databases and preferences but
 * keep names containing "resetflag", and backup and restore return a message string for the user.
 */
package com.nd.hilauncherdev.settings.assit;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.kitset.util.FileUtil;
import com.nd.hilauncherdev.kitset.util.StringUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.datamodel.Global;
import com.nd.hilauncherdev.launcher.state.LauncherState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Comparator;
import java.util.List;

/**
 * @description 备份方法栏
 *
 */
public class SettingsBackup {

    /**
     * Path pieces are joined directly, e.g. "/data" + DATA_DIR + package + DATABASES_DIR gives
     * "/data/data/<package>/databases/".
     */
    public static final String DATA_DIR = "/data/";
    public static final String DATABASES_DIR = "/databases/";
    public static final String LAUNCHER_DB_NAME = "launcher.db";
    public static final String APP_DB_NAME = "app.db";
    private static final String THEMES_DB_PATH = "/databases/themes.db";
    private static final String LAUNCHER_DB_PATH = "/databases/launcher.db";
    private static final String SHARED_PREFS_DIR = "/shared_prefs/";
    private static final String WALLPAPER_FILE_NAME = "wallpaper.jpg";

    // 跳过resetflag.xml文件
    private static FilenameFilter BACKUP_FILTER = new BackupFileFilter();

    /**
     * 初始化数据
     */
    public static boolean resetSettingsFiles(Context context) {
        String pkName = context.getPackageName();

        // The whole databases directory is cleared, while preference files are deleted through the
        // filter so the resetflag preferences survive.
        String uidDatabasesDir = Environment.getDataDirectory() + DATA_DIR + pkName + DATABASES_DIR;
        FileUtil.clearDirectory(uidDatabasesDir);

        String uidSharedprefsDir = Environment.getDataDirectory() + DATA_DIR + pkName
                + SHARED_PREFS_DIR;
        File uidDatabasesDirFirst = new File(uidSharedprefsDir);// "/data" 目录
        final String dBDirSecond = "/dbdata/databases/" + pkName + SHARED_PREFS_DIR;
        File dBDirSecondFile = new File(dBDirSecond);
        // Both the usual and the /dbdata preference directories are cleaned when present, matching
        // the fallback that backup and restore use.
        if (uidDatabasesDirFirst.exists())
            FileUtil.deleteFiles(uidSharedprefsDir, BACKUP_FILTER);
        if (dBDirSecondFile.exists())
            FileUtil.deleteFiles(dBDirSecond, BACKUP_FILTER);

        CropImageActivity.clearTempWallpaper(context);

        return true;
    }

    /**
     * 清除配置文件
     */
    public static boolean clearSharedPrefs(Context context) {
        // Performs only the preference half of resetSettingsFiles and leaves the databases in
        // place; it always returns true.
        String pkName = context.getPackageName();

        File uidDatabasesDirFirst = new File(Environment.getDataDirectory() + DATA_DIR + pkName
                + SHARED_PREFS_DIR);// "/data" 目录
        File dBDirSencond = new File("/dbdata/databases/" + pkName + SHARED_PREFS_DIR);
        
        if (uidDatabasesDirFirst.exists()) {
            FileUtil.deleteFiles(Environment.getDataDirectory() + DATA_DIR + pkName + SHARED_PREFS_DIR,
                    BACKUP_FILTER);
        }
        if (dBDirSencond.exists()) {
            FileUtil.deleteFiles("/dbdata/databases/" + pkName + SHARED_PREFS_DIR, BACKUP_FILTER);
        }
        
        CropImageActivity.clearTempWallpaper(context);
        return true;
    }

    /**
     * dBName is appended straight after the package name, so it needs its own leading separator,
     * e.g. "/databases/launcher.db". The matching "-journal" file is removed too.
     */
    public static void deleteDatabase(String pkName, String dBName) {
        final String dBPath1 = Environment.getDataDirectory() + DATA_DIR + pkName + dBName;
        final String dBPath2 = Environment.getDataDirectory() + DATA_DIR + pkName + dBName
                + "-journal";

        final File dBFile1 = new File(dBPath1);
        final File dBFile2 = new File(dBPath2);

        if (dBFile1.exists()) {
            dBFile1.delete();
        }
        if (dBFile2.exists()) {
            dBFile2.delete();
        }
    }

    /**
     * 获取备份时间，如果未备份，返回-1
     * 
     * @param context
     * @return
     */
    public static long getBackupTime(Context context) {
        // The backup time is the modification time of launcher.db in the default backup directory,
        // or -1 when storage is not mounted or the file is absent.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return -1l;
        }
        final File launcherDBFile = new File(Global.BACKUP_DIR + LAUNCHER_DB_NAME);
        if (launcherDBFile.exists()) {
            return launcherDBFile.lastModified();
        } else {
            return -1l;
        }
    }

    /**
     * 文件拷贝
     * 
     * @param src
     * @param dst
     * @throws IOException
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = new FileOutputStream(dst).getChannel();
        try {
            // Copies from position 0 for the source's full size; both channels are closed even if
            // the transfer throws.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    /**
     * 从默认备份目录重置数据，此方法返回提示内容
     * 
     * @param context
     * @return 返回提示内容
     */
    public static String restoreDefault(Context context) {
        return restoreFromDirectory(context, Global.BACKUP_DIR);
    }

    /**
     * 从备份数据中重置，此方法返回提示内容
     * 
     * @param context
     * @param sourceDir 备份数据路径
     * @return 返回提示内容
     */
    public static String restoreFromDirectory(Context context, String sourceDir) {
        String resultStr = null;

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            resultStr = context.getResources().getString(2131297331);
        } else {
            String pkName = context.getPackageName();
            String backupPath = sourceDir;
            File destDir = new File(backupPath);

            // The filter keeps resetflag files from ever being restored; fewer than two entries
            // counts as no usable backup.
            final String[] backups = destDir.list(BACKUP_FILTER);
            if (backups == null || backups.length < 2) {
                resultStr = context.getResources().getString(2131297322);
            } else {
                final String dataPath = Environment.getDataDirectory() + DATA_DIR + pkName;
                final String dbPath = Environment.getDataDirectory() + DATA_DIR + pkName
                        + DATABASES_DIR;
                String sharePrefsPath = Environment.getDataDirectory() + DATA_DIR + pkName
                        + SHARED_PREFS_DIR;
                File shareFile = new File(sharePrefsPath);
                // Falls back to the /dbdata preference path when the usual one does not exist, the
                // same choice that backup makes.
                if (!shareFile.exists()) {
                    sharePrefsPath = "/dbdata/databases/" + pkName + SHARED_PREFS_DIR;
                }

                // 删除当前的桌面和主题数据库
                final File launcherDBFile = new File(dataPath + LAUNCHER_DB_PATH);
                final File themesDBFile = new File(dataPath + THEMES_DB_PATH);
                // The current launcher and themes databases are deleted before copying so the
                // restored copies replace them.
                if (launcherDBFile.exists()) {
                    launcherDBFile.delete();
                }
                if (themesDBFile.exists()) {
                    themesDBFile.delete();
                }
                // 还原
                try {
                    String srcPath, desPath;
                    for (String file : backups) {
                        // sourceDir is concatenated with the name directly, so it must end with a
                        // separator.
                        srcPath = backupPath + file;
                        desPath = null;

                        if (file.contains(".xml")) {// 设置
                            // A backed-up name such as "application.xml-" plus the device ID is
                            // restored as plain application.xml, undoing the rename that backup
                            // applies. Other .xml files keep their names.
                            if (file.contains("application.xml")) {
                                desPath = sharePrefsPath + "application.xml";
                            } else {
                                desPath = sharePrefsPath + file;
                            }
                        } else if (file.contains(".db")) {// 数据库
                            desPath = dbPath + file;
                        } else if (file.contains(".jpg")) {// 壁纸
                            // .jpg files are applied through WallpaperManager instead of copied.
                            // Names matching none of the three extensions are skipped, because
                            // desPath stays null.
                            Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
                            WallpaperManager wpm = WallpaperManager.getInstance(context);
                            wpm.setBitmap(bitmap);
                            continue;
                        }

                        if (desPath != null) {
                            FileUtil.copyFile(srcPath, desPath);
                        }
                    }

                    // This step runs only while the launcher is running. It sets
                    // settings_prepare_reset_data in the world-readable resetflag preferences,
                    // then loads the installed apps and migrates them into app.db. A migration
                    // failure is printed and does not change the result message.
                    if (LauncherState.isLauncherStarted(context)) {
                        // 通知重置数据
                        context.getSharedPreferences("resetflag",
                                Context.MODE_WORLD_READABLE).edit()
                                .putBoolean("settings_prepare_reset_data", true).commit();
                        try {
                            List launcherAppList = AppDataFactory
                                    .loadInstalledApps(context, (Comparator) null);
                            String packageName = context.getPackageName();
                            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(
                                    Environment.getDataDirectory() + SettingsBackup.DATA_DIR + packageName
                                            + SettingsBackup.DATABASES_DIR + SettingsBackup.APP_DB_NAME, null,
                                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                            AppDataFactory.migrateApps(
                                    context, sqLiteDatabase, launcherAppList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    resultStr = context.getResources().getString(2131297330);
                } catch (Exception e) {
                    // Any failure while copying or setting the wallpaper yields the failure
                    // message, and files already copied stay in place.
                    resultStr = context.getResources().getString(2131297328);
                }
            }
        }

        return resultStr;
    }

    /**
     * 当前设备是否匹配备份文件名中的设备ID
     * 
     * @param context
     * @param nameOfBackup
     * @return
     */
    public static boolean matchesCurrentUser(Context context, String nameOfBackup) {
        // The device ID is taken as everything after the last '-' in the name; with no '-', the
        // whole name is compared.
        String currentDeviceID = DeviceUtil.getDeviceId(context);
        String lastDeviceID = nameOfBackup.substring(nameOfBackup.lastIndexOf("-") + 1);

        return currentDeviceID.equals(lastDeviceID);
    }

    /**
     * 备份到指定目录
     * 
     * @param context
     * @param destDir
     * @param backupWallpaper true备份壁纸，false不备份
     * @return 返回提示内容
     */
    public static String backupToDirectory(Context context, String destDir, boolean backupWallpaper) {
        String resultStr = null;
        // Unmounted storage or an empty destDir gives the same message as the unmounted case in
        // restore.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || StringUtil.isAnyEmpty(new String[] {
            destDir
        })) {
            resultStr = context.getResources().getString(2131297331);
        } else {
            FileUtil.prepareDirectory(destDir);

            String pkName = context.getPackageName();
            String deviceID = DeviceUtil.getDeviceId(context);

            // Holds the package data directory; the preference and database subdirectories are
            // appended to it below.
            String sharePrefsPath = Environment.getDataDirectory() + DATA_DIR + pkName;

            try {
                if (backupWallpaper) {// 备份壁纸
                    WallpaperManager wpm = WallpaperManager.getInstance(context);
                    Drawable dr = wpm.peekDrawable();
                    // When peekDrawable returns null, no wallpaper file is written and the backup
                    // continues.
                    if (dr != null) {
                        FileUtil.saveBitmap(destDir, WALLPAPER_FILE_NAME, ((BitmapDrawable) dr).getBitmap(),
                                Bitmap.CompressFormat.JPEG);
                    }
                }

                // Preferences come from the /dbdata path when the usual directory is absent.
                // Preferences and databases land in the same flat destDir, which is why restore
                // sorts them back by extension.
                File shareFile = new File(sharePrefsPath + SHARED_PREFS_DIR);
                if (!shareFile.exists()) {
                    FileUtil.copyDirectory("/dbdata/databases/" + pkName + SHARED_PREFS_DIR, destDir);
                } else {
                    // 备份配置文件
                    FileUtil.copyDirectory(sharePrefsPath + SHARED_PREFS_DIR, destDir);
                }
                // 备份数据库文件
                FileUtil.copyDirectory(sharePrefsPath + DATABASES_DIR, destDir);
                // 重命名application.xml
                FileUtil.renameFile(destDir + "application.xml", destDir + "application.xml-" + deviceID);
                
                resultStr = context.getResources().getString(2131297332);
            } catch (Exception e) {
                e.printStackTrace();
                resultStr = context.getResources().getString(2131297319);
            }
        }

        return resultStr;
    }

    /**
     * 默认备份，此方法返回提示内容
     * 
     * @param context
     * @return 返回提示内容
     */
    public static String backupDefault(Context context) {
        // The default backup includes the wallpaper, unlike the exception backup.
        return backupToDirectory(context, Global.BACKUP_DIR, true);
    }

    /**
     * 备份到异常备份目录后重置数据
     * 
     * @param context
     */
    public static void prepareExceptionReset(Context context) {
        // First saves a copy without the wallpaper to the exception directory, then sets both
        // database reset flags, each in its own commit, and finally deletes the databases and
        // preferences. The filter keeps names containing resetflag, so these flags survive that
        // deletion.
        backupToDirectory(context, Global.EXCEPTION_BACKUP_DIR, false);

        // 通知重置数据
        SharedPreferences resetSp = Global.getApplicationContext().getSharedPreferences("resetflag",
                Context.MODE_PRIVATE);
        resetSp.edit().putBoolean("exception_prepare_reset_database_launcher", true).commit();
        resetSp.edit().putBoolean("exception_prepare_reset_database_app", true).commit();

        resetSettingsFiles(context);
    }
}
