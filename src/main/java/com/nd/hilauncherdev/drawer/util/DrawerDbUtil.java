/*
 * Copies the launcher's four databases from the app's private data folder to the root of external
 * storage. It also offers regex checks for color and number strings. backupDatabases builds each
 * source and target path and hands the pairs to copyFile, which does the byte copy and reports
 * failure through its return value.
 */
package com.nd.hilauncherdev.drawer.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrawerDbUtil {

    public static final String PREFS_NAME = "drawer_preferences";

    private static int[] iconResIds = {
            2130968656,
            2130968658,
            2130968657,
            2130968660,
            2130968659
    };

    /**
     * Each source path is <data dir>/data/<package>/databases/<name>.db, and each target has the
     * same file name at the external storage root, so an older copy there is overwritten.
     */
    public static void backupDatabases(Context context) {
        File launcherFromFile = new File(Environment.getDataDirectory()
                + "/data/" + context.getPackageName() + "/databases/launcher.db");
        File launcherToFile = new File(Environment.getExternalStorageDirectory(), "launcher.db");
        File appFromFile = new File(Environment.getDataDirectory()
                + "/data/" + context.getPackageName() + "/databases/app.db");
        File appToFile = new File(Environment.getExternalStorageDirectory(), "app.db");
        File themesFromFile = new File(Environment.getDataDirectory()
                + "/data/" + context.getPackageName() + "/databases/themes.db");
        File themesToFile = new File(Environment.getExternalStorageDirectory(), "themes.db");
        File configFromFile = new File(Environment.getDataDirectory()
                + "/data/" + context.getPackageName() + "/databases/config.db");
        File configToFile = new File(Environment.getExternalStorageDirectory(), "config.db");
        // One IOException skips the remaining createNewFile calls, but the copies below still run
        // because FileOutputStream creates a missing target itself.
        try {
            launcherToFile.createNewFile();
            appToFile.createNewFile();
            themesToFile.createNewFile();
            configToFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The four copies are independent and their results are not checked. A missing source
        // makes copyFile fail before it opens the target, leaving any file created above empty.
        copyFile(launcherFromFile.getAbsolutePath(), launcherToFile.getAbsolutePath());
        copyFile(appFromFile.getAbsolutePath(), appToFile.getAbsolutePath());
        copyFile(themesFromFile.getAbsolutePath(), themesToFile.getAbsolutePath());
        copyFile(configFromFile.getAbsolutePath(), configToFile.getAbsolutePath());
    }

    /**
     * Streams the source into the target in 1024-byte chunks, truncating any existing target, and
     * returns true once every byte is written; any exception is printed and turns into false.
     */
    public static boolean copyFile(String fromFilePath, String toFilePath) {
        try {
            FileInputStream inputStream = new FileInputStream(fromFilePath);
            FileOutputStream outputStream = new FileOutputStream(toFilePath);
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = inputStream.read(buffer)) != -1) //循环从输入流读取 buffer字节
            {
                outputStream.write(buffer, 0, byteCount); //将读取的输入流写入到输出流
            }
            inputStream.close();
            outputStream.close();
            return true;
        } catch (Exception e) {
            System.out.println("Error!" + e);
            return false;
        }
    }

    /**
     * Accepts only '#' plus exactly six hex digits of either case: "#1aF0c9" passes, while "#fff"
     * and "#1AF0C9FF" fail.
     */
    public static boolean isHexColor(String color) {
        if (color == null) return false;
        Pattern pattern = Pattern.compile("^#[0-9a-fA-F]{6}$");
        Matcher matcher = pattern.matcher(color);
        return matcher.matches();
    }

    /**
     * The string must start with 1-9 and hold only digits, so "12" passes while "0", "012", "+5"
     * and "" fail; length is not limited, so a value too large for int still matches.
     */
    public static boolean isPositiveInteger(String str) {
        if (str == null) return false;
        Pattern pattern = Pattern.compile("^[1-9][0-9]*$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
