/*
 * Result callback that finishes the activity on close and, on a state change, schedules a delayed
 * finish whose delay depends on the state.
 */
package com.nd.hilauncherdev.widget.cleaner;

class ResultActivityListener implements ResultCallback {

    final PushNotifCleanerResultActivity activity;

    ResultActivityListener(PushNotifCleanerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public void onStateChanged(int state) {
        // States 3 and 4 pass 15000 ms, states 1 and 2 pass 8000 ms; any other state schedules
        // nothing.
        if (state == 3 || state == 4) {
            activity.finishAfter(15000);
        } else if (state == 2 || state == 1) {
            activity.finishAfter(8000);
        }
    }

}
