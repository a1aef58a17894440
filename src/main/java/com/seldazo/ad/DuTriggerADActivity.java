/*
 * Plays a gift-box opening animation and then shows a native ad card on top of it. onCreate reads
 * a pid from the launching intent, creates a DuNativeAd, looks up the views and sizes, and starts
 * the intro AnimatorSet. It also posts an IntroEndTask to run 3500 ms later. Listener and task
 * classes are constructed with this activity and reach its private views and animators through the
 * static accessors at the end. Those classes may call back into resetViewsOf, playIntroOf,
 * bindAdOf and getHideAnimator. The activity finishes as soon as it is paused, and onDestroy
 * cancels the animation and any pending handler callbacks.
 */
package com.seldazo.ad;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.ad.DuAdMediaView;
import com.duapps.ad.DuNativeAd;
import com.duapps.trigger.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldazo.view.RoundImageView;

import unnamed.VarietyDataStore;
import unnamed.PathUpdateListener;
import unnamed.FadeOutListener;
import unnamed.IntroEndTask;
import unnamed.AdLoadListener;
import unnamed.IntroStartListener;
import unnamed.HideEndListener;
import unnamed.RetryClickListener;
import unnamed.AdRequestCallback;
import unnamed.AdImageCallback;
import unnamed.CardStartListener;

/**
 * Activity to show the ad box animations and card
 *
 */
public class DuTriggerADActivity extends Activity {

    /**
     * The whole box top part
     */
    private ImageView boxTop;

    /**
     * The whole box bottom part
     */
    private ImageView boxBottom;
    /**
     * The box inside view
     */
    private ImageView boxInside;
    /**
     * The empty box inside view
     */
    private ImageView boxInsideEmpty;
    /**
     * The sunshine
     */
    private ImageView sunshine;

    /**
     * The box top bitmap
     */
    private Bitmap boxTopBitmap;

    /**
     * The view of showing error text
     */
    private TextView failText;
    /**
     * The view of retry button
     */
    private TextView retryButton;
    /**
     * The BOX TOP translation Y
     */
    private int topTranslationY;
    /**
     * The BOX TOP translation X
     */
    private int topTranslationX;
    /**
     * The BOX BOTTOM bitmap
     */
    private Bitmap boxBottomBitmap;
    /**
     * The size of the screen width
     */
    private int screenWidth;
    /**
     * The halo1 bitmap
     */
    private Bitmap halo1Bitmap;
    /**
     * The halo2 bitmap
     */
    private Bitmap halo2Bitmap;
    /**
     * The halo 3 bitmap
     */
    private Bitmap halo3Bitmap;
    /**
     * The stars
     */
    private View[] stars;
    /**
     * The size of the screen height
     */
    private int screenHeight;
    /**
     * The BOX BOTTOM translation Y
     */
    private int bottomTranslationY;
    /**
     * The BOX BOTTOM translation X
     */
    private int bottomTranslationX;
    /**
     * Whether the ad has no icon url
     */
    private boolean noIcon;
    /**
     * The halos
     */
    private View[] halos;
    /**
     * The trigger ad card
     */
    private ViewGroup adCard;
    /**
     * The trigger container layout
     */
    private ViewGroup containerLayout;
    /**
     * The animation set of the main part
     */
    private AnimatorSet mainAnimator;
    /**
     * The animation set of the ad card
     */
    private AnimatorSet cardAnimator;
    /**
     * The msg handler
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * The view to hold the media view
     */
    private ViewGroup mediaLayout;
    /**
     * The native ad
     */
    private DuNativeAd nativeAd;
    /**
     * The fade animator set
     */
    private AnimatorSet fadeAnimator;

