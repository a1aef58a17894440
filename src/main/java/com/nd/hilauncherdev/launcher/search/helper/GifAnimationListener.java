/*
 * Reacts to the animation that GifStartHandler plays on the shared image view. At the start it
 * paints the view with a color resource. At the end it hides the view, undoing the end state kept
 * by fill-after.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.view.View;
import android.view.animation.Animation;

class GifAnimationListener implements Animation.AnimationListener {
    final GifStartHandler handler;

    GifAnimationListener(GifStartHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        LauncherSearchBarHelper.mImageGif.setBackgroundColor(LauncherSearchBarHelper.mContext.getResources().getColor(2131689620));
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        LauncherSearchBarHelper.mImageGif.setVisibility(View.GONE);
    }
}
