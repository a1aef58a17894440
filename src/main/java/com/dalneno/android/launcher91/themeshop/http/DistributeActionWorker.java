/*
 * Fetches the app install list from the theme-shop service and turns its JSON into ThemeAppItem
 * objects. The URL is built from the business code and the request is sent unencrypted.
 * worker_3013 copies the header's code and message into a new ServerResult, then fills its item
 * list from the "applist" array.
 */
package com.dalneno.android.launcher91.themeshop.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.android.launcher91.themeshop.theme.model.ThemeAppItem;
import com.dalneno.http.model.ServerResult;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.worker.Abstract91LauncherWorker;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 美化和壁纸商店接口
 *
 */
public class DistributeActionWorker extends Abstract91LauncherWorker {

    public DistributeActionWorker(Context ctx) {
        super(ctx);
    }

    public DistributeActionWorker(Context ctx, int businessCode) {
        super(ctx, businessCode);
    }

    @Override
    public String getUrl() {
        // The business code ends the path, so business code 3013 gives a URL ending in
        // /DistributeAction/3013.
        return "http://themeshop.example/action.ashx/DistributeAction/" + mBusinessCode;
    }

    @Override
    protected boolean needEncrypt() {
        return false;
    }

    /**
     * 应用安装列表接口
     */
    public ServerResult worker_3013(ServerResultHeader result, HashMap requestParamMap) {

        // The header is stored and its code and message are copied first, so even a failed or
        // empty response yields a ServerResult with an empty item list rather than null.
        ServerResult serverResult = new ServerResult();
        serverResult.setCsResult(result);
        serverResult.setResultCode(result.getResultCode());
        serverResult.setResultMsg(result.getResultMessage());

        if (result.isRequestOK() && !TextUtils.isEmpty(result.getResponseJson())) {
            try {
                String resultJson = result.getResponseJson();
                JSONObject jsonObject = new JSONObject(resultJson);
                JSONArray appJsonArray = jsonObject.optJSONArray("applist");
                JSONObject appJsonItem = null;
                // A missing "applist" key leaves the item list empty; getJSONObject throws on a
                // non-object entry, which ends the loop but keeps the items already added.
                if (null != appJsonArray) {
                    for (int i = 0; i < appJsonArray.length(); i++) {
                        appJsonItem = appJsonArray.getJSONObject(i);
                        ThemeAppItem item = new ThemeAppItem();
                        item.classname = appJsonItem.optString("classname");
                        item.downloadUrl = appJsonItem.optString("downloadurl");
                        item.downtype = appJsonItem.optInt("downtype");
                        item.iconUrl = appJsonItem.optString("iconurl");
                        item.id = appJsonItem.optLong("id");
                        item.desc = appJsonItem.optString("memo");
                        item.name = appJsonItem.optString("name");
                        item.pkgname = appJsonItem.optString("pkgname");
                        item.size = appJsonItem.optString("size");
                        serverResult.itemList.add(item);
                    }
                }
            } catch (Exception e) {
                // On any parse error the header's result code is set to 8800; serverResult's own
                // code was copied earlier and is not reassigned here.
                result.setResultCode(8800);
                e.printStackTrace();
            }
        }

        return serverResult;
    }

}
