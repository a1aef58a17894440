/*
 * Integer ids for the app name, the hot-channel name and the offline-download success strings.
 */
package com.dalneno.news;

public final class R$string {
    public R$string() {}

    public static final int app_name = 0x7f09066b;
    public static final int channel_hot_name = 0x7f09062e;
    public static final int offline_download_success = 0x7f09062f;
}
