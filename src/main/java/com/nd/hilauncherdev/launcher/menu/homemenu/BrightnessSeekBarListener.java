/*
 * Drives screen brightness from a seek bar. While the user drags, each progress change sets the
 * brightness of the launcher window only. When the drag ends, the value is written to the system
 * brightness setting and saved under "brightness" in the toggles preferences. Both paths raise
 * progress below 10 to 10 on the 0–255 scale.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.SeekBar;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.Launcher;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final TogglesLayout togglesLayout;

	BrightnessSeekBarListener(TogglesLayout layout) {
		this.togglesLayout = layout;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Launcher launcher = LauncherImageUtil.getLauncher();
		if (launcher != null) {
			seekBar.setProgress(progress);
			android.view.WindowManager.LayoutParams lp = launcher.getWindow().getAttributes();
			if(progress < 10) {
				progress = 10;
			}
			// After the clamp above, this check only filters out values over 255.
			if (progress >= 0 && progress <= 255) {
				// The division is integer arithmetic before the float conversion, so percent is a
				// whole number. For example, progress 128 gives 12800 / 255 = 50, so
				// screenBrightness becomes 0.5.
				float percent = progress * 100 / 255;
				lp.screenBrightness = percent / 100;
			}
			launcher.getWindow().setAttributes(lp);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		ContentResolver resolver = LauncherImageUtil.getApplicationContext().getContentResolver();
		// A fixed brightness value has no effect in automatic mode, so that mode is switched to
		// manual first. The fallback 1 matches the automatic constant, so a missing mode setting
		// is also switched.
		if (Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC == Settings.System.getInt(
				resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1)) {
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
		
		int bright = seekBar.getProgress();
		if(bright < 10) {
			bright = 10;
		}
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, bright);

		SharedPreferences prfs = SystemToggler.getPreferences(togglesLayout.getContext());
		// Progress is read and clamped again, so the stored preference equals the value just
		// written to system settings.
		bright = seekBar.getProgress();
		if(bright < 10) {
			bright = 10;
		}
		prfs.edit().putInt("brightness", bright).commit();
	}
}
