package com.nd.hilauncherdev.launcher;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;

/**
 * Checks this install's licence and records the answer in the launcher database under
 * AppContext.LAUNCHER_IS_LICENSED, where LauncherUtils.isUnlicensedAdHidden reads it.
 * <p>
 * A licence counts only when the licensing server vouches for it with the publisher's key. Neither
 * the server nor the key is had here, so no licence can be verified: every check is refused, the
 * install is recorded as unlicensed, and the launcher shows its no-access view, whose buttons open
 * the app's store page or close the launcher.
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
		// The check runs before the launcher sets its content, so the view goes on top after that.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				showDisallowAccess();
			}
		});
	}

	private void showDisallowAccess() {
		if (launcher == null || launcher.isFinishing()) {
			return;
		}
		LauncherDisallowAccessView view = new LauncherDisallowAccessView(launcher);
		view.callback = new ActionCallback() {
			@Override
			public void execute() {
				if (launcher != null) {
					launcher.finish();
				}
			}
		};
		launcher.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	void release() {
		launcher = null;
	}
}
