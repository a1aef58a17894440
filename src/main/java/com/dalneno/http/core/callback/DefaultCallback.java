/*
 * Provides a callback that does nothing, used as the shared default in Callback.callback.
 */
package com.dalneno.http.core.callback;

import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;

import okhttp3.Response;

/**
 * 默认回调类，空实现
 */
final class DefaultCallback extends Callback {

	@Override
	public void onError(RequestCall call, int code, String errorMsg, Exception e) {

	}

	@Override
	public void onResponse(HttpResult result, String tag) {

	}

	@Override
	public HttpResult parseResponse(RequestCall call, Response response, String tag) {
		// With no parsing, the result is null, so any caller that reads this result must handle
		// null.
		return null;
	}

}
