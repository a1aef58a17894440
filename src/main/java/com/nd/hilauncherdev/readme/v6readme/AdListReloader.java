/*
 * Makes the same fetch as AdListLoader, with the same arguments, list swap and message 1. Running
 * it again replaces recommendApps only when new entries arrive.
 */
package com.nd.hilauncherdev.readme.v6readme;

import java.util.List;

class AdListReloader implements Runnable {
    final ReadMeWizardAvtivity wizardActivity;

    AdListReloader(ReadMeWizardAvtivity wizard) {
        wizardActivity = wizard;
    }

    @Override
    public void run() {
        List<AppInfo> list = AppRecommendApi.fetchAppList(wizardActivity, 401, 1, 8);
        // With a null or empty result, the previous recommendations and the currentApp chosen from
        // them stay unchanged.
        if (list != null && list.size() > 0) {
            wizardActivity.recommendApps.clear();
            wizardActivity.recommendApps.addAll(list);

            wizardActivity.handler.sendEmptyMessage(1);
        }
    }
}
