package com.nd.hilauncherdev.folder.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.folder.activity.FolderEncriptEntranceActivity;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FolderPanelControllerTest {

	/** The launcher stays registered as a process-wide singleton: later tests must not see this one. */
	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

	private static FolderInfo folder(long id, String title, String... apps) {
		FolderInfo folder = new FolderInfo();
		folder.itemId = id;
		folder.title = title;
		for (String name : apps) {
			AppInfo app = new AppInfo();
			app.title = name;
			app.intent = new Intent(Intent.ACTION_MAIN);
			folder.items.add(app);
		}
		return folder;
	}

	/** Tapping a folder opens it in the panel with its apps; a locked folder asks for its password instead. */
	@Test
	public void aTappedFolderOpensWithItsAppsAndALockedOneAsksItsPassword() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();

		FolderInfo tools = folder(41L, "Tools", "Clock", "Notes");
		View icon = new View(launcher);
		icon.setTag(tools);
		launcher.handleFolderClick(icon);
		ShadowLooper.idleMainLooper();
		FolderPanelController panel = launcher.getFolderController();
		assertTrue(panel.isShowing());
		assertSame(tools, panel.getFolderView().getFolderInfo());
		assertEquals(2, panel.getFolderView().getSlidingView().getPage(0).getChildCount());
		panel.closeFolder();

		FolderPasswordManager.getInstance().savePassword(42L, 1, "4321");
		View locked = new View(launcher);
		locked.setTag(folder(42L, "Private", "Bank"));
		launcher.handleFolderClick(locked);
		ShadowActivity.IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(FolderEncriptEntranceActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(2005, asked.requestCode);
		assertEquals(42L, asked.intent.getLongExtra("id", -1));
	}
}
