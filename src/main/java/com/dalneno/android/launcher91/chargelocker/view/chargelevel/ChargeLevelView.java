/*
 * Shows three charge-speed slots side by side in one view: quick, continuous and trickle. Battery
 * callbacks pass the level and time to all three ChargeLevel objects, each of which picks its own
 * state, and then request a redraw. onAttachedToWindow seeds the slots from the stored capacity
 * and time, so the view has content before any callback arrives. onLayout splits the padded width
 * into three rectangles that onDraw passes to the slots, and drawing happens only while the
 * charging flag is set.
 */
package com.dalneno.android.launcher91.chargelocker.view.chargelevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.chargelocker.battery.service.IBatteryChange;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.chargelocker.battery.util.SystemSettingUtil;

/**
 * 充速
 * 绘制简化版
 */
public class ChargeLevelView extends View implements IBatteryChange {

    /**
     * Gates onDraw; it is set from the stored flag at init and by onBatteryStatusChange
     * afterwards.
     */
    private boolean mIsCharging;

    private ChargeLevel mQuickChargeLevel;
    private ChargeLevel mContinuousChargeLevel;
    private ChargeLevel mTrickleChargeLevel;

    private Rect mQuickChargeRect;
    private Rect mContinuousRect;
    private Rect mTrickleRect;

    public ChargeLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChargeLevelView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mQuickChargeLevel = new QuickChargeLevel(context);
        mContinuousChargeLevel = new ContinuousChargeLevel(context);
        mTrickleChargeLevel = new TrickleChargeLevel(context);

        mQuickChargeRect = new Rect();
        mContinuousRect = new Rect();
        mTrickleRect = new Rect();

        // Reads the stored boolean under key_is_trickle, defaulting to false, so nothing is drawn
        // until that flag or a status callback reports charging.
        mIsCharging = ChargeLockerSP.getInstance(context).getBoolean("key_is_trickle", false);
    }

    @Override
    public void onBatteryCapacityChange(int capacity, long time) {

    }

    @Override
    public void onBatteryStatusChange(boolean isCharging, int plugged) {
        mIsCharging = isCharging;
        // postInvalidate can be called from any thread, so the thread a callback arrives on does
        // not matter.
        postInvalidate();
    }

    @Override
    public void onBatteryChargeLevelChange(int chargeLevel, int plugged, long time) {

        // Every slot receives the same level and decides on its own whether it is the active one.
        mQuickChargeLevel.setChargeLevel(chargeLevel, time);
        mContinuousChargeLevel.setChargeLevel(chargeLevel, time);
        mTrickleChargeLevel.setChargeLevel(chargeLevel, time);
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        int batteryCapacity = ChargeLockerSP.getInstance(getContext().getApplicationContext()).getInt("key_battery_capacity", 0);
        int chargeLevel = SystemSettingUtil.getChargeLevelByCapacity(batteryCapacity);

        long leftChargeTime = ChargeLockerSP.getInstance(getContext().getApplicationContext()).getLong("key_trickle_charge_time", 0L);
        // The stored capacity (0 if absent) gives the level, and the stored time together with
        // both gives the time handed to every slot.
        long detalTime = SystemSettingUtil.getDetalTimeByLevel(chargeLevel, batteryCapacity, leftChargeTime);

        mQuickChargeLevel.setChargeLevel(chargeLevel, detalTime);
        mContinuousChargeLevel.setChargeLevel(chargeLevel, detalTime);
        mTrickleChargeLevel.setChargeLevel(chargeLevel, detalTime);

        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // This is integer division: for 301 px of content width the first two slots get 100 each,
        // and the trickle slot keeps the remaining 101 because its right edge is taken from the
        // view edge.
        int width = (getWidth() - getPaddingLeft() - getPaddingRight()) / 3;

        mQuickChargeRect.left = getPaddingLeft();
        mQuickChargeRect.top = getPaddingTop();
        mQuickChargeRect.right = mQuickChargeRect.left + width;
        mQuickChargeRect.bottom = getHeight() - getPaddingBottom();

        mContinuousRect.left = mQuickChargeRect.right;
        mContinuousRect.top = getPaddingTop();
        mContinuousRect.right = mContinuousRect.left + width;
        mContinuousRect.bottom = getHeight() - getPaddingBottom();

        mTrickleRect.left = mContinuousRect.right;
        mTrickleRect.top = getPaddingTop();
        mTrickleRect.right = getWidth() - getPaddingRight();
        mTrickleRect.bottom = getHeight() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 充电状态下才绘制
        if (mIsCharging) {
            super.onDraw(canvas);
            mQuickChargeLevel.draw(canvas, mQuickChargeRect);
            mContinuousChargeLevel.draw(canvas, mContinuousRect);
            mTrickleChargeLevel.draw(canvas, mTrickleRect);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
