/*
 * Click handler set on the recommend frame's content area. It passes the frame's context and the
 * recommended app item chosen by loadRecommendApp to the business SDK's click dispatcher, which
 * handles the click.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.view.View;

import com.nd.android.launcherbussinesssdk.recommend.click.AdClickDispatcher;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;

class RecommendAppClickListener implements View.OnClickListener {
    final ViewMainRecommendAppFrame frame;
    final RecommendAppItem appInfo;

    RecommendAppClickListener(ViewMainRecommendAppFrame frame, RecommendAppItem appInfo) {
        this.frame = frame;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        AdClickDispatcher.dispatchAction(frame.getContext(), appInfo);
    }
}
