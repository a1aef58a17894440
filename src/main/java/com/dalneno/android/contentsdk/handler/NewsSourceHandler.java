/*
 * Turns result.sourceList into NewsSource objects, each marked checked and stamped with the
 * response's reqId. Extra parameters are attached only when the source has them.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.BaseNewsItemExtra;
import com.dalneno.android.contentsdk.bean.NewsSource;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsSourceHandler extends ACheckableJsonParser {

    /**
     * Stays null if result is missing, and becomes an empty list when result exists but sourceList
     * does not.
     */
    private List<NewsSource> newsSourceList;

    @Override
    protected void parserContent(JSONObject json) throws JSONException {
        JSONObject result = json.optJSONObject("result");

        if (result == null) return;

        long reqId = json.optLong("reqId");

        // A fresh list is created on each parse, so earlier results are replaced rather than
        // extended.
        newsSourceList = new ArrayList<NewsSource>();

        JSONArray sourceList = result.optJSONArray("sourceList");
        if (sourceList == null) return;
        JSONObject sourceObject;
        NewsSource newsSource;
        for (int i = 0, size = sourceList.length(); i < size; i++) {
            newsSource = new NewsSource();
            sourceObject = sourceList.getJSONObject(i);

            newsSource.setId(sourceObject.optLong("id"));
            newsSource.setName(sourceObject.optString("name"));
            newsSource.setIconUrl(sourceObject.optString("icon"));
            newsSource.setChecked(true);// 默认都是选中的
            newsSource.setRequestId(reqId);
            // A source without extraParams gets no item extra object at all, whereas the detail
            // handlers attach one.
            if (sourceObject.has("extraParams")) {
                BaseNewsItemExtra itemExtra = new BaseNewsItemExtra();
                Map<String, String> extraParamMap = jsonToHashMap(sourceObject.getString("extraParams"));
                itemExtra.setExtraParams(extraParamMap);
                newsSource.setItemExtra(itemExtra);
            }
            newsSourceList.add(newsSource);
        }
    }

    public List<NewsSource> getNewsSourceList() {
        return newsSourceList;
    }
}
