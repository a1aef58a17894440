/*
 * Builds, signs and sends advert requests and statistics events over HTTP, and turns server
 * replies into AdvertSDKManager.AdvertInfo objects. fetchAdList calls requestAdJson, which posts a
 * JSON body whose headers and signature come from fillCommonParams. The report methods go either
 * through sendStatEvent, which first secures a terminal ID with ensureTerminalId and signs with
 * fillTerminalParams, or through sendDistributionEvent. The static device fields are filled once
 * by initDeviceInfo and reused in every signature. Script adverts are run by posting a JsLoadTask
 * to a caller's Handler, and logos reach the main looper through ImageDownloadTask and
 * AdLayoutTask.
 */
package com.solvelia.ad;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dalneno.sdk.common.CommonUtil;
import com.dalneno.sdk.common.DigestUtil;
import com.dalneno.sdk.common.HttpCommon;
import com.dalneno.sdk.common.ServerResultHeader;
import com.dalneno.sdk.common.ThreadUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertApi {
	/**
	 * Splits ImgUrl and Action into parallel lists in fetchAdList, so "a##b" yields two entries.
	 */
	public static final String URL_SEPARATOR = "##";

	public static String deviceTag;

	/**
	 * URL-encoded Build.MODEL, set by initDeviceInfo only while null and then reused in headers
	 * and signatures.
	 */
	public static String supPhone;

	/**
	 * URL-encoded Build.VERSION.RELEASE, cached the same way as supPhone.
	 */
	public static String supFirm;

	/**
	 * URL-encoded value from CommonUtil.getIMEI, cached after the first initDeviceInfo call.
	 */
	public static String imei;

	/**
	 * URL-encoded value from CommonUtil.getIMSI, cached like imei.
	 */
	public static String imsi;

	/**
	 * Encoded with URLEncoder rather than HttpCommon, then cached like the other device fields.
	 */
	public static String cuid;

	/**
	 * Sent as the MT header and also placed in the common signature string, so the two must match.
	 */
	public static final String MT_CODE = "4";

	public static final String PROTOCOL_VERSION_V3 = "3.0";

	/**
	 * Appended last to the string that fillCommonParams hashes into Sign.
	 */
	public static final String AD_SIGN_KEY = "YOUR_AD_SIGN_KEY";

	/**
	 * Protocol version sent by terminal-signed requests, both in headers and in the signature.
	 */
	public static final String PROTOCOL_VERSION_V1 = "1.1";

	public static final String ADVERT_ACTION_URL = "http://ad.adservice.example/action.ashx/otheraction/9004";

	/**
	 * Appended last to the string that fillTerminalParams hashes into Sign.
	 */
	public static final String TERMINAL_SIGN_KEY = "YOUR_TERMINAL_SIGN_KEY";

	private static final String STAT_BASE_URL = "http://stat.adservice.example";

	/**
	 * Endpoint that ensureTerminalId posts device info to in order to get a TerminalID.
	 */
	private static final String STAT_TERMINAL_URL = STAT_BASE_URL
			+ "/action/commonaction/7";

	/**
	 * Endpoint for every sendDistributionEvent post.
	 */
	private static final String DISTRIBUTE_URL = "http://home.adservice.example/action.ashx/distributeaction/5002";

	/**
	 * Endpoint for reportEcShow.
	 */
	private static final String EC_URL = "http://home.adservice.example/action.ashx/otheraction/9031";

	private static final String LANG_CODE = "zh"; // 中文简体

	private static final int PLATFORM_ANDROID = 4; // 安卓手机

	/**
	 * Reported as connecttype when a network is up but Wi-Fi is not; otherwise getConnectionType
	 * returns 2.
	 */
	private static final int NET_TYPE_MOBILE = 5; // 运营商网络
	/**
	 * ResType for show and click stat events; all other stat types send RES_TYPE_OTHER.
	 */
	private static final int RES_TYPE_ADVERT = 1; // 资源类型：广告

	private static final int RES_TYPE_OTHER = 2;

	// package private
	static int retryCount = 3;
	// package private
	static int timeoutMillis = 1000;

	/**
	 * Holds the NetMode most recently computed by fillTerminalParams, overwritten on each call.
	 */
	public static String netMode = "0";
	/**
	 * Stat type codes used by sendStatEvent; clicks use 2 and downloads 4 as literals.
	 */
	private static final int STAT_TRACK = 3;
	private static final int STAT_PLAY = 10;
	private static final int STAT_SHOW = 1;
	private static final int MT_DEFAULT = 4;

	/**
	 * Posts one advert request and returns the raw response JSON, or null when the server reports
	 * failure. JSON errors while building the body reach the caller; fetchAdList catches them.
	 */
	public static String requestAdJson(Context context, String position, int width,
			int height, String locale) throws JSONException {
		JSONObject advertReq = new JSONObject();
		advertReq.put("Position", position);

		// Width and height are left out of the body when zero or negative.
		if (width > 0) {
			advertReq.put("Width", width);
		}

		if (height > 0) {
			advertReq.put("Height", height);
		}

		advertReq.put("AdPolicyVersion", 1);
		advertReq.put("gpid", "");
		// A null ID is replaced by an empty string so the aid field is always present.
		String aid = Settings.System.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (aid == null) {
			aid = "";
		}
		advertReq.put("aid", aid);
		advertReq.put("locale", locale);
		advertReq.put("ua", HttpCommon.getUserAgent(context));
		advertReq.put("orientation", 1);
		advertReq.put("connecttype", getConnectionType(context));
		advertReq.put("carrier", CommonUtil.getCarrier(context));
		advertReq.put("mac", CommonUtil.getMAC(context));

		// The body is turned into a string before signing because fillCommonParams hashes exactly
		// this text; changing the body afterwards would invalidate Sign.
		String advertReqStr = advertReq.toString();
		HashMap hashMap = new HashMap();
		Context applicationContext = context.getApplicationContext();
		fillCommonParams(hashMap, applicationContext, advertReqStr);
		HttpCommon httpGet = new HttpCommon(ADVERT_ACTION_URL);
		ServerResultHeader resultRequest = httpGet.getResponseAsCsResultPost(
				hashMap, advertReqStr);
		return !resultRequest.isRequestOK() ? null : resultRequest
				.getResponseJson();
	}

	/**
	 * Defaults to 2 and switches to 5 only when a network is available and Wi-Fi is off; an
	 * exception from either check leaves 2.
	 */
	public static int getConnectionType(Context context) {
		int connectType = 2;
		try {
			if (CommonUtil.isNetworkAvailable(context)
					&& !CommonUtil.isWifiEnable(context)) {
				connectType = NET_TYPE_MOBILE;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return connectType;
	}

	/**
	 * Never throws and never returns null: failures are logged and the adverts parsed so far are
	 * returned, possibly none. One AdList item can expand into several AdvertInfo objects, one per
	 * "##"-separated image and action pair. A malformed payload throws to the outer catch, which
	 * stops parsing all later items.
	 */
	public static List fetchAdList(Context context, String position, int width,
			int height) {
		List retAdList = new ArrayList();
		try {
			String adJson = requestAdJson(context, position, width, height, LANG_CODE);
			if (!TextUtils.isEmpty(adJson)) {
				JSONObject responseJson = new JSONObject(adJson);
				JSONArray adArray = responseJson.optJSONArray("AdList");
				if (adArray != null) {
					for (int idx = 0; idx < adArray.length(); idx++) {
						JSONObject advertItem = adArray.getJSONObject(idx);
						String imgUrl = advertItem.optString("ImgUrl");
						String action = advertItem.optString("Action");
						String[] imgUrlList = imgUrl.split(URL_SEPARATOR);
						String[] actionList = action.split(URL_SEPARATOR);
						// Items whose image and action counts differ are skipped whole; ImgUrl
						// "a##b" with Action "x" yields nothing.
						if (imgUrlList.length == actionList.length) {
							for (int i = 0; i < actionList.length; i++) {
								AdvertSDKManager.AdvertInfo info = new AdvertSDKManager.AdvertInfo();
								info.id = advertItem.optInt("AdId");
								// The index tells entries of one item apart: AdId 42 with two
								// images gives showId "42_0" and "42_1". eventId uses the current
								// time instead.
								info.showId = info.id + "_" + i;
								info.eventId = info.id + "_"
										+ System.currentTimeMillis();
								info.sourceId = advertItem.optInt("SourceID");
								info.pos = advertItem.optInt("Position");
								info.name = advertItem.optString("Title");
								info.desc = advertItem.optString("Desc");
								info.height = advertItem.optInt("Height");
								info.width = advertItem.optInt("Width");
								info.albumIconUrl = advertItem
										.optString("AlbumIconUrl");
								info.taskId = advertItem.optString("TaskId");
								info.userBenefit = advertItem
										.optString("UserBenefit");
								info.adResType = advertItem.optInt("AdResType");

								info.picUrl = imgUrlList[i];
								if (actionList[i].startsWith("h5://")) {
									JSONObject h5ActionJson = new JSONObject(
											actionList[i].replace("h5://", ""));
									info.h5Url = h5ActionJson.optString("url");
									info.h5Data = new String(
											Base64.decode(
													h5ActionJson.optString(
															"data").getBytes(),
													Base64.DEFAULT));
								} else if (actionList[i]
										.startsWith("jscontextcode://")) {
									JSONObject h5ActionJson = new JSONObject(
											actionList[i].replace(
													"jscontextcode://", ""));
									info.inmobiContextCode = new String(
											Base64.decode(
													h5ActionJson.optString("js")
															.getBytes(),
													Base64.DEFAULT));
									info.inmobiShowAction = h5ActionJson
											.optString("showAction");
									info.inmobiClickAction = h5ActionJson
											.optString("clickAction");
									info.actionIntent = advertItem
											.optString("LinkUrl");
								} else {
									// Any other action is kept as it is, and LinkUrl goes to
									// linkUrl.
									info.actionIntent = actionList[i];
									info.linkUrl = advertItem
											.optString("LinkUrl");
								}
								info.splashTime = advertItem.optInt("ShowTime");
								info.endTime = advertItem.optString("EndTime");
								// Read as "left,top,right,bottom" with spaces removed, so "0, 0,
								// 100, 50" gives Rect(0, 0, 100, 50). Malformed text is logged and
								// leaves actionArea untouched.
								String actionAreaString = advertItem
										.optString("ActionArea");
								if (!TextUtils.isEmpty(actionAreaString)) {
									try {
										actionAreaString = actionAreaString
												.replaceAll(" ", "");
										String[] areaArray = actionAreaString
												.split(",");
										Rect actionArea = new Rect(
												Integer.valueOf(areaArray[0]),
												Integer.valueOf(areaArray[1]),
												Integer.valueOf(areaArray[2]),
												Integer.valueOf(areaArray[3]));
										info.actionArea = actionArea;
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								info.type = advertItem.optInt("AdType");
								info.showUrl = advertItem.optString("ShowUrl");
								info.clickUrl = advertItem.optString("ClickUrl");
								info.trackUrl = advertItem.optString("TrackUrl");
								info.passBack = advertItem.optString("PassBack");
								info.adLogoText = advertItem
										.optString("AdWordLogo");
								info.adSourceIconUrl = advertItem
										.optString("AdSrcLogo");
								info.opt = advertItem.optString("Opt");
								retAdList.add(info);
							}
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return retAdList;
	}

	public static void reportShow(Context context,
			AdvertSDKManager.AdvertInfo advertInfo) {
		sendStatEvent(context, advertInfo, STAT_SHOW);
	}

	public static void reportClick(Context context,
			AdvertSDKManager.AdvertInfo advertInfo) {
		// Stat type 2 marks a click; it picks clickUrl and RES_TYPE_ADVERT in sendStatEvent.
		sendStatEvent(context, advertInfo, 2);
	}

	public static void reportTrack(Context context,
			AdvertSDKManager.AdvertInfo advertInfo) {
		sendStatEvent(context, advertInfo, STAT_TRACK);
	}

	public static void reportDownload(Context context,
			AdvertSDKManager.AdvertInfo advertInfo) {
		// Stat type 4 has no callback URL in sendStatEvent, so the body is built but no request is
		// made.
		sendStatEvent(context, advertInfo, 4);
	}

	/**
	 * Runs its network calls on the calling thread. Nothing is sent when no terminal ID can be
	 * obtained, or when the event has no matching showUrl, clickUrl or trackUrl.
	 */
	private static void sendStatEvent(Context context,
			AdvertSDKManager.AdvertInfo advertInfo, int statType) {
		try {
			// Must come first because fillTerminalParams puts the stored TerminalID into the
			// headers and the signature.
			ensureTerminalId(context);
			String terminalID = HttpCommon.getTerminalID(context);
			if (!TextUtils.isEmpty(terminalID)) {
				JSONObject statJson = new JSONObject();
				statJson.put("Position", advertInfo.pos);
				statJson.put("ResID", advertInfo.sourceId);
				if (statType == STAT_SHOW || statType == 2) {
					statJson.put("ResType", RES_TYPE_ADVERT);
				} else {
					statJson.put("ResType", RES_TYPE_OTHER);
				}

				statJson.put("Identifier", "");
				statJson.put("SourceID", advertInfo.sourceId);
				statJson.put("StatType", statType);
				statJson.put("PassBack", advertInfo.passBack);
				statJson.put("Opt", advertInfo.opt);
				statJson.put("idfa", "");
				statJson.put("gpid", "");
				statJson.put("mac", CommonUtil.getMAC(context));
				String aid = Settings.System.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				if (aid == null) {
					aid = "";
				}
				statJson.put("aid", aid);
				String requestContent = statJson.toString();
				HashMap hashMap = new HashMap();
				// Signed once; the same headers go with every URL in the list.
				fillTerminalParams(hashMap, context, requestContent);
				String urlList = null;
				if (statType == STAT_SHOW && !TextUtils.isEmpty(advertInfo.showUrl)) {
					urlList = advertInfo.showUrl;
				} else if (statType == 2
						&& !TextUtils.isEmpty(advertInfo.clickUrl)) {
					urlList = advertInfo.clickUrl;
				} else if (statType == STAT_TRACK
						&& !TextUtils.isEmpty(advertInfo.trackUrl)) {
					urlList = advertInfo.trackUrl;
				}

				if (!TextUtils.isEmpty(urlList)) {
					// Callback URLs are separated by ";", so "u1;u2" gives two requests sharing
					// one body.
					String[] urlArr = urlList.split(";");
					for (String url : urlArr) {
						HttpCommon httpGet = new HttpCommon(url);
						if (usePostMethod(advertInfo.opt)) {
							ServerResultHeader resultRequest = httpGet
									.getResponseAsCsResultPostSmart(hashMap,
											requestContent,
											PROTOCOL_VERSION_V1);

							if (!resultRequest.isRequestOK()) {
								Log.e("submitEvent", "err");
							}

							// A timed-out POST is sent exactly once more.
							if (resultRequest.isTimeOut()) {
								resultRequest = httpGet
										.getResponseAsCsResultPostSmart(
												hashMap, requestContent,
												PROTOCOL_VERSION_V1);

							}
						} else {
							httpGet.getResponseAsGet(context);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * POST is the default. Only a CallBackMethod of "Get" or "get" in the Opt JSON switches to
	 * GET; empty or unparsable Opt keeps POST.
	 */
	private static boolean usePostMethod(String opt) {
		boolean usePost = true;
		try {
			if (!TextUtils.isEmpty(opt)) {
				JSONObject optJson = new JSONObject(opt);
				String method = optJson.optString("CallBackMethod");
				if (method.equals("Get") || method.equals("get")) {
					usePost = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usePost;
	}

	public static void reportShowWithId(Context context,
			AdvertSDKManager.AdvertInfo info, String distId) {
		// Distribution events use their own codes: show 1, click 4, track 5, play 10.
		sendDistributionEvent(context, info, 1, distId);
	}

	public static void reportClickWithId(Context context,
			AdvertSDKManager.AdvertInfo info, String distId) {
		sendDistributionEvent(context, info, 4, distId);
	}

	public static void reportTrackWithId(Context context,
			AdvertSDKManager.AdvertInfo info, String distId) {
		sendDistributionEvent(context, info, 5, distId);
	}

	public static void reportPlayWithId(Context context,
			AdvertSDKManager.AdvertInfo info, String distId) {
		sendDistributionEvent(context, info, 10, distId);
	}

	/**
	 * Posts the event to DISTRIBUTE_URL with common headers; failures are only logged. SP is the
	 * position plus 2100, so pos 3 sends 2103, and a missing distId is sent as an empty string.
	 */
	private static void sendDistributionEvent(Context context,
			AdvertSDKManager.AdvertInfo info, int statType, String distId) {
		try {
			JSONObject eventJson = new JSONObject();
			eventJson.put("SP", info.pos + 2100);
			eventJson.put("Indentifier", TextUtils.isEmpty(distId) ? "" : distId);
			eventJson.put("StatType", statType);
			eventJson.put("ResId", info.id);
			eventJson.put("SourceID", info.sourceId);
			String eventStr = eventJson.toString();
			HashMap hashMap = new HashMap();
			fillCommonParams(hashMap, context, eventStr);
			HttpCommon httpGet = new HttpCommon(DISTRIBUTE_URL);
			ServerResultHeader resultRequest = httpGet.getResponseAsCsResultPost(
					hashMap, eventStr);
			if (!resultRequest.isRequestOK()) {
				Log.e("submitAppDistributionEvent", "errrrr");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Contacts the server only when no terminal ID is stored. A success with a non-empty
	 * TerminalID stores it; a failed request stores an empty string, so the next call tries again.
	 * A reply without TerminalID throws to the caller.
	 */
	private static void ensureTerminalId(Context context) throws JSONException {
		String terminalID = HttpCommon.getTerminalID(context);
		if (TextUtils.isEmpty(terminalID)) {
			// The device info JSON is both the request body and the content being signed.
			String deviceInfo = buildDeviceInfoJson(context);
			HashMap hashMap = new HashMap();
			fillTerminalParams(hashMap, context, deviceInfo);
			HttpCommon httpGet = new HttpCommon(STAT_TERMINAL_URL);
			ServerResultHeader resultRequest = httpGet
					.getResponseAsCsResultPostSmart(hashMap, deviceInfo,
							PROTOCOL_VERSION_V1);

			if (resultRequest.isRequestOK()) {
				String resultString = resultRequest.getResponseJson();
				JSONObject resultJson = new JSONObject(resultString);
				terminalID = resultJson.getString("TerminalID");
				if (!TextUtils.isEmpty(terminalID)) {
					HttpCommon.setTerminalID(context, terminalID);
				}
			} else {
				HttpCommon.setTerminalID(context, "");
			}
		}
	}

	/**
	 * Posts the show-action script to the handler, then requests linkUrl in the background when it
	 * is set.
	 */
	public static void showInmobiAd(Context context, Handler handler,
			AdvertSDKManager.AdvertInfo info) {
		postWebViewLoad(context, handler, info.inmobiContextCode,
				info.inmobiShowAction);
		fetchLinkUrl(context, info);
	}

	/**
	 * Same script path as showInmobiAd but with the click action and no link request.
	 */
	public static void clickInmobiAd(Context context, Handler handler,
			AdvertSDKManager.AdvertInfo info) {
		postWebViewLoad(context, handler, info.inmobiContextCode,
				info.inmobiClickAction);
	}

	/**
	 * Skips an empty linkUrl; otherwise queues a LinkRequestTask through ThreadUtil.
	 */
	private static void fetchLinkUrl(Context context,
			AdvertSDKManager.AdvertInfo info) {
		if (!TextUtils.isEmpty(info.linkUrl)) {
			ThreadUtil.executeOnSingleThreadPool(new LinkRequestTask(info));
		}
	}

	/**
	 * Does nothing without a script, an action and a handler; the WebView is built later on the
	 * handler's thread.
	 */
	private static void postWebViewLoad(Context context, Handler handler,
			String js, String action) {
		if (!TextUtils.isEmpty(js) && !TextUtils.isEmpty(action) && handler != null) {
			handler.post(new JsLoadTask(context, js, action));
		}
	}

	/**
	 * JavaScript is on so the ad script can run; the view is made visible but is not attached to
	 * any layout here.
	 */
	static WebView createWebView(Context context) {
		android.webkit.WebView mWebView = new android.webkit.WebView(context);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setCacheMode(2);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setBlockNetworkImage(false);
		mWebView.setVisibility(View.VISIBLE);
		return mWebView;
	}

	/**
	 * Appends the action as an inline script after the ad code, so "x" and "f()" give
	 * "x<script>f()</script>" and the action runs after the code it follows.
	 */
	static String wrapWithScript(String js, String action) {
		return new StringBuffer().append(js).append("<script>").append(action)
				.append("</script>").toString();
	}

	/**
	 * Posts the id, device ID and screen size; on success it sends a GET to the "url" in the
	 * reply. AdSourceID falls back to 14 when ecAdSourceId is zero or negative.
	 */
	public static void reportEcShow(Context context, int ecId,
			int ecAdSourceId) {
		try {
			String deviceId = Settings.System.getString(
					context.getContentResolver(), Settings.Secure.ANDROID_ID);
			int[] widthHeight = CommonUtil.getScreenWH(context);
			JSONObject ecRequest = new JSONObject();
			ecRequest.put("Id", ecId);
			ecRequest.put("Lang", LANG_CODE);
			ecRequest.put("An", "DemoLauncher");
			ecRequest.put("DeviceID", deviceId);
			ecRequest.put("Width", widthHeight[0]);
			ecRequest.put("Height", widthHeight[1]);
			ecRequest.put("AdSourceID",
					ecAdSourceId > 0 ? ecAdSourceId : 14);
			String ecReq = ecRequest.toString();
			HashMap hashMap = new HashMap();
			fillCommonParams(hashMap, context, ecReq);
			HttpCommon httpGet = new HttpCommon(EC_URL);
			ServerResultHeader resultRequest = httpGet.getResponseAsCsResultPost(
					hashMap, ecReq);
			if (!resultRequest.isRequestOK()) {
				Log.e("submitECShowURL", "errrrr");
			} else {
				String retJson = resultRequest.getResponseJson();
				JSONObject retJsonObject = new JSONObject(retJson);
				String urlReq = retJsonObject.getString("url");
				if (!TextUtils.isEmpty(urlReq)) {
					final HttpCommon httpCommon = new HttpCommon(urlReq);
					httpCommon.getResponseAsGet(context);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sign is the MD5 hex of PID, MT, DivideVersion, SupPhone, SupFirm, IMEI, IMSI, CUID,
	 * ProtocolVersion, body and key, joined in that order. A null map is ignored and a null body
	 * is signed as "". Exceptions are swallowed, so the map may be only partly filled.
	 */
	public static void fillCommonParams(HashMap hashMap, Context context,
			String str) {
		if (hashMap != null) {
			try {
				String requestContent = str != null ? str : "";
				initDeviceInfo(context);
				int pid = HttpCommon.getPID(context);
				String mt = MT_CODE;
				String apkVersion = HttpCommon.getApkVersion(context);
				String sessionId = "";
				String protocolVersion = PROTOCOL_VERSION_V3;
				hashMap.put("PID", pid + "");
				hashMap.put("MT", mt);
				hashMap.put("DivideVersion", apkVersion);
				hashMap.put("SupPhone", supPhone);
				hashMap.put("SupFirm", supFirm);
				hashMap.put("IMEI", imei);
				hashMap.put("IMSI", imsi);
				hashMap.put("SessionId", sessionId);
				hashMap.put("CUID", cuid);
				hashMap.put("ProtocolVersion", protocolVersion);
				String signKey = pid + mt + apkVersion + supPhone + supFirm
						+ imei + imsi + cuid + protocolVersion
						+ requestContent + AD_SIGN_KEY;
				hashMap.put("Sign", DigestUtil.md5Hex(signKey));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * NetMode is "10" on Wi-Fi and "30" otherwise and is copied into the static netMode. Sign is
	 * the MD5 hex of NetMode, ProtocolVersion, TerminalID, body and key. It reads the stored
	 * terminal ID, which may be empty before ensureTerminalId succeeds.
	 */
	public static void fillTerminalParams(HashMap hashMap, Context context,
			String str) {
		if (hashMap != null) {
			try {
				String requestContent = str != null ? str : "";
				initDeviceInfo(context);
				String netMode = "";
				if (CommonUtil.isWifiEnable(context)) {
					netMode = 10 + "";
				} else {
					netMode = 10 * 3 + "";
				}

				String deviceID = HttpCommon.getTerminalID(context);
				String protocolVersion = PROTOCOL_VERSION_V1;
				AdvertApi.netMode = netMode;
				hashMap.put("NetMode", netMode);
				hashMap.put("ProtocolVersion", protocolVersion);
				hashMap.put("TerminalID", deviceID);
				String signKey = netMode + protocolVersion + deviceID
						+ requestContent + TERMINAL_SIGN_KEY;
				hashMap.put("Sign", DigestUtil.md5Hex(signKey));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null if anything fails, including initDeviceInfo.
	 */
	public static String buildDeviceInfoJson(Context context) {
		String emptyStr = null;
		try {
			initDeviceInfo(context);
			JSONObject deviceJson = new JSONObject();
			deviceJson.put("SupPhone", supPhone);
			deviceJson.put("SupFirm", supFirm);
			deviceJson.put("Platform", PLATFORM_ANDROID);
			deviceJson.put("Channel", HttpCommon.getChannelID(context));
			deviceJson.put("DivideVersion", HttpCommon.getApkVersion(context));
			deviceJson.put("Duid", cuid);
			deviceJson.put("Pid", HttpCommon.getPID(context));
			deviceJson.put("Imsi", imsi);
			deviceJson.put("Imei", imei);
			emptyStr = deviceJson.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return emptyStr;
	}

	/**
	 * Fills each field only while it is null, so values are computed once per process; an encoding
	 * failure propagates to the caller.
	 */
	public static void initDeviceInfo(Context context)
			throws UnsupportedEncodingException {
		if (supPhone == null) {
			supPhone = HttpCommon.utf8URLencode(Build.MODEL);
		}

		if (supFirm == null) {
			supFirm = HttpCommon.utf8URLencode(Build.VERSION.RELEASE);
		}

		if (imei == null) {
			imei = HttpCommon.utf8URLencode(CommonUtil.getIMEI(context));
		}

		if (imsi == null) {
			imsi = HttpCommon.utf8URLencode(CommonUtil.getIMSI(context));
		}

		if (cuid == null) {
			cuid = URLEncoder.encode(CommonUtil.getCUID(context), "UTF-8");
		}
	}

	/**
	 * With an icon URL, the download runs in an ImageDownloadTask, which calls showAdLogo when
	 * done; without one, the text logo is shown at once with a null path. A null layout does
	 * nothing.
	 */
	public static void loadAdLogo(Context context, FrameLayout layout,
			AdvertSDKManager.AdvertInfo info, boolean forceShow,
			CountdownListener listener) {
		String text = info.adLogoText;
		String url = info.adSourceIconUrl;
		if (layout != null) {
			if (!TextUtils.isEmpty(url)) {
				ThreadUtil.executeMore(new ImageDownloadTask(url, context, layout,
						text, forceShow, listener));
			} else {
				showAdLogo(context, layout, text, null, forceShow, listener);
			}

		}
	}

	/**
	 * Posts an AdLayoutTask to the main looper so the worker in ImageDownloadTask can call this,
	 * and passes the same handler on to the task.
	 */
	static void showAdLogo(Context context, FrameLayout layout, String text,
			String path, boolean show, CountdownListener listener) {
		Handler handler = new Handler(context.getMainLooper());
		handler.post(new AdLayoutTask(context, layout, path, text, show, handler,
				listener));
	}
}
