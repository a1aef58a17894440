/*
 * Fills an ad card on the launcher's navigation page and reports the outcome by broadcast.
 * loadDuAdData inflates the card layout, starts a 17-second fallback timer and registers mListener
 * with an ad request. The listener then fills the large or the small card, or on error the default
 * card from the custom store. Each outcome and each click is broadcast through
 * handlerADDataCallBack with a numeric code, and the images fade in through startAlphaAnimation.
 * The show methods use the views set by inflateADLayout, so loadDuAdData must run before any of
 * them.
 */
package com.nd.hilauncherdev.launcher.navigation.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.callback.SingleAdCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.server.AdCustomStore;
import com.nd.android.launcherbussinesssdk.adbuilder.AdRequestBuilder;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.search.e.ImageLoadListener;
import com.nd.hilauncherdev.launcher.search.e.SearchConfig;
import com.nineoldandroids.animation.ObjectAnimator;

public class DuADHandlerHelper {

	private Launcher mLauncher;
	Context mContext;
	private SearchConfig mImageLoader;
	private int mLargeCardWidth;

	private RelativeLayout mSmallLayout;
	private ImageView mSmallADIcon;
	private TextView mSmallADTitle;
	private TextView mSmallADDesc;
	private TextView mSmallGoBtn;

	private RelativeLayout mLargeLayout;
	private PopularDuADImageView mLargeADIcon;
	private ImageView mLargeSmallIcon;
	private TextView mLargeTitle;
	private TextView mLargeAdDesc;
	private TextView mLargeGoBtn;

	private LinearLayout mParentLayout;
	private ViewGroup mADViewContainer;

	Handler mHandler = new Handler();
	/**
	 * Fallback that runs 17 seconds after loadDuAdData unless a listener callback cancelled it: it
	 * shows the default card first, then broadcasts error code 1.
	 */
	Runnable showDefaultViewTask = new Runnable() {

		@Override
		public void run() {
			showDefaultADLayout();
			// 超时没有加载出来数据, 就加载下默认数据
			handlerADDataCallBack(AD_ERROR_CALLBACK);
		}
	};
	private int mADContainerWidthDip;

	public DuADHandlerHelper(Context mContext) {
		this.mContext = mContext;
		mLauncher = LauncherImageUtil.getLauncher();
		mImageLoader = SearchConfig.getInstance();
		// Short screen side in pixels, also used as the size bound for the large image.
		mLargeCardWidth = ScreenUtil.getShortSide(mContext);
		float density = mContext.getResources().getDisplayMetrics().density;
		// Converts the short side from pixels to dp, rounded to nearest, then takes off 15. For
		// example, 1080 px at density 3.0 gives 1080/3 + 0.5 = 360.5, cast to 360, then 345.
		mADContainerWidthDip = (int) (mLargeCardWidth / density + 0.5f);
		mADContainerWidthDip -= 15;
	}

