/*
 * Sets up the ad SDK and links its advert reporting to APK downloads. initAdvert must run first:
 * it starts the SDK with the numeric app id and the channel, and registers one
 * DownloadStateReceiver. The static null check stops repeat calls from registering a second
 * receiver. The query, show and dismiss calls pass straight to AdvertRequester. trackDownload
 * files an ad under a download id in pendingDownloads, which DownloadStateReceiver reads and
 * clears when that download reports back. openAdPage opens an ad's landing page in
 * AdvertSDKBrowserActivity.
 */
package com.nd.android.launcherbussinesssdk.ad.server.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solvelia.ad.AdvertSDKManager;
import com.solvelia.ad.request.AdvertRequester;
import com.nd.android.launcherbussinesssdk.ad.bean.CustomAD;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.net.NetConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AdvertHelper {
	/**
	 * Maps a download identification string to its AdvertInfo. trackDownload adds entries and
	 * DownloadStateReceiver removes them one by one.
	 */
	public static HashMap pendingDownloads = new HashMap();
	private static BroadcastReceiver downloadReceiver;

	public static void initAdvert(Context applicationContext) {
        // Integer.parseInt throws NumberFormatException if ADVERT_APP_ID is not a plain integer,
        // and that happens before the receiver is registered.
        AdvertSDKManager.init(applicationContext, Integer.parseInt(NetConstants.ADVERT_APP_ID), ChannelUtil.getChannel(applicationContext));
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadStateReceiver();
            IntentFilter filter = new IntentFilter(DownloadActions.APK_DOWNLOAD_STATE_ACTION);
            applicationContext.registerReceiver(downloadReceiver, filter);
        }
	}

	public static List queryAds(Context context, String position, String OnlineId, String adId) {
        return (AdvertRequester.fetchAdList(context, position, OnlineId, adId));
	}

	public static void addAd(final Context context, final AdvertSDKManager.AdvertInfo adInfo) {
        AdvertRequester.showAdvert(context, adInfo);
    }

	public static void removeAd(final Context context, final AdvertSDKManager.AdvertInfo adInfo) {
        AdvertRequester.dismissAdvert(context, adInfo);
    }

	public static void trackDownload(Context context, AdvertSDKManager.AdvertInfo info, String identification) {
        AdvertRequester.trackAdvert(context, info, "");
        pendingDownloads.put(identification, info);
	}
	
	public static void openAdPage(Context context, CustomAD ad, String url) {
		if(context != null){
			Intent intent = new Intent();
			intent.setClass(context, AdvertSDKBrowserActivity.class);
			// The ad is sent as a Serializable extra, and the browser reads it back as AdvertInfo
			// for download tracking.
			intent.putExtra(AdvertSDKBrowserActivity.EXTRA_AD, (Serializable) ad.mAdInfo);
			intent.putExtra(AdvertSDKBrowserActivity.EXTRA_URL, url);
			// NEW_TASK lets the activity start from a non-Activity context, such as the
			// application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (context.getPackageName().equals(ActivityUtils.getTopPackageName(context))) {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);// 当在应用内时，清空原有任务栈
			}

			context.startActivity(intent);
		}
	}
}
