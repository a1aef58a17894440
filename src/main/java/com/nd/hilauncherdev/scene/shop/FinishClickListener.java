/*
 * Click listener that closes the shop screen by finishing its activity, whichever view was tapped.
 */
package com.nd.hilauncherdev.scene.shop;

import android.view.View;

/**
 * 完成
 */
class FinishClickListener implements View.OnClickListener {

    final SceneShopMainActivity activity;

    FinishClickListener(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
