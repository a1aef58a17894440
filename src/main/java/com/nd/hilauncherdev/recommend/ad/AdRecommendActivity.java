/*
 * Shows a loading scene, requests ads, and lets AdListenerCallback replace the loading scene with
 * the ad content. onCreate must call loadAdPids before requestAd, because the request builder
 * reads the pid fields. It must also call initViews first, because the callback and the helper
 * runnables and listeners use the package-private view fields directly. Without network access the
 * loading scene is stopped after a delay instead. onDestroy releases the dispatcher, the bubble
 * views and the animations started here.
 */
package com.nd.hilauncherdev.recommend.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.request.AdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController.AdPidConfig;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.search.e.SearchConfig;
import com.nd.hilauncherdev.recommend.ad.view.LoadingShoalView;
import com.nd.hilauncherdev.recommend.ad.view.LoadingSubmarineView;
import com.nd.hilauncherdev.recommend.ad.view.ShowBubbleAppRandomView;
import com.nd.hilauncherdev.recommend.ad.view.ShowBubblingView;
import com.nd.hilauncherdev.recommend.ad.view.ShowSubmarineView;

/**
 * 应用推荐
 */
public class AdRecommendActivity extends HiActivity {
	// 入口模式key和三种值
	public static final String ENTER_MODE = "enter_mode";
	/**
	 * Only a nonzero mode from the launching intent is reported in onCreate, so these three values
	 * are the ones that produce the event.
	 */
	public static final int ENTER_MODE_ONE = 1;
	public static final int ENTER_MODE_TWO = 2;
	public static final int ENTER_MODE_THREE = 3;

	// ad - start
	private int adPid = -1;
	/**
	 * Filled by loadAdPids from a comma-separated string.
	 */
	private int[] duPids = null;
	private int moboveePid = -1;
	private String batmobiPid = "" ;
	// ad - end

	RelativeLayout bannerLayout; // 广告出现之前的遮罩布局
	FrameLayout contentLayout; //广告出现之后的显示布局

	LoadingSubmarineView loadingSubmarineView; //loading状态的潜水艇布局
	LoadingShoalView loadingShoalViewTop;
	LoadingShoalView loadingShoalViewBottom;

	HorizontalScrollView scrollView;
	
	ImageView imageView;
	ShowSubmarineView submarineView;

	ShowBubbleAppRandomView appRandomView; //负责展示app的控件

	private ShowBubblingView bubblingViewTop; //负责气泡的控件
	private ShowBubblingView bubblingViewBottom;

