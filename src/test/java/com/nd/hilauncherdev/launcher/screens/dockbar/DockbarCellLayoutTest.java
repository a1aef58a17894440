package com.nd.hilauncherdev.launcher.screens.dockbar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DockbarCellLayoutTest {

	@After
	public void leaveTheScene() {
		LauncherConstants.setOnScene(false);
	}

	/** In scene mode a dock icon placed at pixel 250 of 100-pixel cells stays in cell 2 when the cells are refreshed. */
	@Test
	public void refreshingTheCellsInSceneModeKeepsEachIconInItsCell() {
		Context context = RuntimeEnvironment.getApplication();
		DockbarInitializer.init(context, 0, 0, 500, 100);
		LauncherConstants.setOnScene(true);
		DockbarCellLayout dock = new DockbarCellLayout(context);
		View icon = new View(context);
		AppInfo info = new AppInfo();
		icon.setTag(info);
		dock.addCell(icon, 250, 0, 1, 1);

		dock.updateCellInfo();

		assertEquals(2, ((DockbarCellLayout.LayoutParams) icon.getLayoutParams()).cellX);
		assertEquals(DockbarInitializer.cellToPixel(2, 0)[0], info.cellX);
	}
}
