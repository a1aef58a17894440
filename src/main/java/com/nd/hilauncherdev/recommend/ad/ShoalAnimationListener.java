package com.nd.hilauncherdev.recommend.ad;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * When the shoals' first animation ends while the loading screen still shows, both shoals go on
 * together with the second one (ad_anim_shoal2).
 */
class ShoalAnimationListener implements Animation.AnimationListener {
    final AdRecommendActivity activity;

    ShoalAnimationListener(AdRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.loadingSubmarineView.isShowing()) {
            Animation next = AnimationUtils.loadAnimation(activity, 2130968593);
            activity.loadingShoalViewTop.startAnimation(next);
            activity.loadingShoalViewBottom.startAnimation(next);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
