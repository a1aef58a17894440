/*
 * On any message, shows the search bar's shared image view and plays a loaded overshoot animation
 * on it, then after one second swaps the search icon for an animated drawable. All the views and
 * the context come from static fields of LauncherSearchBarHelper, which must be set before a
 * message arrives.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

final class GifStartHandler extends Handler {
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LauncherSearchBarHelper.mImageGif.setVisibility(View.VISIBLE);
        Animation animationBitmap = AnimationUtils.loadAnimation(LauncherSearchBarHelper.mContext, 2130968618);
        animationBitmap.setInterpolator(new OvershootInterpolator());
        animationBitmap.setFillEnabled(true);
        animationBitmap.setFillAfter(true);
        LauncherSearchBarHelper.mImageGif.startAnimation(animationBitmap);
        // A new Handler binds to the current thread's looper, so the delayed runnable runs on the
        // same thread as this handler.
        Handler animHandler = new Handler();
        animHandler.postDelayed(new SearchImageAnimRunnable(this), 1000);
        animationBitmap.setAnimationListener(new GifAnimationListener(this));
    }
}
