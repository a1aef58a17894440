/*
 * Turns result.channelList into NewsChannel objects appended to a list created with the handler.
 * Every field is optional, so a missing key gives 0 or an empty string.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.NewsChannel;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsChannelHandler extends ACheckableJsonParser {

    /**
     * Only appended to, so repeated parses on one instance add to it.
     */
    private List<NewsChannel> newsChannelList = new ArrayList<NewsChannel>();

    @Override
    protected void parserContent(JSONObject json) throws JSONException {
        JSONObject result = json.optJSONObject("result");

        if (result == null) return;

        JSONObject obj = null;
        NewsChannel newsChannel;

        JSONArray channelList = result.optJSONArray("channelList");
        if (channelList == null) return;
        for (int i = 0, size = channelList.length(); i < size; i++) {
            newsChannel = new NewsChannel();
            obj = channelList.getJSONObject(i);

            newsChannel.setChannelId(obj.optLong("id"));
            newsChannel.setUniqueId(obj.optLong("uniqueId"));
            newsChannel.setIconUrl(obj.optString("icon"));
            // isHot is stored as the selected flag.
            newsChannel.setSelected(obj.optInt("isHot"));
            newsChannel.setName(obj.optString("name"));
            newsChannel.setAdPlaces(obj.optLong("adPlaceId"));
            newsChannel.setBusinessType(obj.optInt("businessType"));
            // The request id comes from the result's "rest" key rather than the top-level reqId
            // that the other handlers read, and every channel gets the same value.
            newsChannel.setRequestId(result.optLong("rest"));
            newsChannelList.add(newsChannel);
        }
    }

    public List<NewsChannel> getNewsChannelList() {
        return newsChannelList;
    }
}
