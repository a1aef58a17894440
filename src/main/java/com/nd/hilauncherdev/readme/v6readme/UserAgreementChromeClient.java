/*
 * Mirrors WebView load progress onto UserAgreementActivity's progress bar.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class UserAgreementChromeClient extends WebChromeClient {

    final UserAgreementActivity activity;

    UserAgreementChromeClient(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden with INVISIBLE, so it keeps its space. Any later value below
        // 100 shows it again and sets its progress.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            if (activity.progressBar.getVisibility() == View.INVISIBLE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
