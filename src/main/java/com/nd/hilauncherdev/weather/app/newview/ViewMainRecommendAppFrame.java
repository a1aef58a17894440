/*
 * Card that shows one recommended app and falls back to a native SDK ad. Construction inflates the
 * card, derives its width in dp and reads the ad placement ids, so loading must come after
 * construction. loadRecommendApp fills the card from the first uninstalled app in a fixed-purpose
 * list. When no such app exists it inflates a separate ad view and requests a native ad sized to
 * the card. showNativeAd fills that ad view from the first stored custom ad and binds it into the
 * card.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.network.ViewBinderBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController.AdPidConfig;
import com.nd.android.launcherbussinesssdk.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.List;

public class ViewMainRecommendAppFrame extends FrameLayout {

    /**
     * Detached ad layout created by loadSdkAd; it stays null until then, and showNativeAd reads
     * from it.
     */
    RelativeLayout adView;

    /**
     * Card container the SDK binds the ad view into in showNativeAd.
     */
    CardView adCard;

    private RelativeLayout contentLayout;

    /**
     * Card width in dp, not pixels, set once in initView and sent as the ad width.
     */
    private int cardWidth;

    /**
     * Placement ids read once during construction; loadSdkAd dereferences them for every ad
     * request.
     */
    private AdPidConfig pidConfig;


    /**
     * Listener sent with the native ad request in loadSdkAd; showNativeAd uses a separate
     * RecommendAdListener for the stored ad.
     */
    private AdLoadCallback adListener = new RecommendAdLoadCallback(this);

    public ViewMainRecommendAppFrame(Context context) {
        this(context, null);
    }

    public ViewMainRecommendAppFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewMainRecommendAppFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.weather_main_view_recommend_app_frame, this);

        adCard = (CardView) findViewById(R.id.adCard);
        contentLayout = (RelativeLayout) findViewById(R.id.content_ll);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;

        int shortSide = ScreenUtil.getShortSide(context);
        // Converts the screen's short side from pixels to dp, rounded to nearest: 1080 px at
        // density 3.0 gives 360 dp.
        int densityInt = (int) (shortSide / density + 0.5f);

        // With 360 dp, the card width becomes 345.
        cardWidth = densityInt - 15;

        // Runs last in construction, so pidConfig is set before any call to loadSdkAd.
        loadAdConfig();
    }

    public void loadRecommendApp() {
        List<RecommendAppItem> list = RecommendManager.getInstance().getAppsByPurpose(653);

        RecommendAppItem target = null;
        if(list != null && list.size() > 0) {
            // Takes the first non-null item whose package is not installed and stops there; later
            // items are never considered.
            for(RecommendAppItem item : list) {
                if(item != null && !PackageUtils.isPackageInstalled(getContext(), item.packageId)) {
                    target = item;
                    break;
                }
            }

            // Each item was null or already installed, so the SDK ad takes the card instead.
            if(target == null) {
                loadSdkAd();
                return;
            }

            // These views come from the frame's own inflated layout, not from adView.
            ImageView leftImg = (ImageView) findViewById(R.id.left_img);
            TextView titleTv = (TextView) findViewById(R.id.title_tv);
            TextView descTv = (TextView) findViewById(R.id.desc_tv);

            ImageLoader.loadImage(getContext(), leftImg, target.url);
            titleTv.setText(target.name);
            descTv.setText(target.note);
            // Only the content layout takes the click, carrying the chosen item with it.
            contentLayout.setOnClickListener(new RecommendAppClickListener(this, target));
        } else {
            loadSdkAd();
        }
    }

    private void loadSdkAd() {
        inflateAdView();
        ViewBinderBuilder builder = new ViewBinderBuilder(R.layout.weather_main_view_recommend_app_ad);
        // The ad binder maps icon, title and text by the same ids the recommend layout uses, so
        // both layouts share one set of view ids.
        builder.setIconImageId(R.id.left_img).setTitleId(R.id.title_tv).setTextId(R.id.desc_tv);

        // Each network's placement id from pidConfig goes into the request, with the dp card width
        // computed in initView.
        NativeAdParamsBuilder nBuilder = new NativeAdParamsBuilder(getContext())
                .setDuPid(pidConfig.getDuPidInt())
                .setMoboveePid(pidConfig.moboveePid)
                .setAdmobPid(pidConfig.admobPid)
                .setCustomPid(pidConfig.customPid)
                .setBatmobiPid(pidConfig.batmobiPid)
                .setMopubPid(pidConfig.mopubPid)
                .setFbPid(pidConfig.fbPid)
                .setAdWidth(cardWidth)
                .setListener(adListener);
        NativeAdParams params = nBuilder.build();
        // Results of this request are reported to adListener.
        AdDispatcher.getInstance().loadAd(params);
    }


    private void inflateAdView() {
        // Inflating with a null parent leaves adView unattached to this frame until bindView puts
        // it into the card.
        adView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.weather_main_view_recommend_app_ad, null);
    }



    private void loadAdConfig() {
        // Fetches the placement ids for the fixed key 5 from the SDK controller.
        pidConfig = CustomADObtainController.getInstance().getAdPidConfig(getContext(), 5);
    }

    final void showNativeAd() {
        // A new listener on each call; it reacts to none of the callbacks.
        RecommendAdListener adListener = new RecommendAdListener(this);

        SingleAdCallback adCallback = new SingleAdCallback(getContext(), adListener);

        AdBean adBean = AdCustomStore.getFirstAd(getContext(), adCallback);

        // When no stored ad comes back, the method returns without touching the card.
        if (adBean != null) {

            // Looked up in adView, so loadSdkAd must have run first or adView is still null here.
            ImageView leftImg = (ImageView) adView.findViewById(R.id.left_img);

            TextView titleTv = (TextView) adView.findViewById(R.id.title_tv);

            TextView descTv = (TextView) adView.findViewById(R.id.desc_tv);


            titleTv.setText(adBean.getTitle());
            descTv.setText(adBean.getDesc());

            //三段加载 iconUrl - ImageUrl - 默认图片
            if (!TextUtils.isEmpty(adBean.getIconUrl())) {
                ImageLoader.loadImage(getContext(), leftImg, adBean.getIconUrl());
            } else if (!TextUtils.isEmpty(adBean.getImageUrl())) {
                ImageLoader.loadImage(getContext(), leftImg, adBean.getImageUrl());
            } else {
                leftImg.setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
            }

            adBean.bindView(adCard, adView, createAdSpec()); // 统一绑定view
        }
    }

    /**
     * Two fixed event codes handed to bindView; the first is the same code NativeAdClickListener
     * reports on clicks.
     */
    final Pair2 createAdSpec() {
        return new Pair2(96010102, 96010103);
    }
}
