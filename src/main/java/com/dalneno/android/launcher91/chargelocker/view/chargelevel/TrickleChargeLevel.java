/*
 * Trickle-charge slot: level 4 selects the positive state and any other level the negative one,
 * while the label is the fixed trickle text in both cases and the icon is decoded once.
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
 * 涓流充电
 */
public class TrickleChargeLevel extends ChargeLevel {

    public TrickleChargeLevel(Context ctx) {
        super(ctx);
    }

    @Override
    protected void setChargeLevel(int chargeLevel, long time) {
        // Only level 4 activates this slot; each state object is built on first need and then
        // reused.
        if (chargeLevel == 4) {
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
        // The time is kept regardless of level and passed to whichever state draws.
        setChargeTime(time);
    }

    @Override
    public String toString() {
        return "TrickleChargeLevel";
    }

    @Override
    protected String getChargeLevelDesc() {
        String retStr = "";
        Resources res = mCtx.getResources();
        // Unlike the continuous slot, this text does not depend on the current state.
        retStr = res.getString(R.string.charge_state_trickle);
        return retStr;
    }

    @Override
    protected Bitmap getIcon() {
        if (mIcon == null) {
            Resources res = mCtx.getResources();
            mIcon = BitmapFactory.decodeResource(res, R.drawable.ic_cl_charge_level_trickle);
        }

        return mIcon;
    }
}
