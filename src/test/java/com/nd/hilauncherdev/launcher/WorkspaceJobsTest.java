package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.drawer.widget.AppDrawerFilter;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.launcher.addboot.LauncherAddContentView;
import com.nd.hilauncherdev.launcher.addboot.LauncherAddMainView;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.widget.cleaner.CleanerWidget2x1;
import com.nd.hilauncherdev.widget.systemtoggler.widget.SwitchWidget;


import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** What the user does on a started launcher's workspace, as its own handlers do it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkspaceJobsTest {

	@Before
	public void dropTheNewsSdkOfAnEarlierTestsApplication() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		// The config store and LauncherPreferences keep an earlier test's SharedPreferences, whose new-user
		// flag would send this start down the upgrade path instead of the first run and its read-me wizard.
		for (String[] f : new String[][] {{"com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor", "instance"},
				{"com.nd.hilauncherdev.kitset.config.LauncherPreferences", "prefs"},
				{"com.nd.hilauncherdev.kitset.config.LauncherPreferences", "INSTANCE"}}) {
			Field cached = Class.forName(f[0]).getDeclaredField(f[1]);
			cached.setAccessible(true);
			cached.set(null, null);
		}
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
		if (view.getTag() instanceof WidgetInfo && widgetKey.equals(((WidgetInfo) view.getTag()).getWidgetKey())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findEntry(((ViewGroup) view).getChildAt(i), widgetKey);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Long-presses the icon on screen 1 and drags it dx, dy pixels, as a finger does. */
	private static void dragAndDrop(Launcher launcher, View source, int dx, int dy) {
		launcher.getWorkspace().setCurrentScreen(1);
		ShadowLooper.idleMainLooper();
		int[] from = new int[2];
		source.getLocationOnScreen(from);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, from[0] + 10, from[1] + 10));
		((CellLayout) source.getParent()).onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, source.getLeft() + 10, source.getTop() + 10));
		assertTrue(source.performLongClick());
		assertTrue(drag.isDragging());
		drag.onTouchEvent(touch(MotionEvent.ACTION_MOVE, from[0] + 10 + dx, from[1] + 10 + dy));
		drag.onTouchEvent(touch(MotionEvent.ACTION_UP, from[0] + 10 + dx, from[1] + 10 + dy));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	private static AppInfo save(String title, int cellX, int cellY) {
		LauncherStartTest.grantInstallPermissions();
		AppInfo saved = new AppInfo();
		saved.title = title;
		saved.intent = new Intent(Intent.ACTION_MAIN).setClassName("org." + title, "org." + title + ".Main");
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
