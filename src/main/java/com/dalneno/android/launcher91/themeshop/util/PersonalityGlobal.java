/*
 * Lays out the theme shop's storage folders under the launcher base directory, maps image URLs to
 * local file paths and downloads images to those paths. initPersonalityShop is the entry point: it
 * starts analytics, creates the folder tree, then marks the download-task database ready.
 * downloadImageByURL skips any file that already exists, so a file left by a failed download would
 * block later retries; its error path deletes that file. CACHES_HOME is inherited from AppContext.
 */
package com.dalneno.android.launcher91.themeshop.util;

import android.content.Context;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.db.DowningTaskDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

public class PersonalityGlobal extends AppContext {

    public static final String BASE_DIR = LauncherConstants.getBaseDir();
    /**
     * Built on the inherited CACHES_HOME, so CACHES_HOME must exist on disk before this folder can
     * be made.
     */
    public static final String CACHES_HOME_MARKET = CACHES_HOME + "91space/";
    public static final String PACKAPGES_HOME = BASE_DIR + "/Packages/";
    public static final String BASE_DIR_AVOID_MEDIA_SCAN = BASE_DIR + "/.nomedia";

    /**
     * createDefaultDir creates this marker as an empty file, not a folder.
     */
    public static final String CACHES_HOME_MARKET_AVOID_MEDIA_SCAN = CACHES_HOME_MARKET + "/.nomedia";

    /**
     * 根据Url生成存储路径
     */
    public static String url2path(String strUrl, String homedir) {
        String name = (strUrl == null) ? "" : strUrl;
        name = homedir + PersonalityGlobal.getPicNameFromUrlWithSuff(name);
        return name;
    }

    /**
     * 根据Url生成图片名称
     */
    public static String getPicNameFromUrlWithSuff(String url) {
        String name = "";
        if (url != null && !"".equals(url)) {
            String[] split = url.split("\\/");
            name = split[split.length - 1];
        }
        return name;
    }

    /**
     * 根据ＵＲＬ下载图片到制定文件夹
     */
    public static boolean downloadImageByURL(String url, String downPath) {
        boolean result = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File dFile = null;
        try {
            Log.d("com.nd.hilauncherdev", "downloadImageByurl = " + url);
            dFile = new File(downPath);
            // An existing target file is never fetched again, whatever it holds.
            if (!dFile.exists()) {
                URL urlx = new URL(url);
                URLConnection connection = urlx.openConnection();
                connection.setConnectTimeout(8000);
                connection.setRequestProperty("User-Agent",
                        "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
                inputStream = connection.getInputStream();
                // When the server declares gzip encoding, the body is decompressed before writing,
                // so the file holds the decoded image.
                if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
                    inputStream = new GZIPInputStream(connection.getInputStream());
                }
                int size;
                byte[] bytes = new byte[1024];
                outputStream = new FileOutputStream(dFile);
                while ((size = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, size);
                }
            }
            // an already existing file counts as success
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partly written file; otherwise the exists check above would treat it as
            // complete on the next call.
            if (dFile != null && dFile.exists()) {
                FileUtils.deleteFile(dFile.getAbsolutePath());
            }
        } finally {
            // Both streams are closed on success and on failure; a close error is only logged.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void initDBPath(Context context) {
        // The flag is set once only, and only when storage is mounted and a context is given;
        // otherwise it stays false and a later call retries.
        if (!DowningTaskDao.initialized) {
            if (DeviceUtils.isSdCardMounted()) {
                if (context != null) {
                    DowningTaskDao.initialized = true;
                }
            }
        }
    }

    public static void initPersonalityShop(Context context) {
        // A null context does nothing. Folders are created before the database flag is set.
        if (context != null) {
            HiAnalytics.init(context);
            createDefaultDir();
            initDBPath(context);
        }
    }

    /**
     * mkdir makes one level only, so parents are made first: BASE_DIR before its children and
     * CACHES_HOME before CACHES_HOME_MARKET. mkdir failures are ignored.
     */
    private static void createDefaultDir() {
        File file = new File(BASE_DIR);
        if (!file.isDirectory()) {
            file.mkdir();
        }
        file = new File(BASE_DIR_AVOID_MEDIA_SCAN);
        if (!file.isDirectory()) {
            file.mkdir();
        }
        file = new File(PACKAPGES_HOME);
        if (!file.isDirectory()) {
            file.mkdir();
        }
        file = new File(CACHES_HOME);
        if (!file.isDirectory()) {
            file.mkdir();
        }
        file = new File(CACHES_HOME_MARKET);
        if (!file.isDirectory()) {
            file.mkdir();
        }
        file = new File(CACHES_HOME_MARKET_AVOID_MEDIA_SCAN);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
