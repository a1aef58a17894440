/*
 * Starts app backups from a Context in three ways: one app after a confirmation dialog, a list
 * with an inline progress bar, or a list behind a modal progress dialog. backupShortcut finds the
 * package's APK path and hands it to showBackupDialog. showBackupDialog stores versionName, which
 * backupIfExists later puts into its message when the same package has already been backed up, so
 * showBackupDialog must run first on the same instance. The progressDialog field is shared by
 * startBackup and backupApps, and the static flags in BackupConfig control cancellation and
 * whether a progress dialog is shown.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;
import com.nd.hilauncherdev.myphone.backup.uninstall.BackupUtil;
import com.nd.hilauncherdev.myphone.util.download.DownloadStateManager;

import java.util.List;

/**
 * 应用备份管理类。
 * <p/>
 * 用法：首先创建一个AppBackupManager对象，再根据实际的需求调用此类中的各种备份方法。
 */
public class AppBackupManager {


    Context context;
    /**
     * Holds the app name from the latest backupShortcut call and is replaced on each call.
     */
    StringBuilder messageBuilder;
    /**
     * Modal dialog opened by startBackup or backupApps; each call replaces it, so only the most
     * recent one is kept here.
     */
    ProgressDialog progressDialog;
    /**
     * Installed version from the latest showBackupDialog call. It is empty when the package
     * reports no version, and it keeps the previous value when the package is not found.
     */
    private String versionName;
    /**
     * Shared registry keyed by backup type; backupWithProgress stores its thread here under "app".
     */
    DownloadStateManager cache = DownloadStateManager.getInstance();

    public AppBackupManager(Context context) {
        this.context = context;
        this.messageBuilder = new StringBuilder();
    }


