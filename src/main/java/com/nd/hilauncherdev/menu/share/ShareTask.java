/*
 * Background job behind the save button. It prepares the thumbnail files without building a share
 * picture and reports 2 on success or 1 on failure to uiHandler. On success it also starts one
 * PluginSrcErrorTaskForDialog per path in shareFiles.
 */
package com.nd.hilauncherdev.menu.share;

class ShareTask implements Runnable {
    final LauncherShareActivity activity;

    ShareTask(LauncherShareActivity launchershareactivity) {
        activity = launchershareactivity;
    }

    @Override
    public void run() {
    	if (activity.prepareShare(false)){
    		activity.uiHandler.sendEmptyMessage(2);
    		if(activity.shareFiles != null){
    			for (Object o : activity.shareFiles) {
    				new PluginSrcErrorTaskForDialog(activity, this.activity.activityContext,(String) o).start();
    			}
    		}
    	}
        else
        	activity.uiHandler.sendEmptyMessage(1);
    }
}
