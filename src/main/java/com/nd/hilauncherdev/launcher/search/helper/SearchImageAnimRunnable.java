/*
 * Runs one second after GifStartHandler starts its animation. It puts a drawable resource into the
 * search icon and starts it as an AnimationDrawable, so that resource must be an animation list.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.graphics.drawable.AnimationDrawable;

class SearchImageAnimRunnable implements Runnable {
    final GifStartHandler handler;

    SearchImageAnimRunnable(GifStartHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Clearing to 0 first makes the next call load the drawable again, even if that resource
        // is already set.
        LauncherSearchBarHelper.mSearchImage.setImageResource(0);
        LauncherSearchBarHelper.mSearchImage.setImageResource(2130838707);
        LauncherSearchBarHelper.mAnimationDrawable=(AnimationDrawable) LauncherSearchBarHelper.mSearchImage.getDrawable();
        LauncherSearchBarHelper.mAnimationDrawable.start();
    }
}
