/*
 * On each animation frame, moves the loading view's balls from the docking angle of one index
 * toward target, then redraws.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 小球更新监听器
 *
 */
class DotUpdateListener implements AnimatorUpdateListener {

    final CommonLoadingView view;
    final float target;
    final int index;

    DotUpdateListener(CommonLoadingView view, float target, int index) {
        super();
        this.view = view;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // The head travels the gap plus the view's radian because the last ball trails it by
        // exactly radian, so at value 1 every ball is at target. For example, with dock 0, target
        // 90, radian 60 and 4 balls, localRadian is 20, the head at 150 is clamped to 90, and the
        // last ball sits at 90.
        float limitedValue = Math.abs(target - view.dockingAngles[index]) + view.radian;
        float drawValue = view.dockingAngles[index] + value * (limitedValue * view.direction);

        float localRadian = (1.0f * view.radian)
                / (view.ballTotal - 1);
        for (int i = 0; i < view.ballTotal; i++) {
            float angle = drawValue - view.direction * i * localRadian;
            // Each ball is clamped between the docking angle and target, so balls not yet started
            // wait at the dock and finished ones wait at target.
            if (view.direction == 1) {
                if (angle < view.dockingAngles[index]) {
                    angle = view.dockingAngles[index];
                } else if (angle > target) {
                    angle = target;
                }
            } else if (view.direction == -1) {
                if (angle > view.dockingAngles[index]) {
                    angle = view.dockingAngles[index];
                } else if (angle < target) {
                    angle = target;
                }
            }
            view.ballPositions[i] = view.getPointOnPath(angle);
        }
        view.invalidate();
    }

}
