package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.broadcast.InstallShortcutReceiver;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended apps kept in the dock_recommend_app table, one row per package. Each is put on the
 * desktop as a shortcut to its download page, until the app itself is installed.
 */
final class AppRecommendHelper {
	private static final String TABLE = "dock_recommend_app";

	private AppRecommendHelper() {
	}

	/**
	 * Drops the recommendations whose app is installed already.
	 */
	static void checkRecommendIcon(Launcher launcher) {
		for (String[] row : query(launcher)) {
			if (PackageUtils.isAppInstalled(launcher, row[0])) {
				refreshForPackage(launcher, row[0]);
			}
		}
	}

	/**
	 * Sends each remaining recommendation to the desktop as an install-shortcut request.
	 */
	static void addRecommendIcon(Launcher launcher) {
		for (String[] row : query(launcher)) {
			Intent data = new Intent(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT);
			data.putExtra(Intent.EXTRA_SHORTCUT_NAME, row[1]);
			data.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse(row[2])));
			launcher.sendBroadcast(data);
		}
	}

	/**
	 * The package is installed now, so its recommendation goes.
	 */
	static void refreshForPackage(Launcher launcher, String pkg) {
		if (pkg == null) {
			return;
		}
		LauncherDatabase database = LauncherDatabase.getInstance(launcher);
		try {
			database.getWritableDatabase().delete(TABLE, "pck_name = ?", new String[] { pkg });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	private static List<String[]> query(Launcher launcher) {
		List<String[]> rows = new ArrayList<>();
		LauncherDatabase database = LauncherDatabase.getInstance(launcher);
		Cursor c = null;
		try {
			c = database.getWritableDatabase().query(TABLE, new String[] { "pck_name", "name", "download_url" },
					null, null, null, null, null);
			while (c.moveToNext()) {
				rows.add(new String[] { c.getString(0), c.getString(1), c.getString(2) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			database.close();
		}
		return rows;
	}
}
