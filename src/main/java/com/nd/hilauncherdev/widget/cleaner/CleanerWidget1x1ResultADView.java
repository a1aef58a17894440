/*
 * Requests an ad as soon as it is inflated and shows it in an inflated banner layout, in either an
 * icon style or a banner style with a large image. initView builds the views, posts a 13-second
 * timeout runnable and subscribes to RxEvent objects on the RxBus singleton, with delivery on the
 * main thread. handleEvent reacts to those events: AD_SUCC chooses native, icon or banner
 * rendering, AD_ERROR falls back to a server ad from AdCustomStore, and AD_CLICK reports the click
 * and asks the result view to close. The flags adDone, adLoaded and detached are shared across
 * these paths. onDetachedFromWindow cancels the timeout and the subscription.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalyticsConstant;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.search.e.SearchConfig;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nineoldandroids.animation.ObjectAnimator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 结果广告
 *
 */
public class CleanerWidget1x1ResultADView extends LinearLayout {

    String tag = CleanerWidget1x1ResultADView.class.getSimpleName();

    private static final int TYPE_SHOW = 2;
    private static final int TYPE_CLICK = 3;
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Short side of the screen in pixels. loadImages passes it, and half of it, as the size
     * arguments for the big image.
     */
    private int screenWidth;
    private int adWidthDp;
    private Context context;
    /**
     * Holds the SearchConfig singleton. loadImages loads the big image through it, and
     * onDetachedFromWindow releases it.
     */
    private SearchConfig imageLoader;

    /**
     * Root of the inflated banner layout. It holds both the icon and banner styles, and every
     * bindViews call registers it.
     */
    private RelativeLayout adView;

    private Subscription adSubscription;
    private Handler handler;

    /**
     * When true, AD_ERROR and AD_SUCC are ignored. show() resets it to false.
     */
    boolean adDone;
    /**
     * Set only by a detach while visible. After that, AD_ERROR and AD_SUCC no longer render
     * anything.
     */
    private boolean detached;
    /**
     * Set when an ad renders or the server fallback runs. If it is still false when a visible view
     * detaches, a not-loaded event is sent.
     */
    private boolean adLoaded;

    CleanerWidget1x1ResultView resultView;

    /**
     * 软大图layout
     */
    private RelativeLayout iconLayout;
    private ImageView iconView;
    private TextView iconTitle;
    private TextView iconSubtitle;
    private TextView iconDesc;

    /**
     * 硬大图layout
     */
    private RelativeLayout bannerLayout;
    private PopularDuADImageView adImageView;
    private ImageView bannerView;
    private TextView bannerTitle;
    private TextView bannerSubtitle;
    private TextView bannerDesc;

