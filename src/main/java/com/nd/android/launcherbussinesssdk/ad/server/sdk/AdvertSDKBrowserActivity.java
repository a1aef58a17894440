/*
 * Shows an ad's landing page in a WebView and turns page downloads into tracked APK downloads.
 * onCreate reads the URL and ad from the intent. Market links go straight to the store and the
 * activity closes. Any other link is loaded into a WebView wired to helper listeners for back,
 * navigation, progress, downloads and reload. Those helpers read and write this activity's
 * package-private fields url, advertInfo, titleReceived, headerView and webView. updateViewState
 * switches between the network-error layout and the page, depending on whether a network is
 * available.
 */
package com.nd.android.launcherbussinesssdk.ad.server.sdk;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.solvelia.ad.AdvertSDKManager;
import com.dalneno.android.launcher91.business.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.commonview.CommonViewFactory;
import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.commonview.MaterialTextView;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

import java.util.Iterator;
import java.util.List;

public class AdvertSDKBrowserActivity extends HiActivity {
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_AD = "ad";
	private static final String MARKET_SCHEME = "market";
	private static final String GOOGLE_PLAY_HOST = "play.google.com";
	private static final String MARKET_HOST = "market.android.com";
	private static final String VENDING_PACKAGE = "com.android.vending";

	static final int STATE_NET_SLOW = 1;
	static final int STATE_WEB_VIEW = 2;


	protected HeaderView headerView;
	private LinearLayout nullSearchInfoLayout;
	private View errorView;
	protected WebView webView;
	String url;
	AdvertSDKManager.AdvertInfo advertInfo = null;
	boolean titleReceived = false;
	private MaterialEffectsListener reloadListener = new ReloadClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		
		// If the layout cannot be inflated, an analytics event records whether the error message
		// mentions WebView ("1") or not ("2"). The activity then closes without touching any view.
		try {
			setContentView(R.layout.activity_advert_sdk_browser);
		} catch (Throwable tr) {
			tr.printStackTrace();
			String message = tr.getMessage();
			if (!TextUtils.isEmpty(message) && message.contains("android.webkit.WebView")) {
				HiAnalytics.submitEvent(this, 66609902, "1");
			} else {
				HiAnalytics.submitEvent(this, 66609902, "2");
			}
			finish();
            return;
		}

