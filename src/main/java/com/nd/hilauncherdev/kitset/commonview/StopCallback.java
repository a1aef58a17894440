/*
 * One-method callback with no arguments, invoked through onStop.
 */
package com.nd.hilauncherdev.kitset.commonview;

public interface StopCallback {
    void onStop();
}
