package com.nd.hilauncherdev.recommend.ad;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * When the submarine's first animation ends, the submarine goes on with the second one
 * (ad_anim_submarine2).
 */
class SubmarineAnimationListener implements Animation.AnimationListener {
    final AdRecommendActivity activity;

    SubmarineAnimationListener(AdRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.submarineView.startAnimation(AnimationUtils.loadAnimation(activity, 2130968596));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
