/*
 * Opens the system wireless settings when the error view's button is clicked, and shows a short
 * toast if starting that activity throws.
 */
package com.nd.hilauncherdev.myphone.mytheme.customview;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalneno.android.launcher91.myphone.R;

/**
 * 处理进入网络设置的事件
 *
 */
class NetSettingClickListener implements View.OnClickListener {

    final NetErrorAndSettingView settingView;

    NetSettingClickListener(NetErrorAndSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent i = new Intent(
                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
            // The new-task flag lets startActivity work when the view's context is not an
            // Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settingView.getContext().startActivity(i);
        } catch (Exception ex) {
            Toast.makeText(settingView.getContext(),
                    R.string.frame_viewfacotry_show_netsetting_err, Toast.LENGTH_SHORT).show();
        }
    }

}
