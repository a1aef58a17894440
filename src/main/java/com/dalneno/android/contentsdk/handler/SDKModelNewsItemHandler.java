/*
 * Parses an article-list response into SDKModelNewsSummary items that carry per-image banner and
 * thumbnail data. Inside "result", an optional "user" object fills the country info. Each
 * "articleList" entry is then read: setAction reduces its "action" URI to a lowercase keyword, and
 * its "data" object supplies the id, time, URL, title, type, images and extra parameters. Each
 * entry is parsed in its own try block, so a malformed entry is logged and dropped while the
 * remaining entries are still added.
 */
package com.dalneno.android.contentsdk.handler;

import android.net.Uri;
import android.text.TextUtils;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.bean.BaseNewsItemExtra;
import com.dalneno.android.contentsdk.bean.SDKCountryInfo;
import com.dalneno.android.contentsdk.bean.SDKModelNewsSummary;
import com.dalneno.android.contentsdk.bean.summary.SDKBaseNewsSummary;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDKModelNewsItemHandler extends ACheckableJsonParser{
    private List newsItemList;
    /**
     * Replaced only when a parsed response contains "result.user"; otherwise it keeps whatever an
     * earlier parse set, or null.
     */
    private SDKCountryInfo mCountry;

    @Override
    protected void parserContent(JSONObject content) {
        JSONObject result = content.optJSONObject("result");
        if (result != null) {
            // The request id is read from the top level of the content, not from "result", and is
            // copied onto every item of this response.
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
                    SDKModelNewsSummary newsItem = new SDKModelNewsSummary();
                    newsItem.setRequestId(requestId);
                    JSONObject newsItemJson = newsItemArray.getJSONObject(i);
                    // "action" is required: getString throws when it is absent, and the catch
                    // below then skips this entry.
                    newsItem.setAction(newsItemJson.getString("action"));
                    setAction(newsItem);

                    JSONObject dataJson = newsItemJson.optJSONObject("data");
                    // A missing "data" object makes optJSONObject return null so this call throws,
                    // and a missing "id" throws JSONException; either way the entry is dropped.
                    newsItem.setId(dataJson.getLong("id"));
                    if (dataJson.has("publishTime")) {
                        newsItem.setPublishTime(dataJson.getLong("publishTime"));
                    }
                    if (dataJson.has("pageUrl")) {
                        newsItem.setPageUrl(dataJson.getString("pageUrl"));
                    }
                    if (dataJson.has("title")) {
                        newsItem.setTitle(dataJson.getString("title"));
                    }
                    if (dataJson.has("infoType")) {
                        newsItem.setType(dataJson.getString("infoType"));
                    }

                    // Each "sdkImage" element yields one SDKImageInfo. Its banner and thumbnail
                    // are filled only when the matching sub-object exists, so either may stay
                    // unset. Absent width, height or url fall back to 0 or an empty string through
                    // optInt and optString.
                    if (dataJson.has("sdkImage")) {
                        JSONArray imagesJSONArray = dataJson.optJSONArray("sdkImage");
                        // Images are appended to the list returned by getSdkImageList, and that
                        // same list is set back on the item afterwards.
                        List<SDKModelNewsSummary.SDKImageInfo> sdkImageInfoList = newsItem.getSdkImageList();
                        int imageCount = imagesJSONArray.length();
                        for (int j = 0; j < imageCount; j++) {
                            SDKModelNewsSummary.SDKImageInfo sdkImageInfo = newsItem.createSDKImageInfo();
                            JSONObject imageJson = imagesJSONArray.getJSONObject(j);
                            JSONObject appImageJson = imageJson.optJSONObject("banner");
                            if (appImageJson != null) {
                                BaseNewsItem.ImageInfo imageInfo = newsItem.createImageInfo();
                                imageInfo.setRawWidth(appImageJson.optInt("width"));
                                imageInfo.setRawHeight(appImageJson.optInt("heigth"));
                                imageInfo.setUrl(appImageJson.optString("url"));
                                sdkImageInfo.mBannerImage = imageInfo;
                            }
                            JSONObject tabletImageJson = imageJson.optJSONObject("thumbnail");
                            if (tabletImageJson != null) {
                                BaseNewsItem.ImageInfo imageInfo = newsItem.createImageInfo();
                                imageInfo.setRawWidth(tabletImageJson.optInt("width"));
                                imageInfo.setRawHeight(tabletImageJson.optInt("heigth"));
                                imageInfo.setUrl(tabletImageJson.optString("url"));
                                sdkImageInfo.mThumbImage = imageInfo;
                            }
                            sdkImageInfoList.add(sdkImageInfo);
                        }
                        newsItem.setSdkImageList(sdkImageInfoList);
                    }
                    // An extra is attached to every item, even without "extraParams", so callers
                    // always get a non-null extra object.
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

    /**
     * Action keyword used when the last path segment of the action URI is blank.
     */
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
     * Null until a response with "result" is parsed; after that, it holds only the entries that
     * parsed without an exception.
     */
    public List getNewsItemList() {
        return newsItemList;
    }

    public SDKCountryInfo getCountry() {
        return mCountry;
    }
}
