/*
 * Draws a touch ripple, with an optional camera-projected shadow, over the text of a TextView. A
 * down event starts a press animator whose frames, through MaterialUpdateListener and
 * updateAnimation, grow a circle from the touch point toward the view centre. Release or sliding
 * out starts an up animator, whose end listener starts a fade-out and, if shake is set, a scale
 * pulse. The fade-out's end clears animating and calls the MaterialEffectsListener. The one
 * animator field is replaced at each stage, and the listener classes read and write this view's
 * package-private fields directly.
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
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 仿MaterialDesign的点击效果
 */
public class MaterialTextView extends TextView {

    /**
     * Static and not final: readAttributes overwrites it, with default false, whenever any
     * instance is inflated with attributes, which switches log() for all instances.
     */
    private static boolean DEBUG = true;

    private static final String TAG = "MeterialTextView";

    /**
     * 默认阴影的alpha值
     */
    private static final int DEFAULT_ALPHA = 150;

    /**
     * 默认的阴影alpha达到最大值时的动画进度
     */
    private static final float DEFAULT_SHADOW_FACTOR = 0.2f;

    /**
     * 阴影开关，默认是启用的，用于控制阴影的启用状态，如果关闭，阴影将不会被显示。
     */
    private static final boolean DEFAULT_SHADOW_SWITCH = true;

    /**
     * 阴影相对水波纹的高度
     */
    private static final float DEFAULT_SHADOW_ELEVATION = 100;

    /**
     * 水波纹的默认的开始alpha值
     */
    private static final int DEFAULT_START_ALPHA = 250;

    /**
     * 水波纹的默认的结束alpha值
     */
    private static final int DEFAULT_END_ALPHA = 150;

    /**
     * 按键抬起后的动画持续时间
     */
    private static final int DEFAULT_UP_DURATION = 800;

    /**
     * 水波纹渐变消失的持续时间
     */
    private static final int DEFAULT_FADE_OUT_DURATION = 500;

    /**
     * 按键按下时，水波纹扩散的持续时间
     */
    private static final int DEFAULT_PRESS_DURATION = 2000;

    /**
     * 抖动属性：默认是false，可手动开启
     */
    private static final boolean DEFAULT_SHAKE = false;

    /**
     * 阴影默认的颜色
     */
    private static final int DEFAULT_SHADOW_COLOR = Color.parseColor("#C3C3C3");

    /**
     * 水波纹默认颜色
     */
    private static final int DEFAULT_MATERIAL_COLOR = Color.parseColor("#616161");

    /**
     * 默认的响应插值器
     */
    private static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    /**
     * Kept so that readAttributes can obtain the styled attributes after init stores it.
     */
    private Context context;

    // 画笔
    private Paint paint;

    // 用于计算阴影的三维变换
    private Camera camera;

    // 绘制区域
    private RectF bounds;

    // 当前水波纹半径
    private float currentRadius;

    // 按下的触点
    private PointF pressPoint;

    // 控件的中心点
    private PointF center;

    // 目标半径
    private float targetRadius;

    // 阴影开关
    private boolean shadowSwitch;

    // 阴影绘制的半径
    private float shadowRadius;

    // 阴影颜色
    private int shadowColor;

    // 动画执行状态
    boolean animating;

    /**
     * Set from the shake attribute; MaterialUpEndListener plays the scale pulse only when it is
     * true.
     */
    boolean shake;

    // 阴影的相对高度值
    private float shadowElevation;

    // 阴影alpha达到最大值时的动画进度
    private float shadowFactor;

    // 阴影的天花板alpha值
    float shadowAlpha;

    // 当前阴影alpha值
    int shadowCurrentAlpha;

    // 水波纹开始的alpha值
    private int materialStartAlpha;

    // 水波纹的颜色
    private int materialColor;

    // 动画过渡消失时的alpha值
    int materialEndAlpha;

    // 水波纹alpha值
    int materialAlpha;

    // 用于触点抬起后的动画持续时间
    private int upDuration;

    /**
     * Progress the up animator starts from: 1.0, or the press animator's fraction if that animator
     * was still running at release.
     */
    private float upStartValue;

    // 水波纹渐变消失的持续时间
    private int fadeOutDuration;

    // 用于按键按下时水波纹扩散的持续时间
    private int pressDuration;

    /**
     * The one animator for the current stage (press, up or fade-out); starting a stage replaces
     * it, so cancel() or end() reaches only the latest stage.
     */
    private ValueAnimator animator;

