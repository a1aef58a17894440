/*
 * Callbacks a loader reports around each ad load, per trigger type.
 */
package com.nd.hilauncherdev.ad;

public interface AdStateListener {
    public void onLoadStart(int adType);

    public void onLoadEnd(int adType, boolean success);
}
