/*
 * Handles a package-installed broadcast and redraws the APK tab of the download manager only if
 * one of its items has the installed package name. The tab's data and adapter are read from the
 * static Tab.TAB_APK constant, not from the activity held here.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

/**
 * 【应用安装结束】
 */
class NewAppInstallReceiver extends BroadcastReceiver {

	final BaseDownloadManagerActivity activity;

	NewAppInstallReceiver(BaseDownloadManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// The package name is the scheme-specific part of the data URI, as in
			// "package:com.example" giving "com.example".
			String debPackage = intent.getData().getSchemeSpecificPart();

			BaseDownloadManagerActivity.Tab tab = BaseDownloadManagerActivity.Tab.TAB_APK;
			// If the tab has no data or adapter yet, there is nothing to redraw.
			if (debPackage == null || tab.mData == null || tab.mListAdapter == null) {
				return;
			}

			boolean refresh = false;
			for (BaseDownloadInfo di : tab.mData) {
				if (di == null) {
					continue;
				}

				if(debPackage.equals(di.getPacakgeName(context))){
					refresh = true;
					// One match is enough, because the whole list is redrawn rather than the
					// single row.
					break;
				}
			}
			/*
			 * 根据实际安装包名，更新下载管理的界面。
			 */
			if(refresh)
				tab.mListAdapter.notifyDataSetChanged();
		}
		catch (Exception e) {
			// Any failure, including a missing data URI, is logged and the broadcast is ignored.
			Log.w("BaseDownloadManagerActivity","NewAppInstallReceiver expose error!", e);
		}
	}

}