		url = getIntent().getStringExtra(EXTRA_URL);
		advertInfo = (AdvertSDKManager.AdvertInfo) getIntent().getSerializableExtra(EXTRA_AD);
		// With no URL there is nothing to show. The views stay null, so later updateViewState
		// calls do nothing.
		if (TextUtils.isEmpty(url)) {
			finish();
		} else {
			// Market links never reach the WebView: they are handed to the store and this activity
			// closes.
			if(!TextUtils.isEmpty(url) && isMarketUrl(url)){
				openInMarket(url);
				finish();
			}else{
				headerView = (HeaderView) findViewById(R.id.activity_advert_header);
				nullSearchInfoLayout = (LinearLayout) this.findViewById(R.id.activity_advert_nullSearchInfos);
				errorView = CommonViewFactory.getNetErrorView(this, nullSearchInfoLayout, 0);
				((MaterialTextView) errorView.getTag()).setMaterialEffectsOnClickListener(reloadListener);
				webView = (WebView) findViewById(R.id.activity_advert_webview);
			
				headerView.setGoBackListener(new BackClickListener(this));
				headerView.setTitle(getString(R.string.myphone_hint_loading));
	        
				WebSettings settings = webView.getSettings();
	        
				// Let's hook this app up to any JS APIs the webview demands
				settings.setJavaScriptEnabled(true);
				settings.setAllowFileAccess(false);
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
	        
				settings.setSupportZoom(true);
				settings.setBuiltInZoomControls(true);
				settings.setUseWideViewPort(true);
				settings.setSupportMultipleWindows(false);
				settings.setLoadWithOverviewMode(true);
				settings.setAppCacheEnabled(true);
				settings.setDatabaseEnabled(true);
				settings.setDomStorageEnabled(true);
				settings.setGeolocationEnabled(true);
	        
				// Not sure if there is a best value for the max size of the HTML5 application cache
				settings.setAppCacheMaxSize( Long.MAX_VALUE );
	        
				settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
				settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
	        
				webView.setWebViewClient(new BrowserWebViewClient(this));
				ProgressBar processBar = (ProgressBar) findViewById(R.id.activity_advert_processbar);
				webView.setWebChromeClient(new ProgressWebChromeClient(this, processBar));
				webView.setDownloadListener(new DownloadStartListener(this));
				// The page loads only when a network is up. Otherwise the error view is shown and
				// ReloadClickListener retries later.
				if(DeviceUtils.isNetworkAvailable(AdvertSDKBrowserActivity.this)){
					webView.loadUrl(url);
					updateViewState(STATE_WEB_VIEW);
				} else {
					updateViewState(STATE_NET_SLOW);
				}
			}
		}
	}
	
	
	@Override
	protected void onResume(){
		super.onResume();
		// Runs after onCreate and each time the activity returns to the foreground. It matches the
		// views to the current network but does not reload the page.
		final boolean netSlow = !DeviceUtils.isNetworkAvailable(this);
		updateViewState(netSlow ? STATE_NET_SLOW : STATE_WEB_VIEW);
	}

	final void closeBrowser() {
        if (webView != null) {
            webView.stopLoading();
            // Clearing webView makes later updateViewState and onBackPressed calls skip it.
            webView = null;
        }
		finish();
	}

	@Override
	public void onBackPressed() {
		// Steps back through the page history before the activity is left.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			closeBrowser();
		}
	}

	void updateViewState(int viewState){
		// Returns early until onCreate has set every view, and again after closeBrowser has
		// cleared webView.
		if (nullSearchInfoLayout == null || webView == null || headerView == null || errorView == null) return;

		//all the view default gone 
		nullSearchInfoLayout.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		
		// STATE_NET_SLOW shows the error layout and replaces the title. STATE_WEB_VIEW shows only
		// the page. Any other value leaves both hidden.
		switch(viewState){
		case STATE_NET_SLOW:
			nullSearchInfoLayout.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.VISIBLE);
			headerView.setTitle(getString(R.string.frame_viewfacotry_net_slowly_text));
			break;
		case STATE_WEB_VIEW:
			webView.setVisibility(View.VISIBLE);
			break;
		default:
		}
	}
	
	public static boolean isMarketUrl(String url){
		boolean bRet = false;
		if(!TextUtils.isEmpty(url)){
			Uri localUri = Uri.parse(url);
			String scheme = localUri.getScheme();
			String host = localUri.getHost();
			if(GOOGLE_PLAY_HOST.equals(host) || MARKET_HOST.equals(host) || MARKET_SCHEME.equals(scheme)){
				bRet = true;
			}
		}
		return bRet;
	}
	
	final void openInMarket(String url) {
		Uri marketUri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		String browserPackageName = "";
		// Among the activities that can view the link, the VENDING_PACKAGE one is set as the
		// target when present. Otherwise the intent stays implicit and the system picks the
		// handler.
		List resolveInfos = getPackageManager().queryIntentActivities(intent, 0);
		Iterator iterator = resolveInfos.iterator();
		// Prefer the Play Store app when it can handle the link
		while (iterator.hasNext()){
			ResolveInfo resolveInfo = (ResolveInfo)iterator.next();
			browserPackageName = resolveInfo.activityInfo.packageName;
			if(!VENDING_PACKAGE.equals(browserPackageName))continue;
			intent.setClassName(resolveInfo.activityInfo.packageName,resolveInfo.activityInfo.name);
			break;
		}
		// If no activity can handle the intent, the exception is caught and nothing opens.
		try{
			startActivity(intent);
		} catch (Exception err){
		}
	}
}
