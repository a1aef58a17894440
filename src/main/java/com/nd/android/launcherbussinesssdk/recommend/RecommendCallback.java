/*
 * Receives the reply to the recommended-app list request and, on success, hands the result to a
 * RecommendAppsSaver task run through ThreadUtil2.execute.
 */
package com.nd.android.launcherbussinesssdk.recommend;

import android.content.Context;

import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class RecommendCallback extends ModelCallback {
	final RecommendManager owner;
	final Context context;
	
	RecommendCallback(RecommendManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void onError(RequestCall call, int errorCode, String errorMsg, Exception e) {
	}

	@Override
	public void onResponse(HttpResult result, String response) {
		// The raw response string is not used; only the HttpResult is passed along, together with
		// this callback.
		ThreadUtil2.execute(new RecommendAppsSaver(this, result));
	}
}
