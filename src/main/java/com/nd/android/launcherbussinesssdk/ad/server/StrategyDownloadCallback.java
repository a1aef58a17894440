/*
 * Handles the reply to the strategy download. The server's currentversion goes to AdCacheManager,
 * the defaultvalue text is saved as the strategy file, and the controller parses it again; errors
 * are only logged or printed.
 */
package com.nd.android.launcherbussinesssdk.ad.server;

import android.content.Context;
import android.util.Log;

import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.nd.android.launcherbussinesssdk.ad.cache.AdCacheManager;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.io.FileOutputStream;

import org.json.JSONObject;

class StrategyDownloadCallback extends ModelCallback {
    final CustomADObtainController controller;
    final Context context;

    StrategyDownloadCallback(CustomADObtainController controller,
                             Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onError(RequestCall requestCall, int code, String errorMsg, Exception e) {
        Log.e("AdStrategy", "error:" + code + "," + errorMsg + e.getMessage());
    }

    @Override
    public void onResponse(HttpResult httpResult, String tag) {
        String response = httpResult.originJson;
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject root = new JSONObject(response);
                // getInt and getString throw if their key is missing, which skips the version
                // update, the file write and the reload together.
                int currentVersion = root.getInt("currentversion");
                String defaultValue = root.getString("defaultvalue");
                AdCacheManager.getInstance(context).setVersion(currentVersion);
                // This name must match STRATEGY_FILE_NAME in the controller, because
                // readStrategyFile reads that name.
                FileOutputStream fos = context.openFileOutput("adstrategy.json", Context.MODE_PRIVATE);
                fos.write(defaultValue.getBytes());
                fos.close();
                // Parsing right after the file is closed lets the new priorities take effect at
                // once.
                controller.loadStrategy(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
