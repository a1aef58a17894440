package com.nd.hilauncherdev.widget.cleaner.anim;

/**
 * Routes both overrides through finishAnimation, so the callback is passed to the tornado
 * whichever of d or c is called.
 */
class TornadoAnimatorListener2 extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final ClearMasterTornado tornado;
    final AnimationDoneCallback callback;

    TornadoAnimatorListener2(ClearMasterTornado tornado, AnimationDoneCallback pCallback) {
        this.tornado = tornado;
        callback = pCallback;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        // Calls c first, so finishAnimation and super.c both run before super.d.
        onAnimationEnd(animation);
        super.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        tornado.finish(callback);
        super.onAnimationEnd(animation);
    }

}
