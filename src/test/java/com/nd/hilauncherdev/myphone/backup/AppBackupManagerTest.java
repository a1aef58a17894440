package com.nd.hilauncherdev.myphone.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppBackupManagerTest {

	@Test
	public void droppingAnAppOnBackupCopiesItsApkIntoTheBackupFolderOnceConfirmed() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File apk = File.createTempFile("game", ".apk");
		byte[] bytes = "apk bytes".getBytes("UTF-8");
		Files.write(apk.toPath(), bytes);
		PackageInfo info = new PackageInfo();
		info.packageName = "a.game";
		info.versionName = "1.0";
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = "a.game";
		info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
		shadowOf(activity.getPackageManager()).installPackage(info);
		new File(BackupConfig.appBackupDir).mkdirs();
		AppInfo app = new AppInfo();
		app.title = "Game";
		app.componentName = new ComponentName("a.game", "a.game.Main");

		new AppBackupManager(activity).backupShortcut(app);
		boolean confirmed = false;
		// The confirm dialog that the drop shows; a stray one from elsewhere is passed over.
		for (android.app.Dialog dialog : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
			confirmed = confirmed || click(dialog.getWindow().getDecorView(), "OK");
		}
		assertTrue(confirmed);
		File copy = new File(BackupConfig.appBackupDir + "a.game.apk");
		for (long end = System.currentTimeMillis() + 30000; copy.length() < bytes.length && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(copy.exists());
		assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
	}

	private static boolean click(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (click(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
