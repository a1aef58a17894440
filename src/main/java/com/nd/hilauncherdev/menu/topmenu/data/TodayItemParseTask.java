/*
 * Converts the "today" response into type-201 rows and reloads TodayItemManager. It builds one
 * ItemInfo per entry of the list array and replaces all stored type-201 rows with them. It then
 * refreshes the manager's cache and stamps the sign time that TodayItemManager.shouldRequest
 * reads.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import com.dalneno.http.core.HttpResult;
import com.nd.hilauncherdev.menu.topmenu.item.ItemInfo;
import com.nd.hilauncherdev.menu.topmenu.item.RecommendDao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TodayItemParseTask implements Runnable{
    
    final TodayItemRequestCallback callback;
    final HttpResult result;
    
    TodayItemParseTask(TodayItemRequestCallback callback, HttpResult result){
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        String originJson = result.originJson;
        try {
            JSONObject object = new JSONObject(originJson);
            JSONArray jsonArray = object.optJSONArray("list");
            if (null != jsonArray) {
                ArrayList itemList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    ItemInfo info = new ItemInfo();
                    // Fixed to 201 to match TODAY_TYPE, the value loadByType uses in
                    // TodayItemManager.
                    info.resType = 201;
                    // Ids come from the entry's position: the first entry gets 20100, the twelfth
                    // 20111.
                    info.id = i + 20100;
                    info.resId = 0;
                    info.identifier = "";
                    info.title = temp.optString("name");// 资源名字
                    info.desc = temp.optString("description");// 描述
                    // optString yields an empty string for a missing key, so trim never sees null.
                    info.desc = info.desc.trim();
                    info.previewUrl = temp.optString("ico");// ico
                    info.linkUrl = temp.optString("today_url");// 链接地址
                    itemList.add(info);
                }
                
                RecommendDao.refreshByType(callback.context, 201);
                RecommendDao.saveAll(callback.context, itemList);
                callback.owner.loadItems(callback.context, true);
            }
            //更新数据获取的时间
            TopMenuPreferences prefs = TopMenuPreferences.getInstance(callback.context);
            // Stamped even when the list array is absent, but skipped when parsing throws, so a
            // failed parse can be retried.
            prefs.setSignTime(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
