package com.nd.hilauncherdev.widget.cleaner.anim;

/**
 * Routes both overrides through finishAnimation, so the callback is passed to the tornado
 * whichever of d or c is called.
 */
class TornadoAnimatorListener2 extends com.nineoldandroids.a.d {

    final ClearMasterTornado tornado;
    final AnimationDoneCallback callback;

    TornadoAnimatorListener2(ClearMasterTornado tornado, AnimationDoneCallback pCallback) {
        this.tornado = tornado;
        callback = pCallback;
    }

    @Override
    public void d(com.nineoldandroids.a.a animation) {
        // Calls c first, so finishAnimation and super.c both run before super.d.
        c(animation);
        super.d(animation);
    }

    @Override
    public void c(com.nineoldandroids.a.a animation) {
        tornado.finishAnimation(callback);
        super.c(animation);
    }

}
