/*
 * Continuous-charge slot: it becomes active only for level 2, and while it is active its
 * description is the formatted charge time instead of the fixed label.
 */
package com.dalneno.android.launcher91.chargelocker.view.chargelevel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.battery.state.NegativeState;
import com.dalneno.android.launcher91.chargelocker.battery.state.PositiveState;
import com.dalneno.android.launcher91.chargelocker.battery.util.SystemSettingUtil;

/**
 * 持续充电
 */
public class ContinuousChargeLevel extends ChargeLevel {

    public ContinuousChargeLevel(Context ctx) {
        super(ctx);
    }

    @Override
    protected void setChargeLevel(int chargeLevel, long time) {
        // Each state is created on first need and then reused, so switching back and forth
        // allocates nothing new.
        if (chargeLevel == 2) {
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
        setChargeTime(time);
    }

    @Override
    public String toString() {
        return "ContinuousChargeLevel";
    }

    @Override
    protected String getChargeLevelDesc() {
        String retStr = "";
        // This compares identity with the cached positive state. Before any setChargeLevel call
        // both are null, so the time text is returned, and that is what the base constructor
        // receives.
        if (mState == mPositiveState) {
            retStr = SystemSettingUtil.chargeTimeAsString(mChargeTime);
        } else {
            Resources res = mCtx.getResources();
            retStr = res.getString(R.string.charge_state_continuous);
        }

        return retStr;
    }

    @Override
    protected Bitmap getIcon() {
        // The bitmap is decoded once and cached for every later draw.
        if (mIcon == null) {
            Resources res = mCtx.getResources();
            mIcon = BitmapFactory.decodeResource(res, R.drawable.ic_cl_charge_level_continuous);
        }
        return mIcon;
    }
}
