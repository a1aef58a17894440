/*
 * Hosts a native ad card that can show either a small-icon layout or a large-image layout. The
 * constructor inflates the card, derives the ad width in density-independent pixels and fetches
 * the placement configuration. loadAd then inflates a fresh ad view and sends one request carrying
 * every pid from that configuration to AdDispatcher, with a NativeAdLoadListener attached.
 * showSmallAd, showLargeAd and fetchAd fill the matching layout from an AdBean and bind it into a
 * container; they use the views set by inflateAdViews, so they must run after loadAd.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Desc: 原生广告布局
 */

public class ViewMainNativeAdFrame extends FrameLayout {

    /** 广告总布局 */
    private LinearLayout adView;

    /** 广告卡片视图 */
    private CardView adCard;

    // 小图广告
    /** 小图布局 */
    private RelativeLayout smallLayout;
    /** 广告图标 */
    private ImageView smallIcon;
    /** 广告标题 */
    private TextView smallName;
    /** 广告描述 */
    private TextView smallDesc;
    /** 广告按钮 */
    private TextView smallGoBtn;


    // 大图广告
    /** 大图布局 */
    private RelativeLayout largeLayout;
    /** 广告图标 */
    private ImageView largeSmallIcon;
    /** 广告标题 */
    private TextView largeTitle;
    /** 广告描述 */
    private TextView largeDesc;
    /** 大图图标 */
    private PopularDuADImageView largeIcon;
    /** 广告按钮 */
    private TextView largeGoBtn;

    /** 广告配置信息 */
    private CustomADObtainController.AdPidConfig pidConfig;

    /** 广告宽度 */
    private int adWidth;

    public ViewMainNativeAdFrame(Context context) {
        this(context, null);
    }

