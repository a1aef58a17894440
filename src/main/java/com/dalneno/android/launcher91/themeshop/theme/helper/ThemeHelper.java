/*
 * Gives the theme shop UI entry points for applying, downloading, deleting and loading images for
 * themes. Apply requests are moved to a background thread before ThemeAidlServiceHelper does its
 * bind, call and unbind sequence. Downloads are first checked for storage and a non-null item,
 * then get tracking parameters added to the URL, and are then passed to ThemeAppDownUtil. Deletion
 * branches on theme type: local themes are removed and announced by broadcast, while package
 * themes are removed and the system uninstall screen is opened. The image loaders decode from a
 * file path, downloading the file first when it is missing, or from another package's resources.
 */
package com.dalneno.android.launcher91.themeshop.theme.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.theme.download.ThemeAppDownUtil;
import com.dalneno.android.launcher91.themeshop.theme.model.ModuleItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeDetail;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeLocalItem;
import com.dalneno.android.launcher91.themeshop.util.PersonalityGlobal;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.info.ThemeBase;
import com.nd.hilauncherdev.theme.info.ImageSizeReader;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.db.DowningTaskItem;
import com.nd.hilauncherdev.theme.db.DowningTaskDao;
import com.nd.hilauncherdev.theme.ThemeManager2;

import java.io.File;

public class ThemeHelper {
    /**
     * Action of the broadcast that asks receivers to drop the download log for one theme;
     * THEME_PARAMETER_THEME_ID is the extra key that carries the id.
     */
    public static final String THEME_DELETE_DOWN_LOG_ACTION = "nd.pandahome.request.theme.delete.downlog";
    public static final String THEME_PARAMETER_THEME_ID = "themeid";

    public static void applyThemeWithoutDialogCrossProcess(final Context context,
            final String themeId) {
        // The helper binds, calls and unbinds on the calling thread, so it is run here off the
        // caller's thread.
        ThreadUtil2.runInThread(new Runnable() {
            @Override
            public void run() {
                ThemeAidlServiceHelper.applyThemeWithoutDialogCrossProcess(
                        context, themeId);
            }
        });
    }

    public static void applyThemeWithoutDialogCrossProcessEx(
            final Context context, final String themeId,
            final boolean applyWallpaper, final boolean sendBroadcast,
            final boolean autoAdjustNewIcon) {
        ThreadUtil2.runInThread(new Runnable() {
            @Override
            public void run() {
                ThemeAidlServiceHelper.applyThemeWithoutDialogCrossProcessEx(
                        context, themeId, applyWallpaper, sendBroadcast,
                        autoAdjustNewIcon);
            }
        });
    }

