/*
 * One banner page: a full-size image with an ad badge in the top-right corner, both inside an
 * inner layout that is handed to the ad SDK for registration. display() binds an AdBean, loads its
 * image and registers the inner layout, passing click id pairs only for web links. For source id 1
 * entries that are not web links, it hides the badge and handles the tap itself. setPosition()
 * supplies the 0-based page index that onClick reports.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.uri.UriParser;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.common.IdPair;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

/**
 * 商店轮播条项
 *
 */
public class TSBannerItemView extends RelativeLayout implements View.OnClickListener{

    private ImageView mPreviewView;
    private ImageView mAdMask;
    private RelativeLayout mADLayoutView;

    private AdBean mLauncherAD;
    private int mPosition;

    public TSBannerItemView(Context context) {
        super(context);
        init();
    }

    public TSBannerItemView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TSBannerItemView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the view tree once per constructor: the inner layout, then the preview image, then
     * the badge, since later children draw on top.
     */
    private void init(){
        mADLayoutView = new RelativeLayout(getContext());
        addView(mADLayoutView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPreviewView = new ImageView(getContext());
        mPreviewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPreviewView.setBackgroundColor(getContext().getResources().getColor(R.color.ts_load_error_bg));
        mADLayoutView.addView(mPreviewView, new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));


        //广告标记
        mAdMask = new ImageView(getContext());
        mAdMask.setImageResource(R.drawable.ic_ts_ad_logo_big);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(ALIGN_PARENT_TOP,LayoutParams.MATCH_PARENT);
        mADLayoutView.addView(mAdMask,layoutParams);
    }

    /**
     * Can be called again for the same view when the pager reuses it, replacing mLauncherAD;
     * adBean must not be null, since its image URL is read first.
     */
    public void display(AdBean adBean){
        mLauncherAD = adBean;
        ImageLoader.loadImageOriginalWithFlag(getContext(),mPreviewView,adBean.getImageUrl(),true);
        //注册组件(广告)
        if (isAd(mLauncherAD)){
            adBean.registerView(this,mADLayoutView, new IdPair(41030101, 41030102));
        } else {
            adBean.registerView(this,mADLayoutView,null);
        }
        //非广告的
        if (mLauncherAD.getNativeAd().sourceId==1){
            if (!isAd(mLauncherAD)){
                mAdMask.setVisibility(GONE);
                mADLayoutView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the position as 1-based, so the first page is sent as "1".
        if (null != mLauncherAD){
            UriParser.handleUriEx(mLauncherAD.getLinkUrl());
            HiAnalytics.submitEvent(getContext(), 66600617, String.valueOf(mPosition + 1));
        }
    }


    /**
     * True for any non-empty link starting with http, which also covers https links; links with
     * other schemes count as not an ad.
     */
    private boolean isAd(AdBean adBean){
        return !TextUtils.isEmpty(adBean.getLinkUrl())&&(adBean.getLinkUrl().startsWith("http")||adBean.getLinkUrl().startsWith("https"));
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }
}
