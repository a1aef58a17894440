/*
 * Builds and refreshes the tile views of a system switch panel. createView inflates one of two
 * layouts and asks buildToggle for the switch's current state, icon and command. It then tints the
 * icon according to that state, tags the view and registers the command with the controller.
 * refreshView repeats the state lookup on a view already built, reading the title string id that
 * createView stored as the view id, so it must only be given views produced by createView.
 * buildToggle turns a title string resource id into a ToggleSpec by querying live device settings,
 * and updateIcon sets the selection marker image.
 */
package com.nd.hilauncherdev.widget.systemtoggler.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.app.CustomIntentCommand;
import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.prompt.PromptDatabase;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.battery.database.BatteryModeValues;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.widget.systemtoggler.action.AirplaneModeToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.AlarmClockToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.AutoRotateToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.AutoSyncToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.BatterySaverToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.BluetoothToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.BrightnessToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.ConditionalToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.DateSettingsToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.EventToggleItemO;
import com.nd.hilauncherdev.widget.systemtoggler.action.ExceptionToastToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.GpsToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.ManageAppsToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.MediaScanToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.NoOpToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.PowerToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.RingerModeToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.ScannerToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.ScreenTimeoutToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.ServiceToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.SoundSettingsToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.SystemSwitchDetailToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.SystemToggleEventItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.TactilityToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.UpdateCheckToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.UsageEventToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.WifiToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.WirelessSettingsToggleItem;

public class SystemToggleViews {

	/**
	 * 开启状态下的颜色
	 */
	public static final int ON_COLOR = Color.parseColor("#fffdc705");

	/**
	 * 关闭状态下的颜色(半透明黑色)
	 */
	private static final int OFF_COLOR_DARK = Color.parseColor("#4C000000");

	/**
	 * 关闭状态下的颜色(半透明白色)
	 */
	private static final int OFF_COLOR_LIGHT = Color.parseColor("#4Cffffff");

	/**
	 * 关闭状态
	 */
	private static byte STATE_OFF = 0;

	/**
	 * 开启状态
	 */
	private static byte STATE_ON = 1;

	/**
	 * 未知状态
	 */
	static byte STATE_UNKNOWN = -1;

	/**
	 * Created once when the class loads, from the application context, so every tile is inflated
	 * with that context rather than the context passed to createView.
	 */
	private static LayoutInflater inflater = LayoutInflater
			.from(LauncherImageUtil.getApplicationContext());