    /**
     * Looks up the download task by theme id and returns true when its state is 3, showing an
     * "installing" toast if newThemeID is still null. Returns false when there is no task, on any
     * other state, or when an exception such as a null detailItem is caught.
     */
    public static boolean hasDownloadedForEventPlan(Context context, ThemeItem detailItem) {
        try {
            DowningTaskDao dao = DowningTaskDao.getInstance(context);
            DowningTaskItem item = dao.queryByThemeId(detailItem.getId());
            if (item != null && item.state == 3) {
                if (item.newThemeID == null)
                    ToastUtils.showToast(context, R.string.theme_shop_v2_theme_detail_installing_txt);
                else {
                    if (ThemeAppDownUtil.isModuleType(item.cid)) {

                    } else {

                    }
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies module fields into a ThemeDetail so modules share the theme download path; ids and
     * prices become strings through "" + value, e.g. moduleId 12 gives "12", and a null localKey
     * gives the cid "null".
     */
    public static void downloadModule(Context context, ModuleItem item) {
        ThemeDetail detail = new ThemeDetail();
        detail.setId("" + item.moduleId);
        detail.setName(item.moduleName);
        detail.setLargePostersUrl(item.icon);
        detail.setDownloadUrl(item.downloadUrl);
        detail.setCid("" + item.localKey);
        detail.setPrice("" + item.price);
        detail.setPlaceId(item.placeId);

        downloadTheme(context, detail);
    }

    /**
     * Stops with a toast when there is no SD card or the item is null. Otherwise it adds tracking
     * parameters only to .aspx or .ashx URLs, e.g. "get.ashx?id=5" with placeId 7 becomes
     * "get.ashx?id=5&placeid=7&imei=<device imei>".
     */
    public static void downloadTheme(Context context, ThemeItem detailItem) {
        if (!DeviceUtils.hasSdCard()) {
            Toast.makeText(context, R.string.ts_sdcard_unfound_msg,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (null == detailItem) {
            Toast.makeText(context, R.string.ts_txt_loading,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        String downloadUrl = detailItem.getDownloadUrl();
        if (downloadUrl.contains(".aspx") || downloadUrl.contains(".ashx")) {
            int placeId = detailItem.getPlaceId();
            if (placeId > 0) {
                // The check is for "&placeid" without "=", so any existing parameter starting with
                // that text also stops the append; a placeId of 0 or below (ModuleItem defaults to
                // -1) is never appended.
                if (downloadUrl.indexOf("&placeid") == -1) {
                    downloadUrl += "&placeid=" + placeId;
                }
            }
            if (downloadUrl.indexOf("&imei=") == -1) {
                downloadUrl += "&imei=" + DeviceUtils.getImei(context);
            }
        }
        // Writes the decorated URL back into the caller's item, so the item itself is changed.
        detailItem.setDownloadUrl(downloadUrl);
        downloadThemeFromServer(context, detailItem);
    }

    private static void downloadThemeFromServer(Context context,
            ThemeItem detailItem) {
        // Passes id, URL, name, poster URL and cid; the toast is shown right after the call
        // returns.
        ThemeAppDownUtil.startDownTheme(context, detailItem.getId(),
                detailItem.getDownloadUrl(), detailItem.getName(),
                detailItem.getLargePostersUrl(), detailItem.getCid());
        ToastUtils.showToast(context, R.string.txt_start_download_theme);
    }

    /**
     * Public overloads only check for null and forward the theme type and id to the private
     * deleteTheme.
     */
    public static void deleteTheme(Context context,
            boolean sendThemeChangedBroadcast, ThemeLocalItem item) {
        if (context == null || item == null) {
            return;
        }
        deleteTheme(context, sendThemeChangedBroadcast,
                item.simpleTheme.themeType, item.simpleTheme.id);
    }

    public static void deleteTheme(Context context,
            boolean sendThemeChangedBroadcast, ThemeBase theme) {
        if (context == null || theme == null) {
            return;
        }
        deleteTheme(context, sendThemeChangedBroadcast, theme.getThemeType(),
                theme.getId());
    }

    /**
     * Type 0 deletes the theme and broadcasts removal of its download log, plus
     * ACTION_THEME_CHANGED when asked. Type 2 also deletes it, then opens the system uninstall
     * screen for the package named by themeId. Any other type does nothing.
     */
    private static void deleteTheme(Context context,
            boolean sendThemeChangedBroadcast, int themeType, String themeId) {
        if (context == null) {
            return;
        }
        if (themeType == 0) {
            ThemeManager2.getInstance().deleteTheme(context, themeId);
            sendThemeDownLogDeleteAction(context, themeId);
            if (sendThemeChangedBroadcast) {
                context.sendBroadcast(new Intent(ThemeActions.ACTION_THEME_CHANGED));
            }
        } else if (themeType == 2) {
            ThemeManager2.getInstance().deleteTheme(context, themeId);
            Uri packageUri = Uri.fromParts("package", themeId, null);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
                    packageUri);
            // NEW_TASK is required when startActivity is called from a non-Activity context.
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(uninstallIntent);
        }
    }

    public static void sendThemeDownLogDeleteAction(Context context,
            String themeId) {
        if (StringUtils.isEmpty(themeId) || context == null) {
            return;
        }

        Intent intent = new Intent(THEME_DELETE_DOWN_LOG_ACTION);
        // Without this flag, receivers in apps that are in the stopped state would not get the
        // broadcast.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra(THEME_PARAMETER_THEME_ID, themeId);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Downloads url first if path does not exist yet, then decodes path. If decoding gives null,
     * the file is deleted so a later call downloads it again. An OutOfMemoryError triggers a gc
     * request and returns null.
     */
    public static Drawable loadImageFromPath(Context context, String path,
            String url) {
        if (!(new File(path)).exists()) {
            ImageSizeReader.downloadImage(context, url);
        }
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromPath(path);
            if (drawable == null) {
                FileUtils.deleteFile(path);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }

    public static Drawable loadImageFromUrl(String url) {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(url)) {
            // 格式为 包名@资源id 时，从对应包的资源中加载
            String splitStrs[] = url.split("@");
            // An address with exactly one "@", such as "pkg@123", is treated as a package and
            // resource id; two or more "@" signs fall through to the file-path branch.
            if (splitStrs.length == 2) {
                String pkg = splitStrs[0];
                int resId = StringUtils.parseInt(splitStrs[1], 0);
                // A resource part that does not parse gives 0 and falls through to the file-path
                // branch; a non-zero id always returns here, giving null if the package part is
                // empty or loading fails.
                if (resId != 0) {
                    try {
                        if (!TextUtils.isEmpty(pkg)) {
                            drawable = LauncherConstants.getApplicationContext()
                                    .createPackageContext(pkg, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY)
                                    .getResources().getDrawable(resId);
                        }
                        return drawable;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return drawable;
                    }
                }
            }
            // The same string is used both as the local file path and as the download target, so
            // the file is decoded only when it already exists or the download reports success.
            if ((new File(url)).exists()
                    || PersonalityGlobal.downloadImageByURL(url, url)) {
                try {
                    drawable = Drawable.createFromPath(url);
                } catch (OutOfMemoryError e) {
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

}
