/*
 * Draws a material ripple over an ImageView in response to touch. A DOWN records the touch point
 * and computes the view-local bounds, the centre, a ripple radius of half the view diagonal and a
 * larger shadow radius, then starts the press animator. An UP, or a move outside the view,
 * replaces it with an up animator that runs from the current fraction to 1. onAnimationUpdate
 * turns each animated fraction into the ripple's centre, radius and alphas and invalidates, and
 * dispatchDraw paints the depth-shifted shadow circle and the ripple circle while drawing is set.
 * The animator field holds one animator at a time, and defaults are applied before XML attributes
 * override them.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;

public class MaterialImageView extends ImageView {

    /**
     * Tag for every Log.i call in this class, both the debug flag line that parseAttributes always
     * prints and the messages passed through logDebug.
     */
    private static final String TAG = "MeterialTextView";

    /**
     * Peak shadow alpha on the 0-255 scale; onAnimationUpdate reaches it once progress passes
     * shadowFactor.
     */
    private static final int DEFAULT_SHADOW_ALPHA = 150;
    /**
     * Fraction of progress over which the shadow fades in: with 0.2, progress 0.1 gives factor 0.5
     * and shadow alpha 150 * 0.5 = 75.
     */
    private static final float DEFAULT_SHADOW_FACTOR = 0.2f;
    private static final boolean DEFAULT_SHADOW_SWITCH = true;
    /**
     * Z distance the Camera pushes the shadow back, and also a widening term: shadowRadius =
     * targetRadius + 4 * 100, so before projection the shadow's radius is 400 px larger than the
     * ripple's.
     */
    private static final float DEFAULT_SHADOW_ELEVATION = 100f;
    /**
     * Ripple alpha runs from 250 at progress 0 to 150 at progress 1; at progress 0.5 it is 250 +
     * (150 - 250) * 0.5 = 200.
     */
    private static final int DEFAULT_MATERIAL_START_ALPHA = 250;
    private static final int DEFAULT_MATERIAL_END_ALPHA = 150;
    /**
     * Durations in milliseconds, passed to ValueAnimator.setDuration for the up, fade-out and
     * press animators.
     */
    private static final int DEFAULT_UP_DURATION = 800;
    private static final int DEFAULT_FADE_OUT_DURATION = 500;
    private static final int DEFAULT_PRESS_DURATION = 2000;
    private static final boolean DEFAULT_DEBUG = false;
    private static final int DEFAULT_SHADOW_COLOR = Color.parseColor("#C3C3C3");
    private static final int DEFAULT_MATERIAL_COLOR = Color.parseColor("#616161");
    /**
     * One shared instance is the default for all three interpolators of every view and the
     * fallback of createInterpolator.
     */
    private static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Static, so one flag serves all instances. It starts true, and each parseAttributes call with
     * attributes overwrites it, so the view inflated last decides for all.
     */
    private static boolean debugEnabled = true;

    //for all
    /**
     * the context to load resource
     */
    private Context context;

    /**
     * One Paint serves both circles; dispatchDraw resets its color and alpha before each draw.
     */
    private Paint paint;
    /**
     * Used only to build the depth matrix for the shadow in dispatchDraw.
     */
    private Camera camera;
    /**
     * View-local rectangle (0, 0, width, height), set on each DOWN. dispatchDraw clips to it, so
     * the shadow circle, which is larger than the view, is cut at the edges.
     */
    private RectF bounds;

    /**
     * Centre of bounds: where the ripple ends at progress 1, and the fixed centre of the shadow
     * circle.
     */
    private PointF center;
    /**
     * Ripple centre for the current frame, moving from pressPoint toward center.
     */
    private PointF currentCenter;
    /**
     * Half the view diagonal, the ripple radius at progress 1; for a 300 x 400 view it is 500 / 2
     * = 250.
     */
    private float targetRadius;
    private float currentRadius;
    private float shadowRadius;
    /**
     * Start value of the up animator: 1 when no animator is running, otherwise the running
     * animator's fraction.
     */
    private float animStartValue;
    /**
     * Touch position of the last DOWN in view-local coordinates, the ripple's starting centre.
     */
    private PointF pressPoint;
    /**
     * True from a DOWN until the up animation starts or the gesture is cancelled. startUpAnimation
     * acts only while it is true; the click and fade-out animations act only while it is false.
     */
    private boolean pressed;
    /**
     * dispatchDraw paints the circles only while this is true; it is package-private, so other
     * classes in this package can read or reset it.
     */
    boolean drawing;
    /**
     * The single ripple animator; each new press or up animation ends a running one before
     * replacing it.
     */
    private ValueAnimator animator;
    /**
     * When false, dispatchTouchEvent skips every ripple step and only forwards the event.
     */
    private boolean animationEnabled = true;

    //for shadow
    /**
     * the color of shadow, #C3C3C3 is default
     */
    private int shadowColor;
    /**
     * 阴影透明度
     */
    float shadowAlpha;
    /**
     * shadowAlpha scaled by the fade-in factor, recomputed on each animation frame.
     */
    int currentShadowAlpha;
    /**
     * 阴影展示的时间比例(与动画时间的比例) 0~1
     */
    private float shadowFactor;
    /**
     * whether enable the shadow effect, true default
     */
    private boolean shadowSwitch;
    /**
     * 阴影距离手指点击时的z轴距离
     */
    private float shadowElevation;

    //for material
    /**
     * the color of material point drawable, #616161 is default
     */
    private int materialColor;
    /**
     * material出现时的透明度
     */
    private int materialStartAlpha;
    /**
     * material动画结束时(消失时)的透明度
     */
    int materialEndAlpha;
    /**
     * Ripple alpha for the current frame, truncated to int from the start-to-end blend.
     */
    int materialAlpha;
    /**
     * Set from the materialShake attribute, false by default.
     */
    boolean materialShake;

    //for animation
    /**
     * the duration of press animation
     */
    private int pressDuration;
    /**
     * the duration of up animation
     */
    private int upDuration;
    /**
     * the duration of fade out animation
     */
    private int fadeOutDuration;
    /**
     * the pressDuration interpolator of ripple transform
     */
    private Interpolator pressInterpolator;
    /**
     * the interpolator of up touch animation
     */
    private Interpolator upInterpolator;
    /**
     * the interpolator of fade out animation
     */
    private Interpolator fadeOutInterpolator;

    /**
     * the listener last passed to setOnClickListener
     */
    View.OnClickListener savedClickListener;

    /**
     * the listener set by setMaterialEffectsOnClickListener
     */
    StopCallback materialEffectsListener;

    /**
     * Every constructor routes to init, so defaults and attributes apply the same way whichever
     * constructor inflation or code uses.
     */
    public MaterialImageView(Context context) {
        super(context);
        init(context, null,0);
    }

    public MaterialImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * The default style reaches only the superclass; init receives it but does not read it.
     */
    public MaterialImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Only stores the callback in a package-private field that other classes in this package can
     * read.
     */
    public void setMaterialEffectsOnClickListener(StopCallback materialClickHandler) {
        this.materialEffectsListener = materialClickHandler;
    }

    /**
     * Registers the listener with View as usual, so normal click handling is unchanged, and keeps
     * a copy that other classes in this package can read.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        this.savedClickListener = onClickListener;
    }

    /**
     * stores the context, applies the defaults and then reads the attr values; the default style is not considered
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        initDefaults();
        parseAttributes(attrs);
    }


    /**
     * Runs the ripple steps before forwarding and returns whatever super returns, so the view's
     * own touch and click handling still sees every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if(animationEnabled) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // getX and getY are relative to this view, matching the coordinates of bounds
                    // and center.
                    pressPoint.set(event.getX(), event.getY());
                    // Geometry must be set before the press animator starts, because
                    // onAnimationUpdate reads center, pressPoint and targetRadius on every frame.
                    prepareAnimation(this);
                    startPressAnimation(this);
                    break;
                case MotionEvent.ACTION_UP:
                    //抬起即执行
                    startUpAnimation();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled press is no click: the ripple goes at once, without the up and
                    // fade-out animations whose end calls the click listener.
                    if (pressed) {
                        // Clearing pressed also turns a later UP of this gesture into a no-op in
                        // startUpAnimation.
                        pressed = false;
                        drawing = false;
                        animator.cancel();
                        invalidate();
                    }
                    break;
                // Leaving the view releases the ripple early. Because pressed becomes false there,
                // later MOVE and UP events of the same gesture start nothing more.
                case MotionEvent.ACTION_MOVE:
                    if(!isPointInside(event.getX(), event.getY())) {
                        startUpAnimation();
                    }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Bounds are inclusive and in view-local coordinates: for a view 100 px wide, x = 100 is
     * inside, while x = 100.5 and any negative x are not.
     */
    private boolean isPointInside(float x, float y){
        float left = getLeft(), right = getRight(), top = getTop(), bottom = getBottom();
        return x >= 0 && x <= right - left && y >= 0 && y <= bottom - top;
    }

    /**
     * With no running animator the up animator runs from 1 to 1, so it holds the final frame for
     * upDuration. Otherwise it continues from where the running animator stopped; a fraction of
     * 0.4 gives ofFloat(0.4, 1).
     */
    private void startUpAnimation(){
        if(pressed) {
            logDebug("startMaterialUpAnimation");
            pressed = false;
            animStartValue = 1;
            if(animator != null && animator.isRunning()){
                animStartValue = animator.getAnimatedFraction();
                // end() jumps the old animator to its final value and runs its end callbacks
                // before the field is replaced, so two animators never drive the ripple at once.
                animator.end();
            }
            animator = ValueAnimator.ofFloat(animStartValue, 1);
            // A fresh animator is built each time, so listeners do not pile up on a reused one;
            // both listeners receive this view.
            animator.addUpdateListener(new ImageUpdateListener(this));
            animator.addListener(new ImageAnimationEndListener(this));
            animator.setDuration(upDuration).setInterpolator(upInterpolator);
            animator.start();
        }
    }

    /**
     * Pulses the whole view, scaling 1 to 1.1 and back and fading alpha 1 to 0.5 and back over 500
     * ms. It is a separate animator, so the ripple animator is untouched, and it runs only when no
     * press is active.
     */
    final void startClickAnimation() {
        if (!pressed) {
           com.nineoldandroids.animation.ObjectAnimator animatorSet = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", 1f,1.1f,1f),
                   PropertyValuesHolder.ofFloat("scaleY", 1f,1.1f,1f), PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f, 1f)).setDuration(500);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
        }
    }

    /**
     * Skipped while pressed, so a new press is not faded. Otherwise it replaces animator with an
     * ofInt(1, 0) animator of fadeOutDuration whose listeners receive this view.
     */
    final void startFadeOutAnimation(){
        if(!pressed) {
            logDebug("startMaterialFadeoutAnimation");
            animator = ValueAnimator.ofInt(1, 0);
            animator.addUpdateListener(new ImageSizeUpdateListener(this));
            animator.addListener(new ImageAnimationStopListener(this));
            animator.setDuration(fadeOutDuration).setInterpolator(fadeOutInterpolator);
            animator.start();
        }
    }

    /**
     * Computes the ripple geometry from the layout edges and marks the view pressed and drawing.
     * For a 200 x 100 view, center is (100, 50), targetRadius is sqrt(40000 + 10000) / 2 ≈ 111.8,
     * and shadowRadius is about 511.8 with the default elevation.
     */
    private void prepareAnimation(View v) {
        float left = v.getLeft(), right = v.getRight(), top = v.getTop(), bottom = v.getBottom();
        bounds.set(0, 0, right - left, bottom - top);
        center.set(bounds.centerX(), bounds.centerY());
        pressed = true;
        targetRadius =(float)(distance(v.getWidth(),v.getHeight())/2);
        shadowRadius = targetRadius + 4 * shadowElevation;
        drawing = true;
        logDebug("left=" + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + ", mTargetRadius=" + targetRadius);
        logDebug("mTargetRadius=" + targetRadius + ", mElevation=" + shadowElevation + ", mShadowRadius=" + shadowRadius);
    }

    /**
     * Ending a running animator fires its end callbacks, so drawing is set back to true afterwards
     * to keep the new ripple visible whatever those callbacks changed.
     */
    private void startPressAnimation(View v) {
        logDebug("startMaterialAnimation");
        if(animator != null && animator.isRunning()) {
            animator.end();
            drawing = true;
        }
        // Updates go to ImageUpdateListenerAlt with this view; the animator runs for
        // pressDuration, 2000 ms by default, unless an UP replaces it.
        animator = ValueAnimator.ofInt(0, 1);
        animator.addUpdateListener(new ImageUpdateListenerAlt(this));
        animator.setDuration(pressDuration).setInterpolator(pressInterpolator);
        animator.start();
    }

    /**
     * Maps one animated fraction p onto the frame: the centre moves linearly from pressPoint to
     * center, the radius grows to targetRadius and the alpha blends from start to end. With
     * pressPoint (20, 30), center (100, 50) and p = 0.5, currentCenter is (60, 40), the radius is
     * targetRadius / 2, ripple alpha is 200 and shadow alpha is 150. The animated value must be a
     * Float, as ofFloat in startUpAnimation produces.
     */
    void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        float dx = (center.x - pressPoint.x) * progress;
        float dy = (center.y - pressPoint.y) * progress;
        currentRadius = targetRadius * progress;
        currentCenter.set(pressPoint.x + dx, pressPoint.y + dy);
        materialAlpha = (int)(materialStartAlpha + (materialEndAlpha - materialStartAlpha) * progress);
        // The shadow fades in over the first shadowFactor of progress and stays full afterwards.
        // With a shadowFactor of 0, any progress of 0 or more takes the first branch, so no
        // division by zero occurs.
        float factor = progress >= shadowFactor ? 1f : progress / shadowFactor;
        currentShadowAlpha = (int)(shadowAlpha * factor);
        invalidate();
    }

    /**
     * Euclidean length of (x, y), used for the view diagonal.
     */
    private double distance(float x, float y){
        return Math.sqrt(Math.pow(x,2)+Math.pow(y,2));
    }

    /**
     * Paints after super, so the shadow and ripple lie over the image.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(drawing) {
            canvas.save();
            // Clips both circles to the view, since shadowRadius exceeds the view size.
            canvas.clipRect(bounds);
            if(shadowSwitch) {
                canvas.save();
                // Translating the camera in z projects the circle as if it were farther away,
                // which shrinks it. The pre and post translations centre that projection on center
                // instead of on the canvas origin.
                Matrix m = new Matrix();
                camera.save();
                camera.translate(0, 0, shadowElevation);
                camera.getMatrix(m);
                // Restoring right after getMatrix keeps the z translation from accumulating across
                // frames.
                camera.restore();
                m.preTranslate(-center.x, -center.y);
                m.postTranslate(center.x, center.y);
                canvas.concat(m);
                // setColor also sets the alpha from the color, so setAlpha must follow it; the
                // ripple below uses the same order.
                paint.setColor(shadowColor);
                paint.setAlpha(currentShadowAlpha);
                canvas.drawCircle(center.x, center.y, shadowRadius, paint);
                canvas.restore();
            }
            paint.setColor(materialColor);
            paint.setAlpha(materialAlpha);
            canvas.drawCircle(currentCenter.x, currentCenter.y, currentRadius, paint);
            canvas.restore();
        }
    }

    /**
     * Sets every field to its default and allocates the reusable drawing objects. It must run
     * before parseAttributes overrides values and before any touch, since dispatchTouchEvent
     * writes into pressPoint.
     */
    private void initDefaults(){
        shadowColor = DEFAULT_SHADOW_COLOR;
        shadowAlpha = DEFAULT_SHADOW_ALPHA;
        shadowFactor = DEFAULT_SHADOW_FACTOR;
        shadowSwitch = DEFAULT_SHADOW_SWITCH;
        shadowElevation = DEFAULT_SHADOW_ELEVATION;
        materialColor = DEFAULT_MATERIAL_COLOR;
        materialStartAlpha = DEFAULT_MATERIAL_START_ALPHA;
        materialEndAlpha = DEFAULT_MATERIAL_END_ALPHA;
        pressDuration = DEFAULT_PRESS_DURATION;
        upDuration = DEFAULT_UP_DURATION;
        fadeOutDuration = DEFAULT_FADE_OUT_DURATION;
        pressInterpolator = DEFAULT_INTERPOLATOR;
        upInterpolator = DEFAULT_INTERPOLATOR;
        fadeOutInterpolator = DEFAULT_INTERPOLATOR;
        camera = new Camera();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        center = new PointF();
        currentCenter = new PointF();
        bounds = new RectF();
        pressPoint =new PointF();
        drawing = false;
    }

    /**
     * Views created in code pass null attrs and keep the defaults. The debug flag is read first
     * and always logged; the loop then applies only the attributes present, leaving the rest at
     * their defaults.
     */
    private void parseAttributes(AttributeSet attrs){
        if(attrs != null) {
            TypedArray arrays = context.obtainStyledAttributes(attrs, R.styleable.Material);
            debugEnabled = arrays.getBoolean(R.styleable.Material_anim_materialDebug, DEFAULT_DEBUG);
            Log.i(TAG, "init Material set debug="+debugEnabled);
            if(arrays != null){
                for (int i =0; i < arrays.getIndexCount(); ++i) {
                    int attr = arrays.getIndex(i);
                    if(attr == R.styleable.Material_anim_shadowColor) {
                        shadowColor = arrays.getColor(R.styleable.Material_anim_shadowColor, DEFAULT_SHADOW_COLOR);
                        logDebug("init Material set shadowColor=" + shadowColor);
                    }else if(attr == R.styleable.Material_anim_shadowAlpha) {
                        // Read as an int and stored in the float field.
                        shadowAlpha = arrays.getInt(R.styleable.Material_anim_shadowAlpha, DEFAULT_SHADOW_ALPHA);
                        logDebug("init Material set shadowAlpha="+shadowAlpha);
                    }else if(attr == R.styleable.Material_anim_shadowFactor) {
                        shadowFactor = arrays.getFloat(R.styleable.Material_anim_shadowFactor, DEFAULT_SHADOW_FACTOR);
                        logDebug("init Material set shadowFactor="+shadowFactor);
                    }else if(attr == R.styleable.Material_anim_shadowSwitch) {
                        shadowSwitch = arrays.getBoolean(R.styleable.Material_anim_shadowSwitch, DEFAULT_SHADOW_SWITCH);
                        logDebug("init Material set shadowSwitch="+shadowSwitch);
                    }else if(attr == R.styleable.Material_anim_shadowElevation) {
                        shadowElevation = arrays.getFloat(R.styleable.Material_anim_shadowElevation, DEFAULT_SHADOW_ELEVATION);
                        logDebug("init Material set shadowElevation="+shadowElevation);
                    }else if(attr == R.styleable.Material_anim_materialColor) {
                        materialColor = arrays.getColor(R.styleable.Material_anim_materialColor, DEFAULT_MATERIAL_COLOR);
                        logDebug("init Material set materialColor="+materialColor);
                    }else if(attr == R.styleable.Material_anim_materialStartAlpha) {
                        materialStartAlpha = arrays.getInt(R.styleable.Material_anim_materialStartAlpha, DEFAULT_MATERIAL_START_ALPHA);
                        logDebug("init Material set materialStartAlpha="+materialStartAlpha);
                    }else if(attr == R.styleable.Material_anim_materialEndAlpha) {
                        materialEndAlpha = arrays.getInt(R.styleable.Material_anim_materialEndAlpha, DEFAULT_MATERIAL_END_ALPHA);
                        logDebug("init Material set materialEndAlpha="+materialEndAlpha);
                    }else if(attr == R.styleable.Material_anim_materialPressDuration) {
                        pressDuration = arrays.getInt(R.styleable.Material_anim_materialPressDuration, DEFAULT_PRESS_DURATION);
                        logDebug("init Material set pressDuration="+pressDuration);
                    }else if(attr == R.styleable.Material_anim_materialUpDuration) {
                        upDuration = arrays.getInt(R.styleable.Material_anim_materialUpDuration, DEFAULT_UP_DURATION);
                        logDebug("init Material set upDuration="+upDuration);
                    }else if(attr == R.styleable.Material_anim_materialFadeOutDuration) {
                        fadeOutDuration = arrays.getInt(R.styleable.Material_anim_materialFadeOutDuration, DEFAULT_FADE_OUT_DURATION);
                        logDebug("init Material set fadeOutDuration="+fadeOutDuration);
                    }else if(attr == R.styleable.Material_anim_materialPressInterpolator) {
                        // The attribute names an interpolator class; createInterpolator falls back
                        // to the default when that class cannot be instantiated.
                        String str = arrays.getString(R.styleable.Material_anim_materialPressInterpolator);
                        pressInterpolator = createInterpolator(str);
                        logDebug("init Material set pressInterpolator="+str);
                    }else if(attr == R.styleable.Material_anim_materialUpInterpolator) {
                        String str = arrays.getString(R.styleable.Material_anim_materialUpInterpolator);
                        upInterpolator = createInterpolator(str);
                        logDebug("init Material set upInterpolator="+str);
                    }else if(attr == R.styleable.Material_anim_materialFadeOutInterpolator) {
                        String str = arrays.getString(R.styleable.Material_anim_materialFadeOutInterpolator);
                        fadeOutInterpolator = createInterpolator(str);
                        logDebug("init Material set fadeOutInterpolator="+str);
                    }else if(attr == R.styleable.Material_anim_materialShake){
                        materialShake = arrays.getBoolean(R.styleable.Material_anim_materialShake, false);
                    }
                }
                // Recycled after the loop; the TypedArray must not be used afterwards.
                arrays.recycle();
            }
        }
    }

    /**
     * Instantiates a class by its fully qualified name through its no-argument constructor. Any
     * failure is caught, including a null name, an unknown class, a missing constructor or a class
     * that is not an Interpolator; the stack trace is printed and the default interpolator
     * returned.
     */
    private Interpolator createInterpolator(String className){
        Interpolator interpolator;
        try {
            Class<?> clazz = Class.forName(className);
            interpolator = (Interpolator)clazz.newInstance();
        }catch(Exception e){
            interpolator = DEFAULT_INTERPOLATOR;
            e.printStackTrace();
        }
        return interpolator;
    }

    /**
     * Logs only while the static debugEnabled flag is set.
     */
    void logDebug(String msg){
        if(debugEnabled){
            Log.i(TAG, msg);
        }
    }

    /**
     * Affects only later touch events. If it is turned off between a DOWN and its UP, that UP is
     * not handled, so it does not release the ripple.
     */
    public void setmIsAnimation(boolean bol) {
        this.animationEnabled = bol;

    }
}
