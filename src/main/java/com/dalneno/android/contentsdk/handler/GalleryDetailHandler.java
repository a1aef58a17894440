/*
 * Fills a GalleryDetail from result.gallery with its id, title, share info, source,
 * image-and-caption content list and extra parameters. The detail is created with the handler, so
 * getGalleryDetail never returns null. When result or gallery is missing, it returns the detail
 * unfilled.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.BaseNewsItem.ShareInfo;
import com.dalneno.android.contentsdk.bean.BaseNewsItemExtra;
import com.dalneno.android.contentsdk.bean.NewsSource;
import com.dalneno.android.contentsdk.bean.detail.GalleryDetail;
import com.dalneno.android.contentsdk.bean.detail.GalleryDetail.Content;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryDetailHandler extends ACheckableJsonParser {

    private GalleryDetail galleryDetail;

    public GalleryDetailHandler() {
        galleryDetail = new GalleryDetail();
    }

    @Override
    protected void parserContent(JSONObject json) throws JSONException {
        JSONObject result = json.optJSONObject("result");

        if (result == null) return;

        JSONObject gallery = result.optJSONObject("gallery");

        if (gallery == null) return;

        long reqId = json.optLong("reqId");

        // id and title are required; the get methods throw JSONException when either is missing.
        galleryDetail.setId(gallery.getLong("id"));
        galleryDetail.setTitle(gallery.getString("title"));
        galleryDetail.setRequestId(reqId);

        // shareinfo
        ShareInfo shareInfo = galleryDetail.createShareInfo();
        JSONObject shareObject = gallery.optJSONObject("share");
        // Share info is attached only when present.
        if (shareObject != null) {
            shareInfo.setIntro(shareObject.optString("intro"));
            shareInfo.setIcon(shareObject.optString("icon"));
            shareInfo.setTitle(shareObject.optString("title"));
            shareInfo.setUrl(shareObject.optString("url"));
            galleryDetail.setShareInfo(shareInfo);
        }

        NewsSource newsSource = new NewsSource();
        // The source is expected in every gallery and is always attached with the request id.
        JSONObject newsSoure = gallery.optJSONObject("source");
        newsSource.setId(newsSoure.optLong("id"));
        newsSource.setName(newsSoure.optString("name"));
        newsSource.setIconUrl(newsSoure.optString("icon"));
        newsSource.setRequestId(reqId);
        galleryDetail.setNewsSource(newsSource);

        List<Content> contentList = new ArrayList<GalleryDetail.Content>();
        JSONArray contentArray = gallery.optJSONArray("content");
        JSONObject obj;
        Content content;
        // The content array is expected; each entry needs image, text, height and width, and
        // entries keep their array order.
        for (int i = 0, size = contentArray.length(); i < size; i++) {
            obj = contentArray.getJSONObject(i);

            content = new Content();
            content.setImage(obj.getString("image"));
            content.setText(obj.getString("text"));
            content.setHeight(obj.getInt("height"));
            content.setWidth(obj.getInt("width"));

            contentList.add(content);
        }

        // The extra object is set whenever a gallery is parsed, even without extraParams.
        BaseNewsItemExtra newsItemExtra = new BaseNewsItemExtra();
        if (gallery.has("extraParams")) {
            Map<String, String> extraParamMap = jsonToHashMap(gallery.getString("extraParams"));
            newsItemExtra.setExtraParams(extraParamMap);
        }

        galleryDetail.setItemExtra(newsItemExtra);
        // The content list is set last, so if an earlier required read throws, no content list is
        // set by this parse.
        galleryDetail.setContentList(contentList);
    }

    public GalleryDetail getGalleryDetail() {
        return galleryDetail;
    }
}
