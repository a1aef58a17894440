/*
 * Dialog-style screen offering an update. onCreate loads the saved VersionInfo from UpgradePrefs
 * and finishes with a failure toast when there is none. populateViews fills the layout either for
 * this app's own new version or for another recommended app, chosen by whether newIdentifier is
 * empty. The action button passes the info to UpgradeRequest.handleUpgradeInfo when online. Every
 * exit goes through finish, which plays the closing animation.
 */
package com.nd.hilauncherdev.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.drawer.view.appmarket.image.ImageLoader;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.weather.app.view.ToastHelper;

public class UpdateVersionActivity extends Activity implements View.OnClickListener {
    private ImageView closeButton;
    /**
     * Package-visible because UpdateIconCallback writes the loaded bitmap into it.
     */
    ImageView iconView;
    private TextView titleText;
    private TextView versionText;
    private TextView descText;
    private TextView actionButton;

    private VersionInfo versionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadVersionInfo runs parseJson again. Stored info is therefore rejected when nothing was
        // saved, or when this app's installed version has since caught up with it.
        versionInfo = UpgradePrefs.getInstance().loadVersionInfo(this);
        if (versionInfo == null) {
            ToastHelper.showToast(getApplicationContext(), R.string.application_update_fail, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        setContentView(R.layout.update_version_activity);
        populateViews(versionInfo);

        // 统计开启动开启升级窗口的情景
        String analyticsType = null;
        // The optional "analytics" extra names the context the window was opened from. The event
        // is submitted only when the extra is present.
        Intent intent = getIntent();
        if (null != intent) {
            analyticsType = intent.getStringExtra("analytics");
        }
        if (null != analyticsType) {
            HiAnalytics.submitEvent(this, 65900416, analyticsType);
        }
    }

    private void populateViews(VersionInfo info) {
        closeButton = (ImageView) findViewById(R.id.version_close_button);
        iconView = (ImageView) findViewById(R.id.version_icon);
        descText = (TextView) findViewById(R.id.content_text);
        titleText = (TextView) findViewById(R.id.big_text);
        versionText = (TextView) findViewById(R.id.version_name_text);
        actionButton = (TextView) findViewById(R.id.action_btn);
        actionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Formatted with the app name and versionName. It is built for both branches but used only
        // in the self-update branch.
        String contentFormat = getString(R.string.application_update_self_version_tip);
        String updateSelfSummary = String.format(contentFormat, getString(R.string.app_name),
                info.versionName);

        // An empty newIdentifier means the server offers a new version of this app. Otherwise the
        // screen recommends another app, described by the new* fields.
        if (TextUtils.isEmpty(info.newIdentifier)) {
            titleText.setText(R.string.update_self_new_version);
            versionText.setText(getString(R.string.app_name) + " V" + info.versionName);
            descText.setText(updateSelfSummary);
            actionButton.setText(getString(R.string.update_self_download_button));
            iconView.setImageResource(R.drawable.icon);

        } else {
            titleText.setText(R.string.update_other_new_version);
            versionText.setText(info.newAppName + " V" + info.newVersionName);
            descText.setText(info.newDesc);
            actionButton.setText(getString(R.string.update_other_recommend_button));

            // A non-null return is shown at once. UpdateIconCallback also sets the icon whenever
            // the loader calls back.
            Bitmap bmp = ImageLoader.getInstance().loadImage(this, info.newIcon, 100,
                    true, new UpdateIconCallback(this));
            if (bmp != null)
                iconView.setImageBitmap(bmp);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.action_btn) {

            // When offline, the activity stays open with a toast, so the user can press the button
            // again.
            if (!DeviceUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.application_update_network_error_tip), Toast.LENGTH_SHORT).show();
            } else {
                // Depending on downType, handleUpgradeInfo opens an app or a store page, or queues
                // a download.
                UpgradeRequest.handleUpgradeInfo(this, versionInfo);
                finish();
            }

        } else if (vid == R.id.version_close_button) {

            finish();
        }
    }

    @Override
    public void finish() {
        // Every close path, including the missing-info path in onCreate, plays the fade-out
        // transition.
        super.finish();
        this.overridePendingTransition(R.anim.fade_out, R.anim.zoom_fade_out);
    }

}
