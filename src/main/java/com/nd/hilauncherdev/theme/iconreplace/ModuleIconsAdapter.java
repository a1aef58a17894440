package com.nd.hilauncherdev.theme.iconreplace;

import android.content.Context;

import java.util.List;

/**
 * 模块图标表适配器: the grid of a module's icons is drawn as a theme's is.
 */
class ModuleIconsAdapter extends ThemeIconsAdapter {

	ModuleIconsAdapter(Context context, List icons) {
		super(context, icons);
	}

}
