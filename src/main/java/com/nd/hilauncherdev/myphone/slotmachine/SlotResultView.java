/*
 * Shows each round's outcome in a panel of two stacked layouts that take turns. Each result slides
 * the earlier layout up while the next one rises from below; resultAnimator drives this, and its
 * listeners change scrollOffset and scrolled. Before the rollers stop, prepareAd decides whether a
 * losing round may show a native ad and starts the request, and the load callback can fill adItem.
 * showResult then picks a win or loss message, fills the other layout set with either the ad card
 * or the text, and starts the slide. SlotMachineView reads isAnimating as part of its busy check.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParamsBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController.AdPidConfig;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalyticsConstant;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.search.e.SearchConfig;

public class SlotResultView extends FrameLayout {

	/**
	 * Vertical slide distance in pixels used by dispatchDraw. It is package-visible so the
	 * animator listeners built with this view can reach it.
	 */
	float scrollOffset = 0;
	private String[] messages;
	private String resultMessage = "";
	/**
	 * While false, dispatchDraw paints only activeLayout, with no offset.
	 */
	boolean scrolled = false;
	boolean adShown = false;
	private String placementId = "";

	private FrameLayout primaryLayout;
	private LinearLayout primaryAdRow;
	private FrameLayout primaryAdLayout;
	private PopularDuADImageView primaryAdImage;
	private TextView primaryTitle;
	private FrameLayout secondaryLayout;
	private LinearLayout secondaryAdRow;
	private FrameLayout secondaryAdLayout;
	private PopularDuADImageView secondaryAdImage;
	private TextView secondaryTitle;
	/**
	 * The active and inactive references are repointed by switchLayout on every result. Which set
	 * it fills depends on which layout activeLayout currently holds.
	 */
	FrameLayout activeLayout;
	TextView activeTitle;
	ImageView activeImage;
	FrameLayout activeAdLayout;
	FrameLayout inactiveLayout;
	private com.nineoldandroids.animation.ObjectAnimator resultAnimator;
	TextView activeText;
	private View activeAdRow;
	private TextView adTitle;
	private TextView adBody;
	private RatingBar adRating;
	ImageView activeAdImage;
	FrameLayout inactiveAdLayout;
	Handler handler = new Handler();
	private AdPidConfig adConfig;
	private AdLoadCallback adListener = new AdLoadListener(this);
	private boolean adLoading = false;
	/**
	 * Package-visible so the ad load callback can reach it. This class only reads it, and checks
	 * for null before binding.
	 */
	AdBean adItem;
	/**
	 * Decided again for each round by prepareAd and read by showResult for losing rounds.
	 */
	private boolean showAd = false;
	private SearchConfig searchManager;

	public SlotResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMessages();
	}

	public SlotResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMessages();
	}

	public SlotResultView(Context context) {
		super(context);
		initMessages();
	}

	private void initMessages() {
		// The order matters: index 4 is the win format and indexes 0 to 3 are the loss texts.
		// showResult relies on this when it picks a loss text.
		messages = new String[] {
				getResources().getString(R.string.slot_text_bad_luck_fall),
				getResources().getString(R.string.slot_text_nothing_here),
				getResources().getString(R.string.slot_text_market_is_hot),
				getResources().getString(R.string.slot_text_down_market),
				getResources().getString(R.string.slot_text_you_got) };

		// The ad ids are fetched once, in the constructor, before inflation; requestAd reads them
		// on every request.
		loadAdConfig();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		searchManager = SearchConfig.getInstance();

		primaryLayout = (FrameLayout) findViewById(R.id.result_primary_layout);
		primaryAdRow = (LinearLayout) findViewById(R.id.result_primary_ad_row);
		primaryAdLayout = (FrameLayout) findViewById(R.id.result_primary_ad_layout);
		primaryAdImage = (PopularDuADImageView) findViewById(R.id.result_primary_ad_image);
		// The ad images keep a height of half their width.
		primaryAdImage.setHeightCompareWidthScale(1 / 2f);
		primaryTitle = (TextView) findViewById(R.id.result_primary_layout_title);
		secondaryLayout = (FrameLayout) findViewById(R.id.result_secondary_layout);
		secondaryAdRow = (LinearLayout) findViewById(R.id.result_secondary_ad_row);
		secondaryAdLayout = (FrameLayout) findViewById(R.id.result_secondary_ad_layout);
		secondaryAdImage = (PopularDuADImageView) findViewById(R.id.result_secondary_ad_image);
		secondaryAdImage.setHeightCompareWidthScale(1 / 2f);
		secondaryTitle = (TextView) findViewById(R.id.result_secondary_layout_title);
		// The starting state matches what switchLayout sets up when primary is active: the
		// secondary set is the one the next result fills.
		activeLayout = primaryLayout;
		activeImage = primaryAdImage;
		activeAdLayout = primaryAdLayout;
		activeTitle = primaryTitle;
		inactiveLayout = secondaryLayout;
		activeAdRow = secondaryAdRow;
		activeAdImage = secondaryAdImage;
		inactiveAdLayout = secondaryAdLayout;
		adTitle = (TextView) findViewById(R.id.slot_ad_item_title);
		adBody = (TextView) findViewById(R.id.slot_ad_item_desc);
		adRating = (RatingBar) findViewById(R.id.slot_ad_item_rating);
		activeText = secondaryTitle;

		initAnimator();
	}

	private void loadAdConfig() {

		adConfig = CustomADObtainController.getInstance().getAdPidConfig(
				getContext(), 91998);

	}

	private void loadImage(String url) {
		com.bumptech.glide.Glide.with(getContext()).load(url)
				.preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
	}

	private void bindAdImage(final ImageView imageView, String url,
			final Drawable loadImage) {
		ImageLoader.loadImage(getContext(), imageView, url);
	}

	private void fadeIn(View view, int animDuration, float fromAlpha) {
		com.nineoldandroids.animation.ObjectAnimator alphaAnimator = com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(view, "alpha", fromAlpha, 1);
		alphaAnimator.setDuration(animDuration);
		alphaAnimator.setInterpolator(new AccelerateInterpolator());
		alphaAnimator.start();
	}

	/**
	 * Builds one native request carrying every network id from adConfig, an image width of 250dp
	 * in pixels, and adListener. The answer arrives asynchronously, so adItem may still be null
	 * when showResult runs, and the text is shown instead.
	 */
	private void requestAd() {
		int pxWidth = ScreenUtil.dpToPx(getContext(), 250f);
		NativeAdParams request = new NativeAdParamsBuilder(getContext())
				.setDuPid(adConfig.getDuPidInt()).setMoboveePid(adConfig.moboveePid)
				.setAdmobPid(adConfig.admobPid).setCustomPid(adConfig.customPid)
				.setBatmobiPid(adConfig.batmobiPid).setMopubPid(adConfig.mopubPid).setFbPid(adConfig.fbPid)
				.setPlacementId(placementId).setImageWidth(pxWidth).setAdCallback(adListener).build();

		AdDispatcher.getInstance().loadAd(request);
	}

	private void initAnimator() {
		// The slide runs from 1 to 0 over 500 ms. Per-frame changes go through
		// ResultScrollListener, and the running state is what isAnimating reports.
		resultAnimator = com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(
						this, "result", 1, 0);
		resultAnimator.setDuration(500);
		resultAnimator.addListener(new ResultAnimListener(this));
		resultAnimator.addUpdateListener(new ResultScrollListener(this));
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);
	};

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	};

	/**
	 * Children are painted by hand rather than through super, so only these two layouts appear.
	 * With height 400 and scrollOffset 100, the inactive layout is drawn 100px up and the active
	 * one starts at y=300. At scrollOffset 400 the active layout sits at the top.
	 */
	protected void dispatchDraw(Canvas canvas) {
		if (!scrolled) {
			activeLayout.draw(canvas);
		} else {
			// the outgoing layout slides up while the incoming one follows from below
			canvas.save();
			canvas.translate(0, -scrollOffset);
			inactiveLayout.draw(canvas);
			canvas.restore();

			canvas.save();
			canvas.translate(0, getHeight() - scrollOffset);
			activeLayout.draw(canvas);
			canvas.restore();
		}
	};

	/**
	 * A win formats messages[4] with the new coin total and never shows an ad. A loss picks index
	 * (int)(random*4), so 0 to 3; for example 0.9 gives 3. It shows an ad only if prepareAd chose
	 * one.
	 */
	public void showResult(boolean reward, int coins) {
		if (reward) {
			resultMessage = String.format(messages[4], coins);
			switchLayout(false);
		} else {
			int messageIndex = (int) (Math.random() * (messages.length - 1));
			resultMessage = messages[messageIndex];
			switchLayout(showAd);
		}
		resultAnimator.start();
	}

	/**
	 * The parameter shadows the field of the same name. The ad title, description and rating views
	 * are looked up again for the chosen set. The ad row replaces the text only when an ad is
	 * wanted and adItem has arrived; in every other case the text row shows resultMessage.
	 */
	private void switchLayout(boolean showAd) {
		if (activeLayout == primaryLayout) {
			inactiveLayout = secondaryLayout;
			activeAdRow = secondaryAdRow;
			activeAdImage = secondaryAdImage;
			inactiveAdLayout = secondaryAdLayout;
			adTitle = (TextView) findViewById(R.id.slot_ad_item_title);
			adBody = (TextView) findViewById(R.id.slot_ad_item_desc);
			adRating = (RatingBar) findViewById(R.id.slot_ad_item_rating);
			activeText = secondaryTitle;
		} else if (activeLayout == secondaryLayout) {
			inactiveLayout = primaryLayout;
			activeAdRow = primaryAdRow;
			activeAdImage = primaryAdImage;
			inactiveAdLayout = primaryAdLayout;
			adTitle = (TextView) findViewById(R.id.result_primary_ad_title);
			adBody = (TextView) findViewById(R.id.result_primary_ad_desc);
			adRating = (RatingBar) findViewById(R.id.result_primary_ad_rating);
			activeText = primaryTitle;
		}
		if (showAd) {
			if (adItem != null) {
				// Set here and not cleared anywhere in this class.
				adShown = true;
				activeAdRow.setVisibility(View.VISIBLE);
				activeText.setVisibility(View.GONE);
				bindAd(activeAdRow, inactiveAdLayout);
			} else {
				activeAdRow.setVisibility(View.GONE);
				activeText.setVisibility(View.VISIBLE);
				activeText.setText(resultMessage);
			}
		} else {
			activeAdRow.setVisibility(View.GONE);
			activeText.setVisibility(View.VISIBLE);
			activeText.setText(resultMessage);
		}
	}

	/**
	 * Inflates a new card on every call. The ad item attaches the card into layout, tagged with
	 * the page and position pair from createPlacement.
	 */
	private void bindAd(View view, FrameLayout layout) {
		View adLayout = LayoutInflater.from(getContext()).inflate(
				R.layout.slot_ad_card, null);
		
        PopularDuADImageView adImage = (PopularDuADImageView) adLayout.findViewById(R.id.ad_item_image);
        adItem.bindAdView(layout, adLayout, createPlacement());
        bindAdImage(adImage, adItem.getImageUrl(), getContext().getResources().getDrawable(R.drawable.wallpaper_manager_ad_logo));

		TextView title = (TextView) adLayout.findViewById(R.id.slot_ad_card_title);
		TextView body = (TextView) adLayout.findViewById(R.id.slot_ad_card_desc);
		RatingBar rating = (RatingBar) adLayout.findViewById(R.id.slot_ad_card_rating);
		// Falls back to the install label when the ad gives no call-to-action text.
		body.setText(StringUtils.isEmpty(adItem.getCallToAction()) ? getContext()
				.getText(R.string.ad_call_to_action_install) : adItem.getCallToAction());
		title.setText(adItem.getTitle());
		rating.setRating(adItem.getRating());
		HiAnalytics.submitEvent(getContext(),
				66600514, "3");

		// The card views are registered with the ad only when it allows this.
		if (adItem.canRegisterViews()) {
			adItem.registerImageView(adImage);
			adItem.registerActionView(body);
			adItem.registerTitleView(title);
			adItem.registerRatingView(rating);
		}

	}

	public boolean isAnimating() {
		return resultAnimator.isRunning();
	}

	private Pair2 createPlacement() {
		return new Pair2(BussinessAnalyticsConstant.LUCKY_PAGE_ID, BussinessAnalyticsConstant.LUCKY_AD_POSITION_ID);
	}

	/**
	 * A winning combination never gets an ad. Otherwise (int)(random*2) gives 0 or 1, so about
	 * half of losing rounds request one. The flag is set every round, so an earlier choice never
	 * carries over.
	 */
	public void prepareAd(final int left, final int middle, final int right) {
		if (left == middle && middle == right) {
			showAd = false;
		} else {
			int config = (int) (Math.random() * 2);
			if (config == 1) {
				showAd = true;
			} else {
				showAd = false;
			}
		}
		if (showAd) {
			requestAd();
		}
	}
}