    /**
     * Reads the installed APK path for the app's package, then asks the user to confirm. If the
     * lookup throws, apkPath stays null and the dialog is shown anyway.
     */
    public void backupShortcut(AppInfo appInfo) {
        String appName = appInfo.title.toString();
        messageBuilder = new StringBuilder();
        messageBuilder.append(appName);

        PackageManager pm = context.getPackageManager();
        String packageName = appInfo.componentName.getPackageName();

        String apkPath = null;
        try {

            PackageInfo info = pm.getPackageInfo(packageName, 0);
            apkPath = info.applicationInfo.publicSourceDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        BackupConfig.isRestoreRunning = false;

        showBackupDialog(appName, apkPath, packageName);
    }

    /**
     * 备份指定的应用,包含进度条UI的显示
     *
     * @param appInfos 要备份的应用列表
     */
    public void backupWithProgress(List appInfos, LinearLayout layout) {
        // The bar counts apps, not percent: its maximum is the list size and the label starts at
        // 0%. BackupProgressHandler receives the same count and the views it will update.
        int count = appInfos.size();
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
        TextView stopView = (TextView) layout.findViewById(R.id.backup_stop);
        String stop = context.getString(R.string.myhone_backup_stop_backup);
        stopView.setText(stop + "(0%)");
        progressBar.setMax(count);
        progressBar.setProgress(0);

        BackupProgressHandler handler = new BackupProgressHandler(this, count, progressBar, stopView, stop, layout);
        progressBar.setProgress(0);
        BackupThread sysItemThread = new BackupThread(this, count, appInfos, handler);
        // Cleared before the thread is started, so the flag is already false when the thread
        // begins.
        BackupConfig.isCancelled = false;
        ThreadUtil2.execute(sysItemThread);
        // Stored under "app" so the running thread can be found by that key later.
        cache.put("app", sysItemThread);


    }


    /**
     * 备份指定的应用,未在后台备份时显示进度框。
     *
     * @param appInfos 要备份的应用列表
     */
    public void backupApps(List appInfos) {
        // The runnable and the result handler receive this same builder, so text that one adds is
        // visible to the other.
        StringBuilder builder = new StringBuilder();

        BackupResultHandler handler = new BackupResultHandler(this, builder, appInfos);
        // While a backup is already running in the background, no dialog opens and progressDialog
        // keeps its earlier value.
        if (!BackupConfig.isBackupRunning) {
            progressDialog = ProgressDialog.show(context, "", context.getString(R.string.myphone_hint_backuping));
        }
        ThreadUtil2.execute(new BackupSummaryRunnable(this, appInfos, builder, handler));
    }

    /**
     * 备份指定的应用,显示提示框得到用户确认后再备份
     *
     * @param dialogTitle 应用的名称，拼接在提示框标题之后
     * @param apkPath     应用的安装路径
     * @param packageName 应用的包名
     */
    public void showBackupDialog(String dialogTitle, String apkPath, String packageName) {
        // If the package is not found, versionName keeps whatever an earlier call stored.
        String msgTemplate = context.getString(R.string.myphone_backup_dialog_msg);
        // 获取应用程序的版本号
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            versionName = info.versionName;
            if (versionName == null) {
                versionName = "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //弹出对话框
        String title = context.getString(R.string.myphone_backup_dialog_title) + dialogTitle;

        // The app name fills the template's single argument, and a second fixed line is added
        // after it. For example, with "Maps" the message is the template with "Maps" substituted,
        // a newline, then the extra text.
        StringBuilder builder = new StringBuilder(String.format(msgTemplate, dialogTitle));
        builder.append("\n").append(context.getString(R.string.myphone_backup_dialog_msg1));

        BackupRetryListener retryListener = new BackupRetryListener(this, dialogTitle, apkPath, packageName);
        Dialog dialog = ViewFactory.createTwoButtonDialog(context, title, builder.toString(), retryListener, new CancelDialogListener(this));
        // Closing the dialog without a button goes to a separate listener that also receives the
        // package name.
        dialog.setOnCancelListener(new BackupCancelDialogListener(this, packageName));
        dialog.show();
        dialogShown = true;
    }

    /**
     * Set true once a confirmation dialog has been shown; nothing in this class sets it back.
     */
    public boolean dialogShown = false;

    Handler handler = new BackupCompleteHandler(this);

    /**
     * 若该应用已有备份，显示提示框得到用户确认后再备份；否则直接备份
     *
     * @param title       提示框的标题
     * @param apkPath     应用的安装路径
     * @param packageName 应用的包名
     */
    final void backupIfExists(final String title, final String apkPath, final String packageName) {
        // Existing backups are matched by the file name packageName + ".apk", e.g.
        // com.example.app.apk.
        List list = BackupUtil.listBackupApks();
        if (list.contains(packageName + ".apk")) {

            BackupRestartListener retryListener = new BackupRestartListener(this, apkPath, packageName);
            BackupDialogClickListener cancelListener = new BackupDialogClickListener(this, packageName);
            String msgTemplate = context.getString(R.string.myphone_backup_exsit);
            // The name is joined to appBackupDir with no separator, so that directory string must
            // already end with one.
            String backupApkPath = BackupConfig.appBackupDir + packageName + ".apk";
            String version = "";
            try {
                // If the archive cannot be parsed, info is null or the exception is caught, and
                // the old version shows as empty.
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(backupApkPath, PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    version = info.versionName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (version == null) {
                version = "";
            }

            // The first argument is the backed-up version and the second is the installed one
            // stored by showBackupDialog.
            StringBuilder builder = new StringBuilder(String.format(msgTemplate, version, versionName));

            // 弹出对话框
            ViewFactory.createTwoButtonDialog(context, title, builder.toString(), retryListener, cancelListener).show();
        } else {
            startBackup(apkPath, packageName);
        }
    }


    /**
     * 启动备份
     */
    void startBackup(String apkPath, String packageName) {
        // Opens a modal progress dialog, then runs the backup in BackupAppRunnable, which receives
        // this manager.
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.myphone_hint_backuping));
        ThreadUtil2.execute(new BackupAppRunnable(this, apkPath, packageName));
    }


}
