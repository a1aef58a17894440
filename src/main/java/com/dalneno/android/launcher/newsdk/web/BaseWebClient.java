/*
 * Manages page loading and link handling for a WebView. Network images are blocked from page start
 * until onPageFinished clears the flag. Clicked URLs are sent to an activity built by
 * GooglePlayUtil, loaded in the same view, or left to the WebView when they contain ".apk". On a
 * load error it registers a script object named "error" whose refresh call reloads the failing
 * page. The flag set through setShowProgress feeds enableProgressBar and marks the client when an
 * error occurs.
 */
package com.dalneno.android.launcher.newsdk.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalneno.android.launcher.newsdk.util.GooglePlayUtil;

public class BaseWebClient extends WebViewClient {

	public static String USER_AGENT = "";
	
	protected Context mContext;

	private boolean mIsShowProgress = false;
	private boolean isRemoveView = false;
	private boolean isAddJavascriptInterface = false;
	private Handler mHandler;
	private WebView mP2RWebView;

	public BaseWebClient(Context context) {
		mContext = context;
	}

	public BaseWebClient(Context context, WebView p2rWebView) {
		mContext = context;
		mP2RWebView = p2rWebView;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (enableProgressBar(view)) {
			try {
				if(isRemoveView) {
				}
			} catch (Exception e) {
			}
		} 
		// If a page never reaches onPageFinished, network images stay blocked for that WebView.
		view.getSettings().setBlockNetworkImage(true);
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (mIsShowProgress) {
			}
		view.getSettings().setBlockNetworkImage(false);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = doShouldOverrideUrlLoading(view, url);
		return result;
	}
	
	/**
	 * 由BaseWebClient子类重写该方法，定制自己的shouldOverrideUrlLoading方法的实现
	 */
	protected boolean doShouldOverrideUrlLoading(WebView view, String url) {
		boolean result=true;
		if (url.contains(".apk")) {
			result=false;
		} else if(GooglePlayUtil.canMatcherReffer(url)){
			Intent intent = GooglePlayUtil.gotoGoogle(mContext, url);
			// With a null intent nothing starts, yet the method still returns true, so the WebView
			// does not load that URL either.
			if (intent != null && mContext != null) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		} else {
				view.loadUrl(url);
		}
		return result;
	}

	/**
	 * @return 是否启用进度条，指定了mP2RWebView时不显示进度条
	 */
	protected boolean enableProgressBar(WebView webView) {
		return mIsShowProgress && mP2RWebView == null;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (mIsShowProgress) {
			isRemoveView = true;
		}
		// getOriginalUrl gives the page's URL before redirects. When it is known, it replaces
		// failingUrl, so a later refresh reloads that address.
		String url_original = view.getOriginalUrl();
		if (url_original != null) {
			failingUrl = url_original;
		}
		// The "error" interface is added only once per client, however many errors follow, and
		// only on API 17 and above, where page script can reach only annotated methods.
		if (!isAddJavascriptInterface && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			view.addJavascriptInterface(new CommonErrorJavaScriptIFC(view, failingUrl), "error");
			isAddJavascriptInterface = true;
		}
	}

	public void setShowProgress(boolean isShowProgress) {
		this.mIsShowProgress = isShowProgress;
	}
}
