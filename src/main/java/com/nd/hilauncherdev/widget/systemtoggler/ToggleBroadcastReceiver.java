/*
 * Updates the detail activity when a filtered broadcast arrives. A ringer-mode change moves the
 * ring slider to the current ring volume, a toggle broadcast stores the flashlight state, and
 * every intent that has an action ends with a full panel refresh.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;

class ToggleBroadcastReceiver extends SystemSwitchToggleReceiver {
    final SystemSwitchDetailActivity activity;

    ToggleBroadcastReceiver(SystemSwitchDetailActivity space) {
        activity = space;
    }

    //收到参数变化的广播时，更新设置面板
    @Override
    protected void handleToggle(Context context, Intent intent) {
        // Intents without an action are dropped without a refresh.
        if (intent != null && intent.getAction() != null) {
            if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
                int current = activity.audioManager.getStreamVolume(AudioManager.STREAM_RING);
                activity.ringerSeekBar.setProgress(current);
            } else if (intent.getAction().equals(SystemToggler.TOGGLE_RECEIVE_ACTION)) {
                // The flashlight flag becomes false when the extra is absent.
                SystemToggler.flashlightChecked = intent.getBooleanExtra("flashToggle", false);
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                if (SystemToggler.flashlightChecked) {//如果当前状态是开的，那么就关闭闪光灯（当屏幕黑屏时）
                    SystemToggler.showFlashlightWarning(activity.context, false);
                }
            }
            activity.mainView.refresh();
        }
    }
}
