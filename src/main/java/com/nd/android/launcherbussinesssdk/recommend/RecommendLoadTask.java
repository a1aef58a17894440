/*
 * A Runnable that RecommendManager.init runs through ThreadUtil2 to parse the cached
 * recommended-app file into the manager's lists.
 */
package com.nd.android.launcherbussinesssdk.recommend;

import android.content.Context;

class RecommendLoadTask implements Runnable {
	final RecommendManager owner;
	final Context context;
	
	RecommendLoadTask(RecommendManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void run() {
		owner.parseRecommendApps(context);
	}
}
