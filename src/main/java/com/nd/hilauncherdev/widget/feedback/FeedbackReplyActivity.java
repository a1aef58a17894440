/*
 * Shows feedback replies in a WebView. It builds a language-tagged reply address, adds
 * FeedbackUtil's device parameters and signature through buildSubmitUrl, and loads the result.
 * FeedbackWebViewClient shows progress while loading and writes load errors into errorText. The
 * close button finishes the activity.
 */
package com.nd.hilauncherdev.widget.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.constant.AppConstants;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

public class FeedbackReplyActivity extends Activity implements View.OnClickListener {

	private TextView closeButton;
	TextView errorText;
	private WebView webView;

	private FeedbackUtil feedbackUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_reply);

		feedbackUtil = new FeedbackUtil(this);

		initViews();
	}

	private void initViews() {
		closeButton = (TextView) findViewById(R.id.feedback_close);
		webView = (WebView) findViewById(R.id.reply_web_view);
		errorText = (TextView) findViewById(R.id.error_text);

		FeedbackWebViewClient viewClient = new FeedbackWebViewClient(this);
		// JavaScript is enabled and the client is attached before any load, so the first page
		// already gets both.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(viewClient);

		closeButton.setOnClickListener(this);

		// 判断网络是否可用
		if (!FeedbackUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, getString(R.string.feedback_no_network),
					Toast.LENGTH_SHORT).show();
			// Without a network the WebView is never loaded and stays blank.
			return;
		}

		String replyUrl = buildReplyUrl();
		// replyUrl already has a query, so every parameter is joined with &, and contact and
		// content are left out because they are null. For example, "base?lan=en" becomes
		// "base?lan=en&itemcode=2116&phoneversion=…&softversion=…&imsi=&imei=…&pt=0&sign=…".
		webView.loadUrl(feedbackUtil.buildSubmitUrl(null, null, replyUrl));
	}

	private String buildReplyUrl() {
		String replyUrl = null;
		// lan is zh when LauncherImageUtil.isZh is true and en otherwise.
		if (LauncherImageUtil.isZh()) {
			replyUrl = AppConstants.FEEDBACK_REPLY_URL + "?lan=zh";
		} else {
			replyUrl = AppConstants.FEEDBACK_REPLY_URL + "?lan=en";
		}
		return replyUrl;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_close:
			finish();
			break;
		}
	}

}
