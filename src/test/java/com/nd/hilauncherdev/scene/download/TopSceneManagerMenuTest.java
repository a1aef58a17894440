package com.nd.hilauncherdev.scene.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
public class TopSceneManagerMenuTest {

	/** The launcher stays registered as a process-wide singleton: later tests must not see this one. */
	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

	/** The scene menu, as the scene shortcut opens it, lays out its row of the default scene and the manager entry. */
	@Test
	public void theSceneMenuOpensOnItsRowOfScenes() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		TopSceneManagerMenu menu = LauncherStartTest.startLauncher().getSceneMenu();

		menu.show(0);
		for (int i = 0; i < 50 && menu.gridView.getAdapter() == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(menu.isWindowShown());
		// the scene model is process-wide, so earlier tests may have added scenes to the row
		assertTrue(menu.gridView.getChildCount() >= 2);
		assertEquals(menu.gridView.getAdapter().getCount(), menu.gridView.getChildCount());
		assertEquals(View.VISIBLE, ((View) menu.gridView.getParent().getParent()).getVisibility());
	}
}
