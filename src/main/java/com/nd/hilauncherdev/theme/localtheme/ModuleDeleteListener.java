package com.nd.hilauncherdev.theme.localtheme;

import android.content.DialogInterface;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;

/**
 * 模块详情页面 确定删除模块: removes the module's folder, lets the checker drop the record of a
 * module whose folder is gone, refreshes the module list and closes the page.
 */
class ModuleDeleteListener implements DialogInterface.OnClickListener {

	final LocalModuleDetailActivity activity;

	ModuleDeleteListener(LocalModuleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FileUtils.deleteDir(LauncherConstants.MODULE_DIR + activity.moduleKey.replace("@", "/") + "/" + activity.moduleId);
		ThemeModuleChecker.getInstance().checkModuleResources();
		activity.sendBroadcast(new Intent("nd.panda.module.list.refresh"));
		activity.finish();
	}

}
