package com.nd.hilauncherdev.launcher.screens.preview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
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
public class ScreenPreviewControllerTest {

	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

	/** The preview shows a tile per screen and an add tile; tapping the add tile adds a screen. */
	@Test
	public void thePreviewShowsTheScreensAndItsAddTileAddsOne() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();
		int screens = launcher.getWorkspace().getChildCount();
		ScreenPreviewController preview = launcher.getPreviewController();

		preview.showPreview(0);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		PreviewWorkspace tiles = (PreviewWorkspace) preview.previewView.findViewById(R.id.sliding_view);
		ViewGroup page = (ViewGroup) tiles.getChildAt(0);
		assertEquals(screens + 1, page.getChildCount());
		View add = page.getChildAt(screens);
		assertEquals(ScreenPreviewController.TYPE_ADD, ((PreviewItemInfo) add.getTag()).getState());

		preview.onItemClick(add, screens, 0, 0, tiles.getCurrentData());
		assertEquals(screens + 1, launcher.getWorkspace().getChildCount());
	}
}
