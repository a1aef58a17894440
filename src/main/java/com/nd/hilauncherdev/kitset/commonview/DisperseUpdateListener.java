/*
 * On each animation frame, turns the loading view's balls along its path by up to a full turn from
 * startAngle, each ball trailing the one before by localRadian, then redraws. In BERTH status,
 * balls still behind startAngle are held there, so the row unfolds from one point.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class DisperseUpdateListener implements AnimatorUpdateListener {

    final CommonLoadingView view;
    final float localRadian;

    DisperseUpdateListener(CommonLoadingView view, float localRadian) {
        super();
        this.view = view;
        this.localRadian = localRadian;

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        float radian = 0.0f;
        float drawValue = value * view.direction * 360 + view.startAngle;
        float angle = 0.0f;

        for (int i = 0; i < view.ballTotal; i++) {
            angle = drawValue - view.direction * i * localRadian;
            radian = angle;
            if (view.startStatus.equalsIgnoreCase("BERTH")) {//约束小球位置
                if (view.direction == 1) {
                    if (radian < view.startAngle) {
                        radian = view.startAngle;
                    }
                } else if (view.direction == -1) {
                    if (radian > view.startAngle) {
                        radian = view.startAngle;
                    }
                }
            }
            view.ballPositions[i] = view.getPointOnPath(radian);
        }
        // After the loop, radian equals angle only if the last ball was not held. For example,
        // with startAngle 90, direction 1, 5 balls and localRadian 10, value 0.15 puts the head at
        // 144 and the last ball at 104, so the status becomes DISPERSE.
        if (radian == angle && view.startStatus.equalsIgnoreCase("BERTH")) {//最后一个小球不再受约束时，切换为分散状态
            view.startStatus = "DISPERSE";
        }
        view.invalidate();

    }

}
