/*
 * Draws a menu image hanging from a cord at the top center of the view and runs its swing, flip,
 * stretch and fade animations. onDraw combines swingAngle, rotationX, rotation, swingOffset and
 * alpha through a Camera into one Matrix per element. It draws the cord, its shadow, the front or
 * back image with its shadow, and a small bob, all around a pivot at the top of the cord.
 * layoutBob fits both images into the space below the cord and derives topOffset, the box size and
 * the swing limit; it runs inside the first onDraw after each layout or swapItems. The animator
 * factories hand this view to evaluator classes, and items holds the front and back entries under
 * lock.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.menu.topmenu.data.MascotManager;
import com.nd.hilauncherdev.menu.topmenu.item.ItemIconInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单的拉拽摆动效果view
 */
public class Pendulum extends View {

    /**
     * Degrees, applied as a negative Z rotation; the shadow cord and shadow image use 1.2 times
     * this value.
     */
    float swingAngle = 0; // 垂直旋转角度

    /**
     * Clamped to maxSwingLimit by createSwingAnimator and updateMaxSwing.
     */
    int currentSwingLimit = 30; // 当前垂线摆动范围
    private int maxSwingLimit = 30; // 垂线最大可摆动的范围，由点的高度而计算得到

    /**
     * Degrees around the Y axis; rotation % 360 decides which face is shown.
     */
    float rotation = 0; // 水平转动时候的角度
    int shadowOffset = 0;
    private int anchorY = 0;
    private int topOffset = 100; // 小球距离垂线顶部的高度
    /**
     * Added to the cord length in every draw; only cancelSwing resets it, and only when a swing
     * set was running.
     */
    float swingOffset = 0; // 垂线额外伸长的长度
    float scale = 3.0F;
    /**
     * 0 to 255, applied to every element drawn by onDraw; the cord line uses half of it.
     */
    int alpha = 255;

    private Paint strokePaint = new Paint();
    private Paint shadowPaint = new Paint();
    private int strokeWidth = 2; // 线宽
    /**
     * 3.5 dp of extra cord past the image top; the bob is drawn at that point.
     */
    private int cordLength = 0;

    private Camera camera = new Camera();
    Matrix matrix = new Matrix();
    /**
     * While false, onDraw installs drawFilter on each canvas to turn on anti-aliasing and bitmap
     * filtering.
     */
    boolean filtered = false;

    private Bitmap bobBitmap;
    private Bitmap backBitmap;
    private Bitmap frontBitmap;
    private String backName;
    private String frontName;

    private float frontScale = 1.0F;
    private float backScale = 1.0F;
    /**
     * Cleared by onLayout and swapItems.
     */
    private boolean sizeCalculated = false;// 只在第一次计算时调用onDraw有效

    /**
     * Tilt around the X axis, applied to the cord and image drawing passes.
     */
    float rotationX;

    private AnimatorSet fadeInSet; // 用于拉拽菜单出现时
    private AnimatorSet fadeOutSet; // 让拉拽菜单消失
    private AnimatorSet swingSet; // 拉拽菜单摆动的动画

    /**
     * For example, an available height of 500 gives a topOffset of 300 before bobShift is
     * subtracted.
     */
    private float bobRatio = 0.6F; // 垂线长度占可用高度的比例

    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 0;

    PaintFlagsDrawFilter drawFilter;

    ItemIconInfo[] items = null; // 前后两个元素的信息
    /**
     * Guards the writes to items made by reloadItems and swapItems.
     */
    private Object lock = 0; // items的锁

    private int bobWidth = 0;
    /**
     * The larger of the front and back scaled sizes, set by layoutBob and used for the hit box and
     * swing limit.
     */
    int bobHeight = 0;

    /**
     * Extra vertical room taken off topOffset; see computeBobShift.
     */
    private int bobShift = 0;

    public Pendulum(Context context) {
        super(context);
        init(context);
    }

