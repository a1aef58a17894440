/*
 * Broadcast receiver that keeps a CommonSwitchView in step with toggle changes. It records the
 * flashlight state sent with the toggle action and calls showFlashlightWarning when the screen
 * turns off while that state is on. On the widget-modify action it clears the view's children. Any
 * intent with a non-null action then ends in a refresh.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;
import com.nd.hilauncherdev.widget.systemtoggler.widget.SwitchWidget;

class CommonSwitchReceiver extends SystemSwitchToggleReceiver {
    final CommonSwitchView switchView;

    CommonSwitchReceiver(final CommonSwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    protected void handleToggle(Context context, Intent intent) {
        if(intent != null && intent.getAction() != null) {
            if(intent.getAction().equals(SystemToggler.TOGGLE_RECEIVE_ACTION)) {
                SystemToggler.flashlightChecked = intent.getBooleanExtra(
                        "flashToggle", false);
            } else if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                if(SystemToggler.flashlightChecked) {
                    SystemToggler.showFlashlightWarning(switchView.getContext(), false);
                }
            }
            // SystemSwitchSlidingView sends this action after a finished drag; dropping the
            // children first lets refresh rebuild them from scratch.
            if (intent.getAction().equals(SwitchWidget.MODIFY_WIDGET_ACTION)) {
                switchView.removeAllViews();
            }
            // 刷新当前配置状态到界面
            switchView.refresh();
        }
    }
}
