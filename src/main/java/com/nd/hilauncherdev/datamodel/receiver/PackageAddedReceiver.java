/*
 * Acts only on package-added broadcasts. For one specific package it starts a service by its
 * action string. For every added package it posts a WifiDownloadCleaner to ThreadUtil2, so the
 * cleanup runs off the calling thread.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.BroadcastHandler;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.mycleaner.util.PreferenceStore;

public class PackageAddedReceiver implements BroadcastHandler {

    @Override
    public void handle(final Context context, Intent intent) {
        String action = intent.getAction();
        final String packageName = intent.getData().getSchemeSpecificPart();
        if( Intent.ACTION_PACKAGE_ADDED.equals(action) ){
            //安装该应用后，启动其优化服务
            if( "cn.opda.a.phonoalbumshoushou".equals(packageName) ){
                PreferenceStore runningToolsStore = new PreferenceStore(context);
                if( !runningToolsStore.isBaiduSecurityEnabled() ){
                }
                try{
                	// A failure to start the service is printed and does not stop the cleanup
                	// below.
                	context.startService(new Intent("com.dianxinos.optimizer.action.STARTUP_OPTIMIZER"));
				} catch(Exception e) {
					e.printStackTrace();
				}
            }
            // Runs for updates too, since EXTRA_REPLACING is not read here.
            ThreadUtil2.execute(new WifiDownloadCleaner(this, packageName));
        }
    }
}
