/*
 * Base class for one analytics request and its reply. A subclass supplies the upload body, action
 * id and encrypt type. encode wraps that body with NdRequestEncoder. decode runs NdResponseDecoder
 * on the reply bytes and passes the body on only when the action code is zero. getUrl builds the
 * request address from mUrl plus mParams.
 */
package com.dalneno.android.news.analytics;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

abstract public class NdProtocol {

	protected Map mParams = new HashMap(5);

	protected int mActionId;

	protected int mEncryptType;

	private NdRequestEncoder mEncoder;

	private NdResponseDecoder mDecoder;

	protected String mUrl;
	
	/**
	 * The encoder reads Constant.appId and appKey now, so the values set at initialization must
	 * exist before any protocol is created.
	 */
	public NdProtocol(Context context) {
		mEncoder = new NdRequestEncoder(context, Constant.appId, Constant.appKey);
	}

	public byte[] encode() {
		String payload = onPrepareUploadPayload();
		return _encode(payload);
	}

	protected byte[] _encode(String payload) {
		// A subclass returning null means nothing to send, and encode then returns null instead of
		// encoded bytes.
		if(payload == null) {
			return null;
		}
		mEncoder.setActId(mActionId);
		mEncoder.setEncrypt(mEncryptType);
		mEncoder.setBody(payload);
		return mEncoder.encode();
	}

	abstract protected String buildUploadPayload();

	final String onPrepareUploadPayload() {
		return buildUploadPayload();
	}

	/**
	 * Returns true only when the bytes decode and the action code is 0. Null input, decode failure
	 * or a non-zero code all return false, and the last two are logged.
	 */
	public boolean decode(byte[] bytes) {
		if(bytes != null) {
			if(_decode(bytes)) {
				int actionCode = getActionCode();
				// The subclass sees the response body only on success.
				if(actionCode == 0) {
					consumeDownloadPayload(getResponse());
					return true;
				} else {
					String fmt = "Action %d, Protocol action error %d";
					Log.d("9Analytics", String.format(fmt, mActionId, actionCode));
				}
			} else {
				String fmt = "Action %d, Protocol decode error";
				Log.d("9Analytics", String.format(fmt, mActionId));
			}
		}
		return false;
	}

	/**
	 * A new decoder is made per call; getActionCode and getResponse read it, so they are valid
	 * only after decode has run.
	 */
	private boolean _decode(byte[] bytes) {
		mDecoder = new NdResponseDecoder(bytes);
		return mDecoder.decode();
	}

	protected void consumeDownloadPayload(String payload) {
	}

	protected int getActionCode() {
		return mDecoder.getCode();
	}

	public int getActionId() {
		return mActionId;
	}

	private String getResponse() {
		return mDecoder.getBody();
	}
	
	public String getUrl() {
		// With no parameters the base URL is returned as is.
		StringBuilder url = new StringBuilder(mUrl);
		if (mParams != null && mParams.size() > 0) {
			Set set = mParams.entrySet();
			Iterator iterator = set.iterator();
			int count = 0;
			url.append("?");
			while (iterator.hasNext()) {
				Map.Entry<String, String> me = (Map.Entry<String, String>) iterator
						.next();
				try {
					// The separator goes before every pair except the first, for example
					// base?a=1&b=2; pair order follows HashMap iteration, not insertion.
					if (count++ >= 1)
						url.append("&");
					url.append(me.getKey());
					url.append("=");
					// Only values are URL-encoded as UTF-8, so "x y" becomes "x+y"; keys are
					// appended as given.
					String value = URLEncoder.encode(me.getValue(), "UTF-8");
					url.append(value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return url.toString();
	}
}