	/**
	 * Returns a tile whose id is the title string id, whose plain tag is the AppInfo and whose
	 * keyed tag is the ToggleItem. toggleConfig.resIds must hold an entry for toggleItem.itemId,
	 * because a missing entry unboxes null and throws NullPointerException.
	 */
	public static View createView(ToggleConfig toggleConfig, Context context,
			CustomIntentSwitcherController controller, ToggleItem toggleItem,
			boolean CAN_CHANGE_STATUS_COLOR, boolean showBlueSelectedIcon,
			boolean autoUpdateIcon) {
		int itemId = toggleItem.itemId;
		// This initial value is always replaced by the state that buildToggle returns.
		int state = STATE_UNKNOWN;
		int titleResId = (Integer) toggleConfig.resIds.get(itemId);

		View view;
		ImageView cornerRead = null;
		TextView textView = null;
		// With the blue marker the layout has a corner marker and no title, so textView stays
		// null; otherwise the titled layout is used and cornerRead stays null.
		if (showBlueSelectedIcon) {
			view = inflater.inflate(2130903609, null);
			cornerRead = (ImageView) view.findViewById(2131167484);

		} else {
			view = inflater.inflate(2130903465, null);
			textView = (TextView) view.findViewById(2131166931);
			textView.setText(context.getResources().getString(titleResId));
			// Devices that do not use single-line labels get a fixed two-line title, so tiles keep
			// the same height whether the text wraps or not.
			if (!DeviceUtils.useSingleLineLabel(context)) {
				textView.setMaxLines(2);
				textView.setLines(2);
			}

		}

		// The title string id, not itemId, is what buildToggle switches on. Passing the ToggleItem
		// lets some cases mark it selected.
		ToggleSpec spec = buildToggle(context, toggleItem, titleResId);

		int iconResId = spec.iconResId;
		state = spec.state;
		CustomIntentCommand info = spec.info;
		AppInfo appinfo = spec.item;

		View whitespot_remind = view.findViewById(2131166932);

		// The reminder dot can only appear on the tile whose intent action is SETTING_WHITESPOT,
		// and only while PromptDatabase reports it enabled; every other tile hides it.
		if ("com.nd.android.launcher91.SETTING_SETTING_WHITESPOT"
				.equals(appinfo.intent.getAction())) {
			if (PromptDatabase.isWhitespotEnabled()) {
				whitespot_remind.setVisibility(View.VISIBLE);
			} else {
				whitespot_remind.setVisibility(View.GONE);
			}
		} else {
			whitespot_remind.setVisibility(View.GONE);
		}

		// The corner marker is only made visible here. For any other state it keeps the visibility
		// the layout gives it.
		if (showBlueSelectedIcon) {
			if (state == STATE_ON) {
				cornerRead.setVisibility(View.VISIBLE);
			}
		}

		updateIcon(view, CAN_CHANGE_STATUS_COLOR, showBlueSelectedIcon);

		Bitmap iconBitmap = null;
		ImageView imageView = (ImageView) view.findViewById(2131166930);

		// With autoUpdateIcon the tint colors come from the theme values, falling back to ON_COLOR
		// or OFF_COLOR_DARK when parsing fails. Without it the fixed ON_COLOR and OFF_COLOR_LIGHT
		// are used. An unknown state leaves iconBitmap null, which clears the image.
		if (autoUpdateIcon) {
			if (state == STATE_ON) {
				iconBitmap = BitmapFactory.decodeResource(
						context.getResources(), iconResId);
				// 设置选中图标颜色
				iconBitmap = BitmapUtils.tintBitmap(
						iconBitmap,
						ColorUtil.parseColorOrDefault(ThemeManager2.getInstance()
								.getThemeValue("system_switch_icon_on_color"), ON_COLOR));
			} else if (state == STATE_OFF) {
				iconBitmap = BitmapFactory.decodeResource(
						context.getResources(), iconResId);
				// 设置未选中图标颜色
				iconBitmap = BitmapUtils.tintBitmap(
						iconBitmap,
						ColorUtil.parseColorOrDefault(ThemeManager2.getInstance()
								.getThemeValue("system_switch_icon_off_color"),
								OFF_COLOR_DARK));
			}
		} else {
			if (state == STATE_ON) {
				iconBitmap = BitmapFactory.decodeResource(
						context.getResources(), iconResId);
				// 设置选中图标颜色
				iconBitmap = BitmapUtils.tintBitmap(iconBitmap, ON_COLOR);
			} else if (state == STATE_OFF) {
				iconBitmap = BitmapFactory.decodeResource(
						context.getResources(), iconResId);
				// 设置未选中图标颜色
				iconBitmap = BitmapUtils.tintBitmap(iconBitmap, OFF_COLOR_LIGHT);
			}
		}

		imageView.setImageBitmap(iconBitmap);
		// Storing the title id as the view id is what lets refreshView rebuild the same switch
		// later from view.getId().
		view.setId(titleResId);
		view.setTag(appinfo);
		view.setTag(2131165192, toggleItem);
		// The switch's command goes to the controller so that it can handle this tile's custom
		// intent.
		controller.register(info);
		return view;
	}

