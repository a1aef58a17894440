/*
 * Adapts OnDismissListener to PowerSaveADController: a dismissal reported by the result view
 * closes the controller's floating window.
 */
package com.nd.hilauncherdev.widget.powerwidget;

class DismissCallback implements OnDismissListener {
    final PowerSaveADController controller;

    DismissCallback(PowerSaveADController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        controller.dismiss();
    }
}
