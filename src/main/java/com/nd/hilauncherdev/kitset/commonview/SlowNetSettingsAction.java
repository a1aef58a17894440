/*
 * Opens the system settings screen when the material effect on a button ends. If starting the
 * activity throws, it shows a short toast with a settings error text instead.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;

/**
 * 网络慢时跳转到系统设置界面
 *
 */
final class SlowNetSettingsAction implements MaterialEffectsListener {

    final Context context;

    SlowNetSettingsAction(Context context) {
        this.context = context;
    }

    @Override
    public void onMaterialEffectsEnd() {
        try {
            // The new-task flag lets the activity start from a context that is not an Activity.
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(context, intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.frame_viewfacotry_show_netsetting_err, Toast.LENGTH_SHORT).show();
        }
    }

}
