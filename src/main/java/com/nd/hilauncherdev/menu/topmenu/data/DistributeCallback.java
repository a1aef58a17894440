/*
 * Receives the result of the request that DistributeManager enqueues. Either outcome clears the
 * manager's loading flag, so a later requestItems can send again. A successful response is handed
 * to a DistributeParseTask on a background thread.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class DistributeCallback extends ModelCallback {
    final DistributeManager manager;
    final Context context;

    DistributeCallback(DistributeManager distributemanager, Context context) {
        manager = distributemanager;
        this.context = context;
    }

    @Override
    public void onError(RequestCall requestcall, int i, String s, Exception exception) {
        // Only the flag is reset on error. The stored game time is left unchanged, so the next
        // requestItems still finds the request due.
        manager.loading = false;
    }

    @Override
    public void onResponse(HttpResult rawData, String result) {
        manager.loading = false;
        ThreadUtil2.executeInBackground(new DistributeParseTask(this, rawData));
    }
}
