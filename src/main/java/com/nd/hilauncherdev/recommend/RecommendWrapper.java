/*
 * Process-wide singleton implementing RecommendListener that reacts to taps on recommended-app
 * icons. launch looks up the tapped package's item and branches on its apkPathSrc. "local" prompts
 * an install from assets or from a private copy, "http" asks to download, "forward_http" offers to
 * open the path, "view_http" opens a store page or starts a background download, and
 * "recommend_mobo" checks for an already downloaded APK. Each prompt is a dialog whose button
 * listener does the work, mostly on a background thread via ThreadUtil2. getIcon reads the item's
 * icon from assets first, then from private files.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.recommend.RecommendListener;
import com.nd.hilauncherdev.kitset.d.PlayStoreLauncher;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RecommendWrapper implements RecommendListener {

    private final static String TAG = "RecommendWrapper";
    /**
     * getInstance synchronizes on this class-wide lock, so the singleton is created once even when
     * threads race.
     */
    private static final Object sLock = new Object();

    private LauncherDatabase dataSource;

    private static RecommendWrapper instance;
    /**
     * Created empty by the first loadItems call, then returned as the same object on every later
     * call.
     */
    private ArrayList recommendList;
    /**
     * 应用推荐图标的下载目录
     */
    String iconDir = LauncherImageUtil.DOWNLOAD_DIR + "icon/";

    private RecommendWrapper() {
    }

    /**
     * Every call takes sLock, not just the first, so the instance is always read under the lock.
     */
    public static RecommendWrapper getInstance() {
        synchronized (sLock) {
            if (instance == null) {
                instance = new RecommendWrapper();
            }
            return instance;
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean supports(String pkgName) {
        return false;
    }

    @Override
    public List loadItems(Context context, String pkgName) {
        // The same list object is returned for any context and package name, so a caller that
        // modifies it changes what later callers see.
        if (null != recommendList) {
            return recommendList;
        } else {
            recommendList = new ArrayList();
        }
        return recommendList;
    }

    @Override
    public RecommendMeta findItem(Context context, String packageName) {
        return null;

    }

    @Override
    public boolean launch(Context context, Intent intent) {
        // The intent must carry an explicit component. Returns true when a dialog, store page or
        // download was started. Returns false when no item with a valid source is found, when
        // apkPathSrc is not one of the known values, or when a helper reports failure.
        RecommendMeta item = (RecommendMeta) findItem(context, intent.getComponent().getPackageName());

        if (item != null && item.hasValidSrc()) {
            if("local".equals(item.apkPathSrc)){
                // Passes promptInstall's result through. That is false only when the APK was
                // neither in assets nor copyable from RecommendLoader.baseDir.
                return promptInstall(context, item);
            }else{
                if(item.apkPathSrc.equals("http")){
                promptDownload(context,item);
                return true;
                }
                // This branch and the "recommend_mobo" branch both reach the shared true below.
                // For the latter that holds even when handleDownloaded shows nothing for the
                // current channel.
                if(item.apkPathSrc.equals("forward_http")){
                    // 移动应用推荐下载
                    ViewFactory.createSimpleDialog(context, context.getString(R.string.map_title_dialog),
                            context.getString(R.string.scene_downloadapk_desp, item.appName),
                            new RecommendOpenClickListener(this,context, item))
                            .show();
                }else if(item.apkPathSrc.equals("view_http")){
                    return runPendingAction(context, item);
                }else if(item.apkPathSrc.equals("recommend_mobo")){
                    handleDownloaded(context, item);
                }else{
                    // An unrecognised source shows no UI and reports the launch as not handled.
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Any exception here is caught and makes the result false. That includes parseInt failing on a
     * non-digit first character or substring failing on a path shorter than two characters.
     */
    private boolean runPendingAction(Context context, RecommendMeta item){
        // 需要启动市场
        try{
            // An empty path or a plain "http" address has no type prefix, so it goes to
            // PlayStoreLauncher unchanged.
            if(TextUtils.isEmpty(item.apkPath) || item.apkPath.startsWith("http")){
                PlayStoreLauncher.getInstance().open(context, item.packageName, item.apkPath);
                return true;
            }
            // 格式：类型(1位) + 分隔符 + 地址
            int type = Integer.parseInt(item.apkPath.substring(0, 1));
            String url = item.apkPath.substring(2, item.apkPath.length()).toString();
            if(type == 1){
                // 打开GP网络地址
                PlayStoreLauncher.getInstance().open(context, item.packageName, url);
                return true;
            }else if(type == 2){
                // Type 2 toasts first. ApkDownloadTask then copies the icon and queues the
                // download of url off the UI thread.
                Toast.makeText(context, context.getString(R.string.scene_start_download_apk, item.appName + " "), Toast.LENGTH_SHORT).show();
                // 1、下载图标
                ThreadUtil2.runAsync(new ApkDownloadTask(this, context, item, url));
                return true;
            }
            // Any other type digit still reports success, although nothing is opened or queued.
            return true;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Assets are checked before private storage, and the first source found decides the dialog's
     * listener. An asset APK gets UninstallClickListener, and a successful copy gets
     * DeleteFileClickListener. Returns false only after the "not installed" toast.
     */
    private boolean promptInstall(Context context, RecommendMeta item){
        if(existsInAssets(context, item)){
            //提示安装
            ViewFactory.createSimpleDialog(context, context.getString(R.string.scene_downloaded_ok_desp1),
                    context.getString(R.string.scene_downloaded_ok_desp2, item.appName),
                    new UninstallClickListener(this,context, item))
                    .show();
        } else if(copyApkToInternal(context, item)){
            //提示安装
            ViewFactory.createSimpleDialog(context, context.getString(R.string.scene_downloaded_ok_desp1),
                    context.getString(R.string.scene_downloaded_ok_desp2, item.appName),
                    new DeleteFileClickListener(this,context, item))
                    .show();
        }else{
            ActivityUtils.showToast(context, R.string.scene_icon_not_installed);
            return false;
        }
        return true;
    }

    private void promptDownload(Context context, RecommendMeta item){
        // 弹出离线安装包下载对话框
        ViewFactory.createSimpleDialog(context,
                context.getString(R.string.map_title_dialog),
                context.getString(R.string.scene_downloadapk_desp, item.appName),
                new AssetInstallClickListener(this,context, item))
                .show();
    }

    /**
     * 从RecommendLoader.baseDir目录中拷贝到data/file目录下
     */
    private boolean copyApkToInternal(Context context, RecommendMeta item) {
        // Copies RecommendLoader.baseDir + apkPath into a private file with the same apkPath name,
        // 1024 bytes per read until read returns -1. Any exception, such as a missing source file,
        // makes the result false and is logged. Both streams are closed in finally, writer first,
        // and close errors are ignored.
        InputStream input = null;
        boolean isSuccess = true;
        BufferedOutputStream writer = null;
        try {
            input = new BufferedInputStream(new FileInputStream(new File(RecommendLoader.baseDir + item.apkPath)));
            writer = new BufferedOutputStream(context.openFileOutput(item.apkPath, Context.MODE_WORLD_READABLE));
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = input.read(buffer)) != -1) {
                writer.write(buffer, 0, length);
            }
            // Pushes the buffered tail to the file before close on the success path.
            writer.flush();
        } catch (Exception err) {
            isSuccess = false;
            Log.i(TAG,"install sdcard apk err,not found " + item.apkPath + " in " + RecommendLoader.baseDir) ;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {

                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return isSuccess;
    }

    /**
     * 判断assets目录下是否存在指定apk文件
     */
    private boolean existsInAssets(Context context, RecommendMeta item) {
        // Opening the asset is the whole test. The stream is closed right away, and any failure,
        // including a missing asset, yields false.
        InputStream input = null;
        boolean isExists = false;
        try {
            input = context.getAssets().open(item.apkPath);
            if (input != null) {
                isExists = true;
            }
        } catch (Exception err) {
            Log.i(TAG,"install local apk err,not found " + item.apkPath + " in assets.") ;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
        }
        return isExists;
    }

    /**
     * 拷贝assets中的图标到下载目录的icon/下
     * @param context Launcher上下文
     * @param appIconFileName 图标名称
     * @return 图标路径，assets中没有时为null
     */
    String copyAssetIcon(Context context, String appIconFileName) {
        // Builds the same directory as iconDir itself. The icon keeps its asset file name, so
        // "a.png" becomes the download directory + "icon/a.png".
        String appIconFileDir = LauncherImageUtil.DOWNLOAD_DIR + "icon/";
        String appIconPath = null;
        InputStream inputStream = null;
        try {
            // A missing asset makes open throw. appIconPath then stays null and the error is only
            // logged.
            inputStream = context.getAssets().open(appIconFileName);
            if(inputStream != null){
                appIconPath = appIconFileDir + appIconFileName;
                FileUtils.ensureDir(appIconFileDir);
                FileUtils.copyStreamTo(inputStream, appIconPath);
            }
        }catch (Exception e) {
            Log.i("DEBUG", "load data/file dir recommand icon error.", e);
        } finally {
            if(inputStream != null){
                try {
                    inputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return appIconPath;
    }

    /**
     * 应用推荐下载完成弹框
     */
    public void handleDownloaded(Context context, RecommendMeta item) {
        // Looks for the file the download tasks save, named after the package inside APK_DIR, e.g.
        // "com.x.y.apk".
        File file = new File(AppMarketConstants.APK_DIR, item.packageName + ".apk");
        // A valid APK gets a delete-or-cancel dialog. Otherwise the outcome depends on
        // ChannelUtil.channelType.
        if (ApkUtils.isValidApk(context, file.getPath())) {
            ViewFactory
                    .createTitledDialogWithButtons(
                            context,
                            -1,
                            context.getString(R.string.sharebox_download_ok_del),
                            context.getString(R.string.scene_downloaded_ok_desp2, item.appName),
                            context.getString(R.string.view_apk_del),
                            context.getString(R.string.cancel),
                            new DeleteApkClickListener(this,context,file),
                            new DismissClickListener(this)).show();

        } else {

            // Channel types 1 and 4 open a fixed store address, and type 2 shows a download dialog
            // with RecommendDownloadListener. Any other channel type shows nothing.
            if (ChannelUtil.channelType == 1
                    || ChannelUtil.channelType == 4) {

                PlayStoreLauncher.getInstance().open(context,
                        item.packageName,
                        "https://play.google.com/store/apps/details?id=com.bd.android.mobolauncher&referrer=utm_source%3D91%2520launcher%2520homescreen%26anid%3Dadmob");
            } else if (ChannelUtil.channelType == 2) {
                // 移动应用推荐下载
                ViewFactory.createSimpleDialog(context, context.getString(R.string.map_title_dialog),
                        context.getString(2131296745, "%"),
                        new RecommendDownloadListener(this, context, item))
                        .show();
            }

        }
    }

    /**
     * load assets dir recommend icon
     */
    @Override
    public Bitmap getIcon(Context context, String pkg) {
        // An item that is null, or has a null or empty appIcon, returns null without touching
        // storage.
        Bitmap icon = null;
        RecommendMeta item = (RecommendMeta) findItem(context, pkg);
        if (null != item && null != item.appIcon && !item.appIcon.equals("")) {
            InputStream input = null;
            try {
                input = context.getAssets().open(item.appIcon);
                if (input != null) {
                    icon = BitmapFactory.decodeStream(input);
                }
            } catch (Exception e) {
                Log.i(TAG, "load assets dir recommand icon error.", e);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                        input = null;
                    } catch (Exception e) {
                    }
                }
            }
            // The private-files lookup runs only when assets gave no bitmap, either because the
            // asset is missing or because decodeStream returned null. It uses the same appIcon
            // name with openFileInput.
            if(icon == null){
                // load data/file dir recommand icon
                try {
                    input = context.openFileInput(item.appIcon);
                    if (input != null) {
                        icon = BitmapFactory.decodeStream(input);
                    }
                } catch (Exception e) {
                    Log.i(TAG, "load data/file dir recommand icon error.", e);
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                            input = null;
                        } catch (Exception e) {
                        }
                    }
                }
            }

        }
        // Null when neither source yields a decodable image.
        return icon;
    }

}
