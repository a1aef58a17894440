/*
 * Shows one native ad on the popular search screen. The view starts hidden and becomes visible
 * only when loadAd runs while a network is available. loadAd inflates a fresh ad layout, posts a
 * timeout runnable and sends every PID from the configuration read in onFinishInflate to
 * AdDispatcher, with adListener as the callback. bindPrimaryAd, bindSecondaryAd and showFallbackAd
 * fill the small-icon or the large-image layout from an ad and register its views with the event
 * ids for enterFrom; none of them is called inside this class. refreshAd reloads only after the
 * search-clicked flag in adStatusManager has been set.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController.AdPidConfig;
import com.nd.android.launcherbussinesssdk.analytics.EventIdPair;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;

/**
 * ad view for popular scroll view
 */
public class PopularDuADView extends LinearLayout {

    String TAG = PopularDuADView.class.getSimpleName();

    public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";
    private final static int SOURCE_TYPE_2 = 2;
    private final static int SOURCE_TYPE_3 = 3;

    Context context;

    private LinearLayout adContainerView; // 总体容器
    private RelativeLayout primaryAdLayout; // 普通广告布局
    private RelativeLayout secondaryAdLayout; // 大图广告布局
    private ImageView primaryAdImage; // 小图图片
    private PopularDuADImageView adImageView; // 大图图片
    private ImageView secondaryAdImage; // 封面图片
    private TextView primaryTitle; // 普通广告标题
    private TextView secondaryTitle; // 大图广告标题
    private TextView primaryDescription; // 普通广告描述
    private TextView secondaryDescription; // 大图广告描述
    private TextView primaryCallToAction; // 普通广告安装按钮
    private TextView secondaryCallToAction; // 大图广告安装按钮

    private AdPidConfig pidConfig; // PID配置
    private com.nd.hilauncherdev.launcher.search.e.SearchConfig searchConfig; // 广告和
    // GIF 图片播放管理控制类

    private int enterFrom;

    private int screenWidthDp;
    private int screenWidthPx;

    private com.nd.android.launcherbussinesssdk.ad.AdLoadCallback adListener = new DuAdCallbackListener(this);

    boolean isLoading = false;
    boolean isDetached;
    com.nd.hilauncherdev.bussiness.SearchClickState adStatusManager; // 统计搜索是否点击
    Handler handler;
    Runnable timeoutRunnable = new DuAdTimeoutRunnable(this);

    public PopularDuADView(Context context) {
        super(context);
        this.context = context;
        screenWidthPx = ScreenUtil.getShortSide(this.context);
        // Ad width in dp is the screen's short side converted from px with rounding, minus 15:
        // 1080 px at density 3.0 gives 360, then 345.
        screenWidthDp = (int) (screenWidthPx / context.getResources().getDisplayMetrics().density
                + 0.5f) - 15;
        // Handler uses the looper of the thread that builds the view, and later carries the load
        // timeout.
        handler = new Handler();
    }

