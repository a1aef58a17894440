package com.nd.hilauncherdev.launcher;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Reloads the workspace when the launcher's items change in the provider.
 */
class FavoritesObserver extends ContentObserver {
	final Launcher launcher;

	FavoritesObserver(Launcher launcher) {
		super(new Handler());
		this.launcher = launcher;
	}

	@Override
	public void onChange(boolean selfChange) {
		launcher.getModel().loadWorkspace();
	}
}
