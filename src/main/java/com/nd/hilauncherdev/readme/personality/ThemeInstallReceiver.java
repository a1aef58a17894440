/*
 * Broadcast receiver that drives the text of the sliding view's first-page button through one
 * theme's download and install. An install-fail action resets the label to download and shows a
 * failure message. An install action whose server id matches themeDetail records the local id and
 * switches the label to apply. Any other action is read as download progress for the matching id
 * and shown as a percentage, with progressStarted kept across broadcasts.
 */
package com.nd.hilauncherdev.readme.personality;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.MessageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.theme.db.DowningTaskDao;

class ThemeInstallReceiver extends BroadcastReceiver {
    ThemeInstallReceiver(PersonalityGuideSlidingView slidingview) {
        super();
        this.progressStarted = false;
        this.slidingView = slidingview;
    }

    public void onReceive(Context context, Intent intent) {
        // Stays 100 only when progress 0 arrives after progress has started; every other path
        // below overwrites it.
        int currentProgress = 100;
        if ("nd.pandahome.response.theme.apt.install.fail".equalsIgnoreCase(intent.getAction())) {
            this.progressStarted = false;
            this.slidingView.firstPageButton.setText(R.string.common_text_download);
            MessageUtils.showMessage(this.slidingView.getContext(),
                    this.slidingView.getContext().getString(R.string.theme_apply_fail));
        } else if ("nd.pandahome.response.theme.apt.install".equalsIgnoreCase(intent.getAction())) {
            String serverThemeId = intent.getStringExtra("serverThemeID");
            // Written from every install broadcast, before the id check below.
            this.slidingView.installedThemeId = intent.getStringExtra("themeid");
            if ((this.slidingView.themeDetail != null) && !TextUtils.isEmpty(serverThemeId)
                    && serverThemeId.equals(this.slidingView.themeDetail.getId())) {
                this.progressStarted = false;
                if (!StringUtils.isEmpty((CharSequence) this.slidingView.installedThemeId)) {
                    // Stores the pairing of server id and local installed id in the download task
                    // table.
                    DowningTaskDao.getInstance(context).updateNewThemeId(serverThemeId, this.slidingView.installedThemeId);
                    this.slidingView.firstPageButton.setText(R.string.readme_theme_apply);
                } else {
                    this.slidingView.firstPageButton.setText(R.string.common_text_download);
                    MessageUtils.showMessage(this.slidingView.getContext(),
                            this.slidingView.getContext().getString(R.string.theme_apply_fail));
                }
            }
        } else {
            // Any action other than the two install ones is treated as a progress update keyed by
            // identification.
            String identification = intent.getStringExtra("identification");
            if ((this.slidingView.themeDetail != null) && !TextUtils.isEmpty(identification)
                    && identification.equals(this.slidingView.themeDetail.getId())) {
                int progress = intent.getIntExtra("progress", 0);

                if (!this.progressStarted && progress > 0) {
                    this.progressStarted = true;
                }

                if (progress == 100) {
                    // Full progress shows as 99%, so within this receiver only the install
                    // branches move the button off the loading text.
                    currentProgress = progress - 1;
                } else {
                    // Example: before any positive value, 0 shows 0%; once started, 0 leaves the
                    // 100 default.
                    if (!this.progressStarted || progress != 0)
                        currentProgress = progress;
                }

                this.slidingView.firstPageButton.setText(this.slidingView.getContext().getString(
                        R.string.readme_loading)
                        + " " + currentProgress + "%");
            }
        }
    }

    private boolean progressStarted;
    final PersonalityGuideSlidingView slidingView;
}
