/*
 * Runs on the handler's thread after the theme cache files are renamed. It hides the progress
 * dialog if it is showing, shows a toast, and schedules RestartLauncherTask two seconds later.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.widget.Toast;

class ClearThemeDoneTask implements Runnable {

    final ClearThemeCacheTask clearTask;

    ClearThemeDoneTask(ClearThemeCacheTask clearTask) {
        this.clearTask = clearTask;
    }

    @Override
    public void run() {
        if (clearTask.clickListener.activity.progressDialog != null) {
            if ( clearTask.clickListener.activity.progressDialog.isShowing()) {
                clearTask.clickListener.activity.progressDialog.hide();
            }
        }

        Toast.makeText(clearTask.clickListener.activity, "成功清除主题缓存，正在重启桌面....", Toast.LENGTH_SHORT).show();

        clearTask.clickListener.activity.handler.postDelayed(new RestartLauncherTask(this), 2000);
    }
}
