/*
 * Fetches a list of recommended apps through AppRecommendApi, using the wizard as context and the
 * fixed arguments 401, 1 and 8. When the fetch returns entries, it replaces the wizard's
 * recommendApps with them and sends message 1 to the wizard's handler.
 */
package com.nd.hilauncherdev.readme.v6readme;

import java.util.List;

class AdListLoader implements Runnable {
    final ReadMeWizardAvtivity wizardActivity;

    AdListLoader(ReadMeWizardAvtivity wizard) {
        wizardActivity = wizard;
    }

    @Override
    public void run() {
        List<AppInfo> list = AppRecommendApi.fetchAppList(wizardActivity,
                401, 1, 8);
        // A null or empty result sends no message and leaves the old list as it was. Because of
        // this, the handler only reads get(0) when the list has at least one entry.
        if (list != null && list.size() > 0) {
            wizardActivity.recommendApps.clear();
            wizardActivity.recommendApps.addAll(list);

            wizardActivity.handler.sendEmptyMessage(1);
        }
    }
}
