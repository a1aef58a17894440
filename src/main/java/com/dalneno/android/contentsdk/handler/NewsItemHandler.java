/*
 * Builds a mixed list of article, GIF and video summaries from result.articleList. For each
 * article with a data object, the style number picks the summary type and a type-specific parser
 * fills that type's own fields. NewsJsonUtil.parseBaseNewsItem then fills the shared fields before
 * style and action are set. Articles whose style falls outside the handled set are dropped. The
 * list is protected and created with the handler, so subclasses can add to it and repeated parses
 * accumulate.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.bean.summary.ArticleNewsSummary;
import com.dalneno.android.contentsdk.bean.summary.GifNewsSummary;
import com.dalneno.android.contentsdk.bean.summary.VideoNewsSummary;
import com.dalneno.android.contentsdk.util.NewsJsonUtil;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;
import com.dalneno.base.android.mob.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsItemHandler extends ACheckableJsonParser {

    protected List<BaseNewsItem> newsItemList = new ArrayList<BaseNewsItem>();

    @Override
    protected void parserContent(JSONObject json) throws JSONException {
        JSONObject result = json.optJSONObject("result");

        if (result == null) return;

        long reqId = json.optLong("reqId");

        BaseNewsItem newsItem;
        int style;
        String action;

        JSONArray articleList = result.optJSONArray("articleList");
        if (articleList == null) return;
        JSONObject article;
        for (int i = 0, size = articleList.length(); i < size; i++) {
            newsItem = null;

            article = articleList.getJSONObject(i);
            // An article without data has no id, so it is skipped and the others still parse.
            if (article.optJSONObject("data") == null) continue;
            style = NewsJsonUtil.parseStyle(article.optString("style"));
            action = NewsJsonUtil.parseAction(article.optString("action"));

            // Styles 3-6 and 9-12 become article summaries, 7 and 13 become GIF summaries, and 8
            // becomes a video summary; for example, style 2 leaves newsItem null, so that article
            // is skipped.
            switch (style) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 9:
                case 10:
                case 11:
                case 12:
                    newsItem = parseArticleSummary(article);
                    break;
                case 7:
                case 13:
                    newsItem = parseGifSummary(article);
                    break;
                case 8:
                    newsItem = parseVideoSummary(article);
                    break;
                default:
                    break;
            }

            if (newsItem != null) {
                // Style and action are set after the shared parse, so the values parsed here are
                // the ones the item keeps.
                NewsJsonUtil.parseBaseNewsItem(newsItem, article, reqId);
                newsItem.setStyle(style);
                newsItem.setAction(action);
                newsItemList.add(newsItem);
            }
        }
    }

    /**
     * Keeps videoId and viewCount only when they are present, stores an empty viewCount as "0",
     * and normalises the player type.
     */
    private VideoNewsSummary parseVideoSummary(JSONObject article) {
        VideoNewsSummary summary = null;
        String associateAd = article.toString();
        if (!StringUtil.isEmptyString(associateAd)) {
            summary = new VideoNewsSummary();
            JSONObject dataObj = article.optJSONObject("data");
            if (dataObj.has("videoId"))
                summary.setYouTubeId(dataObj.optString("videoId"));
            if (dataObj.has("viewCount")) {
                String viewCount = dataObj.optString("viewCount");
                viewCount = StringUtil.isEmptyString(viewCount) ? "0" : viewCount;
                summary.setViewCount(viewCount);
            }
            // A missing viewSdkType reads as 0 and so becomes 1 below, and 5 likewise becomes 1.
            int videoType = dataObj.optInt("viewSdkType");
            // unknown player types fall back to type 1
            switch (videoType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                    break;
                default:
                    videoType = 1;
                    break;
            }
            // Only types 1 and 6 carry the media URL, so for example viewSdkType 5 becomes 1 and
            // stores mediaUrl, while types 2, 3 and 4 get no video URL.
            if(videoType == 1
                    || videoType == 6){
                summary.setVideoUrl(dataObj.optString("mediaUrl"));
            }
            summary.setVideoType(videoType);
        }
        return summary;
    }

    private GifNewsSummary parseGifSummary(JSONObject article) {
        GifNewsSummary summary = new GifNewsSummary();
        JSONObject dataObj = article.optJSONObject("data");
        if(dataObj.has("mediaUrl"))
            summary.setPlayUrl(dataObj.optString("mediaUrl"));
        // A missing viewSdkType gives play type 0 here.
        summary.setPlayType(dataObj.optInt("viewSdkType"));
        return summary;
    }

    /**
     * Returns an empty article summary; its fields come from parseBaseNewsItem in the caller.
     */
    private ArticleNewsSummary parseArticleSummary(JSONObject article) {
        ArticleNewsSummary summary = new ArticleNewsSummary();
        article.optJSONObject("data");
        return summary;
    }

    public List<BaseNewsItem> getNewsItemList() {
        return newsItemList;
    }
}