    public ViewMainNativeAdFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewMainNativeAdFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.weather_main_view_native_ad_frame, this);
        adCard = (CardView) findViewById(R.id.adCard);

        // 关闭ViewGroup的onDraw回调
        setWillNotDraw(true);

        float shortSide = ScreenUtil.getShortSide(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts the screen's short side from pixels to dp, rounding to nearest, then subtracts
        // 15: a 1080 px side at density 3 gives 360.5, truncated to 360, minus 15 is 345.
        adWidth = (int) (shortSide / density + 0.5f) - 15;

        // The configuration is read once here; every later loadAd call reuses it.
        loadPidConfig();
    }

    /**
     * 请求广告配置信息
     */
    private void loadPidConfig(){
        int sceneConfig = 5;
        pidConfig = CustomADObtainController.getInstance().getAdPidConfig(getContext(), sceneConfig);
    }

    /**
     * 开始请求广告
     */
    public void loadAd(){
        // Each call sends a new request and replaces the previously inflated ad views; the city
        // page calls it at most once per data load through its adShown flag.
        requestAd();
    }

    /**
     * 请求广告
     */
    private void requestAd(){
        // Inflation comes before the request is sent, so the show methods have views to fill.
        inflateAdViews();

        NativeAdParams params = new NativeAdParamsBuilder(getContext())
                .setDuPid(pidConfig.getDuPidInt())
                .setMoboveePid(pidConfig.moboveePid)
                .setAdmobPid(pidConfig.admobPid)
                .setCustomPid(pidConfig.customPid)
                .setBatmobiPid(pidConfig.batmobiPid)
                .setMopubPid(pidConfig.mopubPid)
                .setFbPid(pidConfig.fbPid)
                .setAdWidth(adWidth)
                .setAdListener(adListener).build();
        AdDispatcher.getInstance().loadAd(params);
    }

    /**
     * 广告数据的监听
     */
    private AdLoadCallback adListener = new NativeAdLoadListener(this);

    /**
     * 加载广告布局
     */
    private void inflateAdViews(){
        // Inflated without a parent, so this view is not attached to the frame here; the
        // bindAdView calls receive it together with a container.
        adView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.weather_main_view_native_ad_layout, null);

        smallLayout = (RelativeLayout) adView.findViewById(R.id.smallADLayout);
        smallIcon = (ImageView) adView.findViewById(R.id.smallADIcon);
        smallName = (TextView) adView.findViewById(R.id.smallADName);
        smallDesc = (TextView) adView.findViewById(R.id.smallDesc);
        smallGoBtn = (TextView) adView.findViewById(R.id.smallGoBtn);

        largeLayout = (RelativeLayout) adView.findViewById(R.id.largeLayout);
        largeSmallIcon = (ImageView) adView.findViewById(R.id.largeSmallIcon);
        largeTitle = (TextView) adView.findViewById(R.id.largeTitle);
        largeIcon = (PopularDuADImageView) adView.findViewById(R.id.largeIcon);
        largeIcon.setHeightCompareWidthScale(0.5f);
        largeDesc = (TextView) adView.findViewById(R.id.largeDesc);
        largeGoBtn = (TextView) adView.findViewById(R.id.largeGoBtn);

        // The large layout is the default until a show method chooses one.
        smallLayout.setVisibility(GONE);
        largeLayout.setVisibility(VISIBLE);
    }

    /**
     * Fills the large layout from the first ad AdCustomStore returns, passing it a
     * SingleAdCallback that wraps a new NativeAdLoadListener; the image is a fixed drawable rather
     * than a downloaded one, and unlike the show methods it binds into this frame instead of
     * adCard and registers no views.
     */
    final void fetchAd() {
        smallLayout.setVisibility(GONE);
        largeLayout.setVisibility(VISIBLE);

        SingleAdCallback callback = new SingleAdCallback(getContext(), new NativeAdLoadListener(this));
        AdBean activeAd = AdCustomStore.getFirstAd(getContext(), callback);

        largeTitle.setText(activeAd.getTitle());
        largeDesc.setText(activeAd.getDescription());
        // Empty button text falls back to the localized download label; both show methods apply
        // the same rule.
        largeGoBtn.setText(StringUtils.isEmpty(activeAd.getButtonText()) ? getContext().getText(R.string.common_button_download) : activeAd.getButtonText());
        largeIcon.setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);

        /* 添加自定义广告数据布局*/
        activeAd.bindAdView(this, adView, createPlacement());
    }

    /**
     * Fills the small layout with title, description and button text, binds it into adCard, fades
     * in the loaded icon and, when the ad asks for it, registers the button, title, description
     * and icon views with the ad.
     */
    void showSmallAd(AdBean adBean) {
        smallLayout.setVisibility(VISIBLE);
        largeLayout.setVisibility(GONE);

        smallName.setText(adBean.getTitle());
        smallDesc.setText(adBean.getDescription());
        smallGoBtn.setText(StringUtils.isEmpty(adBean.getButtonText()) ? getContext().getText(R.string.common_button_download) : adBean.getButtonText());

        /* 添加自定义广告数据布局*/
        adBean.bindAdView(adCard, adView, createPlacement());
        // 加载小图标
        loadSmallIcon(smallIcon, adBean.getIconUrl());
        // 设置广告跳转View
        if(adBean.shouldRegisterViews()){
            adBean.registerActionView(smallGoBtn);
            adBean.registerTitleView(smallName);
            adBean.registerDescView(smallDesc);
            adBean.registerIconView(smallIcon);
        }
    }


    /**
     * Mirrors showSmallAd for the large layout, but also loads the main image and registers only
     * the title, button and image, not the description or small icon.
     */
    final void showLargeAd(AdBean adBean) {
        smallLayout.setVisibility(GONE);
        largeLayout.setVisibility(VISIBLE);

        largeTitle.setText(adBean.getTitle());
        largeDesc.setText(adBean.getDescription());
        largeGoBtn.setText(StringUtils.isEmpty(adBean.getButtonText()) ? getContext().getText(R.string.common_button_download) : adBean.getButtonText());

        /* 添加自定义广告数据布局*/
        adBean.bindAdView(adCard, adView, createPlacement());
        // 加载小图标
        loadSmallIcon(largeSmallIcon, adBean.getIconUrl());
        // 加载大图标
        loadLargeIcon(largeIcon, adBean.getImageUrl());
        // 设置广告跳转View
        if(adBean.shouldRegisterViews()){
            adBean.registerTitleView(largeTitle);
            adBean.registerActionView(largeGoBtn);
            adBean.registerImageView(largeIcon);
        }
    }

    /**
     * 加载小图标
     * @param smallIcon
     * @param url
     */
    private void loadSmallIcon(ImageView smallIcon, String url) {
        // Removes any background the view had before the loaded image is faded in.
        smallIcon.setBackgroundResource(0);
        ImageLoader.loadImageWithFlag(getContext(), smallIcon, url, true);

        // Starts at 40% alpha and reaches full opacity over 800 ms.
        fadeIn(smallIcon, 800, 0.4f);
    }

    /**
     * 加载大图标
     * @param largeIcon
     * @param url
     */
    private void loadLargeIcon(ImageView largeIcon, String url) {
        largeIcon.setBackgroundResource(0);
        ImageLoader.loadImageWithFlag(getContext(), largeIcon, url, true);

        fadeIn(largeIcon, 800, 0.4f);
    }

    private void fadeIn(View view, int duration, float start) {
        // Animates the alpha property by name from start to 1.0; AccelerateInterpolator makes the
        // change slow at first and faster toward the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{start, 1.0f});
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    private Pair2 createPlacement() {
        // Returns a new pair of the same two fixed placement ids on every call; all three bind
        // sites use it.
        return new Pair2(96010102, 96010104);
    }
}
