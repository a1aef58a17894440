/*
 * Shows a web page named by intent extras in a WebView, under a header with the given title.
 * onCreate reads the link and title and finishes at once if the link is empty. It then loads the
 * page when a network is available, or shows the error/retry view when it is not. showContent
 * switches between those two views. Back walks the web history first, and finish stops loading and
 * drops the WebView reference.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.commonview.MaterialTextView;
import com.nd.hilauncherdev.kitset.commonview.ViewFactory;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

public class UserAgreementActivity extends Activity {
    private static final int STATE_LOADING = 1;
    private static final int STATE_WEB = 2;

    public static final String EXTRA_URL = "user_agreement_url";
    public static final String EXTRA_TITLE = "user_agreement_title";

    WebView webView;
    private String title;
    private int state = STATE_WEB;
    private HeaderView headerView;

    private LinearLayout loadingContainer;
    private View loadingView;

    /**
     * Built with this activity and attached to the error view's text control in onCreate, so it
     * handles retry taps.
     */
    private MaterialEffectsListener materialClickListener = new UserAgreementRetryListener(
            this);
    String url;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v6readme_wizard_agreement);

        webView = (WebView) findViewById(R.id.agreement_wv);
        progressBar = (ProgressBar) findViewById(R.id.agreement_progressBar);
        headerView = (HeaderView) findViewById(R.id.agreement_header);
        loadingContainer = (LinearLayout) findViewById(R.id.agreement_loadingContainer);
        // The error view's tag must be a MaterialTextView, or the cast on the next statement
        // throws.
        loadingView = ViewFactory.createErrorView(this, loadingContainer, 0);
        ((MaterialTextView) loadingView.getTag())
                .setMaterialEffectsOnClickListener(this.materialClickListener);

        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty link ends the activity before any web setup.
        if (StringUtils.isEmpty(url)) {
            this.finish();
        } else {
            headerView.setGoBackListener(new UserAgreementCloseListener(this));
            headerView.setTitle(title);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new UserAgreementChromeClient(this));
            webView.removeAllViews();

            // Network is checked only once; offline starts show the error view instead of loading.
            if (DeviceUtils.isNetworkAvailable(this)) {
                webView.loadUrl(url);
                this.showContent(STATE_WEB);
            } else {
                this.showContent(STATE_LOADING);
            }
        }
    }

    /** 网页可后退时先后退，否则关闭页面 */
    @Override
    public void onBackPressed() {
        // webView becomes null after finish, which is why both branches fall back to the default
        // back handling.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The WebView is stopped and its reference cleared after super.finish, and a custom exit
        // transition is applied.
        super.finish();
        if (webView != null) {
            webView.stopLoading();
            webView = null;
        }
        overridePendingTransition(2130968586, 2130968587);
    }

    /** 显示内容 */
    public void showContent(int state) {
        // Both views are hidden first so that only one ends up visible; a state other than the two
        // constants leaves both hidden.
        loadingContainer.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        switch (state) {
        case STATE_LOADING:
            loadingContainer.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.VISIBLE);
            headerView.setTitle(getString(R.string.appstore_loading_title));
            break;
        case STATE_WEB:
            webView.setVisibility(View.VISIBLE);
            headerView.setTitle(title);
            break;
        }
    }
}
