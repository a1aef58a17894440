/*
 * Wraps AnimationDrawable.stop in a Runnable so that stopping the animation can be queued or
 * posted to run later.
 */
package com.nd.hilauncherdev.safecenter.manager;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStopper implements Runnable {
    final AnimationDrawable drawable;

    AnimationStopper(AnimationDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.stop();
    }

}
