/*
 * Builds signed headers for theme requests: initHeader URL-encodes the app version, device model,
 * OS release and phone identifiers, then MD5-hashes them with the theme ID into Sign. It then
 * replaces the contents of the single map that getHeaders returns. No field is DES-encrypted, and
 * no channel, language or country header is sent.
 */
package com.dalneno.http.protocol;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalneno.http.Corgi;
import com.dalneno.http.HttpConfiguration;
import com.dalneno.http.Logger;
import com.dalneno.http.encrypt.DigestUtils;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.util.AppUtil;
import com.dalneno.http.util.Util;
import com.dalneno.location.util.PhoneUtil;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 潘塔主题平台协议
 *
 */
public class ProtocolPandahome implements IProtocol {
	private static final String REQUEST_KEY = "YOUR_REQUEST_KEY";
	private HashMap mHeadersMap;

	public ProtocolPandahome() {
		mHeadersMap = new HashMap();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalneno.http.protocol.IProtocol#getHeaders()
	 */
	@Override
	public HashMap getHeaders() {
		// Returns the live map, not a copy; it stays empty until initHeader succeeds.
		return mHeadersMap;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalneno.http.protocol.IProtocol#initHeader(android.content.Context, java.lang.String)
	 */
	@Override
	public void initHeader(Context context, String mThemeID) throws ProtocolException {
		String themeID = "";
		// Null and empty theme IDs both hash as empty; the ID feeds Sign only and is never sent.
		if (!TextUtils.isEmpty(mThemeID)) {
			themeID = mThemeID;
		}

		String request_params = themeID;
		/*
		 * 构造通用参数 必须使用utf8URLencode正确编码
		 */
		HttpConfiguration config = Corgi.getInstance().getConfiguration();
		Logger.e("config->" + config);
		try {
			String DivideVersion = AppUtil.getVersionName(context);
			DivideVersion = Util.utf8URLencode(DivideVersion);
			// Encoded with URLEncoder directly rather than Util.utf8URLencode, unlike the other
			// fields.
			String SupPhone = URLEncoder.encode(Build.MODEL, "UTF-8");
			String SupFirm = Build.VERSION.RELEASE;
			SupFirm = Util.utf8URLencode(SupFirm);
			String IMEI = PhoneUtil.getIMEI(context);
			IMEI = Util.utf8URLencode(IMEI);
			String IMSI = PhoneUtil.getIMEI(context);
			IMSI = Util.utf8URLencode(IMSI);
			// Falls back to the encoded IMEI when this value is empty.
			IMSI = TextUtils.isEmpty(IMSI) ? IMEI : IMSI;
			String SessionID = "";
			// CUID here is simply the encoded IMEI.
			String CUID = IMEI;

			String sign = "";

			StringBuilder sb = new StringBuilder();
			// The fields are joined without separators in a fixed order; changing the order or the
			// encoding of any field changes the MD5.
			sb.append(config.getPid()).append(MT).append(DivideVersion).append(SupPhone).append(SupFirm).append(IMEI).append(IMSI).append(SessionID)
					.append(CUID).append(PROTOCOL_VERSION_1).append(request_params).append(REQUEST_KEY);
			sign = DigestUtils.md5Hex(sb.toString());
			sb.delete(0, sb.length());

			// Clearing comes after hashing, so a failure while gathering fields keeps the previous
			// headers.
			mHeadersMap.clear();
			mHeadersMap.put("PID", String.valueOf(config.getPid()));
			mHeadersMap.put("MT", MT);
			mHeadersMap.put("DivideVersion", DivideVersion);
			mHeadersMap.put("SupPhone", SupPhone);
			mHeadersMap.put("SupFirm", SupFirm);
			mHeadersMap.put("IMEI", IMEI);
			mHeadersMap.put("IMSI", IMSI);
			mHeadersMap.put("SessionId", SessionID);
			mHeadersMap.put("CUID", CUID);
			mHeadersMap.put("ProtocolVersion", PROTOCOL_VERSION_1);
			mHeadersMap.put("Sign", sign);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ProtocolException(e.getMessage(), e.getClass().getName());
		} catch (Error e) {
			e.printStackTrace();
			throw new ProtocolException(e.getMessage(), e.getClass().getName());
		}
	}

}
