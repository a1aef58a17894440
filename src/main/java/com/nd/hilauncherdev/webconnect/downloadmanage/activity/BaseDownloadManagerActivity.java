/*
 * Hosts a tabbed screen that lists download tasks, with one list per Tab constant returned by
 * getTabs. onCreate registers a package add/remove receiver, creates the DownloadManager2 with a
 * result callback and builds each tab's views. onResume starts a background load that sorts the
 * manager's tasks into per-tab lists by file type, then posts a refresh back through mHandler. The
 * tab lists and adapters are shared between the loader thread and the UI thread and are guarded by
 * the activity's own monitor. Item clicks and the clear button open confirmation dialogs whose
 * listeners remove tasks from the manager and then update the adapter.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneTabContainer;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class BaseDownloadManagerActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Created on the thread that builds the activity, which is the main thread, so background
     * runnables post their UI work through this handler.
     */
    Handler mHandler = new Handler();
    private final String mLogTag = "BaseDownloadManagerActivity";
    public static final String KEY_OPEN_FROM = "open_from";
    public static final String SOURCE_WD = "wd";
    public static final String SOURCE_GRZX = "grzx";
    public static final String SOURCE_TZL = "tzl";
    protected DownloadManager2 mDownloadManager = null;
    MyphoneTabContainer mTabContainer;
    private BroadcastReceiver mPackageReceiver;
    private Context mContext;
    private Dialog mDialog;

    /**
     * Built lazily by getTabs and shared by every activity instance and by the static helpers.
     */
    private static Tab[] sTabs;
    private static Tab[] sAllTabs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        mTabContainer = new MyphoneTabContainer(mContext);
        setContentView(mTabContainer);

        initDownloadManager();

        // Stays -1 when there is no intent or no extra; mapShowTypeToIndex then finds no match and
        // returns 0, so the first tab opens.
        int showType = -1;
        Intent it = this.getIntent();
        if (it != null)
            showType = it.getIntExtra("SHOW_TYPE", -1);
        setupTabs(Tab.mapShowTypeToIndex(showType));
        mTabContainer.setGoBackListener(new GoBackListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int showType = intent.getIntExtra("SHOW_TYPE", -1);
        // The screen is switched only when the extra is present; the lists already loaded are kept
        // and are not reloaded here.
        if (showType != -1 && mTabContainer != null) {
            mTabContainer.getTabContent().setToScreen(Tab.mapShowTypeToIndex(showType));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload runs on every resume, so tasks that changed while the screen was hidden show up
        // again.
        reloadDownloads();
        refreshTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {

            // Tab constants live for the whole process, so clearing their view fields here drops
            // the references to this activity's inflated views and to its context.
            releaseTabViews();
            if (mPackageReceiver != null) {
                unregisterReceiver(mPackageReceiver);
                mPackageReceiver = null;
            }
            mDownloadManager.release();//释放DownloadManager
        } catch (Exception e) {
        }
    }

    /**
     * Returns the mShowType of the first tab that lists the given type, or 0 if none does:
     * FILE_THEME gives 3, and FILE_WALLPAPER gives 0 because TAB_WALLPAPER is not in getTabs.
     */
    public static int getShowTypeByFileType(FileType fileType) {
        int showType = 0;
        for (Tab tab : getTabs()) {
            if (tab.mFileTypes != null) {
                for (int i = 0; i < tab.mFileTypes.length; i++) {
                    if (tab.mFileTypes[i] == fileType) {
                        return tab.mShowType;
                    }
                }
            }
        }
        return showType;
    }

    private void releaseTabViews() {
        for (Tab tab : BaseDownloadManagerActivity.getTabs()) {
            tab.mContainer = null;
            tab.mListView = null;
            tab.mListAdapter = null;
            tab.mClearBtn = null;
            tab.mLoadingView = null;
            tab.mNoDataView = null;
        }
    }

    private void setupTabs(int initTab) {
        Tab[] tabs = BaseDownloadManagerActivity.getTabs();
        int count = tabs.length;
        if (count > 0) {
            String[] titles = new String[count];
            View[] views = new View[count];
            // The titles and views arrays follow the order of getTabs, so that order fixes the
            // screen index that fromIndex and mapShowTypeToIndex both rely on.
            for (int i = 0; i < count; i++) {
                Tab tab = tabs[i];
                titles[i] = getString(tab.mTitleId);
                prepareTab(tab);
                views[i] = tab.mContainer;
            }
            mTabContainer.initTabs(null, getString(R.string.downloadmanager_title), views, titles);
            // The index is set as the container's initial tab and the content is also moved to
            // that screen, so the first frame shows the requested tab.
            mTabContainer.setInitTab(initTab);
            mTabContainer.setUsedAsSecondTitle();
            mTabContainer.getTabContent().setToScreen(initTab);
        }
    }

    private void prepareTab(Tab tab) {
        createTabView(tab);
    }

    /**
     * This must run before setupTabs, because createListAdapter passes mDownloadManager into each
     * adapter, and otherwise every adapter would hold null.
     */
    private void initDownloadManager() {
        mPackageReceiver = new NewAppInstallReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(mPackageReceiver, filter);
        mDownloadManager = new DownloadManager2(this);
        mDownloadManager.setCallback(new DownloadResultCallback(this));
    }

    private void onTabSelected(Tab tab) {
    }

    private void createTabView(Tab tab) {
        // Each tab inflates its own container with no parent, because initTabs attaches the views
        // later.
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.downloadmanager_tab_container, null);
        tab.mContainer = contentView;
        tab.mClearBtn = (FooterView) contentView.findViewById(R.id.clear_btn);
        // Only TAB_APK sets mShowClear, so only the software tab gets a working clear button.
        if (tab.mShowClear) {
            tab.mClearBtn.setBottomButton(getString(R.string.download_manage_clear), -1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmClearAll();
                }
            });
        } else {
            tab.mClearBtn.setVisibility(View.GONE);
        }
        tab.mListView = (ListView) tab.mContainer.findViewById(R.id.listView);
        tab.mListAdapter = createListAdapter();
        tab.mListView.setAdapter(tab.mListAdapter);

        tab.mListView.setOnItemClickListener(this);
        // 1: loading view, 5: no-data view
        tab.mLoadingView = ViewFactory.createErrorInfoView(this, contentView, 1);
        // The loading view stays visible until the first showNoData call hides it.
        tab.mLoadingView.setVisibility(View.VISIBLE);
        tab.mNoDataView = ViewFactory.createErrorInfoView(this, contentView, 5);
        tab.mNoDataView.setVisibility(View.GONE);
    }

    protected BaseAdapter createListAdapter() {
        return new DownloadListAdapter(this, mDownloadManager);
    }

    private void refreshTabs() {
    }

    /**
     * Map keys are ignored; each value is copied into a new BaseDownloadInfo built with the
     * application context. An entry goes only to the first tab whose types match its file type,
     * and an entry that matches no tab is dropped.
     */
    void distributeDownloads(Map list) {
        if (list != null) {
            // This uses the same monitor as refreshAdapters and the synchronized reloadDownloads,
            // so a refresh never reads lists that are only half filled.
            synchronized (this) {
                Tab[] tabs = BaseDownloadManagerActivity.getTabs();
                for (Tab tab : tabs) {
                    if (tab.mFileTypes != null) {
                        // Each load starts with fresh lists, so removed tasks disappear; the
                        // adapters keep their own copies until setItems runs.
                        tab.mData = new ArrayList<BaseDownloadInfo>();
                    }
                }
                BaseDownloadInfo projectModel;
                for (Map.Entry entry : (Set<Map.Entry>) list.entrySet()) {
                    projectModel = new BaseDownloadInfo((BaseDownloadInfo) entry.getValue(), AppContext.getApplicationContext());
                    for (Tab tab : tabs) {
                        if (tryAddToTab(tab, projectModel)) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-empty list is copied into the adapter and the empty view is hidden. An empty list, or
     * one never loaded, shows the no-data view. Tabs whose adapter was cleared by releaseTabViews
     * are skipped.
     */
    final void refreshAdapters() {
        synchronized (this) {
            for (Tab tab : BaseDownloadManagerActivity.getTabs()) {
                if (tab.mFileTypes != null && tab.mListAdapter != null) {
                    if (tab.mData != null && tab.mData.size() > 0) {
                        tab.showNoData(false);
                        ((DownloadListAdapter) tab.mListAdapter).setItems(tab.mData);
                        tab.mListAdapter.notifyDataSetChanged();
                    } else
                        tab.showNoData(true);
                }
            }
        }
    }

    /**
     * Compares the item's numeric file type with the id of each type in the tab; for example,
     * TAB_APK accepts items whose id matches either FILE_APK or FILE_DYNAMIC_APK.
     */
    private boolean tryAddToTab(Tab tab, BaseDownloadInfo projectModel) {
        boolean ok = false;
        if (tab.mFileTypes != null) {
            for (int i = 0; i < tab.mFileTypes.length; i++) {
                int fileTypeID = tab.mFileTypes[i].getId();
                if (fileTypeID == projectModel.getFileType()) {
                    tab.mData.add(projectModel);
                    ok = true;
                    break;
                }
            }
        }
        return ok;
    }

    /**
     * When the manager reports that tasks can't be loaded, nothing happens: the lists keep their
     * previous contents and any loading view stays as it was.
     */
    final synchronized void reloadDownloads() {
        if (mDownloadManager.canLoadTasks()) {
            ThreadUtil2.runInBackground(new LoadDownloadsRunnable(this));
        } else {
            return;
        }
    }

    final void confirmClearAll() {
        Dialog dialog = ViewFactory.createTwoButtonDialog(this, getString(R.string.download_delete_title),
                getString(R.string.download_task_clear), new ClearAllConfirmListener(this), new ClearCancelListener(this));
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        confirmDeleteItem(position);
    }

    void confirmDeleteItem(int position) {
        // The tab is taken from the screen currently shown, so the click is assumed to come from
        // the visible tab's list.
        Tab tab = Tab.fromIndex(mTabContainer.getTabContent().getCurrentScreen());
        if (tab.mFileTypes != null) {
            DownloadListAdapter adapter = (DownloadListAdapter) tab.mListAdapter;
            // This guard keeps position within the adapter's range, so getItem never returns null
            // here.
            if (adapter != null && adapter.getCount() - 1 >= position) {
                BaseDownloadInfo projectModel = (BaseDownloadInfo) adapter.getItem(position);
                String msg = getString(R.string.download_delete_msg, projectModel.getTitle());
                Dialog dialog = ViewFactory.createTwoButtonDialog(this, getString(R.string.download_delete_title),
                        msg, new DeleteConfirmListener(this, projectModel, adapter, tab), new DeleteCancelListener(this));
                dialog.show();
            }
        }
    }

    /**
     * Returns only TAB_APK and TAB_THEME, in that order. Every loop, index lookup and show-type
     * mapping in this class goes through this array, so TAB_WALLPAPER never gets views or data.
     */
    static Tab[] getTabs() {
        if (sTabs == null) {
            sTabs = new Tab[]{Tab.TAB_APK, Tab.TAB_THEME};
        }
        return sTabs;
    }

    /**
     * Each constant pairs fixed settings (show type, file types, title, clear flag) with the views
     * and data of the current activity, which setupTabs fills and releaseTabViews clears.
     */
    public enum Tab {
        TAB_APK(0,
                new FileType[]{FileType.FILE_APK, FileType.FILE_DYNAMIC_APK},
                R.string.downloadmanager_soft_tab_title, true),
        TAB_THEME(3,
                new FileType[]{FileType.FILE_THEME},
                R.string.downloadmanager_theme_tab_title, false),
        TAB_WALLPAPER(4,
                new FileType[]{FileType.FILE_WALLPAPER},
                R.string.downloadmanager_wallpaper_tab_title, false);

        public BaseAdapter mListAdapter;
        int mShowType;
        FileType[] mFileTypes = null;
        int mTitleId;
        RelativeLayout mContainer;
        ListView mListView;
        FooterView mClearBtn;
        /**
         * This list is replaced by distributeDownloads on the loader thread and read by
         * refreshAdapters under the same lock.
         */
        ArrayList<BaseDownloadInfo> mData;
        boolean mShowClear = false;
        View mLoadingView;
        View mNoDataView;

        Tab(int showType, FileType[] types, int titleId, boolean showClear) {
            mShowType = showType;
            mFileTypes = types;
            mTitleId = titleId;
            mShowClear = showClear;
        }

        /**
         * Besides toggling the empty view, this disables the clear button while the list is empty
         * and always hides the loading view.
         */
        void showNoData(boolean showNoData) {
            if (mShowClear && mClearBtn != null) {
                mClearBtn.setBottomEnabled(0, !showNoData);
            }
            if (mNoDataView != null) {
                mNoDataView.setVisibility(showNoData ? View.VISIBLE : View.GONE);
            }
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        }

        /**
         * Index is a position in getTabs; an index out of range falls back to TAB_APK, so 1 gives
         * TAB_THEME and 5 gives TAB_APK.
         */
        static Tab fromIndex(int index) {
            Tab[] tabs = BaseDownloadManagerActivity.getTabs();
            int i = 0;
            for (Tab tab : tabs) {
                if (i == index) {
                    return tab;
                }
                i++;
            }
            return Tab.TAB_APK;
        }

        /**
         * Matches showType against the id of each tab's first FileType, and the first tab that
         * matches wins; when none matches, it returns 0.
         */
        static int mapShowTypeToIndex(int showType) {
            int i = 0;
            Tab[] tabs = BaseDownloadManagerActivity.getTabs();
            for (Tab tab : tabs) {
                if (showType == tab.mFileTypes[0].getId()) {
                    return i;
                }
                i++;
            }
            return 0;
        }
    }
}
