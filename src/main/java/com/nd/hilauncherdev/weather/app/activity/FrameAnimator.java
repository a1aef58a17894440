/*
 * Runs on a background thread and drives the pager fade-in by posting alpha steps to the UI
 * handler. It then posts the final step, which links frame positions and enables the body.
 */
package com.nd.hilauncherdev.weather.app.activity;

class FrameAnimator implements Runnable {

    final WeatherFrameActivity activity;

    FrameAnimator(WeatherFrameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        float progress = 0f;
        try {
            do {
                Thread.sleep(10);
                // Each 10 ms step adds 0.0035, so roughly 286 steps and about three seconds pass
                // before progress exceeds 1.0.
                progress += 0.0035f;
                activity.uiHandler.post(new FrameAlphaUpdater(this, progress));
            } while (!(progress > 1.0));
            activity.uiHandler.post(new FrameStartYUpdater(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
