package com.nd.hilauncherdev.launcher.screens.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.touch.DragController;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScreenPreviewControllerTest {

	/** The launcher, and the screen count and home screen that a test stored, are not left to later tests. */
	@After
	public void dropTheLauncher() throws Exception {
		LauncherConstants.setBaseLauncher(null);
		LauncherStartTest.dropEarlierPreferences();
		LauncherStartTest.restoreCrashHandler();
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

	/**
	 * An added screen and a deleted empty one are kept: the stored count, the later screens' items
	 * (rows and infos) and the home screen move down with the deleted screen before them.
	 */
	@Test
	public void addingAndDeletingAScreenIsKeptWithTheLaterItemsAndTheHomeScreenShifted() throws Exception {
		AppInfo chess = save("Chess", 3);
		Launcher launcher = start();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		int screens = launcher.getWorkspace().getChildCount();
		int home = launcher.getWorkspace().getDefaultScreen();
		ViewGroup page = showPreview(launcher);

		launcher.getPreviewController().onItemClick(page.getChildAt(screens), screens, 0, 0, ((PreviewWorkspace) page.getParent()).getCurrentData());
		assertEquals(screens + 1, LauncherTasks.getScreenCount(launcher));
		deleteButton(page.getChildAt(0)).performClick(); // screen 0 is empty
		ShadowLooper.idleMainLooper();

		assertEquals(screens, launcher.getWorkspace().getChildCount());
		assertEquals(screens, LauncherTasks.getScreenCount(launcher));
		assertEquals(home - 1, LauncherPreferences.getInstance().getDefaultScreen());
		ItemInfo moved = (ItemInfo) launcher.getWorkspace().getCellLayoutAt(2).getChildViewAt(0, 0).getTag();
		assertEquals(chess.itemId, moved.itemId);
		assertEquals(2, moved.screen);
		assertEquals(2, savedScreen(launcher, chess.itemId));
		assertEquals("[]", crashes.toString());
	}

	/** A screen with items is deleted once confirmed, and its items' rows go with it. */
	@Test
	public void deletingAScreenWithItemsTakesTheirRowsOut() throws Exception {
		AppInfo chess = save("Chess", 3);
		Launcher launcher = start();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		ViewGroup page = showPreview(launcher);

		deleteButton(page.getChildAt(3)).performClick();
		// its confirm button, set as the left one, shows on the right from API 14
		ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right_button).performClick();
		ShadowLooper.idleMainLooper();

		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(chess.itemId, false), null, null, null, null);
		assertEquals(0, c.getCount());
		c.close();
		assertEquals("[]", crashes.toString());
	}

	/** A tile dragged onto a later tile takes its screen there; the screens between move back one. */
	@Test
	public void aTileDroppedOnAnotherMovesItsScreenThere() throws Exception {
		AppInfo chess = save("Chess", 1);
		Launcher launcher = start();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		CellLayout first = launcher.getWorkspace().getCellLayoutAt(0);
		ViewGroup page = showPreview(launcher);
		PreviewWorkspace tiles = (PreviewWorkspace) page.getParent();
		View tile = page.getChildAt(0);
		View target = page.getChildAt(2);

		int[] from = new int[2];
		tile.getLocationOnScreen(from);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, from[0] + 5, from[1] + 5));
		tiles.onLongClick(tile);
		assertTrue(drag.isDragging());
		int x = from[0] + 5 + target.getLeft() - tile.getLeft() + tile.getWidth() / 4;
		for (int i = 0; i < 3; i++) {
			drag.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x, from[1] + 5));
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		}
		drag.onTouchEvent(touch(MotionEvent.ACTION_UP, x, from[1] + 5));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		assertSame(first, launcher.getWorkspace().getChildAt(2));
		assertEquals(chess.itemId, ((ItemInfo) launcher.getWorkspace().getCellLayoutAt(0).getChildViewAt(0, 0).getTag()).itemId);
		assertEquals(0, savedScreen(launcher, chess.itemId));
		assertEquals("[]", crashes.toString());
	}

	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/** The "×" under a screen's tile. */
	private static View deleteButton(View tile) {
		return ((ViewGroup) ((ViewGroup) tile).getChildAt(1)).getChildAt(0);
	}

	/** Opens the screen manager as the home menu's Screens does, and gives its first page of tiles. */
	private static ViewGroup showPreview(Launcher launcher) {
		ScreenPreviewController preview = launcher.getPreviewController();
		preview.showPreview(0);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return (ViewGroup) ((ViewGroup) preview.previewView.findViewById(R.id.sliding_view)).getChildAt(0);
	}

	private static int savedScreen(Launcher launcher, long itemId) {
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(itemId, false), new String[] {"screen"},
				null, null, null);
		assertTrue(c.moveToFirst());
		int screen = c.getInt(0);
		c.close();
		return screen;
	}

	/** An installed app saved at the top-left cell of the screen. */
	private static AppInfo save(String title, int screen) throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		LauncherStartTest.dropEarlierPreferences();
		LauncherStartTest.grantInstallPermissions();
		AppInfo saved = new AppInfo();
		saved.title = title;
		saved.intent = new Intent(Intent.ACTION_MAIN).setClassName("org." + title, "org." + title + ".Main");
		saved.screen = screen;
		saved.cellX = 0;
		saved.cellY = 0;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), saved, LauncherSettings.containerDesktop);
		return saved;
	}

	private static Launcher start() throws Exception {
		Launcher launcher = LauncherStartTest.startLauncher();
		assertTrue(launcher.isWorkspaceLoaded());
		return launcher;
	}

}
