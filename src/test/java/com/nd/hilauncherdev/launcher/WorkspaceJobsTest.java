package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.Preference;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.drawer.widget.AppDrawerFilter;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.addboot.LauncherAddContentView;
import com.nd.hilauncherdev.launcher.addboot.LauncherAddMainView;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.edit.items.model.EditItem;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.settings.IconAndFolderSettingsActivity;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.LocalThemeService;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.localtheme.LocalThemeDetailActivity;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nd.hilauncherdev.widget.cleaner.CleanerWidget2x1;
import com.nd.hilauncherdev.widget.systemtoggler.widget.SwitchWidget;


import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/** What the user does on a started launcher's workspace, as its own handlers do it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkspaceJobsTest {

	@Before
	public void dropTheNewsSdkOfAnEarlierTestsApplication() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		LauncherStartTest.dropEarlierPreferences();
		// the receiver manager keeps an earlier test's model as the one registered for package changes
		Field cached = Class.forName("com.nd.hilauncherdev.launcher.broadcast.ReceiverManager").getDeclaredField("instance");
		cached.setAccessible(true);
		cached.set(null, null);
	}

	/** The launcher stays registered as a process-wide singleton: later tests must not see this one. */
	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
		LauncherStartTest.restoreCrashHandler();
	}

	@Test
	public void savedItemIsPutOnItsScreenAndCell() throws Exception {
		AppInfo saved = save("Saved", 3, 3);

		Launcher launcher = start();

		View view = launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(3, 3);
		assertNotNull(view);
		assertEquals(saved.itemId, ((AppInfo) view.getTag()).itemId);
	}

	@Test
	public void aLauncherHandingOverForARotationLoadsNoMoreIntoItself() throws Exception {
		save("Saved", 3, 3);
		Launcher launcher = start();
		View icon = launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(3, 3);

		launcher.onRetainNonConfigurationInstance();
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		assertTrue(icon == launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(3, 3));
	}

	@Test
	public void draggingAnIconToAnEmptyCellMovesItThere() throws Exception {
		AppInfo chess = save("Chess", 0, 1);
		Launcher launcher = start();
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(1);
		View source = layout.getChildViewAt(0, 1);

		dragAndDrop(launcher, source, 2 * layout.getCellWidth(), 0);

		assertEquals(chess.itemId, ((AppInfo) layout.getChildViewAt(2, 1).getTag()).itemId);
		assertNull(layout.getChildViewAt(0, 1));
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(chess.itemId, false),
				new String[] {"cellX", "cellY"}, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("2,1", c.getInt(0) + "," + c.getInt(1));
		c.close();
	}

	@Test
	public void draggingAFolderAndAWidgetToEmptyCellsMovesThemThere() throws Exception {
		LauncherStartTest.grantInstallPermissions();
		LauncherAppWidgetInfo saved = WidgetHelper.createWidgetInfo(1007);
		saved.screen = 1;
		saved.cellY = 3;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), saved, LauncherSettings.containerDesktop);
		Launcher launcher = start();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(1);
		for (View source : new View[] {findChild(layout, FolderIconTextView.class), layout.getChildViewAt(0, 3)}) {
			ItemInfo item = (ItemInfo) source.getTag();
			int[] free = layout.findVacantCell(item.spanX, item.spanY, null, true);

			dragAndDrop(launcher, source, (free[0] - item.cellX) * layout.getCellWidth(), (free[1] - item.cellY) * layout.getCellHeight());

			assertEquals(item.itemId, ((ItemInfo) layout.getChildViewAt(free[0], free[1]).getTag()).itemId);
			Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(item.itemId, false),
					new String[] {"screen", "cellX", "cellY"}, null, null, null);
			assertTrue(c.moveToFirst());
			assertEquals("1," + free[0] + "," + free[1], c.getInt(0) + "," + c.getInt(1) + "," + c.getInt(2));
			c.close();
		}
		assertEquals("[]", crashes.toString());
	}

	@Test
	public void afterAMoveOnOneScreenAnIconOnAnotherScreenMovesAndMakesAFolder() throws Exception {
		save("Chess", 0, 1);
		save("Notes", 3, 0, 1);
		save("Mail", 3, 1, 1);
		Launcher launcher = start();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		CellLayout first = launcher.getWorkspace().getCellLayoutAt(1);
		dragAndDrop(launcher, first.getChildViewAt(0, 1), 2 * first.getCellWidth(), 0);
		CellLayout third = launcher.getWorkspace().getCellLayoutAt(3);
		AppInfo notes = (AppInfo) third.getChildViewAt(0, 1).getTag();

		dragAndDrop(launcher, third.getChildViewAt(0, 1), 0, 2 * third.getCellHeight());
		assertNull(third.getChildViewAt(0, 1));
		View moved = third.getChildViewAt(notes.cellX, notes.cellY);
		View mail = third.getChildViewAt(1, 1);
		dragAndDrop(launcher, moved, mail.getLeft() - moved.getLeft(), mail.getTop() - moved.getTop());

		assertNull(moved.getParent());
		assertTrue(((FolderInfo) third.getChildViewAt(1, 1).getTag()).items.contains(notes));
		assertEquals("[]", crashes.toString());
	}

	@Test
	public void droppingOneIconOnAnotherMakesAFolderOfBoth() throws Exception {
		save("Chess", 0, 1);
		save("Go", 1, 1);
		Launcher launcher = start();
		Workspace workspace = launcher.getWorkspace();
		CellLayout layout = workspace.getCellLayoutAt(1);
		View source = layout.getChildViewAt(0, 1);
		AppInfo dragged = (AppInfo) source.getTag();
		View target = layout.getChildViewAt(1, 1);
		AppInfo targetApp = (AppInfo) target.getTag();

		dragAndDrop(launcher, source, target.getLeft() - source.getLeft(), target.getTop() - source.getTop());

		FolderInfo folder = (FolderInfo) layout.getChildViewAt(1, 1).getTag();
		assertTrue(folder.items.contains(dragged));
		assertTrue(folder.items.contains(targetApp));
		assertNull(source.getParent());
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), new String[] {"container"},
				"title in ('Chess', 'Go')", null, null);
		assertEquals(2, c.getCount());
		while (c.moveToNext()) {
			assertEquals(folder.itemId, c.getLong(0));
		}
		c.close();
	}

	@Test
	public void snappingToTheNextScreenShowsIt() throws Exception {
		Launcher launcher = start();
		Workspace workspace = launcher.getWorkspace();
		int next = workspace.getCurrentScreen() + 1;

		workspace.snapToScreen(next);
		for (int i = 0; i < 50; i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			workspace.computeScroll();
		}

		assertEquals(next, workspace.getCurrentScreen());
		assertEquals(next * workspace.getWidth(), workspace.getScrollX());
	}

	@Test
	public void droppingEachWidgetOfTheDrawersWidgetsTabPutsItOnTheWorkspaceAndSavesIt() throws Exception {
		List keys = Arrays.asList("widget_analogclock", "widget_powerwidget_4x1", "widget_powerwidget_4x2",
				"widget_memory_clean_1x1", "widget_memory_clean_2x1", "widget_switch_view", "widget_wallpaper_1x1",
				"widget_weather_view_skin_4x1", "widget_weather_view_skin_4x2");
		Launcher launcher = start();
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(3);
		int placed = 0;
		for (Object o : AppDrawerFilter.getInstance().getWidgets()) {
			WidgetInfo entry = (WidgetInfo) o;
			if (!keys.contains(entry.getWidgetKey())) {
				continue;
			}
			layout.removeAllViews();
			dropFromDrawer(launcher, entry);

			View view = layout.getChildViewAt(0, 0);
			assertNotNull(entry.getWidgetKey(), view);
			LauncherAppWidgetInfo widget = (LauncherAppWidgetInfo) view.getTag();
			Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(widget.itemId, false),
					new String[] {"itemType", "iconResource", "spanX", "spanY"}, null, null, null);
			assertTrue(c.moveToFirst());
			assertEquals(widget.itemType + " " + entry.getWidgetKey() + " " + entry.spanX + "x" + entry.spanY,
					c.getInt(0) + " " + c.getString(1) + " " + c.getInt(2) + "x" + c.getInt(3));
			c.close();
			placed++;
		}
		assertEquals(keys.size(), placed);
	}

	@Test
	public void tappingAWidgetOfTheAddPanelPutsItOnTheChosenScreenAndSavesIt() throws Exception {
		Launcher launcher = start();
		launcher.showAddPanelDefault("2");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		LauncherAddMainView panel = launcher.getAddMainView();
		int screen = panel.getPreviewWorkspace().getPreviewCell().spanType;
		LauncherAddContentView list = panel.getContentView();

		list.onItemClick(findEntry(list, "widget_switch_view"), 0, 0, 0, list.getCurrentData());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(screen);
		View added = null;
		for (int i = 0; i < layout.getChildCount(); i++) {
			added = layout.getChildAt(i) instanceof SwitchWidget ? layout.getChildAt(i) : added;
		}
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(((ItemInfo) added.getTag()).itemId, false),
				new String[] {"itemType", "screen"}, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("1007 " + screen, c.getInt(0) + " " + c.getInt(1));
		c.close();
	}

	@Test
	public void savedWidgetsComeBackOnTheirCells() throws Exception {
		LauncherStartTest.grantInstallPermissions();
		for (int[] saved : new int[][] {{2018, 0}, {1007, 1}}) {
			LauncherAppWidgetInfo widget = WidgetHelper.createWidgetInfo(saved[0]);
			widget.screen = 3;
			widget.cellY = saved[1];
			LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), widget, LauncherSettings.containerDesktop);
		}

		CellLayout layout = start().getWorkspace().getCellLayoutAt(3);

		assertTrue(layout.getChildViewAt(0, 0) instanceof CleanerWidget2x1);
		assertTrue(layout.getChildViewAt(0, 1) instanceof SwitchWidget);
	}

	/** A saved variety widget comes back over the 4x4 block that its layout is drawn for. */
	@Test
	public void aSavedVarietyWidgetComesBackOverAFourByFourBlock() throws Exception {
		LauncherStartTest.grantInstallPermissions();
		LauncherAppWidgetInfo variety = WidgetHelper.createWidgetInfo(2032);
		variety.screen = 3;
		variety.cellX = 0;
		variety.cellY = 0;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), variety, LauncherSettings.containerDesktop);

		CellLayout layout = start().getWorkspace().getCellLayoutAt(3);

		assertNotNull(layout.getChildViewAt(0, 0));
		assertEquals(layout.getChildViewAt(0, 0), layout.getChildViewAt(3, 3));
	}

	/** Drags an entry of the drawer's widgets tab onto the top-left cell of screen 3. */
	private static void dropFromDrawer(Launcher launcher, WidgetInfo entry) {
		launcher.getWorkspace().setCurrentScreen(3);
		launcher.getWorkspace().setDragInfoByWidgetFromDrawer(entry);
		View preview = new View(launcher);
		launcher.getDragLayer().addView(preview, 50, 50);
		ShadowLooper.idleMainLooper();
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		drag.startDrag(preview, null, entry, null);
		drag.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 20));
		drag.onTouchEvent(touch(MotionEvent.ACTION_UP, 20, 20));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		launcher.getDragLayer().removeView(preview);
	}

	private static View findEntry(View view, String widgetKey) {
		return find(view, v -> v.getTag() instanceof WidgetInfo && widgetKey.equals(((WidgetInfo) v.getTag()).getWidgetKey()));
	}

	@Test
	public void anIconHeldAtTheScreensEdgeMovesToTheNextScreen() throws Exception {
		AppInfo chess = save("Chess", 0, 1);
		Launcher launcher = start();
		Workspace workspace = launcher.getWorkspace();
		int[] at = pickUp(launcher, workspace.getCellLayoutAt(1).getChildViewAt(0, 1));

		launcher.getDragController().onTouchEvent(touch(MotionEvent.ACTION_MOVE, workspace.getWidth() - 2, at[1]));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		workspace.computeScroll(); // the frames that end the scroll
		workspace.computeScroll();
		assertEquals(2, workspace.getCurrentScreen());
		dropAt(launcher, workspace.getWidth() / 2, at[1]);

		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(chess.itemId, false),
				new String[] {"screen"}, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals(2, c.getInt(0));
		c.close();
	}

	@Test
	public void anIconDroppedOnTheDeleteZoneLeavesTheWorkspaceAndTheDatabase() throws Exception {
		AppInfo chess = save("Chess", 0, 1);
		Launcher launcher = start();
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(1);

		pickUp(launcher, layout.getChildViewAt(0, 1));
		assertTrue(launcher.isDeleteZoneVisible());
		ShadowLooper.idleMainLooper();
		View remove = launcher.findViewById(R.id.delete_zone_view_delete);
		int[] at = new int[2];
		remove.getLocationOnScreen(at);
		dropAt(launcher, at[0] + remove.getWidth() / 2, at[1] + remove.getHeight() / 2);

		assertNull(layout.getChildViewAt(0, 1));
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(chess.itemId, false),
				null, null, null, null);
		assertEquals(0, c.getCount());
		c.close();
		assertFalse(launcher.isDeleteZoneVisible());
	}

	@Test
	public void aFolderDroppedOnTheDeleteZoneTakesItsAppsOutOfTheDatabase() throws Exception {
		LauncherStartTest.grantInstallPermissions();
		FolderInfo saved = saveFolder("Games", 0, 1);
		for (String title : new String[] {"Chess", "Go"}) {
			AppInfo app = new AppInfo();
			app.title = title;
			app.intent = new Intent(Intent.ACTION_MAIN).setClassName("org." + title, "org." + title + ".Main");
			LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), app, saved.itemId);
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app.intent.getComponent());
		}
		Launcher launcher = start();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		View folder = launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(0, 1);
		String inFolder = "container=" + saved.itemId;

		pickUp(launcher, folder);
		ShadowLooper.idleMainLooper();
		View remove = launcher.findViewById(R.id.delete_zone_view_delete);
		int[] at = new int[2];
		remove.getLocationOnScreen(at);
		dropAt(launcher, at[0] + remove.getWidth() / 2, at[1] + remove.getHeight() / 2);
		// the changed database reloads the workspace on the loader's thread, which ends within this test
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		assertNull(launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(0, 1));
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), null, inFolder, null, null);
		assertEquals(0, c.getCount());
		c.close();
		assertEquals("[]", crashes.toString());
	}

	@Test
	public void anUninstalledAppLeavesTheWorkspaceAndTheDatabase() throws Exception {
		AppInfo chess = save("Chess", 0, 1);
		AppInfo go = save("Go", 1, 1);
		Launcher launcher = start();
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(1);

		launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.Chess")));
		// the changed database reloads the workspace on the loader's thread, which ends within this test
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		assertNull(layout.getChildViewAt(0, 1));
		assertEquals(go.itemId, ((AppInfo) layout.getChildViewAt(1, 1).getTag()).itemId);
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(chess.itemId, false),
				null, null, null, null);
		assertEquals(0, c.getCount());
		c.close();
	}

	/** Chess uninstalled: ChessPro, whose package name begins with Chess's, keeps its icon and its row. */
	@Test
	public void anUninstalledAppLeavesTheAppWhosePackageNameBeginsWithItsOwn() throws Exception {
		save("Chess", 0, 1);
		AppInfo pro = save("ChessPro", 1, 1);
		Launcher launcher = start();
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(1);

		launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.Chess")));
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		assertNull(layout.getChildViewAt(0, 1));
		assertEquals(pro.itemId, ((AppInfo) layout.getChildViewAt(1, 1).getTag()).itemId);
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(pro.itemId, false),
				null, null, null, null);
		assertEquals(1, c.getCount());
		c.close();
	}

	/**
	 * Chess uninstalled while it sits in a home folder beside Go and in the dock: it leaves both and their rows go,
	 * and the folder, left with Go alone, gives its cell to Go.
	 */
	@Test
	public void anUninstalledAppLeavesItsFolderAndTheDock() throws Exception {
		AppInfo go = save("Go", 0, 0);
		FolderInfo folder = saveFolder("Games", 2, 2);
		for (AppInfo app : new AppInfo[] {save("Chess", 0, 0), go}) {
			LauncherModel.moveItemInDatabase(RuntimeEnvironment.getApplication(), app, folder.itemId);
		}
		AppInfo docked = save("Chess", 3, 0);
		docked.screen = 0;
		LauncherModel.moveItemInDatabase(RuntimeEnvironment.getApplication(), docked, LauncherSettings.containerHotseat);
		Launcher launcher = start();
		assertEquals(docked.itemId, ((ItemInfo) launcher.getDockbar().getViewAt(3, 0).getTag()).itemId);

		LauncherStartTest.withoutCrashes(() -> {
			launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.Chess")));
			// the changed database reloads the workspace on the loader's thread, which ends within this test
			for (int i = 0; i < 10; i++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper();
			}
		});

		assertNull(launcher.getDockbar().getViewAt(3, 0));
		assertEquals(go.itemId, ((ItemInfo) launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(2, 2).getTag()).itemId);
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), null, "title = 'Chess' or _id = " + folder.itemId,
				null, null);
		assertEquals(0, c.getCount());
		c.close();
	}

	@Test
	public void swipingUpOnTheWorkspaceOpensTheAppTheGestureSettingChose() throws Exception {
		AppInfo chess = save("Chess", 0, 1);
		SettingsPreferences.getInstance2().setGestureUp(1);
		SettingsPreferences.getInstance2().setGestureUpApp(new SerializableAppInfo(chess));
		Launcher launcher = start();
		Workspace workspace = launcher.getWorkspace();
		shadowOf(launcher).clearNextStartedActivities();

		long t = SystemClock.uptimeMillis();
		workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 400, 0));
		workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 160, 250, 0));
		workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 160, 100, 0));
		ShadowLooper.idleMainLooper();

		assertEquals("org.Chess.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withScreensInALoopASwipePastTheLastScreenShowsTheFirstAndBack() throws Exception {
		Launcher launcher = start();
		SettingsPreference.getInstance().setScreenRollingCycle(true);
		try {
			Workspace workspace = launcher.getWorkspace();
			int last = workspace.getChildCount() - 1;
			workspace.setCurrentScreen(last);

			swipe(workspace, 250, 50);
			assertEquals(0, workspace.getCurrentScreen());
			swipe(workspace, 50, 250);
			assertEquals(last, workspace.getCurrentScreen());
		} finally {
			SettingsPreference.getInstance().setScreenRollingCycle(false);
		}
	}

	/** Effects, Screen slide, Fade (picked twice, as a user may): half way through a swipe the leaving screen is half faded. */
	@Test
	public void theScreenSlideEffectPickedInEffectsIsDrawnWhileTheScreensScroll() throws Exception {
		Launcher launcher = start();
		final List<Throwable> crashes = LauncherStartTest.recordCrashes();
		try {
			launcher.showHomeMenu();
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			launcher.findViewById(R.id.effect).performClick();
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			((View) launcher.findViewById(R.id.tab_wallpaper).getParent()).performClick();
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			SlidingCallback effects = (SlidingCallback) ((CommonSlidingView) launcher.findViewById(R.id.editor_view_slider)).getList().get(0);
			assertEquals("Fade", ((EditItem) effects.getDataList().get(3)).title);
			for (int i = 0; i < 2; i++) {
				launcher.editView.onItemClick(null, 3, 0, 0, effects);
				ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			}

			Workspace workspace = launcher.getWorkspace();
			View screen = workspace.getChildAt(workspace.getCurrentScreen());
			long t = SystemClock.uptimeMillis();
			workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
			workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 300, 0));
			workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300 - workspace.getWidth() / 2, 300, 0));
			assertEquals(0.5f, screen.getAlpha(), 0.05f);
		} finally {
			SettingsPreference.getInstance().setScreenEffects(0);
		}
		assertTrue(crashes.toString(), crashes.isEmpty());
	}

	/** Effects, Drawer open, Default: the drawer's open effect is kept and its slide effect stays as it was. */
	@Test
	public void theDrawerOpenEffectPickedInEffectsIsKeptApartFromTheSlideEffect() throws Exception {
		Launcher launcher = start();
		int slide = SettingsPreferences.getInstance2().getDrawerSlideEffect();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		try {
			launcher.showHomeMenu();
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			launcher.findViewById(R.id.effect).performClick();
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			((View) launcher.findViewById(R.id.tab_inout_effect).getParent()).performClick();
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			SlidingCallback effects = (SlidingCallback) ((CommonSlidingView) launcher.findViewById(R.id.editor_view_slider)).getList().get(0);
			assertEquals("Default", ((EditItem) effects.getDataList().get(0)).title);
			launcher.editView.onItemClick(null, 0, 0, 0, effects);
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

			assertEquals(0, SettingsPreferences.getInstance2().getShowHideMode());
			assertEquals(slide, SettingsPreferences.getInstance2().getDrawerSlideEffect());
		} finally {
			SettingsPreferences.getInstance2().setShowHideMode(1);
			SettingsPreferences.getInstance2().setDrawerSlideEffect(slide);
		}
		assertTrue(crashes.toString(), crashes.isEmpty());
	}

	/** A quick horizontal swipe from x to toX across the workspace, and the frames that end its scroll. */
	private static void swipe(Workspace workspace, int x, int toX) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x + (toX - x) * i / 4, 300, 0));
		}
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		workspace.computeScroll();
		workspace.computeScroll();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aFolderIconDrawsItsBackgroundAndItsTitle() throws Exception {
		Launcher launcher = start();
		FolderIconTextView folder = null;
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(1);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof FolderIconTextView) {
				folder = (FolderIconTextView) layout.getChildAt(i);
			}
		}

		Bitmap drawn = Bitmap.createBitmap(folder.getWidth(), folder.getHeight(), Bitmap.Config.ARGB_8888);
		folder.draw(new Canvas(drawn));

		Rect icon = folder.getIconRect();
		assertTrue(Color.alpha(drawn.getPixel(icon.left + 1, icon.top + 1)) > 0);
		boolean label = false;
		for (int y = icon.bottom + 2; y < drawn.getHeight(); y++) {
			for (int x = 0; x < drawn.getWidth(); x++) {
				label |= Color.alpha(drawn.getPixel(x, y)) > 0;
			}
		}
		assertTrue(label);
	}

	@Test
	public void theLabelSizeSetInSettingsReachesTheHomeAndDockIcons() throws Exception {
		save("Chess", 0, 1);
		Launcher launcher = start();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		LauncherIconView home = (LauncherIconView) launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(0, 1);
		LauncherIconView dock = (LauncherIconView) find(launcher.getDockbar(), IconMaskTextView.class::isInstance);
		IconAndFolderSettingsActivity settings = Robolectric.buildActivity(IconAndFolderSettingsActivity.class).setup().get();
		Preference size = settings.findPreference("settings_font_app_name_size_key");
		int stored = SettingsPreference.getInstance().getFontAppNameSize();

		// first the bar is moved and the dialog cancelled, then moved 8 up and saved
		for (String button : new String[] {settings.getString(R.string.cancel), settings.getString(R.string.done)}) {
			settings.onPreferenceClick(size);
			Dialog dialog = ShadowDialog.getLatestDialog();
			SeekBar bar = (SeekBar) find(dialog.getWindow().getDecorView(), SeekBar.class::isInstance);
			bar.setProgress(bar.getProgress() + 8);
			find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && button.contentEquals(((TextView) v).getText())).performClick();
			ShadowLooper.idleMainLooper();
		}

		assertEquals(stored + 8, SettingsPreference.getInstance().getFontAppNameSize());
		assertEquals(stored + 8, home.getData().textPaint.getTextSize(), 0f);
		assertEquals(stored + 8, dock.getData().textPaint.getTextSize(), 0f);
		assertTrue(crashes.isEmpty());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aThemeAppliedFromLocalThemesGivesTheHomeAndDockIconsItsIcon() throws Exception {
		saveBrowser(LauncherSettings.containerDesktop, 1, 0, 1);
		saveBrowser(LauncherSettings.containerHotseat, 0, 4, 0);
		Launcher launcher = start();
		installTheme("red", Color.RED);
		installTheme("blue", Color.BLUE);
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		LauncherIconView home = (LauncherIconView) launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(0, 1);
		LauncherIconView dock = (LauncherIconView) find(launcher.getDockbar(), v -> v.getTag() instanceof AppInfo && "Browser".equals(((AppInfo) v.getTag()).title));

		// two themes in turn, then back to the default theme, which has no icon of its own for the browser
		for (String theme : new String[] {"red", "blue", "0"}) {
			applyFromLocalThemes(theme);

			Bitmap cached = LauncherConstants.getIconCache().getIconForIntent(((AppInfo) home.getTag()).intent);
			int color = "red".equals(theme) ? Color.RED : "blue".equals(theme) ? Color.BLUE : centre(cached);
			// the icons load on the icon loader's thread and are shown on the main thread
			for (long end = System.currentTimeMillis() + 5000; (centre(home.icon) != color || centre(dock.icon) != color)
					&& System.currentTimeMillis() < end; Thread.sleep(20)) {
				ShadowLooper.idleMainLooper();
			}
			assertEquals(theme, color, centre(home.icon));
			assertEquals(theme, color, centre(dock.icon));
			// a theme that hides the dock's titles makes the dock lower, not gone
			assertTrue(theme, launcher.getDockbar().getLayoutParams().height > 0);
		}
		assertTrue(crashes.isEmpty());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aThemeAppliedFromLocalThemesGivesAFolderIconItsBackgroundAndItsAppsIcons() throws Exception {
		LauncherStartTest.grantInstallPermissions();
		FolderInfo saved = saveFolder("Web", 0, 1);
		saveBrowser((int) saved.itemId, 0, 0, 0);
		Launcher launcher = start();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		FolderIconTextView folder = (FolderIconTextView) launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(0, 1);
		AppInfo browser = (AppInfo) folder.getFolderInfo().items.get(0);
		installTheme("red", Color.RED);
		installTheme("blue", Color.BLUE);

		for (String theme : new String[] {"red", "blue"}) {
			applyFromLocalThemes(theme);

			int color = "red".equals(theme) ? Color.RED : Color.BLUE;
			Bitmap background = ((BitmapDrawable) folder.iconDrawable).getBitmap();
			assertEquals(theme, color, centre(background));
			assertEquals(theme, color, centre(browser.iconBitmap));
		}
		assertTrue(crashes.isEmpty());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aThemeAppliedFromLocalThemesSetsItsWallpaper() throws Exception {
		Launcher launcher = start();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		installTheme("red", Color.RED);
		installTheme("blue", Color.BLUE);

		for (String theme : new String[] {"red", "blue"}) {
			applyFromLocalThemes(theme);

			Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM);
			assertNotNull(theme, wallpaper);
			assertEquals(theme, "red".equals(theme) ? Color.RED : Color.BLUE, centre(wallpaper));
		}
		assertTrue(crashes.isEmpty());
	}

	/** A theme folder whose wallpaper, folder background and browser icon are one colour. */
	private static void installTheme(String id, int color) throws Exception {
		File dir = new File(LauncherConstants.THEME_DIR + id);
		new File(dir, "res/drawable").mkdirs();
		try (FileWriter config = new FileWriter(new File(dir, "panda_theme.xml"))) {
			config.write("<theme><id>" + id + "</id><name>" + id + "</name></theme>");
		}
		for (String name : new String[] {"wallpaper", "panda_folder_background", "com_android_browser_com_android_browser_browseractivity"}) {
			Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			image.eraseColor(color);
			try (FileOutputStream out = new FileOutputStream(new File(dir, "res/drawable/" + name + ".png"))) {
				image.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		ThemeManager2.getInstance().importTheme(RuntimeEnvironment.getApplication(), dir);
	}

	/** The installed browser's icon saved in the given container. */
	private static AppInfo saveBrowser(int container, int screen, int cellX, int cellY) {
		LauncherStartTest.grantInstallPermissions();
		ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, new IntentFilter(Intent.ACTION_MAIN));
		AppInfo saved = new AppInfo();
		saved.title = "Browser";
		saved.intent = new Intent(Intent.ACTION_MAIN).setComponent(browser);
		saved.screen = screen;
		saved.cellX = cellX;
		saved.cellY = cellY;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), saved, container);
		return saved;
	}

	/** Local themes, the theme's detail, Apply theme, OK: the apply runs through the theme service. */
	private static void applyFromLocalThemes(String id) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalThemeService.class),
				Robolectric.buildService(LocalThemeService.class).create().get().onBind(null));
		LocalThemeDetailActivity detail = Robolectric.buildActivity(LocalThemeDetailActivity.class,
				new Intent().putExtra("themeId", id)).setup().get();
		detail.findViewById(R.id.btn_apply).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_left_button).performClick();
		ThemeManager themes = ThemeManager.getInstance(app);
		for (long end = System.currentTimeMillis() + 5000; (!id.equals(themes.getCurrentThemeId()) || themes.isApplyingTheme())
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static int centre(Bitmap image) {
		return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
	}

	/** The first view in the tree that matches. */
	private static View find(View view, Predicate<View> matches) {
		if (matches.test(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), matches);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void theMenuKeyOpensTheLauncherMenuAndBackClosesIt() throws Exception {
		Launcher launcher = start();

		press(launcher, KeyEvent.KEYCODE_MENU);
		View menu = launcher.findViewById(R.id.home_menu_id);
		assertEquals(View.VISIBLE, menu.getVisibility());

		press(launcher, KeyEvent.KEYCODE_BACK);
		assertEquals(View.GONE, menu.getVisibility());
	}

	/** Home menu, Effects, Back: the edit mode ends for good, and the dock comes back after the drawer, as outside it. */
	@Test
	public void backLeavesTheEditModeOfEffectsAndTheDockComesBackAfterTheDrawer() throws Exception {
		Launcher launcher = start();
		launcher.showHomeMenu();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		launcher.findViewById(R.id.effect).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(launcher.getWorkspace().isEditMode());

		press(launcher, KeyEvent.KEYCODE_BACK);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(launcher.getWorkspace().isEditMode());
		launcher.openDrawer(false);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		launcher.closeDrawer(false);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(launcher.isShowDockbar());
	}

	@Test
	public void homeScreenAppDroppedOnADockFolderGoesIntoIt() throws Exception {
		AppInfo chess = save("Chess", 0, 1);
		FolderInfo box = new FolderInfo();
		box.title = "Box";
		box.screen = 0;
		box.cellX = 3;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), box, LauncherSettings.containerHotseat);
		Launcher launcher = start();
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		View folder = launcher.getDockbar().getCellView(3, true);
		int[] at = new int[2];
		folder.getLocationOnScreen(at);

		pickUp(launcher, launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(0, 1));
		dropAt(launcher, at[0] + folder.getWidth() / 2, at[1] + folder.getHeight() / 2);

		assertEquals(Arrays.asList(chess), ((FolderInfo) folder.getTag()).items);
		assertNull(launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(0, 1));
		assertEquals(4, ((ViewGroup) folder.getParent()).getChildCount());
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(chess.itemId, false),
				new String[] {"container"}, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals(box.itemId, c.getLong(0));
		c.close();
		assertTrue(crashes.toString(), crashes.isEmpty());
	}

	/**
	 * Apps held on a home folder go into it for good, in the order it shows, also after a restart, and their cells are
	 * empty: Box holds Chess stored at screen 5, as the default layout's Tools holds its one shown app behind rows it
	 * does not show, and Maps is saved before Go.
	 */
	@Test
	public void aHomeFolderKeepsTheOrderItsAppsWereDroppedInAfterARestart() throws Exception {
		save("Maps", 2, 0);
		FolderInfo box = saveFolder("Box", 0, 0);
		LauncherModel.moveItemInDatabase(RuntimeEnvironment.getApplication(), save("Chess", 5, 0, 0), box.itemId);
		save("Go", 1, 0);
		Launcher launcher = start();
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(1);
		View folder = layout.getChildViewAt(0, 0);
		View go = layout.getChildViewAt(1, 0);
		View maps = layout.getChildViewAt(2, 0);

		dragAndDrop(launcher, go, folder.getLeft() - go.getLeft(), 0);
		dragAndDrop(launcher, maps, folder.getLeft() - maps.getLeft(), 0);
		assertEquals(List.of("Chess", "Go", "Maps"), titlesIn(folder));
		LauncherConstants.setBaseLauncher(null);
		layout = LauncherStartTest.startLauncher().getWorkspace().getCellLayoutAt(1);

		assertEquals(List.of("Chess", "Go", "Maps"), titlesIn(layout.getChildViewAt(0, 0)));
		assertNull(layout.getChildViewAt(1, 0));
		assertNull(layout.getChildViewAt(2, 0));
	}

	/** The titles of the apps in the folder of the icon, in the folder's order. */
	private static List<String> titlesIn(View folderIcon) {
		List<String> titles = new ArrayList<>();
		for (Object app : ((FolderInfo) folderIcon.getTag()).items) {
			titles.add(((AppInfo) app).title.toString());
		}
		return titles;
	}

	/** A key pressed and let go, as the window hands it to the launcher's views. */
	private static void press(Launcher launcher, int keyCode) {
		View decor = launcher.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** The first child of the layout of the given type. */
	private static View findChild(ViewGroup layout, Class<?> type) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (type.isInstance(layout.getChildAt(i))) {
				return layout.getChildAt(i);
			}
		}
		return null;
	}

	/** Long-presses the icon on its screen and drags it dx, dy pixels, as a finger does. */
	private static void dragAndDrop(Launcher launcher, View source, int dx, int dy) {
		int[] at = pickUp(launcher, source);
		dropAt(launcher, at[0] + dx, at[1] + dy);
	}

	/** Long-presses the icon on its screen, as a finger does, and gives where the finger is. */
	private static int[] pickUp(Launcher launcher, View source) {
		launcher.getWorkspace().setCurrentScreen(((ItemInfo) source.getTag()).screen);
		ShadowLooper.idleMainLooper();
		int[] from = new int[2];
		source.getLocationOnScreen(from);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, from[0] + 10, from[1] + 10));
		((CellLayout) source.getParent()).onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, source.getLeft() + 10, source.getTop() + 10));
		assertTrue(source.performLongClick());
		assertTrue(drag.isDragging());
		return new int[] {from[0] + 10, from[1] + 10};
	}

	/** Moves the finger that drags an icon to x, y and lets go. */
	private static void dropAt(Launcher launcher, int x, int y) {
		DragController drag = launcher.getDragController();
		drag.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y));
		drag.onTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/** The backup tool's restore call: the launcher restarts, so that it reads the restored data and doesn't write its own back. */
	@Test
	public void aRestoreCalledByTheBackupToolRestartsTheLauncher() throws Exception {
		start();
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File backup = new File(app.getCacheDir(), "backup");
		backup.mkdirs();
		for (String name : new String[] {"restored_one.xml", "restored_two.xml"}) {
			FileWriter prefs = new FileWriter(new File(backup, name));
			prefs.write("<?xml version='1.0' encoding='utf-8' standalone='yes' ?><map />");
			prefs.close();
		}

		app.sendBroadcast(new Intent("action_myphone_mybackup_CALL_RESTORE").putExtra("backupPath", backup.getPath() + "/"));
		ShadowLooper.idleMainLooper();

		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	private static AppInfo save(String title, int cellX, int cellY) {
		return save(title, 1, cellX, cellY);
	}

	private static AppInfo save(String title, int screen, int cellX, int cellY) {
		LauncherStartTest.grantInstallPermissions();
		AppInfo saved = new AppInfo();
		saved.title = title;
		saved.intent = new Intent(Intent.ACTION_MAIN).setClassName("org." + title, "org." + title + ".Main");
		saved.screen = screen;
		saved.cellX = cellX;
		saved.cellY = cellY;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), saved, LauncherSettings.containerDesktop);
		return saved;
	}

	private static FolderInfo saveFolder(String title, int cellX, int cellY) {
		FolderInfo saved = new FolderInfo();
		saved.title = title;
		saved.screen = 1;
		saved.cellX = cellX;
		saved.cellY = cellY;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), saved, LauncherSettings.containerDesktop);
		return saved;
	}

	private static Launcher start() throws Exception {
		Launcher launcher = LauncherStartTest.startLauncher();
		assertTrue(launcher.isWorkspaceLoaded());
		// the first run's read-me wizard is closed, as the user does, and its result comes back
		Intent wizard = shadowOf(launcher).getNextStartedActivityForResult().intent;
		shadowOf(launcher).receiveResult(wizard, Activity.RESULT_CANCELED, null);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return launcher;
	}
}
