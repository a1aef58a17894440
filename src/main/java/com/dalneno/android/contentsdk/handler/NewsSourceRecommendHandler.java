/*
 * Parses a source-recommendation response into NewsSource objects. When the content has a "result"
 * object, each entry of its "sourceList" array becomes one source. Each source is unchecked,
 * stamped with the top-level "reqId", and gets an extra built from its "extraParams" string when
 * that key exists. The list stays null until a response containing "result" has been parsed.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.BaseNewsItemExtra;
import com.dalneno.android.contentsdk.bean.NewsSource;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsSourceRecommendHandler extends ACheckableJsonParser {
    private List newsSourceList;

    @Override
    protected void parserContent(JSONObject content) throws JSONException {
        JSONObject result = content.optJSONObject("result");
        if (result != null) {
            long requestId = content.optLong("reqId");
            // A new list is made for each parse, so a missing or empty "sourceList" gives an empty
            // list instead of keeping sources from an earlier response.
            newsSourceList = new ArrayList();
            JSONArray sourceArray = result.optJSONArray("sourceList");
            int newsSourceCount = sourceArray == null ? 0 : sourceArray.length();

            for (int i = 0; i < newsSourceCount; ++i) {
                NewsSource newsSource = new NewsSource();
                JSONObject itemJson = sourceArray.getJSONObject(i);
                newsSource.setId(itemJson.optLong("id"));
                newsSource.setName(itemJson.optString("name"));
                newsSource.setIconUrl(itemJson.optString("icon"));
                // Every parsed source starts unchecked, whatever the response says.
                newsSource.setChecked(false);
                newsSource.setRequestId(requestId);
                if (itemJson.has("extraParams")) {
                    BaseNewsItemExtra extra = new BaseNewsItemExtra();
                    extra.setExtraParams(jsonToHashMap(itemJson.getString("extraParams")));
                    newsSource.setItemExtra(extra);
                }
                newsSourceList.add(newsSource);
            }
        }
    }

    public List getNewsSourceList() {
        return newsSourceList;
    }
}
