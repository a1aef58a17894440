/*
 * When an animation ends, starts the loading view's docking animation for the ball index given at
 * construction; each instance is tied to one index.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class LoadingEndListener extends AnimatorListenerAdapter {
    final CommonLoadingView view;
    final int index;

    LoadingEndListener(CommonLoadingView view, int position) {
        super();
        this.view = view;
        this.index = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //对接动画
        view.animateDocking(index);
    }

}
