/*
 * Drives a full-screen particle animation as a FrameLayout. A main ValueAnimator pushes a shared
 * progress value from 10 to 140 over six seconds, and an optional second animator carries it past
 * 140 to reveal a result panel. Update listeners store progress and post redraws through a
 * Handler. Helper methods turn progress into values written into parallel arrays: per-particle
 * positions along Bezier paths laid out in onLayout, alpha fades, trail offsets, a core scale and
 * a zoom. updateProgress also sets clickable, which gates both click listeners. refreshMemory
 * computes memoryGain once per run, and that value picks the second phase's length, thresholds and
 * text.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.MemoryCleaner;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ClearMasterTornado extends FrameLayout {
    /**
     * Set through setClearMemery; refreshMemory subtracts the first value of MemoryCleaner's
     * memory info from it to get memoryGain.
     */
    private int clearMemory = 0;
    ImageView coreView;
    ImageView[] largeViews;
    ImageView[] smallViews;
    ImageView[] dotViews;
    ImageView[] bubbleViews;
    ImageView confirmButton;
    private TextView titleText;
    private TextView hintText;
    private ValueAnimator mainAnimator;
    ValueAnimator secondaryAnimator;
    /**
     * Last visibility applied by applyState (0 visible, 8 gone); -1 after init, so the first
     * applyState call always takes effect.
     */
    private int state;
    private ClearMasterResult resultView;
    /**
     * Created with the view, so posted work runs on the looper of the thread that constructed it;
     * visibility, text and redraw changes all go through it.
     */
    private Handler handler = new Handler();
    /**
     * Receives onStart from the confirm button and onEnd from a tap on this view, only while
     * clickable is set.
     */
    AnimationCallbacks listener = null;
    float scale;
    final int[] smallIds;
    /**
     * The alpha, colour, position, scale and rotation arrays named small are sized by bubbleIds
     * (three entries) and are written by the isLarge=false branch of animateLarge.
     */
    int[] smallAlphas;
    int[] smallColors;
    float[] smallX;
    float[] smallY;
    float[] smallScaleX;
    float[] smallScaleY;
    float[] smallRotations;
    private final float[] smallScales;
    final int[] largeIds;
    int[] largeAlphas;
    int[] largeColors;
    float[] largeX;
    float[] largeY;
    float[] largeScaleX;
    float[] largeScaleY;
    float[] largeRotations;
    final int[] bubbleIds;
    final int[] dotIds;
    /**
     * Path tables built in onLayout from the current width and height; each row holds control
     * points followed by a start and end progress.
     */
    float[][] smallLayouts;
    float[][] largeLayouts;
    float[][] bubbleLayouts;
    /**
     * Shared progress: 0 to 140 during the main run, then 140.0001 up to 210.0001 or 245.0001
     * during the cooldown.
     */
    float progress;
    int[][] timeRanges;
    int[] alphas;
    int[] visibilities;
    /**
     * Set by updateProgress only inside the window where the result can be tapped; both click
     * listeners ignore taps otherwise.
     */
    boolean clickable;
    float[] trailOffsets;
    int[] dotColors;
    int[] dotAlphas;
    float[] dotX;
    float[] dotY;
    float[] dotScaleX;
    float[] dotScaleY;
    float[] dotRotations;
    private float[] smallAnimBaseRotation;
    /**
     * Set at the end of onLayout, once the path and time tables exist.
     */
    public boolean laidOut;
    float zoom;
    TornadoAnimThread spinAnimator;
    /**
     * Computed by refreshMemory and forced to -1 when not positive; zero or less selects the
     * shorter cooldown, the earlier thresholds and the alternate title.
     */
    private float memoryGain;
    /**
     * Limits refreshMemory to once per run; finish clears it.
     */
    private boolean busy = false;
    private final long longDuration = 6000L;
    private final long mediumDuration = 3000L;
    private final long shortDuration = 2000L;
    /**
     * When true, the end of the main run starts the cooldown phase instead of finishing the run.
     */
    boolean showBigAnim = false;

    public ClearMasterTornado(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init reads these final arrays, so they are assigned before it runs; their lengths (6, 3,
        // 5, 3) fix the length of every parallel array.
        dotIds = new int[]{R.id.t5, R.id.t1, R.id.t6, R.id.t4, R.id.t2, R.id.t3};
        largeIds = new int[]{R.id.p1, R.id.p2, R.id.p3};
        smallIds = new int[]{R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5};
        bubbleIds = new int[]{R.id.pp3, R.id.pp1, R.id.pp2};
        // init uses the first five of these six values, one per small view.
        smallScales = new float[]{1.0f, 3.0f, 3.0f, 3.0f, 2.6f, 2.6f};
        init(context);
    }

    public void setShowBigAnim(boolean isShow) {
        this.showBigAnim = isShow;
    }

    public ClearMasterTornado(Context context) {
        super(context);
        // Same tables as the attribute constructor; both must stay in step because init reads
        // them.
        dotIds = new int[]{R.id.t5, R.id.t1, R.id.t6, R.id.t4, R.id.t2, R.id.t3};
        largeIds = new int[]{R.id.p1, R.id.p2, R.id.p3};
        smallIds = new int[]{R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5};
        bubbleIds = new int[]{R.id.pp3, R.id.pp1, R.id.pp2};
        smallScales = new float[]{1.0f, 3.0f, 3.0f, 3.0f, 2.6f, 2.6f};
        init(context);
    }

    /**
     * Inflates the layout into this view, then looks up every particle view and hides it, and
     * sizes the state arrays. Inflation must come first because findView needs the inflated
     * children.
     */
    private void init(Context context) {
        // ViewGroups skip onDraw by default; clearing that flag lets onDraw paint the dark
        // backdrop.
        setWillNotDraw(false);
        laidOut = false;
        clickable = false;
        LayoutInflater.from(getContext()).inflate(2130903120, this, true);
        spinAnimator = new TornadoAnimThread(this);
        dotViews = new ImageView[dotIds.length];
        largeViews = new ImageView[largeIds.length];
        smallViews = new ImageView[smallIds.length];
        bubbleViews = new ImageView[bubbleIds.length];
        for (int i = 0; i < smallIds.length; i++) {
            smallViews[i] = (ImageView) findView(smallIds[i]);
            // Small views start enlarged by their smallScales entry and fully transparent.
            ViewHelper.setScaleX(smallViews[i], smallScales[i]);
            ViewHelper.setScaleY(smallViews[i], smallScales[i]);
            ViewHelper.setAlpha(smallViews[i], 0.0f);
        }
        for (int i = 0; i < dotIds.length; i++) {
            dotViews[i] = (ImageView) findView(dotIds[i]);
            ViewHelper.setAlpha(dotViews[i], 0.0f);
        }
        for (int i = 0; i < largeIds.length; i++) {
            largeViews[i] = (ImageView) findView(largeIds[i]);
            ViewHelper.setAlpha(largeViews[i], 0.0f);
        }
        for (int i = 0; i < bubbleIds.length; i++) {
            bubbleViews[i] = (ImageView) findView(bubbleIds[i]);
            ViewHelper.setAlpha(bubbleViews[i], 0.0f);
        }
        coreView = (ImageView) findView(R.id.core);
        confirmButton = (ImageView) findView(R.id.start);
        resultView = (ClearMasterResult) findView(R.id.result);
        hintText = (TextView) findView(R.id.hint);
        titleText = (TextView) findView(R.id.title);
        // Core and confirm button start at scale 0, so they stay invisible until something scales
        // them up.
        ViewHelper.setScaleX(coreView, 0.0f);
        ViewHelper.setScaleY(coreView, 0.0f);
        ViewHelper.setScaleX(confirmButton, 0.0f);
        ViewHelper.setScaleY(confirmButton, 0.0f);
        alphas = new int[smallIds.length];
        visibilities = new int[smallIds.length];
        trailOffsets = new float[smallIds.length];
        largeAlphas = new int[largeIds.length];
        largeColors = new int[largeIds.length];
        largeScaleX = new float[largeIds.length];
        largeScaleY = new float[largeIds.length];
        largeRotations = new float[largeIds.length];
        largeX = new float[largeIds.length];
        largeY = new float[largeIds.length];
        smallAlphas = new int[bubbleIds.length];
        smallColors = new int[bubbleIds.length];
        smallScaleX = new float[bubbleIds.length];
        smallScaleY = new float[bubbleIds.length];
        smallRotations = new float[bubbleIds.length];
        smallX = new float[bubbleIds.length];
        smallY = new float[bubbleIds.length];
        dotColors = new int[dotIds.length];
        dotAlphas = new int[dotIds.length];
        dotX = new float[dotIds.length];
        dotY = new float[dotIds.length];
        dotScaleX = new float[dotIds.length];
        dotScaleY = new float[dotIds.length];
        dotRotations = new float[dotIds.length];
        // -1 matches no visibility value, so the first applyState call always writes visibilities.
        state = -1;
        // Confirm taps call listener.onStart and taps on this view call listener.onEnd, both only
        // while clickable.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        setOnClickListener(new CancelClickListener(this));
    }

    private View findView(int resId) {
        return findViewById(resId);
    }

    public void setClearMemery(int clearMemery) {
        this.clearMemory = clearMemery;
    }

    /**
     * If a main run is going, true cancels it and starts over, and that run's listener then
     * finishes it with its own callback; false keeps the running one and ignores this call. The
     * new run animates 10 to 140 over 6000 ms with acceleration.
     */
    public void startTornado(boolean needStartSpinAnimator, AnimationDoneCallback callback) {
        if (this.mainAnimator != null && this.mainAnimator.isRunning()) {
            if (needStartSpinAnimator) {
                this.mainAnimator.cancel();
            } else {
                return;
            }
        }
        this.mainAnimator = ValueAnimator.ofFloat(new float[]{10.0f, 140.0f});
        this.mainAnimator.setDuration(6000L).addUpdateListener(new TornadoUpdateListener(this));
        this.mainAnimator.addListener(new TornadoAnimatorListener(this, callback));
        this.mainAnimator.setInterpolator(new AccelerateInterpolator());
        this.mainAnimator.start();
    }

    protected void startCooldown(AnimationDoneCallback callback) {
        if (this.secondaryAnimator != null && this.secondaryAnimator.isRunning()) {
            this.secondaryAnimator.cancel();
        }
        // refreshMemory runs only on the first cooldown of a run; busy stays set until finish.
        if (!this.busy) {
            refreshMemory();
            this.busy = true;
        }
        // Progress advances 35 units per second of duration: 2000 ms with no gain gives
        // 140.0001+70=210.0001, and 3000 ms gives 140.0001+105=245.0001, just past the showEnd
        // values of 210 and 245 in updateProgress.
        float endProgress = 140.0001f + (35.0f * (((float) (this.memoryGain <= 0.0f ? this.shortDuration : this.mediumDuration)) / 1000.0f));
        this.secondaryAnimator = ValueAnimator.ofFloat(new float[]{140.0001f, endProgress});
        ValueAnimator objectAnimator = this.secondaryAnimator;
        long duration = this.memoryGain <= 0.0f ? this.shortDuration : this.mediumDuration;
        // The clamp listener keeps progress between 140.0001 and endProgress, so it never drops
        // back into the main run's range.
        objectAnimator.setDuration(duration).addUpdateListener(new TornadoClampUpdateListener(this, endProgress));
        this.secondaryAnimator.addListener(new TornadoAnimatorListener2(this, callback));
        this.secondaryAnimator.setInterpolator(new DecelerateInterpolator());
        this.secondaryAnimator.start();
    }

    /**
     * Ends a run: stops the spin animator, clears busy so the next cooldown refreshes memory
     * again, then calls the callback if there is one.
     */
    void finish(AnimationDoneCallback callback) {
        if (this.spinAnimator != null) {
            this.spinAnimator.requestStop();
        }
        this.busy = false;
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * Places particle p on a cubic Bezier path whose window is progress min to max. Outside the
     * window only the alpha is set to 0, and the other values keep their last state. isLarge picks
     * the large arrays or the bubble-sized small arrays.
     */
    void animateLarge(int p, float t, ImageView view,
                              float x1, float y1, float x2, float y2, float x3, float y3, float x4,
                              float y4, float min, float max, boolean isLarge) {
        if (t > max || t < min) {
            if (isLarge) {
                this.largeAlphas[p] = 0;
            } else {
                this.smallAlphas[p] = 0;
            }
            return;
        }
        if (isLarge) {
            this.largeAlphas[p] = 255;
        } else {
            this.smallAlphas[p] = 255;
        }
        // Normalises progress to 0..1 over the window; for example, min 10, max 53 and t 31.5 give
        // 0.5.
        float t1 = (t - min) / (max - min);
        float x = cubicBezier(t1, x1, x2, x3, x4);
        float y = cubicBezier(t1, y1, y2, y3, y4);
        float dx = cubicBezierDerivative(t1, x1, x2, x3, x4);
        float dy = cubicBezierDerivative(t1, y1, y2, y3, y4);
        // Tangent direction converted from radians to degrees, so the particle faces along its
        // path.
        float angle = (float) ((Math.atan2(dy, dx) * 180.0d) / 3.141592653589793d);
        if (isLarge) {
            // Subtracting half the view size turns the curve point into a top-left position that
            // centres the view on the curve; the halves use integer division.
            this.largeX[p] = x - ((float) (view.getWidth() / 2));
            this.largeY[p] = y - ((float) (view.getHeight() / 2));
            // Scale shrinks from 1.5 at the start of the window to 0.3 at the end; at t1 0.5 it is
            // (0.4+0.2)*1.5=0.9.
            this.largeScaleX[p] = (((1.0f - t1) * 0.8f) + 0.2f) * 1.5f;
            this.largeScaleY[p] = this.largeScaleX[p];
            this.largeRotations[p] = angle;
            // Colour value climbs from 150 to 255 across the window.
            this.largeColors[p] = (int) (t1 * 105.0f + 150.0f);
            return;
        }
        this.smallX[p] = x - ((float) (view.getWidth() / 2));
        this.smallY[p] = y - ((float) (view.getHeight() / 2));
        // Bubbles grow from 0 to full size by mid-path and shrink back to 0 at the end; t1 of 0.25
        // and 0.75 both give 0.5.
        if (t1 <= 0.5f) {
            this.smallScaleX[p] = 1.0f * t1 * 2.0f;
        } else {
            this.smallScaleX[p] = 2.0f * (1.0f - t1);
        }
        this.smallScaleY[p] = this.smallScaleX[p];
        this.smallRotations[p] = angle;
        this.smallColors[p] = (int) (t1 * 105.0f + 150.0f);
    }

    // Point on a cubic Bezier curve at t.
    private float cubicBezier(float t, float x1, float x2, float x3, float x4) {
        // Expanded Bernstein form: t 0 returns x1 and t 1 returns x4, so paths start at the first
        // point and end at the last.
        return (((((((1.0f - t) * (1.0f - t)) * (1.0f - t)) * x1) + ((((3.0f * x2) * t) * (1.0f - t)) * (1.0f - t))) + ((((3.0f * x3) * t) * t) * (1.0f - t))) + (((x4 * t) * t) * t));
    }

    // Tangent of a cubic Bezier curve at t.
    private float cubicBezierDerivative(float t, float x1, float x2, float x3, float x4) {
        // Derivative of the form above; at t 0 it reduces to 3*(x2-x1).
        return ((((6.0f * t) - ((3.0f * t) * t)) - 3.0f) * x1) + (((3.0f - (12.0f * t)) + (9.0f * t * t)) * x2) + (((6.0f * t) - (9.0f * t * t)) * x3) + (3.0f * x4 * t * t);
    }

    /**
     * Same window logic as animateLarge, but on a three-point quadratic path, writing the dot
     * arrays. Rotation is taken relative to the path's start direction through
     * smallAnimBaseRotation, which onLayout must have filled.
     */
    void updateSmallParticle(int p, float t, ImageView view,
                                     float x1, float y1, float x2, float y2, float x3, float y3, float min, float max) {
        if (t > max || t < min) {
            this.dotAlphas[p] = 0;
            return;
        }
        this.dotAlphas[p] = 255;
        float t1 = (t - min) / (max - min);
        float x = quadraticBezier(t1, x1, x2, x3);
        float y = quadraticBezier(t1, y1, y2, y3);
        float dx = quadraticBezierDerivative(t1, x1, x2, x3);
        float dy = quadraticBezierDerivative(t1, y1, y2, y3);
        float angle = (float) ((Math.atan2(dy, dx) * 180.0d) / 3.141592653589793d);
        this.dotX[p] = x - ((float) (view.getWidth() / 2));
        this.dotY[p] = y - ((float) (view.getHeight() / 2));
        // Dots shrink from 1.0 to 0.2 while the colour value falls from 255 to 50.
        this.dotScaleX[p] = (0.8f * (1.0f - t1)) + 0.2f;
        this.dotScaleY[p] = this.dotScaleX[p];
        // Adding the negated start angle makes rotation 0 at t1 0, so it measures how far the path
        // has turned since then.
        this.dotRotations[p] = this.smallAnimBaseRotation[p] + angle;
        this.dotColors[p] = (int) ((1.0f - t1) * 205.0f + 50.0f);
    }

    // Point on a quadratic Bezier curve at t.
    private float quadraticBezier(float t, float x1, float x2, float x3) {
        // At t 0.5 this is x1/4 + x2/2 + x3/4.
        return ((((1.0f - t) * (1.0f - t)) * x1) + (((2.0f * t) * (1.0f - t)) * x2)) + ((t * t) * x3);
    }

    // Tangent of a quadratic Bezier curve at t.
    private float quadraticBezierDerivative(float t, float x1, float x2, float x3) {
        // At t 0 this is 2*(x2-x1), the start direction used by onLayout.
        return (((2.0f * (t - 1.0f)) * x1) + ((2.0f * x2) - ((4.0f * t) * x2))) + ((2.0f * t) * x3);
    }

    /**
     * Piecewise core scale over main progress: it ramps 0 to 0.75 between 10 and 30, holds until
     * 53, eases to 0.6 at 81, returns to 0.75 at 110 and falls to 0.6 at 140, and it is 0 outside
     * 10..140. Progress 20 gives 10*0.75/20=0.375. The value 0.14999998 is the float gap between
     * 0.75 and 0.6.
     */
    protected void updateScale(float progress) {
        this.scale = 0.0f;
        if (progress >= 10.0f && progress <= 30.0f) {
            this.scale = ((progress - 10.0f) * 0.75f) / 20.0f;
        } else if (progress > 30.0f && progress <= 53.0f) {
            this.scale = 0.75f;
        } else if (progress > 53.0f && progress <= 81.0f) {
            this.scale = 0.75f - (((progress - 53.0f) * 0.14999998f) / 28.0f);
        } else if (progress > 81.0f && progress <= 110.0f) {
            this.scale = 0.6f + (((progress - 81.0f) * 0.14999998f) / 29.0f);
        } else if (progress > 110.0f && progress <= 140.0f) {
            this.scale = 0.75f - (((progress - 110.0f) * 0.14999998f) / 30.0f);
        }
    }

    /**
     * times is an ascending list of key progress values. Outside first..last the entry is marked 0
     * in visibilities, inside it is 255. alphas fades in quadratically over the first segment,
     * fades out over the last, and stays full between times[1] and times[2]. Positions 1 to 4 also
     * update their trail offset.
     */
    protected void animateView(ImageView view, int position, float progress, int... times) {
        if (progress < times[0] || progress > times[times.length - 1]) {
            this.visibilities[position] = 0;
            return;
        }
        this.visibilities[position] = 255;
        if (progress >= times[0] && progress <= times[1]) {
            // With times {10,20,110,150} at progress 15, 25/100*255 gives 63.
            this.alphas[position] = (int) (((progress - ((float) times[0])) * ((progress - ((float) times[0])) * 1.0f)) / (((float) (times[1] - times[0])) * ((float) (times[1] - times[0]))) * 255.0f);
        } else if (progress >= times[times.length - 2] && progress <= times[times.length - 1]) {
            // Mirror of the fade-in: at progress 130 with a last segment of 110..150,
            // 255*20*20/1600 gives 63.
            this.alphas[position] = (int) ((255.0f * (((float) times[times.length - 1]) - progress)) * (((float) times[times.length - 1]) - progress) / (((float) (times[times.length - 1] - times[times.length - 2])) * ((float) (times[times.length - 1] - times[times.length - 2]))));
        } else if (progress >= times[1] && progress <= times[2]) {
            this.alphas[position] = 255;
        }
        // Position 0, and any index above 4, gets no trail offset.
        switch (position) {
            case 1:
                updateTrailDrift(progress, times);
                return;
            case 2:
                updateTrailCurve(progress, times);
                return;
            case 3:
                updateTrailFalling(progress, times);
                return;
            case 4:
                updateTrailRising(progress, times);
                return;
            default:
                return;
        }
    }

    /**
     * Uses times[0..2]: a linear move to -1800 over the first segment, then -(480 - d*d/2), where
     * d is the distance left to times[2], reaching -480 there.
     */
    private void updateTrailRising(float progress, int[] times) {
        if (progress >= times[0] && progress <= times[1]) {
            this.trailOffsets[4] = -((((progress - times[0]) * 1800.0f) / (times[1] - times[0])));
        } else if (progress > times[1] && progress <= times[2]) {
            this.trailOffsets[4] = -(480.0f - (((((float) times[2]) - progress) * (((float) times[2]) - progress)) / 2.0f));
        }
    }

    /**
     * Linear move to -1440 over the first segment, then -(198 - 26*d*d/161), where d is the
     * distance left to times[2], ending at -198.
     */
    private void updateTrailFalling(float progress, int[] times) {
        if (progress >= times[0] && progress <= times[1]) {
            this.trailOffsets[3] = -((((progress - times[0]) * 1440.0f) / (times[1] - times[0])));
        } else if (progress > times[1] && progress <= times[2]) {
            this.trailOffsets[3] = -(198.0f - ((26.0f * (((float) times[2]) - progress)) * (((float) times[2]) - progress)) / 161.0f);
        }
    }

    /**
     * Three parts: a quadratic start of -108*e*e/299, with e the progress since times[0], then a
     * linear -(245 + 1440*fraction) over the middle, then a settle to -598 at times[3]. Ten units
     * in gives -10800/299, about -36.1.
     */
    private void updateTrailCurve(float progress, int[] times) {
        if (progress >= times[0] && progress <= times[1]) {
            this.trailOffsets[2] = -((108.0f * (progress - ((float) times[0])) * (progress - ((float) times[0]))) / 299.0f);
        } else if (progress > times[1] && progress <= times[2]) {
            this.trailOffsets[2] = -(((1440.0f * (progress - ((float) times[1]))) / ((float) (times[2] - times[1]))) + 245.0f);
        } else if (progress > times[2] && progress <= times[3]) {
            this.trailOffsets[2] = -(598.0f - ((108.0f * (((float) times[3]) - progress)) * (((float) times[3]) - progress)) / 299.0f);
        }
    }

    /**
     * Three parts: -0.6*e*e from times[0], then a linear -(60 + 1080*fraction) over the middle,
     * then -(180 - 0.15*e*e) measured from times[2]. With a ten-unit first segment such as
     * {10,20,110,150}, the first part ends at -60, where the middle part begins.
     */
    private void updateTrailDrift(float progress, int[] times) {
        if (progress >= times[0] && progress <= times[1]) {
            this.trailOffsets[1] = -((0.6f * (progress - ((float) times[0]))) * (progress - ((float) times[0])));
        } else if (progress > times[1] && progress <= times[2]) {
            this.trailOffsets[1] = -(((1080.0f * (progress - ((float) times[1]))) / ((float) (times[2] - times[1]))) + 60.0f);
        } else if (progress > times[2] && progress <= times[3]) {
            this.trailOffsets[1] = -(180.0f - ((0.15f * (progress - ((float) times[2]))) * (progress - ((float) times[2]))));
        }
    }

    /**
     * Maps progress past 140 to the result panel's state and the zoom, and sets clickable. With no
     * gain the panel fades in over 167..205, holds to 208 and is gone after 210; with a gain it
     * fades in over 167..219, holds to 243 and is gone after 245.
     */
    void updateProgress(float progress) {
        boolean inClickRange;
        float end;
        int showEnd;
        int showStart = this.memoryGain <= 0.0f ? 205 : 219;
        if (this.memoryGain <= 0.0f) {
            end = 208.0f;
        } else {
            end = 243.0f;
        }
        if (this.memoryGain <= 0.0f) {
            showEnd = 210;
        } else {
            showEnd = 245;
        }
        // Taps are accepted from 167 up to 208 with no gain, and from 219 up to 243 with a gain.
        if (progress >= (this.memoryGain <= 0.0f ? 167 : showStart) && progress < end) {
            inClickRange = true;
        } else {
            inClickRange = false;
        }
        this.clickable = inClickRange;
        // During the main run (below 140) and after showEnd, the panel is gone and zoom is 0.
        if (progress > ((float) showEnd) || progress < 140.0f) {
            this.zoom = 0.0f;
            applyState(0.0f, 8);
            return;
        } else if (progress >= 140.0f && progress <= 167.0f) {
            applyState(0.0f, 8);
            // Zoom grows from 0.4 at 140 to 1.7 at 167; at 153.5 it is 0.4+1.3*13.5/27=1.05.
            this.zoom = ((1.3000001f * (progress - 140.0f)) / 27.0f) + 0.4f;
            return;
        } else if (progress > 167.0f && progress <= ((float) showStart)) {
            // The panel becomes visible with interpolate rising from 0 to 1; with a gain, progress
            // 193 gives 26/52=0.5.
            applyState((progress - 167.0f) / ((float) (showStart - 167)), 0);
            this.zoom = 1.7f;
            return;
        } else if (progress > ((float) showStart) && progress <= end) {
            applyState(1.0f, 0);
            this.zoom = 1.7f;
            return;
        } else if (progress <= end || progress > ((float) showEnd)) {
            return;
        } else {
            // Between end and showEnd the panel is hidden and zoom falls linearly from 1.7 to 0;
            // with a gain, 244 gives 1.7*1/2=0.85.
            applyState(0.0f, 8);
            float f = 1.7f * (((float) showEnd) - progress);
            this.zoom = f / (((float) showEnd) - end);
            return;
        }
    }

    private void refreshMemory() {
        // clearMemory minus the first entry of the memory info; for example, 300 and 250 give 50.
        this.memoryGain = (float) (this.clearMemory - MemoryCleaner.getInstance(getContext()).getMemoryInfo(getContext())[0]);
        if (this.memoryGain <= 0.0f) {
            this.memoryGain = -1.0f;
        }
        this.resultView.setClearMemery(this.memoryGain);
        // Only a forced -1 reaches this branch: the title switches to a string resource and the
        // hint is hidden.
        if (this.memoryGain < 0.0f) {
            setTextViewText(this.titleText, getResources().getString(2131297097));
            setVisibility(this.hintText, 8);
        }
    }

    private void applyState(float interpolate, int value) {
        // interpolate is passed on every call, but visibilities change only when value differs
        // from the stored state, so repeated calls post nothing.
        this.resultView.setInterpolate(interpolate);
        if (this.state != value) {
            this.state = value;
            setVisibility(this.resultView, this.state);
            // When the panel is shown with no gain, the title is shown in place of the hint;
            // otherwise the hint follows the panel and the title is hidden.
            if (this.state == 0 && this.memoryGain <= 0.0f) {
                setVisibility(this.titleText, this.state);
                setVisibility(this.hintText, 8);
                return;
            }
            setVisibility(this.titleText, 8);
            setVisibility(this.hintText, this.state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paints a dark backdrop at alpha 191 of 255 before the children draw.
        canvas.drawARGB(191, 12, 1, 11);
        super.onDraw(canvas);
    }

    final void scheduleRedraw() {
        // Called by both update listeners on each progress change; the runnable runs on the
        // handler's thread.
        handler.post(new TornadoInitRunnable(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every control point below is a fraction of this width and height, so the paths follow
        // the view size on each layout.
        int w = right - left;
        int h = bottom - top;
        // Six rows, one per dot view: start point, control point and view centre, then start and
        // end progress, in updateSmallParticle's parameter order.
        float[][] trailLayouts = new float[][]{new float[]{(float) (w * 0.382f), (float) (h * 1), (float) (w * 0), (float) (h * 0.65f), (float) (w / 2), (float) (h / 2), 74.0f, 115.0f}, new float[]{(float) (w * 0), (float) (h * 0.4f), (float) (w * 0.35f), (float) (h * 0.25f), (float) (w / 2), (float) (h / 2), 57.0f, 104.0f}, new float[]{(float) (w * 0), (float) (h * 0.1f), (float) (w * 0.7f), (float) (h * 0.25f), (float) (w / 2), (float) (h / 2), 46.0f, 87.0f}, new float[]{(float) (w * 0.55f), (float) (h * 0), (float) (w * 1), (float) (h * 0.4f), (float) (w / 2), (float) (h / 2), 59.0f, 97.0f}, new float[]{(float) (w * 1), (float) (h * 0.4f), (float) (w * 0.65f), (float) (h * 0.65f), (float) (w / 2), (float) (h / 2), 65.0f, 108.0f}, new float[]{(float) (w * 1), (float) (h * 0.75f), (float) (w * 0.4f), (float) (h * 0.75f), (float) (w / 2), (float) (h / 2), 63.0f, 100.0f}};
        this.smallAnimBaseRotation = new float[this.dotIds.length];
        for (int i = 0; i < trailLayouts.length; i++) {
            // Negated start angle of each dot path; atan2 takes the y derivative first, and the
            // result is converted to degrees.
            this.smallAnimBaseRotation[i] = (float) (-((Math.atan2(quadraticBezierDerivative(0.0f, trailLayouts[i][1], trailLayouts[i][3], trailLayouts[i][5]), quadraticBezierDerivative(0.0f, trailLayouts[i][0], trailLayouts[i][2], trailLayouts[i][4])) * 180.0d) / 3.141592653589793d));
        }
        this.smallLayouts = trailLayouts;
        // Cubic paths for the three large views: four points ending at the view centre, then the
        // progress window, in animateLarge's parameter order.
        this.largeLayouts = new float[][]{new float[]{(float) (w * 0), (float) (h * 0.25f), (float) (w * 1), (float) (h * 0.2f), (float) (w * 0.75f), (float) (h * 0.65f), (float) (w / 2), (float) (h / 2), 10.0f, 53.0f}, new float[]{(float) (w * 0.5f), (float) (h * 1), (float) (w * 0), (float) (h * 0.7f), (float) (w * 0.2f), (float) (h * 0.4f), (float) (w / 2), (float) (h / 2), 61.0f, 118.0f}, new float[]{(float) (w * 1), (float) (h * 0.25f), (float) (w * 0.95f), (float) (h * 0.6f), (float) (w * 0.55f), (float) (h * 0.65f), (float) (w / 2), (float) (h / 2), 41.0f, 93.0f}};
        // Same row layout, used for the three bubble paths.
        this.bubbleLayouts = new float[][]{new float[]{(float) (w * 0.2f), (float) (h * 0.15f), (float) (w * 0.7f), (float) (h * 0.3f), (float) (w * 0.7f), (float) (h * 0.45f), (float) (w / 2), (float) (h / 2), 29.0f, 59.0f}, new float[]{(float) (w * 1), (float) (h * 0.35f), (float) (w * 0.9f), (float) (h * 0.55f), (float) (w * 0.6f), (float) (h * 0.6f), (float) (w / 2), (float) (h / 2), 46.0f, 76.0f}, new float[]{(float) (w * 0), (float) (h * 0.65f), (float) (w * 0), (float) (h * 0.45f), (float) (w * 0.4f), (float) (h * 0.4f), (float) (w / 2), (float) (h / 2), 59.0f, 89.0f}};
        // Key progress values as animateView reads them: fade-in start, fade-in end, fade-out
        // start and fade-out end.
        this.timeRanges = new int[][]{new int[]{10, 19, 113, 140}, new int[]{10, 20, 110, 150}, new int[]{18, 41, 106, 140}, new int[]{32, 101, 136, -1}, new int[]{41, 107, 129, -1}};
        // Set only after every table above exists.
        this.laidOut = true;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as its own size; super.onMeasure still runs so the children get
        // measured.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setVisibility(View v, int visibility) {
        // Posted rather than applied directly, so the change runs on the handler's thread.
        handler.post(new SetVisibilityRunnable(this, v, visibility));
    }

    public void setTextViewText(TextView v, String text) {
        // Posted like setVisibility, so the text change runs on the handler's thread.
        handler.post(new SetTextRunnable(this, v, text));
    }

    public void clearListener() {
        // With no listener, both click handlers do nothing.
        this.listener = null;
    }

    public void setClickListener(AnimationCallbacks listener) {
        this.listener = listener;
    }
}