    public Pendulum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // 进行 一些Pendulum需要的资源初始化的操作
    private void init(Context context) {
        // Runs first, so that frontBitmap and backBitmap exist before the first onDraw
        // dereferences them.
        loadItems();

        // dp转换为像素值
        strokeWidth = ScreenUtil.dpToPx(context, 2.0f);
        cordLength = ScreenUtil.dpToPx(context, 3.5f);

        bobBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_menu_about);

        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        ColorMatrix colorMatrix = new ColorMatrix();
        // In ColorMatrix terms, R, G and B each become the constant 128 and alpha becomes half the
        // source alpha, so shadowPaint draws anything as a flat, half-transparent gray.
        colorMatrix.set(new float[]{0, 0, 0, 0, 128, 0, 0, 0, 0, 128, 0, 0, 0, 0, 128, 0, 0, 0, 0.5f, 0});
        shadowPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arguments are the padded width and the height minus paddingTop. layoutBob returns at
        // once unless a layout or swap has cleared sizeCalculated.
        layoutBob(getWidth() - paddingLeft - paddingRight, getHeight() - paddingTop);
        Bitmap bobBitmap = this.bobBitmap;
        if (!filtered) { // AA
            canvas.setDrawFilter(drawFilter);
        }

        int width = getWidth();
        getHeight();

        // Horizontal center of the padded area and the x of the pivot. For example, width 400 with
        // paddings 20 and 40 gives 340 / 2 + 20 = 190.
        int offset = (width - paddingLeft - paddingRight) / 2 + paddingLeft;

