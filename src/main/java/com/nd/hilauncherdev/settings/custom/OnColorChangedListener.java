package com.nd.hilauncherdev.settings.custom;

/**
 * Told by the color picker each time its color changes.
 */
interface OnColorChangedListener {

    void onColorChanged(int color);
}
