/*
 * Callback interface with one method, which receives a scroll delta as a float.
 */
package com.nd.hilauncherdev.drawer.view;

public interface ScrollProgressListener {
    void onScroll(float delta);
}
