/*
 * Screen that lists backed-up APKs. onCreate builds a MyphoneContainer; initData resets the shared
 * cancel flag and creates the list that BackupAppListAdapter shares; initViews wires the views and
 * buttons before loading. Loading runs LoadAppListRunnable and deleting runs
 * DeleteSelectedRunnable, both through ThreadUtil2. Each is guarded by a storage check that falls
 * back to showEmptyState. buildBackupItem turns one APK file into a BackupRecord for display.
 * While DownloadStateManager reports an app or sysdata download, the screen shows a non-cancelable
 * dialog instead of reloading.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.ActivityUtil;
import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.MemoryUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;
import com.nd.hilauncherdev.myphone.backup.domain.BackupRecord;
import com.nd.hilauncherdev.myphone.util.download.DownloadStateManager;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * 备份应用主界面
 */
public class BackupAppMainActivity extends HiActivity {

    MyphoneContainer container;

    /***
     * 备份应用列表
     */
    ListView appListView = null;

    /**
     * Raw list passed to BackupAppListAdapter in initViews, so both read the same instance. It is
     * created in initData before that happens.
     */
    List appList;

    /**
     * Also serves as the list's item click listener. Its selectionMode flag is reset here whenever
     * the screen leaves selection.
     */
    BackupAppListAdapter listAdapter;

    private RelativeLayout listLayout;

    /**
     * Built by MemoryUtils.createNoStorageView and made visible only by showEmptyState, when
     * storage is unavailable.
     */
    private View loadingView;

    private View noAppDataView;

    /**
     * Made visible when loadBackupList starts a load; showEmptyState hides it.
     */
    View downloadingView;

    DownloadStateManager downloadState = DownloadStateManager.getInstance();

    Handler handler = new BackupAppMainHandler(this);

    PopupWindow popupWindow;

    /**
     * Set by deleteSelected and dismissed by showEmptyState if still showing; it is null until the
     * first delete.
     */
    ProgressDialog progressDialog;

