/*
 * Backup data screen. It takes the list passed as the serializable extra "backupList", starts
 * LoadBackupDataRunnable to fill the data, and lets the user toggle items in the adapter's
 * checkedPositions while the title count and select-all state follow. It shares static flags with
 * other code: isBackupRunning is cleared in initView and set in onPause, and isCancelled guards
 * the stop button. initBottomButtons needs adapter to be assigned first, because it calls
 * adapter.setTitleView.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.ActivityUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;
import com.nd.hilauncherdev.myphone.backup.domain.BackupDataItem;

import java.util.ArrayList;
import java.util.List;

/***
 * 数据备份界面
 */
public class BackupDataActivity extends HiActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    MyphoneContainer container;

    /***
     * 待备份和恢复的应用列表
     */
    List dataList;

    BackupDataAdapter adapter;

    /***
     * 正在备份的数据
     */
    ArrayList backupList;

    int pendingIndex = 0;

    /***
     * 列表控件
     */
    ListView listView = null;

    TextView titleView = null;
    /***
     * 数据列表布局
     */
    View dataView;

    /***
     * 载入提示控件
     */
    View loadingView;

    Handler handler = new BackupDataHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.init(this);
        container = new MyphoneContainer(this);
        setContentView(container);
        // finish only schedules the close, so initView still runs in this call.
        if (!DeviceUtils.isStorageAvailable())
            finish();
        initView();
    }

    /***
     * 初始化控件
     */
    private void initView() {
        // Static flag reset on entry; onPause sets it back to true.
        BackupConfig.isBackupRunning = false;
        dataView = getLayoutInflater().inflate(
                R.layout.myphone_mybackup_backupdata_main, null);
        container.init(getString(R.string.myhone_backup_title)
                        + getString(R.string.myhone_backup_app), dataView,
                0);
        container.setGoBackListener(new BackupDataCancelListener(this));
        initList();
    }

    /***
     * 初始化列表
     */
    private void initList() {
        listView = (ListView) dataView.findViewById(R.id.selectList);
        listView.setOnItemClickListener(this);

        dataList = new ArrayList();

        // A missing extra becomes an empty list, so later size checks see 0 instead of null.
        backupList = (ArrayList) getIntent().getSerializableExtra("backupList");
        if (backupList == null) {
            backupList = new ArrayList(0);
        }

        final RelativeLayout dataListLayout = (RelativeLayout) dataView
                .findViewById(R.id.mainLayout);
        loadingView = ViewFactory.createErrorInfoView(this, dataListLayout, 1);
        // Shown at once, and LoadBackupDataRunnable is started right after.
        loadingView.setVisibility(View.VISIBLE);

        loadData();
    }

    private void loadData() {
        ThreadUtil2.execute(new LoadBackupDataRunnable(this));
    }

    /***
     * 初始化底部工具栏
     */
    final void initBottomButtons() {
        // 初始化界面布局
        LinearLayout stopLayout = (LinearLayout) dataView.findViewById(R.id.stopLayout);
        // The tag "app" is the value onClick passes to DeleteBackupRunnable.
        stopLayout.setTag("app");
        stopLayout.setOnClickListener(this);

        (dataView.findViewById(R.id.completeLayout)).setOnClickListener(new BackupDataBackListener(this));

        String[] bottomBtn = new String[]{
                getString(R.string.common_button_return),
                getString(R.string.myhone_backup_title)
        };
        int[] bottomImg = new int[]{
                R.drawable.appinfo_appinfo_cancel_btn_icon,
                R.drawable.myphone_mybackup_backup
        };
        container.setEditBottomButtons(bottomBtn, bottomImg, new View.OnClickListener[]{new BackupDataCloseListener(this), new StartBackupClickListener(this, new AppBackupManager(this))},
                new SelectAllClickListener(this));
        // Text view with id 299 inside bottom button 1. Its text shows the title plus the selected
        // count in parentheses.
        titleView = (TextView) container.getBottomView(1).findViewById(299);
        // adapter is not assigned anywhere in this class, so whoever calls initBottomButtons must
        // set it first or this call throws.
        adapter.setTitleView(titleView);

        container.setEditerMode(true);
        // The count starts from the passed backupList size, e.g. three items give the title plus
        // "(3)". With none, the label keeps its default text.
        if (backupList != null && backupList.size() > 0) {
            titleView.setText(getString(R.string.myhone_backup_title) + "(" + backupList.size() + ")");
        }
    }

    @Override
    public void onClick(View v) {
        if (!DeviceUtils.isStorageAvailable())
            finish();
        // The cast assumes every view registered with this listener is a LinearLayout; only
        // stopLayout is registered in this class.
        if (((LinearLayout) v).getId() == R.id.stopLayout) {
            // The flag lets repeated taps start DeleteBackupRunnable only once until isCancelled
            // is reset.
            if (BackupConfig.isCancelled)
                return;
            BackupConfig.isCancelled = true;
            String tag = (String) v.getTag();
            ThreadUtil2.execute(new DeleteBackupRunnable(this, tag));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BackupConfig.isBackupRunning = true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!DeviceUtils.isStorageAvailable())
            finish();
        if (adapter.checkedPositions.contains(position)) {
            // new Integer selects remove(Object), which removes the value; remove(int) would
            // remove by index instead.
            adapter.checkedPositions.remove(new Integer(position));
        } else {
            adapter.checkedPositions.add(Integer.valueOf(position));
        }
        // All items count as selected when the checked count equals the list size, e.g. 4 of 4
        // gives true and 3 of 4 gives false.
        setAllSelected(adapter.checkedPositions.size() == dataList.size());
        adapter.notifyDataSetChanged();
        titleView.setText(getString(R.string.myhone_backup_title) + "(" + adapter.checkedPositions.size() + ")");
    }

    boolean allSelected;

    public void setAllSelected(boolean selected) {
        allSelected = selected;
        container.setSelected(allSelected);
    }

    /**
     * Linear search for the first item whose packageName equals appName and whose className equals
     * className. It returns -1 for a null list, a null appName or no match, and className must be
     * non-null once a package matches.
     */
    final int findItemIndex(List appList, String appName,
                            String className) {
        if (appList == null || appName == null)
            return -1;
        for (int i = 0; i < appList.size(); i++) {
            BackupDataItem item = (BackupDataItem) appList.get(i);
            if (appName.equals(item.packageName)
                    && className.equals(item.className))
                return i;
        }
        return -1;
    }
}
