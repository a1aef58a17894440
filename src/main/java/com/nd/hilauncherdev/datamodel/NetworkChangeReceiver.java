/*
 * Tracks network availability in a static flag. Only when the network goes from unavailable to
 * available does it fetch the remote exception config and start DownloadServerService.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.crash.ExceptionConfig;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;

/**
 * 网络由断开变为连通时，拉取配置并启动下载服务
 */
public class NetworkChangeReceiver extends HiBroadcastStaticReceiver {
	
	/**
	 * Being static, the last known state is shared by all receiver instances in the process. It
	 * starts false, so the first "available" broadcast after the process starts counts as a
	 * reconnect.
	 */
	private static boolean wasConnected = false;

	@Override
	public void onReceiveHandler(Context context, Intent intent) {

        if(DeviceUtils.isNetworkAvailable(context)) {
        	if(!wasConnected) {
        		ExceptionConfig.getInstance().fetchRemoteConfig(context);
    			Intent downloadServiceIntent = new Intent(context, DownloadServerService.class);
    			context.startService(downloadServiceIntent);
        	}
        }
        // The flag is updated on every broadcast, including when the network is unavailable, so
        // the next reconnect triggers the fetch again.
        wasConnected = DeviceUtils.isNetworkAvailable(context);
	}

}
