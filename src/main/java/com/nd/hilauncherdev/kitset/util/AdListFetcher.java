/*
 * Static helpers for a home-screen app: reading a bundled readme asset, sharing text and sending
 * feedback mail, opening social pages and the app market, restarting or killing the process,
 * keeping a file-backed reset flag, building a device diagnostics report, parsing notification
 * records from a dumpsys shell run, pinning shortcuts into other launchers, and checking or
 * guiding the default home choice. Most helpers build an Intent and pass it to
 * ActivityUtils.startActivitySafely or Context.startActivity. Diagnostics flow from
 * buildDeviceInfo, which calls the private size and database helpers, into the body of
 * sendFeedbackEmail. The restart helpers fetch, refresh, reset, onSettingsReset and exitApp all go
 * through exitProcess, which asks for Launcher before killing the current process. Shared mutable
 * state is limited to the reset flag file, the user-mark preference and the static pendingTask.
 */
package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.DeskDbHelper;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.RunningAppInfo;
import com.nd.hilauncherdev.settings.DefaultActivity;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nd.hilauncherdev.widget.cleaner.CleanMemoryForThirdLauncherActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so nothing here needs an instance.
 */
public class AdListFetcher {

    /**
     * readme.txt
     *
     * @param context
     * @return Spanned
     */
    public static Spanned loadReadmeHtml(Context context) {
        Spanned html;
        byte[] buffer = null;
        try {
            AssetManager am = context.getAssets();
            InputStream is = am.open("readme.txt");
            // The buffer is sized by available() and filled by a single read; new String decodes
            // the bytes with the platform default charset.
            int length = is.available();
            buffer = new byte[length];
            is.read(buffer);
            is.close();
            html = Html.fromHtml(new String(buffer));
        } catch (IOException e) {
            e.printStackTrace();
            html = Html.fromHtml("");
        }
        return html;
    }

