package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.android.launcherbussinesssdk.recommend.click.AdClickDispatcher;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.kitset.Analytics.AnalyticsConstant;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

/**
 * The promo tip's yes button: counts the click for the tip's source and opens the icon ad.
 */
class AnalyticsClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final String source;

	AnalyticsClickListener(Context context, String source) {
		this.context = context;
		this.source = source;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HiAnalytics.submitEvent(context, AnalyticsConstant.LAUNCHER_RECOMMEND_APP_MULTIPLE_CLICK, source);
		RecommendAppItem ad = LauncherPromoHelper.getIconAd();
		if (ad != null) {
			AdClickDispatcher.dispatchAction(context, ad);
		}
	}
}
