package com.nd.hilauncherdev.theme.iconreplace;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the icon module's images from MODULE_DIR + "icons/" + its id (spaces as '_') + "/icons",
 * one image for each icon name, out of the size folders there. The module's thumbnail and preview
 * lie loose in that folder and are no icons, so loose files are left out. The list goes to the
 * activity's handler.
 */
class ModuleIconsLoadTask implements Runnable {

	final ModuleIconsPreviewActivity activity;

	ModuleIconsLoadTask(ModuleIconsPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List icons = new ArrayList();
		Set names = new HashSet();
		File[] folders = new File(LauncherConstants.MODULE_DIR + "icons/" + activity.moduleId.replace(" ", "_") + "/icons").listFiles();
		for (int i = 0; folders != null && i < folders.length; i++) {
			ThemeIconsLoadTask.addIcons(folders[i], icons, names);
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(0, icons));
	}

}
