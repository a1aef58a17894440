/*
 * Eases a 0-to-1 input as (t-1)^2((tension+1)(t-1)+tension)+1. At the base tension this is
 * (t-1)^3+1, a cubic ease-out, so 0.5 maps to 0.875.
 */
package com.nd.hilauncherdev.launcher.screens;

import android.view.animation.Interpolator;

/**
 * 包装了一个简化的CubicEaseOut插值。
 */
class EaseOutBackInterpolator implements Interpolator {
    private static final float BASE_TENSION = 0.0f;

    private float tension = BASE_TENSION;

    public EaseOutBackInterpolator() {
    }

    public void setTension(int diffTo) {
        tension = diffTo > 0 ? BASE_TENSION / diffTo : BASE_TENSION;
    }

    public void resetTension() {
        tension = BASE_TENSION;
    }

    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * ((tension + 1) * t + tension) + 1.0f;
    }
}
