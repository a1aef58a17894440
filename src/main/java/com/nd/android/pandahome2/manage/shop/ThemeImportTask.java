package com.nd.android.pandahome2.manage.shop;

import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeAidlServiceHelper;

/**
 * Imports themes already on the device, using the application context rather than the activity.
 */
class ThemeImportTask implements Runnable {
    final ThemeShopMainActivity activity;

    ThemeImportTask(ThemeShopMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        ThemeAidlServiceHelper.importLocalExistTheme(activity.getApplicationContext());
    }
}
