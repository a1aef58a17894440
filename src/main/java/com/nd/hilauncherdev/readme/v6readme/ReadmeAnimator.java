/*
 * Runs a paged intro's animations on views that the caller passes in, using nineoldandroids
 * ObjectAnimators grouped into AnimatorSets that play together. startIntro starts loopAnimator;
 * its LoopListener calls startLoopAnimation, and when mainAnimator ends, AutoSlideListener scrolls
 * the pager once, while an AutoSlideRunnable posted 1500 ms later scrolls it as well.
 * playFirstStage, playSecondStage and playThirdStage each play once per targetStage from 1 to 3,
 * clear autoSlideEnabled and show their views. Listeners chain the second stage into
 * animateItemsAndRotate and the third into playEndingStage through fields that these methods
 * store. Call setPager and initScale first, since the pager and the dp-to-pixel scale are read
 * later.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collection;

public class ReadmeAnimator {

	/**
	 * Durations in milliseconds for the stage animators: 400 for quick fades and slides, 500 for
	 * platform and icon passes, and 1000 for the sentence, circle and gesture entrances.
	 */
	private static final int STAGE_DURATION_SHORT = 400;
	private static final int STAGE_DURATION_LONG = 1000;
	private static final int STAGE_DURATION_MEDIUM = 500;
	private static final int STAGE_DURATION_EXTRA = 1600;

	private static final int ITEM_DURATION = 400;
	private static final int FADE_DURATION = 400;
	private static final int AUTO_SLIDE_DELAY = 5000;

	/**
	 * Offset in dp, multiplied by scale to get the pixels for the starting translationY of
	 * slide-ins; at a scale of 2.0 it becomes 30 px.
	 */
	private static final int OFFSET_DP = 15;
	private static final int OFFSET_DP_2 = 15;

	/**
	 * Base for the ending stage: doubled to 2000 ms for the first view's blink and halved to 500
	 * ms for the second view's fade-out.
	 */
	private static final int ENDING_DURATION = 1000;

	/**
	 * The three views below are stored by playThirdStage and read by playEndingStage, which throws
	 * a NullPointerException if it runs before they are set.
	 */
	private View firstView = null;
	private View secondView = null;
	private View rotatingView = null;
	/**
	 * Read by AutoSlideListener and AutoSlideRunnable when they scroll; it is set through
	 * setPager, which has to happen before startIntro's callbacks fire.
	 */
	VerticalSlidingViewPager pager;
	private View contentView;
	/**
	 * Pixels per dp. It stays 1.0 until initScale runs, so until then offsets such as OFFSET_DP *
	 * scale are applied as raw pixels.
	 */
	float scale = 1.0f;
	/**
	 * Holds the set from startIntro, whose end chains into startLoopAnimation; each
	 * startLoopAnimation call replaces mainAnimator with a new set.
	 */
	com.nineoldandroids.animation.AnimatorSet loopAnimator;
	com.nineoldandroids.animation.AnimatorSet mainAnimator;
	/**
	 * One flag per targetStage, indexed 1 to 3, shared by all three play methods. Index 0 is never
	 * written, because the stage methods reject values below 1.
	 */
	private boolean[] stageStarted = new boolean[4];
	/**
	 * Stored by playSecondStage before its set starts, then read by FinishAnimationListener and
	 * handed to animateItemsAndRotate when the apk image slide ends.
	 */
	View[] itemViews;
	View imageView;

	/**
	 * Shared with AutoSlideListener. The scheduled flag turns true after its single scroll, and
	 * the enabled flag is cleared by setAutoSlideEnabled(false) or by any stage method that gets
	 * past its guards.
	 */
	boolean autoSlideScheduled = false;
	boolean autoSlideEnabled = true;

	/**
	 * Last targetStage accepted by a play method.
	 */
	private int currentStage = 0;

	private com.nineoldandroids.animation.AnimatorSet pendingAnimator = null;

	/**
	 * Clears every stage flag so that each targetStage from 1 to 3 can play once.
	 */
	public ReadmeAnimator() {
		for (int i = 0; i < stageStarted.length; i++) {
			stageStarted[i] = false;
		}
	}

	/**
	 * Call this before the stage methods. It stores ScreenUtil's pixel value for 1 dp, so that dp
	 * offsets multiplied by scale become pixels.
	 */
	public void initScale(Context context) {
		scale = ScreenUtil.dpToPx(context, 1f);
	}

	/**
	 * Only AutoSlideListener reads this gate; AutoSlideRunnable scrolls regardless of it.
	 */
	public void setAutoSlideEnabled(boolean enabled) {
		autoSlideEnabled = enabled;
	}

	/**
	 * Runs via LoopListener when loopAnimator ends. It builds a new mainAnimator from a list that
	 * holds no animators and gives it 300 ms and an AutoSlideListener, so the end of this set is
	 * where the single auto scroll may happen.
	 */
	final void startLoopAnimation() {
		final ArrayList<com.nineoldandroids.animation.ObjectAnimator> animators = new ArrayList<com.nineoldandroids.animation.ObjectAnimator>();

		mainAnimator = new com.nineoldandroids.animation.AnimatorSet();
		mainAnimator.setDuration(300);
		mainAnimator.addListener(new AutoSlideListener(this));
		mainAnimator.playTogether((Collection) animators);

		mainAnimator.start();
	}

	/**
	 * Entry point for the auto-slide path. It must run on a thread with a Looper, because new
	 * Handler() binds to the current thread's Looper. The set gets a LoopListener so that its end
	 * leads to startLoopAnimation.
	 */
	public void startIntro() {
		ArrayList<com.nineoldandroids.animation.ObjectAnimator> animators = new ArrayList<com.nineoldandroids.animation.ObjectAnimator>();

		com.nineoldandroids.animation.AnimatorSet primaryAnimSet = new com.nineoldandroids.animation.AnimatorSet();
		primaryAnimSet.playTogether((Collection) animators);
		primaryAnimSet.setDuration(300);
		this.loopAnimator = primaryAnimSet;

		if (this.loopAnimator != null) {
			loopAnimator.addListener(new LoopListener(this));
			loopAnimator.start();

			// Scrolls 1500 ms later even if a stage has since cleared autoSlideEnabled, because
			// the runnable checks no flag.
			new Handler().postDelayed(new AutoSlideRunnable(this), 1500);
		}
	}

	/**
	 * Plays the first page's entrance once per targetStage. a6sentence, metaCircle, userIcons and
	 * each of its elements, apkImage, platformA6 and platformWP must be non-null; platformAndroid
	 * may be null. The views are shown first, and all their animators then start together.
	 */
	public void playFirstStage(View a6sentence, View metaCircle, View[] userIcons, ImageView apkImage, View platformA6,
			View platformWP, View platformAndroid, int targetStage) {
		// targetStage indexes stageStarted, whose length of 4 allows 1 to 3; any other value is
		// ignored without marking a stage.
		if (targetStage < 1 || targetStage > 3) {
			return;
		}

		// need to play only once
		if (this.stageStarted[targetStage]) {
			return;
		}

		currentStage = targetStage;
		// Once any stage plays, AutoSlideListener no longer scrolls, but an AutoSlideRunnable that
		// is already posted still does.
		autoSlideEnabled = false;

		// The index is shared across the stage methods: after playFirstStage(..., 2), a call to
		// playSecondStage(..., 2) also returns at once.
		stageStarted[targetStage] = true;

		a6sentence.setVisibility(View.VISIBLE);
		metaCircle.setVisibility(View.VISIBLE);
		for (int i = 0; i < userIcons.length; i++) {
			userIcons[i].setVisibility(View.VISIBLE);
		}
		apkImage.setVisibility(View.VISIBLE);
		platformWP.setVisibility(View.VISIBLE);

		ArrayList<com.nineoldandroids.animation.ObjectAnimator> animatorsList = new ArrayList<com.nineoldandroids.animation.ObjectAnimator>();
		com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
		// metaCircle slides up from OFFSET_DP * scale below its place to 0 while fading from 0 to
		// 1 over 1000 ms; positive translationY points downward.
		com.nineoldandroids.animation.ObjectAnimator animMetaCircle = createTranslateAlphaAnimator(metaCircle, 0, 0, OFFSET_DP * scale, 0, 0, 1);
		animMetaCircle.setDuration(STAGE_DURATION_LONG);
		addAnimators(set, animatorsList, animMetaCircle);

		// Scale -1 selects createScaleAlphaAnimator's fade-only branch, so a6sentence only fades
		// in.
		com.nineoldandroids.animation.ObjectAnimator animA6Sentence = createScaleAlphaAnimator(a6sentence, -1, -1, 0f, 1f);
		animA6Sentence.setDuration(STAGE_DURATION_LONG);
		addAnimators(set, animatorsList, animA6Sentence);

		// Same slide-up as metaCircle, but over 400 ms.
		com.nineoldandroids.animation.ObjectAnimator animApkImage = createTranslateAlphaAnimator(apkImage, 0, 0, OFFSET_DP * scale, 0, 0, 1);
		animApkImage.setDuration(STAGE_DURATION_SHORT);
		addAnimators(set, animatorsList, animApkImage);

		// platformA6 is made visible inside addPopInAnimators; the animator that follows fades
		// platformWP, not platformA6.
		addPopInAnimators(set, animatorsList, platformA6);
		com.nineoldandroids.animation.ObjectAnimator a6FadeInAnim = createScaleAlphaAnimator(platformWP, -1, -1, 0f, 1f);
		a6FadeInAnim.setDuration(STAGE_DURATION_SHORT);
		addAnimators(set, animatorsList, a6FadeInAnim);

		// platformAndroid is optional here; null skips its fade.
		if (platformAndroid != null) {
			com.nineoldandroids.animation.ObjectAnimator androidFadeInAnim = createScaleAlphaAnimator(platformAndroid, -1, -1, 0f, 1f);
			androidFadeInAnim.setDuration(STAGE_DURATION_SHORT);
			addAnimators(set, animatorsList, androidFadeInAnim);
		}

		// fade in user icons
		float pixels = 50 * scale;
		// Each icon moves down from 0 to 50 * scale px while fading in. repeatCount 3 with RESTART
		// gives four 500 ms passes, 2000 ms in all, and each pass jumps back to the top and to
		// alpha 0.
		for (int i = 0; i < userIcons.length; i++) {
			com.nineoldandroids.animation.PropertyValuesHolder pvhAlpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[] { 0f, 1f });
			com.nineoldandroids.animation.PropertyValuesHolder pvhRotate = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("translationY", new float[] { 0f, pixels });
			com.nineoldandroids.animation.ObjectAnimator iconAnim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(userIcons[i],
					new com.nineoldandroids.animation.PropertyValuesHolder[] { pvhRotate, pvhAlpha });
			iconAnim.setRepeatMode(com.nineoldandroids.animation.ValueAnimator.RESTART);
			iconAnim.setRepeatCount(3);
			iconAnim.setDuration(STAGE_DURATION_MEDIUM);
			addAnimators(set, animatorsList, iconAnim);
		}

		// addAnimators only fills the list, so this call is what puts the animators into the set.
		// All of them start together, and the 2000 ms icon and pop-in animators are the longest.
		set.playTogether((Collection) animatorsList);
		set.start();
	}

	/**
	 * Adds a pop-in for view to animatorsList: alpha goes from 0 to 1 and scaleX from 0.5 to 1,
	 * each with repeatCount 3 and REVERSE. That gives four alternating 500 ms passes, so the last
	 * pass runs back to alpha 0 and scaleX 0.5. A third, 100 ms animator holds pivotY at 0, the
	 * top edge.
	 */
	private void addPopInAnimators(com.nineoldandroids.animation.AnimatorSet set, ArrayList<com.nineoldandroids.animation.ObjectAnimator> animatorsList, View view) {
		view.setVisibility(View.VISIBLE);
		com.nineoldandroids.animation.PropertyValuesHolder alpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[] { 0f, 1f });
		com.nineoldandroids.animation.PropertyValuesHolder scalex = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", new float[] { 0.5f, 1f });
		com.nineoldandroids.animation.PropertyValuesHolder scaley = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", new float[] { 0.2f, 1 });

		com.nineoldandroids.animation.ObjectAnimator scaleAnim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, new com.nineoldandroids.animation.PropertyValuesHolder[] { alpha });
		addAnimators(set, animatorsList, scaleAnim);

		// Setting the duration and repeat after addAnimators still applies, because the list holds
		// this same animator object and nothing starts until the caller plays the set.
		scaleAnim.setDuration(STAGE_DURATION_MEDIUM);
		scaleAnim.setRepeatCount(3);
		scaleAnim.setRepeatMode(com.nineoldandroids.animation.ValueAnimator.REVERSE);

		// Reusing the variable is harmless to the first animator, which was already added to the
		// list before the reassignment.
		scaleAnim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, new com.nineoldandroids.animation.PropertyValuesHolder[] { scalex });
		addAnimators(set, animatorsList, scaleAnim);
		scaleAnim.setDuration(STAGE_DURATION_MEDIUM);
		scaleAnim.setRepeatCount(3);
		scaleAnim.setRepeatMode(com.nineoldandroids.animation.ValueAnimator.REVERSE);

		com.nineoldandroids.animation.PropertyValuesHolder pivotY = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("pivotY", new float[] { 0, 0 });
		scaleAnim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, new com.nineoldandroids.animation.PropertyValuesHolder[] { pivotY });
		scaleAnim.setDuration(100);
		addAnimators(set, animatorsList, scaleAnim);
	}

	/**
	 * Plays the second page's entrance once per targetStage, sharing stageStarted with the other
	 * stage methods. Every view except trans is used directly and must be non-null; trans is
	 * optional. When the apk image slide ends, FinishAnimationListener starts
	 * animateItemsAndRotate on the stored icons and image.
	 */
	public void playSecondStage(View a6sentence, View metaCircle, View[] userIcons, ImageView apkImage,
			View platformA6, View platformAndroid, View platformWP, View trans, int targetStage) {
		if (targetStage < 1 || targetStage > 3) {
			return;
		}

		// need to play only once
		if (this.stageStarted[targetStage]) {
			return;
		}

		currentStage = targetStage;
		// Stored before any animation starts, together with itemViews below, so that
		// FinishAnimationListener can read both when the slide ends.
		this.imageView = apkImage;
		autoSlideEnabled = false;

		stageStarted[targetStage] = true;

		a6sentence.setVisibility(View.VISIBLE);
		metaCircle.setVisibility(View.VISIBLE);
		// The icons stay hidden here; animateItemsAndRotate makes them visible once the apk image
		// animation ends.
		for (int i = 0; i < userIcons.length; i++) {
			userIcons[i].setVisibility(View.INVISIBLE);
		}

		this.itemViews = userIcons;
		apkImage.setVisibility(View.VISIBLE);
		platformWP.setVisibility(View.VISIBLE);

		platformA6.setVisibility(View.VISIBLE);
		platformAndroid.setVisibility(View.VISIBLE);

		ArrayList<com.nineoldandroids.animation.ObjectAnimator> animatorsList = new ArrayList<com.nineoldandroids.animation.ObjectAnimator>();
		com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
		com.nineoldandroids.animation.ObjectAnimator animMetaCircle = createTranslateAlphaAnimator(metaCircle, 0, 0, OFFSET_DP * scale, 0, 0, 1);
		animMetaCircle.setDuration(STAGE_DURATION_LONG);
		addAnimators(set, animatorsList, animMetaCircle);

		com.nineoldandroids.animation.ObjectAnimator animA6Sentence = createScaleAlphaAnimator(a6sentence, -1, -1, 0f, 1f);
		animA6Sentence.setDuration(STAGE_DURATION_LONG);
		addAnimators(set, animatorsList, animA6Sentence);

		// The negative offset brings the apk image down from OFFSET_DP * scale above its place,
		// unlike the first stage, where it rises.
		com.nineoldandroids.animation.ObjectAnimator animApkImage = createTranslateAlphaAnimator(apkImage, 0, 0, -OFFSET_DP * scale, 0, 0, 1);
		animApkImage.setDuration(STAGE_DURATION_SHORT);
		addAnimators(set, animatorsList, animApkImage);
		// The end of this 400 ms slide, not the end of the whole set, triggers
		// animateItemsAndRotate.
		animApkImage.addListener(new FinishAnimationListener(this));

		float pixels = OFFSET_DP * scale;
		// The pivot is the bottom centre, taken from the current size, so platformA6 grows upward
		// from its base while scaling from 0.5 to 1 and fading in. The view must already be laid
		// out, or getWidth and getHeight return 0. For example, 120 x 40 px gives a pivot of (60,
		// 40), and integer division drops the half of an odd width.
		com.nineoldandroids.animation.ObjectAnimator platformAnim = createPivotScaleAlphaAnimator(platformA6, platformA6.getWidth() / 2, platformA6.getHeight(), 0.5f,
				1f, 0f, 1f);
		platformAnim.setDuration(STAGE_DURATION_MEDIUM);
		addAnimators(set, animatorsList, platformAnim);

		com.nineoldandroids.animation.ObjectAnimator platformWPFadeInAnim = createScaleAlphaAnimator(platformWP, -1, -1, 0f, 1f);
		platformWPFadeInAnim.setDuration(STAGE_DURATION_SHORT);
		addAnimators(set, animatorsList, platformWPFadeInAnim);

		// Scales from 0.5 to 1 about the default pivot, the view's centre, while fading in over
		// 500 ms.
		com.nineoldandroids.animation.ObjectAnimator androidFadeInAnim = createScaleAlphaAnimator(platformAndroid, 0.5f, 1f, 0f, 1f);
		androidFadeInAnim.setDuration(STAGE_DURATION_MEDIUM);
		addAnimators(set, animatorsList, androidFadeInAnim);

		// trans is optional and only fades in.
		if (trans != null) {
			trans.setVisibility(View.VISIBLE);
			androidFadeInAnim = createScaleAlphaAnimator(trans, -1, -1, 0f, 1f);
			androidFadeInAnim.setDuration(STAGE_DURATION_SHORT);
			addAnimators(set, animatorsList, androidFadeInAnim);
		}

		set.playTogether((Collection) animatorsList);
		set.start();
	}

	/**
	 * Called by FinishAnimationListener. Each item is shown, then three times within 2000 ms it
	 * rises 45 * scale px while fading from 1 to 0 and snaps back, because TriangleWaveEvaluator
	 * type 1 with 3 cycles acts as a sawtooth. The target swings about its bottom centre between
	 * +12 and -12 degrees twice over 4000 ms.
	 */
	void animateItemsAndRotate(View[] items, View target) {
		ArrayList<com.nineoldandroids.animation.ObjectAnimator> animatorsList = new ArrayList<com.nineoldandroids.animation.ObjectAnimator>();
		com.nineoldandroids.animation.AnimatorSet rotateAnimSet = new com.nineoldandroids.animation.AnimatorSet();

		for (int i = 0; i < items.length; i++) {
			items[i].setVisibility(View.VISIBLE);
			com.nineoldandroids.animation.PropertyValuesHolder alpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("translationY",
					new float[] { 0, -45 * scale });
			com.nineoldandroids.animation.ObjectAnimator rotate1 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(items[i], new com.nineoldandroids.animation.PropertyValuesHolder[] { alpha });
			// Example: at fraction 0.5 the evaluator's phase is 135 against 90 per cycle, leaving
			// a remainder of 45, so it is halfway through a tooth. translationY is then -22.5 *
			// scale, and the alpha animator below gives 0.5.
			rotate1.setEvaluator(new TriangleWaveEvaluator(this, 3f, 1));
			rotate1.setDuration(2000);
			addAnimators(rotateAnimSet, animatorsList, rotate1);

			// The alpha animator follows the same sawtooth, so each rise fades the item out and
			// each snap back restores full alpha.
			alpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[] { 1f, 0 });
			com.nineoldandroids.animation.ObjectAnimator cancelAlpha = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(items[i], new com.nineoldandroids.animation.PropertyValuesHolder[] { alpha });
			cancelAlpha.setEvaluator(new TriangleWaveEvaluator(this, 3f, 1));
			cancelAlpha.setDuration(2000);
			addAnimators(rotateAnimSet, animatorsList, cancelAlpha);
		}

		// Integer width is divided by 2 before conversion to float; target must be laid out to
		// give non-zero values.
		float pivotX = target.getWidth() / 2;
		float pivotY = target.getHeight();

		com.nineoldandroids.animation.PropertyValuesHolder alpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("rotation", new float[] { 0, 12 });
		com.nineoldandroids.animation.ObjectAnimator rotate2 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(target, new com.nineoldandroids.animation.PropertyValuesHolder[] { alpha });
		// Type 4 maps each cycle to 0, 1, 0, -1, 0, so with rotation from 0 to 12 the target
		// reaches 12 degrees at fraction 0.125 and -12 at 0.375. The pattern repeats once more and
		// ends at 0 at fraction 1.
		rotate2.setEvaluator(new TriangleWaveEvaluator(this, 2f, 4));
		rotate2.setDuration(4000);
		addAnimators(rotateAnimSet, animatorsList, rotate2);

		// The from and to values are equal, so this 10000 ms animator pins the pivot at the bottom
		// centre while the 4000 ms swing runs.
		com.nineoldandroids.animation.PropertyValuesHolder px = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("pivotX", new float[] { pivotX, pivotX });
		com.nineoldandroids.animation.PropertyValuesHolder py = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("pivotY", new float[] { pivotY, pivotY });
		rotate2 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(target, new com.nineoldandroids.animation.PropertyValuesHolder[] { px, py });
		rotate2.setDuration(10000);
		addAnimators(rotateAnimSet, animatorsList, rotate2);

		// The set ends when the 10000 ms pivot animator finishes.
		rotateAnimSet.playTogether((Collection) animatorsList);
		rotateAnimSet.start();
	}

	/**
	 * Plays the third page's entrance once per targetStage. It keeps rotatingview as firstView,
	 * thisView as secondView and gestureUpView as rotatingView for playEndingStage, which the
	 * rocket image animator starts when it ends. androidView may be null; the other views are used
	 * directly.
	 */
	public void playThirdStage(View gestureUpView, View gestureRightView, ImageView rocketImage, View engineView,
			View thisView, View rotatingview, View gestureLeftView, View androidView, int targetStage) {

		if (targetStage < 1 || targetStage > 3) {
			return;
		}

		// need to play only once
		if (this.stageStarted[targetStage]) {
			return;
		}

		currentStage = targetStage;
		autoSlideEnabled = false;

		stageStarted[targetStage] = true;

		this.firstView = rotatingview;
		this.secondView = thisView;
		this.rotatingView = gestureUpView;

		// firstView starts hidden; playEndingStage shows it again.
		firstView.setVisibility(View.INVISIBLE);
		engineView.setVisibility(View.VISIBLE);
		gestureUpView.setVisibility(View.VISIBLE);
		gestureRightView.setVisibility(View.VISIBLE);
		rocketImage.setVisibility(View.VISIBLE);
		gestureLeftView.setVisibility(View.VISIBLE);

		ArrayList<com.nineoldandroids.animation.ObjectAnimator> animatorsList = new ArrayList<com.nineoldandroids.animation.ObjectAnimator>();
		com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
		com.nineoldandroids.animation.ObjectAnimator animGestureRight = createTranslateAlphaAnimator(gestureRightView, 0, 0, OFFSET_DP * scale, 0, 0, 1);
		animGestureRight.setDuration(STAGE_DURATION_LONG);
		addAnimators(set, animatorsList, animGestureRight);

		com.nineoldandroids.animation.ObjectAnimator animGestureUp = createScaleAlphaAnimator(gestureUpView, -1, -1, 0f, 1f);
		animGestureUp.setDuration(STAGE_DURATION_LONG);
		addAnimators(set, animatorsList, animGestureUp);

		// The rocket starts half its width to the right at half size, then moves to 0 offset, full
		// size and alpha 1 in 400 ms; an 80 px wide image, for example, starts 40 px to the right.
		com.nineoldandroids.animation.ObjectAnimator animApkImage = createTranslateXScaleAlphaAnimator(rocketImage, rocketImage.getWidth() / 2, 0, 0.5f, 1.0f, 0, 1f);
		animApkImage.setDuration(STAGE_DURATION_SHORT);
		addAnimators(set, animatorsList, animApkImage);
		// The ending stage begins when this 400 ms animator ends, while the 1000 ms gesture
		// animations are still running.
		animApkImage.addListener(new EndingStageListener(this));

		com.nineoldandroids.animation.ObjectAnimator platformAnim = createScaleAlphaAnimator(gestureLeftView, -1, -1, 0f, 1f);
		platformAnim.setDuration(STAGE_DURATION_SHORT);
		addAnimators(set, animatorsList, platformAnim);

		float pixels = OFFSET_DP * scale;
		com.nineoldandroids.animation.ObjectAnimator platformWPFadeInAnim = createScaleAlphaAnimator(engineView, -1, -1, 0f, 1f);
		platformWPFadeInAnim.setDuration(STAGE_DURATION_SHORT);
		addAnimators(set, animatorsList, platformWPFadeInAnim);

		// secondView fades in here; playEndingStage fades it back out.
		com.nineoldandroids.animation.ObjectAnimator translateSecondView = createScaleAlphaAnimator(this.secondView, -1, -1, 0f, 1f);
		translateSecondView.setDuration(STAGE_DURATION_SHORT);
		addAnimators(set, animatorsList, translateSecondView);

		// Optional view, shown and faded in only when non-null.
		if (androidView != null) {
			androidView.setVisibility(View.VISIBLE);
			com.nineoldandroids.animation.ObjectAnimator androidFadeInAnim = createScaleAlphaAnimator(androidView, -1, -1, 0f, 1f);
			androidFadeInAnim.setDuration(STAGE_DURATION_SHORT);
			addAnimators(set, animatorsList, androidFadeInAnim);
		}
		set.playTogether((Collection) animatorsList);
		set.start();
	}

	/**
	 * Needs playThirdStage to have stored firstView, secondView and rotatingView. firstView blinks
	 * on and off, secondView fades out and rotatingView spins, all started together.
	 */
	public void playEndingStage() {
		this.firstView.setVisibility(View.VISIBLE);
		this.secondView.setVisibility(View.VISIBLE);

		ArrayList<com.nineoldandroids.animation.ObjectAnimator> animatorsList = new ArrayList<com.nineoldandroids.animation.ObjectAnimator>();
		com.nineoldandroids.animation.ObjectAnimator intro1 = createScaleAlphaAnimator(firstView, -1, -1, 0f, 1f);
		intro1.setDuration(ENDING_DURATION * 2);

		// Type 1 with 2 cycles plus setReverse(true) makes alpha jump rather than fade: within
		// each 1000 ms cycle it is 0 for the first half and 1 for the second. For example,
		// fraction 0.2 gives a sawtooth of 0.4 and so alpha 0, fraction 0.3 gives 0.6 and so alpha
		// 1, and at fraction 1 it ends at 1.
		TriangleWaveEvaluator m1 = new TriangleWaveEvaluator(this, 2f, 1);
		m1.setReverse(true);
		intro1.setEvaluator(m1);

		com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
		addAnimators(set, animatorsList, intro1);

		// Fades secondView from 1 to 0 over 500 ms.
		com.nineoldandroids.animation.ObjectAnimator intro2 = createScaleAlphaAnimator(secondView, -1, -1, 1f, 0f);
		intro2.setDuration(ENDING_DURATION / 2);
		addAnimators(set, animatorsList, intro2);

		// One full turn per pass. repeatCount 2 gives three turns, each taking the library's
		// default duration because none is set.
		com.nineoldandroids.animation.PropertyValuesHolder alpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("rotation", new float[] { 0, 360 });
		com.nineoldandroids.animation.ObjectAnimator rotateAnim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(rotatingView, new com.nineoldandroids.animation.PropertyValuesHolder[] { alpha });
		rotateAnim.setRepeatCount(2);
		addAnimators(set, animatorsList, rotateAnim);

		set.playTogether((Collection) animatorsList);
		set.start();
	}

	/**
	 * Keeps y at minValue for duration, since both keyframes are minValue and maxValue has no
	 * effect. type 1 picks an accelerate interpolator, 2 a decelerate one, and any other value a
	 * linear one.
	 */
	public com.nineoldandroids.animation.ObjectAnimator createHoldYAnimator(View view, float minValue, float maxValue, int duration, int type) {
		com.nineoldandroids.animation.PropertyValuesHolder pvh = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("y", new float[] { minValue, minValue });
		com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, new com.nineoldandroids.animation.PropertyValuesHolder[] { pvh });
		anim.setDuration(duration);

		switch (type) {
		case 1:
			anim.setInterpolator(new AccelerateInterpolator());
			break;
		case 2:
			anim.setInterpolator(new DecelerateInterpolator());
			break;
		default:
			anim.setInterpolator(new LinearInterpolator());
			break;
		}
		return anim;

	}

	/**
	 * Stores the pager that the auto-slide callbacks scroll, along with contentView; view2 is not
	 * kept.
	 */
	public void setPager(VerticalSlidingViewPager pager, View contentView, View view2) {
		this.contentView = contentView;
		this.pager = pager;
	}

	/**
	 * Moves the "y" property from minValue to maxValue. type picks the interpolator as in createHoldYAnimator.
	 */
	public com.nineoldandroids.animation.ObjectAnimator createYAnimator(View view, float minValue, float maxValue, int duration, int type) {

		com.nineoldandroids.animation.PropertyValuesHolder pvh = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("y", new float[] { minValue, maxValue });
		com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, new com.nineoldandroids.animation.PropertyValuesHolder[] { pvh });
		anim.setDuration(duration);
		switch (type) {
		case 1:
			anim.setInterpolator(new AccelerateInterpolator());
			break;
		case 2:
			anim.setInterpolator(new DecelerateInterpolator());
			break;
		default:
			anim.setInterpolator(new LinearInterpolator());
			break;
		}

		return anim;

	}

	/**
	 * Bundles translationX, translationY and alpha in one animator so they share a duration and
	 * interpolator; no duration is set here, so callers set it. For example, (v, 0, 0, 15 * scale,
	 * 0, 0, 1) slides v up into place while fading in.
	 */
	public com.nineoldandroids.animation.ObjectAnimator createTranslateAlphaAnimator(View view, float fromX, float toX, float fromY, float toY, float fromAlpha, float toAlpha) {
		com.nineoldandroids.animation.PropertyValuesHolder pvhx = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("translationX", new float[] { fromX, toX });
		com.nineoldandroids.animation.PropertyValuesHolder pvhy = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("translationY", new float[] { fromY, toY });
		com.nineoldandroids.animation.PropertyValuesHolder pvhAlpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[] { fromAlpha, toAlpha });

		com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view,
				new com.nineoldandroids.animation.PropertyValuesHolder[] { pvhx, pvhy, pvhAlpha });
		return anim;

	}

	/**
	 * scaleX and scaleY get the same from and to values, so scaling is uniform about the view's
	 * current pivot. For example, (v, 0.5f, 1f, 0f, 1f) grows from half size while fading in, and
	 * (v, -1, -1, 0f, 1f) only fades. The caller sets the duration.
	 */
	public com.nineoldandroids.animation.ObjectAnimator createScaleAlphaAnimator(View view, float fromScale, float toScale, float fromAlpha, float toAlpha) {

		// -1 for either scale value means fade only
		if ((toScale != -1f) && (fromScale != -1f)) {
			com.nineoldandroids.animation.PropertyValuesHolder pvhAlpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[] { fromAlpha, toAlpha });
			com.nineoldandroids.animation.PropertyValuesHolder pvhScaleX = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", new float[] { fromScale, toScale });
			com.nineoldandroids.animation.PropertyValuesHolder pvhScaleY = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", new float[] { fromScale, toScale });
			com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view,
					new com.nineoldandroids.animation.PropertyValuesHolder[] { pvhScaleX, pvhScaleY, pvhAlpha });
			return anim;
		} else {
			com.nineoldandroids.animation.PropertyValuesHolder pvhAlpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[] { fromAlpha, toAlpha });
			com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, new com.nineoldandroids.animation.PropertyValuesHolder[] { pvhAlpha });
			return anim;
		}

	}

	/**
	 * Same -1 rule as createScaleAlphaAnimator. In the fade-only branch pivotX and pivotY are ignored.
	 */
	public com.nineoldandroids.animation.ObjectAnimator createPivotScaleAlphaAnimator(View view, float pivotX, float pivotY, float fromScale, float toScale, float fromAlpha,
			float toAlpha) {

		if ((toScale != -1f) && (fromScale != -1f)) {
			com.nineoldandroids.animation.PropertyValuesHolder pvhAlpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[] { fromAlpha, toAlpha });
			com.nineoldandroids.animation.PropertyValuesHolder pvhScaleX = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", new float[] { fromScale, toScale });
			com.nineoldandroids.animation.PropertyValuesHolder pvhScaleY = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", new float[] { fromScale, toScale });
			// Equal from and to values pin the pivot for the whole run; (width / 2, height), for
			// example, makes the view grow upward from its bottom centre.
			com.nineoldandroids.animation.PropertyValuesHolder px = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("pivotX", new float[] { pivotX, pivotX });
			com.nineoldandroids.animation.PropertyValuesHolder py = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("pivotY", new float[] { pivotY, pivotY });

			com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view,
					new com.nineoldandroids.animation.PropertyValuesHolder[] { pvhScaleX, pvhScaleY, pvhAlpha, px, py });
			return anim;
		} else {
			com.nineoldandroids.animation.PropertyValuesHolder pvhAlpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[] { fromAlpha, toAlpha });
			com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, new com.nineoldandroids.animation.PropertyValuesHolder[] { pvhAlpha });
			return anim;
		}

	}

	/**
	 * Unlike the scale-alpha helpers, this has no -1 fade-only rule: scale is always animated,
	 * uniformly on both axes, together with translationX and alpha.
	 */
	public com.nineoldandroids.animation.ObjectAnimator createTranslateXScaleAlphaAnimator(View view, float fromX, float toX, float fromScale, float toScale, float fromAlpha,
			float toAlpha) {
		com.nineoldandroids.animation.PropertyValuesHolder pvhAlpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[] { fromAlpha, toAlpha });
		com.nineoldandroids.animation.PropertyValuesHolder pvhScaleX = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", new float[] { fromScale, toScale });
		com.nineoldandroids.animation.PropertyValuesHolder pvhScaleY = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", new float[] { fromScale, toScale });
		com.nineoldandroids.animation.PropertyValuesHolder pvhX = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("translationX", new float[] { fromX, toX });

		com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view,
				new com.nineoldandroids.animation.PropertyValuesHolder[] { pvhScaleX, pvhScaleY, pvhAlpha, pvhX });
		return anim;
	}

	/**
	 * Only collects animators into animatorsList. set is untouched, so callers must hand the list
	 * to the set themselves. Null varargs, null entries and entries whose getTarget() is null are skipped.
	 */
	public void addAnimators(com.nineoldandroids.animation.AnimatorSet set, Collection<com.nineoldandroids.animation.ObjectAnimator> animatorsList, com.nineoldandroids.animation.ObjectAnimator... animators) {
		if (animators == null) {
			return;
		}

		// Accepted animators are appended in argument order, and with the ArrayList the callers
		// pass, an animator given twice is added twice.
		for (int i = 0; i < animators.length; i++) {
			com.nineoldandroids.animation.ObjectAnimator anim = animators[i];
			if (anim != null) {
				if (anim.getTarget() != null) {
					animatorsList.add(anim);
				}
			}
		}

	}

}
