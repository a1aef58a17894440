/*
 * Shows one native ad in a list row, using either a large-image layout or a small-icon layout. The
 * constructor inflates a layout into this view, reads the ad slot config, then calls loadDuADData.
 * That method inflates the ad layout, stores its views in fields and passes a request to the
 * dispatcher with mListener as the callback. A loaded ad with a large image URL goes to
 * showLargeADLayout and one without goes to showSmallADLayout. A load error falls back to
 * showDefultADLayout, which uses a locally stored custom ad. The show methods read the views set
 * by inflateAdLayout, so it must run before any callback.
 */
package com.dalneno.android.launcher91.themeshop.theme.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController.AdPidConfig;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 主题商店——列表广告自定义View
 *
 */
public class TSListAdView extends FrameLayout {

	private RelativeLayout mLargeLayout;
	private PopularDuADImageView mLargeADIcon;
	private TextView mLargeTitle;
	private TextView mLargeDesc;
	private TextView mLargeGoBtn;
	private ImageView mLargeSmallIcon;

	private RelativeLayout mSmallLayout;
	private ImageView mSmallADIcon;
	private TextView mSmallADTitle;
	private TextView mSmallADDesc;
	private TextView mSmallGoBtn;

	/**
	 * Set by parseAllPidsInfo in the constructor and read by loadDuADData, which would dereference
	 * null if it ran before this is set.
	 */
	private AdPidConfig mPidConfig;
	/**
	 * Ad width in dip: the screen's short side converted from pixels and rounded, minus 15. For
	 * example, 1080 px at density 3.0 gives 360, which becomes 345.
	 */
	private int mADContainerWidthDip;

	private LinearLayout mParentLayout;
	
	/**
	 * Inflating with this as the root attaches the layout and returns the root, so this field
	 * refers to this view itself.
	 */
	private View defaultView;
	
	private AdLoadCallback mListener = new AdLoadCallback(){

		@Override
		public void onErrorCallBack(int error) {
			showDefultADLayout();
		}

		@Override
		public void onLoadCallBack(AdBean ad) {
			// A null ad is ignored, leaving the layout as inflateAdLayout set it.
			if (ad != null) {
				// The layout choice depends only on the large image URL: a null or empty URL
				// selects the small layout.
				if (TextUtils.isEmpty(ad.getLargeImageUrl())) {
					showSmallADLayout(ad);
				} else {
					showLargeADLayout(ad);
				}
			}
		}
		@Override
		public void onClickCallBack(AdSlot sb) {}

	};

	public TSListAdView(Context context) {
		this(context, null);
	}

