package com.nd.hilauncherdev.theme.iconreplace;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the theme's icon images: the files of its "icons" folder and of the size folders in it,
 * one image for each icon name, in the folders' order. The packed collectall.dtc is not an image
 * and is left out. The list goes to the activity's handler.
 */
class ThemeIconsLoadTask implements Runnable {

	final ThemeIconsPreviewActivity activity;

	ThemeIconsLoadTask(ThemeIconsPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List icons = new ArrayList();
		ThemeBase theme = ThemeManager2.getInstance().getTheme(activity.themeId);
		if (theme != null) {
			File iconDir = new File(theme.getThemeDir(), "icons");
			Set names = new HashSet();
			addIcons(iconDir, icons, names);
			File[] folders = iconDir.listFiles();
			for (int i = 0; folders != null && i < folders.length; i++) {
				addIcons(folders[i], icons, names);
			}
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(0, icons));
	}

	@SuppressWarnings("unchecked")
	static void addIcons(File folder, List icons, Set names) {
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName();
			int dot = name.lastIndexOf('.');
			if (!files[i].isFile() || dot < 0 || name.endsWith(".dtc") || !names.add(name.substring(0, dot))) {
				continue;
			}
			Drawable d = Drawable.createFromPath(files[i].getPath());
			if (d != null) {
				icons.add(d);
			}
		}
	}

}
