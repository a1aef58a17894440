/*
 * A page viewer. onCreate inflates the layout, reads the "news_url" extra and calls initData.
 * initData configures the WebView, attaches CommonChromeClient with the layout's progress bar and
 * BaseWebClient with the WebView, then loads the URL. The back key steps through page history
 * before closing, and after onDestroy the WebView is destroyed once it detaches from the window.
 */
package com.dalneno.android.launcher.newsdk.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalneno.android.launcher.newsdk.R;
import com.dalneno.android.launcher.newsdk.util.Utils;

public class InternalWebViewActivity extends Activity {

	WebView mWebView;
	ProgressBar progressBar;
	Activity mActivity;
	String mUrl = "";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_internal_web);
		mActivity = this;
		mWebView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// A missing extra makes getStringExtra return null, so mUrl keeps "" only when there is no
		// intent.
		if (getIntent() != null)
			mUrl = getIntent().getStringExtra("news_url");
		initData();
		
		findViewById(R.id.web_title_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	void initData() {
		//设置Web视图
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		//支持缩放
		webSettings.setSupportZoom(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// Media may start without a tap only on API 17 or above and only while Wi-Fi is connected.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Utils.isWifiConnected(getBaseContext())) {
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		}
		
		mWebView.getSettings().setSaveFormData(false);

		mWebView.setWebChromeClient(new CommonChromeClient(mActivity, progressBar));
		// Passing mWebView makes enableProgressBar return false in this client, leaving progress
		// display to CommonChromeClient.
		mWebView.setWebViewClient(new BaseWebClient(mActivity, mWebView));
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.loadUrl(mUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		// With two pages in history, back returns to the first page. Only when there is no history
		// does the activity's own handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWebView != null) {
			// destroy runs from the detach callback, so it waits until the WebView leaves the
			// window.
			mWebView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewDetachedFromWindow(View v) {
					mWebView.destroy();		
				}

				@Override
				public void onViewAttachedToWindow(View v) {
				}
			});
		}
	}
}
