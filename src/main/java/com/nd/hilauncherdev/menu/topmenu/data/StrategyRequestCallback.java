/*
 * Handles the reply to TopMenuStrategyManager.fetchRemoteStrategy. A non-empty body is parsed and
 * its currentversion is stored, so the next fetch sends it as ver. Its defaultvalue string, which
 * is itself the strategy JSON, is written to the strategy file before refresh turns that file into
 * the live GridLayoutConfig. Errors are only logged.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;
import android.util.Log;

import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.StringUtils;

class StrategyRequestCallback extends ModelCallback{

    final Context context;
    final TopMenuStrategyManager owner;

    StrategyRequestCallback(TopMenuStrategyManager manager, Context context){
        this.owner = manager;
        this.context = context;
    }

    @Override
    public void onError(RequestCall call, int responseCode, String msg, Exception e) {
        Log.e("jsmith","error:" + responseCode + "," + msg + e.getMessage());
    }

    @Override
    public void onResponse(HttpResult result, String resultString) {
        String originJson = result.originJson;
        // An empty body changes nothing: the version, the file and the in-memory strategy all stay
        // as they were.
        if(!StringUtils.isEmpty((CharSequence) originJson)){
            try{
                JsonObject json = new JsonObject(originJson);
                int version = json.optInt("currentversion");
                String defvalue = json.getString("defaultvalue");
                // 记录配置文件版本
                LauncherPreferences.getInstance().setTopMenuStrategyFileVersion(version);
                // 更新数据文件
                owner.writeStrategyFile(context, defvalue);
                // refresh must come after the write, because it reads the file rather than
                // defvalue; content that parses to null keeps the previous strategy.
                owner.refresh(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
