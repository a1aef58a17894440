/*
 * Callback with a single argument-free refresh notification.
 */
package com.nd.hilauncherdev.scene.shop;

public interface SceneRefreshListener {

    public void onRefresh();
}
