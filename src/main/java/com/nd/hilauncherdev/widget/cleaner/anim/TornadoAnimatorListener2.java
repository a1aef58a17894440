package com.nd.hilauncherdev.widget.cleaner.anim;

/**
 * Passes the callback to the tornado when the cooldown ends. A cancel is followed by the end
 * callback too, so the tornado finishes once either way.
 */
class TornadoAnimatorListener2 extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final ClearMasterTornado tornado;
    final AnimationDoneCallback callback;

    TornadoAnimatorListener2(ClearMasterTornado tornado, AnimationDoneCallback pCallback) {
        this.tornado = tornado;
        callback = pCallback;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        tornado.finish(callback);
        super.onAnimationEnd(animation);
    }

}
