/*
 * Entry point for requesting ads and forwarding ad lifecycle events. fetchAdList builds a JSON
 * description of the device and placement and posts it to ACTION_URL with signed parameters. It
 * then maps each element of the reply's AdList array to an AdvertInfo. The show, dismiss, track,
 * click, close and expire methods hand straight off to AdvertSDKManager.
 */
package com.solvelia.ad.request;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.solvelia.ad.AdvertApi;
import com.solvelia.ad.AdvertSDKManager;
import com.solvelia.ad.AdvertSDKManager.AdvertInfo;
import com.dalneno.sdk.common.CommonUtil;
import com.dalneno.sdk.common.DigestUtil;
import com.dalneno.sdk.common.HttpCommon;
import com.dalneno.sdk.common.ServerResultHeader;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告业务请求
 */
public class AdvertRequester {
	
	public static final String ACTION_URL = "http://ad.adservice.example/action.ashx/otheraction/9001";
	/**
	 * Appended last to the string hashed for the Sign parameter, so the receiving side must use
	 * the same value to check it.
	 */
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";

	public static void showAdvertAt(Context context, int position, String countryCode) {
		AdvertSDKManager.showAdvertAt(context, position, countryCode);
	}
	
	/**
	 * 请求并返回一组广告信息列表
	 * 
	 * @param context
	 * @param position 广告位置
	 * @param countryCode 国家码
	 * @param showChannel 展开渠道
	 * @return 广告信息列表
	 */
	public static List fetchAdList(Context context, String position, String countryCode, String showChannel) {
		// The returned list is never null. Any network or JSON failure is caught, leaving whatever
		// ads were parsed before it, possibly none.
		List adList = new ArrayList();
		
		try {
			int[] scrWH = CommonUtil.getScreenWH(context);
			// Null when the server reports a failed request, which leaves the list empty.
			String jsonOut = buildAdRequest(context, position, scrWH[0], scrWH[1], countryCode, showChannel);
			
			if (!TextUtils.isEmpty(jsonOut)) {
				JSONObject jObj = new JSONObject(jsonOut);
				// optJSONArray returns null when AdList is missing or is not an array, which also
				// yields an empty list.
				JSONArray jArr = jObj.optJSONArray("AdList");
				
				if (jArr != null) {
					for (int i = 0; i < jArr.length(); i++) {
						// getJSONObject throws if an element is not an object. That ends the loop
						// through the outer catch and keeps the earlier ads.
						JSONObject jo = jArr.getJSONObject(i);
						
						AdvertInfo adInfo = new AdvertInfo();
						// The opt getters fill a missing field with 0 or an empty string instead
						// of throwing.
						adInfo.id = jo.optInt("AdId");
						// showId pairs the ad id with its index in the reply, so id 42 at index 1
						// gives "42_1". eventId instead appends the current time in milliseconds.
						adInfo.showId = adInfo.id + "_" + i;
						adInfo.eventId = adInfo.id + "_" + System.currentTimeMillis();
						adInfo.sourceId = jo.optInt("SourceID");
						adInfo.pos = jo.optInt("Position");
						adInfo.name = jo.optString("Title");
						adInfo.desc = jo.optString("Desc");
						adInfo.height = jo.optInt("Height");
						adInfo.width = jo.optInt("Width");
						adInfo.albumIconUrl = jo.optString("AlbumIconUrl");
						adInfo.taskId = jo.optString("TaskId");
						adInfo.userBenefit = jo.optString("UserBenefit");
						adInfo.adResType = jo.optInt("AdResType");
						adInfo.picUrl = jo.optString("ImgUrl");
						adInfo.actionIntent = jo.optString("Action");
						adInfo.linkUrl = jo.optString("LinkUrl");
						adInfo.splashTime = jo.optInt("ShowTime");
						adInfo.endTime = jo.optString("EndTime");
						// Parsed as four comma-separated integers, spaces removed, into Rect(left,
						// top, right, bottom), so " 0, 10, 100, 60" becomes Rect(0,10,100,60).
						// Fewer than four parts or a non-number is caught here, leaving actionArea
						// unset but keeping the ad.
						String actionArea = jo.optString("ActionArea");
						if (!TextUtils.isEmpty(actionArea)) {
							try {
								actionArea = actionArea.replaceAll(" ", "");
								String[] pos = actionArea.split(",");
								adInfo.actionArea = new Rect(Integer.valueOf(pos[0]), Integer.valueOf(pos[1]), 
										Integer.valueOf(pos[2]), Integer.valueOf(pos[3]));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						adInfo.type = jo.optInt("AdType");
						adInfo.showUrl = jo.optString("ShowUrl");
						adInfo.clickUrl = jo.optString("ClickUrl");
						adInfo.trackUrl = jo.optString("TrackUrl");
						adInfo.passBack = jo.optString("PassBack");
						adInfo.opt = jo.optString("Opt");
						adInfo.rate = jo.optString("Rate");
						adInfo.iconUrl = jo.optString("IconUrl");
						
						adList.add(adInfo);
					}
				}
			}
		} catch (Exception e) {e.printStackTrace();}
		
		return adList;
	}
	
	/**
	 * The explicit cast fixes which parameter type the null is passed as.
	 */
	public static void showAdvert(Context context, AdvertInfo adInfo) {
		AdvertSDKManager.showAdvert(context, (Handler)null, adInfo);
	}
	
	public static void dismissAdvert(Context context, AdvertInfo adInfo) {
		AdvertSDKManager.dismissAdvert(context, (Handler)null, adInfo);
	}
	
	public static void trackAdvert(Context context, AdvertInfo adInfo, String eventId) {
		AdvertSDKManager.trackAdvert(context, adInfo, eventId);
	}
	
	public static void clickAdvert(Context context, AdvertInfo adInfo, String eventId) {
		AdvertSDKManager.clickAdvert(context, adInfo, eventId);
	}
	
	public static void closeAdvert(Context context, AdvertInfo adInfo, String eventId) {
		AdvertSDKManager.closeAdvert(context, adInfo, eventId);
	}
	
	public static void expireAdvert(Context context, AdvertInfo adInfo, String eventId) {
		AdvertSDKManager.expireAdvert(context, adInfo, eventId);
	}
	
	/**
	 * Returns the server's response JSON, or null when the header reports failure. JSONException
	 * propagates to fetchAdList's catch.
	 */
	private static String buildAdRequest(Context context, String adPos, int scrW, int scrH, String countryCode, String channel) throws JSONException {
		JSONObject jObj = new JSONObject();
		jObj.put("Position", adPos);
		
		// A screen size that is not positive is left out of the request rather than sent as 0.
		if (scrW > 0) {
			jObj.put("Width", scrW);
		}
		
		if (scrH > 0) {
			jObj.put("Height", scrH);
		}

		jObj.put("gpid", "");
		
		// A null ANDROID_ID is sent as an empty string.
		String aid = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
		jObj.put("aid", aid != null ? aid : "");
		
		Locale locale = context.getResources().getConfiguration().locale;
		jObj.put("locale", locale.getLanguage());
		
		jObj.put("ua", HttpCommon.getUserAgent(context));
		// Always sent as 1, whatever the device's current orientation.
		jObj.put("orientation", 1);

		jObj.put("connecttype", AdvertApi.getConnectionType(context));
		jObj.put("carrier", CommonUtil.getCarrier(context));
		jObj.put("mac", CommonUtil.getMAC(context));
		
		jObj.put("countrycode", countryCode); // 国家码
		jObj.put("ShowChannel", channel); // 展开渠道
		
		try {
			// getAdvertisingIdInfo throws when called on the main thread. That failure, like any
			// other, is caught, so gadid and gldnt are simply missing from the body.
			Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			jObj.put("gadid", idInfo.getId());
			jObj.put("gldnt", idInfo.isLimitAdTrackingEnabled() ? 1 : 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// This exact string is both posted as the body and hashed into Sign, so the two must come
		// from the same serialization.
		String jsonStr = jObj.toString();
		
		HashMap<String, String> params = new HashMap<String, String>();
		addRequestParams(params, context.getApplicationContext(), jsonStr);
		
		HttpCommon httpCom = new HttpCommon(ACTION_URL);
		ServerResultHeader header = httpCom.getResponseAsCsResultPost(params, jsonStr);
		
		String result = null;
		if (header.isRequestOK()) {
			result = header.getResponseJson();
		}
		return result;
	}
	
	/**
	 * Fills the request parameters and their MD5 signature. The signed string joins the same
	 * values in a fixed order, with the body and SIGN_KEY last, so adding or reordering a
	 * parameter needs both places changed. Any exception is swallowed, which can leave params
	 * partly filled and without Sign.
	 */
	private static void addRequestParams(HashMap params, Context context, String jsonStr) {
		if (params != null) {
			try {
				// A null body is signed as an empty string.
				if (jsonStr == null) {
					jsonStr = "";
				}
				
				// Called before the AdvertApi device fields below are read; those fields go both
				// into the parameters and into the signature.
				AdvertApi.initDeviceInfo(context);
				
				int pid = HttpCommon.getPID(context);
				String mt = "4";
				String lang = context.getResources().getConfiguration().locale.getLanguage();
				String channelId = HttpCommon.getChannelID(context);
				
				params.put("PID", pid + "");
				params.put("MT", mt);
				params.put("DivideVersion", HttpCommon.getApkVersion(context));		
				params.put("SupPhone", AdvertApi.supPhone);
				params.put("SupFirm", AdvertApi.supFirm);
				params.put("IMEI", AdvertApi.imei);
				params.put("IMSI", AdvertApi.imsi);
				// SessionId is sent empty and is not part of the signed string.
				params.put("SessionId", "");
				params.put("CUID", AdvertApi.cuid);
				params.put("ProtocolVersion", "3.0");
				params.put("ChannelID", channelId);
				params.put("Language", lang);
				
				String singStr = 
						pid + mt + HttpCommon.getApkVersion(context) + AdvertApi.supPhone + AdvertApi.supFirm + AdvertApi.imei + AdvertApi.imsi +
						AdvertApi.cuid + "3.0" + channelId + lang + jsonStr + SIGN_KEY;
				// Sign is the hex MD5 of the concatenation, and it is the only parameter that is
				// not itself part of the hashed input besides SessionId.
				params.put("Sign", DigestUtil.md5Hex(singStr));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
