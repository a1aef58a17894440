/*
 * Runs one online scene request: it reports the start, builds the list url from the requester's
 * current page, fetches and parses the response, then either fills the model and reports finish or
 * reports failure.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.util.StringUtils;

class OnlineSceneRequestTask implements Runnable {
	final OnlineSceneRequester requester;
	OnlineSceneListener listener;

	public OnlineSceneRequestTask(OnlineSceneRequester requester,
			OnlineSceneListener listener) {
		this.requester = requester;
		this.listener = listener;
	}

	public void run() {
		try {
			listener.onLoadStarted();
			String requestURL = requester.buildRequestUrl();
			// When StringUtils.isAnyEmpty flags the url, the run ends with neither onLoadFinished
			// nor onLoadFailed.
			if (!StringUtils.isAnyEmpty(requestURL)) {
				SceneLog.logInfo(OnlineSceneRequester.TAG,
						"requestURL-->" + requestURL);
				JsonObject json = SceneOperator.getInstance().parseResponse(
						requestURL);
				if (json == null) {
					listener.onLoadFailed();
				} else {
					// 将联网Scene数据填充到OnlineAdapter
					requester.fillOnlineAdapter(json, listener);
					listener.onLoadFinished();
				}

			}
		} catch (Exception e) {
			SceneLog.logError(OnlineSceneRequester.TAG,
					"Request online scene failure-->", e);
			listener.onLoadFailed();
		}
	}

}