	/**
	 * 根据开关名称的资源id生成开关的状态、图标、命令及应用项
	 */
	private static ToggleSpec buildToggle(Context context, ToggleItem item,
			int itemId) {
		// These defaults survive for an id that matches no case: icon 0, unknown state, no
		// command.
		int iconResId = 0;
		int state = STATE_UNKNOWN;
		CustomIntentCommand toggleEvent = null;
		// Every call creates a new AppInfo. Each case attaches an Intent whose custom action names
		// the switch.
		AppInfo appInfo = new AppInfo(2015);
		// Cases are keyed by title string resource id; createView and refreshView both pass that
		// id as itemId.
		switch (itemId) {

		case 2131297105:
			iconResId = 2130838986;
			appInfo.intent = new Intent(
					"com.nd.android.launcher91.SETTING_WIDGET_OFFSCREEN");
			toggleEvent = new ServiceToggleItem(appInfo);
			// item is null when called from refreshView, so the selected flag is only set while
			// creating the view.
			if (item != null)
				item.selected = true;
			state = STATE_ON;
			break;

		case 2131297472:
			// Data counts as on only when it is enabled and either the phone model contains "EVO
			// 4G" or the SIM is ready. For example, data enabled with no ready SIM on another
			// model gives OFF.
			if (SystemToggler.isMobileDataEnabled(context)) {
				if (DeviceUtils.getPhoneModel().contains("EVO 4G")
						|| SystemToggler.isSimReady(context)) {
					state = STATE_ON;
				} else
					state = STATE_OFF;
			} else {
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_CONN_DATA");
			toggleEvent = new SystemToggleEventItem(appInfo);
			iconResId = 2130838402;
			break;
		case 2131297476:
			if (!SystemToggler.isGpsEnabled(context)) {
				state = STATE_OFF;
			} else {
				state = STATE_ON;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_GPS");
			toggleEvent = new GpsToggleItem(appInfo);
			iconResId = 2130838398;
			break;
		case 2131297466:
			if (SystemToggler.isBluetoothEnabled()) {
				state = STATE_ON;
			} else {
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_BLUETOOTH");
			toggleEvent = new BluetoothToggleItem(appInfo);
			iconResId = 2130838388;
			break;
		case 2131297520:

			if (!SystemToggler.isWifiEnabled2(context)) {
				state = STATE_OFF;
			} else {
				state = STATE_ON;
			}

			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_WIFI");
			toggleEvent = new WifiToggleItem(appInfo);
			iconResId = 2130838423;
			break;
		case 2131297462:
			if (SystemToggler.isAutoRotateEnabled(context)) {
				state = STATE_ON;
			} else {
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_AUTOROTATE");
			toggleEvent = new AutoRotateToggleItem(appInfo);
			iconResId = 2130838399;
			break;
		case 2131297469: {
			// The brightness level picks the icon, and the state is ON except at level 0, which is
			// OFF and shares level 3's icon. A level outside -1 to 3 leaves the icon id at 0.
			int adjustment = SystemToggler.getBrightnessLevel(context);
			int iconId = 0;
			state = STATE_ON;

			if (adjustment == 1) {
				iconId = 2130838393;
			} else if (adjustment == -1) {
				iconId = 2130838390;
			} else if (adjustment == 2) {
				iconId = 2130838392;
			} else if (adjustment == 3) {
				iconId = 2130838391;
			} else if (adjustment == 0) {
				iconId = 2130838391;
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_BRIGHTNESS");
			toggleEvent = new BrightnessToggleItem(appInfo);
			iconResId = iconId;
			break;
		}
		case 2131297479: {
			// This uses the same level-to-icon mapping, except that level 0 gets its own icon. The
			// state is always ON and the command is EventToggleItemO.
			int adjustment = SystemToggler.getBrightnessLevel(context);
			int iconId = 0;

			if (adjustment == 1) {
				iconId = 2130838393;
			} else if (adjustment == -1) {
				iconId = 2130838390;
			} else if (adjustment == 2) {
				iconId = 2130838392;
			} else if (adjustment == 3) {
				iconId = 2130838391;
			} else if (adjustment == 0) {
				iconId = 2130838394;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_BRIGHTNESS");
			toggleEvent = new EventToggleItemO(appInfo);
			state = STATE_ON;
			iconResId = iconId;
			break;
		}
		case 2131297455:
			if (SystemToggler.isAutoSyncEnabled()) {
				state = STATE_ON;
			} else {
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_AUTO_SYNC");
			toggleEvent = new AutoSyncToggleItem(appInfo);
			iconResId = 2130838417;
			break;
		case 2131297696:
			// Vibration counts as on when the vibrate setting is 1 or the ringer mode is 1. For
			// example, a vibrate setting of 0 with ringer mode 1 forces enableVibrate to 1, giving
			// ON.
			int enableVibrate = DeviceToggles.getVibrateSetting2(context);
			int ringMode = DeviceToggles.getRingerMode3(context);
			if (ringMode == 1) {
				enableVibrate = 1;
			}
			if (enableVibrate == 1) {
				state = STATE_ON;
			} else {
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_ONLY_VIRBATION");
			toggleEvent = new PowerToggleItem(appInfo);
			iconResId = 2130837729;
			break;
		case 2131297447:
			// ON whenever media volume is above 0. It shares its icon with the ringing state of
			// the ring-mode switch.
			if (DeviceToggles.getMediaVolume(context) > 0) {
				state = STATE_ON;
			} else {
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_ONLY_RING");
			toggleEvent = new BatterySaverToggleItem(appInfo);
			if (item != null)
				item.selected = true;
			iconResId = 2130838408;
			break;
		case 2131297485:
			// The screen-off timeout is reduced to a level from 0 to 6, each with its own icon.
			// Any other level leaves the icon id at 0, and the state is always ON.
			switch (BatteryModeValues.toTimeoutLevel(DeviceToggles
					.getScreenOffTimeout(context))) {
			case ((byte) 0):
				iconResId = 2130838411;
				break;
			case ((byte) 1):
				iconResId = 2130838414;
				break;
			case ((byte) 2):
				iconResId = 2130838412;
				break;
			case ((byte) 3):
				iconResId = 2130838413;
				break;
			case ((byte) 6):
				iconResId = 2130838410;
				break;
			case ((byte) 4):
				iconResId = 2130838415;
				break;
			case ((byte) 5):
				iconResId = 2130838409;
				break;
			default:
				break;
			}
			state = STATE_ON;
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_SCREEN_OVERTIME");
			toggleEvent = new ScreenTimeoutToggleItem(appInfo);

			break;
		case 2131297458:
			if (SystemToggler.isAutoLockScreenEnabled(context)) {
				state = STATE_ON;
			} else {
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_AUTOLOCKSCREEN");
			toggleEvent = new UsageEventToggleItem(appInfo);
			iconResId = 2130838386;
			break;
		case 2131297514:
			if (DeviceToggles.getHapticFeedback(context) == 0) {
				state = STATE_OFF;
			} else {
				state = STATE_ON;
			}
			appInfo.intent = new Intent(
					"com.nd.android.launcher91.SETTING_TACTILITY_REACTION");
			toggleEvent = new TactilityToggleItem(appInfo);
			iconResId = 2130838419;
			break;
		case 2131297453:
			iconResId = 2130838384;
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_ALARM_CLOCK");
			toggleEvent = new AlarmClockToggleItem(appInfo);
			if (item != null)
				item.selected = true;
			state = STATE_ON;
			break;
		// This case, like those for 2131297471, 2131297482, 2131297519 and 2131297454, leaves the
		// state unknown, so the callers draw no tinted icon for it.
		case 2131297465:
			iconResId = 2130838387;
			appInfo.intent = new Intent("com.nd.android.launcher91.CHECK_BATTERY");
			toggleEvent = new WirelessSettingsToggleItem(appInfo);
			if (item != null)
				item.selected = true;
			break;

		case 2131297471:
			iconResId = 2130838395;
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_CLOCK");
			toggleEvent = new DateSettingsToggleItem(appInfo);
			if (item != null)
				item.selected = true;
			break;

		case 2131297477:
			if (SystemToggler.isExternalStorageShared()) {
				state = STATE_ON;
			} else {
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_LARGE_CAPACITY");
			toggleEvent = new MediaScanToggleItem(appInfo);
			iconResId = 2130838400;

			break;
		case 2131297667:
			iconResId = 2130838420;
			appInfo.intent = new Intent(
					"com.nd.android.launcher91.TWO_DIMENSION_CODE_SCAN_SWITCH");
			toggleEvent = new ScannerToggleItem(appInfo);
			state = STATE_ON;
			break;
		case 2131297483:
			// The icon as well as the state follows whether the ring volume is non-zero.
			if (SystemToggler.getRingVolume(context) != 0) {
				iconResId = 2130838408;
				state = STATE_ON;
			} else {
				iconResId = 2130838407;
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_RING_MODE");
			toggleEvent = new RingerModeToggleItem(appInfo);
			break;
		case 2131297482:
			iconResId = 2130838406;
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_RING");
			toggleEvent = new SoundSettingsToggleItem(appInfo);
			if (item != null)
				item.selected = true;
			break;
		case 2131297519:
			iconResId = 2130838421;
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_SETTING_WHITESPOT");
			toggleEvent = new NoOpToggleItem(appInfo);
			if (item != null)
				item.selected = true;
			break;
		case 2131297478:
			// The state is inverted here: storage that is mounted gives OFF, and storage that is
			// unmounted gives ON.
			if (SystemToggler.isExternalStorageMounted()) {
				state = STATE_OFF;
			} else {
				state = STATE_ON;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_MOUNT_SDCARD");
			toggleEvent = new ExceptionToastToggleItem(appInfo);
			iconResId = 2130839405;
			break;
		case 2131297450:
			if (SystemToggler.isAirplaneModeOn(context)) {
				state = STATE_ON;
			} else {
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_FLY_MODE");
			toggleEvent = new AirplaneModeToggleItem(appInfo);
			iconResId = 2130838383;
			break;
		case 2131297104:
			// Reads a static flag on SystemToggler instead of querying the device.
			if (SystemToggler.flashlightChecked) {
				state = STATE_ON;
			} else {
				state = STATE_OFF;
			}
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT");
			toggleEvent = new ConditionalToggleItem(appInfo);
			iconResId = 2130838985;
			break;
		case 2131297481:
			iconResId = 2130838403;
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_OTHERS");
			toggleEvent = new SystemSwitchDetailToggleItem(appInfo);
			if (item != null)
				item.selected = true;
			state = STATE_ON;
			break;
		case 2131297454:
			iconResId = 2130838385;
			appInfo.intent = new Intent("com.nd.android.launcher91.APP_MANAGE");
			toggleEvent = new ManageAppsToggleItem(appInfo);
			if (item != null)
				item.selected = true;
			break;
		case 2131297400:
			iconResId = 2130839473;
			appInfo.intent = new Intent("com.nd.android.launcher91.SETTING_UPDATE_CHECK");
			toggleEvent = new UpdateCheckToggleItem(appInfo);
			state = STATE_ON;
			break;
		}

		// The command and the AppInfo wrapping the intent travel with the state, so createView can
		// register and tag them.
		return new ToggleSpec(state, iconResId, toggleEvent, appInfo);
	}

	/**
	 * 更新开关状态
	 * 
	 * @param context
	 * @param view
	 *            开关视图
	 * @param CAN_CHANGE_STATUS_COLOR
	 *            是否支持切换状态颜色
	 * @param showBlueSelectedIcon
	 *            是否显示蓝色选中图标
	 */
	public static void refreshView(Context context, View view,
			boolean CAN_CHANGE_STATUS_COLOR, boolean showBlueSelectedIcon,
			boolean autoUpdateIcon) {
		// A null view is ignored.
		if (view == null) {
			return;
		}
		// The view id holds the title string id set by createView, and it drives both the label
		// and the state lookup.
		int viewId = view.getId();
		TextView textView = null;
		ImageView cornerRead = null;
		if (showBlueSelectedIcon) {
			cornerRead = (ImageView) view.findViewById(2131167484);
		} else {
			textView = (TextView) view.findViewById(2131166931);
			// The title text is reset from the stored id. This assumes a titled layout whenever
			// showBlueSelectedIcon is false.
			textView.setText(context.getResources().getString(viewId));
		}

		// The item is null, so refreshing never changes any ToggleItem's selected flag.
		ToggleSpec spec = buildToggle(context, null, viewId);

		int iconResId = spec.iconResId;
		int state = spec.state;

		// Unlike createView, the corner marker is also hidden here when the switch is not on, so a
		// refresh reflects state changes both ways.
		if (showBlueSelectedIcon) {
			if (state == STATE_ON) {
				cornerRead.setVisibility(View.VISIBLE);
			} else {
				cornerRead.setVisibility(View.GONE);
			}
		}

		updateIcon(view, CAN_CHANGE_STATUS_COLOR, showBlueSelectedIcon);

		Bitmap iconBitmap = null;

		ImageView imageView = (ImageView) view.findViewById(2131166930);

		// The tint rules match createView's, so a refreshed tile looks the same as a newly created
		// one in the same state.
		if (autoUpdateIcon) {
			if (state == STATE_ON) {
				iconBitmap = BitmapFactory.decodeResource(
						context.getResources(), iconResId);
				// 设置选中图标颜色
				iconBitmap = BitmapUtils.tintBitmap(
						iconBitmap,
						ColorUtil.parseColorOrDefault(ThemeManager2.getInstance()
								.getThemeValue("system_switch_icon_on_color"), ON_COLOR));
			} else if (state == STATE_OFF) {
				iconBitmap = BitmapFactory.decodeResource(
						context.getResources(), iconResId);
				// 设置未选中图标颜色
				iconBitmap = BitmapUtils.tintBitmap(
						iconBitmap,
						ColorUtil.parseColorOrDefault(ThemeManager2.getInstance()
								.getThemeValue("system_switch_icon_off_color"),
								OFF_COLOR_DARK));
			}
		} else {
			if (state == STATE_ON) {
				iconBitmap = BitmapFactory.decodeResource(
						context.getResources(), iconResId);
				// 设置选中图标颜色
				iconBitmap = BitmapUtils.tintBitmap(iconBitmap, ON_COLOR);
			} else if (state == STATE_OFF) {
				iconBitmap = BitmapFactory.decodeResource(
						context.getResources(), iconResId);
				// 设置未选中图标颜色
				iconBitmap = BitmapUtils.tintBitmap(iconBitmap, OFF_COLOR_LIGHT);
			}
		}

		imageView.setImageBitmap(iconBitmap);
	}

	/**
	 * icon前面的选中状态图标
	 * 
	 * @param view
	 * @param CAN_CHANGE_STATUS_COLOR
	 *            ： 是否是可以切换状态颜色的状态
	 * @param showBlueSelectedIcon
	 */
	private static void updateIcon(View view, boolean CAN_CHANGE_STATUS_COLOR,
			boolean showBlueSelectedIcon) {

		// The blue marker drawable takes precedence; otherwise the drawable depends on
		// CAN_CHANGE_STATUS_COLOR.
		int currentIndex = showBlueSelectedIcon ? 2130839614
				: CAN_CHANGE_STATUS_COLOR ? 2130839392
						: 2130839390;

		ImageView iv_selected_icon = (ImageView) view
				.findViewById(2131166928);
		// The marker image is only set when the layout has that ImageView and
		// CAN_CHANGE_STATUS_COLOR is true; otherwise it keeps the inflated image.
		if (iv_selected_icon != null && CAN_CHANGE_STATUS_COLOR) {
			iv_selected_icon.setImageResource(currentIndex);
			iv_selected_icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
	}
}
