/*
 * Toggle strip with a screen-brightness bar. onFinishInflate seeds the bar from the system
 * brightness setting and wires its listeners. While the home menu is visible, this layout listens
 * to SystemToggler's preferences and copies a changed "brightness" value into the bar. Listening
 * starts and stops through onVisibilityChanged, so it only happens once setMenu has been called.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.nd.hilauncherdev.widget.systemtoggler.view.CommonSwitchView;
import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.widget.systemtoggler.view.CommonSwitchView;

public class TogglesLayout extends LinearLayout implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, View.OnLongClickListener {
	
	private View.OnTouchListener touchListener = new TogglesTouchListener(this);
	
	private SeekBar brightnessBar;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new BrightnessSeekBarListener(this);
	
	/**
	 * Set through setMenu; while it is null, visibility changes never start listening.
	 */
	LauncherHomeMenu menu;
	
	public TogglesLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TogglesLayout(Context context) {
		this(context, null);
	}
	
	protected void onFinishInflate() {
		super.onFinishInflate();
		setOnClickListener(this);
		brightnessBar = (SeekBar) findViewById(R.id.launcher_systemtoggler_brightness);
		// 255 matches the 0 to 255 range of Settings.System.SCREEN_BRIGHTNESS.
		brightnessBar.setMax(255);
		int brightness = DEFAULT_BRIGHTNESS;
		try {
			// If the setting is missing, the bar starts at DEFAULT_BRIGHTNESS, which is 10.
			brightness = Settings.System.getInt(LauncherImageUtil.getApplicationContext().getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		brightnessBar.setProgress(brightness);
		brightnessBar.setOnSeekBarChangeListener(seekBarListener);
		
		CommonSwitchView more = (CommonSwitchView)findViewById(R.id.layout_toggle_switch_more);
		more.setOnMoreClickDelay(200);
		more.setOnMoreClickListener(new TogglesClickListener(this));
	}
	
	void setMenu(LauncherHomeMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	/**
	 * Prevents registering the same listener twice or unregistering one that was never added.
	 */
	private boolean listening = false;

    private static final int DEFAULT_BRIGHTNESS = 10;

    private void startListening() {
        if (!listening) {
        	listening = true;
        	SystemToggler.getPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
        }
    }

    private void stopListening() {
        if (listening) {
        	listening = false;
        	SystemToggler.getPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        }
    }
	
	 @Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// onVisibilityChanged also fires for ancestors; only the menu's own changes count, so
		// listening follows the menu's visibility rather than this layout's.
		if(menu != null && changedView == menu) {
			if(visibility == VISIBLE) {
				startListening();
			} else {
				stopListening();
			}
		}
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		if(key.equals("brightness")) {
    		int level = SystemToggler.getPreferences(getContext()).getInt("brightness", DEFAULT_BRIGHTNESS);
    		// A stored value equal to DEFAULT_BRIGHTNESS is shown as 0: 10 becomes 0, while 128
    		// stays 128. A missing value also reads as 10 and shows as 0.
    		brightnessBar.setProgress(level == DEFAULT_BRIGHTNESS ? 0 : level);
    	}
	}
}
