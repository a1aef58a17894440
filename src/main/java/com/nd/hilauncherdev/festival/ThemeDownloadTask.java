/*
 * Runnable that holds a theme's resource id and URLs. When run, it starts the theme download with
 * the client's context, then submits an analytics event.
 */
package com.nd.hilauncherdev.festival;

import com.dalneno.android.launcher91.themeshop.theme.download.ThemeAppDownUtil;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class ThemeDownloadTask implements Runnable{

	final String resId;
	final String url;
	final String iconUrl;
	final String previewUrl;
	/**
	 * Supplies the context for both the download and the analytics call.
	 */
	final ScriptClient client;
	
	ThemeDownloadTask(ScriptClient client, String resId, String url, String iconUrl, String previewUrl){
		this.client = client;
		this.resId = resId;
		this.url = url;
		this.iconUrl = iconUrl;
		this.previewUrl = previewUrl;
	}
	
	@Override
	public void run() {
	    ThemeAppDownUtil.startDownTheme(client.mContext, resId, url, iconUrl, previewUrl, null);
		HiAnalytics.submitEvent(client.mContext, 66600306, "1");
	}

}