        // 调整线条颜色
        canvas.save();
        matrix.reset();
        camera.save();
        // The shadow cord turns 1.2 times the swing angle. The pre- and post-translate by offset
        // move the rotation pivot to (offset, 0), the top of the cord.
        camera.rotateZ(-swingAngle * 1.2f);
        camera.rotateX(rotationX);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-offset, 0);
        matrix.postTranslate(offset, 0);
        shadowPaint.setColor(0xaa222222);
        shadowPaint.setAlpha(alpha);
        canvas.concat(matrix);
        canvas.drawLine(offset, 0, offset, topOffset + swingOffset + cordLength, shadowPaint);
        canvas.restore();

        canvas.save();
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle);
        camera.rotateX(rotationX);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-offset, 0);
        matrix.postTranslate(offset, 0);
        strokePaint.setColor(0x33ffffff);
        strokePaint.setAlpha((int) (alpha * 0.5f));
        canvas.concat(matrix);
        canvas.drawLine(offset, 0, offset, topOffset + swingOffset + cordLength, strokePaint);
        canvas.restore();

        int left, bobLeft; // 图片一半的宽度，和小球一半的宽度

        float currentScale;
        float realRotation = rotation % 360;
        Bitmap currentBitmap;
        boolean isBack = false;
        // % keeps the sign, so -100 stays -100 and shows the front. 450 becomes 90 and shows the
        // back.
        if (realRotation < 90 || realRotation > 270) {
            currentBitmap = frontBitmap;
            left = -frontBitmap.getWidth() / 2;
            bobLeft = -bobBitmap.getWidth() / 2; // 小球标志
            currentScale = frontScale;
        } else {
            currentBitmap = backBitmap;
            left = -backBitmap.getWidth() / 2;
            bobLeft = -bobBitmap.getWidth() / 2; // 小球标志
            currentScale = backScale;
            isBack = true;
        }

        canvas.save();
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle * 1.2f);
        camera.rotateX(rotationX);
        // At Y angles between 90 and 270 a face is seen from behind; adding 180 turns the back
        // image toward the viewer.
        if (isBack)
            camera.rotateY(rotation + 180);
        else
            camera.rotateY(rotation);
        camera.getMatrix(matrix);
        camera.restore();
        // The preTranslate places the image down the cord before the camera rotation, so it swings
        // about the pivot. The preScale applies first, shrinking the image about its top center,
        // and left centers it horizontally.
        matrix.preTranslate(0, topOffset + swingOffset);
        matrix.preScale(currentScale, currentScale);
        matrix.postTranslate(offset, 0);
        canvas.concat(matrix);
        shadowPaint.setAlpha(alpha);
        // Shadow pass: shadowPaint's color filter makes this a gray silhouette, and it is rotated
        // 1.2 times as far as the image.
        canvas.drawBitmap(currentBitmap, left, 0, shadowPaint);
        canvas.restore();

        canvas.save();
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle);
        camera.rotateX(rotationX);
        if (isBack)
            camera.rotateY(rotation + 180);
        else
            camera.rotateY(rotation);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(0, topOffset + swingOffset);
        matrix.preScale(currentScale, currentScale);
        matrix.postTranslate(offset, 0);
        canvas.concat(matrix);
        strokePaint.setAlpha(alpha);
        canvas.drawBitmap(currentBitmap, left, 0, strokePaint);
        canvas.restore();

        canvas.save();
        // The bob is drawn at 0.8 scale, cordLength below the image top. Its Y rotation has no 180
        // flip.
        float tempest = 0.8f;
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle);
        camera.rotateX(rotationX);
        camera.rotateY(rotation);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(0, topOffset + swingOffset + cordLength);
        matrix.preScale(tempest, tempest);
        matrix.postTranslate(offset, 0);
        canvas.concat(matrix);
        strokePaint.setAlpha(alpha);
        canvas.drawBitmap(bobBitmap, bobLeft, 0, strokePaint);
        canvas.restore();

    }

    /**
     * Outlines layout areas: in red the padded width below the cord top, in green the bob box and
     * the whole view swinging about its top center, and in blue the padding and view edges. It
     * leaves strokePaint in STROKE style; onDraw resets color and alpha but not style.
     */
    public void drawBounds(Canvas canvas) {
        int width = getWidth();

        int offset = (width - paddingLeft - paddingRight) / 2 + paddingLeft;

        // 调整线条颜色
        canvas.save();
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle);
        camera.rotateY(rotation);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(0, topOffset + swingOffset);
        matrix.postTranslate(offset, 0);
        canvas.concat(matrix);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setAlpha(255);
        int border = (getWidth() - paddingLeft - paddingRight) / 2;
        canvas.drawRect(-(border), 0, border, getHeight() - topOffset - paddingTop, strokePaint);
        canvas.restore();

        canvas.save();
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle);
        camera.rotateY(rotation);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(0, topOffset + swingOffset);
        matrix.postTranslate(offset, 0);
        canvas.concat(matrix);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setAlpha(255);
        strokePaint.setColor(Color.GREEN);
        border = bobWidth / 2;
        canvas.drawRect(-(border), 0, border, bobHeight, strokePaint);
        canvas.restore();

        canvas.save();
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle);
        camera.rotateY(rotation);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.postTranslate(width / 2, 0);
        canvas.concat(matrix);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setAlpha(255);
        strokePaint.setColor(Color.GREEN);
        border = getWidth() / 2;
        canvas.drawRect(-border, 0, border, getHeight(), strokePaint);
        canvas.restore();

        border = getHeight();
        strokePaint.setColor(Color.BLUE);
        canvas.drawLine(paddingLeft, 0, paddingLeft, border, strokePaint);
        canvas.drawLine(getWidth() - paddingRight, 0, getWidth() - paddingRight, border, strokePaint);
        canvas.drawLine(0, 0, 0, border, strokePaint);
        canvas.drawLine(getWidth(), 0, getWidth(), border, strokePaint);
    }

    public Animator createSwingAnimator(int limit, int duration, float period, AnimatorListener cb) {
        // limit is clamped to maxSwingLimit before the animator is built.
        this.currentSwingLimit = limit;
        if (currentSwingLimit > maxSwingLimit) {
            this.currentSwingLimit = maxSwingLimit;
        }
        // Runs linearly from 0 to period over duration ms, for example 540 for 1.5 * 360. It is
        // returned unstarted.
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, period);
        anim.setEvaluator(new PendulumSwingEvaluator(this));
        if (cb != null)
            anim.addListener(cb);
        anim.setDuration(duration);
        anim.setInterpolator(new LinearInterpolator());
        return anim;
    }

    public Animator createIdleAnimator() {
        // This swing (limit 10, 3000 ms) starts at once. The returned 0 to π, 2500 ms animator is
        // not started, so the caller must start it.
        Animator action = createSwingAnimator(10, 3000, 1.5f * 360, null);
        action.start();

        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 3.1415927f);
        anim.setEvaluator(new PendulumRotationEvaluator(this));
        anim.addListener(new PendulumAnimatorListener(this));
        anim.setDuration(2500);

        // Runs before returning, so reloaded items are in place before the returned animator
        // plays.
        reloadItems();

        return anim;
    }

    // 让球晃动时，所伴随的，如果下落时，垂线拉长，换面旋转，之类的动画
    public Animator createSwingSet(int stretchDuration, int rotateDuration, AnimatorListener cb) {
        // Ends any previous set and resets swingOffset, so the new set starts from an unstretched
        // cord.
        cancelSwing();
        ValueAnimator lenAnim = ValueAnimator.ofFloat(0.0f, 3.1415927f);
        lenAnim.setEvaluator(new PendulumStretchEvaluator(this));

        ValueAnimator rotAnim = ValueAnimator.ofFloat(0.0f, 360);
        rotAnim.setEvaluator(new PendulumAngleEvaluator(this));

        lenAnim.setInterpolator(new AccelerateInterpolator());
        rotAnim.setInterpolator(new LinearInterpolator());

        lenAnim.setDuration(stretchDuration);
        rotAnim.setDuration(rotateDuration);

        AnimatorSet anim = new AnimatorSet();
        // The stretch (0 to π, accelerating) plays first, then the rotation (0 to 360, linear).
        // The set is kept in swingSet so that cancelSwing can end it.
        anim.playSequentially(lenAnim, rotAnim);
        if (cb != null)
            anim.addListener(cb);
        swingSet = anim;
        return anim;
    }

    // 菜单淡入淡出效果
    public Animator createAlphaAnimator(int from, int to, int duration) {
        // Float bounds come from the int arguments; the animator is returned unstarted.
        ValueAnimator anim = ValueAnimator.ofFloat(from, to);
        anim.setEvaluator(new PendulumIntEvaluator(this));
        anim.setDuration(duration);

        return anim;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        sizeCalculated = false; // 尺寸发生变化，需要重新计算当前图像的位置
    }

    public void layoutBob(int width, int height) {

        if (!sizeCalculated) {
            sizeCalculated = true;
        } else // 只处理第一次onDraw调用
            return;

        Bitmap backBitmap = this.backBitmap;
        Bitmap frontBitmap = this.frontBitmap;

        int availWidth = width;
        int availHeight = height;

        // Example: width 400, height 500 gives topOffset 300 and an availHeight of 200 left for
        // the image.
        topOffset = (int) (availHeight * bobRatio);
        availHeight -= topOffset;

        float ratioHorizon = frontBitmap.getWidth() * 1.0f / availWidth;
        float ratioVertical = frontBitmap.getHeight() * 1.0f / availHeight;
        // Scale is 1 / max(widthRatio, heightRatio, 1), so an image is only shrunk, never
        // enlarged. An 800×100 image into 400×200 gives ratios 2 and 0.5, so scale 0.5; a 300×100
        // image gives 0.75 and 0.5, clamped to scale 1.
        frontScale = (ratioVertical > ratioHorizon) ? ratioVertical : ratioHorizon;
        frontScale = (frontScale > 1) ? (frontScale) : 1;
        frontScale = 1 / frontScale;

        ratioHorizon = backBitmap.getWidth() * 1.0f / availWidth;
        ratioVertical = backBitmap.getHeight() * 1.0f / availHeight;
        backScale = (ratioVertical > ratioHorizon) ? ratioVertical : ratioHorizon;
        backScale = (backScale > 1) ? (backScale) : 1;
        backScale = 1 / backScale;

        float frontWidth = backBitmap.getWidth() * backScale;
        float frontWidth2 = frontBitmap.getWidth() * frontScale;
        // The box takes the larger scaled width and height of the two faces, so either face fits:
        // 400 and 100 for the images above.
        frontWidth = frontWidth > frontWidth2 ? frontWidth : frontWidth2;

        frontWidth2 = backBitmap.getHeight() * backScale;
        float frontHeight = frontBitmap.getHeight() * frontScale;
        frontHeight = frontWidth2 > frontHeight ? frontWidth2 : frontHeight;

        bobWidth = (int) frontWidth;
        bobHeight = (int) frontHeight;

        // With a box of 400×100, bobShift is sqrt(200² + 100²) - 100 = 123, so topOffset goes from
        // 300 to 177.
        bobShift = computeBobShift();
        topOffset -= bobShift;

        // Uses getHeight(), the full height including paddingTop, unlike the height argument.
        anchorY = getHeight() - bobHeight - topOffset;
        shadowOffset = (int) (anchorY * 0.8f);

        // Must follow the bobWidth and bobShift updates, because updateMaxSwing reads both.
        updateMaxSwing();
    }

    // 更新垂线最大可摆动的角度
    public void updateMaxSwing() {
        int halfMenuWidth = bobWidth / 2;
        // Distance from the pivot to an outer corner of the box: the vertical reach is the height
        // minus paddingTop and bobShift, and the horizontal reach is half the box width.
        float hypotenuse = (float) Math.sqrt((getHeight() - paddingTop - bobShift) * (getHeight() - paddingTop - bobShift) + halfMenuWidth * halfMenuWidth);
        double borderOfPendulum = (float) Math.asin((halfMenuWidth) / hypotenuse) / 3.141592653589793 * 180;
        double borderOfDesktop;
        int offset = (getWidth() - paddingLeft - paddingRight) / 2 + paddingLeft;
        if (offset >= hypotenuse) {
            borderOfDesktop = 90;
        } else {
            // Example: a reach of 377, bobWidth 400 and offset 300 give a hypotenuse of about
            // 426.8. The pendulum border is about 27.9° and the desktop border about 44.7°, so
            // maxSwingLimit is 16.
            borderOfDesktop = (float) Math.asin(offset / hypotenuse) / 3.141592653589793 * 180;
        }
        maxSwingLimit = (int) (borderOfDesktop - borderOfPendulum);
        if (currentSwingLimit > maxSwingLimit)
            currentSwingLimit = maxSwingLimit;
    }

    // 计算小球在整个动画当中出现的纵向的偏移量
    public int computeBobShift() {
        int shift = bobWidth / 2;
        // How much farther a bottom corner lies from the box's top center than the bottom edge
        // does: sqrt((w/2)² + h²) - h.
        return (int) (Math.sqrt(shift * shift + bobHeight * bobHeight) - bobHeight);
    }

    public void setCustomPadding(int left, int right) {
        paddingRight = right;
        paddingLeft = left;
    }

    public void setCustomVPadding(int paddingDimension) {
        // Also sets shadowOffset, which the next layoutBob overwrites with a value based on
        // anchorY.
        shadowOffset = (int) (paddingDimension * 0.8f);
        paddingTop = paddingDimension;
    }

    public void reloadItems() {
        // Only when this preference is on: it asks MascotManager for entries matching the current
        // front and back identifiers.
        if (SettingsPreferences.getInstance2().isAdvanced91Know()) {
            List<ItemIconInfo> input = new ArrayList<ItemIconInfo>();
            ItemIconInfo bobFront = new ItemIconInfo();
            bobFront.identifier = frontName;
            ItemIconInfo bobBack = new ItemIconInfo();
            bobBack.identifier = backName;
            input.add(bobFront);
            input.add(bobBack);

            List<ItemIconInfo> results = MascotManager.getInstance().loadMascots(this.getContext(), input);
            // With fewer than two results, items stay as they were. The bitmaps are not changed
            // here; swapItems later copies them from items.
            if (results.size() >= 2) {
                synchronized (lock) {
                    Pendulum.this.items[0] = results.get(0);
                    Pendulum.this.items[1] = results.get(1);
                }
            }

        }
    }

    // 加载前后两个元素的图片和标识
    public void loadItems() {
        // The null request loads the default entries, and at least two are required, since index 1
        // is read.
        List<ItemIconInfo> currentItem = MascotManager.getInstance().loadMascots(this.getContext(), null);
        items = new ItemIconInfo[2];

        items[0] = currentItem.get(0);
        items[1] = currentItem.get(1);

        frontBitmap = items[0].preview;
        frontName = items[0].identifier;

        backBitmap = items[1].preview;
        backName = items[1].identifier;
    }

    public void swapItems() {
        synchronized (lock) {
            // Example: front A and back B with items [A, B] become front B, back A and items [B,
            // A].
            frontBitmap = backBitmap;
            frontName = backName;
            backBitmap = items[0].preview;
            backName = items[0].identifier;
            ItemIconInfo temp = items[0];
            items[0] = items[1];
            items[1] = temp;
            // Forces layoutBob to run again, because the new pair may have different sizes.
            sizeCalculated = false;
        }
    }

    public void fadeIn(int duration, AnimatorListener endListner) {
        cancelSwing();

        fadeInSet = new AnimatorSet();
        // Plays a 540, 3000 ms swing alongside a 0 to 255 fade over 1500 ms; endListner is
        // attached to the whole set.
        Animator swing = createSwingAnimator(10, 3000, 1.5f * 360, null);

        Animator alpha = createAlphaAnimator(0, 255, 1500);
        fadeInSet.playTogether(swing, alpha);
        if (endListner != null)
            fadeInSet.addListener(endListner);
        fadeInSet.start();
    }

    public void fadeOut(int duration, AnimatorListener endListner) {
        cancelSwing();
        // endListner is attached to the 500 ms swing rather than to the set. Alpha fades from its
        // current value to 0.
        Animator swing = createSwingAnimator(10, 500, 0.5f * 360, endListner);
        Animator alpha = createAlphaAnimator(this.alpha, 0, 500);
        fadeOutSet = new AnimatorSet();
        fadeOutSet.playTogether(swing, alpha);
        fadeOutSet.start();
    }

    public void cancelFadeOut() {
        if (fadeOutSet != null && fadeOutSet.isRunning()) {
            // end() jumps to the final values and notifies end listeners.
            fadeOutSet.end();
        }
    }

    public void cancelFadeIn() {
        if (fadeInSet != null && fadeInSet.isRunning()) {
            fadeInSet.end();
        }
    }

    public void cancelSwing() {
        if (swingSet != null && swingSet.isRunning()) {
            swingSet.end();
            // The cord length is restored only if the set was running; a stopped set leaves
            // swingOffset as it is.
            swingOffset = 0;
        }
    }

    public boolean isTouchInside(float x, float y) {
        // Resting box bobWidth wide and centered on the pivot x, spanning from topOffset to
        // topOffset + bobHeight with inclusive edges. swingAngle, rotation and swingOffset are not
        // applied.
        int areaStartX = (getWidth() - paddingLeft - paddingRight) / 2 + paddingLeft - bobWidth / 2;
        int areaEndX = areaStartX + bobWidth;

        int areaStartY = topOffset;
        int areaEndY = areaStartY + bobHeight;

        if (x < areaStartX || x > areaEndX || y < areaStartY || y > areaEndY) {
            return false;
        } else {
            return true;
        }

    }

}
