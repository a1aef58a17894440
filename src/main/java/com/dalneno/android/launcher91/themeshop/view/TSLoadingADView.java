/*
 * Shows one promotional card while a theme-shop screen loads. The card comes from a cached custom
 * ad, from an ad delivered through the ad dispatcher callback, or from a cached recommended theme.
 * loadAdData makes the view visible, inflates the card layouts and posts a countdown on the
 * Handler. It then reads the cached ad on an RxJava io thread and delivers it on the main thread.
 * A result that arrives first cancels the countdown. If the countdown fires first, it clears
 * mIsShowAD so later ad results are only logged, and shows the cached theme instead. Detaching
 * cancels the countdown and the subscription, and releases any ad request parameters.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvelia.ad.AdvertSDKManager.AdvertInfo;
import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.uri.UriParser;
import com.dalneno.android.launcher91.themeshop.util.SeriaUtils;
import com.dalneno.location.util.LocSP;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.bean.CustomAD;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.network.ViewBinderBuilder;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.android.launcherbussinesssdk.ad.server.sdk.AdvertHelper;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.SimpleDateFormat;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TSLoadingADView extends LinearLayout {

    /**
     * Selector values for onBussinessAnalytics: SHOW_ANALYTICS submits a show event and
     * CLICK_ANALYTICS a click event; any other value submits nothing.
     */
    private static final int SHOW_ANALYTICS = 1;
    private static final int CLICK_ANALYTICS = 2;

    Context mContext;
    Handler mHandler;

    /**
     * Set true in init and cleared by stopLoadAd or by the countdown. Once it is false, a late
     * cached or dispatched ad only submits the "3" event and is never shown.
     */
    boolean mIsShowAD;

    private LinearLayout mAdCardContainer;
    private RelativeLayout mCommonLayout;
    private LinearLayout mAdCardLayout;
    private RelativeLayout mFullLayout;

    private ImageView mFullADIcon;
    private ImageView mFullADMark;

    private RelativeLayout mAdCardLargeLayout;
    private LargeADImageView mAdCardLargeIcon;
    private ImageView mAdCardSmallIcon;
    private ImageView mAdCardSmallMark;
    private TextView mAdCardTitle;
    private TextView mAdCardDesc;
    private TextView mAdCardInteractBtn;

    /**
     * 广告来源PID信息
     */
    CustomADObtainController.AdPidConfig mPidConfig;

    private int mADContainerWidthDip;
    private int mLargeCardWidth;

    /**
     * Assigned only in loadSDKAd and kept so onDetachedFromWindow can release it; it stays null if
     * no dispatcher request was made.
     */
    private NativeAdParams configuration;

    public TSLoadingADView(Context context) {
        super(context);
        init(context);
    }

    public TSLoadingADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mHandler = new Handler();
        // The short screen side in pixels becomes the large card width, and its dip value minus 15
        // becomes the ad container width. For example, 1080 px at density 3.0 gives 1080/3 + 0.5 =
        // 360.5, truncated to 360, minus 15 = 345 dip.
        mLargeCardWidth = ScreenUtil.getShortSide(mContext);
        float scale = mContext.getResources().getDisplayMetrics().density;
        mADContainerWidthDip = (int) ((mLargeCardWidth / scale) + 0.5f) - 15;
        mIsShowAD = true;

        // The PID config is read once per view; fetchData and loadSDKAd both read mPidConfig later
        // without reloading it.
        parseAllPidsInfo();
    }
    /**
     * 获取各广告位PID配置
     */
    private void parseAllPidsInfo() {
        mPidConfig = CustomADObtainController.getInstance().getAdPidConfig(getContext(), 91999);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Kept hidden until loadAdData finds a network, so an offline load leaves no empty
        // placeholder on screen.
        setVisibility(GONE);
    }

    public void stopLoadAd() {
        mIsShowAD = false;
    }

    /**
     * 开始加载广告
     */
    public void loadAdData() {
        // Offline, the method returns before inflating or posting the countdown, so none of the
        // card fields are set and the view stays GONE.
        if (!DeviceUtils.isNetworkAvailable(mContext)) {
            HiAnalytics.submitEvent(mContext.getApplicationContext(), 66700603, "1");
            return;
        }

        this.setVisibility(VISIBLE);
        inflateAdLayout();
        if (LauncherUtils.isAdsHidden(mContext)) {
            // The countdown turns off ad display and falls back to the recommended theme. Each
            // result callback removes it when it wins. With ads hidden it runs at once; otherwise
            // an ad has one second to arrive.
            mHandler.postDelayed(mLoadAdCountdownTask, 0);
        } else {
            mHandler.postDelayed(mLoadAdCountdownTask, 1000);
        }

        // Started after the countdown is posted, so the fallback still runs if the cached-ad read
        // errors or is slow.
        loadCustomAd();
    }

    private Subscription mSubscription;

    private void loadCustomAd() {
        // Emits the cached ad only when its endTime parses and has not passed; otherwise it
        // signals an error. On both paths fetchData then refreshes the cache files, so newly
        // fetched entries are only used by a later load.
        mSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                AdvertInfo info = (AdvertInfo) SeriaUtils.read(mContext, "theme_loading_ad.dat");
                if (info != null && !StringUtils.isEmpty(info.endTime)) {
                    long validity = TSLoadingADView.date2Timestamp(info.endTime, "yyyy-MM-dd HH:mm:ss");
                    // date2Timestamp returns -1 when parsing fails, which is always earlier than
                    // the current time, so an unparseable endTime is handled like an expired one.
                    if (validity >= System.currentTimeMillis()) {
                        subscriber.onNext(info);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(null);
                        if (!LauncherUtils.isAdsHidden(mContext)) {
                        }
                    }
                } else {
                    subscriber.onError(null);
                    if (!LauncherUtils.isAdsHidden(mContext)) {
                    }
                }
                fetchData();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                AdvertInfo info = (AdvertInfo) o;
                if (!mIsShowAD) {
                    HiAnalytics.submitEvent(mContext.getApplicationContext(), 66700603, "3");
                } else {
                    mHandler.removeCallbacks(mLoadAdCountdownTask);
                    showCustomAdLayout(true, info);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // No valid cached ad; the countdown fallback decides what is shown.
            }
        });
    }

    /**
     * Queries ads for the custom PID, stored country code and channel type on a background thread,
     * then sorts each entry by the scheme of its actionIntent. Web links go to the ad cache and
     * service-scheme links to the theme cache; entries with any other scheme are skipped. Later
     * entries of the same kind overwrite earlier ones, because each kind is written to a single
     * file.
     */
    final void fetchData() {
        ThreadUtil2.executeInBackground(new Runnable() {
            @Override
            public void run() {
                List<AdvertInfo> infos = AdvertHelper.queryAds(mContext, "" + mPidConfig.customPid, LocSP.getInstance(mContext).getCountryCode(), ""+ ChannelUtil.channelType);
                if (infos != null && infos.size() > 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        AdvertInfo info = infos.get(i);
                        String uri = info.actionIntent;
                        if (uri.startsWith(HTTP_HEADER) || uri.startsWith(HTTPS_HEADER)) {
                            SeriaUtils.write(mContext, "theme_loading_ad.dat", info);
                        } else if (uri.startsWith(URI_SERVICE_HEADER)) {
                            SeriaUtils.write(mContext, "theme_loading_theme.dat", info);
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps the card layout's view ids so the dispatcher fills the same title, description, icon,
     * image and button views that the custom-ad path uses. The container width computed in init is
     * passed along, preload is off, and results arrive at mSDKAdListener.
     */
    private void loadSDKAd() {
        // 映射自定义View和id
        ViewBinderBuilder builder = new ViewBinderBuilder(R.layout.view_ts_loading_ad_card).setMainImageId(R.id.view_ts_loading_ad_card_large_icon) // 大图view
                .setIconImageId(R.id.view_ts_loading_ad_card_small_icon) // 小图view
                .setTitleId(R.id.view_ts_loading_ad_card_title) // 标题
                .setTextId(R.id.view_ts_loading_ad_card_desc) // 描述
                .setCallToActionId(R.id.view_ts_loading_ad_card_interact); // 呼叫行动按钮

        configuration = new NativeAdParamsBuilder(getContext())
                .setDuPid(mPidConfig.getDuPidInt())
                .setMoboveePid(mPidConfig.moboveePid)
                .setAdmobPid(mPidConfig.admobPid)
                .setCustomPid(mPidConfig.customPid)
                .setBatmobiPid(mPidConfig.batmobiPid)
                .setMopubPid(mPidConfig.mopubPid)
                .setViewBinder(builder)
                .setFbPid(mPidConfig.fbPid)
                .setContainerWidthDip(mADContainerWidthDip)								//广告容器宽度
                .setAdListener(mSDKAdListener)//广告事件监听
                .setPreload(false)
                .build();

        // 广告加载入口
        AdDispatcher.getInstance().loadAd(configuration);
    }

    // 广告加载回调函数
    private AdLoadCallback mSDKAdListener = new AdLoadCallback() {

        @Override
        public void onLoadCallBack(AdBean bean) {
            if (!mIsShowAD) {
                HiAnalytics.submitEvent(mContext.getApplicationContext(), 66700603, "3");
            } else {
                mHandler.removeCallbacks(mLoadAdCountdownTask);
                // An empty picture URL selects the small card; any other value selects the large
                // card with the main image.
                if (TextUtils.isEmpty(bean.getPicUrl())) {
                    showSmallADLayout(bean);
                } else {
                    showLargeADLayout(bean);
                }
                HiAnalytics.submitEvent(mContext.getApplicationContext(), 66700602, "" + bean.getSlot().sourceId);
            }
        }

        @Override
        public void onErrorCallBack(int errorCode) {
            // On error the recommended theme is shown at once instead of waiting for the
            // countdown. mIsShowAD stays true here, unlike when the countdown fires.
            mHandler.removeCallbacks(mLoadAdCountdownTask);
            showRecommendTheme(); // 没有广告或者广告请求失败展示本地推荐
            HiAnalytics.submitEvent(mContext.getApplicationContext(), 66700603, "2");
        }

        @Override
        public void onClickCallBack(AdSlot slot) {
            HiAnalytics.submitEvent(mContext.getApplicationContext(), 66500609, "1");
        }
    };

    /**
     * Uses the same expiry rule as the cached ad. A missing, unparseable or expired theme shows
     * nothing, leaving the inflated card hidden. It passes isShowAD false, so clicks go through
     * UriParser and the mark on the full layout is hidden.
     */
    final void showRecommendTheme() {
        AdvertInfo info = (AdvertInfo) SeriaUtils.read(mContext, "theme_loading_theme.dat");
        if (info != null && !StringUtils.isEmpty(info.endTime)) {
            long validity = TSLoadingADView.date2Timestamp(info.endTime, "yyyy-MM-dd HH:mm:ss");
            if (validity >= System.currentTimeMillis()) {
                showCustomAdLayout(false, info);
            }
        }
    }

    /**
     * Posted by loadAdData and removed by any callback that shows content, and by
     * onDetachedFromWindow so it cannot run after detach.
     */
    Runnable mLoadAdCountdownTask = new Runnable() {
        @Override
        public void run() {
            mIsShowAD = false;
            showRecommendTheme();
        }
    };

    /**
     * Both layouts are inflated without a parent and then attached by hand: the card goes into its
     * container and the whole tree into this view. Each call replaces the card fields with views
     * from the newest inflation.
     */
    private void inflateAdLayout() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.view_ts_loading_ad, null);

        mCommonLayout = (RelativeLayout) view.findViewById(R.id.view_ts_loading_common_ad_layout);
        mAdCardContainer = (LinearLayout) view.findViewById(R.id.view_ts_loading_ad_card_container);

        mFullLayout = (RelativeLayout) view.findViewById(R.id.view_ts_loading_full_ad_layout);
        mFullADIcon = (ImageView) view.findViewById(R.id.view_ts_loading_full_ad_icon);
        mFullADMark = (ImageView) view.findViewById(R.id.view_ts_loading_full_ad_mark);


        mAdCardLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.view_ts_loading_ad_card, null);
        mAdCardLargeLayout = (RelativeLayout) mAdCardLayout.findViewById(R.id.view_ts_loading_ad_card_large_layout);
        mAdCardSmallIcon = (ImageView) mAdCardLayout.findViewById(R.id.view_ts_loading_ad_card_small_icon);
        mAdCardLargeIcon = (LargeADImageView) mAdCardLayout.findViewById(R.id.view_ts_loading_ad_card_large_icon);
        mAdCardSmallMark = (ImageView) mAdCardLayout.findViewById(R.id.view_ts_loading_ad_card_small_mark);
        mAdCardTitle = (TextView) mAdCardLayout.findViewById(R.id.view_ts_loading_ad_card_title);
        mAdCardDesc = (TextView) mAdCardLayout.findViewById(R.id.view_ts_loading_ad_card_desc);
        mAdCardInteractBtn = (TextView) mAdCardLayout.findViewById(R.id.view_ts_loading_ad_card_interact);

        mAdCardContainer.addView(mAdCardLayout);

        addView(view);
    }

    /**
     * Picks one layout by which URL is present: album icon first, then picture, then icon. The
     * show analytics are submitted even when all three are empty and nothing becomes visible. The
     * "66700602" success event is sent only for ads, not for recommended themes.
     */
    final void showCustomAdLayout(boolean isShowAD, final AdvertInfo info) {
        if (!StringUtils.isEmpty(info.albumIconUrl)) {
            showFullADLayout(isShowAD, info);
        } else if (!StringUtils.isEmpty(info.picUrl)) {
            showLargeADLayout(isShowAD, info);
        } else if (!StringUtils.isEmpty(info.iconUrl)) {
            showSmallADLayout(isShowAD, info);
        }
        onBussinessAnalytics(SHOW_ANALYTICS, new AdSlot(info.id, info.sourceId), isShowAD);
        if (isShowAD) {
            HiAnalytics.submitEvent(mContext.getApplicationContext(), 66700602, "" + info.sourceId);
        }
    }

    /**
     * Custom entries pass an empty button text, so the button always falls back to the default
     * download label; the card click routes through handleCustomAdAction.
     */
    private void showSmallADLayout(final boolean isShowAD, final AdvertInfo info) {
        showSmallADLayout(info.name, info.desc, "");
        mAdCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCustomAdAction(isShowAD, info);
            }
        });
        loadAdImage(mAdCardSmallIcon, info.iconUrl);
    }

    /**
     * bindAdView hands the container, card and code pair to the ad bean. The individual views are
     * bound only when the bean reports that it needs them.
     */
    final void showSmallADLayout(AdBean bean) {

        showSmallADLayout(bean.getTitle(), bean.getDesc(), bean.getActionText());
        bean.bindAdView(mAdCardContainer, mAdCardLayout, getCvInfo());
        loadAdImage(mAdCardSmallIcon, bean.getIconUrl());
        if (bean.isViewBindRequired()) {
            bean.bindTitleView(mAdCardTitle);
            bean.bindDescView(mAdCardDesc);
            bean.bindCallToActionView(mAdCardInteractBtn);
            bean.bindIconView(mAdCardSmallIcon);
        }
    }

    /**
     * Shared base for both card sizes: it shows the common layout with a 500 ms fade from alpha 0
     * to 1, hides the full layout and large image, and fills the text views. An empty button text
     * is replaced by the download string.
     */
    private void showSmallADLayout(String title, String desc, String btnTxt) {
        mCommonLayout.setVisibility(VISIBLE);
        ObjectAnimator.ofFloat(mCommonLayout, "alpha", 0.0f, 1.0f).setDuration(500L).start();
        mFullLayout.setVisibility(GONE);
        mAdCardLargeLayout.setVisibility(GONE);
        mAdCardSmallMark.setVisibility(VISIBLE);
        mAdCardTitle.setText(title);
        mAdCardDesc.setText(desc);
        mAdCardInteractBtn.setText(StringUtils.isEmpty(btnTxt) ? mContext.getText(R.string.common_button_download) : btnTxt);
    }

    /**
     * Like the small custom card, but it also loads the picture into the large image view.
     */
    private void showLargeADLayout(final boolean isShowAD, final AdvertInfo info) {
        showLargeADLayout(info.name, info.desc, "");
        mAdCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCustomAdAction(isShowAD, info);
            }
        });
        loadAdImage(mAdCardSmallIcon, info.iconUrl);
        loadAdImage(mAdCardLargeIcon, info.picUrl);
    }

    /**
     * Binds the main image view as well as the small-card views when the bean requires view
     * binding.
     */
    final void showLargeADLayout(AdBean bean) {
        showLargeADLayout(bean.getTitle(), bean.getDesc(), bean.getActionText());
        bean.bindAdView(mAdCardContainer, mAdCardLayout, getCvInfo());
        loadAdImage(mAdCardSmallIcon, bean.getIconUrl());
        loadAdImage(mAdCardLargeIcon, bean.getPicUrl());
        if (bean.isViewBindRequired()) {
            bean.bindIconView(mAdCardSmallIcon);
            bean.bindMainImageView(mAdCardLargeIcon);
            bean.bindTitleView(mAdCardTitle);
            bean.bindDescView(mAdCardDesc);
            bean.bindCallToActionView(mAdCardInteractBtn);
        }
    }

    /**
     * Reuses the small-card setup, then swaps the small mark for the large image area, so both
     * sizes share one fade and text path.
     */
    private void showLargeADLayout(String title, String desc, String btnTxt) {
        showSmallADLayout(title, desc, btnTxt);
        mAdCardSmallMark.setVisibility(GONE);
        mAdCardLargeLayout.setVisibility(VISIBLE);
    }

    /**
     * The full layout replaces the common card. Its mark is hidden for recommended themes and
     * otherwise left at the visibility the layout file gives it.
     */
    private void showFullADLayout(final boolean isShowAD, final AdvertInfo info) {
        mCommonLayout.setVisibility(GONE);
        mFullLayout.setVisibility(VISIBLE);
        if (!isShowAD) {
            mFullADMark.setVisibility(GONE);
        }

        mFullLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCustomAdAction(isShowAD, info);
            }
        });

        loadAdImage(mFullADIcon, info.albumIconUrl);
    }

    /**
     * Ads open through AdvertHelper with a CustomAD wrapper and submit "1"; themes are handled as
     * a URI and submit "2". Click analytics follow in both cases.
     */
    final void handleCustomAdAction(boolean isShowAD, final AdvertInfo info) {
        if (isShowAD) {
            AdvertHelper.openAdPage(mContext, new CustomAD(info), info.actionIntent);
            HiAnalytics.submitEvent(mContext.getApplicationContext(), 66500609, "1");
        } else {
            UriParser.handleUriEx(info.actionIntent);
            HiAnalytics.submitEvent(mContext.getApplicationContext(), 66500609, "2");
        }
        onBussinessAnalytics(CLICK_ANALYTICS, new AdSlot(info.id, info.sourceId), isShowAD);
    }

    /**
     * Each image load starts its own 500 ms fade-in, independent of the layout fade in
     * showSmallADLayout.
     */
    private void loadAdImage(ImageView imageview, String imageUrl) {
        ImageLoader.loadImageWithFlag(mContext.getApplicationContext(), imageview, imageUrl, true);
        ObjectAnimator.ofFloat(imageview, "alpha", 0.0f, 1.0f).setDuration(500L).start();
    }

    /**
     * Cancels the countdown, stops any pending cached-ad delivery and releases the dispatcher
     * parameters, so no callback touches the view after it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mLoadAdCountdownTask);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) mSubscription.unsubscribe();
        if (configuration != null) {
            configuration.release();
        }
    }

    // 广告跳转地址前缀
    private static final String HTTP_HEADER = "http://";
    private static final String HTTPS_HEADER = "https://";
    private static final String URI_SERVICE_HEADER = "launcher91pro2016service://";

    /**
     * Parses with SimpleDateFormat in the default locale and time zone, returning epoch
     * milliseconds. A parse failure is caught and yields -1.
     */
    public static long date2Timestamp(String date_str, String format) {
        long timestamp = -1;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            timestamp = sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Ads are reported with type 1 and recommended themes with type 3, using the slot's position
     * and source id.
     */
    public void onBussinessAnalytics(int analyticsType, AdSlot slot, boolean
            isAdvert) {
        int pos = slot.position;
        int sourceId = slot.sourceId;

        int type = isAdvert ? 1 : 3;

        if (analyticsType == SHOW_ANALYTICS) {
            BussinessAnalytics.submitShowEvent(mContext, 41010001, 0, pos, type, sourceId);
        } else if (analyticsType == CLICK_ANALYTICS) {
            BussinessAnalytics.submitClickEvent(mContext, 41010001, 0, pos, type, sourceId);
        }
    }

    /**
     * Returns the same code and zero pair that onBussinessAnalytics submits, and is passed to
     * bindAdView.
     */
    private Pair2 getCvInfo() {
        return new Pair2(41010001, 0);
    }
}
