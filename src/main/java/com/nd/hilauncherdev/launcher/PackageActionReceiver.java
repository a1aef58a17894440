/*
 * Removes launcher widget items that belong to an uninstalled package. Only intents whose action
 * equals BroadcastRegistry.uninstallWidgetsAction are handled. The package name comes from the
 * "pkg" extra and goes, with the launcher's panda widgets and workspace, to
 * WorkspaceUtils.removePackageItems.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;

class PackageActionReceiver implements HiReceiver {
	final BroadcastRegistry owner;

	PackageActionReceiver(BroadcastRegistry broadcastRegistry) {
		this.owner = broadcastRegistry;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {

		if (BroadcastRegistry.uninstallWidgetsAction.equals(intent.getAction())) {
			handlePackageEvent(context, intent);
		}
	}

	///私有方法
	private boolean handlePackageEvent(final Context context, Intent intent) {
		if (intent != null){
			Launcher launcher = LauncherImageUtil.getLauncher();
			if (launcher != null){
				String packName = intent.getStringExtra("pkg");

				// A missing or empty package name skips removal entirely.
				if (!StringUtils.isEmpty(packName) && launcher != null) {
					WorkspaceUtils.removePackageItems(launcher.mPandaWidgets, packName, launcher.mWorkspace, launcher);
				}
			}
		}
		// The result is always false, and onReceive does not use it.
		return false;
	}
}
