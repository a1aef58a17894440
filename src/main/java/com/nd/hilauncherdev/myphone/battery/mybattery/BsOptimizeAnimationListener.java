/*
 * Drives the optimize screen's state from the ring animation. Its start switches the screen to the
 * finished layout, each repeat is counted, and its end refreshes battery info once enough repeats
 * have passed.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.view.animation.Animation;

class BsOptimizeAnimationListener implements Animation.AnimationListener {

    private final MyBatteryBsOptimizeActivity activity;

    BsOptimizeAnimationListener(MyBatteryBsOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Clearing firstLaunch lets message 2 in BsOptimizeHandler update the button text from now
        // on.
        activity.firstLaunch = false;
        activity.tipText.setText(activity.context.getString(R.string.battery_check_finish));
        activity.actionButton.setVisibility(View.INVISIBLE);
        activity.secondaryButton.setVisibility(View.VISIBLE);
        activity.secondaryButton.setText(R.string.cancel);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        activity.counter++;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Strictly greater than: with repeatCount 3, the refresh runs only when counter has
        // reached 4.
        if (activity.counter > activity.repeatCount) {
            activity.updateBatteryInfo();
        }
    }
}
