/*
 * Runs on a background thread after a successful distribute request. It turns the JSON "list"
 * array into ItemInfo rows, replaces the stored type-202 rows in RecommendDao, and forces
 * DistributeManager to reload from the DAO. It then records the current time as the game time,
 * which makes DistributeManager treat the next request as not yet due.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import com.dalneno.http.core.HttpResult;
import com.nd.hilauncherdev.menu.topmenu.item.ItemInfo;
import com.nd.hilauncherdev.menu.topmenu.item.RecommendDao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class DistributeParseTask implements Runnable {
    final DistributeCallback callback;
    final HttpResult rawData;

    DistributeParseTask(DistributeCallback distributecallback, HttpResult httpresult) {
        callback = distributecallback;
        rawData = httpresult;
    }

    @Override
    public void run() {
        String jsonStr = rawData.originJson;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            if (jsonArray != null) {
                ArrayList<ItemInfo> itemInfos = new ArrayList<ItemInfo>();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    jsonObject = jsonArray.getJSONObject(i);
                    ItemInfo itemInfo = new ItemInfo();
                    itemInfo.resType = 202;
                    // Ids are assigned by position, so each refresh reuses the same id range. For
                    // example, the third entry gets 20202.
                    itemInfo.id = 20200 + i;
                    itemInfo.resId = 0;
                    itemInfo.desc = "";
                    itemInfo.title = jsonObject.optString("Name");
                    itemInfo.previewUrl = jsonObject.optString("PicBigUrl");
                    itemInfo.identifier = jsonObject.optString("DownLoad");
                    itemInfos.add(itemInfo);
                }
                // Old rows of this type are cleared before the new ones are saved, so the stored
                // set matches the latest reply instead of growing.
                RecommendDao.refreshByType(callback.context, 202);
                RecommendDao.saveAll(callback.context, itemInfos);
                callback.manager.loadItems(callback.context, true);
            }
            // Written even when "list" is missing, so a reply without items still counts as a
            // refresh. Any parse exception skips this line and leaves the request due.
            TopMenuPreferences.getInstance(callback.context).setGameTime(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
