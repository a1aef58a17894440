/*
 * Single-method callback; DismissCallback implements it to close the controller's popup.
 */
package com.nd.hilauncherdev.widget.powerwidget;

interface OnDismissListener {
    void onDismiss();
}
