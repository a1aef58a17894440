/*
 * Picks between banner and icon ad views for one bean. show creates each child lazily the first
 * time its kind is needed and keeps it in mViewAwares. It then passes the bean and the banner-mode
 * flag to every child created so far. Each child whose process accepts the bean is shown and the
 * others are hidden. A null bean hides the whole container.
 */
package com.dalneno.android.launcher91.themeshop.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.themeshop.ad.TSAdCache;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;

import java.util.ArrayList;

/**
 * ad view
 */
public class TSADLayoutView extends RelativeLayout {

    private TSADBannerView mBannerView;
    private TSADIconView mIconView;

    private boolean mBannerModeActived = true;

    private ArrayList mViewAwares;

    public TSADLayoutView(Context context) {
        super(context);
        init();
    }

    public TSADLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TSADLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Capacity two matches the two child kinds that can be added.
        mViewAwares = new ArrayList(2);
        mViewAwares.trimToSize();
    }

    public void show(AdBean adBean) {
        if (adBean == null) {
            if (this.getVisibility() != View.GONE) {
                this.setVisibility(View.GONE);
            }
        } else {
            if (this.getVisibility() != View.VISIBLE) {
                this.setVisibility(View.VISIBLE);
            }

            // A banner child is needed only for a bean with a banner image while banner mode is
            // on; any other bean needs the icon child.
            if (!TextUtils.isEmpty(adBean.getBannerImageUrl()) && mBannerModeActived) {
                if (mBannerView == null) {
                    mBannerView = new TSADBannerView(getContext());
                    mBannerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    addView(mBannerView);
                    mViewAwares.add(mBannerView);
                }

            } else {
                if (mIconView == null) {
                    mIconView = new TSADIconView(getContext());
                    mIconView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    addView(mIconView);
                    mViewAwares.add(mIconView);
                }
            }

            // Every existing child is processed, not only a newly created one. So a banner view
            // kept from an earlier bean is hidden when the new bean lacks a banner image.
            for (TSADViewAware viewAware : (ArrayList<TSADViewAware>) mViewAwares) {
                viewAware.setBannerActive(mBannerModeActived);
                if (viewAware.process(adBean))
                    viewAware.show();
                else
                    viewAware.hide();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void recycle() {
    }

    /**
     * Takes effect on the next show call; views already on screen are not updated.
     */
    public void setBannerModeActived(boolean bannerModeActived) {
        mBannerModeActived = bannerModeActived;
    }

    @Deprecated
    public void showAdIfAny() {
        // Takes and rotates the head of the wallpaper-detail slot, so each call shows the next
        // cached ad. An empty slot leaves the view unchanged and sends no event.
        AdBean adBean = TSAdCache.get().pullAtFirst(TSAdCache.POS_WALLPAPER_DETAIL);
        if (adBean != null) {
            show(adBean);
            // The show event is sent only after show, using position and source id from the bean's
            // analytics info.
            BussinessAnalytics.submitShowEvent(getContext(), 41010003, 0,
                    adBean.getAnalyticsInfo().position, 1, adBean.getAnalyticsInfo().sourceId);
        }
    }
}
