/*
 * Converts a news entry's JSON into bean objects. parseBaseNewsItem fills an existing BaseNewsItem
 * from the object's "data" member plus the top-level "style" and "action" strings. The corner,
 * action and style strings are parsed as URIs, and their last path segments select the value. The
 * three summary parsers each read the same "data" member to build a video, GIF or article summary.
 * The methods are static and share no state, and the private constructor keeps the class from
 * being instantiated.
 */
package com.dalneno.android.contentsdk.util;

import android.net.Uri;
import android.text.TextUtils;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.bean.BaseNewsItem.ImageInfo;
import com.dalneno.android.contentsdk.bean.BaseNewsItem.ShareInfo;
import com.dalneno.android.contentsdk.bean.BaseNewsItemExtra;
import com.dalneno.android.contentsdk.bean.NewsMark;
import com.dalneno.android.contentsdk.bean.NewsSource;
import com.dalneno.android.contentsdk.bean.summary.ArticleNewsSummary;
import com.dalneno.android.contentsdk.bean.summary.GifNewsSummary;
import com.dalneno.android.contentsdk.bean.summary.VideoNewsSummary;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;
import com.dalneno.base.android.mob.util.StringUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsJsonUtil {

	private NewsJsonUtil() {
	}

	/**
	 * Fills baseItem in place and stamps reqId on both the item and its news source. jo must hold
	 * a "data" object whose "id" is read with getLong, which throws JSONException when the key is
	 * absent. Most other fields are set only when their key is present, so an absent field leaves
	 * the item's current value.
	 */
	public static void parseBaseNewsItem(BaseNewsItem baseItem, JSONObject jo,
			long reqId) throws JSONException {

		baseItem.setRequestId(reqId);

		JSONObject jo_data = jo.optJSONObject("data");

		baseItem.setId(jo_data.getLong("id"));

		if (jo_data.has("publishTime"))
			baseItem.setPublishTime(jo_data.getLong("publishTime"));

		if (jo_data.has("pageUrl"))
			baseItem.setPageUrl(jo_data.getString("pageUrl"));

		if (jo_data.has("corner"))
			baseItem.setCorner(parseCorner(jo_data.getString("corner")));

		if (jo_data.has("title"))
			baseItem.setTitle(jo_data.getString("title"));

		// A mark is attached only when both word and color are present and non-empty. If either is
		// missing or empty, the item's mark info is left as it was.
		if (jo_data.has("wordMark") && jo_data.has("wordColor")) {
			String wordMark = jo_data.optString("wordMark");
			String wordColor = jo_data.optString("wordColor");
			if (!(StringUtil.isEmptyString(wordMark) || StringUtil
					.isEmptyString(wordColor))) {
				NewsMark newsMarkInfo = new NewsMark();
				newsMarkInfo.setWordMark(wordMark);
				newsMarkInfo.setWordColor(wordColor);
				baseItem.setMarkInfo(newsMarkInfo);
			}
		}

		// Each image is appended to the list returned by getImageList. An absent width or height
		// becomes 0, and an absent url becomes an empty string.
		if (jo_data.has("image")) {
			JSONArray ja = jo_data.optJSONArray("image");
			List<ImageInfo> imageList = baseItem.getImageList();
			for (int i = 0, len = ja.length(); i < len; ++i) {
				ImageInfo imageInfo = baseItem.createImageInfo();
				JSONObject jo_image = ja.getJSONObject(i);
				imageInfo.setRawWidth(jo_image.optInt("width"));
				imageInfo.setRawHeight(jo_image.optInt("height"));
				imageInfo.setUrl(jo_image.optString("url"));
				imageList.add(imageInfo);
			}
		}

		// The source's id, icon and name use opt getters, so absent keys give 0 or empty strings.
		// The source gets the same request id as the item.
		NewsSource newsSource = new NewsSource();
		JSONObject jo_source = jo_data.optJSONObject("source");
		newsSource.setId(jo_source.optLong("id"));
		newsSource.setIconUrl(jo_source.optString("icon"));
		newsSource.setName(jo_source.optString("name"));
		newsSource.setRequestId(reqId);
		baseItem.setNewsSource(newsSource);

		// A "share" value that is not a JSON object still creates a ShareInfo, but that ShareInfo
		// is never set on the item.
		if (jo_data.has("share")) {
			ShareInfo shareInfo = baseItem.createShareInfo();
			JSONObject jo_share = jo_data.optJSONObject("share");
			if (null != jo_share) {
				shareInfo.setIntro(jo_share.optString("intro"));
				shareInfo.setIcon(jo_share.optString("icon"));
				shareInfo.setTitle(jo_share.optString("title"));
				shareInfo.setUrl(jo_share.optString("url"));
				baseItem.setShareInfo(shareInfo);
			}
		}
		
		// An extra object is set on the item even without "extraParams". When that key is present,
		// its value is read as a string and converted to a map by jsonToHashMap.
		BaseNewsItemExtra extra = new BaseNewsItemExtra();
		if (jo_data.has("extraParams")) {
			String extraParams = jo_data.getString("extraParams");
			extra.setExtraParams(ACheckableJsonParser
					.jsonToHashMap(extraParams));
		}
		baseItem.setItemExtra(extra);
		// "style" and "action" are read from the top-level object, not from "data".
		if (jo.has("style"))
			baseItem.setStyle(parseStyle(jo.optString("style")));
		if (jo.has("action"))
			baseItem.setAction(parseAction(jo.getString("action")));
	}

	/**
	 * 解析新闻条目角标
	 */
	private static String parseCorner(String cornerStr) {
		List<String> segmentList = Uri.parse(cornerStr).getPathSegments();
		String decode_val;
		if (null != segmentList && segmentList.size() > 0) {
			decode_val = segmentList.get(segmentList.size() - 1).trim()
					.toLowerCase();
			if (TextUtils.isEmpty(decode_val)) {
				decode_val = "none";
			}
		} else {
			decode_val = "corner_invalid";
		}
		return decode_val;
	}

	/**
	 * 解析新闻条目操作类型
	 */
	public static String parseAction(String actionStr) {
		// Uses the same rule as parseCorner, except that a blank last segment gives "detail" and a
		// URI without path segments gives "action_invalid".
		List<String> segmentList = Uri.parse(actionStr).getPathSegments();

		String decode_val;
		if (null != segmentList && segmentList.size() > 0) {
			decode_val = segmentList.get(segmentList.size() - 1).trim()
					.toLowerCase();
			if (TextUtils.isEmpty(decode_val)) {
				decode_val = "detail";
			}
		} else {
			decode_val = "action_invalid";
		}
		return decode_val;
	}

	/**
	 * 解析新闻条目数据样式
	 */
	public static int parseStyle(String styleStr) {

		// Any input that matches no pattern below, including an empty string or a URI without path
		// segments, returns -1.
		int decode_val;

		if (!TextUtils.isEmpty(styleStr)) {
			List<String> segmentList = Uri.parse(styleStr).getPathSegments();

			if (null != segmentList && segmentList.size() > 0) {
				String last_segment = segmentList.get(segmentList.size() - 1)
						.trim().toLowerCase();
				// Every pair check needs more than two segments in total. So "thumbnail/image"
				// alone gives -1, while "style/thumbnail/image" has three segments and gives 4.
				String second_last_segment = segmentList.size() > 1 ? segmentList
						.get(segmentList.size() - 2).trim().toLowerCase() : "";
				// "simple" and "gallery" match on the last segment alone, whatever comes before
				// it, so "a/banner/simple" gives 3 before any banner check runs.
				if ("simple".equals(last_segment)) {// 简单样式
					decode_val = 3;
				} else if (segmentList.size() > 2
						&& "thumbnail".equals(second_last_segment)
						&& "image".equals(last_segment)) {// 小图样式
					decode_val = 4;
				} else if (segmentList.size() > 2
						&& "thumbnail".equals(second_last_segment)
						&& "video".equals(last_segment)) {// 小图视频样式
					decode_val = 5;
				} else if (segmentList.size() > 2
						&& "thumbnail".equals(second_last_segment)
						&& "gif".equals(last_segment)) {// 小图gif视频样式
					decode_val = 12;
				} else if (segmentList.size() > 2
						&& "banner".equals(second_last_segment)
						&& "image".equals(last_segment)) {// 大图样式
					decode_val = 6;
				} else if (segmentList.size() > 2
						&& "banner".equals(second_last_segment)
						&& "gif".equals(last_segment)) {// 大图gif样式
					decode_val = 7;
				} else if (segmentList.size() > 2
						&& "banner".equals(second_last_segment)
						&& "video".equals(last_segment)) {// 大图视频样式
					decode_val = 8;
				} else if ("gallery".equals(last_segment)) {// 图集一样式
					decode_val = 9;
				} else if (segmentList.size() > 2
						&& "gallery".equals(second_last_segment)
						&& "module2".equals(last_segment)) {// 图集二样式
					decode_val = 10;
				} else if (segmentList.size() > 2
						&& "banner".equals(second_last_segment)
						&& "imageautosize".equals(last_segment)) {// 大图自适应样式
					decode_val = 11;
				} else if (segmentList.size() > 2
						&& "banner".equals(second_last_segment)
						&& "simplegif".equals(last_segment)) {// 大图轮播Gif样式
					decode_val = 13;
				} else {
					decode_val = -1;
				}
			} else {
				decode_val = -1;
			}
		} else {
			decode_val = -1;
		}
		return decode_val;
	}

	/**
	 * 解析视频摘要
	 */
	public static VideoNewsSummary parseVideoSummary(JSONObject jo) {

		String jsonStr = jo.toString();

		if (StringUtil.isEmptyString(jsonStr))
			return null;

		VideoNewsSummary videoSummary = new VideoNewsSummary();

		JSONObject jo_data = jo.optJSONObject("data");

		if (jo_data.has("videoId"))
			videoSummary.setYouTubeId(jo_data.optString("videoId"));

		// An empty viewCount is stored as "0". A missing key leaves the view count unset.
		if (jo_data.has("viewCount")) {
			String viewCount = jo_data.optString("viewCount");
			if (StringUtil.isEmptyString(viewCount))
				viewCount = "0";
			videoSummary.setViewCount(viewCount);
		}

		// optInt gives 0 when the key is missing or not numeric. The switch then turns 0, or any
		// value other than 1, 2, 3, 4 or 6, into 1, so 5 also becomes 1.
		int viewSdkType = jo_data.optInt("viewSdkType");

		// 未知的播放类型按类型1处理
		switch (viewSdkType) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 6:
			break;
		default:
			viewSdkType = 1;
			break;
		}
		
		// Only type 1, including the values folded into it above, takes "mediaUrl" as its video
		// URL. Other types leave the URL unset.
		if (viewSdkType == 1) {
			String playUrl = jo_data.optString("mediaUrl");
			videoSummary.setVideoUrl(playUrl);
		}

		videoSummary.setVideoType(viewSdkType);

		return videoSummary;
	}

	/**
	 * 解析GIF图片摘要
	 */
	public static GifNewsSummary parseGifSummary(JSONObject jo) {

		GifNewsSummary summary = new GifNewsSummary();
		
		JSONObject jo_data = jo.optJSONObject("data");

		if (jo_data.has("mediaUrl")) {
			String playUrl = jo_data.optString("mediaUrl");
			summary.setPlayUrl(playUrl);
		}
		// Unlike the video parser, the value is stored as read, so a missing viewSdkType becomes 0
		// with no fallback.
		int playType = jo_data.optInt("viewSdkType");
		summary.setPlayType(playType);

		return summary;
	}

	/**
	 * 解析文章摘要
	 */
	public static ArticleNewsSummary parseArticleSummary(JSONObject jo) {

		// Returns a new, empty summary, and jo is never read.
		ArticleNewsSummary articleSummary = new ArticleNewsSummary();

		return articleSummary;
	}

}
