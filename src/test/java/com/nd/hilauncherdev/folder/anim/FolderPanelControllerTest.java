package com.nd.hilauncherdev.folder.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.folder.activity.FolderEncriptEntranceActivity;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.touch.DragController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FolderPanelControllerTest {

	/** The saved folder of the tests that start with one: "Tools" with Chess and Go, on screen 1 at 0,1. */
	private FolderInfo saved;

	/** The launcher stays registered as a process-wide singleton: later tests must not see this one. */
	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
		if (saved != null) {
			FolderPasswordManager.getInstance().removePassword(saved.itemId, 1);
		}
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

	/** After the right password, and a wrong one first, the locked folder that was tapped opens. */
	@Test
	public void theRightPasswordOpensTheTappedLockedFolder() throws Exception {
		Launcher launcher = startWithFolder("4321");
		View icon = folderIcon(launcher);
		icon.performClick();
		ShadowActivity.IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
		ActivityController<FolderEncriptEntranceActivity> entrance = Robolectric
				.buildActivity(FolderEncriptEntranceActivity.class, asked.intent).setup();
		EditText input = (EditText) entrance.get().findViewById(R.id.encript_passwod_input);
		for (String typed : new String[] {"0000", "4321"}) {
			input.setText(typed);
			entrance.get().findViewById(R.id.encript_entrance_enter).performClick();
		}
		entrance.pause().stop().destroy();
		shadowOf(launcher).receiveResult(asked.intent, shadowOf(entrance.get()).getResultCode(),
				shadowOf(entrance.get()).getResultIntent());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		FolderPanelController panel = launcher.getFolderController();
		assertTrue(panel.isShowing());
		assertSame(icon.getTag(), panel.getFolderView().getFolderInfo());
	}

	/** Add apps opens the chooser with the folder's apps ticked; its choice, Go unticked and Maps ticked, is saved. */
	@Test
	public void addAppsPutsTheChosenAppsInTheFolder() throws Exception {
		Launcher launcher = startWithFolder(null);
		FolderView folderView = open(launcher);
		folderView.findViewById(R.id.add_more).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(AppChooseDialogActivity.class.getName(), chooser.intent.getComponent().getClassName());
		List ticked = (List) chooser.intent.getSerializableExtra(AppChooseDialogActivity.EXTRA_SELECTED);
		assertEquals(2, ticked.size());

		ArrayList chosen = new ArrayList();
		chosen.add(ticked.get(0));
		chosen.add(app("Maps").toSerializable());
		shadowOf(launcher).receiveResult(chooser.intent, Activity.RESULT_OK,
				new Intent().putExtra(AppChooseDialogActivity.EXTRA_RESULT, chosen));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		assertEquals("[Chess, Maps]", titles(saved.items));
		assertEquals("[Chess, Maps]", rows(launcher, "container=" + saved.itemId));
	}

	/**
	 * A long-pressed app in the open folder is dragged onto the workspace: it leaves the folder and is
	 * saved there. A first drag that is cancelled leaves it in the folder.
	 */
	@Test
	public void anAppDraggedOutOfTheFolderMovesToTheWorkspace() throws Exception {
		Launcher launcher = startWithFolder(null);
		FolderView folderView = open(launcher);
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(1);
		int[] cell = new int[2];
		layout.getLocationOnScreen(cell);
		cell[0] += 2 * layout.getCellWidth() + 10;
		cell[1] += 2 * layout.getCellHeight() + 10;
		dragOut(launcher, folderView, cell, MotionEvent.ACTION_CANCEL);
		assertEquals("[Chess, Go]", titles(saved.items));
		assertEquals(saved.itemId, ((AppInfo) saved.items.get(0)).container);

		dragOut(launcher, folderView, cell, MotionEvent.ACTION_UP);

		assertEquals("[Go]", titles(saved.items));
		assertEquals("[Go]", rows(launcher, "container=" + saved.itemId));
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), new String[] {"cellX", "cellY"},
				"title='Chess' and container=-100 and screen=1", null, null);
		assertTrue(c.moveToFirst());
		assertEquals("Chess", ((AppInfo) layout.getChildViewAt(c.getInt(0), c.getInt(1)).getTag()).title);
		c.close();
	}

	/** In the open folder, an app held on another takes its place, as in the drawer; the order is kept after a restart. */
	@Test
	public void anAppHeldOnAnotherInTheOpenFolderMovesThereForGood() throws Exception {
		Launcher launcher = startWithFolder(null);
		FolderView folderView = open(launcher);
		int[] onto = new int[2];
		folderView.getSlidingView().getPage(0).getChildAt(1).getLocationOnScreen(onto);
		onto[0] += 10 + 25; // just right of Go's middle, where the grid makes room
		onto[1] += 10;

		dragOut(launcher, folderView, onto, MotionEvent.ACTION_UP);
		assertEquals("[Go, Chess]", titles(saved.items));
		launcher.getFolderController().closeFolder();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		LauncherConstants.setBaseLauncher(null);
		launcher = LauncherStartTest.startLauncher();

		assertEquals("[Go, Chess]", titles(((FolderInfo) folderIcon(launcher).getTag()).items));
	}

	/** A name typed in the open folder is saved, also after an app in it was tapped. */
	@Test
	public void anInlineRenameIsSavedAfterAnAppInTheFolderWasTapped() throws Exception {
		Launcher launcher = startWithFolder(null);
		FolderView folderView = open(launcher);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the launcher's click pause
		folderView.onItemClick(folderView.getSlidingView().getPage(0).getChildAt(1), 1, 1, 0, null);
		assertNotNull(shadowOf(launcher).getNextStartedActivity());
		folderView.findViewById(R.id.folder_view_top_button).performClick();
		((EditText) folderView.findViewById(R.id.folder_rename_input)).setText("Games");
		folderView.findViewById(R.id.folder_rename_ok).performClick();

		assertEquals("Games", folderView.getTitleView().getText().toString());
		assertEquals("[Games]", rows(launcher, "_id=" + saved.itemId));
	}

	private Launcher startWithFolder(String password) throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		LauncherStartTest.grantInstallPermissions();
		for (String name : new String[] {"Chess", "Go", "Maps"}) {
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addActivityIfNotPresent(app(name).intent.getComponent());
		}
		saved = new FolderInfo();
		saved.title = "Tools";
		saved.screen = 1;
		saved.cellX = 0;
		saved.cellY = 1;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), saved, LauncherSettings.containerDesktop);
		for (String name : new String[] {"Chess", "Go"}) {
			LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), app(name), saved.itemId);
		}
		if (password != null) {
			FolderPasswordManager.getInstance().savePassword(saved.itemId, 1, password);
		}
		Launcher launcher = LauncherStartTest.startLauncher();
		// what the first run starts (the read-me wizard) is closed, as the user does
		for (ShadowActivity.IntentForResult started; (started = shadowOf(launcher).getNextStartedActivityForResult()) != null;) {
			shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		}
		launcher.getWorkspace().setCurrentScreen(1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		saved = (FolderInfo) folderIcon(launcher).getTag();
		return launcher;
	}

	private static View folderIcon(Launcher launcher) {
		return launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(0, 1);
	}

	private static FolderView open(Launcher launcher) {
		folderIcon(launcher).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(launcher.getFolderController().isShowing());
		return launcher.getFolderController().getFolderView();
	}

	/** Long-presses the folder's first app and drags it to the point on the screen, where the finger ends with end. */
	private static void dragOut(Launcher launcher, FolderView folderView, int[] to, int end) {
		View first = folderView.getSlidingView().getPage(0).getChildAt(0);
		int[] from = new int[2];
		first.getLocationOnScreen(from);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from[0] + 10, from[1] + 10, 0));
		assertTrue(folderView.getSlidingView().onLongClick(first));
		assertTrue(drag.isDragging());
		for (int i = 0; i < 3; i++) { // resting there, as the grid waits for before it makes room
			drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		}
		drag.onTouchEvent(MotionEvent.obtain(0, 0, end, to[0], to[1], 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static AppInfo app(String name) {
		AppInfo app = new AppInfo();
		app.title = name;
		app.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("org." + name, "org." + name + ".Main"));
		return app;
	}

	private static String titles(List items) {
		List<String> titles = new ArrayList<String>();
		for (Object item : items) {
			titles.add(String.valueOf(((AppInfo) item).title));
		}
		return titles.toString();
	}

	private static String rows(Launcher launcher, String where) {
		List<String> titles = new ArrayList<String>();
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), new String[] {"title"}, where, null, "_id");
		while (c.moveToNext()) {
			titles.add(c.getString(0));
		}
		c.close();
		return titles.toString();
	}
}
