/*
 * Supplies browser-chrome callbacks for a WebView. Page alerts are confirmed at once and shown as
 * long toasts. Loading progress drives an optional ProgressBar, which is hidden at 100 and shown
 * with the current value below that.
 */
package com.dalneno.android.launcher.newsdk.web;

import android.content.Context;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

public class CommonChromeClient extends WebChromeClient {

	private Context mContext;
	private ProgressBar mProgressBar;
 
	public CommonChromeClient(Context context) { 
		mContext = context;
	}
 
	public CommonChromeClient(Context context, ProgressBar mProgressBar) { 
		mContext = context;
		this.mProgressBar = mProgressBar;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		boolean ret = true;
		try {
			// Confirming first resolves the page's alert before the toast is shown, and any
			// exception makes the method return false.
			result.confirm();
			Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	} 

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		try{
			if(null != mProgressBar)
			{
				if(newProgress==100)
				{
					mProgressBar.setVisibility(View.GONE);
				} else {
					if(mProgressBar.getVisibility() == View.GONE)
						mProgressBar.setVisibility(View.VISIBLE);
						// Runs on every update below 100, not only when the bar was just made
						// visible. For example, 40 sets the bar to 40 either way.
						mProgressBar.setProgress(newProgress);
				}
			} 
		}catch(Exception e){}
		super.onProgressChanged(view, newProgress);
	}
}
