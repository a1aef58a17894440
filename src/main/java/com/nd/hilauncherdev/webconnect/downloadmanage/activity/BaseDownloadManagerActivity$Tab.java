package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

import java.util.ArrayList;

/**
 * mShowType values are 0, 3 and 4. The view and data fields are filled per activity in
 * createTabView and distributeDownloads, and cleared in onDestroy.
 */
public enum BaseDownloadManagerActivity$Tab {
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
    ArrayList<BaseDownloadInfo> mData;
    boolean mShowClear = false;
    View mLoadingView;
    View mNoDataView;

    BaseDownloadManagerActivity$Tab(int showType, FileType[] types, int titleId, boolean showClear) {
        mShowType = showType;
        mFileTypes = types;
        mTitleId = titleId;
        mShowClear = showClear;
    }

    /**
     * Enables the clear button (bottom button 0) only when there is data. The loading view is
     * always hidden, whichever way this is called.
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
     * An index outside getTabs() falls back to TAB_APK instead of failing.
     */
    static BaseDownloadManagerActivity$Tab fromIndex(int index) {
        BaseDownloadManagerActivity$Tab[] tabs = BaseDownloadManagerActivity.getTabs();
        int i = 0;
        for (BaseDownloadManagerActivity$Tab tab : tabs) {
            if (i == index) {
                return tab;
            }
            i++;
        }
        return BaseDownloadManagerActivity$Tab.TAB_APK;
    }

    /**
     * Compares showType with the id of each tab's first file type and returns that tab's index.
     * With no match it returns 0.
     */
    static int mapShowTypeToIndex(int showType) {
        int i = 0;
        BaseDownloadManagerActivity$Tab[] tabs = BaseDownloadManagerActivity.getTabs();
        for (BaseDownloadManagerActivity$Tab tab : tabs) {
            if (showType == tab.mFileTypes[0].getId()) {
                return i;
            }
            i++;
        }
        return 0;
    }
}
