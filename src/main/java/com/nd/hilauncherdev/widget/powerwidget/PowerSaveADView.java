/*
 * Ad panel shown inside a power-save result. After inflation it adds one layout holding a text-ad
 * and an image-ad variant, posts a 13-second fallback timer and subscribes to RxEvent on the main
 * thread. A handled AD_SUCC cancels the timer and binds the delivered AdBean as a registered, text
 * or image ad; a handled AD_ERROR cancels it and falls back to requestAd, which takes an ad from
 * AdCustomStore.getFirstAd. AD_CLICK is forwarded to the owning PowerSaveResultView, and detaching
 * releases the search config, cancels the timer and unsubscribes.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.search.e.SearchConfig;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

import rx.Subscription;

/**
 * 省电广告
 */
public class PowerSaveADView extends RelativeLayout {

  private final static int MODE_LIGHT = 1;
  private final static int MODE_FULL = 2;

  private RelativeLayout textLayout;
  private RelativeLayout imageLayout;
  private RelativeLayout adRootView;
  private ImageView textAdIcon;
  private ImageView imageAdIcon;
  private PopularDuADImageView imageAdPicture;
  private TextView textAdTitle;
  private TextView imageAdTitle;
  private TextView textAdDesc;
  private TextView imageAdDesc;
  private TextView textAdButton;
  private TextView imageAdButton;
  /**
   * While true, AD_SUCC and AD_ERROR are dropped and the timer is left running; resume clears it
   * only when the network is available.
   */
  boolean paused;
  private Context context;
  private Handler handler;
  private Subscription rxSubscription;
  /**
   * Set by PowerSaveResultView.onFinishInflate; it receives notifyCallback on AD_CLICK and may be
   * null, which onRxEvent checks.
   */
  PowerSaveResultView resultView;

  private SearchConfig searchConfig;
  /**
   * Short side of the screen in pixels, computed once in the constructor; loadImages passes half
   * of it and the whole of it to loadDrawable, for example 720 gives 360 and 720.
   */
  private int screenWidth;

  /**
   * Reset on inflate. Set on detach; once true, ad events bind nothing.
   */
  private boolean detached;

  /**
   * Selects the tracking pair in buildAdConfig; PowerSaveResultView.setAdType also forwards its
   * value here.
   */
  private int adType;

  /** 保底计时 */
  private final static long FULLBACK_TIME = 13 * DateUtils.SECOND_IN_MILLIS;
  /**
   * Posted with FULLBACK_TIME delay in subscribeEvents and removed on each AD_SUCC or AD_ERROR
   * handled while not paused, and on detach.
   */
  private Runnable timeoutRunnable = new PowerSaveADRefresher(this);

