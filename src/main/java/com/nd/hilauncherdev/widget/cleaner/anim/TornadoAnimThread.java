/*
 * Drives the tornado animation on its own thread. About every 10 ms it reads the tornado's current
 * progress and pushes that value through every small view, the scale and progress updates, the
 * large and bubble layouts, and the small particles. Nothing is animated until the tornado reports
 * laidOut; until then the loop polls every 5 ms. The loop runs while running is false: start
 * clears the flag before launching, and requestStop sets it so the loop exits at its next check.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

class TornadoAnimThread extends Thread {

    final ClearMasterTornado tornado;

    private final long sleepInterval = 10;
    boolean running;

    TornadoAnimThread(ClearMasterTornado tornado) {
        this.tornado = tornado;
        running = true;
    }

    @Override
    public void run() {
        while (!running) {
            try {
                if (!tornado.laidOut) {
                    sleep(5);
                    continue;
                }
                // Progress is read once per pass, so every update in this pass uses the same value
                // even if progress changes meanwhile.
                final float f = tornado.progress;
                // Column 3 of a timeRanges row picks the overload: -1 selects the three-value
                // form, and any other value is passed as a fourth value. Each row therefore needs
                // four entries, and there must be at least as many rows as smallViews.
                for (int i = 0; i < tornado.smallViews.length; i++)
                    if (tornado.timeRanges[i][3] == -1)
                        tornado.animateView(tornado.smallViews[i], i, f, tornado.timeRanges[i][0], tornado.timeRanges[i][1], tornado.timeRanges[i][2]);
                    else
                        tornado.animateView(tornado.smallViews[i], i, f, tornado.timeRanges[i][0], tornado.timeRanges[i][1], tornado.timeRanges[i][2], tornado.timeRanges[i][3]);
                tornado.updateScale(f);
                tornado.updateProgress(f);
                // Large views and bubbles share animateLarge with ten layout values per row; the
                // final flag is true for large views and false for bubbles.
                for (int i = 0; i < tornado.largeIds.length; i++)
                    tornado.animateLarge(i, f, tornado.largeViews[i], tornado.largeLayouts[i][0], tornado.largeLayouts[i][1],
                            tornado.largeLayouts[i][2], tornado.largeLayouts[i][3], tornado.largeLayouts[i][4], tornado.largeLayouts[i][5],
                            tornado.largeLayouts[i][6], tornado.largeLayouts[i][7], tornado.largeLayouts[i][8], tornado.largeLayouts[i][9], true);
                for (int i = 0; i < tornado.bubbleIds.length; i++)
                    tornado.animateLarge(i, f, tornado.bubbleViews[i], tornado.bubbleLayouts[i][0], tornado.bubbleLayouts[i][1],
                            tornado.bubbleLayouts[i][2], tornado.bubbleLayouts[i][3], tornado.bubbleLayouts[i][4], tornado.bubbleLayouts[i][5],
                            tornado.bubbleLayouts[i][6], tornado.bubbleLayouts[i][7], tornado.bubbleLayouts[i][8], tornado.bubbleLayouts[i][9], false);
                // Bounded by smallLayouts, whose rows need eight entries each.
                for (int i = 0; i < tornado.smallLayouts.length; i++)
                    tornado.updateSmallParticle(i, f, tornado.dotViews[i], tornado.smallLayouts[i][0], tornado.smallLayouts[i][1],
                            tornado.smallLayouts[i][2], tornado.smallLayouts[i][3], tornado.smallLayouts[i][4], tornado.smallLayouts[i][5],
                            tornado.smallLayouts[i][6], tornado.smallLayouts[i][7]);
                // This fixed pause sets the pace, so one pass takes 10 ms plus the time spent
                // updating.
                sleep(10);
            } catch (InterruptedException pE) {
                // An interrupt is only printed and the loop keeps going, so only requestStop ends
                // it.
                pE.printStackTrace();
            }
        }
    }

    public void requestStop() {
        running = true;
    }

    @Override
    public void start() {
        // An instance can be started once; after it finishes, isAlive is false again and
        // Thread.start throws IllegalThreadStateException.
        if (!isAlive()) {
            // The flag is cleared before the thread starts so the loop condition already holds
            // when run begins.
            running = false;
            super.start();
        }
    }

}
