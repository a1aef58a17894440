/*
 * Base for one charge-speed slot: a subclass picks between a positive and a negative IState from
 * the reported level, and draw hands that state the slot's icon, description and stored charge
 * time to paint inside a given rectangle.
 */
package com.dalneno.android.launcher91.chargelocker.view.chargelevel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.dalneno.android.launcher91.chargelocker.battery.state.IState;

public abstract class ChargeLevel {
    protected Context mCtx;
    protected IState mState;
    protected IState mPositiveState;
    protected IState mNegativeState;

    protected Bitmap mIcon;
    protected String mChargeDesc;
    protected long mChargeTime;

    /**
     * The description is computed here once, while the subclass fields still hold their default
     * values.
     */
    public ChargeLevel(Context ctx) {
        mCtx = ctx;
        if (TextUtils.isEmpty(mChargeDesc)) {
            mChargeDesc = getChargeLevelDesc();
        }
    }

    /**
     * 设置充速等级
     *
     * @param chargeLevel
     * @param time
     */
    protected abstract void setChargeLevel(int chargeLevel, long time);

    public void setChargeTime(long time) {
        mChargeTime = time;
    }

    protected void setState(IState state) {
        mState = state;
    }

    /**
     * Nothing is drawn until setChargeLevel has chosen a state, and the description is fetched
     * again on every draw.
     */
    public void draw(Canvas canvas, Rect rect) {
        if (mState != null) {
            mState.onDraw(canvas, rect, getIcon(), getChargeLevelDesc(), mChargeTime);
        }
    }

    protected abstract String getChargeLevelDesc();

    protected abstract Bitmap getIcon();

}