	/**
	 * Each call inflates a fresh card tree and points every view field at it, so views from an
	 * earlier load are replaced, not reused. The large card starts out visible.
	 */
	private void inflateADLayout(Context context) {
		mParentLayout = (LinearLayout) (LayoutInflater.from(context))
				.inflate(R.layout.du_ad_layout, null, false);

		mSmallLayout = (RelativeLayout) mParentLayout
				.findViewById(R.id.navigation_small_card_ad_rl);
		mSmallADIcon = (ImageView) mParentLayout
				.findViewById(R.id.du_sdk_ad_small_ad_icon);
		mSmallADTitle = (TextView) mParentLayout
				.findViewById(R.id.du_sdk_ad_small_ad_title);
		mSmallADDesc = (TextView) mParentLayout
				.findViewById(R.id.du_sdk_ad_small_ad_desc);
		mSmallGoBtn = (TextView) mParentLayout.findViewById(R.id.big_ad_button);

		mLargeLayout = (RelativeLayout) mParentLayout
				.findViewById(R.id.navigation_large_card_ad_rl);

		mLargeADIcon = (PopularDuADImageView) mParentLayout
				.findViewById(R.id.card_ad_large_ad_icon);
		mLargeSmallIcon = (ImageView) mParentLayout
				.findViewById(R.id.card_ad_large_ad_small_icon);
		mLargeTitle = (TextView) mParentLayout
				.findViewById(R.id.du_sdk_big_ad_title);
		mLargeAdDesc = (TextView) mParentLayout
				.findViewById(R.id.du_sdk_big_ad_desc);
		mLargeGoBtn = (TextView) mParentLayout.findViewById(R.id.button);

		mSmallLayout.setVisibility(View.GONE);
		mLargeLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载DuAd数据
	 */
	public void loadDuAdData(ViewGroup mADViewContainer, String busyMessage) {
		this.mBusyMessage = busyMessage;
		this.mADViewContainer = mADViewContainer;

		// Removing before posting keeps at most one pending timeout when loads are started again.
		mHandler.removeCallbacks(showDefaultViewTask);
		mHandler.postDelayed(showDefaultViewTask, 17 * 1000);

		// The layout is inflated before the request is made so that the listener callbacks find
		// the view fields already set; the launcher is used as the inflation context.
		inflateADLayout(mLauncher);
		AdRequestBuilder.create(mContext).configurePids(3)
				.registerListener(mListener);
	}

	/**
	 * 显示大尺寸卡片
	 */
	final void showLargeADLayout(AdBean adBean) {
		// Only one of the two cards is visible at a time, and each show method sets both
		// visibilities.
		mSmallLayout.setVisibility(View.GONE);
		mLargeLayout.setVisibility(View.VISIBLE);

		mLargeAdDesc.setText(adBean.getDescription());
		mLargeTitle.setText(adBean.getTitle());
		// Falls back to the du_ad_install string when the ad gives no button text.
		mLargeGoBtn
				.setText(StringUtils.isEmpty(adBean.getButtonText()) ? mLauncher
						.getText(R.string.du_ad_install) : adBean
						.getButtonText());

		loadLargeADImage(
				mLargeADIcon,
				adBean.getLargeImageUrl(),
				mLargeSmallIcon,
				adBean.getIconUrl(),
				mLauncher.getResources()
						.getDrawable(R.drawable.blank_gray));
		// Registers the whole card tree inside the container with the ad object. Single views are
		// bound only when the ad asks for it through shouldBindViews.
		adBean.registerView(mADViewContainer, mParentLayout, new Pair2(
				44010001, 44010302));
		if (adBean.shouldBindViews()) {
			adBean.bindTitle(mLargeTitle);
			adBean.bindDescription(mLargeAdDesc);
			adBean.bindLargeIcon(mLargeADIcon);
			adBean.bindButton(mLargeGoBtn);
		}
	}

	/**
	 * 显示带icon的小尺寸卡片
	 */
	final void showSmallADLayout(AdBean adBean) {
		mSmallLayout.setVisibility(View.VISIBLE);
		mLargeLayout.setVisibility(View.GONE);

		mSmallADTitle.setText(adBean.getTitle());
		mSmallADDesc.setText(adBean.getDescription());
		mSmallGoBtn
				.setText(StringUtils.isEmpty(adBean.getButtonText()) ? mLauncher
						.getText(R.string.du_ad_install) : adBean
						.getButtonText());

		loadSmallADImage(
				mSmallADIcon,
				adBean.getIconUrl(),
				mLauncher.getResources()
						.getDrawable(R.drawable.blank_gray));

		adBean.registerView(mADViewContainer, mParentLayout,  new Pair2(
				44010001, 44010302));
		if (adBean.shouldBindViews()) {
			adBean.bindTitle(mSmallADTitle);
			adBean.bindDescription(mSmallADDesc);
			adBean.bindIcon(mSmallADIcon);
			adBean.bindButton(mSmallGoBtn);
		}
	}

	/**
	 * 显示默认的卡片
	 */
	final void showDefaultADLayout() {
		mSmallLayout.setVisibility(View.GONE);
		mLargeLayout.setVisibility(View.VISIBLE);

		// Only clicks matter for the default card: they broadcast code 2, while error and load
		// reports from the store are ignored.
		AdLoadCallback adCallBack = new AdLoadCallback() {
			@Override
			public void onErrorCallBack(int error) {
			}

			@Override
			public void onClickCallBack(AdSlot slot) {
				handlerADDataCallBack(AD_CLICK_CALLBACK);
			}

			@Override
			public void onLoadCallBack(AdBean adBean) {
			}
		};
		SingleAdCallback customStoreListener = new SingleAdCallback(mLauncher,
				adCallBack);
		// The default card takes the first ad the custom store returns and, unlike the large and
		// small paths, binds no single views.
		AdBean defaultAd = AdCustomStore.getFirstAd(mLauncher,
				customStoreListener);

		// 展示数据
		mLargeAdDesc.setText(defaultAd.getDescription());
		mLargeTitle.setText(defaultAd.getTitle());
		mLargeGoBtn
				.setText(StringUtils.isEmpty(defaultAd.getButtonText()) ? mLauncher
						.getText(R.string.du_ad_install) : defaultAd
						.getButtonText());

		// 设置图片
		loadLargeADImage(
				mLargeADIcon,
				defaultAd.getLargeImageUrl(),
				mLargeSmallIcon,
				defaultAd.getIconUrl(),
				mLauncher.getResources()
						.getDrawable(R.drawable.blank_gray));
		defaultAd.registerView(mADViewContainer, mParentLayout,  new Pair2(
				44010001, 44010302));
	}

	String mBusyMessage;
	/**
	 * Suffix appended straight to the package name, with no separator, to form the broadcast
	 * action.
	 */
	private static final String AD_OBTAIN_DATA_RESULT_ACTION = "ad_obtain_data_result_action";
	/**
	 * Codes sent in the broadcast's int extra "action": 1 for an error or timeout, 2 for a click,
	 * 3 for a loaded ad.
	 */
	private static final int AD_CLICK_CALLBACK = 2;
	private static final int AD_ERROR_CALLBACK = 1;
	private static final int AD_ONADLOADED_CALLBACK = 3;
	/**
	 * DuAD数据获取回调
	 */
	private AdLoadCallback mListener = new AdLoadCallback() {

		@Override
		public void onErrorCallBack(int error) {
			// On error, the timeout is cancelled so the fallback task does not run the default
			// path a second time; then code 1 is broadcast and the default card is shown.
			HiAnalytics.submitEvent(mContext,
					66000110, "2");
			mHandler.removeCallbacks(showDefaultViewTask);

			// 展示默认数据
			handlerADDataCallBack(AD_ERROR_CALLBACK);
			showDefaultADLayout();

			Launcher launcher = LauncherImageUtil.getLauncher();
			// The busy message is toasted only when a launcher exists, its workspace layer exists
			// and is showing, and a message was passed to loadDuAdData.
			if(launcher != null && launcher.getWorkspaceLayer() != null && launcher.getWorkspaceLayer().isShowing()){
				if (mBusyMessage != null) {
					Toast.makeText(mContext, mBusyMessage, Toast.LENGTH_SHORT)
							.show();
				}
			}

		}

		@Override
		public void onClickCallBack(AdSlot slot) {
			handlerADDataCallBack(AD_CLICK_CALLBACK);
			// Channel type 2 also reports card clicks and card exposures to analytics.
			if (ChannelUtil.channelType == 2) {
				HiAnalytics.submitEvent(mContext,
						63200109, "3");// 卡片点击
			}
		}

		@Override
		public void onLoadCallBack(AdBean adBean) {
			// 收集点统计
			HiAnalytics.submitEvent(mContext,
					66000110, "1");
			// Cancels the fallback so a late timeout does not replace the loaded ad with the
			// default card.
			mHandler.removeCallbacks(showDefaultViewTask);

			// 拿到DuAd的广告内容了
			if (StringUtils.isEmpty(adBean.getLargeImageUrl())) {
				// 显示小卡片获取展示
				showSmallADLayout(adBean);
			} else {
				// 显示大卡片
				showLargeADLayout(adBean);
			}

			// Broadcast after the card is filled, so receivers see code 3 only once the views are
			// populated.
			handlerADDataCallBack(AD_ONADLOADED_CALLBACK);
			if (ChannelUtil.channelType == 2) {
				HiAnalytics.submitEvent(mContext,
						63200109, "1");// 卡片曝光
			}
		}
	};

	/**
	 * 加载小图片
	 */
	private void loadSmallADImage(ImageView smallIcon, String smallIconurl, Drawable defDrawable) {
		// Clearing the background first keeps an earlier ad's image from showing while the new
		// icon loads.
		smallIcon.setBackgroundResource(0);
		ImageLoader.loadImageWithFlag(mContext, smallIcon, smallIconurl, true);
		startAlphaAnimation(smallIcon, 800, 0.4f);
	}

	/**
	 * 加载大图片
	 */
	private void loadLargeADImage(final ImageView largeIcon, String largeIconUrl,
		ImageView smallIcon, String smallIconUrl, final Drawable defDrawable) {

		// 加载图标
		smallIcon.setBackgroundResource(0);
		ImageLoader.loadImageWithFlag(mContext, smallIcon, smallIconUrl, true);
		startAlphaAnimation(smallIcon, 800, 0.4f);

		// Passes half the short side and the full short side as size arguments, for example 540
		// and 1080 on a 1080 px short side. When the listener gets a null drawable, it falls back
		// to the gray default drawable.
		Drawable drawable = mImageLoader.loadImage(mContext,
			largeIconUrl, new ImageLoadListener() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					if (imageDrawable != null) {
						largeIcon.setBackgroundDrawable(imageDrawable);
						startAlphaAnimation(largeIcon, 800, 0.4f);
					} else {
						largeIcon.setBackgroundDrawable(defDrawable);
						startAlphaAnimation(largeIcon, 800, 0.4f);
					}
				}
			}, (mLargeCardWidth / 2), mLargeCardWidth);

		// 图片同步返回时直接显示
		if (drawable != null) {
			largeIcon.setBackgroundDrawable(drawable);
			startAlphaAnimation(largeIcon, 800, 0.4f);
		}
	}

	/**
	 * 设置动画
	 */
	final void startAlphaAnimation(View v, int duration, float alphaFrom) {
		// Fades the view from alphaFrom to fully opaque. With the values used here that is 0.4 to
		// 1.0 over 800 ms, starting slowly because of the accelerate interpolator.
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", alphaFrom, 1.0f);
		animator.setDuration(duration);
		AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
		animator.setInterpolator(accelerateInterpolator);
		animator.start();
	}

	/**
	 * 发送加载回调
	 */
	final void handlerADDataCallBack(int callbackid) {
		// The action is the package name followed directly by the suffix. Receivers must register
		// for that exact string and read the int extra "action".
		String action = mContext.getPackageName()
				+ AD_OBTAIN_DATA_RESULT_ACTION;
		Intent intent = new Intent();
		intent.putExtra("action", callbackid);
		intent.setAction(action);
		mContext.sendBroadcast(intent);
	}
}
