/*
 * Receives the today-items request outcome for TodayItemManager. Either path clears requesting so
 * requestItems can be called again. A success passes the body to TodayItemParseTask through
 * ThreadUtil2.execute, so the JSON and database work is not done inside the callback.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class TodayItemRequestCallback extends ModelCallback{
    
    final Context context;
    final TodayItemManager owner;
    
    TodayItemRequestCallback(TodayItemManager manager, Context context){
        this.owner = manager;
        this.context = context;
    }
    
    @Override
    public void onError(RequestCall call, int responseCode, String msg, Exception e) {
        owner.requesting = false;
    }
    
    @Override
    public void onResponse(HttpResult result, String resultString) {
        owner.requesting = false;
        ThreadUtil2.execute(new TodayItemParseTask(this, result));
    }

}
