/*
 * Helpers for the backup-before-uninstall flow. For a single or batch uninstall, the
 * PromptSettings flag chooses between a confirmation dialog, whose buttons are this package's
 * click listeners, and a direct uninstall. BackupConfig.isRestoreRunning is set while the
 * single-app dialog is pending and cleared once uninstall is requested. Other helpers copy an APK
 * into the backup directory while honouring BackupConfig.isCancelled, list backed-up file names,
 * and launch an external backup activity with a fallback package. They also turn launcher AppInfo
 * entries into BackupDataItem rows for BackupDataItem-based BackupDataActivity.
 */
package com.nd.hilauncherdev.myphone.backup.uninstall;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;
import android.view.View;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.PromptSettings;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.backup.BackupDataActivity;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;
import com.nd.hilauncherdev.myphone.backup.domain.BackupDataItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BackupUtil {

    public static final String SYS_DATA_BACKUP_PACKAGE = "com.nd.sysdata.backup";
    /**
     * This is the fallback package that startBackupActivity tries, and offers for download, when
     * the requested package is not installed.
     */
    public static final String FLASHLIGHT_PACKAGE = "com.nd.android.widget.pandahome.flashlight";

    /***
     * 复制apk文件到备份目录
     *
     * @param source 源文件路径
     * @param target 目标文件名（不含扩展名）
     * @return -1:当复制失败时 -2:复制成功时
     */
    public static int copyApkFile(String source, String target) {
        FileInputStream in = null;
        FileOutputStream fileOutputStream = null;
        int result = 0;
        try {
            in = new FileInputStream(new File(source));
            // The copy is written as <appBackupDir>/<target>.apk, so target "notes" becomes
            // .../notes.apk, and any existing file of that name is overwritten.
            File outFile = new File(FileUtils.getFullPath(
                    BackupConfig.appBackupDir)
                    + "/" + target + ".apk");
            fileOutputStream = new FileOutputStream(outFile);
            byte[] buf = new byte[256 * 1024];
            int i = 0;
            // The copy runs in 256 KB chunks. The cancel flag is checked after each read, so on
            // cancel the chunk just read is not written.
            while ((i = in.read(buf)) > 0 && !BackupConfig.isCancelled) {
                fileOutputStream.write(buf, 0, i);
            }
            fileOutputStream.flush();
            // This line is also reached when cancellation ended the loop, so a cancelled copy
            // still returns -2 while the finally block deletes the partial file.
            result = -2;
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        } finally {
            // Closing runs on both paths. An IOException while closing is only printed and does
            // not change the result.
            try {
                if (in != null) {
                    in.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
                // 当取消备份是要将复制的文件删除
                File outFile = new File(FileUtils.getFullPath(
                        BackupConfig.appBackupDir)
                        + "/" + target + ".apk");
                if (BackupConfig.isCancelled) {
                    if (outFile.exists()) {
                        outFile.delete();
                    }
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return result;
    }

    /***
     * 获取备份到手机目录中的apk列表
     */
    public static List listBackupApks() {
        // Returns bare file names, not paths. The suffix test ignores case, and a missing or
        // unlistable directory gives an empty list.
        File dir = new File(
                FileUtils.getFullPath(BackupConfig.appBackupDir));
        List datas = new ArrayList();
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.getName().toLowerCase().endsWith(".apk")) {
                        datas.add(f.getName());
                    }
                }
            }
        }
        return datas;
    }


    /***
     * 获取备份到手机中的xml列表
     */
    public static List listBackupXmls() {
        // Scans BackupConfig.backupDir, not the APK directory. A missing directory makes listFiles
        // return null, which yields an empty list.
        File dir = new File(FileUtils.getFullPath(BackupConfig.backupDir));
        File[] files = dir.listFiles();
        List datas = new ArrayList();
        if (files == null)
            return datas;
        for (File f : files) {
            if (f.getName().toLowerCase().endsWith(".xml")) {
                datas.add(f.getName());
            }
        }
        return datas;
    }


    /**
     * Does nothing for a null context or an empty package name. With the prompt enabled, the
     * uninstall waits for a dialog button; otherwise the app is uninstalled at once and the
     * running flag is cleared.
     */
    public static void backupAndUninstall(Context context, String packageName) {
        //检测参数
        if (context == null)
            return;
        if (StringUtils.isEmpty((CharSequence) packageName))
            return;

        if (PromptSettings.isBackupPromptEnabled(AppContext.getApplicationContext())) {    //弹出卸载备份对话框

            showBackupDialog(context, packageName);
        } else {  //直接卸载应用

            PackageUtils.uninstallApp(context, packageName);
            BackupConfig.isRestoreRunning = false;
        }
    }


    /**
     * Batch counterpart of backupAndUninstall. backupList must hold BackupDataItem objects,
     * because both the direct loop and UninstallListClickListener cast to that type.
     */
    public static void confirmBatchUninstall(Context context, List backupList) {

        if (PromptSettings.isBackupPromptEnabled(AppContext.getApplicationContext())) {    //弹出卸载备份对话框

            String title = context.getString(R.string.myhone_backup_title)
                    + context.getString(R.string.common_tip);
            // One inflated view is shared by both listeners, so whichever button is pressed reads
            // the same "don't ask again" checkbox.
            View modifyView = View.inflate(context, R.layout.dialog_view_checkbox_alert, null);

            String promptInfo = context.getString(R.string.myphone_backup_dialog_before_uninstall_msg1);
            DialogInterface.OnClickListener backupListBtn = new BackupListClickListener(modifyView, context, backupList);
            // cancelListBtn uninstalls every listed app without backing it up.
            DialogInterface.OnClickListener cancelListBtn = new UninstallListClickListener(modifyView, backupList, context);

            Dialog dialog = ViewFactory.createDialogWithView(context, -1, title, promptInfo, modifyView, context.getString(R.string.myhone_backup_title),
                    context.getString(android.R.string.cancel), backupListBtn, cancelListBtn);
            dialog.show();
        } else {  //直接卸载应用

            for (BackupDataItem backupItem : (List<BackupDataItem>) backupList) {
                PackageUtils.uninstallApp(context, backupItem.packageName);
            }
            BackupConfig.isRestoreRunning = false;
        }
    }


    private static void showBackupDialog(Context context, String packageName) {
        // Set before the package lookup; SingleUninstallClickListener clears it after requesting
        // the uninstall.
        BackupConfig.isRestoreRunning = true;


        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for an app that is not installed. The
            // catch below only prints it, and no dialog is shown.
            packageInfo = pm.getPackageInfo(packageName, 0);
            String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
            //生成提示信息
            String promptInfo = context.getString(R.string.myphone_backup_dialog_before_uninstall_msg);
            // String.format inserts the app label into the format specifier of the resource text.
            promptInfo = String.format(promptInfo, appName);

            String title = context.getString(R.string.myhone_backup_title)
                    + context.getString(R.string.common_tip);

            StringBuilder msgInfo = new StringBuilder();
            msgInfo.append(promptInfo);

            View modifyView = View.inflate(context, R.layout.dialog_view_checkbox_alert, null);
            // The backup listener keeps packageInfo so it can read the APK's public source path
            // when clicked.
            DialogInterface.OnClickListener backupBtnLisener = new SingleBackupClickListener(modifyView, packageInfo, context, appName, packageName);
            DialogInterface.OnClickListener cancelBtnListener = new SingleUninstallClickListener(modifyView, context, packageName);

            Dialog dialog = ViewFactory.createDialogWithView(context, -1, title, msgInfo.toString(), modifyView,
                    context.getString(R.string.myhone_backup_title),
                    context.getString(android.R.string.cancel), backupBtnLisener, cancelBtnListener);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转至备份应用界面
     *
     * @param packageName 备份应用的包名
     * @param isRestore   是否还原
     * @param backupRoot  作为 sessionid 传给目标界面
     * @return 是否已启动目标界面
     */
    public static synchronized boolean startBackupActivity(Context context, String packageName, String activityName, boolean isRestore, String backupRoot) {
        // Synchronized on the class, so concurrent callers resolve and launch one at a time. True
        // means a launch was attempted; the outcome of startActivitySafely is not checked.
        boolean isSuccess = false;

        PackageInfo myInfo = null;
        PackageInfo packageInfo = null;
        //指定的包未安装时改用备用包
        try {
            // When packageName is installed, the fallback is never looked up and myInfo stays
            // null.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (NameNotFoundException e) {
            try {
                myInfo = context.getPackageManager().getPackageInfo(FLASHLIGHT_PACKAGE, 0);
            } catch (NameNotFoundException e1) {
                e1.printStackTrace();
            }
        }

        //如果没有安装则提示安装
        if (packageInfo == null && myInfo == null) {
            // Neither package is installed, so the download guide is shown and false is returned.
            ApkUtils.showDownloadGuide(context, FLASHLIGHT_PACKAGE, context.getText(R.string.hint_install_sysdate),
                    context.getText(R.string.hint_install_sysdate_msg));
        } else {
            if (packageInfo != null) {
                packageName = packageInfo.packageName;
            } else {
                // With the fallback, activityName is still used, now inside FLASHLIGHT_PACKAGE,
                // and the fallback's versionCode is checked first.
                packageName = myInfo.packageName;
                //判断是否需要更新
                boolean needUpdate = PackageUtils.needsUpgrade(context, packageName, myInfo.versionCode);
                if (needUpdate) {
                    ApkUtils.showDownloadGuide(context, FLASHLIGHT_PACKAGE, context.getText(R.string.upgrade_install_sysdate),
                            context.getText(R.string.upgrade_install_sysdate_msg));
                    // An outdated fallback gets the upgrade guide and a false result instead of a
                    // launch.
                    return isSuccess;
                }
            }
            ComponentName comp =
                    new ComponentName(packageName, activityName);
            Intent intent = new Intent().setComponent(comp);
            intent.putExtra("isRestore", isRestore);
            intent.putExtra("sessionid", backupRoot);

            ActivityUtils.startActivitySafely(context, intent);

            isSuccess = true;
        }

        return isSuccess;
    }


    /**
     * appList must contain AppInfo entries. Apps whose conversion fails are left out, so the
     * started screen may receive fewer items than given, or none.
     */
    public static void openBackupList(ArrayList appList, PackageManager pm, Context context) {

        ArrayList backupList = new ArrayList();


        for (AppInfo appInfo : (ArrayList<AppInfo>) appList) {
            BackupDataItem item = toBackupDataItem(pm, appInfo);
            if (item != null) {
                backupList.add(item);
            }
        }

        Intent intent = new Intent(context, BackupDataActivity.class);
        intent.putExtra("type", 0);
        // The list goes through the Serializable overload of putExtra.
        intent.putExtra("backupList", backupList);
        context.startActivity(intent);
    }


    /**
     * 应用信息转换为备份数据项，失败时返回null
     *
     * @param pm
     * @param appInfo
     * @return
     */
    private static BackupDataItem toBackupDataItem(PackageManager pm, AppInfo appInfo) {
        BackupDataItem item = null;
        try {

            item = new BackupDataItem();

            // This call throws when the package is not installed. Any exception in this block,
            // including a null title, yields null instead of a partly filled item.
            PackageInfo packageInfo = pm.getPackageInfo(appInfo.componentName.getPackageName(), 0);

            item.appName = appInfo.title.toString();
            item.apkPath = packageInfo.applicationInfo.sourceDir;
            item.packageName = appInfo.componentName.getPackageName();
            item.className = appInfo.componentName.getClassName();
            // Every converted item starts out selected.
            item.checked = true;

        } catch (Exception e) {
            Log.e("BackupUtil", "convert backupdataitem error");
            item = null;
        }
        return item;
    }

}
