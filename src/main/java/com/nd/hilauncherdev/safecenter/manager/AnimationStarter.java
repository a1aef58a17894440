/*
 * Wraps AnimationDrawable.start in a Runnable so that starting the animation can be queued or
 * posted to run later.
 */
package com.nd.hilauncherdev.safecenter.manager;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter implements Runnable {
    final AnimationDrawable drawable;

    AnimationStarter(AnimationDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.start();
    }

}
