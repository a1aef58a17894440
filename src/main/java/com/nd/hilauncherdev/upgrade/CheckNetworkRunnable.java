/*
 * UpgradeChecker.checkUpdate hands this runnable to NetworkAccess. When the device is offline and
 * errors are to be reported, it posts the network-error tip. Otherwise it calls performCheck with
 * the same context, handler and flag.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;

final class CheckNetworkRunnable implements Runnable {
	@Override
	public void run() {
    	 // With showErrorOnFail false, performCheck still runs while offline; the flag then only
    	 // suppresses its exception message.
    	 if(!DeviceUtils.isNetworkAvailable(context) && showErrorOnFail) {
             UpgradeChecker.showMessage(context, handler, context.getString(R.string.application_update_network_error_tip));
         } else {
             UpgradeChecker.performCheck(context, handler, showErrorOnFail);
         }
	}
    CheckNetworkRunnable(Context context, boolean showErrorOnFail, Handler handler) {
        this.context = context;
        this.showErrorOnFail = showErrorOnFail;
        this.handler = handler;
    }
    
	final Context context;
	final boolean showErrorOnFail;
    final Handler handler;
}
