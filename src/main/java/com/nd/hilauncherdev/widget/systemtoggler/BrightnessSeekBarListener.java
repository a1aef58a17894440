/*
 * Applies the settings panel's slider moves to the system. Brightness changes the activity window
 * live while dragging, and is written to system settings and the toggler preferences when the drag
 * ends. Media and alarm volumes are set on every progress change. Ring volume is set only when a
 * drag ends, through adjustRingerVolume. One instance serves all four sliders of the activity and
 * tells them apart by view id, using the activity's window, audio manager, context and initial
 * volume.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SystemSwitchDetailActivity activity;

    BrightnessSeekBarListener(SystemSwitchDetailActivity activity) {
        this.activity = activity;
    }

    //滑动条拖动时，调节参数
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {

            // Each slider is matched by its view id; an id not listed here does nothing.
            switch (seekBar.getId()) {
                case R.id.brightness_seekBar:
                    seekBar.setProgress(progress);
                    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                    // Progress below 10 is raised to 10 before it is converted, so the window
                    // never gets a brightness of 0; the brightness slider's maximum is 255.
                    if (progress < 10) {
                        progress = 10;
                    }
                    // Integer division runs before the float step. Progress 128 gives 12800 / 255
                    // = 50, then 0.5F. The floor of 10 gives 1000 / 255 = 3, so 0.03F. The result
                    // moves in whole hundredths.
                    if (progress >= 0 && progress <= 255) {
                        //屏幕背光亮度参数，范围在 0~1 之间，浮点类型
                        layoutParams.screenBrightness = progress * 100 / 255 / 100.0F;
                    }
                    // Changes to the returned LayoutParams take effect on the window only once
                    // they are passed back through setAttributes.
                    activity.getWindow().setAttributes(layoutParams);
                    break;
                case R.id.sound_seekBar:
                    if (!SystemToggler.ringerToggling) {

                    }
                    break;
                // Media volume follows the slider on every change, showing the system volume UI
                // and playing a sound.
                case R.id.media_seekBar:
                    //设置当前设置的音量
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    break;
                case R.id.alarm_seekBar:
                    //设置当前设置的音量
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    break;
            }
        } catch (Exception e) {
            // Any exception from the window or audio calls is logged and reported with a short
            // toast, rather than being thrown out of the slider callback.
            e.printStackTrace();
            Toast.makeText(activity.context, R.string.veting_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the ring stream volume and ringer mode from the slider's final value. Devices whose
     * model string contains "MI" are left unchanged.
     */
    public void adjustRingerVolume(int initialVolume, int progress, int start) {
        if (!DeviceUtils.getDeviceModel().contains("MI")) {
            //新的调节音量为0时，先设置为振动模式再调节音量
            if (0 == progress)
            {
                // At zero the ringer first switches to vibrate mode and the ring volume is set to
                // 0, before the timed step below.
                activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, progress,
                        AudioManager.FLAG_VIBRATE | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
            }
            //音量为0时设置为静音模式，否则设置为正常模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    // On API 11 and later the caller's thread sleeps 700 ms, then sets the volume
                    // again and picks the mode. Progress 0 goes vibrate, then 0, then silent.
                    // Progress 5 skips the first block, sets 5 and then normal mode.
                    Thread.sleep(700);
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, progress,
                            AudioManager.FLAG_VIBRATE | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                    if (progress == 0) {
                        activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    } else {
                        activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    }
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, the volume and mode stay as they were before
                    // it.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 当触摸了滑动拖动条时调用此方法
     */

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Clears the shared ringerToggling flag at the start of every drag, on any of the sliders.
        SystemToggler.ringerToggling = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Ring volume and brightness are committed only when the finger lifts; media and alarm
        // were already set during the drag.
        switch (seekBar.getId()) {
            case R.id.sound_seekBar:
                adjustRingerVolume(activity.initialVolume, seekBar.getProgress(), 0x01);
                break;
            // Manual brightness mode is written first. The read defaults to automatic when the
            // setting is missing, so a missing mode is also written as manual.
            case R.id.brightness_seekBar:
                //如果当前为自动调节亮度，切换到手动模式
                if (Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC == Settings.System.getInt(activity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)) {
                    Settings.System.putInt(activity.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                }
                // The system value and the "brightness" preference use the same floor of 10 as the
                // live window. Progress 4 stores 10, and the activity's preference listener then
                // moves the slider to 0.
                Settings.System.putInt(activity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS,
                        seekBar.getProgress() < 10 ? 10 : seekBar.getProgress());
                //在偏好设置中保存用户设置产生的值
                SystemToggler.getPreferences(activity.context).edit().putInt("brightness",
                        seekBar.getProgress() >= 10 ? seekBar.getProgress() : 10).commit();
                break;
        }
    }
}
