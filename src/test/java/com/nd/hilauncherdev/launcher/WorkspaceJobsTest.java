package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.drawer.widget.AppDrawerFilter;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.launcher.addboot.LauncherAddContentView;
import com.nd.hilauncherdev.launcher.addboot.LauncherAddMainView;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.widget.cleaner.CleanerWidget2x1;
import com.nd.hilauncherdev.widget.systemtoggler.widget.SwitchWidget;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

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
	public void theMenuKeyOpensTheLauncherMenuAndBackClosesIt() throws Exception {
		Launcher launcher = start();

		press(launcher, KeyEvent.KEYCODE_MENU);
		View menu = launcher.findViewById(R.id.home_menu_id);
		assertEquals(View.VISIBLE, menu.getVisibility());

		press(launcher, KeyEvent.KEYCODE_BACK);
		assertEquals(View.GONE, menu.getVisibility());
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
		List<Throwable> crashes = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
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

	/** A key pressed and let go, as the window hands it to the launcher's views. */
	private static void press(Launcher launcher, int keyCode) {
		View decor = launcher.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Long-presses the icon on screen 1 and drags it dx, dy pixels, as a finger does. */
	private static void dragAndDrop(Launcher launcher, View source, int dx, int dy) {
		int[] at = pickUp(launcher, source);
		dropAt(launcher, at[0] + dx, at[1] + dy);
	}

	/** Long-presses the icon on screen 1, as a finger does, and gives where the finger is. */
	private static int[] pickUp(Launcher launcher, View source) {
		launcher.getWorkspace().setCurrentScreen(1);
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