	public TSListAdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TSListAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		defaultView = LayoutInflater.from(context).inflate(R.layout.launcher_ad_large_view, this);
		// Skips this view's own onDraw; its child views still draw.
		setWillNotDraw(true);
		mADContainerWidthDip = (int)(com.nd.hilauncherdev.kitset.util.ScreenUtil.getShortSide(context) / context.getResources().getDisplayMetrics().density + 0.5f) - 15;
		// The order matters: the slot config must exist before loadDuADData builds the request
		// from it.
		parseAllPidsInfo();
		loadDuADData();
	}

	private void parseAllPidsInfo() {
		// Asks the controller for the per-network placement ids of slot 20. Each set*Pid call in
		// loadDuADData copies one of them into the request.
		mPidConfig = CustomADObtainController.getInstance().getAdPidConfig(getContext(), 20);
	}

	/**
	 * 加载DuAd
	 */
	public void loadDuADData() {

		// Inflates a fresh ad layout on every call, so the fields always point at the views of the
		// latest request.
		inflateAdLayout();
		NativeAdParams params = new NativeAdParamsBuilder(getContext())
		.setDuPid(mPidConfig.getDuPidInt())
		.setMoboveePid(mPidConfig.moboveePid)
		.setAdmobPid(mPidConfig.admobPid)
		.setCustomPid(mPidConfig.customPid)
		.setBatmobiPid(mPidConfig.batmobiPid)
		.setMopubPid(mPidConfig.mopubPid)
		.setFbPid(mPidConfig.fbPid)
		.setContainerWidthDip(mADContainerWidthDip)
		.setAdLoadCallback(mListener)
		.build();
		// The result arrives only through mListener, which chooses the layout to show.
		AdDispatcher.getInstance().loadAd(params);
	}

	private void inflateAdLayout() {
		mParentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ts_list_ad_layout, null);
		mSmallLayout = (RelativeLayout) mParentLayout.findViewById(R.id.smallADLayout);
		mSmallADIcon = (ImageView) mParentLayout.findViewById(R.id.smallADIcon);
		mSmallADTitle = (TextView) mParentLayout.findViewById(R.id.smallADName);
		mSmallADDesc = (TextView) mParentLayout.findViewById(R.id.smallDesc);
		mSmallGoBtn = (TextView) mParentLayout.findViewById(R.id.smallGoBtn);

		mLargeLayout = (RelativeLayout) mParentLayout.findViewById(R.id.largeLayout);
		mLargeSmallIcon = (ImageView) mParentLayout.findViewById(R.id.largeSmallIcon);
		mLargeTitle = (TextView) mParentLayout.findViewById(R.id.largeTitle);
		mLargeADIcon = (PopularDuADImageView) mParentLayout.findViewById(R.id.largeIcon);
		mLargeADIcon.setHeightCompareWidthScale(0.5f);
		mLargeDesc = (TextView) mParentLayout.findViewById(R.id.largeDesc);
		mLargeGoBtn = (TextView) mParentLayout.findViewById(R.id.largeGoBtn);

		// Starts with the large layout shown and the small one hidden, the same state the default
		// ad uses.
		mSmallLayout.setVisibility(View.GONE);
		mLargeLayout.setVisibility(View.VISIBLE);
	}
	
	final void showDefultADLayout() {
		mSmallLayout.setVisibility(View.GONE);
		mLargeLayout.setVisibility(View.VISIBLE);
		SingleAdCallback mSingleAdCallback = new SingleAdCallback(this.getContext(), new AdLoadCallback() {
			
			@Override
			public void onLoadCallBack(AdBean ad) {
				
			}
			
			@Override
			public void onErrorCallBack(int error) {
				
			}

			@Override
			public void onClickCallBack(AdSlot slot) {

			}
		});
		// Fills the large layout from the first stored custom ad, using a bundled drawable in
		// place of a downloaded image. It then registers the whole ad layout with that ad.
		AdBean defaultAdBean = AdCustomStore.getFirstAd(getContext(), mSingleAdCallback);
		mLargeTitle.setText(defaultAdBean.getTitle());
		mLargeDesc.setText(defaultAdBean.getDesc());
		// An empty button text falls back to the common download label; the other show methods use
		// the same rule.
		mLargeGoBtn.setText(StringUtils.isEmpty(defaultAdBean.getButtonText())?getContext().getText(R.string.common_button_download):defaultAdBean.getButtonText());
		mLargeADIcon.setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
		defaultAdBean.registerView(this, mParentLayout, getCvInfo());
	}
	
	final void showSmallADLayout(AdBean ad) {
		mSmallLayout.setVisibility(View.VISIBLE);
		mLargeLayout.setVisibility(View.GONE);

		mSmallADTitle.setText(ad.getTitle());
		mSmallADDesc.setText(ad.getDesc());
		mSmallGoBtn.setText(StringUtils.isEmpty(ad.getButtonText())?getContext().getText(R.string.common_button_download):ad.getButtonText());
		ad.registerView(this, mParentLayout, getCvInfo());
		loadSmallADImage(mSmallADIcon, ad.getIconUrl());
		// The individual views are registered only when the ad allows it, while registerView above
		// runs in every case.
		if (ad.isRegisterable()) {
			ad.registerButton(mSmallGoBtn);
			ad.registerTitle(mSmallADTitle);
			ad.registerDesc(mSmallADDesc);
			ad.registerIcon(mSmallADIcon);
		}
	}

	final void showLargeADLayout(AdBean ad) {
		mSmallLayout.setVisibility(View.GONE);
		mLargeLayout.setVisibility(View.VISIBLE);

		mLargeTitle.setText(ad.getTitle());
		mLargeDesc.setText(ad.getDesc());
		mLargeGoBtn.setText(StringUtils.isEmpty(ad.getButtonText())?getContext().getText(R.string.common_button_download):ad.getButtonText());
		ad.registerView(this, mParentLayout, getCvInfo());
		loadSmallADImage(mLargeSmallIcon, ad.getIconUrl());
		loadLargeADImage(mLargeADIcon, ad.getLargeImageUrl());
		// The large branch registers the title, button and large image, but not the description or
		// the small icon.
		if (ad.isRegisterable()) {
			ad.registerTitle(mLargeTitle);
			ad.registerButton(mLargeGoBtn);
			ad.registerLargeIcon(mLargeADIcon);
		}
	}

	private void loadSmallADImage(ImageView imageView, String url) {
		// Clears any background resource before the loader sets the image, then fades the view in.
		imageView.setBackgroundResource(0);
		com.nd.hilauncherdev.kitset.util.ImageLoader.loadImageWithFlag(getContext(), imageView, url, true);
		//小广告Icon由半透明渐变为不透明
		startAlphaAnimation(imageView, 800, 0.4f);
	}

	private void loadLargeADImage(ImageView imageView, String url) {
		imageView.setBackgroundResource(0);
		com.nd.hilauncherdev.kitset.util.ImageLoader.loadImageWithFlag(getContext(), imageView, url, true);
		//大广告Icon由半透明渐变为不透明
		startAlphaAnimation(imageView, 800, 0.4f);
	}

	private void startAlphaAnimation(View view, int duration, float fromAlpha) {
		// Animates alpha from fromAlpha to fully opaque. With the callers' values this is 0.4 to 1
		// over 800 ms, starting slowly and speeding up.
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", new float[]{fromAlpha, 1f});
		alphaAnimation.setDuration(duration);
		alphaAnimation.setInterpolator(new AccelerateInterpolator());
		alphaAnimation.start();
	}
	
	private Pair2 getCvInfo() {
		// Builds a new pair with fixed values on each call; every registerView call in this class
		// receives one.
		return new Pair2(41020101, 0);
	}
}
