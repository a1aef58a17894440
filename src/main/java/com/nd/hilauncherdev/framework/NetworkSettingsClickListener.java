/*
 * Click handler that opens the system wireless settings screen from the context held since
 * construction. It shows a short toast instead when starting the screen throws.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;

/**
     * 进入系统的网络设置界面
     */
    final class NetworkSettingsClickListener implements View.OnClickListener {
        final Context context;

        NetworkSettingsClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(
                        Settings.ACTION_WIRELESS_SETTINGS);
                // NEW_TASK lets a non-Activity context start the screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(context, intent);
            } catch (Exception e) {
                // Reached for any exception from the launch, so a failed start shows an error
                // toast instead of crashing.
                Toast.makeText(context, R.string.frame_viewfacotry_show_netsetting_err, Toast.LENGTH_SHORT).show();
            }
        }
    }
