/*
 * Quick-charge slot: level 1 selects the positive state and every other level the negative one,
 * and both states draw the same fixed label and cached icon.
 */
package com.dalneno.android.launcher91.chargelocker.view.chargelevel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.battery.state.NegativeState;
import com.dalneno.android.launcher91.chargelocker.battery.state.PositiveState;

/**
 * 快速充电
 */
public class QuickChargeLevel extends ChargeLevel {

    public QuickChargeLevel(Context ctx) {
        super(ctx);
    }

    @Override
    protected void setChargeLevel(int chargeLevel, long time) {
        // Only level 1 is positive here; each state object is created on first use and kept.
        if (chargeLevel == 1) {
            if (mPositiveState == null) {
                mPositiveState = new PositiveState(mCtx);
            }
            setState(mPositiveState);
        } else {
            if (mNegativeState == null) {
                mNegativeState = new NegativeState(mCtx);
            }
            setState(mNegativeState);
        }
        // The time is stored whatever the level, so the negative state also receives it at draw
        // time.
        setChargeTime(time);
    }

    @Override
    public String toString() {
        return "QuickChargeLevel";
    }

    @Override
    protected String getChargeLevelDesc() {
        String retStr = "";
        Resources res = mCtx.getResources();
        retStr = res.getString(R.string.charge_state_speed);
        return retStr;
    }

    @Override
    protected Bitmap getIcon() {
        // The bitmap is decoded on the first draw and reused afterwards.
        if (mIcon == null) {
            Resources res = mCtx.getResources();
            mIcon = BitmapFactory.decodeResource(res, R.drawable.ic_cl_charge_level_quick);
        }

        return mIcon;
    }
}
