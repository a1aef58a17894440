package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;

/**
 * Checks this install's licence and records the answer in the launcher database under
 * AppContext.LAUNCHER_IS_LICENSED, where LauncherUtils.isUnlicensedAdHidden reads it.
 * <p>
 * A licence counts only when the licensing server vouches for it with the publisher's key. Neither
 * the server nor the key is had here, so no licence can be verified: every check is refused and
 * the install is recorded as unlicensed.
 */
final class LicenseManager {
	private Launcher launcher;

	LicenseManager(Launcher launcher) {
		this.launcher = launcher;
	}

	void checkLicense() {
		if (launcher == null) {
			return;
		}
		LauncherDatabase database = LauncherDatabase.getInstance(launcher);
		try {
			database.setConfig(AppContext.LAUNCHER_IS_LICENSED, String.valueOf(false));
		} finally {
			database.close();
		}
	}

	void release() {
		launcher = null;
	}
}