    public PopularDuADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenWidthPx = ScreenUtil.getShortSide(this.context);
        screenWidthDp = (int) (screenWidthPx / context.getResources().getDisplayMetrics().density
                + 0.5f) - 15;
        handler = new Handler();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //initialize view as GONE
        setVisibility(View.GONE);
        // pidConfig and adStatusManager are set only from here, so loadAd and refreshAd depend on
        // inflation having finished.
        initManagers();
        loadAdConfig();
    }

    private void initManagers() {
        searchConfig = com.nd.hilauncherdev.launcher.search.e.SearchConfig.getInstance();
        adStatusManager = com.nd.hilauncherdev.bussiness.SearchClickState.getInstance(context);
        // Clears the search-clicked flag so that refreshAd does not reload until a click is
        // recorded again.
        adStatusManager.setSearchClicked(false);
        isDetached = false;
    }

    private void loadAdConfig() {
        // Fields of this configuration supply every network PID passed to the ad request in
        // loadAd.
        pidConfig = CustomADObtainController.getInstance().getAdPidConfig(this.getContext(), 4);
    }

    private void inflateAdView() {
        // Inflated with no parent, so this call does not attach the container; every loadAd
        // creates a new container and replaces all the child references below.
        adContainerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(2130903271, null);
        // 获取普通广告布局，获得控件引用
        primaryAdLayout = (RelativeLayout) adContainerView.findViewById(2131165980);
        primaryAdImage = (ImageView) adContainerView.findViewById(2131165982);
        primaryTitle = (TextView) adContainerView.findViewById(2131165983);
        primaryDescription = (TextView) adContainerView.findViewById(2131165998);
        primaryCallToAction = (TextView) adContainerView.findViewById(2131165985);
        // 获取大图广告布局，获得控件引用
        secondaryAdLayout = (RelativeLayout) adContainerView.findViewById(2131165986);
        secondaryAdImage = (ImageView) adContainerView.findViewById(2131165991);
        secondaryTitle = (TextView) adContainerView.findViewById(2131165996);
        adImageView = (PopularDuADImageView) adContainerView.findViewById(2131165988);
        adImageView.setHeightCompareWidthScale(0.5f);
        secondaryDescription = (TextView) adContainerView.findViewById(2131165997);
        secondaryCallToAction = (TextView) adContainerView.findViewById(2131165995);
        // 默认显示大图广告
        primaryAdLayout.setVisibility(GONE);
        secondaryAdLayout.setVisibility(VISIBLE);
    }

    public void setDuADEnterFrom(int from) {
        this.enterFrom = from;
    }

    public void loadAd() {
        // Without a network, visibility is left unchanged and nothing is requested. With one, the
        // view is shown, a new layout is built and the timeout runnable is posted for 13 s before
        // the request goes out.
        if (DeviceUtils.isNetworkAvailable(context)) {
            setVisibility(VISIBLE);
            // 生成大图广告View
            inflateAdView();
            // 开启一个定时器，在 13 秒后做超时处理
            handler.postDelayed(timeoutRunnable, 13000L);
            isLoading = false;
            adStatusManager.setSearchClicked(false);
            // 请求广告
            NativeAdParams params = new NativeAdParamsBuilder(getContext())
                    .setDuPid(pidConfig.getDuPidInt())
                    .setMoboveePid(pidConfig.moboveePid)
                    .setAdmobPid(pidConfig.admobPid)
                    .setCustomPid(pidConfig.customPid)
                    .setBatmobiPid(pidConfig.batmobiPid)
                    .setMopubPid(pidConfig.mopubPid)
                    .setFbPid(pidConfig.fbPid)
                    .setAdWidth(screenWidthDp)
                    .setAdLoadCallback(adListener)
                    .build();
            // adListener is created once per view and receives the result of every load; the width
            // sent is the dp value computed in the constructor.
            AdDispatcher.getInstance().loadAd(params);
        }
    }

    public void refreshAd() {
        // Reloads only while the search-clicked flag is set; loadAd clears it again when a network
        // is available, so repeated calls with no new click do nothing.
        if (adStatusManager.isSearchClicked()) {
            loadAd();
        }
    }

    /**
     * Switches to the large-image layout and uses a string resource when the ad has no action
     * text. loadImagePair loads the ad's icon URL into secondaryAdImage and its image URL into
     * adImageView. When the ad asks for view registration, the title, action and image views are
     * handed over one by one.
     */
    final void bindSecondaryAd(com.nd.android.launcherbussinesssdk.ad.bean.AdBean adBean) {
        primaryAdLayout.setVisibility(GONE);
        secondaryAdLayout.setVisibility(VISIBLE);
        // 设置广告属性
        secondaryTitle.setText(adBean.getTitle());
        secondaryDescription.setText(adBean.getDescription());
        secondaryCallToAction.setText(StringUtils.isEmpty((CharSequence) adBean.getActionText()) ? context
                .getText(2131296450) : adBean.getActionText());
        adBean.registerView(this, adContainerView, getAdEventIds());
        loadImagePair(adImageView, adBean.getImageUrl(), secondaryAdImage, adBean.getIconUrl(),
                getContext().getResources().getDrawable(2130839445));
        if (adBean.needsViewRegistration()) {
            adBean.setTitleView(secondaryTitle);
            adBean.setActionView(secondaryCallToAction);
            adBean.setImageView(adImageView);
        }
    }

    // 显示普通广告布局并填充广告属性
    final void bindPrimaryAd(com.nd.android.launcherbussinesssdk.ad.bean.AdBean adBean) {
        primaryAdLayout.setVisibility(VISIBLE);
        secondaryAdLayout.setVisibility(GONE);
        // 设置广告属性
        primaryTitle.setText(adBean.getTitle());
        primaryDescription.setText(adBean.getDescription());
        primaryCallToAction.setText(StringUtils.isEmpty((CharSequence) adBean.getActionText()) ? context
                .getText(2131296450) : adBean.getActionText());
        adBean.registerView(this, adContainerView, getAdEventIds());
        // 显示广告小图标
        loadImage(primaryAdImage, adBean.getIconUrl());
        if (adBean.needsViewRegistration()) {
            adBean.setActionView(primaryCallToAction);
            adBean.setTitleView(primaryTitle);
            adBean.setDescriptionView(primaryDescription);
            adBean.setIconView(primaryAdImage);
        }
    }

    // 获取后备广告
    final void showFallbackAd() {
        primaryAdLayout.setVisibility(GONE);
        secondaryAdLayout.setVisibility(VISIBLE);
        // Takes the first stored custom ad, with a callback that wraps a click listener for this
        // view. getFirstAd is expected to return an ad, since its fields are read directly.
        SingleAdCallback adCallback = new SingleAdCallback(getContext(), new DuAdClickListener(this));
        com.nd.android.launcherbussinesssdk.ad.bean.AdBean adBean = com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore
                .getFirstAd(context, adCallback);

        // 设置广告属性
        secondaryTitle.setText(adBean.getTitle());
        secondaryDescription.setText(adBean.getDescription());
        secondaryCallToAction.setText(StringUtils.isEmpty((CharSequence) adBean.getActionText()) ? context
                .getText(2131296450) : adBean.getActionText());
        loadImagePair(adImageView, adBean.getImageUrl(), secondaryAdImage, adBean.getIconUrl(),
                getContext().getResources().getDrawable(2130839445));
        // Here registerView runs after the images are set, and no per-view registration follows.
        adBean.registerView(this, adContainerView, getAdEventIds());
    }

    /**
     * Clears any background, loads the URL into the ImageView, then fades it from 40% to full
     * opacity over 800 ms.
     */
    private void loadImage(ImageView icon, String icon_url) {
        icon.setBackgroundResource(0);
        ImageLoader.loadImageWithFlag(context, icon, icon_url, true);
        fadeIn(icon, 800, 0.4f);
    }

    /**
     * The cover goes through ImageLoader as in loadImage. The icon goes through searchConfig with
     * a listener that holds the icon and loadingCover, and with size arguments of half and all of
     * the screen's short side in px. A drawable returned at once becomes the icon background and
     * is faded in; a null return leaves the icon untouched here.
     */
    private void loadImagePair(final ImageView icon, String icon_url, ImageView cover, String cover_url,
                               Drawable loadingCover) {
        cover.setBackgroundResource(0);
        ImageLoader.loadImageWithFlag(context, cover, cover_url, true);
        fadeIn(cover, 800, 0.4f);
        Drawable d = searchConfig.loadDrawable(context, icon_url, new DuAdImageLoadListener(this, icon, loadingCover),
                screenWidthPx / 2, screenWidthPx);
        if (d != null) {
            icon.setBackgroundDrawable(d);
            fadeIn(icon, 800, 0.4f);
        }
    }

    /**
     * Animates the view's alpha property with the nineoldandroids ObjectAnimator, from fromAlpha
     * to 1 on an accelerating curve.
     */
    final void fadeIn(View view, int durationMillis, float fromAlpha) {
        com.nineoldandroids.animation.ObjectAnimator oa = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view,
                "alpha", fromAlpha, 1.0f);
        oa.setDuration(durationMillis);
        oa.setInterpolator(new AccelerateInterpolator());
        oa.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached = true;
        searchConfig.release();
    }

    /**
     * Maps enterFrom to the event id pair registered with each ad. Any value outside 1 to 4,
     * including the unset default 0, uses the same pair as case 2.
     */
    private EventIdPair getAdEventIds() {
        EventIdPair event_ids;
        switch (enterFrom) {
            case 1:
                event_ids = new EventIdPair(45010201, 45010202);
                break;
            case 2:
                event_ids = new EventIdPair(44010201, 44010202);
                break;
            case 3:
                event_ids = new EventIdPair(45010101, 45010102);
                break;
            case 4:
                event_ids = new EventIdPair(45010301, 45010302);
                break;
            default:
                event_ids = new EventIdPair(44010201, 44010202);
                break;
        }
        return event_ids;
    }

}
