/*
 * Handles taps on the two rows of the popup built by showSettingWindows. Both rows first dismiss
 * the popup. The shutdown row then asks for confirmation in a dialog, and the contact row opens
 * the contact screen through the launcher proxy.
 */
package com.dalneno.android.launcher91.chargelocker;

import android.view.View;

import com.nd.hilauncherdev.datamodel.AppContext;

class MenuClickListener implements View.OnClickListener {

    final SmartLockerExActivity activity;

    MenuClickListener(SmartLockerExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_more_menu_diable) {
            activity.mPopupWindow.dismiss();
            activity.showShutdownConfirmDialog(activity);
        } else if (v.getId() == R.id.view_more_contact_us) {
            activity.mPopupWindow.dismiss();
            // 联系我们
            if (AppContext.getLauncherProxy() != null) {
                AppContext.getLauncherProxy().showContactUs(v.getContext());
            }
        }
    }
}
