/*
 * Fills a ViewMainRecommendAppFrame's recommendation ad card when an ad arrives, and falls back to
 * the frame's native ad on error or when the ad has no image. It reads the frame's adView and
 * adCard and calls createAdSpec and showNativeAd, so those views must exist before the load is
 * requested. A usable ad gets its image, title and description set, is bound to the card, and
 * registers its views when the ad requires it.
 */
package com.nd.hilauncherdev.weather.app.newview;

import com.dalneno.android.launcher91.weather.R;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

/**
 * 天气推荐位广告加载回调
 */
class RecommendAdLoadCallback implements AdLoadCallback {
        final ViewMainRecommendAppFrame frame;

        RecommendAdLoadCallback(ViewMainRecommendAppFrame frame) {
            super();
            this.frame = frame;
        }

        @Override
        public void onLoadCallBack(AdBean ad) {
            // Ignored unless the frame is still attached to a window whose binder token is alive,
            // so a late callback never touches a detached view.
            if(ad != null && this.frame.getWindowToken() != null && this.frame.getWindowToken().isBinderAlive()) {
    			ImageView image = (ImageView)this.frame.adView.findViewById(R.id.left_img);
    			TextView title = (TextView)this.frame.adView.findViewById(R.id.title_tv);
    			TextView desc = (TextView)this.frame.adView.findViewById(R.id.desc_tv);
                String imgUrl = ad.getImageUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                	ImageLoader.loadImage(this.frame.getContext(), image, imgUrl);
                } else {
                	// With no image URL the card is dropped for the native ad, and the return
                	// skips the text, the binding and the registration.
                	this.frame.showNativeAd();
                    return;
                }
    			title.setText(ad.getTitle());
                desc.setText(ad.getDescription());
        		ad.bindAdView(this.frame.adCard, this.frame.adView, this.frame.createAdSpec());
                if(ad.needsViewRegistration()) {
                	ad.registerContainerView(this.frame.adView);
        			ad.registerTitleView(title);
        		    ad.registerClickView(this.frame.adView);
        			ad.registerImageView(image);
                }
            }
        }

        @Override
        public void onErrorCallBack(int errorCode) {
        	this.frame.showNativeAd();
        }

        @Override
        public void onClickCallBack(AdSlot slot) {
        }
    }
