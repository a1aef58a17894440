/*
 * Single no-argument callback through which an implementer is told that an action happened.
 */
package com.nd.hilauncherdev.weather.app.view;

public interface ActionListener {
    void onAction();
}
