package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.app.activity.AppRenameActivity;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.theme.iconreplace.IconReplaceActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShortcutMenuTest {

	/** The launcher stays registered as a process-wide singleton: later tests must not see this one. */
	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
		LauncherStartTest.restoreCrashHandler();
	}

	/** Long-presses the icon and lets go without moving, as a finger does; returns the menu shown. */
	private static PopupWindow longPressInPlace(Launcher launcher, View icon) {
		int[] at = new int[2];
		icon.getLocationOnScreen(at);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		if (icon.getParent() instanceof CellLayout) {
			((CellLayout) icon.getParent()).onInterceptTouchEvent(
					MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, icon.getLeft() + 10, icon.getTop() + 10, 0));
		}
		assertTrue(icon.performLongClick());
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		return menu;
	}

	/**
	 * A dock app's menu has no Icon or Rename, and its Remove takes the app out of the dock and the database; an
	 * app in an open folder has the whole menu, whose Rename asks for the rename of an app in a folder (106).
	 */
	@Test
	public void theDockAndAnOpenFolderShowTheMenuOfTheirApps() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		LauncherStartTest.dropEarlierPreferences();
		LauncherStartTest.grantInstallPermissions();
		FolderInfo folder = new FolderInfo();
		folder.title = "Games";
		folder.screen = 1;
		folder.cellX = 0;
		folder.cellY = 1;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), folder, LauncherSettings.containerDesktop);
		for (String name : new String[] {"Chess", "Go", "Dice"}) {
			ComponentName game = new ComponentName("org." + name, "org." + name + ".Main");
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(game);
			AppInfo app = new AppInfo();
			app.title = name;
			app.intent = new Intent(Intent.ACTION_MAIN).setComponent(game);
			app.screen = 0;
			app.cellX = 3;
			LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), app,
					"Dice".equals(name) ? LauncherSettings.containerHotseat : folder.itemId);
		}
		Launcher launcher = LauncherStartTest.startLauncher();
		final List<Throwable> crashes = LauncherStartTest.recordCrashes();
		for (ShadowActivity.IntentForResult started; (started = shadowOf(launcher).getNextStartedActivityForResult()) != null;) {
			shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		}
		launcher.getWorkspace().setCurrentScreen(1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		View docked = null;
		ViewGroup page = (ViewGroup) launcher.getDockbar().getChildAt(launcher.getDockbar().getCurrentPage());
		for (int i = 0; i < page.getChildCount() && docked == null; i++) {
			Object tag = page.getChildAt(i).getTag();
			if (tag instanceof AppInfo && ((AppInfo) tag).intent.getComponent() != null) {
				docked = page.getChildAt(i);
			}
		}
		View menu = longPressInPlace(launcher, docked).getContentView();
		assertEquals(View.GONE, menu.findViewById(R.id.popup_replace).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.popup_rename).getVisibility());
		menu.findViewById(R.id.popup_delete).performClick();
		assertNull(docked.getParent());
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(((AppInfo) docked.getTag()).itemId, false),
				null, null, null, null);
		assertEquals(0, c.getCount());
		c.close();

		launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(0, 1).performClick();
		ShadowLooper.idleMainLooper();
		FolderView folderView = launcher.getFolderController().getFolderView();
		View go = folderView.getSlidingView().getPage(0).getChildAt(1);
		int[] at = new int[2];
		go.getLocationOnScreen(at);
		DragController drag = launcher.getDragController();
		drag.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		assertTrue(folderView.getSlidingView().onLongClick(go));
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		PopupWindow folderMenu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(folderMenu.isShowing());
		folderMenu.getContentView().findViewById(R.id.popup_rename).performClick();
		ShadowActivity.IntentForResult rename = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(AppRenameActivity.class.getName(), rename.intent.getComponent().getClassName());
		assertEquals(106, rename.requestCode);
		assertEquals("Go", rename.intent.getCharSequenceExtra("name").toString());
		assertEquals("[]", crashes.toString());
	}

	/** The menu of an app icon renames it (name on the icon and in the database) and replaces its icon. */
	@Test
	public void iconMenuRenamesTheAppAndReplacesItsIcon() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		LauncherStartTest.dropEarlierPreferences();
		LauncherStartTest.grantInstallPermissions();
		ComponentName chess = new ComponentName("org.chess", "org.chess.Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chess);
		AppInfo saved = new AppInfo();
		saved.title = "Chess";
		saved.intent = new Intent(Intent.ACTION_MAIN).setComponent(chess);
		saved.screen = 1;
		saved.cellX = 0;
		saved.cellX = 0;
		saved.cellY = 1;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), saved, LauncherSettings.containerDesktop);
		Launcher launcher = LauncherStartTest.startLauncher();
		// the first run's read-me wizard is closed, as the user does
		Intent wizard = shadowOf(launcher).getNextStartedActivityForResult().intent;
		shadowOf(launcher).receiveResult(wizard, Activity.RESULT_CANCELED, null);
		launcher.getWorkspace().setCurrentScreen(1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		CellLayout layout = launcher.getWorkspace().getCellLayoutAt(1);

		longPressInPlace(launcher, layout.getChildViewAt(0, 1)).getContentView().findViewById(R.id.popup_rename).performClick();
		ShadowActivity.IntentForResult rename = shadowOf(launcher).getNextStartedActivityForResult();
		ActivityController<AppRenameActivity> renaming = Robolectric.buildActivity(AppRenameActivity.class, rename.intent).setup();
		AppRenameActivity renamer = renaming.get();
		((EditText) renamer.findViewById(R.id.edit_folder_name)).setText("Checkmate");
		renamer.findViewById(R.id.btn_confirm).performClick();
		// the finished screen goes away, and the launcher it blurred shows again
		renaming.pause().stop().destroy();
		shadowOf(launcher).receiveResult(rename.intent, shadowOf(renamer).getResultCode(), shadowOf(renamer).getResultIntent());

		assertEquals("Checkmate", ((AppInfo) layout.getChildViewAt(0, 1).getTag()).title.toString());
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(saved.itemId, false),
				new String[] {"title"}, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("Checkmate", c.getString(0));
		c.close();

		longPressInPlace(launcher, layout.getChildViewAt(0, 1)).getContentView().findViewById(R.id.popup_replace).performClick();
		ShadowActivity.IntentForResult replace = shadowOf(launcher).getNextStartedActivityForResult();
		IconReplaceActivity replacer = Robolectric.buildActivity(IconReplaceActivity.class, replace.intent).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		replacer.findViewById(R.id.icon_reset).performClick();
		Bitmap icon = shadowOf(replacer).getResultIntent().getParcelableExtra("icon");
		shadowOf(launcher).receiveResult(replace.intent, shadowOf(replacer).getResultCode(), shadowOf(replacer).getResultIntent());

		assertSame(icon, ((AppInfo) layout.getChildViewAt(0, 1).getTag()).iconBitmap);
	}

	/** Remove on a locked folder asks whether to delete the folder. */
	@Test
	public void removeOnALockedFolderAsksToDeleteIt() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		LauncherStartTest.dropEarlierPreferences();
		LauncherStartTest.grantInstallPermissions();
		FolderInfo folder = new FolderInfo();
		folder.title = "Games";
		folder.screen = 1;
		folder.cellX = 0;
		folder.cellY = 1;
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), folder, LauncherSettings.containerDesktop);
		ComponentName chess = new ComponentName("org.chess", "org.chess.Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chess);
		AppInfo app = new AppInfo();
		app.title = "Chess";
		app.intent = new Intent(Intent.ACTION_MAIN).setComponent(chess);
		LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), app, folder.itemId);
		Launcher launcher = LauncherStartTest.startLauncher();
		for (ShadowActivity.IntentForResult started; (started = shadowOf(launcher).getNextStartedActivityForResult()) != null;) {
			shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		}
		launcher.getWorkspace().setCurrentScreen(1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		View icon = launcher.getWorkspace().getCellLayoutAt(1).getChildViewAt(0, 1);
		((FolderInfo) icon.getTag()).opened = true; // as a folder that has a password is marked

		longPressInPlace(launcher, icon).getContentView().findViewById(R.id.popup_delete).performClick();

		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content);
		assertEquals(launcher.getString(R.string.drawer_delete_folder_tips), message.getText().toString());
	}
}
