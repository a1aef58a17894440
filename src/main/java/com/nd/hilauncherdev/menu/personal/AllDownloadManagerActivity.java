/*
 * Shows the download manager list with PersonalDownloadAdapter rows. For as long as the activity
 * lives, it also listens for the enable-plugin broadcast through a PluginHost receiver, registered
 * in onCreate and unregistered in onDestroy.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.nd.hilauncherdev.webconnect.downloadmanage.activity.BaseDownloadManagerActivity;

/**
 * 下载管理界面
 */
public class AllDownloadManagerActivity extends BaseDownloadManagerActivity {

    private BroadcastReceiver enablePluginReceiver = new PluginHost(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(
                "nd.panda.action.internal.dynamicwidget.enable_plugin");
        registerReceiver(enablePluginReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering keeps a repeated onDestroy from unregistering the
        // same receiver twice, which would throw.
        if(enablePluginReceiver!=null){
            unregisterReceiver(enablePluginReceiver);
            enablePluginReceiver = null;
        }
    }

    @Override
    protected BaseAdapter createListAdapter() {
        return new PersonalDownloadAdapter(this, mDownloadManager);
    }

}
