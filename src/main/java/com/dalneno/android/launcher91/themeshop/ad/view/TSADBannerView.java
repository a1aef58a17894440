/*
 * Shows an ad bean as a large banner. process rebuilds the content from launcher_ad_large_view on
 * each call, fills the picture, description and action text, and registers the inflated root with
 * the bean. When the bean has no banner image URL it returns false and leaves the view as it was,
 * so the caller can hide it. show and hide change visibility only when it differs.
 */
package com.dalneno.android.launcher91.themeshop.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

/**
 * 广告横幅
 */
public class TSADBannerView extends LinearLayout implements TSADViewAware {

    private TextView mActionView;
    private TextView mDescView;

    private ImageView mBannerView;
    private boolean mBannerActived = true;

    public TSADBannerView(Context context) {
        super(context);
        init();
    }

    public TSADBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    private void setAction(String action) {
        mActionView.setText(action);
    }

    private void showBannerPic(String url) {
        ImageLoader.loadImageOriginalWithFlag(getContext(), mBannerView, url, true);
    }

    private void setDesc(String desc) {
        mDescView.setText(desc);
    }

    /**
     * Removing old children first keeps repeated process calls from stacking layouts. The child
     * fields are assigned only here, so the private setters must not run before it.
     */
    private void buildUpADLayout() {
        removeAllViews();
        inflate(getContext(), R.layout.launcher_ad_large_view, this);
        mBannerView = (ImageView) findViewById(R.id.largeIcon);
        mActionView = (TextView) findViewById(R.id.largeGoBtn);
        mDescView = (TextView) findViewById(R.id.largeDesc);
    }

    @Override
    public boolean process(AdBean adBean) {
        boolean bannerSupport = false;

        if (!TextUtils.isEmpty(adBean.getBannerImageUrl())) {
            /* 商业化横幅 */
            buildUpADLayout();
            showBannerPic(adBean.getBannerImageUrl());
            setDesc(adBean.getDescription());
            setAction(adBean.getActionText());
            // After removeAllViews the inflated layout is the only child, so index 0 is its root.
            adBean.registerView(getChildAt(0));
            bannerSupport = true;
        }

        return bannerSupport;
    }

    @Override
    public void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void setBannerActive(boolean bannerActived) {
        mBannerActived = bannerActived;
    }
}
