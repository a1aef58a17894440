/*
 * Parses an article-list response into SDKBaseNewsSummary items that carry flat banner and
 * thumbnail image URLs. Inside "result", an optional "user" object fills the country info. Each
 * "articleList" entry gets the top-level "reqId", an action keyword that setAction derives from
 * its "action" URI, and fields from its "data" object. Entries are parsed one by one in try
 * blocks, so a failing entry is logged and skipped without stopping the rest.
 */
package com.dalneno.android.contentsdk.handler;

import android.net.Uri;
import android.text.TextUtils;

import com.dalneno.android.contentsdk.bean.BaseNewsItemExtra;
import com.dalneno.android.contentsdk.bean.SDKCountryInfo;
import com.dalneno.android.contentsdk.bean.summary.SDKBaseNewsSummary;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDKNewsItemHandler extends ACheckableJsonParser {
    private List newsItemList;
    /**
     * Set only when a parsed response contains "result.user"; otherwise any earlier value, or
     * null, remains.
     */
    private SDKCountryInfo mCountry;

    @Override
    protected void parserContent(JSONObject content) {
        JSONObject result = content.optJSONObject("result");
        if (result != null) {
            long requestId = content.optLong("reqId");

			JSONObject user = result.optJSONObject("user");
			if (user != null) {
                mCountry = new SDKCountryInfo();
                mCountry.setCountryCode(user.optString("regionCode"));
                mCountry.setLanguage(user.optString("regionLan"));
                mCountry.setCountryStatus(user.optInt("regionStatus"));
			}

            JSONArray newsItemArray = result.optJSONArray("articleList");
            newsItemList = new ArrayList();
            int newsItemCount = newsItemArray == null ? 0 : newsItemArray.length();
            for (int i = 0; i < newsItemCount; i++) {
                try {
                    SDKBaseNewsSummary newsItem = new SDKBaseNewsSummary();
                    newsItem.setRequestId(requestId);
                    JSONObject newsItemJson = newsItemArray.getJSONObject(i);
                    // A missing "action" throws here, and the catch below drops the entry.
                    newsItem.setAction(newsItemJson.getString("action"));
                    setAction(newsItem);

                    JSONObject dataJson = newsItemJson.optJSONObject("data");
                    // A missing "data" object or "id" throws, which drops this entry.
                    newsItem.setId(dataJson.getLong("id"));
                    if( dataJson.has("publishTime") ) {
                        newsItem.setPublishTime(dataJson.getLong("publishTime"));
                    }
                    // The page URL comes from "webUrl" in this response shape, not from "pageUrl".
                    if( dataJson.has("webUrl") ) {
                        newsItem.setPageUrl(dataJson.getString("webUrl"));
                    }
                    if( dataJson.has("title") ) {
                        newsItem.setTitle(dataJson.getString("title"));
                    }
                    if( dataJson.has("infoType") ) {
                        newsItem.setType(dataJson.getString("infoType"));
                    }

                    // Images are plain URL strings here. Each is set only when its key is present,
                    // so an absent key leaves the item's default.
                    if( dataJson.has("bannerImage") ) {
                        newsItem.setBannerImageUrl(dataJson.getString("bannerImage"));
                    }
                    if( dataJson.has("thumbnailImage") ) {
                        newsItem.setThumbnailImageUrl(dataJson.getString("thumbnailImage"));
                    }
                    // Every item gets an extra, with parameters only when "extraParams" exists.
                    BaseNewsItemExtra extra = new BaseNewsItemExtra();
                    if (dataJson.has("extraParams")) {
                        extra.setExtraParams(jsonToHashMap(dataJson.getString("extraParams")));
                    }
                    newsItem.setItemExtra(extra);
                    newsItemList.add(newsItem);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static final String ACTION_DETAIL = "detail";
    private void setAction(SDKBaseNewsSummary newsItem) {
        Uri uri = Uri.parse(newsItem.getAction());
        List<String> paths = uri.getPathSegments();
        if (paths != null && paths.size() > 0) {
            String path = paths.get(paths.size() - 1).trim().toLowerCase();
            if (TextUtils.isEmpty(path)) {
                newsItem.setAction(ACTION_DETAIL);
            } else {
                newsItem.setAction(path);
            }
        }
    }

    /**
     * Null before any response with "result" is parsed.
     */
    public List getNewsItemList() {
        return newsItemList;
    }

    public SDKCountryInfo getCountry(){
        return mCountry;
    }
}