    /**
     * Ripple centre, moved by updateAnimation from the touch point toward center and read by
     * dispatchDraw.
     */
    private PointF currentCenter;

    /**
     * Defaults to the shared AccelerateDecelerateInterpolator; an attribute naming an Interpolator
     * class replaces it, as it can for the two fields below.
     */
    private Interpolator pressInterpolator;

    private Interpolator upInterpolator;

    private Interpolator fadeOutInterpolator;

    /**
     * True from a down event until release, cancel or sliding out; startUpAnimation does nothing
     * while it is false, and the fade-out and scale pulse do nothing while it is true.
     */
    private boolean pressed;

    /**
     * Notified when the fade-out ends, after the whole effect has finished, not when the touch is
     * released.
     */
    MaterialEffectsListener clickListener;

    public void setMaterialEffectsOnClickListener(MaterialEffectsListener clickListener){
        this.clickListener = clickListener;
    }

    public MaterialTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MaterialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public MaterialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {

        this.context = context;
        // Defaults come first so that readAttributes overrides only the attributes actually
        // present; context must already be set for it.
        initDefaults();
        readAttributes(attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Every event is handed to super afterwards, so the TextView's own click and state
        // handling still runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :{
                // getX and getY are relative to this view, the same space that bounds and center
                // use.
                pressPoint.set(event.getX(), event.getY());
                // beginPress must run first: it fills bounds, center and targetRadius, which
                // updateAnimation reads from the first frame on.
                beginPress(this);
                startPressAnimation(this);
                break;
            }
            case MotionEvent.ACTION_UP : {
                // Does nothing if sliding out already started the up animation, since pressed is
                // false by then.
                startUpAnimation();
                break;
            }
            // A cancelled press is no click: the effect goes at once, without the up and fade-out
            // animations whose end calls the click listener.
            case MotionEvent.ACTION_CANCEL : {
                if (pressed) {
                    pressed = false;
                    animating = false;
                    animator.cancel();
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE : {
                // Leaving the view counts as a release; further moves do nothing because
                // startUpAnimation has already cleared pressed.
                if(!isTouchInside(event.getX(), event.getY())) {
                    startUpAnimation();
                }
                break;
            }
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares view-local coordinates with the view's size, edges included: with a width of 100, x
     * = 100 is inside and x = -1 is outside.
     */
    private boolean isTouchInside(float x, float y) {
        float left = getLeft();
        float right = getRight();

        float top = getTop();
        float bottom = getBottom();

        return !(x < 0 || x > right - left || y < 0 || y > bottom - top);
    }

    private void startUpAnimation() {

        if(!pressed) {
            return;
        }

        log("startMaterialUpAnimation");

        pressed = false;

        upStartValue = 1.0f;

        // Releasing mid-press continues from the press progress. A press animator at fraction 0.4
        // is ended, and the up animator then runs from 0.4 to 1.0 over the whole upDuration. If
        // the press had already finished, it runs from 1.0 to 1.0 and acts only as a delay before
        // the fade-out.
        if(animator != null && animator.isRunning()) {
            upStartValue = animator.getAnimatedFraction();
            animator.end();
        }

        animator = ValueAnimator.ofFloat(upStartValue, 1.0f);
        animator.addUpdateListener(new TextUpdateListener(this));
        // Its end starts the fade-out, and the fade-out's end finishes the effect.
        animator.addListener(new MaterialUpEndListener(this));
        animator.setDuration(upDuration).setInterpolator(upInterpolator);
        animator.start();
    }

    /**
     * Pulses scale up to 1.1 and alpha down to 0.5 and back over 500 ms on this view's own
     * properties; skipped if a new press has begun.
     */
    final void playScaleAnimation(){

        // 缩放抖动动画
        if(!pressed) {
            // 文字抖动
            final float textScaleX = 1.1f;
            final float textScaleY = 1.1f;
            final float duration = 500f;
            PropertyValuesHolder scaleAnimX = PropertyValuesHolder.ofFloat("scaleX",1.0f,textScaleX,1.0f);
            PropertyValuesHolder scaleAnimY = PropertyValuesHolder.ofFloat("scaleY",1.0f,textScaleY,1.0f);
            PropertyValuesHolder alphaAnim = PropertyValuesHolder.ofFloat("alpha",1.0f,0.5f,1.0f);
            com.nineoldandroids.animation.ObjectAnimator scaleAnimator = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(this, scaleAnimX,scaleAnimY,alphaAnim).setDuration((long)duration);
            scaleAnimator.setInterpolator(new DecelerateInterpolator());
            scaleAnimator.start();
        }
    }

    /**
     * Runs from 1 to 0 so that MaterialFadeOutUpdateListener can scale both alphas down. It is
     * skipped during a new press, whose animator must not be replaced and whose animating flag
     * must stay set.
     */
    final void startFadeOutAnimation() {
        if(!pressed) {
            log("startMaterialFadeoutAnimation");
            animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator.addUpdateListener(new MaterialFadeOutUpdateListener(this));
            animator.addListener(new MaterialFadeOutEndListener(this));
            animator.setDuration(fadeOutDuration).setInterpolator(fadeOutInterpolator);
            animator.start();
        }
    }

    /**
     * 开始按压效果
     */
    private void beginPress(View v){
        float left = v.getLeft();
        float right = v.getRight();

        float top = v.getTop();
        float bottom = v.getBottom();

        // bounds is in local coordinates, from (0, 0) to (width, height), and is used both to clip
        // drawing and to find the centre.
        bounds.set(0, 0, right - left, bottom - top);

        center.set(bounds.centerX(), bounds.centerY());

        pressed = true;

        // Half the diagonal, so a circle at the centre reaches every corner: a 300 by 400 view has
        // diagonal 500 and target radius 250.
        targetRadius = (float) (getDistance(v.getWidth(), v.getHeight()) / 2.0);

        // With the default elevation of 100, a radius of 250 becomes 250 + 400 = 650 before the
        // camera matrix in dispatchDraw is applied to it.
        shadowRadius = targetRadius + 4.0f * shadowElevation;

        animating = true;

        log("left=" + left +
                ", right=" + right +
                ", top=" + top +
                ", bottom=" + bottom +
                ", mTargetRadius=" + targetRadius);
        log("mTargetRadius=" + targetRadius + ", mElevation=" + shadowElevation + ", mShadowRadius=" + shadowRadius);
    }

    /**
     * 开始按压动画
     */
    private void startPressAnimation(View v) {

        log("startMaterialAnimation");

        // A press during an earlier stage ends that animator, and ending runs its end listener. An
        // up animator's listener tries a fade-out, which pressed now blocks. A fade-out's listener
        // clears animating and calls clickListener, so animating is set again here.
        if(animator != null && animator.isRunning()) {
            animator.end();

            animating = true;
        }

        // Runs from 0 to 1, with frames going to updateAnimation through MaterialUpdateListener;
        // no end listener is added, so the ripple stays at full size until release.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new MaterialUpdateListener(this));
        animator.setDuration(pressDuration).setInterpolator(pressInterpolator);
        animator.start();
    }

    /**
     * 更新当前动画的绘制属性
     */
    void updateAnimation(ValueAnimator animator) {

        float fraction = (Float) animator.getAnimatedValue();

        float cx = pressPoint.x;
        float cy = pressPoint.y;
        // The centre moves linearly from the touch point to the view centre: a press at (20, 30)
        // in a view centred at (100, 50) gives a ripple centred at (60, 40), with half the target
        // radius, at value 0.5.
        float dx = (center.x - cx) * fraction;
        float dy = (center.y - cy) * fraction;

        currentRadius = targetRadius * fraction;

        float centerX = cx + dx;
        float centerY = cy + dy;
        currentCenter.set(centerX, centerY);

        // Computed before fraction is overwritten below; with the defaults it gives 250 + (150 -
        // 250) × 0.5 = 200 at value 0.5.
        materialAlpha = (int)(materialStartAlpha + (materialEndAlpha - materialStartAlpha) * fraction);
        float alpha = shadowAlpha ;

        // The shadow reaches full alpha early: with shadowFactor 0.2 and shadowAlpha 150, value
        // 0.1 gives 150 × 0.5 = 75, and any value from 0.2 upward gives 150.
        if(fraction >= shadowFactor) {
            fraction = 1.0f;
        }else {
            fraction = fraction / shadowFactor;
        }

        shadowCurrentAlpha = (int) (alpha * fraction);

        invalidate();
    }

    private double getDistance(float width, float height) {
        return Math.sqrt(Math.pow(width, 2.0) + Math.pow(height, 2.0));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Runs after the text has been drawn, so the shadow and the ripple are painted over it.
        super.dispatchDraw(canvas);

        if(animating) {

            // 保存当前画布状态，防止对后续的绘制照成影响
            canvas.save();

            // 切割出Material的绘制区域
            canvas.clipRect(bounds);

            // The shadow is drawn first so that the ripple is painted over it.
            if(shadowSwitch){
                // 保存画布状态，用于绘制阴影
                canvas.save();

                // Built from identity each frame, with the camera saved and restored, so the Z
                // translation does not build up across frames.
                Matrix matrix = new Matrix();

                // 保存相机状态
                camera.save();

                // 沿Z轴平移相机
                camera.translate(0.0f, 0.0f, shadowElevation);

                // 从相机获取转换矩阵
                camera.getMatrix(matrix);

                // 恢复相机状态
                camera.restore();

                // 由相机得到的矩阵以 (0, 0) 为中心，
                // 所以首先要平移使变换中心与绘制区域的中心点一致
                matrix.preTranslate(-center.x, -center.y);

                // 最后，平移回去
                matrix.postTranslate(center.x, center.y);

                // 将转换矩阵应用到画布
                canvas.concat(matrix);

                // setAlpha must come after setColor, because setColor replaces the alpha with the
                // colour's own.
                paint.setColor(shadowColor);
                paint.setAlpha(shadowCurrentAlpha);
                canvas.drawCircle(center.x, center.y, shadowRadius, paint);
                // 重置阴影绘制状态
                canvas.restore();
            }

            paint.setColor(materialColor);
            paint.setAlpha(materialAlpha);
            canvas.drawCircle(currentCenter.x, currentCenter.y, currentRadius, paint);

            // Undoes the clip, leaving the canvas as super left it.
            canvas.restore();
        }
    }

    /**
     * 初始化默认属性
     */
    private void initDefaults() {

        shadowColor = DEFAULT_SHADOW_COLOR;

        shadowAlpha = DEFAULT_ALPHA;

        shadowFactor = DEFAULT_SHADOW_FACTOR;

        shadowSwitch = DEFAULT_SHADOW_SWITCH;

        shadowElevation = DEFAULT_SHADOW_ELEVATION;

        materialColor = DEFAULT_MATERIAL_COLOR;

        materialStartAlpha = DEFAULT_START_ALPHA;
        materialEndAlpha = DEFAULT_END_ALPHA;

        pressDuration = DEFAULT_PRESS_DURATION;
        upDuration = DEFAULT_UP_DURATION;
        fadeOutDuration = DEFAULT_FADE_OUT_DURATION;

        pressInterpolator = DEFAULT_INTERPOLATOR;
        upInterpolator = DEFAULT_INTERPOLATOR;
        fadeOutInterpolator = DEFAULT_INTERPOLATOR;

        // The camera, paint and point objects are allocated once here and reused on every frame
        // and touch.
        camera = new Camera();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // 控件的中心点
        center = new PointF();
        currentCenter = new PointF();

        // 绘制区域
        bounds = new RectF();

        pressPoint = new PointF();

        // Nothing is drawn until a press sets this.
        animating = false;
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = null;
        // DEBUG is read first so that the log calls for the other attributes already follow its
        // value.
        if(attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.Material);
            DEBUG = typedArray.getBoolean(R.styleable.Material_anim_materialDebug, false);
            Log.i("MeterialTextView", "init Material set debug=" + DEBUG);
        }
        if (typedArray != null) {
            // Only attributes actually set are visited; any attribute not set keeps its value from
            // initDefaults.
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attr = typedArray.getIndex(i);
                if(attr == R.styleable.Material_anim_shadowColor) {
                    shadowColor = typedArray.getColor(R.styleable.Material_anim_shadowColor, DEFAULT_SHADOW_COLOR);
                    log("init Material set shadowColor=" + shadowColor);
                }else if(attr == R.styleable.Material_anim_shadowAlpha) {
                    shadowAlpha = typedArray.getInt(R.styleable.Material_anim_shadowAlpha, DEFAULT_ALPHA);
                    log("init Material set shadowAlpha=" + shadowAlpha);
                }else if(attr == R.styleable.Material_anim_shadowFactor) {
                    shadowFactor = typedArray.getFloat(R.styleable.Material_anim_shadowFactor, DEFAULT_SHADOW_FACTOR);
                    log("init Material set shadowFactor=" + shadowFactor);
                }else if(attr == R.styleable.Material_anim_shadowSwitch) {
                    shadowSwitch = typedArray.getBoolean(R.styleable.Material_anim_shadowSwitch, DEFAULT_SHADOW_SWITCH);
                    log("init Material set shadowSwitch=" + shadowSwitch);
                }else if(attr == R.styleable.Material_anim_shadowElevation){
                    shadowElevation = typedArray.getFloat(R.styleable.Material_anim_shadowElevation, DEFAULT_SHADOW_ELEVATION);
                    log("init Material set shadowElevation=" + shadowElevation);
                }else if(attr == R.styleable.Material_anim_materialColor){
                    materialColor = typedArray.getColor(R.styleable.Material_anim_materialColor, DEFAULT_MATERIAL_COLOR);
                    log("init Material set materialColor=" + materialColor);
                }else if(attr == R.styleable.Material_anim_materialStartAlpha){
                    materialStartAlpha = typedArray.getInt(R.styleable.Material_anim_materialStartAlpha, DEFAULT_START_ALPHA);
                    log("init Material set materialStartAlpha=" + materialStartAlpha);
                }else if(attr == R.styleable.Material_anim_materialEndAlpha){
                    materialEndAlpha = typedArray.getInt(R.styleable.Material_anim_materialEndAlpha, DEFAULT_END_ALPHA);
                    log("init Material set materialEndAlpha=" + materialEndAlpha);
                }else if(attr == R.styleable.Material_anim_materialPressDuration){
                    pressDuration = typedArray.getInt(R.styleable.Material_anim_materialPressDuration, DEFAULT_PRESS_DURATION);
                    log("init Material set pressDuration=" + pressDuration);
                }else if(attr == R.styleable.Material_anim_materialUpDuration){
                    upDuration = typedArray.getInt(R.styleable.Material_anim_materialUpDuration, DEFAULT_UP_DURATION);
                    log("init Material set upDuration=" + upDuration);
                }else if(attr == R.styleable.Material_anim_materialFadeOutDuration){
                    fadeOutDuration = typedArray.getInt(R.styleable.Material_anim_materialFadeOutDuration, DEFAULT_FADE_OUT_DURATION);
                    log("init Material set fadeOutDuration=" + fadeOutDuration);
                }else if(attr == R.styleable.Material_anim_materialPressInterpolator){
                    // The value is a fully qualified class name, which createInterpolator
                    // instantiates by reflection.
                    String pressInterpolatorClass = typedArray.getString(R.styleable.Material_anim_materialPressInterpolator);
                    pressInterpolator = createInterpolator(pressInterpolatorClass);
                    log("init Material set pressInterpolator=" + pressInterpolatorClass);
                }else if(attr == R.styleable.Material_anim_materialUpInterpolator){
                    String upInterpolatorClass = typedArray.getString(R.styleable.Material_anim_materialUpInterpolator);
                    upInterpolator = createInterpolator(upInterpolatorClass);
                    log("init Material set upInterpolator=" + upInterpolatorClass);
                }else if(attr == R.styleable.Material_anim_materialFadeOutInterpolator){
                    String fadeOutInterpolatorClass = typedArray.getString(R.styleable.Material_anim_materialFadeOutInterpolator);
                    fadeOutInterpolator = createInterpolator(fadeOutInterpolatorClass);
                    log("init Material set fadeOutInterpolator=" + fadeOutInterpolatorClass);
                }else if(attr == R.styleable.Material_anim_materialShake) {
                    shake = typedArray.getBoolean(R.styleable.Material_anim_materialShake, DEFAULT_SHAKE);
                }
            }
            typedArray.recycle();
        }
    }

    /**
     * The class needs a public no-argument constructor and must implement Interpolator. A null or
     * unknown name, a failed construction or a wrong type falls back to the default and prints a
     * stack trace.
     */
    private Interpolator createInterpolator(String className){
        Interpolator interpolator = null;
        try {
            interpolator = (Interpolator)Class.forName(className).newInstance();
        } catch (Exception e) {
            interpolator = DEFAULT_INTERPOLATOR;
            e.printStackTrace();
        }
        return interpolator;
    }

    /**
     * Prints only while DEBUG is set, and readAttributes may change DEBUG.
     */
    void log(String s){
        if(DEBUG) {
            Log.i(TAG, s);
        }
    }
}
