/*
 * Gathers device, app, network and session fields from AMApplication into one map per instance,
 * then signs them together with a request body and serializes them as JSON. The constructor fills
 * the map once, so values such as the timestamp and session id are fixed when the object is made.
 * A static map of extra parameters is shared by all instances and copied in after the built-in
 * fields, so an extra key with the same name replaces a built-in value. build adds the signature
 * to the instance map before serializing.
 */
package com.dalneno.base.android.mob.util;

import android.text.TextUtils;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.config.DeviceConfig;
import com.dalneno.base.android.mob.config.MobConfig;
import com.dalneno.base.android.mob.util.network.NetWorkInfoParser;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class HttpCommonHeader {

	private static final String TAG = "http";
	private static final boolean DEBUG = false;
	
	/**
	 * Shared by every instance; a change only reaches instances constructed afterwards, because
	 * each constructor copies it once.
	 */
	private static HashMap mExtraCommonParams = new HashMap();
	
	private HashMap mCommonParams;

	public HttpCommonHeader() {
		mCommonParams = new HashMap();
		AMApplication am = AMApplication.getInstance();
		initCommonAttributes(am);
	}

	/**
	 * A null or empty value is ignored, so it neither stores nor clears an existing entry; use
	 * removeExtraParams to drop a key.
	 */
	public static void putExtraParams(String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			mExtraCommonParams.put(key, value);
		}
	}
	
	public static void removeExtraParams(String key) {
		if (!TextUtils.isEmpty(key)) {
			mExtraCommonParams.remove(key);
		}
	}
	
	public static String getExtraParam(String key) {
		return (String) mExtraCommonParams.get(key);
	}
	
	public HashMap getmCommonParams() {
		return mCommonParams;
	}

	private void initCommonAttributes(AMApplication am) {
		DeviceConfig dc = am.getDeviceConfig();
		MobConfig mc = am.getMobConfig();
		
		// 应用版本号
		putCommon("sv", dc.getVersion());
		// 设备号
		putCommon("imei", dc.getImei());
		// 系统版本号
		putCommon("osv", dc.getFirmware());
		// 设备型号
		putCommon("dm", dc.getModel());
		// 屏幕分辨率
		putCommon("rslt", dc.getResolution());
		// CPU类别
		putCommon("cpu", dc.getAbi());
		// 广告ID
		putCommon("adid", dc.getGoogleAdvertId());
		// 设备ID
		putCommon("devid", dc.getAndroidId());
		// 应用版本号
		putCommon("vc", String.valueOf(dc.getVersionCode()));

		// 产品ID
		putCommon("pid", String.valueOf(mc.getAppId()));
		// 渠道号
		putCommon("chl", mc.getChannelId());
		// 原始渠道号
		putCommon("orginchl", mc.getOriginChannel());
		// 伪设备ID
		putCommon("fuid", mc.getDeviceId());
		// 国际化版本
		putCommon("lan", mc.getLanguage());
		// 配置更新id
		putCommon("gid", String.valueOf(mc.getCloudConfigRequestId()));

		// 网络信息
		putCommon("nt", String.valueOf(NetWorkInfoParser.getNetType(am)));
		// 当前时间戳
		putCommon("ts", String.valueOf(System.currentTimeMillis()));
		// 时区
		putCommon("tz", String.valueOf(dc.getTimeZoneOffset()));
		// 系统ID
		putCommon("mt", "4");
		if (!TextUtils.isEmpty(am.getSessionId())) {
			putCommon("sid", am.getSessionId());
		}
		
		Set<String> keys = mExtraCommonParams.keySet();
		for (String key: keys) {
			putCommon(key, (String) mExtraCommonParams.get(key));
		}
	}

	/**
	 * Every field passes through here, so null or empty values never become keys in the JSON or in
	 * the signature.
	 */
	private void putCommon(String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			mCommonParams.put(key, value);
		}
	}

	/**
	 * Only the instance map plus sign is serialized; params take part in the signature but not in
	 * the JSON. Returns an empty string if building the JSON throws.
	 */
	public String build(Map params, String mobApiKey) {
		String sign = buildSign(params, mCommonParams, mobApiKey);
		mCommonParams.put("sign", sign);

		String json = "";
		try {
			JSONObject jsonObj = new JSONObject();
			Set<String> keySet = mCommonParams.keySet();
			Iterator<String> iterator = keySet.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				jsonObj.put(key, mCommonParams.get(key));
			}
			json = jsonObj.toString();
		} catch (Exception e) {
		}

		return json;
	}
	
	/**
	 * 获取签名
	 */
	public String buildSign(Map requestBody, Map commonParams, String mobApiKey){
		// Example: body {b=2, a=1}, common {sv=1.0} and key K give the string
		// a=1&b=2&sv=1.0&key=K, whose lowercase MD5 hex is returned.
		StringBuffer preCmStr = new StringBuffer();
		Comparator<String> comparator = new Comparator<String>() {
			@Override
			public int compare(String s1, String s2) {
				return s1.compareTo(s2);
			}

		};
		
		// 使用参数排序
		TreeMap<String, String> paramsMap = new TreeMap<String, String>(comparator);
		
		paramsMap.putAll((Map<? extends String, ? extends String>) commonParams);
		if (requestBody != null && !requestBody.isEmpty()) {
			paramsMap.putAll(requestBody);
		}
		// Copying the common map again after the body means that on a shared key name the common
		// value is the one signed.
		paramsMap.putAll(commonParams);
		
		Set<Entry<String, String>> set = paramsMap.entrySet();
		for (Entry<String, String> e : set) {
			String key = e.getKey();
			String value = e.getValue();
			// Entries with empty values are left out of the signed string entirely, key included.
			if (!StringUtil.isEmptyString(value)) {
			    preCmStr.append(key).append("=");
			    preCmStr.append(value);
			    preCmStr.append("&");
			}
		}
		preCmStr.append("key=").append(mobApiKey);
		return MD5Util.encode(preCmStr.toString());
	}


}