  public PowerSaveADView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    screenWidth = ScreenUtil.getShortSide(this.context);
    handler = new Handler();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    searchConfig = SearchConfig.getInstance();
    detached = false;
    inflateLayout();
  }

  private void inflateLayout() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Inflated with a null parent, so the XML root's layout params are dropped and addView below
    // attaches it with default ones.
    adRootView = (RelativeLayout)inflater.inflate(R.layout.app_power_save_ad_layout, null);

    textLayout = (RelativeLayout) adRootView.findViewById(R.id.text_ad_layout);
    textAdIcon = (ImageView) adRootView.findViewById(R.id.text_ad_icon);
    textAdTitle = (TextView) adRootView.findViewById(R.id.text_ad_title);
    textAdDesc = (TextView) adRootView.findViewById(R.id.text_ad_desc);
    textAdButton = (TextView) adRootView.findViewById(R.id.text_ad_button);

    imageLayout = (RelativeLayout)adRootView.findViewById(R.id.image_ad_layout);
    imageAdPicture = (PopularDuADImageView)adRootView.findViewById(R.id.image_ad_picture_layout);
    imageAdPicture.setHeightCompareWidthScale(0.5F);
    imageAdIcon = (ImageView)adRootView.findViewById(R.id.icon);
    imageAdTitle = (TextView)adRootView.findViewById(R.id.name);
    imageAdDesc = (TextView)adRootView.findViewById(R.id.desc);
    imageAdButton = (TextView)adRootView.findViewById(R.id.btn_ok);

    // The image variant is visible by default; each bind method and requestAd set both variants'
    // visibility again.
    textLayout.setVisibility(View.GONE);
    imageLayout.setVisibility(View.VISIBLE);

    addView(adRootView);

    // The timer and subscription start only after every view that ad events bind to has been
    // found.
    subscribeEvents();
  }

  public void resume() {
    // Without network, paused keeps whatever value it had.
    if (DeviceUtils.isNetworkAvailable(context)){
      paused = false;
    }
  }

  public void setResultView(PowerSaveResultView resultView) {
    this.resultView = resultView;
  }

  /**
   * Fills the image variant, registers adRootView for clicks with the tracking pair from
   * buildAdConfig and loads icon and picture; an ad with a custom layout then binds its own views.
   */
  private void bindImageAd(AdBean ad) {
    textLayout.setVisibility(View.GONE);
    imageLayout.setVisibility(View.VISIBLE);
    imageAdTitle.setText(ad.getTitle());

    imageAdDesc.setText(ad.getDesc());
    // Empty button text falls back to the default popunder button label.
    imageAdButton.setText(StringUtils.isEmpty((CharSequence) ad.getButtonText()) ? context.getText(R.string.popunder_dialog_right_btn_default) : ad.getButtonText());
    //注册带点击事件的容器
    ad.registerView(this, adRootView, buildAdConfig());

    loadImages(imageAdPicture, ad.getPictureUrl(), imageAdIcon, ad.getIconUrl(), getContext().getResources().getDrawable(R.drawable.default_ad_pic));

    if (ad.hasCustomLayout()){
      ad.bindTitle(imageAdTitle);
      ad.bindButton(imageAdButton);
      ad.bindPicture(imageAdPicture);
      ad.bindDesc(textAdDesc);
    }
  }

  /** 绑定已经注册的 AdView */
  private void bindRegisteredAd(AdBean ad){
    textLayout.setVisibility(View.GONE);
    imageLayout.setVisibility(View.VISIBLE);
    ad.registerView(this, adRootView, buildAdConfig());
  }

  /**
   * Maps adType to a (position, id) pair: 6, 3 and 4 each have their own pair, and any other value
   * gives (0, 0).
   */
  private Pair2 buildAdConfig() {
    int position = 0;
    int id = 0;
    if (adType == 6) {
      position = 41060001;
      id = 41060002;
    } else if (adType == 3){
      position = 41010002;
      id = 41010012;
    } else if (adType == 4) {
      position = 41010003;
      id = 41010013;
    }
    return new Pair2(position, id);
  }

  private void bindTextAd(AdBean ad) {
    textLayout.setVisibility(View.VISIBLE);
    imageLayout.setVisibility(View.GONE);
    textAdTitle.setText(ad.getTitle());
    textAdDesc.setText(ad.getDesc());
    textAdButton.setText(StringUtils.isEmpty((CharSequence) ad.getButtonText()) ? context.getText(R.string.popunder_dialog_right_btn_default) : ad.getButtonText());
    //注册带点击事件的容器
    ad.registerView(this, adRootView, buildAdConfig());

    loadIcon(textAdIcon, ad.getIconUrl());

    if (ad.hasCustomLayout()){
      ad.bindTitle(textAdTitle);
      ad.bindDesc(textAdDesc);
      ad.bindButton(textAdButton);
      ad.bindIcon(textAdIcon);
    }
  }

  /**
   * Fallback path: shows the image variant, obtains an ad from AdCustomStore.getFirstAd with a
   * SingleAdCallback wrapping PowerSaveADListener, and fills it like bindImageAd but without the
   * custom-layout bindings.
   */
  final void requestAd() {
    textLayout.setVisibility(View.GONE);
    imageLayout.setVisibility(View.VISIBLE);
    SingleAdCallback adCallback = new SingleAdCallback(getContext(), new PowerSaveADListener(this));
    AdBean ad = AdCustomStore.getFirstAd(context, adCallback);
    imageAdTitle.setText(ad.getTitle());
    imageAdDesc.setText(ad.getDesc());
    imageAdButton.setText(StringUtils.isEmpty((CharSequence) ad.getButtonText()) ? context.getText(R.string.popunder_dialog_right_btn_default) : ad.getButtonText());
    //注册带点击事件的容器
    ad.registerView(this, adRootView, buildAdConfig());
    loadImages(imageAdPicture, ad.getPictureUrl(), imageAdIcon, ad.getIconUrl(), getContext().getResources().getDrawable(R.drawable.default_ad_pic));
  }

  /**
   * Clears any background resource, starts the load, then fades the icon from 0.4 to full alpha
   * over 800 ms right after the load call returns.
   */
  private void loadIcon(ImageView iconView, String imadeUrl) {
    iconView.setBackgroundResource(0);
    ImageLoader.loadImageWithFlag(context, iconView, imadeUrl, true);
    fadeIn(iconView, 800, 0.4F);
  }

  /**
   * 同时显示图片和icon
   * @param detailView
   *            大图view
   * @param detailUrl
   *            大图url
   * @param iconView
   *            icon view
   * @param iconUrl
   *            icon url
   * @param placeDrawable
   *            大图没有显示时占位图
   */
  private void loadImages(ImageView detailView, String detailUrl,
                          ImageView iconView, String iconUrl, Drawable placeDrawable) {
    // 加载icon
    iconView.setBackgroundResource(0);
    ImageLoader.loadImageWithFlag(context, iconView, iconUrl, true);
    fadeIn(iconView, 800, 0.4F);

    // The callback is given detailView and placeDrawable; when loadDrawable already returns a
    // drawable, it is set and faded in directly below.
    BackgroundImageCallback loadhiCallback = new BackgroundImageCallback(this, detailView, placeDrawable);
    Drawable drawable = searchConfig.loadDrawable(context, detailUrl, loadhiCallback, screenWidth / 2, screenWidth);
    if (drawable != null) {
      detailView.setBackgroundDrawable(drawable);
      fadeIn(detailView, 800, 0.4F);
    }
  }

  /** 保底逻辑：超时或者广告获取失败就走老广告逻辑 */
  private void subscribeEvents() {
    // FULLBACK_TIME is 13 seconds; if no handled AD_SUCC or AD_ERROR removes timeoutRunnable by
    // then, it runs on this handler.
    handler.postDelayed(timeoutRunnable, FULLBACK_TIME);
    // Observed on the main thread so onRxEvent can touch views; the subscription is kept so detach
    // can end it.
    rxSubscription = RxBusHolder.getInstance().toObservable(RxEvent.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new PowerSaveADRxSubscriber(this));
  }

  /**
   * Events are compared by identity, so only AD_CLICK, AD_ERROR and AD_SUCC are acted on and any
   * other event is ignored.
   */
  void onRxEvent(RxEvent rxEvent) {
    // Clicks are reported even while paused or after detach.
    if (rxEvent == RxEvent.AD_CLICK) {
      FBAnalytics.submitEvent(getContext(), "advertising_click");
      if (resultView != null) {
        resultView.notifyCallback();
      }
    } else if (rxEvent == RxEvent.AD_ERROR) {
      // A paused view drops the event and leaves the fallback timer pending.
      if (paused) {
        return;
      }
      // The timer is removed before the detached check, so a late event after detach still leaves
      // nothing pending.
      handler.removeCallbacks(timeoutRunnable);
      if (detached) {
        return;
      }
      // 广告拉取失败，降级为老广告逻辑
      requestAd();

    } else if (rxEvent == RxEvent.AD_SUCC) {
      if (paused) {
        return;
      }
      final AdBean ad = (AdBean) rxEvent.obj();
      handler.removeCallbacks(timeoutRunnable);
      if (detached) {
        return;
      }
      String pictureUrl = ad.getPictureUrl();

      AdSlot slot = ad.getSlot();
      // Choice order: slot position 6 with source 2005 binds as already registered; otherwise an
      // empty picture URL gives a text ad, else an image ad. For example position 6, source 1, no
      // picture goes to bindTextAd.
      if (slot.position == 6 && slot.sourceId == 2005) {
        bindRegisteredAd(ad);
      } else if (TextUtils.isEmpty(pictureUrl)) {
        bindTextAd(ad);
      } else {
        bindImageAd(ad);
      }
    }
  }

  /**
   * Animates alpha from the given start to 1.0 with an accelerating curve; fadeIn(v, 800, 0.4F)
   * goes from 0.4 to 1.0 in 800 ms.
   */
  final void fadeIn(View v, int duration, float alpha) {
    com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(v, "alpha", new float[]{alpha, 1.0f});
    anim.setDuration(duration);
    anim.setInterpolator(new AccelerateInterpolator());
    anim.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Set first so any AD_SUCC or AD_ERROR arriving later binds nothing.
    detached = true;
    // 清理资源
    searchConfig.release();
    handler.removeCallbacks(timeoutRunnable);
    // rxSubscription is only assigned in subscribeEvents, hence the null check; unsubscribing
    // stops further onRxEvent calls.
    if (rxSubscription != null && !rxSubscription.isUnsubscribed()){
      rxSubscription.unsubscribe();
    }
  }

  /**
   * Takes effect at the next buildAdConfig call; ads already registered keep the pair they got.
   */
  public void setAdType(int adType) {
    this.adType = adType;
  }

}
