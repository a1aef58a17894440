/*
 * Reloads the controller's data source in the AsyncTask background thread and reports the outcome
 * through the controller's handler: 10002 after a successful reload, -10000 if it throws; the task
 * itself returns null.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.os.AsyncTask;
import android.util.Log;

public class MoveDeskTask extends AsyncTask<Void, Void, Void> {
    final MoveDeskController host;

    protected MoveDeskTask(MoveDeskController controller) {
        this.host = controller;
    }

    protected Void moveDesktop(Void... params) {
        try {
        	//重新加载主屏
            host.dataSource.reload();
            host.handler.sendEmptyMessage(10002);
        } catch (Exception e) {
        	Log.e("com.nd.hilauncherdev", "move desktop failed:", e);
            host.handler.sendEmptyMessage(-10000);
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return moveDesktop(params);
    }
}
