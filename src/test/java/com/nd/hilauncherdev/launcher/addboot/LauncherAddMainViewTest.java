package com.nd.hilauncherdev.launcher.addboot;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LauncherAddMainViewTest {

	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

	/** The edit menu's add panel opens on its sections; tapping an entry puts it on the workspace and saves it. */
	@Test
	public void theAddPanelOpensAndAddsAnEntryToTheWorkspace() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();

		launcher.showAddPanelDefault("1");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		LauncherAddMainView panel = launcher.getAddMainView();
		assertEquals(View.VISIBLE, panel.getVisibility());
		LauncherAddContentView content = panel.getContentView();
		SlidingCallback myPhone = content.getDataForPage(0);
		assertEquals("myPhone", myPhone.getCacheName());
		View entry = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		String title = ((AppInfo) entry.getTag()).title.toString();

		int before = count(launcher, title);

		content.onItemClick(entry, 0, 0, 0, myPhone);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		assertEquals(before + 1, count(launcher, title));
	}

	private static int count(Launcher launcher, String title) {
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), new String[] {"title"},
				"title = ?", new String[] {title}, null);
		int n = c.getCount();
		c.close();
		return n;
	}
}
