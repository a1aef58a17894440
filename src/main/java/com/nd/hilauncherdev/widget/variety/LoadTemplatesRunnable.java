/*
 * Collects templates into one new list, then hands it to ApplyTemplatesRunnable through
 * runOnUiThread.
 */
package com.nd.hilauncherdev.widget.variety;

import java.util.ArrayList;
import java.util.List;

class LoadTemplatesRunnable implements Runnable {
    final VarietyTemplatesActivity activity;

    LoadTemplatesRunnable(VarietyTemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List templateList = new ArrayList();
        // The order of these calls fixes the list order: custom templates first, then asset, then
        // third-party.
        this.activity.addCustomTemplates(templateList);
        this.activity.addAssetTemplates(templateList);
        this.activity.addThirdPartyTemplates(templateList);
        this.activity.runOnUiThread(new ApplyTemplatesRunnable(this, templateList));
    }
}
