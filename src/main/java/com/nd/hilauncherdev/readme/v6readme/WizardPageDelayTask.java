/*
 * Runs after page 1 of the wizard is selected. It calls refreshRecommend only once per activity,
 * guarded by the loaded flag, then shows the page-two bubbles on page2View on every run.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.view.ViewGroup;

import com.nd.hilauncherdev.readme.v6readme.view.ReadMeBubbles;

class WizardPageDelayTask implements Runnable {

    final WizardPageChangeListener owner;

    WizardPageDelayTask(WizardPageChangeListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        if (!owner.activity.loaded) {
            owner.activity.loaded = true;
            owner.activity.refreshRecommend();
        }
        ReadMeBubbles.getInstance().showPage2(owner.activity, (ViewGroup) owner.activity.page2View);
    }
}
