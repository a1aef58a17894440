package com.nd.android.launcherbussinesssdk.ad.bean;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.data.ClickListenable;
import com.nd.android.launcherbussinesssdk.ad.data.GoogleNativeAd;
import com.nd.android.launcherbussinesssdk.ad.data.VarietyDataStore;
import com.nd.android.launcherbussinesssdk.model.Pair2;

/**
 * 一条已加载的广告，供界面展示：包装各广告源的原生广告数据。
 * The screens that show ads call it under many names; each name below hands on to one of the
 * few steps of the wrapped data.
 */
public class AdBean {
	private VarietyDataStore adData;
	/**
	 * The analytics pair given when the ad is shown; clicks are reported with it.
	 */
	private Pair2 cvInfo;
	private long loadTime;
	private int position;
	private int sourceId;
	private String placementId;

	public AdBean(VarietyDataStore adData) {
		this.adData = adData;
	}

	// ---- texts and images ----

	public String getTitle() {
		return adData.getTitle();
	}

	public String getName() {
		return getTitle();
	}

	public String getAdKey() {
		return getTitle();
	}

	public String getBody() {
		return adData.getBody();
	}

	public String getDescription() {
		return getBody();
	}

	public String getDesc() {
		return getBody();
	}

	public String getSubtitle() {
		return getBody();
	}

	public String getCallToAction() {
		return adData.getCallToAction();
	}

	public String getButtonText() {
		return getCallToAction();
	}

	public String getActionText() {
		return getCallToAction();
	}

	public String getIconUrl() {
		return adData.getIconUrl();
	}

	public String getImageUrl() {
		return adData.getImageUrl();
	}

	public String getLargeImageUrl() {
		return getImageUrl();
	}

	public String getPictureUrl() {
		return getImageUrl();
	}

	public String getPicUrl() {
		return getImageUrl();
	}

	public String getCoverUrl() {
		return getImageUrl();
	}

	public String getBannerImageUrl() {
		return getImageUrl();
	}

	public String getBannerUrl() {
		return getImageUrl();
	}

	public String getLinkUrl() {
		return adData.getLinkUrl();
	}

	public float getRating() {
		return adData.getRating();
	}

	/**
	 * The package the ad promotes, read from the id parameter of its store link; "" without one.
	 */
	public String getPackageName() {
		String link = getLinkUrl();
		String packageName = null;
		if (!TextUtils.isEmpty(link)) {
			Uri uri = Uri.parse(link);
			if (uri.isHierarchical()) {
				packageName = uri.getQueryParameter("id");
			}
		}
		return packageName == null ? "" : packageName;
	}

	// ---- slot and analytics ----

	/**
	 * Position and source of the ad, fixed by the network that delivered it.
	 */
	public AdSlot getAdSlot() {
		return adData.getAdSlot();
	}

	public AdSlot getAdInfo() {
		return getAdSlot();
	}

	public AdSlot getAdItem() {
		return getAdSlot();
	}

	public AdSlot getSlot() {
		return getAdSlot();
	}

	public AdSlot getInfo() {
		return getAdSlot();
	}

	public AdSlot getNativeAd() {
		return getAdSlot();
	}

	public AdSlot getAnalyticsInfo() {
		return getAdSlot();
	}

	public AdSlot getReportInfo() {
		return getAdSlot();
	}

	public AdSlot getAdDetail() {
		return getAdSlot();
	}

	/**
	 * The analytics pair given to registerView; null until the ad has been shown.
	 */
	public Pair2 getCvInfo() {
		return cvInfo;
	}

	public Pair2 getStatInfo() {
		return getCvInfo();
	}

