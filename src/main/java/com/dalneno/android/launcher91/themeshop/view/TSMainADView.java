/*
 * Displays one ad in the theme shop, filling either a large image layout or a small icon layout
 * from an AdBean delivered over the RxBus. On inflation it adds the float layout, starts a
 * 13-second timer and subscribes to RxEvent on the main thread. An AD_SUCC or AD_ERROR event
 * cancels the timer and shows the real ad or the stored fallback. If the timer fires first, it
 * shows the fallback and sets mIsShowDefault, so later events are ignored until loadDuADData
 * clears the flag. An AD_CLICK, or a click on the fallback ad, logs an event and asks the outer
 * TSMainADLayout to dismiss.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nineoldandroids.animation.ObjectAnimator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主题商店广告视图
 */
public class TSMainADView extends RelativeLayout {

    private Context mContext;

    private RelativeLayout mParentLayout;

    private RelativeLayout mSmallLayout;
    private ImageView mSmallADIcon;
    private TextView mSmallADTitle;
    private TextView mSmallADDesc;
    private TextView mSmallGoBtn;

    private RelativeLayout mLargeLayout;
    private PopularDuADImageView mLargeADIcon;
    private ImageView mLargeSmallIcon;
    private TextView mLargeADTitle;
    private TextView mLargeADDesc;
    private TextView mLargeGoBtn;

    /**
     * Created in the constructor, so the timeout runs on the thread that built the view.
     */
    private Handler mHandler;
    /**
     * Set only when the timeout fires. While it is true, AD_SUCC and AD_ERROR events are ignored.
     */
    boolean mIsShowDefault;
    /**
     * Set at detach, so late events still cancel the timer but skip touching the views.
     */
    private boolean mIsDetached;

    /**
     * Opened in initRxBus and released in onDetachedFromWindow.
     */
    private Subscription mSubs;

    // 广告所在的外层布局
    TSMainADLayout mResultView;

    public TSMainADView(Context context,
                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        mHandler = new Handler();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIsDetached=false;
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added to this view, so the children are found on
        // mParentLayout.
        mParentLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.launcher_ad_float_view,
                null);
        mSmallLayout = (RelativeLayout) mParentLayout.findViewById(R.id.smallADLayout);
        mSmallADIcon = (ImageView) mParentLayout.findViewById(R.id.smallADIcon);
        mSmallADTitle = (TextView) mParentLayout.findViewById(R.id.smallADName);
        mSmallADDesc = (TextView) mParentLayout.findViewById(R.id.smallADDesc);
        mSmallGoBtn = (TextView) mParentLayout.findViewById(R.id.smallGoBtn);
        mLargeLayout = (RelativeLayout) mParentLayout.findViewById(R.id.largeLayout);
        mLargeADIcon = (PopularDuADImageView) mParentLayout.findViewById(R.id.largeIcon);
        mLargeADIcon.setHeightCompareWidthScale(0.5f); //默认加载图的高宽比为1:2
        mLargeSmallIcon = (ImageView) mParentLayout.findViewById(R.id.largeSmallIcon);
        mLargeADTitle = (TextView) mParentLayout.findViewById(R.id.largeADTitle);
        mLargeADDesc = (TextView) mParentLayout.findViewById(R.id.largeADDesc);
        mLargeGoBtn = (TextView) mParentLayout.findViewById(R.id.largeGoBtn);

        // The large layout is visible from the start, so its placeholders show until an ad or the
        // fallback arrives.
        mSmallLayout.setVisibility(View.GONE);
        mLargeLayout.setVisibility(View.VISIBLE);

        addView(mParentLayout);

