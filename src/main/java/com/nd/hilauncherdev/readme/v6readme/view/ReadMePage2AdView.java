/*
 * Loads and shows one ad on the second wizard page. loadAd inflates the ad card, then registers
 * Page2AdCallback with an AdRequestBuilder configured with 24 and 3. fetchAndShowAd takes the
 * first stored ad, tells the optional AdLoadListener about it, fills the card's icon and shows the
 * card inside the slot. When no ad is stored, nothing is shown and no listener is called.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore;
import com.nd.android.launcherbussinesssdk.adbuilder.AdRequestBuilder;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

public class ReadMePage2AdView extends RelativeLayout {

    RelativeLayout slot;
    RelativeLayout adView;
    AdLoadListener adLoadedCallback;
    /**
     * Created together with the view, so it is ready before loadAd registers it.
     */
    private AdLoadCallback adListener = new Page2AdCallback(this);

    public ReadMePage2AdView(Context context) {
        super(context);
    }

    public ReadMePage2AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadMePage2AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The slot must contain the container id used later by showAd.
        slot = (RelativeLayout)findViewById(2131166710);
    }

    public void loadAd() {
        // The card is inflated before the request is made, because fetchAndShowAd reads views from
        // adView. Calling fetchAndShowAd before loadAd would find adView null.
        inflateAdView();
        AdRequestBuilder.create(getContext())
                .configurePidsWithLimit(24, 3)
                .registerListener(adListener);
    }

    private void inflateAdView() {
        adView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(2130903411, null);
    }

    final void fetchAndShowAd() {
        // Page2EmptyAdCallback is wrapped in a SingleAdCallback and passed along with the lookup
        // of the first stored ad.
        SingleAdCallback singleAdCallback = new SingleAdCallback(getContext(), new Page2EmptyAdCallback(this));
        AdBean ad = AdCustomStore.getFirstAd(getContext(), singleAdCallback);
        if (ad != null) {
            // The listener hears about the ad before the card is shown, and only when an ad
            // exists.
            if (adLoadedCallback != null) {
                adLoadedCallback.onAdLoaded(ad);
            }
            ImageView appIconView = (ImageView) adView.findViewById(2131167354);
            // The icon URL is tried first, then the image URL, then a built-in drawable. For
            // example, an ad with an empty icon URL but an image URL shows that image.
            if (!TextUtils.isEmpty(ad.getIconUrl())) {
                ImageLoader.loadImage(getContext(), appIconView, ad.getIconUrl());
            } else if (!TextUtils.isEmpty(ad.getImageUrl())) {
                ImageLoader.loadImage(getContext(), appIconView, ad.getImageUrl());
            } else {
                appIconView.setImageResource(2130839445);
            }
            // Shows the card inside the slot's inner container, with the fixed pair from
            // createAdSlotConfig.
            ad.showAd(((RelativeLayout) slot.findViewById(2131166668)), adView, createAdSlotConfig());
        }
    }

    final Pair2 createAdSlotConfig() {
        return new Pair2(46120001, 96010107);
    }

    public void setAdLoadedCallback(AdLoadListener adLoadedCallback) {
        this.adLoadedCallback = adLoadedCallback;
    }
}
