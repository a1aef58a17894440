/*
 * Builds a topic detail from one response. The superclass parses the recommended news list, which
 * is stored on the detail. Then the "topic" object inside "result" fills the detail's base news
 * fields using the top-level "reqId".
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.detail.TopicNewsDetail;
import com.dalneno.android.contentsdk.util.NewsJsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicNewsDetailHandler extends NewsItemHandler {
	private TopicNewsDetail mTopicNewsDetail = new TopicNewsDetail();

	@Override
	protected void parserContent(JSONObject content) throws JSONException {
		// 解析推荐列表
		super.parserContent(content);
		// Must follow super.parserContent, because the list is only available after the superclass
		// has parsed it.
		mTopicNewsDetail.setTopicNewsList(getNewsItemList());

		// 解析专题详情
		long requestId = content.optLong("reqId");
		JSONObject result = content.optJSONObject("result");
		JSONObject topicJson = result.optJSONObject("topic");
		NewsJsonUtil.parseBaseNewsItem(mTopicNewsDetail, topicJson, requestId);
	}

	public TopicNewsDetail getTopicNewsDetail() {
		return mTopicNewsDetail;
	}

}
