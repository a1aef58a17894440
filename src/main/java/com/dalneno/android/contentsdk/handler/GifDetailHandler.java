/*
 * Fills a GifNewsDetail, created with the handler, from result.gif. Common news fields come
 * through NewsJsonUtil.parseBaseNewsItem, then the play URL and player type come from its data
 * object. The getter never returns null, and a response without gif leaves the detail unfilled.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.detail.GifNewsDetail;
import com.dalneno.android.contentsdk.util.NewsJsonUtil;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GifDetailHandler extends ACheckableJsonParser {

    private GifNewsDetail gifDetail;

    public GifDetailHandler() {
        gifDetail = new GifNewsDetail();
    }

    @Override
    protected void parserContent(JSONObject json) throws JSONException {
        long reqId = json.optLong("reqId");
        JSONObject result = json.optJSONObject("result");

        if (result == null) return;

        if (result.has("gif")) {
            JSONObject article = result.getJSONObject("gif");
            NewsJsonUtil.parseBaseNewsItem(gifDetail, article, reqId);
            JSONObject dataObject = article.optJSONObject("data");

            if (dataObject != null) {
                gifDetail.setPlayUrl(dataObject.optString("mediaUrl", ""));
                // A missing viewSdkType defaults to 4 here, whereas GIF summaries in
                // NewsItemHandler default to 0.
                int viewSdkType = dataObject.optInt("viewSdkType", 4);
                gifDetail.setPlayType(viewSdkType);
            }
        }
    }

    public GifNewsDetail getGifDetail() {
        return gifDetail;
    }
}
