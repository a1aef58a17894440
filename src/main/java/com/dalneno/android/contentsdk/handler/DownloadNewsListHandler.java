/*
 * Parses an article list into OfflineNewsItem objects for offline reading. Each article's style
 * and action are read first, and setAction reduces the action URI to a short keyword. The data
 * object then supplies the ids, text, images, resource URLs, page URL, source and share info.
 * Several fields here are read with get methods, so one article lacking them throws JSONException
 * and ends the parse, leaving in the list only the items added before it. getNewsItemList returns
 * an empty list when result or articleList is missing.
 */
package com.dalneno.android.contentsdk.handler;

import android.net.Uri;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.bean.BaseNewsItem.ImageInfo;
import com.dalneno.android.contentsdk.bean.BaseNewsItem.ShareInfo;
import com.dalneno.android.contentsdk.bean.BaseNewsItemExtra;
import com.dalneno.android.contentsdk.bean.NewsSource;
import com.dalneno.android.contentsdk.bean.offline.OfflineNewsItem;
import com.dalneno.android.contentsdk.util.NewsJsonUtil;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadNewsListHandler extends ACheckableJsonParser {

    /**
     * Reset to a new empty list at the start of every parse, so it is never null once
     * parserContent has run.
     */
    private List<OfflineNewsItem> newsItemList;

    @Override
    protected void parserContent(JSONObject json) throws JSONException {
        newsItemList = new ArrayList<OfflineNewsItem>();

        JSONObject result = json.optJSONObject("result");

        if (result == null) return;

        long reqId = json.optLong("reqId");

        JSONArray articleList = result.optJSONArray("articleList");
        if (articleList == null) return;
        for (int i = 0, articleCount = articleList.length(); i < articleCount; i++) {
            OfflineNewsItem newsItem = new OfflineNewsItem();
            JSONObject article = articleList.getJSONObject(i);
            BaseNewsItemExtra newsItemExtra = new BaseNewsItemExtra();
            // The extra object is attached before it is filled, so the map set later still ends up
            // on the item.
            newsItem.setItemExtra(newsItemExtra);

            newsItem.setStyle(NewsJsonUtil.parseStyle(article.optString("style", null)));
            newsItem.setAction(article.getString("action"));
            // Must follow setAction(String) above, since it parses the raw action string that call
            // stored.
            setAction(newsItem);

            JSONObject dataObject = article.optJSONObject("data");

            // extraParams, publishTime, title, openType and content are required; if any one is
            // missing, a get method throws JSONException.
            Map<String, String> extraParamMap = jsonToHashMap(dataObject.getString("extraParams"));
            newsItemExtra.setExtraParams(extraParamMap);
            newsItem.setId(dataObject.optLong("id"));
            newsItem.setPublishTime(dataObject.getLong("publishTime"));
            newsItem.setTitle(dataObject.getString("title"));
            newsItem.setOpenType(dataObject.getInt("openType"));
            newsItem.setContent(dataObject.getString("content"));

            JSONArray imageArray = dataObject.optJSONArray("image");
            List<ImageInfo> imageInfoList = newsItem.getImageList();
            // An image missing width, height or url gets 0 or an empty string for that value.
            for (int imageIndex = 0, size = imageArray == null ? 0 : imageArray.length(); imageIndex < size; imageIndex++) {
                ImageInfo imageInfo = newsItem.createImageInfo();
                JSONObject imageObject = imageArray.getJSONObject(imageIndex);
                imageInfo.setRawWidth(imageObject.optInt("width"));
                imageInfo.setRawHeight(imageObject.optInt("height"));
                imageInfo.setUrl(imageObject.optString("url"));
                imageInfoList.add(imageInfo);
            }

            JSONArray resArray = dataObject.optJSONArray("res");
            List<String> resourceList = newsItem.getResourceList();
            for (int resIndex = 0, size = resArray == null ? 0 : resArray.length(); resIndex < size; resIndex++) {
                // Each res element must be an object with a url string, or JSONException is
                // thrown.
                resourceList.add(resArray.getJSONObject(resIndex).getString("url"));
            }

            // pageUrl is only set when present, so a missing one leaves the item's value
            // untouched.
            if (dataObject.has("pageUrl")) {
                newsItem.setPageUrl(dataObject.getString("pageUrl"));
            }

            // newsSource

            NewsSource newsSource = new NewsSource();
            JSONObject newsSoure = dataObject.optJSONObject("source");
            // The source object is expected in every article; it is always attached, stamped with
            // the list's request id.
            newsSource.setId(newsSoure.optLong("id"));
            newsSource.setIconUrl(newsSoure.optString("icon"));
            newsSource.setName(newsSoure.optString("name"));
            newsSource.setRequestId(reqId);

            newsItem.setNewsSource(newsSource);

            // shareInfo
            ShareInfo shareInfo = newsItem.createShareInfo();
            JSONObject shareObject = dataObject.optJSONObject("share");
            // Share info is attached only when a share object exists.
            if (shareObject != null) {
                shareInfo.setIntro(shareObject.optString("intro"));
                shareInfo.setIcon(shareObject.optString("icon"));
                shareInfo.setTitle(shareObject.optString("title"));
                shareInfo.setUrl(shareObject.optString("url"));
                newsItem.setShareInfo(shareInfo);
            }

            newsItemList.add(newsItem);
        }
    }

    private void setAction(BaseNewsItem newsItem) {
        Uri uri = Uri.parse(newsItem.getAction());
        List<String> paths = uri.getPathSegments();
        if (paths != null && paths.size() > 0) {
            String path = paths.get(paths.size() - 1);
            path = path.trim().toLowerCase();
            if ("detail".equals(path)) {
                newsItem.setAction("detail");
            } else if ("gallery".equals(path)) {
                newsItem.setAction("gallery");
            } else if ("play".equals(path)) {
                newsItem.setAction("play");
            } else if ("gif".equals(path)) {
                newsItem.setAction("gif");
            }
        }
    }

    public List<OfflineNewsItem> getNewsItemList() {
        return newsItemList;
    }
}