	private Animation submarineAnimation;
	private Animation loadingAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HiAnalytics.submitEvent(this, 61701101, "8");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903070);

		loadAdPids();
		initViews();
		
		requestAd();
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// A missing extras bundle or a missing key both yield 0, which skips the enter-mode event.
		int mode = bundle != null ? bundle.getInt(ENTER_MODE, 0) : 0;
		if (mode != 0) {
			HiAnalytics.submitEvent(this, 65701110, mode + "");
		}
		BussinessAnalytics.submitPageStartEvent(this, 42020101);
	}

	private void loadAdPids() {
		AdPidConfig config = CustomADObtainController.getInstance().getAdPidConfig(this, 10);
		adPid = config.customPid;
		// Each comma-separated piece is trimmed and parsed, so "12, 34" becomes {12, 34}. An empty
		// or non-numeric piece makes parseInt throw, and nothing here catches it.
		String[] pids = config.duPid.split(",");
		duPids = new int[pids.length];
		for (int i = 0; i < pids.length; i++) {
			duPids[i] = Integer.parseInt(pids[i].trim());
		}
		
		moboveePid = config.moboveePid;
		batmobiPid = config.batmobiPid;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted rather than run directly, so the scroll happens after layout. It shifts the
		// horizontal view right by imageView's width each time the activity resumes.
		scrollView.post(new ScrollToIconRunnable(this));
	}

	private void initViews() {
		bubblingViewTop = (ShowBubblingView) findViewById(2131165402);
		bubblingViewBottom = (ShowBubblingView) findViewById(2131165412);

		bannerLayout = (RelativeLayout) findViewById(2131165399);
		contentLayout = (FrameLayout) findViewById(2131165405);

		loadingSubmarineView = (LoadingSubmarineView) findViewById(2131165403);

		loadingShoalViewTop = (LoadingShoalView) findViewById(2131165401);
		// The two shoal views get different orientations even though startShoalAnimation later
		// starts the same Animation object on both.
		loadingShoalViewTop.setType(LoadingShoalView.TYPE_VERTICAL);
		loadingShoalViewBottom = (LoadingShoalView) findViewById(2131165400);
		loadingShoalViewBottom.setType(LoadingShoalView.TYPE_HORIZONTAL);
		
		scrollView = (HorizontalScrollView)findViewById(2131165404);
		imageView = (ImageView) findViewById(2131165407);
		submarineView = (ShowSubmarineView) findViewById(2131165411);
		appRandomView = (ShowBubbleAppRandomView) findViewById(2131165413);

		//为loading界面的潜水艇添加点击事件
		loadingSubmarineView.setOnClickListener(new LoadingClickListener(this));
		
		// Both animations start as soon as the views are bound, so the loading scene is already
		// moving while requestAd is running.
		startSubmarineAnimation();
		startShoalAnimation();

	}

	//开始潜水艇的动画
	final void startSubmarineAnimation() {
		submarineAnimation = AnimationUtils.loadAnimation(this, 2130968595);
		// The listener gets the activity so it can react to the submarine animation's lifecycle
		// events.
		submarineAnimation.setAnimationListener(new SubmarineAnimationListener(this));
		submarineView.startAnimation(submarineAnimation);
	}

	//开始虾鱼的动画
	final void startShoalAnimation() {
		loadingAnimation = AnimationUtils.loadAnimation(this, 2130968592);
		loadingAnimation.setAnimationListener(new ShoalAnimationListener(this));
		loadingShoalViewTop.startAnimation(loadingAnimation);
		// One Animation instance drives both views, so they share timing, and cancelling
		// loadingAnimation in onDestroy affects both.
		loadingShoalViewBottom.startAnimation(loadingAnimation);
	}

	//请求广告的方法
	final void requestAd() {
		try {
			if (DeviceUtils.isNetworkAvailable(this)) {
				// Same channel grouping as the callback: 1 and 4 report "1", 2 reports "2", and
				// other types report nothing.
				if (ChannelUtil.channelType == 1 || ChannelUtil.channelType == 4) {
					HiAnalytics.submitEvent(this, 63001105, "1");
				} else if (ChannelUtil.channelType == 2) {
					HiAnalytics.submitEvent(this, 63001105, "2");
				}

				// All pid fields from loadAdPids are passed into the builder, together with fixed
				// values 8, 15 and 5. The results are delivered to a new AdListenerCallback bound
				// to this activity.
				AdDispatcher.getInstance().preloadAd(
						new AdParamsBuilder(this).setSourceIds(duPids).setWidth(8)
								.setPlacementId(batmobiPid).setTimeout(15).setHeight(adPid).setAdCount(moboveePid).setMaxAge(5)
								.setListener(new AdListenerCallback(this))
								.build());
			} else {
				// With no network, the request is skipped and the loading visuals stop after 2000
				// ms. A later request can only come from the submarine's click listener.
				new Handler().postDelayed(new StopLoadingRunnable(this), 2000);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from the request path is only logged, so the loading scene stays as it
			// was.
			Log.e("AdRecommend", e.getLocalizedMessage());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdDispatcher.getInstance().release();
		appRandomView.recycleViews();
		bubblingViewTop.stop();
		bubblingViewBottom.stop();
		SearchConfig.getInstance().release();
		appRandomView.clearBubbles();

		// The page-end event is sent only if the content layout was made visible, which happens
		// only after a successful ad load.
		if (contentLayout.getVisibility() == View.VISIBLE) {
			BussinessAnalytics.submitPageEndEvent(this.getApplicationContext(),
					42020101);
		}
		
		// Only animations that were created and actually started are cancelled.
		if(submarineAnimation != null && submarineAnimation.hasStarted())
			submarineAnimation.cancel();
		
		if(loadingAnimation != null && loadingAnimation.hasStarted())
			loadingAnimation.cancel();
		
		if(loadingSubmarineView != null){
			loadingSubmarineView.cancelAnimation();
		}
	}
}
