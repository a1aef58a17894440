/*
 * Writes a percentage fixed at construction into the activity's popup label, as text such as
 * "42%"; onTouch posts it to the main handler during drags.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

class PercentDisplayRunnable implements Runnable {
    final SystemSwitchDetailActivity activity;
    final int percent;

    PercentDisplayRunnable(SystemSwitchDetailActivity settingActivity, int percentValue) {
        this.activity = settingActivity;
        this.percent = percentValue;
    }

    @Override
    public void run() {
        activity.percentText.setText(percent + "%");
    }
}
