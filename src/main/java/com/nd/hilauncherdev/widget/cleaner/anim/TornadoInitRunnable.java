/*
 * Applies the tornado's initial transforms to its views in one pass. The core view is scaled by
 * scale and the confirm button by zoom. Each large, bubble and dot view then gets translation,
 * scale, rotation and alpha, and each small view gets alpha and, for some, rotation. Each group is
 * bounded by the length of its id array, so the matching view and value arrays must be at least
 * that long.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class TornadoInitRunnable implements Runnable {

    final ClearMasterTornado tornado;

    TornadoInitRunnable(ClearMasterTornado tornado) {
        this.tornado = tornado;
    }

    @Override
    public void run() {
        ViewHelper.setScaleX(tornado.coreView, tornado.scale);
        ViewHelper.setScaleY(tornado.coreView, tornado.scale);
        ViewHelper.setScaleX(tornado.confirmButton, tornado.zoom);
        ViewHelper.setScaleY(tornado.confirmButton, tornado.zoom);
        for (int i = 0; i < tornado.largeIds.length; i++) {
            ViewHelper.setTranslationX(tornado.largeViews[i], tornado.largeX[i]);
            ViewHelper.setTranslationY(tornado.largeViews[i], tornado.largeY[i]);
            ViewHelper.setScaleX(tornado.largeViews[i], tornado.largeScaleX[i]);
            ViewHelper.setScaleY(tornado.largeViews[i], tornado.largeScaleY[i]);
            // The View cast selects ViewHelper's view-level alpha from largeAlphas; the next call
            // on the view itself applies the largeColors value as a separate alpha setting.
            ViewHelper.setAlpha((View) tornado.largeViews[i], (float) tornado.largeAlphas[i]);
            ViewHelper.setRotation(tornado.largeViews[i], tornado.largeRotations[i]);
            tornado.largeViews[i].setAlpha(tornado.largeColors[i]);
        }
        for (int i = 0; i < tornado.bubbleIds.length; i++) {
            // Bubble views take their values from the small* arrays, indexed by bubble position.
            ViewHelper.setTranslationX(tornado.bubbleViews[i], tornado.smallX[i]);
            ViewHelper.setTranslationY(tornado.bubbleViews[i], tornado.smallY[i]);
            ViewHelper.setScaleX(tornado.bubbleViews[i], tornado.smallScaleX[i]);
            ViewHelper.setScaleY(tornado.bubbleViews[i], tornado.smallScaleY[i]);
            ViewHelper.setAlpha((View) tornado.bubbleViews[i], (float) tornado.smallAlphas[i]);
            ViewHelper.setRotation(tornado.bubbleViews[i], tornado.smallRotations[i]);
            tornado.bubbleViews[i].setAlpha(tornado.smallColors[i]);
        }
        for (int i = 0; i < tornado.dotIds.length; i++) {
            ViewHelper.setTranslationX(tornado.dotViews[i], tornado.dotX[i]);
            ViewHelper.setTranslationY(tornado.dotViews[i], tornado.dotY[i]);
            ViewHelper.setScaleX(tornado.dotViews[i], tornado.dotScaleX[i]);
            ViewHelper.setScaleY(tornado.dotViews[i], tornado.dotScaleY[i]);
            ViewHelper.setRotation(tornado.dotViews[i], tornado.dotRotations[i]);
            ViewHelper.setAlpha((View) tornado.dotViews[i], (float) tornado.dotAlphas[i]);
            tornado.dotViews[i].setAlpha(tornado.dotColors[i]);
        }
        for (int i = 0; i < tornado.smallIds.length; i++) {
            ViewHelper.setAlpha((View) tornado.smallViews[i], (float) tornado.visibilities[i]);
            tornado.smallViews[i].setAlpha(tornado.alphas[i]);
            // Index 0 keeps its current rotation; every later small view is rotated by its
            // trailOffsets entry.
            if (i != 0)
                ViewHelper.setRotation(tornado.smallViews[i], tornado.trailOffsets[i]);
        }
    }

}
