/*
 * Builds signed request headers: initHeader URL-encodes the app version, device model, OS release,
 * IMEI, CUID, channel and locale, encrypts the model, release and IMEI through Des2, and
 * MD5-hashes their concatenation into Sign. The results replace the contents of the single map
 * that getHeaders returns, so initHeader must run first.
 */
package com.dalneno.http.protocol;

import android.content.Context;
import android.os.Build;

import com.dalneno.http.Corgi;
import com.dalneno.http.HttpConfiguration;
import com.dalneno.http.des.Des2;
import com.dalneno.http.encrypt.DigestUtils;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.util.AppUtil;
import com.dalneno.http.util.Util;
import com.dalneno.location.util.PhoneUtil;

import java.util.HashMap;
import java.util.Locale;

/**
 * LAUNCHER 91协议
 *
 */
public class ProtocolLauncher91 implements IProtocol {
	/**
	 * Appended last to the hashed string, so it shapes Sign without being sent.
	 */
	private static final String REQUEST_KEY = "YOUR_REQUEST_KEY";
	private HashMap mHeadersMap;
	private String local;

	public ProtocolLauncher91() {
		mHeadersMap = new HashMap();
		// Read once here, so later locale changes never reach this instance's Language header or
		// Sign.
		local = Locale.getDefault().toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalneno.http.protocol.IProtocol#getHeaders()
	 */
	@Override
	public HashMap getHeaders() {
		return mHeadersMap;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalneno.http.protocol.IProtocol#initHeader(android.content.Context, java.lang.String)
	 */
	@Override
	public void initHeader(Context context, String params) throws ProtocolException {
		// A null params hashes as empty; params feeds Sign only and is never sent as a header.
		String request_params = "";
		if (params != null) {
			request_params = params;
		}
		/*
		 * 构造通用参数 必须使用utf8URLencode正确编码
		 */
		String headerVerson = "2.0";

		HttpConfiguration config = Corgi.getInstance().getConfiguration();

		String divideVersion = "";
		String supPhone = "";
		String supFirm = "";
		String imei = "";
		String sessionId = "";
		String cuid = "";
		String channelID = "";

		try {
			divideVersion = AppUtil.getVersionName(context);
			divideVersion = Util.utf8URLencode(divideVersion);
			supPhone = Build.MODEL;
			supPhone = Util.utf8URLencode(supPhone);
			supPhone = Des2.encode(Des2.KEY, Des2.DESIV, supPhone.getBytes());
			supFirm = Build.VERSION.RELEASE;
			supFirm = Util.utf8URLencode(supFirm);
			supFirm = Des2.encode(Des2.KEY, Des2.DESIV, supFirm.getBytes());
			imei = PhoneUtil.getIMEI(context);
			imei = Util.utf8URLencode(imei);
			imei = Des2.encode(Des2.KEY, Des2.DESIV, imei.getBytes());
			// CUID is derived from the encoded and encrypted IMEI, not the raw one.
			cuid = AppUtil.getCuid(context, imei);
			cuid = Util.utf8URLencode(cuid);
			// Any '|' left after encoding becomes %7c, in both Sign and the header.
			cuid = cuid.replace("|", "%7c");
			sessionId = Util.utf8URLencode("");
			channelID = config.getChannelId();

			StringBuilder sb = new StringBuilder();
			// The fields are joined with no separators in a fixed order, so reordering or
			// re-encoding any field changes the MD5. HeaderVerson and CountryCode stay outside the
			// hash.
			sb.append(config.getPid()).append(MT).append(divideVersion).append(supPhone).append(supFirm).append(imei).append(sessionId).append(cuid)
					.append(PROTOCOL_VERSION_1).append(channelID).append(local).append(request_params).append(REQUEST_KEY);
			String sign = DigestUtils.md5Hex(sb.toString());
			sb.delete(0, sb.length());

			// Clearing comes after hashing, so a failure while gathering fields keeps the previous
			// headers.
			mHeadersMap.clear();
			mHeadersMap.put("PID", config.getPid());
			mHeadersMap.put("MT", MT);
			mHeadersMap.put("DivideVersion", divideVersion);
			mHeadersMap.put("SupPhone", supPhone);
			mHeadersMap.put("SupFirm", supFirm);
			mHeadersMap.put("IMEI", imei);
			mHeadersMap.put("SessionId", sessionId);
			mHeadersMap.put("CUID", cuid);
			mHeadersMap.put("ProtocolVersion", PROTOCOL_VERSION_1);
			mHeadersMap.put("ChannelID", channelID);
			mHeadersMap.put("Language", local);
			mHeadersMap.put("HeaderVerson", headerVerson);
			mHeadersMap.put("Sign", sign);
			mHeadersMap.put("CountryCode", config.getCountryCode());
		} catch (Exception e) {
			e.printStackTrace();
			throw new ProtocolException(e.getMessage(), e.getClass().getName());
		} catch (Error e) {
			throw new ProtocolException(e.getMessage(), e.getClass().getName());
		}
	}
}
