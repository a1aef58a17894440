/*
 * Shows the link passed in the "linkUrl" intent extra in a WebView, with a header for the title
 * and back action and a progress bar. With no network, it shows a placeholder view whose retry
 * button loads the page later through TopmenuRetryListener. The WebView and chrome clients update
 * the progress and title, and they send links to app store addresses out to an external activity
 * before closing this screen. finish stops loading and plays a custom exit transition.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.festival.ScriptClient;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.commonview.MaterialTextView;
import com.nd.hilauncherdev.kitset.commonview.ViewFactory;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;

/**
 * 新闻查看界面
 * 
 */
public class TopmenuNewsActivity extends HiActivity{
	
	private static final String MARKET_SCHEME = "market";
	private static final String GOOGLE_PLAY_HOST = "play.google.com";
    private static final String MARKET_HOST = "market.android.com";
    private static final String VENDING_PACKAGE = "com.android.vending";
    
    /**
     * Values for showState; TopmenuRetryListener passes 2 directly, so STATE_WEB must stay 2.
     */
    private static final int STATE_PLACEHOLDER = 1;
    private static final int STATE_WEB = 2;
    
    /**
     * Package-visible so the clients and the retry listener can reach them.
     */
    WebView webView;
    ProgressBar progressBar;
    HeaderView headerView;

    private View loadingView;
    private LinearLayout contentContainer;
    
	/**
	 * Kept so the retry listener can load the same link later.
	 */
	String linkUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topmenu_news_layout);
		webView = (WebView)findViewById(R.id.topmenu_news_webview);
		progressBar = (ProgressBar)findViewById(R.id.topmenu_news_progress);
		headerView = (HeaderView) findViewById(R.id.topmenu_headerview);
		contentContainer = (LinearLayout) findViewById(R.id.topmenu_content_container);		
		// 注册原生占位界面
        loadingView = ViewFactory.createErrorView(this, contentContainer, 0);
        ((MaterialTextView) loadingView.getTag()).setMaterialEffectsOnClickListener(retryListener);

        // Read once; an empty or missing extra closes the activity before any WebView setup.
        linkUrl = getIntent().getStringExtra("linkUrl");

        if (StringUtils.isEmpty(linkUrl)) {
            // Returns right after finish so nothing below runs on a closing screen.
            this.finish();
            return;
        }
        
        headerView.setGoBackListener(new TopmenuBackClickListener(this));
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new TopmenuWebViewClient(this));
        webView.setWebChromeClient(new TopmenuWebChromeClient(this));
        // Exposes a ScriptClient to page scripts under the name "Client", given the header view
        // and a Handler on the thread running onCreate.
        webView.addJavascriptInterface(new ScriptClient(this).setHeaderView(headerView).setHandler(new Handler()), "Client");
        webView.removeAllViews();
        
        // This check decides between loading now and showing the placeholder; the retry listener
        // repeats it later.
        if(DeviceUtils.isNetworkAvailable(this)){
        	webView.loadUrl(linkUrl);
            this.showState(STATE_WEB);
        }else{
        	this.showState(STATE_PLACEHOLDER);
        }
        
	}
	
	@Override
	public void finish() {
		super.finish();
		// webView is set to null after stopping, so a second finish call skips it. The transition
		// override follows super.finish, so the exit uses the hiremind animations.
		if (webView != null) {
            webView.stopLoading();
            webView = null;
        }
        this.overridePendingTransition(R.anim.hiremind_in, R.anim.hiremind_out);
	}
	
	/**
     * 界面显示的切换
     * @param state
     */
	public void showState(int state) {
		
		// Both areas are hidden first and then one is shown, so the states are exclusive; an
		// unknown state leaves both hidden.
		this.contentContainer.setVisibility(View.GONE);
        this.webView.setVisibility(View.GONE);
        
        switch (state) {
            case STATE_PLACEHOLDER:
                this.contentContainer.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.VISIBLE);
                // The chrome client replaces this header text once a page reports a non-empty
                // title.
                this.headerView.setTitle(this.getString(R.string.ad_loading_txt));
                break;
            case STATE_WEB:
                this.webView.setVisibility(View.VISIBLE);
                break;
        }
	}
	
	/**
	 * True when the URL's host equals GOOGLE_PLAY_HOST or MARKET_HOST, or its scheme equals
	 * MARKET_SCHEME, so a market-scheme URL matches with any host. Null or empty input gives
	 * false.
	 */
	public static boolean isMarketUrl(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String urlScheme = uri.getScheme();
            String urlHost = uri.getHost();
            if (GOOGLE_PLAY_HOST.equals(urlHost) || MARKET_HOST.equals(urlHost) || MARKET_SCHEME.equals(urlScheme)) {
                result = true;
            }
        }
        return result;
    }
	
	/**
	 * Builds a VIEW intent for the URL and, if one of the resolved activities belongs to
	 * VENDING_PACKAGE, targets it directly; otherwise the system chooses. The flags start it in a
	 * new task, keep it out of recents and skip the animation. A failed start is caught and
	 * ignored.
	 */
	final void openInMarket(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        PackageManager pm = this.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);

        for (final ResolveInfo info : resolveInfos) {
            String packageName = info.activityInfo.packageName;
            String activityName = info.activityInfo.name;
            if (VENDING_PACKAGE.equals(packageName)) {
                intent.setClassName(packageName, activityName);
                break;
            }
        }

        try {
            startActivity(intent);
        } catch (Exception e) { }
    }

    /**
     * Field initialisers run before onCreate's body, so the listener exists when the placeholder's
     * retry button is wired.
     */
    private MaterialEffectsListener retryListener = new TopmenuRetryListener(this);
}
