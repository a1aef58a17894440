/*
 * Receives scroll progress, offset and title updates, and reports whether it is showing.
 */
package com.nd.hilauncherdev.weather.app.view;

/**
 * 滚动过程的回调处理
 */

public interface ScrollCallback {
    void setScrollProgress(float v);

    void setOffset(float v);

    void setTitle(String title);

    boolean isShowing();
}
