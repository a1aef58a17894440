/*
 * Runnable that restarts the activity's tornado run, cancelling any running one, and calls the
 * activity's exit once that run is done.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

class StartTornadoRunnable implements Runnable {
    final CleanerFlashActivity activity;

    StartTornadoRunnable(CleanerFlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.tornadoView.startTornado(true, new TornadoStartCallback(this));
    }
}
