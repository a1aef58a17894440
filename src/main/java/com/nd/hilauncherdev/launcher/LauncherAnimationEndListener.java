/*
 * Animator listener that, when the animation ends, hands its type, Launcher and flag to
 * LauncherAnimationHelp.onAnimationEndEx; start and repeat are ignored.
 */
package com.nd.hilauncherdev.launcher;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class LauncherAnimationEndListener implements AnimatorListener {
    /**
     * animType selects which end handling onAnimationEndEx performs.
     */
    int animType = 0;
    Launcher launcher;
    boolean flag;
    boolean started;
    boolean keepState;

    public LauncherAnimationEndListener(Launcher l, boolean f, int a,
                                        boolean k) {
        launcher = l;
        flag = f;
        animType = a;
        started = false;
        keepState = k;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel only marks started; the end callback does not read this flag.
        started = true;
        switch (animType) {
            default:
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LauncherAnimationHelp.onAnimationEndEx(animType, launcher, flag);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