	public void setLoadTime(long loadTime) {
		this.loadTime = loadTime;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	// ---- showing ----

	/**
	 * Puts adView into container, keeps cvInfo for click reports and hands it to the data.
	 */
	public void registerView(ViewGroup container, View adView, Pair2 cvInfo) {
		this.cvInfo = cvInfo;
		if (adData instanceof ClickListenable) {
			((ClickListenable) adData).setListener(cvInfo);
		}
		adData.renderInto(container, adView);
	}

	public void bindAdView(ViewGroup container, View adView, Pair2 cvInfo) {
		registerView(container, adView, cvInfo);
	}

	public void bindAdViewInParent(ViewGroup container, View adView, Pair2 cvInfo) {
		registerView(container, adView, cvInfo);
	}

	public void bindView(ViewGroup container, View adView, Pair2 cvInfo) {
		registerView(container, adView, cvInfo);
	}

	public void bindViews(ViewGroup container, View adView, Pair2 cvInfo) {
		registerView(container, adView, cvInfo);
	}

	public void show(ViewGroup container, View adView, Pair2 cvInfo) {
		registerView(container, adView, cvInfo);
	}

	public void showAd(ViewGroup container, View adView, Pair2 cvInfo) {
		registerView(container, adView, cvInfo);
	}

	public void reportExposure(ViewGroup container, View adView, Pair2 cvInfo) {
		registerView(container, adView, cvInfo);
	}

	/**
	 * Makes a view already in place clickable for the ad, without moving it.
	 */
	public void registerView(View view) {
		adData.registerClickView(view);
	}

	public void bindAdView(View view) {
		registerView(view);
	}

	public void registerClickView(View view) {
		registerView(view);
	}

	public void registerContainerView(View view) {
		registerView(view);
	}

	public void bindView(View view, Pair2 cvInfo) {
		this.cvInfo = cvInfo;
		if (adData instanceof ClickListenable) {
			((ClickListenable) adData).setListener(cvInfo);
		}
		registerView(view);
	}

	/**
	 * True when the single views must be bound after registerView (Google native ads track
	 * them one by one).
	 */
	public boolean needsViewBinding() {
		return adData instanceof GoogleNativeAd;
	}

	public boolean shouldBindViews() {
		return needsViewBinding();
	}

	public boolean shouldBindClickViews() {
		return needsViewBinding();
	}

	public boolean shouldRegisterViews() {
		return needsViewBinding();
	}

	public boolean needsViewRegistration() {
		return needsViewBinding();
	}

	public boolean needRegisterViews() {
		return needsViewBinding();
	}

	public boolean canRegisterViews() {
		return needsViewBinding();
	}

	public boolean isRegisterAllowed() {
		return needsViewBinding();
	}

	public boolean isRegisterable() {
		return needsViewBinding();
	}

	public boolean isViewBindRequired() {
		return needsViewBinding();
	}

	public boolean hasCustomLayout() {
		return needsViewBinding();
	}

	public boolean isInteractive() {
		return needsViewBinding();
	}

	public boolean isBound() {
		return needsViewBinding();
	}

	// ---- binding single views ----

	public void bindTitleView(View view) {
		adData.bindHeadlineView(view);
	}

	public void bindTitle(View view) {
		bindTitleView(view);
	}

	public void bindName(View view) {
		bindTitleView(view);
	}

	public void registerTitle(View view) {
		bindTitleView(view);
	}

	public void registerTitleView(View view) {
		bindTitleView(view);
	}

	public void setTitleView(View view) {
		bindTitleView(view);
	}

	public void bindBodyView(View view) {
		adData.bindBodyView(view);
	}

	public void bindDesc(View view) {
		bindBodyView(view);
	}

	public void bindDescView(View view) {
		bindBodyView(view);
	}

	public void bindDescription(View view) {
		bindBodyView(view);
	}

	public void registerDesc(View view) {
		bindBodyView(view);
	}

	public void registerDescView(View view) {
		bindBodyView(view);
	}

	public void registerDescription(View view) {
		bindBodyView(view);
	}

	public void setDescriptionView(View view) {
		bindBodyView(view);
	}

	public void setSubtitleView(View view) {
		bindBodyView(view);
	}

	public void bindIconView(View view) {
		adData.bindIconView(view);
	}

	public void bindIcon(View view) {
		bindIconView(view);
	}

	public void bindLogo(View view) {
		bindIconView(view);
	}

	public void registerIcon(View view) {
		bindIconView(view);
	}

	public void registerIconView(View view) {
		bindIconView(view);
	}

	public void setIconView(View view) {
		bindIconView(view);
	}

	public void trackLogoImpression(View view) {
		bindIconView(view);
	}

	public void bindImageView(View view) {
		adData.bindImageView(view);
	}

	public void bindPic(View view) {
		bindImageView(view);
	}

	public void bindPicture(View view) {
		bindImageView(view);
	}

	public void bindLargeIcon(View view) {
		bindImageView(view);
	}

	public void bindLargeIconView(View view) {
		bindImageView(view);
	}

	public void bindMainImageView(View view) {
		bindImageView(view);
	}

	public void registerImage(View view) {
		bindImageView(view);
	}

	public void registerImageView(View view) {
		bindImageView(view);
	}

	public void registerLargeIcon(View view) {
		bindImageView(view);
	}

	public void setImageView(View view) {
		bindImageView(view);
	}

	public void trackImageImpression(View view) {
		bindImageView(view);
	}

	public void bindCallToActionView(View view) {
		adData.bindCallToActionView(view);
	}

	public void bindAction(View view) {
		bindCallToActionView(view);
	}

	public void bindButton(View view) {
		bindCallToActionView(view);
	}

	public void bindButtonView(View view) {
		bindCallToActionView(view);
	}

	public void registerAction(View view) {
		bindCallToActionView(view);
	}

	public void registerActionView(View view) {
		bindCallToActionView(view);
	}

	public void registerButton(View view) {
		bindCallToActionView(view);
	}

	public void registerButtonView(View view) {
		bindCallToActionView(view);
	}

	public void setActionView(View view) {
		bindCallToActionView(view);
	}

	public void trackButtonImpression(View view) {
		bindCallToActionView(view);
	}

	public void bindRatingView(View view) {
		adData.bindStarRatingView(view);
	}

	public void bindRating(View view) {
		bindRatingView(view);
	}

	public void registerRatingView(View view) {
		bindRatingView(view);
	}
}