        initRxBus();
    }

    private static final int SHOW_ANALYTICS = 1;
    private static final int CLICK_ANALYTICS = 2;
    /**
     * 网络可用时重置默认广告标志
     */
    public void loadDuADData() {
        // Only resets the fallback flag. With no network the flag stays as it is, so a fallback
        // shown by the timeout keeps blocking later ad events.
        if (DeviceUtils.isNetworkAvailable(mContext)) {
            mIsShowDefault = false;
        }
    }

    public void setResultView(TSMainADLayout mResultView) {
        this.mResultView = mResultView;
    }

    private void showLargeADLayout(AdBean adBean) {
        mSmallLayout.setVisibility(View.GONE);
        mLargeLayout.setVisibility(View.VISIBLE);

        mLargeADTitle.setText(adBean.getTitle());
        mLargeADDesc.setText(adBean.getDesc());
        // An empty button text falls back to the download label.
        mLargeGoBtn.setText(StringUtils.isEmpty(adBean.getButtonText()) ? mContext.getText(R.string.common_button_download)
                : adBean.getButtonText());
        // bindView receives this view, the root layout and the id pair from getCvInfo.
        adBean.bindView(this, mParentLayout, getCvInfo());
        //加载大图与小图
        loadLargeADImage(mLargeADIcon, adBean.getImageUrl(), mLargeSmallIcon, adBean.getIconUrl());

        // Individual views are registered only when the bean asks for it; otherwise bindView alone
        // ties the ad to the layout.
        if(adBean.needRegisterViews()) {
            adBean.registerTitleView(mLargeADTitle);
            adBean.registerButtonView(mLargeGoBtn);
            adBean.registerImageView(mLargeADIcon);
            adBean.registerDescView(mSmallADDesc);
        }
    }

    /**
     * Only binds the bean; no text or image from it is set here.
     */
    private void showMopuADLayout(AdBean adBean) {
        mSmallLayout.setVisibility(View.GONE);
        mLargeLayout.setVisibility(View.VISIBLE);

        adBean.bindView(this, mParentLayout, getCvInfo());
    }

    /**
     * Used when the ad has no image URL, so only its icon is loaded.
     */
    private void showSmallADLayout(AdBean adBean) {
        mSmallLayout.setVisibility(View.VISIBLE);
        mLargeLayout.setVisibility(View.GONE);

        mSmallADTitle.setText(adBean.getTitle());
        mSmallADDesc.setText(adBean.getDesc());
        mSmallGoBtn.setText(StringUtils.isEmpty(adBean.getButtonText()) ? mContext.getText(R.string.common_button_download)
                : adBean.getButtonText());
        adBean.bindView(this, mParentLayout, getCvInfo());
        loadSmallADImage(mSmallADIcon, adBean.getIconUrl());

        if(adBean.needRegisterViews()) {
            adBean.registerTitleView(mSmallADTitle);
            adBean.registerDescView(mSmallADDesc);
            adBean.registerButtonView(mSmallGoBtn);
            adBean.registerIconView(mSmallADIcon);
        }
    }

    /**
     * 显示默认界面
     */
    final void showDefultADLayout() {
        mSmallLayout.setVisibility(View.GONE);
        mLargeLayout.setVisibility(View.VISIBLE);
        SingleAdCallback adCallback = new SingleAdCallback(getContext(), new AdLoadCallback() {
            @Override
            public void onErrorCallBack(int code) {

            }

            @Override
            public void onClickCallBack(AdSlot adSlot) {
                FBAnalytics.submitEvent(getContext(), "advertising_click");
                if (mResultView != null) {
                    mResultView.dismiss();
                }
            }

            @Override
            public void onLoadCallBack(AdBean adBean) {

            }
        });
        AdBean defaultBean = AdCustomStore.getFirstAd(mContext, adCallback);
        mLargeADTitle.setText(defaultBean.getTitle());
        mLargeADDesc.setText(defaultBean.getDesc());
        mLargeGoBtn.setText(StringUtils.isEmpty(defaultBean.getButtonText()) ? mContext
                .getText(R.string.common_button_download) : defaultBean.getButtonText());
        defaultBean.bindView(this, mParentLayout, getCvInfo());
        loadLargeADImage(mLargeADIcon, defaultBean.getImageUrl(), mLargeSmallIcon, defaultBean.getIconUrl());

    }

    /**
     * 加载小图
     *
     * @param imageView 小图控件
     * @param adIconUrl 小图url
     */
    private void loadSmallADImage(ImageView imageView, String adIconUrl) {
        // Clears any background resource so only the loaded image shows, then fades the image in
        // from 0.4 to full opacity over 800 ms.
        imageView.setBackgroundResource(0);
        ImageLoader.loadImageWithFlag(mContext, imageView, adIconUrl, true);
        startAlphaAnimation(imageView, 800, 0.4f);
    }

    /**
     * 加载大图与小图
     *
     * @param imageView  大图控件
     * @param adIconUrl  大图url
     * @param smallIcon  小图控件
     * @param smallIconUrl 小图url
     */
    private void loadLargeADImage(final ImageView imageView, String adIconUrl, final ImageView smallIcon,
                                  final String smallIconUrl) {
        // The icon and the main image each fade from 0.4 to 1 over 800 ms, and both fades start
        // together.
        smallIcon.setBackgroundResource(0);
        ImageLoader.loadImageWithFlag(mContext, smallIcon, smallIconUrl, true);
        startAlphaAnimation(smallIcon, 800, 0.4f);

        ImageLoader.loadImageWithFlag(mContext,imageView,adIconUrl, true);
        startAlphaAnimation(imageView, 800, 0.4f);

    }

    private void initRxBus() {
        // 13秒超时后显示默认广告
        mHandler.postDelayed(showDefaultViewTask, 13000);
        // Observing on the main thread lets handleRxEvent touch the views directly.
        mSubs = RxBusHolder.getInstance().toObservable(RxEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxEvent>() {
            @Override
            public void call(RxEvent event) {
                handleRxEvent(event);
            }
        });
    }

    /**
     * Every RxEvent on the bus arrives here; only AD_CLICK, AD_ERROR and AD_SUCC are acted on.
     */
    final void handleRxEvent(final RxEvent event) {
        if (event == RxEvent.AD_CLICK) {
            FBAnalytics.submitEvent(getContext(), "advertising_click");
            if (mResultView != null) {
                mResultView.dismiss();
            }
        } else if (event == RxEvent.AD_ERROR) {
            if (!mIsShowDefault) {
                // Cancelling the timeout first keeps the fallback from being shown a second time
                // by the timer.
                mHandler.removeCallbacks(showDefaultViewTask);
                if (!mIsDetached) {
                    showDefultADLayout();
                }
            }
        } else if (event == RxEvent.AD_SUCC) {
            if (!mIsShowDefault) {
                // For AD_SUCC the event carries the AdBean as its payload.
                final AdBean adBean = (AdBean) event.obj();
                mHandler.removeCallbacks(showDefaultViewTask);
                if (!mIsDetached) {
                    String adIconUrl = adBean.getImageUrl();
                    final AdSlot adSlot = adBean.getAdSlot();
                    // Example: a bean whose slot has position 6 and sourceId 2005 goes to
                    // showMopuADLayout even if it has an image URL. Any other bean gets the small
                    // layout when its image URL is empty and the large layout otherwise.
                    if(adSlot.position == 6 && adSlot.sourceId == 2005){
                        showMopuADLayout(adBean);
                    }else{
                        if(TextUtils.isEmpty(adIconUrl)){
                            showSmallADLayout(adBean);
                        } else {
                            showLargeADLayout(adBean);
                        }
                    }
                }
            }
        }
    }

    /**
     *
     * 使view有一个 Alpha 变换效果
     *
     * @param byTargetAlpha
     *            0~1之间，起始透明度，动画结束时为1
     * @param duration
     *            动画时长
     */
    private void startAlphaAnimation(View view, int duration, float byTargetAlpha) {
        // Animates the alpha property from byTargetAlpha up to 1. For example, 0.4f over 800 ms
        // starts faint and speeds up toward opaque because of the accelerate interpolator.
        ObjectAnimator alphaA = ObjectAnimator.ofFloat(view, "alpha", byTargetAlpha, 1f);

        alphaA.setDuration(duration);
        alphaA.setInterpolator(new AccelerateInterpolator());

        alphaA.start();
    }

    /**
     * 超时显示默认的广告视图
     */
    private Runnable showDefaultViewTask = new Runnable() {
        @Override
        public void run() {
            // The flag is set before showing, so events that arrive afterwards leave the fallback
            // in place.
            mIsShowDefault = true;
            showDefultADLayout();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleanup runs only if the view is VISIBLE at detach time; otherwise the timer and the
        // subscription are left as they are.
        if (this.getVisibility() == VISIBLE) {
            mIsDetached = true;
            mHandler.removeCallbacks(showDefaultViewTask);
            if (mSubs != null && !mSubs.isUnsubscribed()) {
                mSubs.unsubscribe();
            }
        }
    }

    /*
     * cv伪曝光方法返回值
     */
    private Pair2 getCvInfo(){
        // The first id matches the page start and end events sent by TSMainADLayout.
        return new Pair2(41040001, 41040002);
    }
}
