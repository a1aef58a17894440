package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.content.Context;

import com.nd.hilauncherdev.myphone.mytheme.net.ServerResult;
import com.nd.hilauncherdev.myphone.mytheme.net.ThemeNetUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 在线滤镜列表的请求：地址带公共参数和页码，应答与 picres.aspx 同式
 * {"Code":0,"Msg":"","Result":{"atLastPage":true,"items":[{"id","name","thumbUrl","detailUrl","downloadUrl"}]}}
 */
class FilterRequest {

	static String buildRequestUrl(Context context, String baseUrl) {
		StringBuffer url = new StringBuffer(baseUrl);
		ThemeNetUtil.appendCommonParams(context, url);
		return url.toString();
	}

	/**
	 * 取第 pageNum 页；请求失败时标记网络问题，Code 非 0 或解析出错时列表为空
	 */
	static ServerResult fetchFilterList(Context context, String url, int pageNum, int pageSize) {
		StringBuffer pageUrl = new StringBuffer(url);
		ThemeNetUtil.appendParam(pageUrl, "pageIndex", String.valueOf(pageNum));
		ThemeNetUtil.appendParam(pageUrl, "pageSize", String.valueOf(pageSize));
		ServerResult result = new ServerResult();
		String text = ThemeNetUtil.request(pageUrl.toString());
		if (text == null) {
			result.setbNetworkProblem(true);
			return result;
		}
		try {
			JSONObject json = new JSONObject(text);
			if (json.optInt("Code", -1) != 0) {
				return result;
			}
			JSONObject body = json.getJSONObject("Result");
			result.atLastPage = body.optBoolean("atLastPage", true);
			JSONArray items = body.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject obj = items.getJSONObject(i);
				FilterItem item = new FilterItem();
				item.id = obj.optString("id");
				item.name = obj.optString("name");
				item.thumbUrl = obj.optString("thumbUrl");
				item.detailUrl = obj.optString("detailUrl");
				item.downloadUrl = obj.optString("downloadUrl");
				result.itemList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
