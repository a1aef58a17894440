/*
 * A vertical reel that shows one of five item bitmaps and can animate a long roll onto a target
 * item. spinTo or spinRandom sets the target and starts a 5-second accelerate-decelerate animation
 * from 0 to a target distance. Each animated value becomes offset through RollerUpdateListener,
 * and onDraw draws the items at positions derived from it. When the animator ends,
 * RollerEndListener calls finishRoll, which makes the target current and notifies the
 * ResultCallback.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 老虎机滚动View
 */
public class SlotRoller extends View {

    /**
     * 5s转动时间
     **/
    private final int ROLL_DURATION = 5000;
    /**
     * idle mode
     **/
    private final int MODE_IDLE = 1;
    /**
     * rolling mode
     **/
    private final int MODE_ROLLING = 2;
    /**
     * 当前模式
     **/
    private int mode = MODE_IDLE;
    /**
     * 当前条目索引
     **/
    int currentItemId = 0;
    /**
     * 将旋转到的条目索引
     **/
    private int nextItemId = -1;
    Paint paint;
    /**
     * Scroll distance in pixels, read by every RollerItem.layout. It keeps its last value after a
     * roll until the next animation's first frame sets it back to 0.
     */
    float offset;
    public List<RollerItem> items;
    /**
     * 目标总偏移
     **/
    private int targetDistance = 0;
    private ObjectAnimator animator;
    /**
     * 当前的旋转个数
     **/
    private int rotateNum = 0;
    private ResultCallback resultCallback;

    public SlotRoller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SlotRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlotRoller(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        // The 0..1 range is replaced by 0..targetDistance in each spin call.
        animator = ObjectAnimator.ofFloat(this, "slot", 0 , 1.0f).setDuration(ROLL_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new RollerEndListener(this));
        animator.addUpdateListener(new RollerUpdateListener(this));
        // Five items with indices 0 to 4, matching the drawables SlotPrefs maps.
        items = new ArrayList<>();
        items.add(new RollerItem(SlotRoller.this, 0));
        items.add(new RollerItem(SlotRoller.this, 1));
        items.add(new RollerItem(SlotRoller.this, 2));
        items.add(new RollerItem(SlotRoller.this, 3));
        items.add(new RollerItem(SlotRoller.this, 4));
        currentItemId = 0;
    }

    /**
     * 设置旋转个数
     */
    public void setRotateNum(int rotateNum){

        this.rotateNum = rotateNum;

    }

    /**
     *  偏移已旋转个数
     */
    public void setRotateOffNum(int num){

        rotateNum += num;

    }

    public void pickRandomItem() {
        // Math.random() is below 1, so the result is 0 to 4 and can equal currentItemId.
        nextItemId = (int) (Math.random() * items.size());
    }

    public void setNextItemId(int nextItemId) {
        this.nextItemId = nextItemId;
    }

    public void onRollEnd() {

    }

    public void spinTo(int index) {
        this.mode = MODE_ROLLING;
        this.nextItemId = index;
        // The distance is ten full cycles plus a partial one. With 5 items of height 100, current
        // 1 and target 3 give 5000 + |3-1-5|*100 = 5300. Adding the target's own (3-1)*100 from
        // layout gives 5500, a multiple of 500, so the target ends with its top at 0; this holds
        // for any indices 0 to 4.
        targetDistance = getTotalLength() * 10 + Math.abs(nextItemId - currentItemId - items.size()) * getHeight();
        animator.setFloatValues(0, targetDistance);
        animator.start();
    }

    /**
     * 滚动到其他随机位置
     */
    public void spinRandom() {
        this.mode = MODE_ROLLING;
        pickRandomItem();
        targetDistance = getTotalLength() * 10 + Math.abs(nextItemId - currentItemId - items.size()) * getHeight();
        animator.setFloatValues(0, targetDistance);
        animator.start();
    }

    /**
     * 动画中
     */
    public void setOffset(float step) {
        // Updates that arrive after finishRoll has reset nextItemId and targetDistance are
        // ignored.
        if (nextItemId != -1 && targetDistance > 0) {
            offset = step;
            invalidate();
        }
    }

    /**
     * 动画结束
     */
    public void finishRoll() {
        mode = MODE_IDLE;
        // Layout works relative to currentItemId, so both the idle frame and the next spin's first
        // frame show this item.
        currentItemId = nextItemId;
        nextItemId = -1;
        targetDistance = 0;
        Log.e("slot_debug", "mCurrentItemId:"+currentItemId);
        if (resultCallback != null){
            resultCallback.onResult();
        }
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Idle mode draws only the current item in a centred square; rolling mode draws all five
        // items at their computed rectangles.
        if (mode == MODE_IDLE) {
            int currentDrawable = SlotPrefs.getSlotDrawable(currentItemId);
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(getContext(), currentDrawable);
            canvas.drawBitmap(bitmap, null, getItemRect(), paint);
        } else if (mode == MODE_ROLLING) {
            for (int i = 0; i < items.size(); i++) {
                RollerItem item = items.get(i);
                item.draw(canvas);
            }
        }
    }

    private RectF getItemRect() {
        RectF rectF = new RectF();
        rectF.left = getPaddingLeft();
        rectF.right = getWidth() - getPaddingRight();
        float imgWidth = rectF.width();
        // This is the same centred square as RollerItem's draw rect at top 0, so the idle frame
        // matches the last rolling frame.
        rectF.top = (getHeight() - imgWidth) / 2;
        rectF.bottom = rectF.top + imgWidth;
        return rectF;
    }

    public int getTotalLength() {
        // The height of one full cycle, since each item is one view height tall. Layout wraps
        // positions by it.
        return items.size() * getHeight();
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * 是否在旋转中
     */
    public boolean isRunning(){
        // Reflects only whether the animator is running; mode is not checked.
        return animator.isRunning();
    }

}
