/*
 * Shows ReadMeBubbles' first-page bubbles on the owner's wizardAvtivity page1View.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.view.ViewGroup;

import com.nd.hilauncherdev.readme.v6readme.view.ReadMeBubbles;

class WizardShowRunnable implements Runnable {

    final WindowAttachListener owner;

    WizardShowRunnable(WindowAttachListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        ReadMeBubbles.getInstance().showPage1(owner.wizardAvtivity, (ViewGroup) owner.wizardAvtivity.page1View);
    }
}
