/*
 * Ad card for the push-notification cleaner result screen. When inflated, it builds its own
 * layout, caches the inner views and reads ad placement config 5. loadAd then works only when a
 * network is available: it shows the view, resets the request flags, arms a 13-second
 * timeoutRunnable and asks AdDispatcher for an ad. showAd, showTextAd and showFallbackAd fill the
 * card for an image ad, a text ad or the first locally stored ad; each toggles the placeholder and
 * ad layouts, registers the root view with the ad and loads its picture through the shared
 * SearchConfig loader.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.R;
import com.nd.hilauncherdev.launcher.search.e.SearchConfig;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 自定义的横幅广告提醒
 */
public class PushNotifCleanerResultADView extends LinearLayout {

    String logTag = CleanerWidget1x1ResultADView.class.getSimpleName();
	PushNotifCleanerResultView resultView;
	public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=";
	private static final int DEFAULT_ROW_A = 2;
	private static final int DEFAULT_ROW_B = 3;
	private RelativeLayout adLayout;

	private ImageView adIconView;
	private PopularDuADImageView adImageView;
	private TextView adTitleView;
	private TextView adDescView;
	private RatingBar adRatingBar;
	private TextView adSubtitleView;
	private TextView adBodyView;

	private RelativeLayout rootView;
	private CustomADObtainController.AdPidConfig adPidConfig;
	private Context context;
	boolean isDetached;
	
	private RelativeLayout placeholderLayout;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the view.
	 */
	Handler handler;

	private int screenWidth;
	private int adWidthDp; // 广告最大宽 dp
	private SearchConfig imageLoader;

	boolean adRequested; // 是否完成了广告请求

