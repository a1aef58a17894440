/*
 * Shows an ad bean as a compact row with icon, title, description and action button from
 * launcher_ad_small_view. It takes the bean when there is no banner image URL or when banner mode
 * was switched off through setBannerActive, so it serves as the fallback for the banner view. A
 * bean with a banner image while banner mode is on makes process return false.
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
 * 广告icon
 */
public class TSADIconView extends LinearLayout implements TSADViewAware {

    private ImageView mIconView;

    private TextView mTitleView;
    private TextView mDescView;
    private TextView mActionView;

    private boolean mBannerActive = true;

    public TSADIconView(Context context) {
        super(context);
        init();
    }

    public TSADIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    /**
     * These public setters use fields set by buildUpADLayout, so calling them before the first
     * accepted process throws NullPointerException.
     */
    public void setAction(String action) {
        mActionView.setText(action);
    }

    public void showIcon(String url) {
        ImageLoader.loadImageOriginalWithFlag(getContext(), mIconView, url, true);
    }

    public void setDesc(String desc) {
        mDescView.setText(desc);
    }

    private void buildUpADLayout() {
        removeAllViews();
        inflate(getContext(), R.layout.launcher_ad_small_view, this);
        mIconView = (ImageView) findViewById(R.id.smallADIcon);
        mActionView = (TextView) findViewById(R.id.smallGoBtn);
        mTitleView = (TextView) findViewById(R.id.smallADName);
        mActionView.setVisibility(View.VISIBLE);
        mDescView = (TextView) findViewById(R.id.smallDesc);
    }

    @Override
    public boolean process(AdBean adBean) {
        boolean iconSupport = false;

        // Example: a bean with a banner URL is taken only if mBannerActive is false. A bean with
        // an empty URL is always taken.
        if (TextUtils.isEmpty(adBean.getBannerImageUrl()) || !mBannerActive) {
            buildUpADLayout();
            showIcon(adBean.getIconUrl()); /* 图标 */
            mTitleView.setText(adBean.getTitle()); /* 标题 */
            setDesc(adBean.getDescription());
            // Null or empty action text falls back to the shared download label.
            setAction(TextUtils.isEmpty(adBean.getActionText()) ? getResources().getString(
                    com.nd.android.pandahome2.R.string.common_button_download) : adBean
                    .getActionText());
            adBean.registerView(getChildAt(0));
            iconSupport = true;
        }

        return iconSupport;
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

    /**
     * process reads this flag when it decides, so it must be set before process to take effect.
     */
    @Override
    public void setBannerActive(boolean bannerActive) {
        mBannerActive = bannerActive;
    }
}
