/*
 * Translates the icon size mode stored in SettingsPreference into a pixel size, and writes that
 * size back when the mode changes. The mode constants are the values of getAppIconSizeType. Preset
 * modes map to LauncherDimens sizes, while MODE_CUSTOM and any unknown value use the pixel size
 * saved through setAppIconSize.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

public class IconModeHelper {

	public final static int MODE_SMALL = 0;
	public final static int MODE_MEDIUM = 1;
	public final static int MODE_LARGE = 2;
	public final static int MODE_CUSTOM = 3;

	/**
	 * Large mode returns the background size only when LauncherConstants.isLargeIconMode() is
	 * true, and otherwise the small size, so a stored large mode can still produce small icons.
	 */
	public static int getIconSize(Context context) {
		int resultSize;
		int mode = SettingsPreference.getInstance().getAppIconSizeType();
		switch (mode) {
		case IconModeHelper.MODE_SMALL:
			resultSize = LauncherDimens.getIconSize(context);
			break;
		case IconModeHelper.MODE_MEDIUM:
			resultSize = LauncherDimens.getIconBigSizeDefault(context);
			break;
		case IconModeHelper.MODE_LARGE:
			if (LauncherConstants.isLargeIconMode())
				resultSize = LauncherDimens.getBackgroundSize(context);
			else
				resultSize = LauncherDimens.getIconSize(context);
			break;
		case IconModeHelper.MODE_CUSTOM:
			resultSize = SettingsPreference.getInstance().getAppIconSize();
			break;
		default:
			resultSize = SettingsPreference.getInstance().getAppIconSize();
			break;
		}
		return resultSize;
	}

	/**
	 * Differs from getIconSize only in large mode, which here returns
	 * LauncherDimens.getIconBigSize with no large-icon-mode check.
	 */
	public static int getWideIconSize(Context context) {
		int resultSize;
		int mode = SettingsPreference.getInstance().getAppIconSizeType();
		switch (mode) {
		case IconModeHelper.MODE_SMALL:
			resultSize = LauncherDimens.getIconSize(context);
			break;
		case IconModeHelper.MODE_MEDIUM:
			resultSize = LauncherDimens.getIconBigSizeDefault(context);
			break;
		case IconModeHelper.MODE_LARGE:
			resultSize = LauncherDimens.getIconBigSize(context);
			break;
		case IconModeHelper.MODE_CUSTOM:
			resultSize = SettingsPreference.getInstance().getAppIconSize();
			break;
		default:
			resultSize = SettingsPreference.getInstance().getAppIconSize();
			break;
		}

		return resultSize;
	}

	/**
	 * Preset modes store their pixel size before the type. For MODE_CUSTOM or any other value only
	 * the type is saved, the earlier stored size is kept, and getIconSize then returns it. Large
	 * mode always stores the background size, whatever isLargeIconMode reports.
	 */
	public static void setIconMode(Context context, int mode) {
		switch (mode) {
		case MODE_SMALL:
			SettingsPreference.getInstance().setAppIconSize(LauncherDimens.getIconSize(context));
			break;
		case MODE_MEDIUM:
			SettingsPreference.getInstance().setAppIconSize(LauncherDimens.getIconBigSizeDefault(context));
			break;
		case MODE_LARGE:
			SettingsPreference.getInstance().setAppIconSize(LauncherDimens.getBackgroundSize(context));
			break;
		}
		SettingsPreference.getInstance().setAppIconSizeType(mode);
	}
}
