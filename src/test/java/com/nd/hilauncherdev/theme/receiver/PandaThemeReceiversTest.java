package com.nd.hilauncherdev.theme.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.chargelocker.module.LockerThemeMetaData;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.ThemeController;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PandaThemeReceiversTest {

	private static <T> T await(Callable<T> value, T expected) throws Exception {
		for (long end = System.currentTimeMillis() + 5000; !expected.equals(value.call()) && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		return value.call();
	}

	private static String notifiedText(Application app) {
		for (Notification shown : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
			return shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		}
		return "";
	}

	@Test
	public void anAptInstalledWithApplyAfterInstallBecomesTheCurrentTheme() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File apt = new File(app.getFilesDir(), "sea.apt");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apt))) {
			zip.putNextEntry(new ZipEntry("panda_theme.xml"));
			zip.write("<theme><id>sea</id><name>Sea</name></theme>".getBytes());
		}

		app.sendBroadcast(new Intent(ThemeActions.ACTION_INSTALL_APT).putExtra("path", apt.getPath()).putExtra("type", "1"));
		assertEquals("sea", await(() -> ThemeManager.getInstance(app).getCurrentThemeId(), "sea"));
		String applied = app.getString(R.string.theme_apply_success_toast);
		assertEquals(applied, await(() -> notifiedText(app), applied));
	}

	@Test
	public void theChargeLockersThemeQuestionIsAnsweredWithTheCurrentThemeWhichTheLockerTakes() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(LauncherConstants.THEME_DIR + "blue");
		File lockerSkin = new File(dir, "widget/" + LockerThemeMetaData.getModuleName() + "/panda_ssaver_background_drawable");
		lockerSkin.getParentFile().mkdirs();
		lockerSkin.createNewFile();
		try (FileWriter config = new FileWriter(new File(dir, "panda_theme.xml"))) {
			config.write("<theme><id>blue</id><name>Blue</name></theme>");
		}
		ThemeManager2.getInstance().importTheme(app, dir);
		new ThemeController().applyTheme(app, "blue", false, false, false, false, false);

		// as the charge locker asks when it opens
		app.sendBroadcast(new Intent("com.nd.android.pandahome.ASK_THEME").putExtra("packageName", LockerThemeMetaData.getModuleName()));
		assertEquals("blue", await(() -> ChargeLockerSP.getInstance(app).getString("theme_id", ""), "blue"));
	}

	@Test
	public void aFileThatIsNoAptIsNotifiedAsNotValid() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File notApt = new File(app.getFilesDir(), "sea.zip");
		notApt.createNewFile();

		app.sendBroadcast(new Intent(ThemeActions.ACTION_INSTALL_APT).putExtra("path", notApt.getPath()));
		String notValid = app.getString(R.string.theme_apply_fail_toast);
		assertEquals(notValid, await(() -> notifiedText(app), notValid));
	}
}
