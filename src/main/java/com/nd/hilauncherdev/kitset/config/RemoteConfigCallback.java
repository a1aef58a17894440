/*
 * Handles the reply to the common config request that RemoteConfigLoader.onLauncherStart sends.
 * onResponse picks the config string for this app's package, falling back to the
 * default_packagename entry, and hands that same string to each apply method on the loader. Only
 * after that does it save currentversion.
 */
package com.nd.hilauncherdev.kitset.config;

import android.content.Context;
import android.util.Log;

import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.util.StringUtils;

class RemoteConfigCallback extends ModelCallback {
    final RemoteConfigLoader loader;
    final Context context;

    RemoteConfigCallback(RemoteConfigLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onError(RequestCall call, int errorCode, String error, Exception e) {
        // The error is only logged, and the saved config version stays unchanged.
        Log.e("johnroe", "error:" + errorCode + "," + error + e.getMessage());
    }

    @Override
    public void onResponse(HttpResult result, String content) {
        String origin = result.originJson;
        try {
            JsonObject json = new JsonObject(origin);
            int version = json.getInt("currentversion");

            String defaultvalue = json.getString("defaultvalue");

            // defaultvalue arrives as a JSON string nested inside the reply, so it is parsed a
            // second time.
            JsonObject defaultvalueJson = new JsonObject(defaultvalue);
            String belong = defaultvalueJson.getString(context.getPackageName());
            if (StringUtils.isEmpty(belong)) {
                belong = defaultvalueJson.getString("default_packagename");
            }

            if (StringUtils.isEmpty(belong)) {
                return;
            }

            loader.applyAllowExport(context, belong);
            loader.applyBrowserDefaultUrl(belong);
            loader.applyFacebookUrl(belong);
            loader.applyTopMenuAdInterval(context, belong);
            loader.applyOneKeyAdShowTime(context, belong);
            loader.applyPushNotif(context, belong);
            loader.applySearchUrl(belong);

            // Saved last, so an exception escaping any apply method skips this step, and the next
            // request sends the previous version again.
            LauncherPreferences.getInstance().setLauncherCommonConfigVersion(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
