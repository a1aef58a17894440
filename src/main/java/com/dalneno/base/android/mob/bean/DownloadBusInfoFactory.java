/*
 * Returns a new DownloadBusInfo on each call, with its retry count at 0.
 */
package com.dalneno.base.android.mob.bean;

public class DownloadBusInfoFactory {
    public static DownloadBusInfo createDownloadBusInfo() {
        return new DownloadBusInfo();
    }
}
