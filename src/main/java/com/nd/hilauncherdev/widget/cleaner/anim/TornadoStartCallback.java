/*
 * Completion callback that calls exit on the activity held by its StartTornadoRunnable once the
 * tornado run finishes.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

class TornadoStartCallback implements AnimationDoneCallback {
    final StartTornadoRunnable starter;

    TornadoStartCallback(StartTornadoRunnable starter) {
        this.starter = starter;
    }

    @Override
    public void onDone() {
        this.starter.activity.exit();
    }
}
