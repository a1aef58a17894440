package com.nd.android.pandahome2.manage.shop;

import com.dalneno.android.launcher91.themeshop.view.TSMainADLayout;

class AdDismissCallback implements TSMainADLayout.ShowCallback {
    final ThemeShopMainActivity activity;

    AdDismissCallback(ThemeShopMainActivity themeShopMainActivity) {
        activity = themeShopMainActivity;
    }

    @Override
    public void onDismissClick() {
        if (activity.adPopup != null) {
            activity.adPopup.dismiss();
            activity.adPopup = null;
        }
    }
}
