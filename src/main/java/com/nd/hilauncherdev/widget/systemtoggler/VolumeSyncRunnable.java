/*
 * Re-reads the ring, media and alarm volumes, moves the three sliders to match, then refreshes the
 * panel. The activity posts it 200 ms after a volume key press.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.media.AudioManager;

class VolumeSyncRunnable implements Runnable {
    final SystemSwitchDetailActivity activity;

    VolumeSyncRunnable(SystemSwitchDetailActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void run() {
        int ringerVal = activity.audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int mediaVal = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int alarmVal = activity.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        // When a value differs, setProgress fires onProgressChanged, which sets the media or alarm
        // volume again to the same level.
        activity.ringerSeekBar.setProgress(ringerVal);
        activity.mediaSeekBar.setProgress(mediaVal);
        activity.alarmSeekBar.setProgress(alarmVal);
        activity.mainView.refresh();
    }
}
