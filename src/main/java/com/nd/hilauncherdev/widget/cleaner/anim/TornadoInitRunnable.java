package com.nd.hilauncherdev.widget.cleaner.anim;

import android.view.View;

import com.nineoldandroids.b.a_2;

/**
 * Copies the tornado's stored per-view values onto its views in one pass.
 */
class TornadoInitRunnable implements Runnable {

    final ClearMasterTornado tornado;

    TornadoInitRunnable(ClearMasterTornado tornado) {
        this.tornado = tornado;
    }

    @Override
    public void run() {
        a_2.g(tornado.coreView, tornado.scale);
        a_2.h(tornado.coreView, tornado.scale);
        a_2.g(tornado.confirmButton, tornado.zoom);
        a_2.h(tornado.confirmButton, tornado.zoom);
        // Bounded by largeIds, but it indexes largeViews and every large* array, so those must be
        // at least as long as largeIds.
        for (int i = 0; i < tornado.largeIds.length; i++) {
            a_2.i(tornado.largeViews[i], tornado.largeX[i]);
            a_2.j(tornado.largeViews[i], tornado.largeY[i]);
            a_2.g(tornado.largeViews[i], tornado.largeScaleX[i]);
            a_2.h(tornado.largeViews[i], tornado.largeScaleY[i]);
            a_2.a((View) tornado.largeViews[i], (float) tornado.largeAlphas[i]);
            a_2.d(tornado.largeViews[i], tornado.largeRotations[i]);
            tornado.largeViews[i].setAlpha(tornado.largeColors[i]);
        }
        for (int i = 0; i < tornado.bubbleIds.length; i++) {
            a_2.i(tornado.bubbleViews[i], tornado.smallX[i]);
            a_2.j(tornado.bubbleViews[i], tornado.smallY[i]);
            a_2.g(tornado.bubbleViews[i], tornado.smallScaleX[i]);
            a_2.h(tornado.bubbleViews[i], tornado.smallScaleY[i]);
            a_2.a((View) tornado.bubbleViews[i], (float) tornado.smallAlphas[i]);
            a_2.d(tornado.bubbleViews[i], tornado.smallRotations[i]);
            tornado.bubbleViews[i].setAlpha(tornado.smallColors[i]);
        }
        // Same rule for dots: each dot array must be at least as long as dotIds.
        for (int i = 0; i < tornado.dotIds.length; i++) {
            a_2.i(tornado.dotViews[i], tornado.dotX[i]);
            a_2.j(tornado.dotViews[i], tornado.dotY[i]);
            a_2.g(tornado.dotViews[i], tornado.dotScaleX[i]);
            a_2.h(tornado.dotViews[i], tornado.dotScaleY[i]);
            a_2.d(tornado.dotViews[i], tornado.dotRotations[i]);
            a_2.a((View) tornado.dotViews[i], (float) tornado.dotAlphas[i]);
            tornado.dotViews[i].setAlpha(tornado.dotColors[i]);
        }
        // Bounded by smallIds, but it indexes smallViews, visibilities, alphas and trailOffsets.
        for (int i = 0; i < tornado.smallIds.length; i++) {
            a_2.a((View) tornado.smallViews[i], (float) tornado.visibilities[i]);
            tornado.smallViews[i].setAlpha(tornado.alphas[i]);
            // Index 0 is never passed to a_2.d; only later small views take trailOffsets.
            if (i != 0)
                a_2.d(tornado.smallViews[i], tornado.trailOffsets[i]);
        }
    }

}
