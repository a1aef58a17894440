/*
 * Handles the result of the ad configuration request by logging errors and passing each successful
 * response to a ConfigParseRunnable submitted through ThreadUtil.executeMore. The listener and
 * context are kept here because that runnable reads both to save the returned JSON.
 */
package com.nd.hilauncherdev.ad;

import android.content.Context;
import android.util.Log;

import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.dalneno.sdk.common.ThreadUtil;

/**
 * Launcher广告配置响应回调
 */
class ConfigResponseCallback extends ModelCallback {


	final LauncherAdConfigListener listener;
	final Context context;

	ConfigResponseCallback(LauncherAdConfigListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onError(RequestCall call, int errorType, String errorMsg, Exception exception) {
		Log.e("pdw", "error:" + errorType + "," + errorMsg + exception.getMessage());
	}

	@Override
	public void onResponse(HttpResult httpResult, String sourceUrl) {
		ThreadUtil.executeMore(new ConfigParseRunnable(this, httpResult));
	}

}
