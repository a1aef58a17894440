/*
 * Callback for a running-state change and a changed count.
 */
package com.nd.hilauncherdev.safecenter;

public interface SafeCenterListener {

    void onStateChanged(boolean running);

    void onCountChanged(int count);
}
