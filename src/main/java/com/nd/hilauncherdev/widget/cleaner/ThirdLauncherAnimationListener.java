/*
 * Listener around a cleaning animation: at start it disables the launcher and takes a memory
 * snapshot; at end it re-enables it, shows the final free percent and released amount, and marks
 * the animation done.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.animation.Animation;
import android.widget.Toast;

class ThirdLauncherAnimationListener implements Animation.AnimationListener {

    final CleanerForThirdLauncher launcher;

    ThirdLauncherAnimationListener(CleanerForThirdLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        launcher.setEnabled(true);
        int freePercent = launcher.memoryTracker.getFreePercent();
        launcher.percentView.setText("" + freePercent);
        // A negative released amount is shown as 0, and a zero result brings up the toast below.
        int released = Math.max(0, launcher.memoryTracker.getReleased());
        launcher.releasedView.setText("" + released);
        launcher.animationDone = true;
        if (released == 0) {
            Toast.makeText(launcher.getContext(), 2131297088, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        launcher.animationDone = false;
        launcher.setEnabled(false);
        // This refresh sets the tracker values that onAnimationEnd reads.
        launcher.memoryTracker.refresh();
    }

}