	public PushNotifCleanerResultADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		screenWidth = ScreenUtil.getShortSide(this.context);
		// Ad width in dp is the short screen side in px divided by density, rounded to nearest,
		// minus 44. For example, 1080 px at density 3.0 gives (int)(360 + 0.5) - 44 = 316.
		adWidthDp = (int) (screenWidth / context.getResources()
				.getDisplayMetrics().density + 0.5f) - 44;
		handler = new Handler();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageLoader = SearchConfig.getInstance();
		initViews();
		// 加载广告配置
		loadPidConfig();
	}
	
	
	public void setCleanerWidget1x1ResultView(PushNotifCleanerResultView resultView){
		this.resultView = resultView;
	}

	/**
	 * 加载广告配置
	 */
	private void loadPidConfig() {
		adPidConfig = CustomADObtainController.getInstance().getAdPidConfig(getContext(), 5);
	}

	private void initViews() {
		isDetached = false;

		// Inflated with no parent and then added by addView, so the XML root's layout_ attributes
		// are dropped and LinearLayout's default params apply.
		rootView = (RelativeLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.launcher_cleaner_result_admob_new2, null);
		placeholderLayout = (RelativeLayout) rootView.findViewById(R.id.placeholder_layout);
		adLayout = (RelativeLayout) rootView.findViewById(R.id.ad_layout);

		adIconView = (ImageView) rootView
				.findViewById(R.id.cleaner_result_admob_iconview);
		adImageView = (PopularDuADImageView) rootView
				.findViewById(R.id.cleaner_result_admob_imageview);
		adTitleView = (TextView) rootView
				.findViewById(R.id.cleaner_result_admob_titie);
		adDescView = (TextView) rootView
				.findViewById(R.id.cleaner_result_admob_desc);
		adRatingBar = (RatingBar) rootView
				.findViewById(R.id.cleaner_result_admob_evaluation);
		adSubtitleView = (TextView) rootView
				.findViewById(R.id.cleaner_result_admob_subtitle);
		adBodyView = (TextView) rootView
				.findViewById(R.id.cleaner_result_admob_body);
		adImageView.setHeightCompareWidthScale(1f/2);

		placeholderLayout.setVisibility(View.GONE);
		adLayout.setVisibility(View.VISIBLE);

		addView(rootView);
	}

	/**
	 * 请求广告，调取广告接口
	 */
	public void loadAd() {
		// 如果当前有网络才主动调用广告sdk
		if (DeviceUtils.isNetworkAvailable(context)) {
			// Made visible before the timeout is posted. onDetachedFromWindow only cleans up a
			// visible view, so this lets it cancel that timeout. With no network, nothing here
			// changes.
			setVisibility(VISIBLE);

			adRequested = false;
			adLoaded = false;
			// 13s超时检查
			handler.postDelayed(timeoutRunnable, 13 * 1000);
			// adPidConfig is set in onFinishInflate, so that must have run before loadAd. Each
			// provider placement ID from the config, the width in dp and adListener go into the
			// request.
			NativeAdParams adParams = new NativeAdParamsBuilder(getContext())
					.setDuPid(adPidConfig.getDuPidInt())
					.setMoboveePid(adPidConfig.moboveePid)
					.setAdmobPid(adPidConfig.admobPid).setCustomPid(adPidConfig.customPid)
					.setBatmobiPid(adPidConfig.batmobiPid)
					.setMopubPid(adPidConfig.mopubPid)
					.setFbPid(adPidConfig.fbPid)
					.setAdWidth(adWidthDp).setListener(adListener).build();

			AdDispatcher.getInstance().showAd(adParams);
		}
	}

	/**
	 * Fills the image-ad layout. An empty body falls back to the ad_body_default string, and the
	 * banner is loaded into adImageView.
	 */
	final void showAd(AdBean adBean) {
		placeholderLayout.setVisibility(View.GONE);
		adLayout.setVisibility(View.VISIBLE);

		/**
		 * 设置body
		 */
		adBodyView.setText(StringUtils.isEmpty((CharSequence) adBean.getBody()) ? context
				.getText(R.string.ad_body_default) : adBean.getBody());

		adBean.registerView(this, rootView, createAdRequest());

		// 设置Banner图片， 同时加载缓存
		loadImage(true, adImageView, adBean.getImageUrl(),
				getContext().getResources().getDrawable(R.drawable.cleaner_result_default_button));
		
		if(adBean.needsViewBinding()) {
			adBean.bindBodyView(adBodyView);
			adBean.bindImageView(adImageView);
		}
	}

	/**
	 * Text-ad variant: it shows the placeholder layout in place of the ad layout. Title,
	 * description, rating and body are filled with the same empty-body fallback, and the app icon
	 * goes through the non-banner path of loadImage.
	 */
	final void showTextAd(AdBean adBean) {
		placeholderLayout.setVisibility(View.VISIBLE);
		adLayout.setVisibility(View.GONE);

		adTitleView.setText(adBean.getTitle());
		adDescView.setText(adBean.getDescription());
		adRatingBar.setRating(adBean.getRating());
		adSubtitleView.setText(StringUtils.isEmpty((CharSequence) adBean.getBody()) ? context
				.getText(R.string.ad_body_default) : adBean.getBody());

		adBean.registerView(this, rootView, createAdRequest());

		// 设置AppIcon图片，加载缓存
		loadImage(false, adIconView, adBean.getIconUrl(),
				getContext().getResources().getDrawable(R.drawable.cleaner_result_default_button));
		
		if(adBean.needsViewBinding()) {
			adBean.bindTitleView(adTitleView);
			adBean.bindDescView(adDescView);
			adBean.bindRatingView(adRatingBar);
			adBean.bindBodyView(adSubtitleView);
			adBean.bindIconView(adIconView);
		}
	}
	
	/**
	 * Shows the first ad from the local custom store in the image layout, using a SingleAdCallback
	 * that wraps a PushNotifAdClickListener for this view. adRequested is set first, and the body
	 * is set exactly as returned.
	 */
	final void showFallbackAd() {
		adRequested = true;
		placeholderLayout.setVisibility(View.GONE);
		adLayout.setVisibility(View.VISIBLE);

		SingleAdCallback adCallBack = new SingleAdCallback(getContext(),
				new PushNotifAdClickListener(this));
		AdBean adBean = AdCustomStore.getFirstAd(context, adCallBack);

		adBodyView.setText(adBean.getBody());

		adBean.registerView(this, rootView, createAdRequest());

		// 设置Banner图片， 同时加载缓存
		loadImage(true, adImageView, adBean.getImageUrl(), getContext().getResources()
				.getDrawable(R.drawable.cleaner_result_default_button));
	}

	/**
	 * Requests the picture from the shared loader with a callback that holds the view and default
	 * drawable. Banner requests also pass the context and the sizes screenWidth / 2 and
	 * screenWidth. A non-null return is used at once as the background and faded in from 40% alpha
	 * over 800 ms.
	 */
	private void loadImage(boolean isAdImageView, final ImageView imageView,
			final String url, Drawable defaultDrawable) {
		Drawable drawable = null;
		if (!isAdImageView) {
			drawable = imageLoader.loadDrawable(url,
					new PushNotifImageCallback(this, imageView, defaultDrawable));
		} else {
			drawable = imageLoader.loadDrawable(getContext(), url,
					new PushNotifAdImageCallback(this, imageView,
							defaultDrawable), screenWidth / 2, screenWidth);
		}

		if (drawable != null) {
			imageView.setBackgroundDrawable(drawable);
			fadeIn(imageView, 800, 0.4f);
		}
	}

	/**
	 * Animates alpha from startAlpha to 1 on an accelerating curve, so the fade starts slowly and
	 * speeds up.
	 */
	final void fadeIn(View v, int durationMillis, float startAlpha) {
		ObjectAnimator objectAnimator = ObjectAnimator
				.ofFloat(v, "alpha", new float[] { startAlpha, 1f });
		objectAnimator.setDuration(durationMillis);
		objectAnimator.setInterpolator(new AccelerateInterpolator());
		objectAnimator.start();
	}

	boolean adLoaded;

	/**
	 * Made once per view in a field initializer, so loadAd posts, and onDetachedFromWindow
	 * removes, the same instance; removeCallbacks matches only that exact Runnable.
	 */
	Runnable timeoutRunnable = new AdViewShowTask(this);
	private AdLoadCallback adListener = new PushNotifAdListener(this);

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// view移除通知清理器结束
		if (getVisibility() == View.VISIBLE) {
			// Reached only while the view is visible, which loadAd ensures once it has posted the
			// timeout. It marks the view detached, releases the shared loader and removes the
			// pending timeout.
			isDetached = true;
			imageLoader.release();
			handler.removeCallbacks(timeoutRunnable);
			if (!adRequested) {
			}
		}
	}

	/**
	 * A new pair of fixed values on each call. 46060001 is the same number the result view passes
	 * with its page start and end events.
	 */
	private Pair2 createAdRequest() {
		return new Pair2(46060001, 0);
	}

}