    public CleanerWidget1x1ResultADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.screenWidth = ScreenUtil.getShortSide(this.context);
        // The short side is converted from pixels to dp and rounded by adding 0.5 before
        // truncation, then 44 is subtracted. For example, 1080 px at density 3.0 gives 360.5,
        // which truncates to 360, so adWidthDp is 316.
        this.adWidthDp = (int) (this.screenWidth
                / context.getResources().getDisplayMetrics().density + 0.5f)
                - 44;
        this.handler = new Handler();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The loader is assigned before initView starts the request, so it is set before any
        // result can reach loadImages.
        imageLoader = SearchConfig.getInstance();
        this.initView();
    }

    public void setCleanerWidget1x1ResultView(CleanerWidget1x1ResultView resultView){
        this.resultView = resultView;
    }

    private void initView() {
        detached = false;
        // With a null parent, the root's own layout_ attributes are ignored. addView below gives
        // it this LinearLayout's default layout params.
        adView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.launcher_dialog_ad_banner, null);

        iconLayout = (RelativeLayout) adView.findViewById(R.id.mobiweb_icon_layout);
        iconView = (ImageView) adView.findViewById(R.id.mobiweb_icon);
        iconTitle = (TextView) adView.findViewById(R.id.app_icon_title);
        iconSubtitle = (TextView) adView.findViewById(R.id.app_icon_subtitle);
        iconDesc = (TextView) adView.findViewById(R.id.app_icon_desc);

        bannerLayout = (RelativeLayout) adView.findViewById(R.id.mobiweb_banner_up_layout);
        adImageView = (PopularDuADImageView) adView.findViewById(R.id.adimage);
        adImageView.setHeightCompareWidthScale(0.5f);
        bannerView = (ImageView) adView.findViewById(R.id.app_icon);
        bannerTitle = (TextView) adView.findViewById(R.id.app_up_title);
        bannerSubtitle = (TextView) adView.findViewById(R.id.app_up_subtitle);
        bannerDesc = (TextView) adView.findViewById(R.id.app_up_desc);

        // The banner style is shown by default until a result selects the icon style.
        iconLayout.setVisibility(GONE);
        bannerLayout.setVisibility(VISIBLE);
        addView(adView);

        // The request starts at inflation, not when show() is called.
        this.startAdRequest();
    }

    public void show() {
        // Without a network, nothing changes: visibility and both flags keep their values.
        if(DeviceUtils.isNetworkAvailable(context)){
            setVisibility(View.VISIBLE);
            adLoaded = false;
            adDone = false;
        }
    }

    /**
     * 软广样式
     */
    private void showIconAd(AdBean adBean){
        // Used when the ad has no big image URL. The text is filled first, then the views are
        // bound, then the icon is loaded.
        iconLayout.setVisibility(VISIBLE);
        bannerLayout.setVisibility(GONE);

        iconTitle.setText(adBean.getTitle());
        iconSubtitle.setText(adBean.getSubtitle());
        // An empty description falls back to a default string resource. The banner and server
        // paths do the same.
        iconDesc.setText(StringUtils.isEmpty((CharSequence) adBean.getDescription()) ? context
                .getText(R.string.search_tpls_ad_usersearchplgif_def_desc)
                : adBean.getDescription());

        adBean.bindViews(this, this.adView, this.createAdParams());

        loadIcon(iconView, adBean.getIconUrl());

        // Interactive ads also get their individual views registered. The banner path registers
        // the image view instead of the icon view.
        if (adBean.isInteractive()) {
            adBean.setTitleView(iconTitle);
            adBean.setSubtitleView(iconSubtitle);
            adBean.setDescriptionView(iconDesc);
            adBean.setIconView(iconView);
        }
    }

    /**
     * 硬广样式
     */
    private void showBannerAd(AdBean adBean){
        //设置大图广告可见
        iconLayout.setVisibility(GONE);
        bannerLayout.setVisibility(VISIBLE);

        bannerTitle.setText(adBean.getTitle());
        bannerSubtitle.setText(adBean.getSubtitle());
        bannerDesc.setText(StringUtils.isEmpty((CharSequence) adBean.getDescription()) ? context
                .getText(R.string.search_tpls_ad_usersearchplgif_def_desc)
                : adBean.getDescription());

        adBean.bindViews(this, this.adView, this.createAdParams());

        // The default drawable reaches only the big image callback; the small icon load does not
        // use it.
        loadImages(adImageView, adBean.getImageUrl(), bannerView, adBean.getIconUrl(),
                getContext().getResources().getDrawable(R.drawable.find_default_app_icon));

        if (adBean.isInteractive()) {
            adBean.setTitleView(bannerTitle);
            adBean.setDescriptionView(bannerDesc);
            adBean.setImageView(adImageView);
            adBean.setSubtitleView(bannerSubtitle);
        }
    }

    /**
     * 只注册广告视图，不填充文字与图片
     * @param adBean
     */
    private void showNativeAd(AdBean adBean){
        // Used only for slot position 6 with source id 2005. The banner layout is shown and
        // registered, with no text or images filled in.
        iconLayout.setVisibility(GONE);
        bannerLayout.setVisibility(VISIBLE);
        adBean.bindViews(this, this.adView, this.createAdParams());
    }

    final void loadServerAd() {
        // Label 3 marks the server fallback under the same event id as success (label 2) and
        // not-loaded on detach (label 1).
        HiAnalytics.submitEvent(getContext(), 63120508, "3");
        // Set before rendering, so a later detach does not report a missing ad.
        adLoaded = true;

        iconLayout.setVisibility(GONE);
        bannerLayout.setVisibility(VISIBLE);

        // The callback is built around a ResultADClickListener for this view and is handed to
        // AdCustomStore along with the context.
        SingleAdCallback callback = new SingleAdCallback(getContext(), new ResultADClickListener(this));
        AdBean adBean = AdCustomStore.getFirstAd(context, callback);

        bannerTitle.setText(adBean.getTitle());
        bannerSubtitle.setText(adBean.getSubtitle());
        bannerDesc.setText(StringUtils.isEmpty((CharSequence) adBean.getDescription()) ? context
                .getText(R.string.search_tpls_ad_usersearchplgif_def_desc)
                : adBean.getDescription());

        adBean.bindViews(this, this.adView, this.createAdParams());

        loadImages(adImageView, adBean.getImageUrl(),
                bannerView, adBean.getIconUrl(),
                getContext().getResources().getDrawable(R.drawable.find_default_app_icon));
    }

    private void loadIcon(ImageView iconView, String iconUrl) {
        // Background resource 0 clears any background drawable before the image loads. The image
        // then fades from 0.4 to full alpha over 800 ms.
        iconView.setBackgroundResource(0);
        ImageLoader.loadImageWithFlag(context,iconView, iconUrl, true);
        fadeIn(iconView, 800, 0.4f);
    }

    private void loadImages(ImageView bigIcon, String bigImgUrl,
                            ImageView iconView, String iconUrl, Drawable defaultIcon) {
        iconView.setBackgroundResource(0);
        ImageLoader.loadImageWithFlag(context, iconView, iconUrl, true);
        fadeIn(iconView, 800, 0.4f);

        // If loadDrawable returns a drawable, it is applied at once as the background and faded
        // in. If it returns null, the image is left to ResultADImageCallback, which receives the
        // target view and the default icon.
        Drawable drawable = imageLoader.loadDrawable(context, bigImgUrl,
                new ResultADImageCallback(this, bigIcon, defaultIcon), screenWidth / 2, screenWidth);
        if(drawable != null){
            bigIcon.setBackgroundDrawable(drawable);
            fadeIn(bigIcon, 800, 0.4f);
        }
    }

    private void startAdRequest() {
        // The timeout is posted before subscribing. AD_ERROR and AD_SUCC remove it while adDone is
        // false, and detaching always removes it.
        handler.postDelayed(timeoutRunnable,
                13000L);

        // All RxEvent objects on the singleton bus reach this view. observeOn delivers them on the
        // main thread, where views may be changed.
        adSubscription = RxBusHolder.getInstance().toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultADEventSubscriber(this));
    }

    void handleEvent(RxEvent event){
        // Clicks are reported and close the result page whatever the state of adDone.
        if (event == RxEvent.AD_CLICK) {

            HiAnalytics.submitEvent(getContext(), 63100510, "2");
            FBAnalytics.submitEvent(getContext(), "advertising_click");
            if(resultView != null){
                resultView.onResultClosed();
            }

        } else if (event == RxEvent.AD_ERROR) {
            // An error cancels the timeout and, while still attached, switches to the server ad.
            if (!adDone) {
                handler.removeCallbacks(timeoutRunnable);

                if (!detached) {
                    loadServerAd();
                }
            }
        } else if (event == RxEvent.AD_SUCC) {
            if (!adDone) {
                // The ad arrives as the event's payload.
                AdBean bean = (AdBean) event.obj();
                handler.removeCallbacks(timeoutRunnable);

                if (!detached) {
                    adLoaded = true;
                    String bigImgUrl = bean.getImageUrl();
                    AdSlot slot = bean.getSlot();

                    // Slot position 6 with source 2005 gets native binding only. Otherwise an
                    // empty image URL selects the icon style, and a non-empty one selects the
                    // banner style.
                    if(slot.position == 6
                            && slot.sourceId == 2005){
                        this.showNativeAd(bean);
                    } else if (TextUtils.isEmpty(bigImgUrl)) {
                        this.showIconAd(bean);
                    } else {
                        this.showBannerAd(bean);
                    }
                    HiAnalytics.submitEvent(getContext(), 63120508, "2");

                }
            }
        }
    }



    /**
     * Animates the "alpha" property from fromAlpha to 1 with an accelerating curve. Every caller
     * here uses 0.4 over 800 ms.
     */
    final void fadeIn(View target, int duration, float fromAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha",
                new float[]{fromAlpha, 1.0f});
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The timeout and subscription are always removed. The rest of the cleanup runs only if
        // the view is VISIBLE when detached.
        handler.removeCallbacks(timeoutRunnable);
        if ((adSubscription != null) && !adSubscription.isUnsubscribed()) {
            adSubscription.unsubscribe();
        }
        // The detached flag stops handleEvent from rendering if it is called after this point.
        // Releasing the loader frees the big image loading.
        int visibility = this.getVisibility();
        if (visibility == View.VISIBLE) {
            detached = true;

            imageLoader.release();
            if (!adLoaded) {
                HiAnalytics.submitEvent(getContext(), 63120508, "1");
            }

        }
    }

    /**
     * 创建一份新的广告参数实例
     */
    private Pair2 createAdParams() {
        // A new instance for each bindViews call. The page id is the same one used by the result
        // page's start and end events.
        return new Pair2(BussinessAnalyticsConstant.WIDGET_ONEKEY_CLEANER_PAGE_ID, BussinessAnalyticsConstant.WIDGET_ONEKEY_CLEANER_AD_POSITION_ID);
    }

    /**
     * This single instance is posted and removed, so removeCallbacks always matches the posted
     * runnable.
     */
    private Runnable timeoutRunnable = new ResultADShowRunnable(this);
}
