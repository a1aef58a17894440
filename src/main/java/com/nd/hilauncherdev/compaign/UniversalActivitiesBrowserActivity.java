/*
 * Ad-SDK browser page with a ScriptClient added to its web view, so page scripts can call into the
 * app under the name "Client".
 */
package com.nd.hilauncherdev.compaign;

import android.os.Bundle;
import android.os.Handler;

import com.nd.android.launcherbussinesssdk.ad.server.sdk.AdvertSDKBrowserActivity;
import com.nd.hilauncherdev.festival.ScriptClient;

/**
 * 带客户端脚本接口的页面
 *
 */
public class UniversalActivitiesBrowserActivity extends AdvertSDKBrowserActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Handler is created on the thread running onCreate, so work that ScriptClient posts
		// to it runs on that thread.
		webView.addJavascriptInterface(
				new ScriptClient(this)
					.setHeaderView(headerView)
					.setHandler(new Handler()), "Client");
	}
	
}
