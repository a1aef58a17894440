/*
 * Turns a successful resource response into stored top-menu items and records the fetch day. It
 * parses every entry of the List array into an ItemInfo and replaces the stored rows of the four
 * requested resource types. It then makes TopMenuResourceManager reload its lists from the
 * database. Finally it writes today's GMT date, which TopMenuResourceManager.shouldRequest
 * compares against to allow one fetch per day.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import com.dalneno.http.core.HttpResult;
import com.nd.hilauncherdev.menu.topmenu.item.ItemInfo;
import com.nd.hilauncherdev.menu.topmenu.item.RecommendDao;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据解析任务
 */
class ResourceParseTask implements Runnable{
    
    final ResourceRequestCallback callback;
    final HttpResult result;
    
    ResourceParseTask(ResourceRequestCallback callback, HttpResult result){
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        String originJson = result.originJson;
        try {
            JSONObject object = new JSONObject(originJson);
            // A missing List array leaves the stored items untouched, but the fetch date below is
            // still written, so no new request goes out until the next day.
            JSONArray jsonArray = object.optJSONArray("List");
            if (null != jsonArray) {

                ArrayList itemList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    ItemInfo info = new ItemInfo();
                    info.resType = temp.optInt("ResType");
                    info.id = temp.optInt("Id");
                    info.resId = temp.optInt("ResId");
                    info.identifier = temp.optString("Identifier");
                    info.title = temp.optString("ResName");
                    info.desc = temp.optString("Desc");
                    info.previewUrl = temp.optString("PreviewUrl");
                    info.linkUrl = temp.optString("LinUrl");
                    itemList.add(info);
                }
                
                // Only the types sent in ResTypes (102, 104, 109, 108) are cleared before saving,
                // so the new set replaces them instead of adding duplicates; rows of other types
                // stay.
                RecommendDao.refreshByType(callback.context, TopMenuResourceManager.RES_TYPE_PAGE);
                RecommendDao.refreshByType(callback.context, TopMenuResourceManager.RES_TYPE_104);
                RecommendDao.refreshByType(callback.context, TopMenuResourceManager.RES_TYPE_SPECIAL);
                RecommendDao.refreshByType(callback.context, TopMenuResourceManager.RES_TYPE_INSERT);
                
                RecommendDao.saveAll(callback.context, itemList);
                // clear=true resets every cursor and list before the fresh rows are grouped again.
                callback.owner.loadItems(callback.context, true);
                
            }
            //更新数据获取的时间
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Same pattern and GMT zone as shouldRequest, so both sides compare identical day
            // strings.
            format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date currentTime = new Date();
            TopMenuPreferences prefs = TopMenuPreferences.getInstance(callback.context);
            prefs.setServiceObtain(format.format(currentTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
