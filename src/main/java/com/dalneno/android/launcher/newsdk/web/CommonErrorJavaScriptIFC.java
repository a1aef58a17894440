/*
 * A script-callable object that reloads a stored URL in its WebView. refresh posts a REFRESH
 * message carrying the URL, and the handler then calls loadUrl on the view.
 */
package com.dalneno.android.launcher.newsdk.web;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class CommonErrorJavaScriptIFC implements JavaScriptIFC {

	public final static int REFRESH = 0; // 刷新
	
	String url = null;
	WebView view = null;
	public CommonErrorJavaScriptIFC (WebView view, String url) {
		this.view = view;
		this.url = url;
	}

	@JavascriptInterface
	public void refresh(){
		// Script calls do not arrive on the UI thread, so the reload is posted to mHandler, which
		// is bound to the thread that built this object.
		Message msg = Message.obtain();
		msg.what = REFRESH;
		msg.obj = url;
		mHandler.sendMessage(msg);
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REFRESH:
				if(msg.obj != null) {
					view.loadUrl(msg.obj.toString());
				}
				break;
			}
		};
	};
}