    /**
     * readme.txt
     *
     * @param context
     * @return String[]
     */
    public static String[] loadReadmeLines(Context context) {
        String[] lines = null;
        try {
            AssetManager am = context.getAssets();
            InputStream is = am.open("readme.txt");
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            lines = new String(buffer).split("<br/>\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    // 分享应用给好友
    public static void shareApp(Context context) {
        // The body is the share-content format string filled with the app name and the company
        // string; the subject is another format string filled with the app name only.
        Resources res = context.getResources();
        String mytitle, to_str;

        to_str = String.format(res.getString(R.string.tab_set_dialog_share_app_content),
                res.getString(R.string.app_name), res.getString(R.string.company));

        mytitle = String.format(res.getString(R.string.tab_set_dialog_share_app_replace), res.getString(R.string.app_name));

        shareText(context, to_str, mytitle);
    }

    /**
     * 分享文本
     *
     * @param context
     * @param text    分享内容
     */
    public static void shareText(Context context, String text, String title) {
        Resources res = context.getResources();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra("sms_body", text);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        context.startActivity(Intent.createChooser(sendIntent, res.getString(R.string.share_to)));
    }

    /**
     * 发邮件
     *
     * @param context 上下文对象
     */
    public static void sendFeedbackEmail(Context context) {
        try {
            // 版本号
            String strVersion = DeviceUtils.getVersionName(context, context.getPackageName());
            // The opening parenthesis is placed here and the closing one is appended after the
            // resource is formatted. For name "X" and version "1.2", "X(1.2" is passed into the
            // subject format and ")" is then added at its end.
            String strContent = context.getString(R.string.app_name) + "(" + strVersion;
            Uri uri = Uri.parse(MAIL_URI_91);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra(Intent.EXTRA_SUBJECT,
                    context.getResources().getString(R.string.tab_set_dialog_feedback_subject, strContent) + ")");
            // Three blank lines come first so the user can type above the diagnostics;
            // buildDeviceInfo returns an empty string when any of its lookups fails, which leaves
            // the body with only the blank lines.
            it.putExtra(Intent.EXTRA_TEXT, "\n\n\n" + buildDeviceInfo(context));
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.global_email_notfound_toast, Toast.LENGTH_LONG).show();
        }
    }

    public static void exitApp(Context context) {
        // Clears all status-bar notifications, unlike the restart helpers further down, which keep
        // them.
        exitProcess(context, true);
    }

    public static void exitProcess(Context context, boolean clearNitifications) {
        // The Launcher start is requested first so the system still has it pending when this
        // process is killed on the next line; reversing the two steps would kill the process
        // before the request is sent.
        startLauncherActivity(context, clearNitifications);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * @param context             :ConTextObject
     * @param clearNitifications: 是否清屏状态栏消息
     */
    public static void startLauncherActivity(Context context, boolean clearNitifications) {
        if (clearNitifications) {
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        }
        Intent intent = new Intent();
        intent.setClass(context, Launcher.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("restart", true);
        context.startActivity(intent);
    }

    // ====================删除用户和桌面数据后回到默认首屏标记
    private static String RESET_FLAG_PATH = LauncherConstants.getBaseDir() + "/config/reset";

    /**
     * @param flag:true/false
     */
    public static void setResetFlag(boolean flag) {
        // Stores the flag as the text "true" or "false".
        FileUtils.writeFile(RESET_FLAG_PATH, flag + "", false);
    }

    /**
     * A missing or empty file reads as false. Otherwise Boolean.parseBoolean decides, so only text
     * equal to "true" ignoring case gives true: "TRUE" gives true, while "yes" or "1" give false.
     */
    public static boolean isResetFlagSet() {
        boolean flag = false;
        String val = FileUtils.readFile(RESET_FLAG_PATH);
        if (!StringUtils.isEmpty(val)) {
            flag = Boolean.parseBoolean(val);
        }
        return flag;
    }

    public static void clearResetFlag() {
        // Removes the file instead of writing false; isResetFlagSet treats an empty read the same
        // way as false.
        FileUtils.deleteFile(RESET_FLAG_PATH);
    }

    /**
     * 打开facebook
     *
     * @param context
     */
    public static void openFacebook(Context context) {
        final String urljsonstr = "fb://page/100000000000000";
        final String urlweb = "https://www.facebook.com/examplepage/";

        // getPackageInfo throws when the app's package is not installed, which drops into the
        // catch and opens the web page instead. Any other exception in the app branch takes the
        // same web fallback.
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent querys = new Intent(Intent.ACTION_VIEW);
            IntentExtras.setAppLink(querys, urljsonstr);
            querys.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivitySafely(context, querys);
        } catch (Exception e) {
            Intent qwebs = new Intent(Intent.ACTION_VIEW);
            IntentExtras.setWebLink(qwebs, urlweb);
            qwebs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivitySafely(context, qwebs);
        }
    }

    public static final String MAIL_URI_92 = "mailto:support@app.example";
    public static final String MAIL_URI_91 = "mailto:feedback@app.example";

    /**
     * 发邮件
     *
     * @param context 上下文对象
     */
    public static void sendToGmail(Context context) {
        // The package lookup throws when that mail app is absent, which sends control to the
        // ACTION_SENDTO fallback in the catch. If the package exists but no resolved activity
        // belongs to it, the loop finds nothing and the method returns without starting anything.
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gm", 0);
            Intent it = new Intent(Intent.ACTION_SEND);
            it.setType("text/plain");
            it.setType("image/*");
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY);
            if (resInfo != null && resInfo.size() > 0) {
                for (ResolveInfo resolveInfo : resInfo) {
                    // Only the first resolved activity of that package is used; the explicit
                    // component skips the chooser, and the return stops the loop after one launch.
                    if (resolveInfo.activityInfo.packageName.trim().equals("com.google.android.gm")) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        String className = resolveInfo.activityInfo.name;

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setComponent(new ComponentName(packageName, className));
                        sendIntent.setType("text/plain");
                        sendIntent.setType("image/*");
                        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "" + buildShareFooter(context));
                        ActivityUtils.startActivitySafely(context, sendIntent);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // The fallback puts the same subject and footer on a mailto intent and lets the user
            // choose a mail app.
            Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse(MAIL_URI_91));
            it.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            it.putExtra(Intent.EXTRA_TEXT, "" + buildShareFooter(context));
            ActivityUtils.startActivitySafely(context, Intent.createChooser(it, context.getString(R.string.global_send_to_gmail)));
        }
    }

    /**
     * 打开Google+ Community
     *
     * @param context
     */
    public static void openGooglePlus(Context context) {
        final String urlGPlus = "https://plus.google.com/communities/100000000000000000000";
        openUrl(context, urlGPlus);
    }

    public static final String GOOGLE_PLUS_URL = "https://plus.google.com/communities/100000000000000000000";

    /**
     * 打开Instagram
     *
     * @param context
     */
    public static void openInstagram(Context context) {
        openUrl(context, INSTAGRAM_URL);
    }

    public static final String INSTAGRAM_URL = "https://www.instagram.com/examplepage/";

    /**
     * 打开一个url地址
     *
     * @param context
     * @param url
     */
    public static void openUrl(Context context, String url) {
        // A null or empty URL returns silently; NEW_TASK is set so the helper works from
        // non-Activity contexts.
        if (StringUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivitySafely(context, intent);
    }

    public static final String FB_PAGE_URI = "fb://page/100000000000000";
    public static final String FB_PAGE_URL = "https://www.facebook.com/examplepage/";

    /**
     * Seven newlines leave room for the user to type before a dashed separator, followed by
     * key=value lines for firmware, app version, resolution, channel and model. The last line has
     * no trailing newline.
     */
    public static String buildShareFooter(Context context) {
        String lineBeforFooter = "--------------------------------";
        String ENTRE = "\n";// 换行标识
        String content = "";
        content += ENTRE;
        content += ENTRE;
        content += ENTRE;
        content += ENTRE;
        content += ENTRE;
        content += ENTRE;
        content += ENTRE;
        content += lineBeforFooter;// 添加分隔线
        content += ENTRE;
        content += "FirmwareVersion=" + DeviceUtils.getFirmwareVersion() + ENTRE;// 版本号
        content += "MoboVersion=" + DeviceUtils.getAppVersion(context) + ENTRE;
        content += "Resolution=" + DeviceUtils.getResolution(context) + ENTRE;
        // Reads the static ChannelUtil.channelType field, while buildDeviceInfo calls
        // ChannelUtil.getChannel(context) instead.
        content += "ChannelId=" + ChannelUtil.channelType + ENTRE;
        content += "MachineName=" + DeviceUtils.getPhoneModel();

        return content;
    }

    /**
     * Builds the report all-or-nothing: text is copied into info only after every append succeeds,
     * so an exception from any lookup makes the result an empty string, never a partial report.
     */
    public static String buildDeviceInfo(Context context) {
        String info = "";
        try {
            final String ENTRE = "\n";
            String isRoot = "not root";
            if (DeviceUtils.isRooted())
                isRoot = "root";

            final MemoryCleaner amem = MemoryCleaner.getInstance(context);

            // Milliseconds since the stored first-launch time; if the first launch was stored
            // 90000 ms ago, useTime is 90000 and is then formatted by StringUtils.formatDuration.
            long useTime = System.currentTimeMillis() - LauncherPreferences.getInstance().getFirstLaunchTime();

            // 全部拼接成功后才返回，出错时返回空串
            String text = "";
            text += "Phone=" + DeviceUtils.getPhoneModel() + ENTRE;
            text += "CPU=" + DeviceUtils.getCpuInfo() + ENTRE;
            text += "RootInfo=" + isRoot + ENTRE;
            text += "Resolution=" + DeviceUtils.getResolution(context) + ENTRE;
            text += "Density=" + ScreenUtil.getDensity() + ENTRE;
            text += "FirmwareVersion=" + DeviceUtils.getFirmwareVersion() + ENTRE;
            text += "TotalMemorySize=" + amem.getTotalMemory() + "MB" + ENTRE;
            text += "AvailMemorySize=" + amem.getAvailMemory() + "MB" + ENTRE;
            text += "Channel=" + ChannelUtil.getChannel(context) + ENTRE;
            text += "Theme=" + (ThemeManager.getInstance(context).isDefaultTheme() ? "default" : "not default") + ENTRE;
            text += "Scene=" + (LauncherImageUtil.isOnScene() ? "yes" : "no") + ENTRE;
            text += "AvailableExternalMemorySize=" + StringUtils.formatSize(MemoryUtils.getAvailableExternalMemorySize(), 3) + ENTRE;
            text += "Use of time=" + StringUtils.formatDuration(useTime) + ENTRE;
            text += "All Installed Version=" + LauncherPreferences.getInstance().getSettingKeysSummary() + ENTRE;
            text += "SharedPreference Size=" + getSharedPrefsSize(context) + ENTRE;
            // getDatabasesSizeInfo already ends each of its lines with a newline, so nothing is
            // added between the two blocks; getLauncherDbInfo adds no trailing newline, so the
            // report ends without one.
            text += getDatabasesSizeInfo(context);
            text += getLauncherDbInfo(context);
            info = text;
        } catch (Exception ex) {
        }
        return info;
    }

    /**
     * Uses the usual app data path (the data directory, then "/data/", then the package name) and
     * sums the size of its shared_prefs directory. When that directory does not exist it measures
     * the same folder under /dbdata/databases/ instead. Any error leaves size at 0, which is still
     * formatted and returned.
     */
    private static String getSharedPrefsSize(Context context) {

        final String pkgname = context.getPackageName();

        long size = 0;

        final String DATADIR_PREFIX = "/data/";

        final String SHARED_PREFS_DIR = "/shared_prefs/";

        final String dataDir = Environment.getDataDirectory() + DATADIR_PREFIX + pkgname;

        try {
            size = new File(dataDir + SHARED_PREFS_DIR).exists() ? FileUtils
                    .getDirSize(dataDir + SHARED_PREFS_DIR) : FileUtils.getDirSize("/dbdata/databases/"
                    + pkgname + SHARED_PREFS_DIR);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return StringUtils.formatSize(size, 3);
    }

    /**
     * File.length() returns 0 for a missing file, so an absent database reports size 0 rather than
     * failing; subpath must start with "/" because it is concatenated directly.
     */
    private static long getFileLength(Context context, String subpath) {
        String pkgname = context.getPackageName();
        long ret = 0;
        try {
            ret = new File(Environment.getDataDirectory() + "/data/" + pkgname + subpath).length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static final String BATTERY_DB_PATH = "/databases/battery_use";
    private static final String MODE_DB_PATH = "/databases/mode_db";

    /**
     * Emits eight "dbN size=" lines in a fixed order: launcher, themes, app, config, shop, shop
     * V2, battery, mode. An exception throws away the partial buffer and returns an empty string.
     */
    private static String getDatabasesSizeInfo(Context context) {
        final String ENTRE = "\n";
        String info = "";
        try {
            StringBuffer buf = new StringBuffer();
            buf.append("db1 size=" + StringUtils.formatSize(
                    getFileLength(context, LAUNCHER_DB_PATH), 3) + ENTRE);
            buf.append("db2 size=" + StringUtils.formatSize(
                    getFileLength(context, THEMES_DB_PATH), 3) + ENTRE);
            buf.append("db3 size=" + StringUtils.formatSize(
                    getFileLength(context, APP_DB_PATH), 3) + ENTRE);
            buf.append("db4 size=" + StringUtils.formatSize(
                    getFileLength(context, CONFIG_DB_PATH), 3) + ENTRE);
            buf.append("db5 size=" + StringUtils.formatSize(
                    getFileLength(context, SHOP_DB_PATH), 3) + ENTRE);
            buf.append("db6 size=" + StringUtils.formatSize(
                    getFileLength(context, SHOP_V2_DB_PATH), 3) + ENTRE);
            buf.append("db7 size=" + StringUtils.formatSize(
                    getFileLength(context, BATTERY_DB_PATH), 3) + ENTRE);
            buf.append("db8 size=" + StringUtils.formatSize(
                    getFileLength(context, MODE_DB_PATH), 3) + ENTRE);
            info = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Produces "desk=" followed by the screen count, three item counts from the desk database and
     * the layout summary, joined by colons; for 5 screens and counts 30, 2 and 4 the text begins
     * "desk=5:30:2:4:".
     */
    private static String getLauncherDbInfo(Context context) {
        String info = "";
        try {
            StringBuffer sb = new StringBuffer();

            SQLiteDatabase db = null;
            try {
                db = new DeskDbHelper(context).getReadableDatabase();
                sb.append("desk=");
                sb.append(LauncherTasks.getScreenCount(context) + ":");
                sb.append(LauncherConstants2.getCount(db, 0) + ":");
                sb.append(LauncherConstants2.getCount(db, 1) + ":");
                sb.append(LauncherConstants2.getCount(db, 2) + ":");
                sb.append(SettingsPreferences.getInstance2().getDeskLayoutInfo());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != db)
                    db.close();
            }

            info = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 打开系统市场
     *
     * @param context Context
     */
    public static void openMarket(Context context) {

        StringBuffer url = new StringBuffer();
        url.append("market://details?id=");
        final String appPkg = context.getPackageName();
        url.append(appPkg);
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse(url.toString()));
        // Uses ActivityUtils.startActivity, not the Safely variant used elsewhere, and does no
        // resolve check before starting.
        ActivityUtils.startActivity(context, marketIntent);

    }

    /**
     * Returns a raw list of RunningAppInfo, one per parsed notification record. An exception ends
     * the scan early, and the list then holds only the records completed before it.
     */
    public static ArrayList getNotifications(Context context, boolean isfilterSelf) {
        ArrayList mViewNotifications = new ArrayList();

        Process process = null;
        BufferedReader bufferedReader = null;

        //读取所有的Notification信息
        try {
            // ShellUtils is initialised with the context before exec is called.
            ShellUtils.init(context);
            // The trailing "exit" command ends the shell, so readLine eventually returns null and
            // the loop below can finish.
            process = ShellUtils.exec("dumpsys notification\n", "exit\n");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // Each pattern takes the key and everything up to the next whitespace; for
            // "NotificationRecord{41f8 pkg=com.a.b id=1a" they match "pkg=com.a.b" and "id=1a".
            Pattern pkg = Pattern.compile("pkg=[^\\s]+");
            Pattern id = Pattern.compile("id=[^\\s]+");

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                RunningAppInfo temp;
                if (line != null && line.trim().startsWith("NotificationRecord")) {
                    temp = new RunningAppInfo();
                    Matcher pkgMatcher = pkg.matcher(line);
                    if (pkgMatcher.find()) {
                        String packagename = pkgMatcher.group().replace("pkg=", "");
                        // System UI and the "android" package are skipped in every case.
                        if (isSystemPackage(packagename)) {
                            continue;
                        }
                        // The app's own package and the excluded packages are dropped when
                        // isfilterSelf is true; otherwise they are kept but marked with system =
                        // true.
                        if (isSelfOrExcludedPackage(context, packagename)) {
                            if (isfilterSelf) {
                                continue;
                            } else {
                                temp.system = true;
                            }
                        }

                        temp.packageName = packagename;
                        Matcher idMatcher = id.matcher(line);
                        if (idMatcher.find()) {
                            final String idString = idMatcher.group().replace("id=", "");
                            // The id is read as hexadecimal and kept in memorySize, so "id=1a"
                            // becomes 26. A token that is not valid hex throws
                            // NumberFormatException, which ends the whole scan in the catch.
                            String idBuffer = Long.parseLong(idString, 16) + "";
                            temp.memorySize = Long.parseLong(idBuffer);
                        }

                        // 保证类似下面格式时不会显示
                        // NotificationRecord{41f86db8 pkg=xxxx id=300517c
                        // }
                        while ((line = bufferedReader.readLine()) != null) {
                            line = line.trim();
                            if (line.startsWith("contentIntent=")) {
                                // A record whose contentIntent is null is never added to the list.
                                if ("contentIntent=null".equalsIgnoreCase(line)) {
                                    break;
                                }

                                // Exactly one line after contentIntent is skipped, and tickerText=
                                // is expected on the line after that. If it is not there, the loop
                                // keeps scanning for a later contentIntent= line.
                                bufferedReader.readLine();
                                line = bufferedReader.readLine();
                                if (line != null && (line = line.trim()).startsWith("tickerText=")) {
                                    if (!"tickerText=null"
                                            .equalsIgnoreCase(line)) {
                                        temp.label = line.replace(
                                                "tickerText=", "");
                                    } else {
                                        // A tickerText of null gets the generic "unknown" title
                                        // instead of the text "null".
                                        temp.label = context.getString(R.string.task_mgr_quick_allmobile_unknow_title);
                                    }

                                    // uid is computed only after label is set, because the label
                                    // is one of the hash inputs.
                                    temp.uid = hashNotification(context, temp);
                                    mViewNotifications.add(temp);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Waits for the shell to exit; the finally destroys the process whether the scan
            // succeeded or threw.
            process.waitFor();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (process != null)
                    process.destroy();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        return mViewNotifications;
    }

    /**
     * 过滤掉自己及相关应用
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isSelfOrExcludedPackage(Context context, String packageName) {
        // Exact string matches against the app's own package and four fixed package names; there
        // is no prefix or case-insensitive matching.
        return context.getPackageName().equals(packageName)
                || "com.hiapk.marketpho".equals(packageName)
                || "com.nd.assistance".equals(packageName)
                || "com.dragon.android.pandaspace".equals(packageName)
                || "com.nd.android.smarthome".equals(packageName);
    }

    public static boolean isSystemPackage(String packagename) {
        // Exact match only, so a package such as "android.foo" is not treated as system.
        return "com.android.systemui".equals(packagename) || "android".equals(packagename);
    }

    /**
     * Combines fields with the usual multiply-by-31 scheme, and int arithmetic may wrap around.
     * Null strings and a zero memorySize add 0, and memorySize is cast to int. With context hash h
     * and all other fields null or 0, the result is (31 + h) * 31^4. Because the context's
     * hashCode is included, the same notification can get a different value from a different
     * Context object.
     */
    public static int hashNotification(Context context, RunningAppInfo runningAppInfo) {
        final int prime = 31;
        int hash = 1;
        hash = prime * hash + context.hashCode();
        hash = prime * hash + ((runningAppInfo.processName == null) ? 0 : runningAppInfo.processName.hashCode());
        hash = prime * hash + ((runningAppInfo.packageName == null) ? 0 : runningAppInfo.packageName.hashCode());
        hash = prime * hash + ((runningAppInfo.label == null) ? 0 : runningAppInfo.label.hashCode());
        hash = prime * hash + ((runningAppInfo.memorySize == 0) ? 0 : (int) runningAppInfo.memorySize);
        return hash;
    }

    private static final String LAUNCHER_DB_PATH = "/databases/launcher.db";
    private static final String SHOP_DB_PATH = "/databases/shopdata.db";
    private static final String SHOP_V2_DB_PATH = "/databases/shopV2data.db";
    private static final String CONFIG_DB_PATH = "/databases/config.db";
    private static final String APP_DB_PATH = "/databases/app.db";
    private static final String THEMES_DB_PATH = "/databases/themes.db";
    private static final String DATA_DIR_PREFIX = "/data/";
    private static final String SHARED_PREFS_DIR = "/shared_prefs/";

    /**
     * Raw HashSet filled in the static block below with eight of the package constants.
     */
    public static final HashSet LAUNCHER_PACKAGES = new HashSet();
    public static final String TAG = AdListFetcher.class.getSimpleName();

    public static final String GO_LAUNCHER_PKG = "com.gau.go.launcherex";
    public static final String LENOVO_LAUNCHER_PKG = "com.lenovo.launcher";
    public static final String TENCENT_LAUNCHER_PKG = "com.tencent.launcher";
    public static final String QQ_LAUNCHER_PKG = "com.tencent.qqlauncher";
    public static final String QIHOO_LAUNCHER_PKG = "com.qihoo360.launcher";
    public static final String TENCENT_QLAUNCHER_PKG = "com.tencent.qlauncher";
    public static final String ANDROID_LAUNCHER_PKG = "com.android.launcher";
    public static final String MIUI_LAUNCHER_PKG = "com.miui.mihome2";
    public static final String MOXIU_LAUNCHER_PKG = "com.moxiu.launcher";

    /**
     * 从第三方桌面的主题商店快捷方式启动的标记
     */
    public static final String EXTRA_FROM_THIRD_LAUNCHER_SHORTCUT = "from_third_launcher_shortcut_invoke";

    static {
        LAUNCHER_PACKAGES.add(GO_LAUNCHER_PKG);
        LAUNCHER_PACKAGES.add(LENOVO_LAUNCHER_PKG);
        LAUNCHER_PACKAGES.add(TENCENT_LAUNCHER_PKG);
        LAUNCHER_PACKAGES.add(QQ_LAUNCHER_PKG);
        LAUNCHER_PACKAGES.add(QIHOO_LAUNCHER_PKG);
        LAUNCHER_PACKAGES.add(TENCENT_QLAUNCHER_PKG);
        LAUNCHER_PACKAGES.add(ANDROID_LAUNCHER_PKG);
        LAUNCHER_PACKAGES.add(MIUI_LAUNCHER_PKG);
    }

    /**
     * Enables DefaultActivity, asks the package manager to resolve a HOME intent, then disables
     * the component again. Changing the set of HOME handlers in this way can clear a saved default
     * home choice. DONT_KILL_APP keeps this process alive across both toggles, and the resolve
     * result is not used.
     */
    public static void resetDefaultHome(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName cn;
        cn = new ComponentName(context.getPackageName(), DefaultActivity.class.getName());
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        pm.resolveActivity(intent, PackageManager.GET_RESOLVED_FILTER);
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * 安装桌面快捷方式
     *
     * @param context
     */
    public static void installShortcuts(Context context) {
        // Sends the clean-memory shortcut broadcast first and the theme-shop broadcast second.
        installCleanShortcut(context);
        installThemeShopShortcut(context);
    }

    /**
     * 安装加速快捷方式
     *
     * @param context
     */
    private static void installCleanShortcut(Context context) {
        Intent shortcut = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // 桌面应用快捷方式是否允许重复安装
        shortcut.putExtra("duplicate", false);
        // 图标标题
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                context.getResources().getString(R.string.clean_memory_app_name));
        // 快捷图片
        Intent.ShortcutIconResource shortcutIconResource = Intent.ShortcutIconResource
                .fromContext(context, R.drawable.shortcut_clean);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                shortcutIconResource);

        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        // The explicit component under LauncherConstants.PKG_NAME makes the shortcut open this activity
        // whichever launcher holds it.
        shortcutIntent.setComponent(new ComponentName(LauncherConstants.PKG_NAME,
                CleanMemoryForThirdLauncherActivity.class.getName()));
        shortcut.putExtra("exclude_91_launcher", true);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(shortcut);
    }

    /**
     * 安装主题商店快捷方式
     *
     * @param context
     */
    private static void installThemeShopShortcut(Context context) {
        Intent shortcut = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                context.getResources().getString(R.string.theme_shop));
        // 快捷图片
        Intent.ShortcutIconResource shortcutIconResource = Intent.ShortcutIconResource
                .fromContext(context, R.drawable.shortcut_theme);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                shortcutIconResource);

        // The shortcut targets ThemeShopMainActivity explicitly and carries
        // EXTRA_FROM_THIRD_LAUNCHER_SHORTCUT set to true, so that activity can tell it was opened
        // from this shortcut.
        Intent shortcutIntent = new Intent(context, ThemeShopMainActivity.class);
        shortcutIntent.putExtra(EXTRA_FROM_THIRD_LAUNCHER_SHORTCUT, true);
        shortcut.putExtra("exclude_91_launcher", true);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(shortcut);
    }

    /**
     * 打开桌面
     *
     * @param context
     */
    public static void openLauncherApp(Context context) {
        Intent intent = new Intent();
        // Uses LauncherConstants.PKG_NAME rather than context.getPackageName() as the package of
        // the component.
        ComponentName cn = new ComponentName(LauncherConstants.PKG_NAME, Launcher.class.getName());
        intent.setComponent(cn);
        ActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * Looks only at the single most recent task from getRunningTasks(1), logs the package of its
     * top activity and returns it.
     */
    public static String getTopActivityPackage() {
        ActivityManager manager = (ActivityManager) LauncherImageUtil.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> locationStack = manager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = locationStack.get(0);
        ComponentName componentInfo = runningTaskInfo.topActivity;
        Log.e(TAG, "---------" + componentInfo.getPackageName());
        return componentInfo.getPackageName();
    }

    public static boolean isSettingSet(String key) {
        return LauncherPreferences.getInstance().isSettingSet(key);
    }

    /**
     * Compares the argument with every entry in each running process's pkgList, so the result is
     * true when any running process hosts that package. Any exception while listing processes
     * makes the result false.
     */
    public static boolean isProcessRunning(String proessName) {
        try {
            ActivityManager manager = (ActivityManager) LauncherImageUtil.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                for (String pkg : process.pkgList) {
                    if (pkg.equals(proessName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * getPreferredActivities, limited to this package, fills the filter list. The result is true
     * only when at least one preferred entry exists and some filter has both the MAIN action and
     * the HOME category. Any Throwable makes the result false.
     */
    public static boolean isDefaultHomeSet(Context context) {
        boolean becurrentLauncher = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ComponentName> preferredActivities = new LinkedList();
            List<IntentFilter> filterList = new LinkedList();
            packageManager.getPreferredActivities(filterList, preferredActivities, context.getPackageName());
            if (preferredActivities.size() <= 0) {
                becurrentLauncher = false;
            } else {
                for (IntentFilter filter : filterList) {
                    if (filter.hasAction("android.intent.action.MAIN") && filter.hasCategory("android.intent.category.HOME")) {
                        becurrentLauncher = true;
                        break;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return becurrentLauncher;
    }

    public static void showDefaultHomeGuide(Context context) {

        // When the helper has already shown its own guide, nothing else happens here.
        if (DefaultHomeHelper.startDefaultHomeGuide(context))
            return;

        // Only the first matching device branch shows a toast, checked in this order: Meizu or
        // Flyme, Huawei, Samsung, the R7Plus check, then all other devices except those where
        // isEmui3Or4 is true.
        if (DeviceUtils.isMeizu() || DeviceUtils.isFlyme()) {
            Toast.makeText(context, String.format(context.getString(R.string.switch_default_launcher_toast_meizu_commchannel), context.getString(R.string.app_name)), Toast.LENGTH_LONG).show();
        } else if (DeviceUtils.isHuawei()) {
            Toast.makeText(context, String.format(context.getString(R.string.switch_default_launcher_toast_huawei_commchannel), context.getString(R.string.app_name)), Toast.LENGTH_LONG).show();
        } else if (DeviceUtils.isSamsung()) {
            Toast.makeText(context, String.format(context.getString(R.string.switch_default_launcher_toast_samsung_commchannel), context.getString(R.string.app_name)), Toast.LENGTH_LONG).show();
        } else if (DefaultHomeHelper.isR7Plus()) {
            Toast.makeText(context, String.format(context.getString(R.string.switch_default_launcher_toast_huawei_commchannel), context.getString(R.string.app_name)), Toast.LENGTH_LONG).show();
        } else if (!DefaultHomeHelper.isEmui3Or4()) {
            //不是EMUI3，EMUI4的手机才进行提示
            ToastUtil.show(context, String.format(context.getString(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? R.string.switch_default_launcher_toast : R.string.switch_default_launcher_toast_4), context.getString(R.string.app_name)));
        }


        Intent i = new Intent(Intent.ACTION_MAIN);
        // On the listed devices and ROMs the HOME intent is sent straight to the system
        // ResolverActivity, so the home chooser opens; other devices get a plain HOME intent that
        // the system resolves.
        if (DefaultHomeHelper.isLetvX500() || DefaultHomeHelper.isX600() || DefaultHomeHelper.isCoolpadT2() || DefaultHomeHelper.isCoolpad8690() || DefaultHomeHelper.isR7Plus() || DeviceUtils.isResolverHomeModel() || DeviceUtils.isMeizu() || DeviceUtils.isFlyme()
                || DefaultHomeHelper.isCoolpad8675() || DeviceUtils.isResolverHomeRom()) {
            i.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
        } else if (DeviceUtils.isHuawei() || DefaultHomeHelper.isOppoV3() || DefaultHomeHelper.isGioneeF100()) {
            i.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
        }

        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.addCategory(Intent.CATEGORY_HOME);
        ActivityUtils.startActivitySafely(context, i);
    }


    /**
     * 打开市场
     */
    public static void openMarketOrPlayStore(Context context) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
            ActivityUtils.startActivitySafely(context, marketIntent);
        } else {
            //如果无法打开地址，可采用另一个地址打开
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            if (marketIntent.resolveActivity(context.getPackageManager()) != null)
                ActivityUtils.startActivitySafely(context, marketIntent);
        }
    }

    /**
     * getDefaultWallpaperPath
     *
     * @return String
     */
    public static String getDefaultWallpaperPath() {
        // The file name is always default_wallpaper.jpg inside PathUtil.getWallpaderDir().
        return PathUtil.getWallpaperDir() + "/default_wallpaper.jpg";
    }

    /**
     * 杀死商店进程
     */
    public static void killShopProcess(Context context, boolean clearNotifications) {
        // Asks for Launcher first, then kills the first process named
        // "<package>:hilauncherex_shopv2_process", for example "a.b:hilauncherex_shopv2_process"
        // for package a.b. Errors while listing processes are caught, so this process is still
        // killed on the last line.
        startLauncherActivity(context, clearNotifications);
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
            if (procs != null && !procs.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo proc : procs) {
                    if (proc.processName.equals(String.format("%s:%s",
                            context.getPackageName(),
                            "hilauncherex_shopv2_process"))) {
                        android.os.Process.killProcess(proc.pid);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 显示退出对话框
     *
     * @param mainActivity
     */
    public static void showExitDialog(Launcher mainActivity) {
        // The two listener objects follow the keep and close labels in the same order, and both
        // receive the Launcher activity.
        ViewFactory.createTitledDialogWithButtons(
                mainActivity,
                -1,
                mainActivity.getString(R.string.tab_set_dialog_exit),
                mainActivity.getString(R.string.exit_charge_locker_notification),
                mainActivity.getString(R.string.exit_charge_locker_keep),
                mainActivity.getString(R.string.exit_charge_locker_close),
                new EnableChargeLockerListener(mainActivity),
                new DisableChargeLockerListener(mainActivity)).show();
    }

    /**
     * 重启桌面以重新读入数据: SD卡重新挂上、崩溃后清掉配置时调用
     */
    public static void fetch(Context context) {
        // Passes false, so status-bar notifications survive the restart; refresh, reset and
        // onSettingsReset below restart the same way.
        exitProcess(context, false);
    }

    /** 从备份恢复成功后重启桌面, 读入恢复的数据 */
    public static void refresh(Context context) {
        exitProcess(context, false);
    }

    /** 桌面搬家完成后重启桌面, 读入搬来的桌面 */
    public static void reset(Context context) {
        exitProcess(context, false);
    }

    /** 恢复默认设置后重启桌面 */
    public static void onSettingsReset(Context context) {
        exitProcess(context, false);
    }

    /** 评分对话框确认: 打开市场 */
    public static void runConfirmAction(Context context) {
        // Uses the fallback from openMarketOrPlayStore, so a missing market app falls back to the
        // web store page.
        openMarketOrPlayStore(context);
    }

    /** 设为默认桌面前清掉其他桌面的默认设置 */
    public static void markDefaultLauncherChange(Context context) {
        resetDefaultHome(context);
    }

    /** 有其他桌面被设为默认时, 清掉该默认设置, 按Home键时可再选择 */
    public static void onNotDefaultHome(Launcher launcher) {
        // Clears the default only when isDefaultHomeSet finds no preferred HOME filter for this
        // package.
        if (!isDefaultHomeSet(launcher)) {
            resetDefaultHome(launcher);
        }
    }

    /** 打开反馈界面: the feedback widget's screen. */
    public static void startFeedback(Context context) {
        Intent intent = new Intent(context, com.nd.hilauncherdev.widget.feedback.FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivitySafely(context, intent);
    }

    /** 打开桌面设置界面 */
    public static void openSettings(Context context) {
        Intent intent = new Intent(context, com.nd.hilauncherdev.settings.HomeSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivitySafely(context, intent);
    }

    /** 顶部菜单显示主题商店入口(不屏蔽广告时), 否则显示设置入口 */
    public static boolean isEnabled(Context context) {
        // Returns the inverse of LauncherUtils.isAdsHidden.
        return !LauncherUtils.isAdsHidden(context);
    }

    /** 打开智能锁屏 */
    public static void showSmartLockGuide(Launcher launcher) {
        Intent intent = new Intent();
        // setClassName with a Context uses that context's package, so the named activity is looked
        // up inside this app's package.
        intent.setClassName(launcher, "com.dalneno.android.launcher91.chargelocker.SmartLockerExActivity");
        ActivityUtils.startActivitySafely(launcher, intent);
    }

    /**
     * Preference key with three values: 0, also the default when unset, means unanswered, 1 means
     * the first choice and 2 means the second choice.
     */
    private static final String KEY_USER_MARK = "key_user_mark";

    /** 菜单中"是否首次使用"的询问, 用户未回答时显示 */
    public static boolean shouldShowUserMark(Context context) {
        return LauncherPreferences.getInstance().getPrefs().getInt(KEY_USER_MARK, 0) == 0;
    }

    /** 用户回答是首次使用 */
    public static void applyFirstChoice(Context context) {
        // commit() writes synchronously before returning; its boolean result is not checked.
        LauncherPreferences.getInstance().getPrefs().edit().putInt(KEY_USER_MARK, 1).commit();
    }

    /** 用户回答不是首次使用 */
    public static void applySecondChoice(Context context) {
        LauncherPreferences.getInstance().getPrefs().edit().putInt(KEY_USER_MARK, 2).commit();
    }

    /** 桌面回到前台时要做的事, 没有时为null */
    private static Runnable pendingTask;

    public static boolean hasPendingTask() {
        return pendingTask != null;
    }

    public static void runPendingTask() {
        // The field is cleared before the task runs, so each stored task runs at most once, even
        // if run() throws.
        Runnable task = pendingTask;
        pendingTask = null;
        if (task != null) {
            task.run();
        }
    }
}
