package com.nd.hilauncherdev.theme.parse.apk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.datamodel.AppContext;

import java.util.Locale;

/**
 * The drawables of a theme that an installed package carries; such a theme's id is its package
 * name. A key names its drawable as the other theme loaders do: lower case, with '|', '/' and
 * '.' turned into '_'.
 */
public class ThemePackageResources {

	private final Context packageContext;
	private final String packageName;

	/**
	 * @param themeType the theme's type; only a package theme (type 2) has a package
	 * @throws PackageManager.NameNotFoundException when no package has the theme's id
	 */
	public ThemePackageResources(String themeId, int themeType) throws PackageManager.NameNotFoundException {
		this.packageName = themeId;
		this.packageContext = AppContext.getApplicationContext().createPackageContext(themeId,
				Context.CONTEXT_IGNORE_SECURITY);
	}

	public Context getPackageContext() {
		return packageContext;
	}

	/**
	 * The package's drawable for the key, 0 when it has none.
	 */
	public int getDrawableId(String key) {
		String name = key.toLowerCase(Locale.US).replace('|', '_').replace('/', '_').replace('.', '_');
		return packageContext.getResources().getIdentifier(name, "drawable", packageName);
	}

	public int getWallpaperId() {
		return getDrawableId("wallpaper");
	}

}