    /**
     * The screen is built only when the intent carries a Bundle extra under "bundle". Its "pid"
     * int, which Bundle.getInt returns as 0 when absent, goes to the DuNativeAd constructor.
     * initViews must run before playIntroAnimation, because it creates mainAnimator and reads the
     * sizes the keyframes use. Without the extra, the layout is shown but the views, animators and
     * ad stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duapps_trigger_layout);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            int pid = bundle.getInt("pid");
            nativeAd = new DuNativeAd(getApplicationContext(), pid);
            initViews();
            playIntroAnimation();
        }
    }

    /**
     * Caches the display size and four pixel offsets from dimension resources, then looks up every
     * view. The box and halo bitmaps are read from their drawables only so their heights can feed
     * keyframe values. The stars and halos arrays have fixed sizes of 9 and 7, which both animator
     * builders index directly. resetViews comes last because it touches every looked-up view and
     * creates the three AnimatorSets.
     */
    private void initViews() {
        WindowManager manager = getWindowManager();
        screenWidth = manager.getDefaultDisplay().getWidth();
        screenHeight = manager.getDefaultDisplay().getHeight();
        bottomTranslationY = getResources().getDimensionPixelOffset(R.dimen.trigger_box_bottom_translationyy);
        bottomTranslationX = getResources().getDimensionPixelOffset(R.dimen.trigger_box_bottom_translationx);
        topTranslationX = getResources().getDimensionPixelOffset(R.dimen.trigger_box_top_translationx);
        topTranslationY = getResources().getDimensionPixelOffset(R.dimen.trigger_box_top_translationy);
        boxTop = (ImageView) findViewById(R.id.box_top);
        boxBottom = (ImageView) findViewById(R.id.box_bottom);
        boxInside = (ImageView) findViewById(R.id.box_inside);
        boxInsideEmpty = (ImageView) findViewById(R.id.box_inside_empty);
        sunshine = (ImageView) findViewById(R.id.sunshine);
        boxTopBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.box_top)).getBitmap();
        boxBottomBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.box_bottom)).getBitmap();
        halo1Bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.halo1)).getBitmap();
        halo2Bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.halo2)).getBitmap();
        halo3Bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.halo3)).getBitmap();
        failText = (TextView) findViewById(R.id.fail_text);
        retryButton = (TextView) findViewById(R.id.retry);
        adCard = (ViewGroup) findViewById(R.id.trigger_ad_card);
        containerLayout = (ViewGroup) findViewById(R.id.container);
        retryButton.setOnClickListener(new RetryClickListener(this));
        stars = new View[9];
        stars[0] = findViewById(R.id.star1);
        stars[1] = findViewById(R.id.star2);
        stars[2] = findViewById(R.id.star3);
        stars[3] = findViewById(R.id.star4);
        stars[4] = findViewById(R.id.star5);
        stars[5] = findViewById(R.id.star6);
        stars[6] = findViewById(R.id.star7);
        stars[7] = findViewById(R.id.star8);
        stars[8] = findViewById(R.id.star9);
        halos = new View[7];
        halos[0] = findViewById(R.id.halo1);
        halos[1] = findViewById(R.id.halo2);
        halos[2] = findViewById(R.id.halo3);
        halos[3] = findViewById(R.id.halo4);
        halos[4] = findViewById(R.id.halo5);
        halos[5] = findViewById(R.id.halo6);
        halos[6] = findViewById(R.id.halo7);
        resetViews();
    }

    /**
     * Start play the intro animation
     */
    private void playIntroAnimation() {
        // play() adds nodes to mainAnimator, so this relies on resetViews having just created a
        // fresh, empty set.
        mainAnimator.play(createIntroAnimator());
        mainAnimator.addListener(new VarietyDataStore(this));
        mainAnimator.start();
        // The end task is timed separately from the animator. The intro and shake finish at 1800
        // ms and the drop at 2800 ms, so the task runs after those finite parts while the stars
        // and halos are still repeating. cancelAnimations removes it if the activity goes away
        // first.
        handler.postDelayed(new IntroEndTask(this), 3500);
    }

    /**
     * Cancel the main animation and the pending handler callbacks
     */
    private void cancelAnimations() {
        // Passing null clears every pending callback and message on this handler, including the
        // IntroEndTask, so it cannot run after cancellation or destruction.
        handler.removeCallbacksAndMessages(null);
        if (mainAnimator.isRunning()) {
            // end() moves running children to their end values. Listeners are removed only
            // afterwards, so those attached to mainAnimator still receive the end callback for
            // this forced end.
            mainAnimator.end();
        }
        mainAnimator.removeAllListeners();
    }

    /**
     * Builds one set in three stages. Both box halves fall in over 1000 ms. From 1000 ms they
     * shake together for 800 ms. From 1800 ms the top slides, drops and tilts away while the
     * sunshine fades in and the stars and halos start. Star and halo animators repeat infinitely,
     * so the set does not finish by itself.
     */
    private AnimatorSet createIntroAnimator() {
        // Alpha starts at 40% and reaches full opacity at 60% of the duration, i.e. 600 ms of
        // 1000, then stays there.
        Keyframe kf0 = Keyframe.ofFloat(0f, 0.4f);
        Keyframe kf1 = Keyframe.ofFloat(.6f, 1f);
        Keyframe kf2 = Keyframe.ofFloat(.8f, 1f);
        Keyframe kf3 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, kf0, kf1, kf2, kf3);

        // top animation
        Keyframe kfTranslate0 = Keyframe.ofFloat(0.0f, (float) (-(int) (screenHeight / 2) - boxTopBitmap.getHeight()));
        Keyframe kfTranslate1 = Keyframe.ofFloat(0.6f, (float) (screenHeight * 0.05));
        Keyframe kfTranslate2 = Keyframe.ofFloat(0.8f, -(float) (screenHeight * 0.05));
        Keyframe kfTranslate3 = Keyframe.ofFloat(1.0f, 0f);
        // The top half starts above the screen at -(screenHeight/2) minus its bitmap height. It
        // overshoots to +5% of the screen height at 60%, bounces to -5% at 80%, and settles at 0.
        // For example, screenHeight 1920 and bitmap height 300 give -1260, +96, -96, then 0.
        PropertyValuesHolder pvhTranslateY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, kfTranslate0, kfTranslate1, kfTranslate2,
            kfTranslate3);

        // Scale X and Y move against each other to squash on landing. At 60% X is 1.25 while Y is
        // 0.95, at 80% X is 0.9 while Y is 1.05, and both end at 1.
        Keyframe kfScaleX1 = Keyframe.ofFloat(0.0f, 0.8f);
        Keyframe kfScaleX2 = Keyframe.ofFloat(.6f, 1.25f);
        Keyframe kfScaleX3 = Keyframe.ofFloat(0.8f, 0.9f);
        Keyframe kfScaleX4 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kfScaleX1, kfScaleX2, kfScaleX3, kfScaleX4);

        Keyframe kfScaleY1 = Keyframe.ofFloat(0.0f, 1.05f);
        Keyframe kfScaleY2 = Keyframe.ofFloat(.6f, 0.95f);
        Keyframe kfScaleY3 = Keyframe.ofFloat(0.8f, 1.05f);
        Keyframe kfScaleY4 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kfScaleY1, kfScaleY2, kfScaleY3, kfScaleY4);

        ObjectAnimator animTopIntro = ObjectAnimator.ofPropertyValuesHolder(boxTop, pvhAlpha, pvhTranslateY, pvhScaleX, pvhScaleY);
        // Only the top intro carries this listener; the bottom intro runs in step with it and has
        // none.
        animTopIntro.addListener(new IntroStartListener(this));
        animTopIntro.setDuration(1000);

        // bottom animation
        Keyframe kfAlpha0 = Keyframe.ofFloat(0f, 0.4f);
        Keyframe kfAlpha1 = Keyframe.ofFloat(.6f, 1f);
        Keyframe kfAlpha2 = Keyframe.ofFloat(.8f, 1f);
        Keyframe kfAlpha3 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhAlpha2 = PropertyValuesHolder.ofKeyframe(View.ALPHA, kfAlpha0, kfAlpha1, kfAlpha2, kfAlpha3);

        // Same fall as the top half, but offset so the bottom half rests at bottomTranslationY,
        // with that offset scaled by 1.05 at the overshoot points. For example, screenHeight 1920,
        // bottomTranslationY 50 and bitmap height 200 give -1110, 148.5, -43.5, then 50.
        Keyframe kfTranslate20 = Keyframe.ofFloat(0.0f, (float) (-(int) (screenHeight / 2) + bottomTranslationY - boxBottomBitmap.getHeight()));
        Keyframe kfTranslate21 = Keyframe.ofFloat(0.6f, (float) (screenHeight * 0.05 + bottomTranslationY * 1.05));
        Keyframe kfTranslate22 = Keyframe.ofFloat(0.8f, -(float) (screenHeight * 0.05) + (float) (bottomTranslationY * 1.05));
        Keyframe kfTranslate23 = Keyframe.ofFloat(1.0f, bottomTranslationY);
        PropertyValuesHolder pvhTranslateY2 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, kfTranslate20, kfTranslate21, kfTranslate22,
            kfTranslate23);

        Keyframe kfScaleX20 = Keyframe.ofFloat(0.0f, 0.8f);
        Keyframe kfScaleX21 = Keyframe.ofFloat(.6f, 1.25f);
        Keyframe kfScaleX22 = Keyframe.ofFloat(0.8f, 0.9f);
        Keyframe kfScaleX23 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhScaleX2 = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kfScaleX20, kfScaleX21, kfScaleX22, kfScaleX23);

        Keyframe kfScaleY20 = Keyframe.ofFloat(0.0f, 1f);
        Keyframe kfScaleY21 = Keyframe.ofFloat(.6f, 0.95f);
        Keyframe kfScaleY22 = Keyframe.ofFloat(0.8f, 1.05f);
        Keyframe kfScaleY23 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhScaleY2 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kfScaleY20, kfScaleY21, kfScaleY22, kfScaleY23);

        ObjectAnimator animBottomIntro = ObjectAnimator.ofPropertyValuesHolder(boxBottom, pvhAlpha2, pvhTranslateY2, pvhScaleX2, pvhScaleY2);
        animBottomIntro.setDuration(1000);

        // Alternates between -bottomTranslationX and +bottomTranslationX at fractions roughly a
        // sixth apart, then returns to 0. Over 800 ms the first swing peaks at 64 ms (0.08 × 800).
        // One holder is shared by both halves so they move in lockstep.
        Keyframe kfShakeX0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kfShakeX1 = Keyframe.ofFloat(.08f, -bottomTranslationX);
        Keyframe kfShakeX2 = Keyframe.ofFloat(.25f, bottomTranslationX);
        Keyframe kfShakeX3 = Keyframe.ofFloat(.41f, -bottomTranslationX);
        Keyframe kfShakeX4 = Keyframe.ofFloat(.57f, bottomTranslationX);
        Keyframe kfShakeX5 = Keyframe.ofFloat(.74f, -bottomTranslationX);
        Keyframe kfShakeX6 = Keyframe.ofFloat(.91f, bottomTranslationX);
        Keyframe kfShakeX7 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhShakeX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kfShakeX0, kfShakeX1, kfShakeX2, kfShakeX3, kfShakeX4,
            kfShakeX5, kfShakeX6, kfShakeX7);

        ObjectAnimator animTopShake = ObjectAnimator.ofPropertyValuesHolder(boxTop, pvhShakeX);
        animTopShake.setDuration(800);
        ObjectAnimator animBottomShake = ObjectAnimator.ofPropertyValuesHolder(boxBottom, pvhShakeX);
        animBottomShake.setDuration(800);

        // The top half then slides left by topTranslationX over 800 ms while dropping by
        // topTranslationY and turning to -35 degrees over 1000 ms. All three start together. The
        // slide's listener therefore fires 200 ms before the drop and the rotation end.
        final Keyframe kfMoveX0 = Keyframe.ofFloat(0.0f, 0.0f);
        final Keyframe kfMoveX1 = Keyframe.ofFloat(1.0f, -topTranslationX);
        PropertyValuesHolder pvhMoveX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kfMoveX0, kfMoveX1);

        ObjectAnimator animTopSlide = ObjectAnimator.ofPropertyValuesHolder(boxTop, pvhMoveX);
        animTopSlide.setDuration(800);
        animTopSlide.addListener(new HideEndListener(this));

        final Keyframe kfMoveY0 = Keyframe.ofFloat(0.0f, 0.0f);
        final Keyframe kfMoveY1 = Keyframe.ofFloat(1.0f, topTranslationY);
        PropertyValuesHolder pvhMoveY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, kfMoveY0, kfMoveY1);

        ObjectAnimator animTopDrop = ObjectAnimator.ofPropertyValuesHolder(boxTop, pvhMoveY);
        animTopDrop.setDuration(1000);

        final Keyframe kfRotation0 = Keyframe.ofFloat(0.0f, 0.0f);
        final Keyframe kfRotation1 = Keyframe.ofFloat(1.0f, -35);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, kfRotation0, kfRotation1);

        ObjectAnimator animTopDropRotate = ObjectAnimator.ofPropertyValuesHolder(boxTop, pvhRotation);
        animTopDropRotate.setDuration(1000);

        final Keyframe kfAlpha00 = Keyframe.ofFloat(0f, 0f);
        final Keyframe kfAlpha01 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhAlpha3 = PropertyValuesHolder.ofKeyframe(View.ALPHA, kfAlpha00, kfAlpha01);
        ObjectAnimator animSunshine = ObjectAnimator.ofPropertyValuesHolder(sunshine, pvhAlpha3);
        animSunshine.setDuration(1000);

        // Each star fades from 0 to 0.6 and then from 0.6 to 1, in 600 ms steps with infinite
        // repeats. index % 3 staggers the starts: stars 0, 3 and 6 start at once, stars 1, 4 and 7
        // after 200 ms, and stars 2, 5 and 8 after 400 ms.
        AnimatorSet[] starAnimatorSets = new AnimatorSet[stars.length];
        for (int index = 0; index < stars.length; index++) {
            ObjectAnimator animationFrom = ObjectAnimator.ofFloat(stars[index], View.ALPHA, 0f, 0.6f);
            animationFrom.setStartDelay((index % 3) * 200);
            animationFrom.setDuration(600);
            animationFrom.setRepeatCount(ObjectAnimator.INFINITE);
            ObjectAnimator animationTo = ObjectAnimator.ofFloat(stars[index], View.ALPHA, 0.6f, 1f);
            animationTo.setDuration(600);
            animationTo.setRepeatCount(ObjectAnimator.INFINITE);
            starAnimatorSets[index] = new AnimatorSet();
            starAnimatorSets[index].play(animationFrom).before(animationTo);
        }

        // Each halo rises from 0 to -(screenHeight/2) minus half its bitmap height, using integer
        // division. For example, 1920 and 100 give -1010. It drifts sideways at the same time.
        // Different delays and durations keep the seven repeating halos out of phase.
        final Keyframe kfHalo10 = Keyframe.ofFloat(0f, 0f);
        final Keyframe kfHalo11 = Keyframe.ofFloat(1f, -screenHeight / 2 - halo1Bitmap.getHeight() / 2);
        PropertyValuesHolder pvHalo1TranslateY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, kfHalo10, kfHalo11);
        final Keyframe kfHalo12 = Keyframe.ofFloat(0f, 0f);
        final Keyframe kfHalo13 = Keyframe.ofFloat(1f,
            getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo1_translationx));
        PropertyValuesHolder pvHalo1TranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kfHalo12, kfHalo13);

        ObjectAnimator animHalo1 = ObjectAnimator.ofPropertyValuesHolder(halos[0], pvHalo1TranslateY, pvHalo1TranslateX);
        animHalo1.setDuration(2000);
        animHalo1.setRepeatCount(ObjectAnimator.INFINITE);

        // halos[1] reuses both holders of halos[0], with a 500 ms delay and a 2500 ms cycle
        // instead of 2000 ms.
        ObjectAnimator animHalo2 = ObjectAnimator.ofPropertyValuesHolder(halos[1], pvHalo1TranslateX, pvHalo1TranslateY);
        animHalo2.setStartDelay(500);
        animHalo2.setDuration(2500);
        animHalo2.setRepeatCount(ObjectAnimator.INFINITE);

        final Keyframe kfHalo20 = Keyframe.ofFloat(0f, 0f);
        final Keyframe kfHalo21 = Keyframe.ofFloat(1f, -screenHeight / 2 - halo2Bitmap.getHeight() / 2);
        PropertyValuesHolder pvHalo2TranslateY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, kfHalo20, kfHalo21);
        Keyframe kfHalo2MoveX0 = Keyframe.ofFloat(0f, 0f);
        // halos[2] and halos[3] swing out to the negated halo1 offset halfway through and come
        // back to 0, so each cycle starts and ends at the same X.
        Keyframe kfHalo2MoveX1 = Keyframe.ofFloat(.5f,
            -getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo1_translationx));
        Keyframe kfHalo2MoveX2 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvHalo2TranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kfHalo2MoveX0, kfHalo2MoveX1, kfHalo2MoveX2);
        ObjectAnimator animHalo3 = ObjectAnimator.ofPropertyValuesHolder(halos[2], pvHalo2TranslateY, pvHalo2TranslateX);
        animHalo3.setStartDelay(200);
        animHalo3.setDuration(2200);
        animHalo3.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animHalo4 = ObjectAnimator.ofPropertyValuesHolder(halos[3], pvHalo2TranslateY, pvHalo2TranslateX);
        animHalo4.setStartDelay(500);
        animHalo4.setDuration(2500);
        animHalo4.setRepeatCount(ObjectAnimator.INFINITE);

        // halos[4] starts at half the halo5 offset, passes the halo1 offset midway and ends at the
        // full halo5 offset. Each repeat therefore jumps back to its starting X.
        final Keyframe kfHalo5MoveX0 = Keyframe.ofFloat(0f,
            getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo5_translationx) / 2);
        final Keyframe kfHalo5MoveX1 = Keyframe.ofFloat(.5f,
            getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo1_translationx));
        final Keyframe kfHalo5MoveX2 = Keyframe.ofFloat(1f,
            getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo5_translationx));
        PropertyValuesHolder pvHalo5MoveX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kfHalo5MoveX0, kfHalo5MoveX1, kfHalo5MoveX2);
        ObjectAnimator animHalo5 = ObjectAnimator.ofPropertyValuesHolder(halos[4], pvHalo2TranslateY, pvHalo5MoveX);
        animHalo5.setStartDelay(1000);
        animHalo5.setDuration(3000);
        animHalo5.setRepeatCount(ObjectAnimator.INFINITE);

        final Keyframe kfHalo3MoveY0 = Keyframe.ofFloat(0f, 0f);
        final Keyframe kfHalo3MoveY1 = Keyframe.ofFloat(1f, -screenHeight / 2 - halo3Bitmap.getHeight() / 2);
        PropertyValuesHolder pvHalo3TranslateY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, kfHalo3MoveY0, kfHalo3MoveY1);
        // halos[5] starts at the halo6 offset, swings to the negated halo1 offset and ends at 0.
        // Its height comes from the halo3 bitmap.
        final Keyframe kfHalo3MoveX0 = Keyframe.ofFloat(0f,
            getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo6_translationx));
        final Keyframe kfHalo3MoveX1 = Keyframe.ofFloat(.5f,
            -getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo1_translationx));
        final Keyframe kfHalo3MoveX2 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvHalo3MoveX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kfHalo3MoveX0, kfHalo3MoveX1, kfHalo3MoveX2);
        ObjectAnimator animHalo6 = ObjectAnimator.ofPropertyValuesHolder(halos[5], pvHalo3TranslateY, pvHalo3MoveX);
        animHalo6.setStartDelay(100);
        animHalo6.setDuration(3000);
        animHalo6.setRepeatCount(ObjectAnimator.INFINITE);

        // halos[6] starts and ends at the halo6 offset and shares its vertical holder with
        // halos[5]. It has the longest cycle, 4000 ms.
        final Keyframe kfHalo7MoveY0 = Keyframe.ofFloat(0f,
            getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo6_translationx));
        final Keyframe kfHalo7MoveY1 = Keyframe.ofFloat(.5f,
            -getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo1_translationx));
        final Keyframe kfHalo7MoveY2 = Keyframe.ofFloat(1f,
            getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo6_translationx));
        PropertyValuesHolder pvHalo7TranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kfHalo7MoveY0, kfHalo7MoveY1, kfHalo7MoveY2);
        ObjectAnimator animHalo7 = ObjectAnimator.ofPropertyValuesHolder(halos[6], pvHalo3TranslateY, pvHalo7TranslateX);
        animHalo7.setStartDelay(300);
        animHalo7.setDuration(4000);
        animHalo7.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();

        // The first statement starts the top shake when both intros end. The second ties the
        // bottom shake to the top shake. The third starts the whole exit group once the bottom
        // shake ends, i.e. 1800 ms after start.
        animatorSet.play(animTopIntro).with(animBottomIntro).before(animTopShake);
        animatorSet.play(animTopShake).with(animBottomShake);

        animatorSet.play(animTopSlide).with(animTopDrop).with(animTopDropRotate).with(animSunshine).with(
            starAnimatorSets[0]).with(starAnimatorSets[1]).with(starAnimatorSets[2]).with(starAnimatorSets[3]).with(
            starAnimatorSets[4]).with(starAnimatorSets[5]).with(starAnimatorSets[6]).with(starAnimatorSets[7]).with(
            starAnimatorSets[8]).with(animHalo1).with(animHalo2).with(animHalo3).with(animHalo4).with(animHalo5).with(
            animHalo6).with(animHalo7).after(animBottomShake);

        return animatorSet;
    }

    /**
     * Reset all the views to the initial state
     *
     */
    private void resetViews() {
        // New sets are needed because play() only adds nodes. Reusing a set on a replay through
        // playIntroOf would stack the previous intro's nodes with the new ones.
        mainAnimator = new AnimatorSet();
        fadeAnimator = new AnimatorSet();
        cardAnimator = new AnimatorSet();

        // The top half needs a full reset because the slide, drop and rotation leave it displaced,
        // and the intro animates only its alpha, Y and scale. The bottom half's intro sets Y from
        // its first keyframe, and its shake returns X to 0.
        boxTop.setVisibility(View.INVISIBLE);
        boxTop.setTranslationX(0);
        boxTop.setTranslationY(0);
        boxTop.setRotation(0);

        boxBottom.setVisibility(View.INVISIBLE);

        boxInside.setVisibility(View.INVISIBLE);

        // The hide animator fades boxInside to 0, so its alpha is restored here for the next run.
        boxInside.setAlpha(1f);

        boxInsideEmpty.setVisibility(View.INVISIBLE);

        sunshine.setVisibility(View.INVISIBLE);

        // Their alpha is not reset, because the hide animator animates both from 0 to 1 whenever
        // they are shown again.
        failText.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.INVISIBLE);

        // Stars and halos get full alpha back after the hide fade. Halo translations return to 0
        // because their endless repeats leave them mid-path.
        for (View star : stars) {
            star.setVisibility(View.INVISIBLE);
            star.setAlpha(1f);
        }
        for (View halo : halos) {
            halo.setVisibility(View.INVISIBLE);
            halo.setTranslationX(0);
            halo.setTranslationY(0);
            halo.setAlpha(1f);
        }
    }

    /**
     * Finishing here means any move out of the foreground ends the activity, after which onDestroy
     * cancels the animation.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    protected void onDestroy() {
        // mainAnimator is null only when onCreate had no bundle and initViews never ran.
        if (mainAnimator != null) {
            cancelAnimations();
        }
        super.onDestroy();
    }

    /**
     * To load the ad images and show the ad card
     *
     * @param mNativeAd the native ad info
     */
    private void bindAd(DuNativeAd mNativeAd) {
        // Recorded in a field so outside code can read it through isNoIcon. It is true for a null
        // or empty icon URL.
        noIcon = TextUtils.isEmpty(mNativeAd.getIconUrl());
        View closeBtn = findViewById(R.id.close);
        // The image area is the screen width minus the margin on both sides, with height = width /
        // 1.9, truncated. For example, 1080 px and a 40 px margin give 1000 × 526. The image and
        // the media view share one LayoutParams object.
        int boxBgWidth = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(
            R.dimen.trigger_ad_content_margin) * 2;
        ImageView mBoxImageBg = (ImageView) findViewById(R.id.image);
        DuAdMediaView mediaView = (DuAdMediaView) findViewById(R.id.media_view);
        FrameLayout.LayoutParams aparams = new FrameLayout.LayoutParams(boxBgWidth, (int) (boxBgWidth / 1.9));
        mBoxImageBg.setLayoutParams(aparams);
        mediaView.setLayoutParams(aparams);
        closeBtn.setOnClickListener(new AdLoadListener(this));
        View blurImg = findViewById(R.id.blur_bg);
        // The blur view may be absent from the layout. When present, it gets an empty
        // BitmapDrawable background and is handed to both image callbacks.
        if (blurImg != null) {
            blurImg.setBackgroundDrawable(new BitmapDrawable());
        }
        RoundImageView mBoxImage = (RoundImageView) findViewById(R.id.icon);
        TextView mCallToAction = (TextView) findViewById(R.id.button);

        TextView adBody = (TextView) findViewById(R.id.title);
        TextView adSocialContext = (TextView) findViewById(R.id.desc);

        mCallToAction.setText(mNativeAd.getCallToAction());
        adBody.setText(mNativeAd.getTitle());
        adSocialContext.setText(mNativeAd.getShortDesc());
        mBoxImageBg.setBackgroundResource(R.drawable.trigger_ad_image_bg);
        mediaLayout = (ViewGroup) findViewById(R.id.media_layout);
        // channel type 2 carries a Facebook native ad
        if (mNativeAd.getAdChannelType() == 2) {
            // The original ad data is cast to a Facebook NativeAd only for channel type 2. Its
            // AdChoicesView is wrapped in a wrap-content FrameLayout aligned right and appended to
            // mediaLayout.
            NativeAd facebookAd = (NativeAd) mNativeAd.getOrgAdData();
            AdChoicesView choice = new AdChoicesView(getApplicationContext(), facebookAd, true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            FrameLayout parent = new FrameLayout(getApplicationContext());
            parent.setLayoutParams(params);
            parent.addView(choice);
            mediaLayout.addView(parent);
        }
        // Without an icon URL the icon view is removed from layout. Otherwise ImageLoader loads
        // the icon asynchronously into it.
        if (noIcon) {
            mBoxImage.setVisibility(View.GONE);
        } else {
            mBoxImage.setBackgroundResource(R.drawable.trigger_ad_icon_bg);
            ImageLoader.getInstance().displayImage(mNativeAd.getIconUrl(), mBoxImage, new AdRequestCallback(this, blurImg));
        }
        // The main image is requested in every case, also asynchronously.
        ImageLoader.getInstance().displayImage(mNativeAd.getImageUrl(), mBoxImageBg, new AdImageCallback(this, blurImg));

        showRating(mNativeAd);
        // The card animation starts right away and does not wait for either image to finish
        // loading.
        cardAnimator.play(createCardAnimator());
        cardAnimator.addListener(new CardStartListener(this));
        cardAnimator.start();
    }

    /**
     * Show the ad rating stars
     *
     * @param mNativeAd The native ad info
     */
    private void showRating(DuNativeAd mNativeAd) {
        // Stars below the partly filled one become full. The partly filled star is full for an
        // exact integer rating and half otherwise. Stars above it keep whatever image the layout
        // gives them. For example, 3.5 gives stars 1–3 full, star 4 half and star 5 unchanged. 4.0
        // gives stars 1–4 full. 0.5 gives star 1 half. Any value above 4 other than exactly 5
        // gives star 5 half.
        float rating = mNativeAd.getRatings();
        ViewGroup starLayout = (ViewGroup) findViewById(R.id.star_layout);
        // 4.555 marks an ad without rating
        if (rating == 4.555F) {
            starLayout.setVisibility(View.INVISIBLE);
        } else {
            ImageView adStar1, adStar2, adStar3, adStar4, adStar5;
            adStar1 = (ImageView) findViewById(R.id.ad_star1);
            adStar2 = (ImageView) findViewById(R.id.ad_star2);
            adStar3 = (ImageView) findViewById(R.id.ad_star3);
            adStar4 = (ImageView) findViewById(R.id.ad_star4);
            adStar5 = (ImageView) findViewById(R.id.ad_star5);
            if (rating > 1) {

                adStar1.setImageResource(R.drawable.star_full);

                if (rating > 2) {
                    adStar2.setImageResource(R.drawable.star_full);
                    if (rating > 3) {
                        adStar3.setImageResource(R.drawable.star_full);
                        if (rating > 4) {
                            adStar4.setImageResource(R.drawable.star_full);
                            if (rating == 5) {
                                adStar5.setImageResource(R.drawable.star_full);
                            } else {
                                adStar5.setImageResource(R.drawable.star_half);
                            }

                        } else {
                            if (rating == 4) {
                                adStar4.setImageResource(R.drawable.star_full);
                            } else {
                                adStar4.setImageResource(R.drawable.star_half);
                            }
                        }

                    } else {
                        if (rating == 3) {
                            adStar3.setImageResource(R.drawable.star_full);
                        } else {
                            adStar3.setImageResource(R.drawable.star_half);
                        }
                    }

                } else {
                    if (rating == 2) {
                        adStar2.setImageResource(R.drawable.star_full);
                    } else {
                        adStar2.setImageResource(R.drawable.star_half);
                    }
                }

            } else {
                if (rating == 1) {
                    adStar1.setImageResource(R.drawable.star_full);
                } else {
                    adStar1.setImageResource(R.drawable.star_half);
                }

            }
        }
    }

    /**
     * The path is a quadratic curve from the origin to (dX, -dY), then a second curve back to the
     * origin. Their control points are (dX/2, -dY/4) and (dX/4, -dY/2), halved with integer
     * division. forceClosed is false, so the measured length covers only the two curves.
     */
    private AnimatorSet createCardAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        Path path = new Path();
        path.moveTo(0f, 0f);
        int dX = getResources().getDimensionPixelOffset(R.dimen.trigger_ad_card_transx);
        int dY = getResources().getDimensionPixelOffset(R.dimen.trigger_ad_card_transy);
        path.quadTo(dX / 2, -dY / 4, dX, -dY);
        path.quadTo(dX / 4, -dY / 2, 0f, 0f);
        PathMeasure measure = new PathMeasure(path, false);
        // This local set shadows the field of the same name. The animated value is a distance
        // along the path, from 0 to the full length over 1000 ms. PathUpdateListener receives the
        // same PathMeasure.
        ValueAnimator cardAnimator = ValueAnimator.ofFloat(0, measure.getLength());
        cardAnimator.setDuration(1000);
        cardAnimator.addUpdateListener(new PathUpdateListener(this, measure));
        animatorSet.play(cardAnimator);
        return animatorSet;
    }

    /**
     * Builds a new set on every call, with all animations at 1000 ms running together. Stars,
     * halos, sunshine and boxInside fade out from full alpha, while the fail text and retry button
     * fade in from 0. The box halves and boxInsideEmpty are not animated.
     */
    private AnimatorSet createHideAnimator() {
        AnimatorSet[] starAnimators = new AnimatorSet[stars.length];
        for (int index = 0; index < stars.length; index++) {
            ObjectAnimator starAnim = ObjectAnimator.ofFloat(stars[index], View.ALPHA, 1f, 0f);
            starAnim.setDuration(1000);
            starAnimators[index] = new AnimatorSet();
            starAnimators[index].play(starAnim);
        }

        AnimatorSet[] haloAnimators = new AnimatorSet[halos.length];
        for (int index = 0; index < halos.length; index++) {
            ObjectAnimator starAnim = ObjectAnimator.ofFloat(halos[index], View.ALPHA, 1f, 0f);
            starAnim.setDuration(1000);
            haloAnimators[index] = new AnimatorSet();
            haloAnimators[index].play(starAnim);
        }
        ObjectAnimator boxInsideAnim = ObjectAnimator.ofFloat(boxInside, View.ALPHA, 1f, 0f);
        boxInsideAnim.setDuration(1000);
        // Only the boxInside fade carries this listener.
        boxInsideAnim.addListener(new FadeOutListener(this));
        ObjectAnimator failTextAnim = ObjectAnimator.ofFloat(failText, View.ALPHA, 0f, 1f);
        failTextAnim.setDuration(1000);
        ObjectAnimator retryAnim = ObjectAnimator.ofFloat(retryButton, View.ALPHA, 0f, 1f);
        retryAnim.setDuration(1000);
        ObjectAnimator sunshineAnim = ObjectAnimator.ofFloat(sunshine, View.ALPHA, 1f, 0f);
        sunshineAnim.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(starAnimators[0]).with(starAnimators[1]).with(starAnimators[2]).with(starAnimators[3]).with(
            starAnimators[4]).with(starAnimators[5]).with(starAnimators[6]).with(starAnimators[7]).with(
            starAnimators[8]).with(haloAnimators[0]).with(haloAnimators[1]).with(haloAnimators[2]).with(
            haloAnimators[3]).with(haloAnimators[4]).with(haloAnimators[5]).with(haloAnimators[6]).with(
            boxInsideAnim).with(failTextAnim).with(retryAnim).with(sunshineAnim);
        return animatorSet;
    }

    /**
     * The static accessors read the fields at call time. After resetViews they therefore return
     * the newly created sets, not ones a caller fetched earlier.
     */
    public static ViewGroup getAdCard(DuTriggerADActivity activity) {
        return activity.adCard;
    }

    public static ViewGroup getContainerLayout(DuTriggerADActivity activity) {
        return activity.containerLayout;
    }

    public static void cancelAnimationsOf(DuTriggerADActivity activity) {
        activity.cancelAnimations();
    }

    public static int getScreenWidth(DuTriggerADActivity activity) {
        return activity.screenWidth;
    }

    public static int getScreenHeight(DuTriggerADActivity activity) {
        return activity.screenHeight;
    }

    public static TextView getRetryButton(DuTriggerADActivity activity) {
        return activity.retryButton;
    }

    public static ImageView getSunshine(DuTriggerADActivity activity) {
        return activity.sunshine;
    }

    public static TextView getFailText(DuTriggerADActivity activity) {
        return activity.failText;
    }

    public static ImageView getBoxTop(DuTriggerADActivity activity) {
        return activity.boxTop;
    }

    public static ImageView getBoxBottom(final DuTriggerADActivity activity) {
        return activity.boxBottom;
    }

    public static ImageView getBoxInside(final DuTriggerADActivity activity) {
        return activity.boxInside;
    }

    public static ImageView getBoxInsideEmpty(final DuTriggerADActivity activity) {
        return activity.boxInsideEmpty;
    }

    public static View[] getStars(final DuTriggerADActivity activity) {
        return activity.stars;
    }

    public static View[] getHalos(DuTriggerADActivity activity) {
        return activity.halos;
    }

    public static void resetViewsOf(DuTriggerADActivity activity) {
        activity.resetViews();
    }

    /**
     * Returns a new, unstored set on each call, so each caller starts its own copy.
     */
    public static AnimatorSet getHideAnimator(DuTriggerADActivity activity) {
        return activity.createHideAnimator();
    }

    public static void playIntroOf(DuTriggerADActivity activity) {
        activity.playIntroAnimation();
    }

    /**
     * resetViews replaces this set and nothing here adds children to it.
     */
    public static AnimatorSet getFadeAnimator(DuTriggerADActivity activity) {
        return activity.fadeAnimator;
    }

    /**
     * This is null when the activity started without the bundle extra.
     */
    public static DuNativeAd getNativeAd(DuTriggerADActivity activity) {
        return activity.nativeAd;
    }

    /**
     * Each call adds another AdChoices wrapper to mediaLayout for channel type 2 and starts
     * cardAnimator again.
     */
    public static void bindAdOf(DuTriggerADActivity activity, DuNativeAd nativeAd) {
        activity.bindAd(nativeAd);
    }

    public static boolean isNoIcon(final DuTriggerADActivity activity) {
        return activity.noIcon;
    }

    public static AnimatorSet getMainAnimator(DuTriggerADActivity activity) {
        return activity.mainAnimator;
    }
}
