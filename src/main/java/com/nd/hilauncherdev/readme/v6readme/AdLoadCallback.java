/*
 * Handles the wizard's ad result. The first result only fills the install card's title,
 * description and icon; when there is no ad, it falls back to refreshing recommendations.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.text.Html;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.readme.v6readme.view.AdLoadListener;

class AdLoadCallback implements AdLoadListener {
    final ReadMeWizardAvtivity wizard;

    AdLoadCallback(ReadMeWizardAvtivity wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onAdLoaded(AdBean adBean) {
        // The loaded flag makes the first call win, whether or not it carries an ad. Later calls
        // return without touching the views.
        if (wizard.loaded) {
            return;
        }
        wizard.loaded = true;
        if (adBean != null) {
            wizard.awaitingTap = true;
            // The install button stays unclickable while awaitingTap is set. The icon load is
            // posted to the handler, not run inline.
            wizard.installButton.setClickable(false);
            wizard.descriptionText.setText(Html.fromHtml(adBean.getDescription()));
            wizard.appNameText.setText(adBean.getTitle());
            wizard.handler.post(new AdShowTask(this, adBean));
        } else {
            wizard.refreshRecommend();
        }
    }
}