    /**
     * Mirror of the select-all state, pushed to container.setSelected by setAllSelected and
     * onEditModeChanged.
     */
    boolean allSelected;
    boolean unusedFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.init(this);
        container = new MyphoneContainer(this);
        setContentView(container);
        initData();
    }

    /***
     * 初始化数据
     */
    private void initData() {
        appList = new ArrayList();
        // Static flag that BackupDataActivity sets to true on stop, so each new visit here starts
        // uncancelled.
        BackupConfig.isCancelled = false;
        // appList must exist before initViews runs, because initViews passes it to the adapter.
        initViews();
    }

    /***
     * 初始化视图
     */
    private void initViews() {
        listLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.myphone_mybackup_main, null);

        this.appListView = (ListView) listLayout.findViewById(R.id.appBackupList);
        listAdapter = new BackupAppListAdapter(appList, this);
        appListView.setOnItemClickListener(listAdapter);

        this.loadingView = MemoryUtils.createNoStorageView(this, listLayout);
        this.loadingView.setVisibility(View.GONE);

        final RelativeLayout layout = (RelativeLayout) listLayout.findViewById(R.id.backup_list_layout);
        noAppDataView = ViewFactory.createInfoView(this, layout, R.string.myhone_backup_no_app_data_text_title,
                R.string.myhone_backup_no_app_data_text);
        noAppDataView.setVisibility(View.GONE);

        downloadingView = ViewFactory.createErrorInfoView(this, layout, 1);
        downloadingView.setVisibility(View.GONE);

        container.init(getString(R.string.myhone_backup_app),
                listLayout, 0);
        container.setMenuVisibility(View.VISIBLE);
        container.setMenuListener(new SortMenuClickListener(this));
        container.setGoBackListener(new FinishClickListener(this));

        // Buttons are set up before the download check, so they exist even when the early return
        // below skips loading.
        initBottomButtons();

        // While an app download is in progress, a non-cancelable two-button dialog is shown and
        // the method returns before loadBackupList, so the list is not loaded here.
        if (downloadState.isDownloading("app")) {
            ExitDialogConfirmListener okListener = new ExitDialogConfirmListener(this);

            StopBackupClickListener cancelListener = new StopBackupClickListener(this);

            Dialog confirmDialog = ViewFactory.createTwoButtonDialog(this,
                    getString(R.string.common_tip), getString(R.string.myhone_backup_still_download) + "\n" + getString(R.string.myhone_backup_still_backup), okListener, cancelListener);
            confirmDialog.setCancelable(false);
            confirmDialog.show();
            return;
        }

        loadBackupList();
    }

    /**
     * Switches to the no-storage state. It ends any delete progress dialog and shows only the
     * no-storage view. It also turns selection mode off on both the adapter and the container so
     * their states agree.
     */
    public void showEmptyState() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        downloadingView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        noAppDataView.setVisibility(View.GONE);
        appListView.setVisibility(View.GONE);
        listAdapter.selectionMode = false;
        container.setEditerMode(listAdapter.selectionMode);
        return;
    }

    /**
     * Checks storage first so no loader starts without it. Otherwise it shows the progress view
     * and hands the work to LoadAppListRunnable through ThreadUtil2.execute.
     */
    final void loadBackupList() {
        if (!DeviceUtils.isStorageAvailable()) {
            showEmptyState();
            return;
        }
        downloadingView.setVisibility(View.VISIBLE);
        ThreadUtil2.execute(new LoadAppListRunnable(this));
    }

    /***
     * 初始化底部操作按钮
     */
    private void initBottomButtons() {
        // 初始化界面布局
        String[] bottomBtn = new String[]{
                getString(R.string.myhone_backup_edit),
                getString(R.string.myhone_mybackup_more)
        };
        // The label, image and listener arrays are matched by index: entry 0 of each forms the
        // first button and entry 1 the second.
        int[] bottomImg = new int[]{
                R.drawable.myphone_mybackup_edit,
                R.drawable.myphone_mybackup_backup
        };

        container.setBottomButtons(bottomBtn, bottomImg,
                new View.OnClickListener[]{new EditModeClickListener(this), new OpenBackupDataClickListener(this)});

        // The same two variables are reused for the edit-mode bar, where SelectAllClickListener2
        // also handles the select-all control.
        bottomBtn = new String[]{
                getString(R.string.common_button_return),
                getString(R.string.common_button_delete)
        };
        bottomImg = new int[]{
                R.drawable.appinfo_appinfo_cancel_btn_icon,
                R.drawable.myphone_common_delete
        };
        container.setEditBottomButtons(bottomBtn, bottomImg, new View.OnClickListener[]{new ClearSelectionClickListener(this), new BackupSelectedClickListener(this)},
                new SelectAllClickListener2(this));
    }

    /**
     * Same storage guard as loadBackupList. The progress dialog is kept in the field so
     * showEmptyState can dismiss it, and DeleteSelectedRunnable does the deletion.
     */
    final void deleteSelected() {
        if (!DeviceUtils.isStorageAvailable()) {
            showEmptyState();
            return;
        }
        progressDialog = ProgressDialog.show(this,
                "", getString(R.string.myphone_hint_deleteing));
        ThreadUtil2.execute(new DeleteSelectedRunnable(this));
    }

    /**
     * Only shows the confirm dialog. The outcome is left to DeleteConfirmClickListener for OK and
     * DismissClickListener for cancel.
     */
    final void confirmDelete() {
        DeleteConfirmClickListener okListener = new DeleteConfirmClickListener(this);

        DismissClickListener cancelListener = new DismissClickListener(this);

        Dialog dialog = ViewFactory.createTwoButtonDialog(this,
                getString(R.string.common_button_delete), getString(R.string.myhone_backup_confirm_delete), okListener, cancelListener);
        dialog.show();
    }

    /**
     * When editMode is true, selection mode and select-all are cleared, bottom button 0 is
     * disabled and the no-data view is shown. When it is false, the no-data view is hidden if
     * visible and button 0 is enabled again.
     */
    public void onEditModeChanged(boolean editMode) {

        if (editMode) {
            this.listAdapter.selectionMode = false;
            container.setEditerMode(listAdapter.selectionMode);

            container.setBottomEnabled(0, false);
            this.allSelected = false;
            container.setSelected(allSelected);

            noAppDataView.setVisibility(View.VISIBLE);
            return;
        }

        if (noAppDataView != null && noAppDataView.isShown()) {
            noAppDataView.setVisibility(View.GONE);
        }
        container.setBottomEnabled(0, true);
    }

    /**
     * Builds a display record for one APK in the backup folder, or returns null if the archive
     * cannot be parsed or any step throws. The path is BackupConfig.appBackupDir joined directly
     * to appName, so the directory string must end with a separator, e.g. "/backup/" + "a.apk".
     */
    final BackupRecord buildBackupItem(String appName, DecimalFormat sizeFormat, SimpleDateFormat dateFormat, PackageManager pm) {
        BackupRecord itemRecord = new BackupRecord();
        PackageInfo pi;
        Resources res;
        String apkFilePath = BackupConfig.appBackupDir + appName;
        try {
            res = ApkUtils.getApkResources(apkFilePath, this);
            pi = pm.getPackageArchiveInfo(apkFilePath,
                    PackageManager.GET_ACTIVITIES);
            if (pi == null) {
                return null;
            }
            ApplicationInfo appInfo = pi.applicationInfo;
            // A resource id of 0 means none, so in that case the icon is left unset.
            if (appInfo.icon > 0) {
                itemRecord.icon = res.getDrawable(appInfo.icon);
            }

            // The readable label comes from the APK's own resources when it declares a label
            // resource. Otherwise loadLabel is tried, and the package name is the last fallback;
            // the result is stored in packageName.
            if (appInfo.labelRes > 0) {
                itemRecord.packageName = res.getText(appInfo.labelRes).toString();
            } else {
                CharSequence sequence = appInfo.loadLabel(pm);
                if (sequence == null) {
                    itemRecord.packageName = appInfo.packageName;
                } else {
                    itemRecord.packageName = sequence.toString();
                }
            }

            itemRecord.versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            res = null;
            pi = null;
        }

        // The remaining fields are filled as follows: apkPath gets the size in MB, size the
        // last-modified time in milliseconds, className that time as formatted text, and appName
        // the full file path.
        File apkFile = new File(apkFilePath);
        // Dividing bytes by 1024 twice gives megabytes, e.g. 5,242,880 bytes becomes 5.0 before
        // sizeFormat applies its pattern.
        itemRecord.apkPath = sizeFormat.format(apkFile.length() / 1024f / 1024f);

        itemRecord.size = apkFile.lastModified();
        itemRecord.className = dateFormat.format(new Date(itemRecord.size));
        itemRecord.appName = apkFilePath;

        return itemRecord;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // While an app or sysdata download is still running, a non-cancelable notice with
        // ExitDialogOkListener is shown and message 100 is sent to BackupAppMainHandler. The list
        // is not reloaded.
        if ((downloadState.isDownloading("app") || downloadState.isDownloading("sysdata"))) {
            ExitDialogOkListener okListener = new ExitDialogOkListener(this);

            if (downloadState.isDownloading("app") || downloadState.isDownloading("sysdata")) {
                Dialog confirmDialog = ViewFactory.createConfirmDialog(this,
                        getString(R.string.common_tip), getString(R.string.myhone_backup_still_download), okListener, true);
                confirmDialog.setCancelable(false);
                confirmDialog.show();
            }
            handler.sendEmptyMessage(100);
            return;

        }

        // Otherwise the list and no-data views are hidden and selection mode is cleared before the
        // list is loaded again.
        noAppDataView.setVisibility(View.GONE);
        appListView.setVisibility(View.GONE);

        this.listAdapter.selectionMode = false;
        loadBackupList();
    }

    /**
     * Keeps the field and the container's select-all control in step.
     */
    public void setAllSelected(boolean selected) {
        allSelected = selected;
        container.setSelected(allSelected);
    }
}
