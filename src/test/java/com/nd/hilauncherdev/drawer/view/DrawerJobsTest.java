package com.nd.hilauncherdev.drawer.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.folder.activity.FolderEncriptEntranceActivity;
import com.nd.hilauncherdev.folder.activity.FolderEncriptSettingActivity;
import com.nd.hilauncherdev.folder.activity.FolderEncriptTypeChooseActivity;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseSlidingView;
import com.nd.hilauncherdev.framework.choosedialog.ChooseItem;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.broadcast.ReceiverManager;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.search.SearchActivity;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * What the user does in the drawer of a started launcher with two installed apps: Spotify (the older, whose package
 * the classify rules know) and Chess (whose label they know).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DrawerJobsTest {

	private Launcher launcher;
	private DrawerMainView drawer;

	@Before
	public void startWithTwoInstalledApps() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		LauncherStartTest.dropEarlierPreferences();
		// the receiver manager keeps an earlier test's model as the one registered for package changes
		Field cached = ReceiverManager.class.getDeclaredField("instance");
		cached.setAccessible(true);
		cached.set(null, null);
		// and the folder passwords, an earlier test's for a folder of the same id
		for (String passwords : new String[] {"pwdByTypeOne", "pwdByTypeTwo"}) {
			((Map) ReflectionHelpers.getStaticField(FolderPasswordManager.class, passwords)).clear();
		}
		LauncherStartTest.grantInstallPermissions();
		install("com.spotify.music", "Spotify", 1000000000000L);
		install("com.example.chess", "Chess", 1500000000000L);
		launcher = LauncherStartTest.startLauncher();
		launcher.openDrawer(false);
		ShadowLooper.idleMainLooper();
		drawer = (DrawerMainView) launcher.getDrawer();
		shadowOf(launcher).clearNextStartedActivities();
	}

	/** The launcher stays registered as a process-wide singleton: later tests must not see this one. */
	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
		LauncherStartTest.restoreCrashHandler();
	}

	/** A launchable app whose APK was last written at the given time. */
	private static void install(String pkg, String label, long time) throws Exception {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		File apk = File.createTempFile(pkg, ".apk");
		apk.setLastModified(time);
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.sourceDir = apk.getPath();
		pm.installPackage(info);
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = pkg;
		activity.name = pkg + ".Main";
		activity.nonLocalizedLabel = label;
		activity.applicationInfo = info.applicationInfo;
		pm.addOrUpdateActivity(activity);
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), main);
	}

	private static List<String> titles(List items) {
		List<String> titles = new ArrayList<>();
		for (Object item : items) {
			titles.add(String.valueOf(item instanceof FolderInfo ? ((FolderInfo) item).title : ((AppInfo) item).title));
		}
		return titles;
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void appsTabListsTheInstalledAppsAndSortsThem() {
		List<String> listed = titles(drawer.appGroup.getItems());
		assertTrue(listed.toString(), listed.contains("Spotify") && listed.contains("Chess"));

		drawer.togglePopupMenu();
		drawer.menuItemOne.performClick();
		// "Oldest first"
		((ListView) drawer.classifyPopup.findViewById(R.id.app_sort_list)).performItemClick(null, 2, 2);

		List<String> sorted = titles(drawer.appGroup.getItems());
		assertTrue(sorted.toString(), sorted.indexOf("Spotify") < sorted.indexOf("Chess"));
	}

	@Test
	public void newFolderHoldsTheChosenAppsAndTheDrawerKeepsLoading() throws Exception {
		newFolderOfBothApps();

		FolderInfo folder = (FolderInfo) drawer.appGroup.getItems().get(0);
		assertEquals("New folder", folder.title.toString());
		assertEquals(2, folder.items.size());
		assertTrue(titles(folder.items).containsAll(List.of("Spotify", "Chess")));
		assertTrue(!titles(drawer.appGroup.getItems()).contains("Spotify"));
	}

	/** Menu, New folder, with Spotify and Chess picked. */
	private void newFolderOfBothApps() throws Exception {
		drawer.togglePopupMenu();
		tickBothAppsIn(drawer.menuItemTwo);
	}

	/**
	 * Opens the app chooser from the open drawer menu's item, ticks or unticks Spotify and Chess and
	 * confirms; gives the titles it offered, the unticked ones marked hidden.
	 */
	private List<String> tickBothAppsIn(View menuItem) throws Exception {
		menuItem.performClick();
		ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		AppChooseDialogActivity chooser = Robolectric.buildActivity(AppChooseDialogActivity.class, started.intent).setup().get();
		AppChooseSlidingView choices = find(chooser.getWindow().getDecorView(), AppChooseSlidingView.class);
		SlidingCallback entries = (SlidingCallback) choices.getGroups().get(0);
		for (int i = 0; i < 50 && entries.getDataList().isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		List<String> offered = new ArrayList<>();
		for (int i = 0; i < entries.getDataList().size(); i++) {
			ChooseItem entry = (ChooseItem) entries.getDataList().get(i);
			offered.add(entry.app.title + (entry.selected ? "" : " (hidden)"));
			if (String.valueOf(entry.app.title).matches("Spotify|Chess")) {
				chooser.onItemClick(choices.getItemView(entries, i), i, 0, 0, entries);
			}
		}
		chooser.findViewById(R.id.confirmButton).performClick();
		shadowOf(launcher).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		return offered;
	}

	/** A folder made in the drawer opens, when tapped, in the folder panel with its two apps. */
	@Test
	public void aTappedDrawerFolderOpensWithItsApps() throws Exception {
		newFolderOfBothApps();
		View icon = openFolder();

		assertTrue(launcher.getFolderController().isShowing());
		assertEquals(icon.getTag(), launcher.getFolderController().getFolderView().getFolderInfo());
		assertEquals(2, launcher.getFolderController().getFolderView().getSlidingView().getPage(0).getChildCount());
	}

	/**
	 * The folder's lock button sets a password that the drawer asks for when the folder is tapped
	 * again; the right one opens it.
	 */
	@Test
	public void aDrawerFolderLockedFromItsPanelAsksItsPasswordWhenTapped() throws Exception {
		newFolderOfBothApps();
		FolderInfo folder = (FolderInfo) openFolder().getTag();
		launcher.getFolderController().getFolderView().findViewById(R.id.folder_view_bottom_button).performClick();
		ActivityController<FolderEncriptTypeChooseActivity> chooser = Robolectric.buildActivity(FolderEncriptTypeChooseActivity.class,
				shadowOf(launcher).getNextStartedActivityForResult().intent).setup();
		chooser.get().findViewById(R.id.folder_type_setting_button).performClick();
		chooser.pause().stop().destroy();
		Intent asked = shadowOf(launcher).getNextStartedActivityForResult().intent;
		ActivityController<FolderEncriptSettingActivity> setting = Robolectric.buildActivity(FolderEncriptSettingActivity.class, asked).setup();
		((EditText) setting.get().findViewById(R.id.encript_passwod_input)).setText("ab12");
		((EditText) setting.get().findViewById(R.id.encript_passwod_input_confirm)).setText("ab12");
		setting.get().findViewById(R.id.encript_entrance_enter).performClick();
		setting.pause().stop().destroy();
		shadowOf(launcher).receiveResult(asked, shadowOf(setting.get()).getResultCode(), shadowOf(setting.get()).getResultIntent());
		Thread.sleep(450); // the panel takes no second close within 400 ms
		drawer.onKeyDownProcess(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(launcher.getFolderController().isShowing());

		openFolder();
		assertFalse(launcher.getFolderController().isShowing());
		asked = shadowOf(launcher).getNextStartedActivityForResult().intent;
		ActivityController<FolderEncriptEntranceActivity> entrance = Robolectric.buildActivity(FolderEncriptEntranceActivity.class, asked).setup();
		((EditText) entrance.get().findViewById(R.id.encript_passwod_input)).setText("ab12");
		entrance.get().findViewById(R.id.encript_entrance_enter).performClick();
		entrance.pause().stop().destroy();
		shadowOf(launcher).receiveResult(asked, shadowOf(entrance.get()).getResultCode(), shadowOf(entrance.get()).getResultIntent());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		assertTrue(launcher.getFolderController().isShowing());
		assertEquals(folder, launcher.getFolderController().getFolderView().getFolderInfo());
	}

	/**
	 * An app long-pressed in the open folder and dropped on the drawer's page below the panel leaves the folder:
	 * the folder of two is undone, and the drawer lists both apps again, also after a restart.
	 */
	@Test
	public void anAppDraggedOutOfADrawerFolderStandsInTheDrawerAgain() throws Exception {
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		newFolderOfBothApps();
		openFolder();
		FolderView folder = launcher.getFolderController().getFolderView();
		View chess = folder.getSlidingView().getPage(0).getChildAt(0);
		int[] at = new int[2];
		chess.getLocationOnScreen(at);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		assertTrue(folder.getSlidingView().onLongClick(chess));
		folder.getLocationOnScreen(at);
		int y = at[1] + folder.getHeight() + 20;
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at[0] + 20, y, 0));
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 20, y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		assertEquals(List.of("Spotify", "Chess", "Launcher"), titles(drawer.appGroup.getItems()));
		for (int i = 0; i < 20; i++) { // the app table is written off the main thread
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		restart();
		List<String> listed = titles(drawer.appGroup.getItems());
		listed.sort(null);
		assertEquals(List.of("Chess", "Launcher", "Spotify"), listed);
		assertTrue(crashes.toString(), crashes.isEmpty());
	}

	/** An app held just right of the other's middle in the open drawer folder takes its place there, also after a restart. */
	@Test
	public void aReorderInAnOpenDrawerFolderIsKeptAfterARestart() throws Exception {
		newFolderOfBothApps();
		openFolder();
		FolderView folder = launcher.getFolderController().getFolderView();
		ViewGroup grid = folder.getSlidingView().getPage(0);
		List<String> reordered = titles(List.of(grid.getChildAt(1).getTag(), grid.getChildAt(0).getTag()));
		int[] at = new int[2];
		grid.getChildAt(0).getLocationOnScreen(at);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		assertTrue(folder.getSlidingView().onLongClick(grid.getChildAt(0)));
		grid.getChildAt(1).getLocationOnScreen(at);
		for (int i = 0; i < 3; i++) { // resting there, as the grid waits for before it makes room
			drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at[0] + 35, at[1] + 10, 0));
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		}
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 35, at[1] + 10, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(reordered, titles(folder.getFolderInfo().items));
		restart();

		assertEquals(reordered, titles(((FolderInfo) drawer.appGroup.getItems().get(0)).items));
	}

	/** Taps the first item of the drawer, the folder; returns its icon. */
	private View openFolder() {
		settle();
		View icon = ((ViewGroup) drawer.slidingView.getChildAt(drawer.slidingView.getCurrentScreen())).getChildAt(0);
		drawer.onItemClick(icon, 0, 0, 0, drawer.appGroup);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return icon;
	}

	/** The app items the drawer's shown page holds, in their order. */
	private ViewGroup shownPage() {
		settle();
		return (ViewGroup) drawer.slidingView.getChildAt(drawer.slidingView.getCurrentScreen());
	}

	/**
	 * Long-presses the icon at index from on the drawer's shown page, rests the finger dx pixels right of where the
	 * icon at index onto was picked up, till the drawer makes room or starts a merge, and lets go.
	 */
	private void dragInDrawer(int from, int onto, int dx) {
		ViewGroup page = shownPage();
		int[] at = new int[2];
		page.getChildAt(from).getLocationOnScreen(at);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		assertTrue(drawer.slidingView.onLongClick(page.getChildAt(from)));
		page.getChildAt(onto).getLocationOnScreen(at);
		for (int i = 0; i < 3; i++) {
			drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at[0] + 10 + dx, at[1] + 10, 0));
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		}
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 10 + dx, at[1] + 10, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void appsDraggedInTheDrawerKeepTheirNewPlaceAndOneDroppedOnAnotherMakesAFolderOfBoth() throws Exception {
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		assertEquals(List.of("Chess", "Launcher", "Spotify"), titles(drawer.appGroup.getItems()));

		// Chess held just right of Launcher, then Spotify held on Chess
		dragInDrawer(0, 1, 25);
		dragInDrawer(2, 1, 0);

		ViewGroup page = shownPage();
		assertEquals(2, page.getChildCount());
		assertTrue(((CommonViewHolder) page.getChildAt(1).getTag(R.id.common_view_holder)).item instanceof FolderInfo);
		LauncherConstants.setBaseLauncher(null);
		launcher = LauncherStartTest.startLauncher();
		launcher.openDrawer(false);
		ShadowLooper.idleMainLooper();
		List items = ((DrawerMainView) launcher.getDrawer()).appGroup.getItems();
		assertEquals(List.of("Launcher", "Folder"), titles(items));
		assertEquals(List.of("Spotify", "Chess"), titles(((FolderInfo) items.get(1)).items));
		assertTrue(crashes.toString(), crashes.isEmpty());
	}

	/** The dock takes a new folder of its own, stored with its apps and the password, and leaves the other rows alone. */
	@Test
	public void lockedDrawerFolderDroppedOnTheDockIsANewFolderWithItsAppsAndPassword() throws Exception {
		FolderInfo folder = dropLockedDrawerFolder(() -> {
			View dock = launcher.getDockbar();
			int[] at = new int[2];
			dock.getLocationOnScreen(at);
			return new int[] {at[0] + dock.getWidth() - 10, at[1] + 20};
		});
		FolderInfo docked = (FolderInfo) find(launcher.getDockbar(), FolderIconTextView.class).getTag();
		assertCopyOf(folder, docked);
	}

	/** So does a vacant cell of the home screen (a copy that had the drawer's ids, its apps' rows rewritten before). */
	@Test
	public void lockedDrawerFolderDroppedOnAHomeCellIsANewFolderWithItsAppsAndPassword() throws Exception {
		int screen = launcher.getWorkspace().getCurrentScreen();
		int[] cell = launcher.getWorkspace().getCellLayoutAt(screen).findVacantCells(1, 1, null).get(0);
		FolderInfo folder = dropLockedDrawerFolder(() -> pointOf(screen, cell));
		FolderInfo placed = (FolderInfo) launcher.getWorkspace().getCellLayoutAt(screen).getChildViewAt(cell[0], cell[1]).getTag();
		assertCopyOf(folder, placed);
	}

	/** So does the first vacant cell of a screen whose thumbnail on the preview strip it is lifted on. */
	@Test
	public void lockedDrawerFolderLiftedOnAThumbnailOfThePreviewStripIsANewFolderOnThatScreen() throws Exception {
		int screen = launcher.getWorkspace().getCurrentScreen();
		int[] cell = launcher.getWorkspace().getCellLayoutAt(screen).findVacantCells(1, 1, null).get(0);
		FolderInfo folder = dropLockedDrawerFolder(null);
		FolderInfo placed = (FolderInfo) launcher.getWorkspace().getCellLayoutAt(screen).getChildViewAt(cell[0], cell[1]).getTag();
		assertCopyOf(folder, placed);
	}

	/**
	 * The three apps ticked in the drawer's edit mode and lifted on the thumbnail of the next screen, which has two vacant
	 * cells: the first takes one, a folder in the other holds the other two, also after a restart.
	 */
	@Test
	public void tickedAppsLiftedOnAThumbnailOfAScreenWithTooFewCellsPutTheRestInAFolderThere() throws Exception {
		int screen = launcher.getWorkspace().getCurrentScreen() + 1;
		List<int[]> vacant = leaveTwoVacantCells(screen);
		liftTickedApps(3, screen, null);
		assertTheRestInAFolderAfterARestart(screen, vacant);
	}

	/** So do they lifted on the first of the two vacant cells of the current screen, once the workspace shows. */
	@Test
	public void tickedAppsLiftedOnAHomeCellOfAScreenWithTooFewCellsPutTheRestInAFolderThere() throws Exception {
		int screen = launcher.getWorkspace().getCurrentScreen();
		List<int[]> vacant = leaveTwoVacantCells(screen);
		liftTickedApps(3, screen, vacant.get(0));
		assertTheRestInAFolderAfterARestart(screen, vacant);
	}

	/** Two ticked apps lifted on a vacant home cell show once each, and each view on the screen is a stored row. */
	@Test
	public void tickedAppsLiftedOnAHomeCellShowOnceEach() throws Exception {
		int screen = launcher.getWorkspace().getCurrentScreen();
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(screen);
		int shown = layout.getChildCount();
		liftTickedApps(2, screen, layout.findVacantCells(1, 1, null).get(0));

		assertEquals(shown + 2, layout.getChildCount());
		for (int i = 0; i < layout.getChildCount(); i++) {
			assertEquals(LauncherSettings.containerDesktop, ((ItemInfo) layout.getChildAt(i).getTag()).container);
		}
	}

	/** After a restart the first of the two vacant cells of screen holds Chess, the other a folder of the other two apps. */
	private static void assertTheRestInAFolderAfterARestart(int screen, List<int[]> vacant) throws Exception {
		LauncherConstants.setBaseLauncher(null);
		CellLayout layout = LauncherStartTest.startLauncher().getWorkspace().getCellLayoutAt(screen);
		assertEquals("Chess", String.valueOf(((AppInfo) layout.getChildViewAt(vacant.get(0)[0], vacant.get(0)[1]).getTag()).title));
		assertEquals(List.of("Launcher", "Spotify"), titles(((FolderInfo) layout.getChildViewAt(vacant.get(1)[0], vacant.get(1)[1]).getTag()).items));
	}

	/** Stores a filler app in all but the first two vacant cells of screen and starts again; gives the vacant cells. */
	private List<int[]> leaveTwoVacantCells(int screen) throws Exception {
		List<int[]> vacant = launcher.getWorkspace().getCellLayoutAt(screen).findVacantCells(1, 1, null);
		for (int[] cell : vacant.subList(2, vacant.size())) {
			AppInfo filler = new AppInfo();
			filler.title = "Chess";
			filler.setComponentIntent(new ComponentName("com.example.chess", "com.example.chess.Main"));
			filler.screen = screen;
			filler.cellX = cell[0];
			filler.cellY = cell[1];
			LauncherModel.addItemToDatabase(launcher, filler, LauncherSettings.containerDesktop);
		}
		restart();
		return vacant;
	}

	/**
	 * Ticks the first count apps of the drawer's shown page in its edit mode and holds the first over the thumbnail of
	 * screen on the preview strip: lifts it there, or, given a cell, on that cell of screen once the workspace shows.
	 */
	private void liftTickedApps(int count, int screen, int[] cell) {
		drawer.setEditMode(1, false);
		ViewGroup page = shownPage();
		for (int i = 0; i < count; i++) {
			drawer.onItemClick(page.getChildAt(i), i, 0, 0, drawer.appGroup);
		}
		letGo(dragOntoPreviewOf(0, screen), cell == null ? null : () -> pointOf(screen, cell));
	}

	/**
	 * Lets go of what is held over a thumbnail of the preview strip at held: there, or, given a target, at the point
	 * it gives once the workspace shows and has scrolled to its screen.
	 */
	private void letGo(int[] held, Supplier<int[]> target) {
		int[] at = held;
		if (target != null) {
			ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
			drawer.onAnimationEnd();
			// the workspace's scroll runs its frames, as drawing would
			for (int i = 0; i < 50; i++) {
				ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
				launcher.getWorkspace().computeScroll();
			}
			at = target.get();
		}
		DragController drag = launcher.getDragController();
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at[0], at[1], 0));
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0], at[1], 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** A point just inside the cell of screen. */
	private int[] pointOf(int screen, int[] cell) {
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(screen);
		int[] at = new int[2];
		layout.getLocationOnScreen(at);
		return new int[] {at[0] + cell[0] * layout.getCellWidth() + 10, at[1] + cell[1] * layout.getCellHeight() + 10};
	}

	/** The folder placed from the drawer folder holds its apps, and its password under the placed folder's own id. */
	private static void assertCopyOf(FolderInfo drawerFolder, FolderInfo placed) {
		assertEquals(titles(drawerFolder.items), titles(placed.items));
		assertEquals(FolderPasswordManager.getInstance().findPassword(drawerFolder.itemId, 2), FolderPasswordManager.getInstance().findPassword(placed.itemId, 1));
	}

	/**
	 * Makes the drawer folder of both apps, locks it with 2468 and holds it over the current screen's thumbnail on the
	 * preview strip: with no target it is let go there, else it is held till the workspace shows and let go at the
	 * point given then; checks that no row there before changed, starts again and gives the drawer's folder.
	 */
	private FolderInfo dropLockedDrawerFolder(Supplier<int[]> target) throws Exception {
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		Cursor rows = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), null, null, null, "_id");
		String before = DatabaseUtils.dumpCursorToString(rows).replaceFirst(".*", "");
		rows.moveToLast();
		String lastId = rows.getString(rows.getColumnIndex("_id"));
		rows.close();
		dragInDrawer(2, 1, 0);
		FolderInfo folder = (FolderInfo) drawer.appGroup.getItems().get(1);
		FolderPasswordManager.getInstance().savePassword(folder.itemId, 2, "2468");

		// held over the preview strip, the drawer gives way to the workspace and its dock
		letGo(dragOntoPreviewOf(1, launcher.getWorkspace().getCurrentScreen()), target);

		rows = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), null, "_id <= ?", new String[] {lastId}, "_id");
		assertEquals(before, DatabaseUtils.dumpCursorToString(rows).replaceFirst(".*", ""));
		rows.close();
		LauncherConstants.setBaseLauncher(null);
		launcher = LauncherStartTest.startLauncher();
		assertTrue(crashes.toString(), crashes.isEmpty());
		return folder;
	}

	/** tickBothAppsIn the drawer's Hide apps chooser, then waits for the drawer's reload; gives the titles it offered. */
	private List<String> toggleInHideApps() throws Exception {
		drawer.togglePopupMenu();
		List<String> offered = tickBothAppsIn(drawer.menuItemThree);
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return offered;
	}

	@Test
	public void appsHiddenFromTheDrawerAreOfferedAgainAndComeBackWhenTicked() throws Exception {
		assertEquals(List.of("Chess", "Launcher", "Spotify"), toggleInHideApps());
		assertEquals(List.of("Launcher"), titles(drawer.appGroup.getItems()));

		List<String> offered = toggleInHideApps();

		assertTrue(offered.toString(), offered.containsAll(List.of("Chess (hidden)", "Spotify (hidden)")));
		assertEquals(List.of("Chess", "Launcher", "Spotify"), titles(drawer.appGroup.getItems()));
	}

	@Test
	public void classifyAppsPutsEachAppInItsCategoryFolder() throws Exception {
		drawer.togglePopupMenu();
		drawer.menuItemFive.performClick();
		Button classify = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.backup_app_backup_button);
		assertEquals(launcher.getString(R.string.drawer_menu_auto_app_classify), classify.getText().toString());
		classify.performClick();
		List items = drawer.appGroup.getItems();
		for (int i = 0; i < 50 && !(items.get(0) instanceof FolderInfo); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		List<String> folders = new ArrayList<>();
		for (Object item : items) {
			FolderInfo folder = (FolderInfo) item;
			folders.add(folder.title + "=" + titles(folder.items));
		}
		assertTrue(folders.toString(), folders.containsAll(List.of("Games=[Chess]", "Media=[Spotify]")));
	}

	/** Effects' drawer slide effect Cube (1 in transition_effect_names), as the edit view plays it: while it snaps the leaving page turns on its right edge. */
	@Test
	public void theDrawerSlideEffectIsDrawnWhileItsPagesScroll() throws Exception {
		try {
			drawer.scrollWithEffect(1);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			drawer.slidingView.computeScroll();

			View page = drawer.slidingView.getChildAt(0);
			assertEquals(page.getWidth(), page.getPivotX(), 0.5f);
			assertTrue(String.valueOf(page.getRotationY()), page.getRotationY() < -1 && page.getRotationY() > -89);
		} finally {
			EffectManager.setEffect(0);
		}
	}

	/** Lets the sliding view's snap run its frames, as drawing would. */
	private void settle() {
		for (int i = 0; i < 50; i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			drawer.slidingView.computeScroll();
		}
	}

	/**
	 * Long-presses the item on the drawer's shown page and moves it onto the preview strip's thumbnail of
	 * screen; returns the point it is held at.
	 */
	private int[] dragOntoPreviewOf(int index, int screen) {
		settle();
		View item = ((ViewGroup) drawer.slidingView.getChildAt(drawer.slidingView.getCurrentScreen())).getChildAt(index);
		int[] at = new int[2];
		item.getLocationOnScreen(at);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		assertTrue(drawer.slidingView.onLongClick(item));
		ShadowLooper.idleMainLooper();
		for (DropTarget target : drag.getDropTargets()) {
			if (target instanceof DrawerPreviewCell && ((DrawerPreviewCell) target).cellIndex == screen) {
				((View) target).getLocationOnScreen(at);
			}
		}
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 10, 0));
		return new int[] {at[0] + 10, at[1] + 10};
	}

	private int[] savedCell(String title) {
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), new String[] {"screen", "cellX", "cellY"},
				"title = ? and container = -100", new String[] {title}, null);
		int[] cell = c.moveToFirst() ? new int[] {c.getInt(0), c.getInt(1), c.getInt(2)} : null;
		c.close();
		return cell;
	}

	@Test
	public void appDroppedOnAScreenOfThePreviewStripIsSavedOnThatScreen() {
		int screen = launcher.getWorkspace().getCurrentScreen();
		int[] held = dragOntoPreviewOf(titles(drawer.appGroup.getItems()).indexOf("Spotify"), screen);
		launcher.getDragController().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, held[0], held[1], 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		int[] cell = savedCell("Spotify");
		assertEquals(screen, cell[0]);
		assertEquals("Spotify", ((AppInfo) launcher.getWorkspace().getCellLayoutAt(screen).getChildViewAt(cell[1], cell[2]).getTag()).title.toString());
	}

	/** The drawer closes under the held app and lays out its apps again (off the main thread at first), with no crash. */
	@Test
	public void appHeldOverAScreenOfThePreviewStripIsDroppedOnTheWorkspaceAsANewItem() throws Exception {
		List<Throwable> crashes = LauncherStartTest.recordCrashes();
		int screen = launcher.getWorkspace().getCurrentScreen();
		Cursor rows = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), null, null, null, null);
		int before = rows.getCount();
		rows.close();
		dragOntoPreviewOf(titles(drawer.appGroup.getItems()).indexOf("Chess"), screen);
		View page = drawer.slidingView.getChildAt(drawer.slidingView.getCurrentScreen());
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		assertFalse(launcher.isDrawerOpen());
		for (int i = 0; i < 100 && crashes.isEmpty() && page.getParent() != null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(crashes.toString(), crashes.isEmpty());
		List<Object> listed = new ArrayList<>();
		page = drawer.slidingView.getChildAt(drawer.slidingView.getCurrentScreen());
		for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
			listed.add(((ViewGroup) page).getChildAt(i).getTag());
		}
		assertEquals(titles(drawer.appGroup.getItems()), titles(listed));
		// the end of the drawer's closing animation, which the host's animation runner does not call
		drawer.onAnimationEnd();
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(screen);
		int[] vacant = layout.findVacantCell(1, 1, null, true);
		int[] at = new int[2];
		layout.getLocationOnScreen(at);
		int x = at[0] + vacant[0] * layout.getCellWidth() + layout.getCellWidth() / 2;
		int y = at[1] + vacant[1] * layout.getCellHeight() + layout.getCellHeight() / 2;
		DragController drag = launcher.getDragController();
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		assertArrayEquals(new int[] {screen, vacant[0], vacant[1]}, savedCell("Chess"));
		rows = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), null, null, null, null);
		assertEquals(before + 1, rows.getCount());
		rows.close();
	}

	@Test
	public void widgetDragMakesTheDrawerGiveWayToTheWorkspace() {
		drawer.widgetTab.performClick();
		settle();
		View widget = ((ViewGroup) drawer.slidingView.getChildAt(drawer.slidingView.getCurrentScreen())).getChildAt(0);
		int[] at = new int[2];
		widget.getLocationOnScreen(at);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));

		assertTrue(drawer.slidingView.onLongClick(widget));
		assertTrue(drag.isDragging());
		assertFalse(launcher.isDrawerOpen());
	}

	/** The default "Launcher tools" folder's "My phone" shortcut opens the drawer on its My phone tab. */
	@Test
	public void myPhoneShortcutInTheToolsFolderOpensTheDrawerOnMyPhone() {
		launcher.closeDrawer(false);
		View tools = null;
		Workspace workspace = launcher.getWorkspace();
		for (int screen = 0; screen < workspace.getChildCount(); screen++) {
			CellLayout layout = workspace.getCellLayoutAt(screen);
			for (int i = 0; i < layout.getChildCount(); i++) {
				Object tag = layout.getChildAt(i).getTag();
				if (tag instanceof FolderInfo && "Launcher tools".equals(String.valueOf(((FolderInfo) tag).title))) {
					workspace.setCurrentScreen(screen);
					tools = layout.getChildAt(i);
				}
			}
		}
		launcher.onClick(tools);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		FolderView folder = launcher.getFolderController().getFolderView();
		View myPhone = folder.getSlidingView().getPage(0).getChildAt(0);
		assertEquals("My phone", String.valueOf(((AppInfo) myPhone.getTag()).title));

		folder.onItemClick(myPhone, 0, 0, 0, null);
		settle();

		assertTrue(launcher.isDrawerOpen());
		assertTrue(drawer.myPhoneTab.isChecked());
	}

	private static double luminance(int color) {
		double sum = 0;
		double[] weights = {0.2126, 0.7152, 0.0722};
		for (int i = 0; i < 3; i++) {
			double c = ((color >> (16 - 8 * i)) & 0xFF) / 255.0;
			sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
		}
		return sum;
	}

	/** The drawer's search button opens the search screen, whose hint reads on its background (contrast 4.5 or more). */
	@Test
	public void searchButtonOpensTheSearchScreenWithAReadableHint() {
		drawer.centerIcon.performClick();
		Intent search = shadowOf(launcher).getNextStartedActivityForResult().intent;
		Activity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();

		EditText input = (EditText) screen.findViewById(R.id.searcherEdit);
		int background = ((ColorDrawable) ((View) screen.findViewById(R.id.activity_content).getParent()).getBackground()).getColor();
		double lighter = Math.max(luminance(input.getCurrentHintTextColor()), luminance(background));
		double darker = Math.min(luminance(input.getCurrentHintTextColor()), luminance(background));
		assertTrue((lighter + 0.05) / (darker + 0.05) >= 4.5);
	}

	/**
	 * Delivers a package broadcast as the system does: to the receivers registered for it, then to those the
	 * manifest declares for it (the host hands the latter only intents without data).
	 */
	private void deliver(Intent intent) throws Exception {
		launcher.sendBroadcast(intent);
		ShadowLooper.idleMainLooper();
		for (ResolveInfo declared : launcher.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(declared.activityInfo.name).newInstance()).onReceive(launcher.getApplicationContext(), intent);
		}
		ShadowLooper.idleMainLooper();
	}

	/** Starts the launcher again, as after a reboot, and opens its drawer. */
	private void restart() throws Exception {
		launcher = LauncherStartTest.startLauncher();
		launcher.openDrawer(false);
		ShadowLooper.idleMainLooper();
		drawer = (DrawerMainView) launcher.getDrawer();
	}

	/**
	 * Chess uninstalled, with the broadcast the system sends: it leaves the drawer and the drawer's app table, and
	 * is not listed again after a restart.
	 */
	@Test
	public void anUninstalledAppLeavesTheDrawerForGood() throws Exception {
		LauncherStartTest.withoutCrashes(() -> {
			ShadowPackageManager pm = shadowOf(launcher.getPackageManager());
			pm.removeActivity(new ComponentName("com.example.chess", "com.example.chess.Main"));
			pm.removePackage("com.example.chess");
			deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.chess")));
			assertFalse(titles(drawer.appGroup.getItems()).contains("Chess"));

			List<String> table = titles(AppDataFactory.getInstance().queryAppTable(launcher, true));
			assertTrue(table.toString(), table.contains("Spotify") && !table.contains("Chess"));
			restart();
			List<String> listed = titles(drawer.appGroup.getItems());
			assertTrue(listed.toString(), listed.contains("Spotify") && !listed.contains("Chess"));
		});
	}

	/**
	 * Go installed while the launcher runs: the drawer lists it at once, and once after a restart (the package
	 * broadcast reaches the data model through its own registration alone).
	 */
	@Test
	public void aNewlyInstalledAppIsListedAtOnceAndOnceAfterARestart() throws Exception {
		LauncherStartTest.withoutCrashes(() -> {
			install("com.example.go", "Go", 1600000000000L);
			deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.go")));
			assertTrue(titles(drawer.appGroup.getItems()).contains("Go"));

			restart();
			List<String> listed = titles(drawer.appGroup.getItems());
			assertEquals(listed.toString(), 1, listed.stream().filter("Go"::equals).count());
		});
	}

	/** Chess relabelled by an update while the launcher runs: it stays in the drawer, and shows its new label after a restart. */
	@Test
	public void anUpdatedAppStaysInTheDrawer() throws Exception {
		LauncherStartTest.withoutCrashes(() -> {
			install("com.example.chess", "Chess Pro", 1500000000000L);
			deliver(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.chess")));
			assertTrue(titles(drawer.appGroup.getItems()).contains("Chess"));

			restart();
			List<String> listed = titles(drawer.appGroup.getItems());
			assertTrue(listed.toString(), listed.contains("Chess Pro") && !listed.contains("Chess"));
		});
	}

	/**
	 * Mail, with an inbox and a compose screen, installed while the launcher was not told: the check that runs when
	 * the drawer of the next start opens adds each of its screens to the drawer once.
	 */
	@Test
	public void anUnannouncedAppWithTwoScreensIsAddedOnceEach() throws Exception {
		LauncherStartTest.withoutCrashes(() -> {
			install("com.example.mail", "Inbox", 1600000000000L);
			ActivityInfo compose = new ActivityInfo();
			compose.packageName = "com.example.mail";
			compose.name = "com.example.mail.Compose";
			compose.nonLocalizedLabel = "Compose";
			compose.applicationInfo = launcher.getPackageManager().getPackageInfo("com.example.mail", 0).applicationInfo;
			ShadowPackageManager pm = shadowOf(launcher.getPackageManager());
			pm.addOrUpdateActivity(compose);
			IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
			main.addCategory(Intent.CATEGORY_LAUNCHER);
			pm.addIntentFilterForActivity(new ComponentName("com.example.mail", compose.name), main);

			restart();
			for (int i = 0; i < 50 && !titles(drawer.appGroup.getItems()).contains("Compose"); i++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			}
			List<String> listed = titles(drawer.appGroup.getItems());
			assertEquals(listed.toString(), 1, listed.stream().filter("Inbox"::equals).count());
			assertEquals(listed.toString(), 1, listed.stream().filter("Compose"::equals).count());
		});
	}
}
