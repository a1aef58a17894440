/*
 * Turns an article-detail response into one ArticleNewsDetail, which getArticleNewsDetail exposes.
 * parserContent walks result.article.data and copies its scalar fields. It then builds share info,
 * images, resource URLs, source, tags and extra parameters onto the detail, and finally reads the
 * article-level action. The top-level reqId is stamped on both the detail and its NewsSource. The
 * field stays null when result or article is missing or empty, so callers must check what the
 * getter returns.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.BaseNewsItem.ImageInfo;
import com.dalneno.android.contentsdk.bean.BaseNewsItem.ShareInfo;
import com.dalneno.android.contentsdk.bean.BaseNewsItemExtra;
import com.dalneno.android.contentsdk.bean.NewsSource;
import com.dalneno.android.contentsdk.bean.NewsTag;
import com.dalneno.android.contentsdk.bean.detail.ArticleNewsDetail;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleNewsDetailHandler extends ACheckableJsonParser {

    /**
     * Null until a non-empty article object is parsed; each such parse replaces it with a fresh
     * instance.
     */
    private ArticleNewsDetail articleNewsDetail;

    @Override
    protected void parserContent(JSONObject json) throws JSONException {

        // optLong yields 0 when reqId is absent, so the detail and its source then carry 0.
        long reqId = json.optLong("reqId");

        JSONObject result = json.optJSONObject("result");

        if (result == null) return;

        JSONObject article = result.optJSONObject("article");

        // An article object with no keys, such as {}, is treated like a missing one and leaves the
        // detail null.
        if (article == null || article.length() == 0) return;

        articleNewsDetail = new ArticleNewsDetail();

        JSONObject dataObject = article.optJSONObject("data");

        if (dataObject != null) {
            articleNewsDetail.setPublishTime(dataObject.optLong("publishTime"));
            articleNewsDetail.setMediaUrl(dataObject.optString("mediaUrl"));
            articleNewsDetail.setPageUrl(dataObject.optString("pageUrl"));
            articleNewsDetail.setId(dataObject.optLong("id"));
            articleNewsDetail.setTitle(dataObject.optString("title"));
            articleNewsDetail.setContent(dataObject.optString("content"));
            articleNewsDetail.setOpenType(dataObject.optInt("openType"));
            articleNewsDetail.setRequestId(reqId);

            // The ShareInfo is created through the detail, but setShareInfo is only called when a
            // share object exists; otherwise the created object is dropped.
            ShareInfo shareInfo = articleNewsDetail.createShareInfo();
            JSONObject shareObject = dataObject.optJSONObject("share");
            if (shareObject != null) {
                shareInfo.setIntro(shareObject.optString("intro"));
                shareInfo.setIcon(shareObject.optString("icon"));
                shareInfo.setTitle(shareObject.optString("title"));
                shareInfo.setUrl(shareObject.optString("url"));
                articleNewsDetail.setShareInfo(shareInfo);
            }

            // When data is present, "image", "res" and "tags" are read as arrays; a missing
            // array is treated as empty.
            JSONArray imageArray = dataObject.optJSONArray("image");
            // Images are appended to the list the detail already owns rather than to a newly set
            // list; a missing width, height or url gives 0 or an empty string.
            List<ImageInfo> imageInfoList = articleNewsDetail.getImageList();
            for (int i = 0, size = imageArray == null ? 0 : imageArray.length(); i < size; i++) {
                ImageInfo imageInfo = articleNewsDetail.createImageInfo();
                JSONObject obj = imageArray.getJSONObject(i);
                imageInfo.setRawWidth(obj.optInt("width"));
                imageInfo.setRawHeight(obj.optInt("height"));
                imageInfo.setUrl(obj.optString("url"));
                imageInfoList.add(imageInfo);
            }

            JSONArray resArray = dataObject.optJSONArray("res");
            List<String> imageUrlList = articleNewsDetail.getRes();
            for (int i = 0, size = resArray == null ? 0 : resArray.length(); i < size; i++) {
                // Each res element must be an object with a url key; otherwise getJSONObject or
                // getString throws JSONException and the rest of the parse is abandoned.
                imageUrlList.add(resArray.getJSONObject(i).getString("url"));
            }

            // newsSource
            NewsSource newsSource = new NewsSource();
            JSONObject newsSoure = dataObject.optJSONObject("source");
            // The source is attached only when present, and it carries the same request id as the
            // detail.
            if (newsSoure != null) {
                newsSource.setId(newsSoure.optLong("id"));
                newsSource.setIconUrl(newsSoure.optString("icon"));
                newsSource.setName(newsSoure.optString("name"));
                newsSource.setRequestId(reqId);
                articleNewsDetail.setNewsSource(newsSource);
            }

            List<NewsTag> newsTagList = new ArrayList<NewsTag>();
            // tags
            JSONArray tags = dataObject.optJSONArray("tags");

            for (int i = 0, size = tags == null ? 0 : tags.length(); i < size; i++) {
                JSONObject tagObject = tags.getJSONObject(i);
                NewsTag newsTag = new NewsTag();
                newsTag.setId(tagObject.optLong("id"));
                newsTag.setName(tagObject.optString("name"));
                newsTag.setUrl(tagObject.optString("url"));
                newsTagList.add(newsTag);
            }
            // Tags are set whenever data was present, as an empty list when the array is missing.
            articleNewsDetail.setTags(newsTagList);

            // extraParams
            BaseNewsItemExtra newsItemExtra = new BaseNewsItemExtra();
            // The extra object is attached whenever data exists, but it holds a map only when
            // extraParams is present; that value is read as a string and converted by the
            // inherited jsonToHashMap.
            if (dataObject.has("extraParams")) {
                Map<String, String> extraParamMap = jsonToHashMap(dataObject.getString("extraParams"));
                newsItemExtra.setExtraParams(extraParamMap);
            }
            articleNewsDetail.setItemExtra(newsItemExtra);

        }

        // The action is read from the article itself rather than from data, so a detail is still
        // returned with its action when data is absent.
        articleNewsDetail.setAction(article.optString("action"));
    }

    public ArticleNewsDetail getArticleNewsDetail() {
        return articleNewsDetail;
    }
}
