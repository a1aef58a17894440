/*
 * Runs through runOnUiThread from LoadTemplatesRunnable, storing the finished template list on the
 * activity and handing it to the adapter.
 */
package com.nd.hilauncherdev.widget.variety;

import java.util.List;

class ApplyTemplatesRunnable implements Runnable {
    final LoadTemplatesRunnable loader;
    final List templates;

    ApplyTemplatesRunnable(LoadTemplatesRunnable loader, List list) {
        this.loader = loader;
        this.templates = list;
    }

    @Override
    public void run() {
        this.loader.activity.templateList = this.templates;
        this.loader.activity.adapter.setItems(this.loader.activity.templateList);
    }
}
