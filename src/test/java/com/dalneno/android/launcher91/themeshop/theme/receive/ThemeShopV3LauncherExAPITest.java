package com.dalneno.android.launcher91.themeshop.theme.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nd.hilauncherdev.theme.db.DowningTaskDao;
import com.nd.hilauncherdev.theme.db.DowningTaskItem;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeShopV3LauncherExAPITest {

	@Test
	public void theLaunchersInstallReplyAndDeleteRequestReachTheShopsDownloadLog() throws Exception {
		// The log is a process-wide singleton: drop the one an earlier test's application made.
		Field instance = DowningTaskDao.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		DowningTaskDao dao = DowningTaskDao.getInstance(app);
		DowningTaskItem item = new DowningTaskItem();
		item.themeID = "srv-7";
		item.downUrl = "http://localhost/seven.apt";
		dao.save(item);

		// Both are broadcast by action alone, as the launcher's side sends them.
		Intent installed = new Intent("nd.pandahome.response.theme.apt.install");
		installed.putExtra("serverThemeID", "srv-7");
		installed.putExtra("themeid", "seven_theme");
		app.sendBroadcast(installed);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("srv-7", dao.queryByNewThemeId("seven_theme").themeID);

		Intent delete = new Intent("nd.pandahome.request.theme.delete.downlog");
		delete.putExtra("themeid", "seven_theme");
		app.sendBroadcast(delete);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(dao.queryByThemeId("srv-7"));
	}
}
