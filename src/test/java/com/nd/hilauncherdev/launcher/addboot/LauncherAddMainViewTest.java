package com.nd.hilauncherdev.launcher.addboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LauncherAddMainViewTest {

	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
		LauncherStartTest.restoreCrashHandler();
	}

	/** The edit menu's add panel opens on its sections; tapping an entry puts it on the workspace and saves it. */
	@Test
	public void theAddPanelOpensAndAddsAnEntryToTheWorkspace() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();

		LauncherAddMainView panel = openAddPanel(launcher);
		assertEquals(View.VISIBLE, panel.getVisibility());
		LauncherAddContentView content = panel.getContentView();
		SlidingCallback myPhone = content.getDataForPage(0);
		assertEquals("myPhone", myPhone.getCacheName());
		View entry = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		String title = ((AppInfo) entry.getTag()).title.toString();

		int before = count(launcher, title);

		content.onItemClick(entry, 0, 0, 0, myPhone);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		assertEquals(before + 1, count(launcher, title));
	}

	/** "All apps" of the Launcher shortcuts, added twice, gives two icons with an item and a row of their own. */
	@Test
	public void anEntryAddedTwiceGivesTwoIconsOfTheirOwn() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();
		final List<Throwable> crashes = LauncherStartTest.recordCrashes();
		LauncherAddMainView panel = openAddPanel(launcher);
		panel.findViewById(R.id.addboot_91_shortcut_btn).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		LauncherAddContentView content = panel.getContentView();
		View allApps = null;
		for (int page = 0; page < content.getChildCount() && allApps == null; page++) {
			ViewGroup cells = (ViewGroup) content.getChildAt(page);
			for (int i = 0; i < cells.getChildCount(); i++) {
				Object tag = cells.getChildAt(i).getTag();
				if (tag instanceof AppInfo && "All apps".equals(String.valueOf(((AppInfo) tag).title))) {
					allApps = cells.getChildAt(i);
				}
			}
		}
		int before = count(launcher, "All apps");

		for (int i = 0; i < 2; i++) {
			content.onItemClick(allApps, 0, 0, 0, content.getDataForPage(content.indexOfChild((View) allApps.getParent())));
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		}

		assertEquals(before + 2, count(launcher, "All apps"));
		List<ItemInfo> added = new ArrayList<ItemInfo>();
		for (int screen = 0; screen < launcher.getWorkspace().getChildCount(); screen++) {
			CellLayout layout = launcher.getWorkspace().getCellLayoutAt(screen);
			for (int i = 0; i < layout.getChildCount(); i++) {
				Object tag = layout.getChildAt(i).getTag();
				if (tag instanceof AppInfo && "All apps".equals(String.valueOf(((AppInfo) tag).title))) {
					added.add((ItemInfo) tag);
				}
			}
		}
		assertEquals(2, added.size());
		assertNotSame(added.get(0), added.get(1));
		for (ItemInfo item : added) {
			Cursor c = launcher.getContentResolver().query(LauncherSettings.getItemUri(item.itemId, false),
					new String[] {"screen", "cellX", "cellY"}, null, null, null);
			assertTrue(c.moveToFirst());
			assertEquals(item.screen + "," + item.cellX + "," + item.cellY, c.getInt(0) + "," + c.getInt(1) + "," + c.getInt(2));
			c.close();
		}
		assertEquals("[]", crashes.toString());
	}

	/** The add panel's second tab is named for what it shows, the My phone tools. */
	@Test
	public void theMyPhoneTabIsNamedForItsTools() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();
		LauncherAddMainView panel = openAddPanel(launcher);

		TextView tab = (TextView) panel.findViewById(R.id.addboot_myphone_btn);
		tab.performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		assertEquals("myPhone", panel.getContentView().getCurrentData().getCacheName());
		assertEquals("My phone", tab.getText().toString());
	}

	/** The Shortcuts tab, with one installed app that offers a shortcut, shows that entry once and lets the main thread rest. */
	@Test
	public void theShortcutsTabShowsItsOneEntryAndTheLauncherGoesIdle() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();
		ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.NoteShortcut");
		ShadowPackageManager pm = shadowOf(launcher.getPackageManager());
		pm.addActivityIfNotPresent(notes);
		pm.addIntentFilterForActivity(notes, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
		final List<Throwable> crashes = LauncherStartTest.recordCrashes();
		LauncherAddMainView panel = openAddPanel(launcher);

		panel.findViewById(R.id.addboot_sys_shortcut_btn).performClick();
		// a bounded wait: a refresh that kept posting itself every 300 ms would still be pending
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(0, pending(RefreshGridRunnable.class));
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

		assertEquals(0, pending(RefreshGridRunnable.class));
		LauncherAddContentView content = panel.getContentView();
		ViewGroup page = (ViewGroup) content.getChildAt(content.getCurrentPage());
		assertEquals(1, page.getChildCount());
		assertEquals(notes, ((AppInfo) page.getChildAt(0).getTag()).intent.getComponent());
		assertTrue(panel.tabSysShortcut.isChecked());
		assertEquals("[]", crashes.toString());
	}

	/** An icon dragged over a screen preview with room for it, and out again, leaves that preview its plain background. */
	@Test
	public void aDragLeavingAPreviewWithRoomLeavesItsPlainBackground() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();
		LauncherAddPreviewWorkspace previews = openAddPanel(launcher).getPreviewWorkspace();
		LauncherAddPreviewCell cell = previews.getCellAt(0) == previews.getPreviewCell() ? previews.getCellAt(1) : previews.getCellAt(0);
		AppInfo app = new AppInfo();
		app.spanX = 1;
		app.spanY = 1;

		cell.onDragEnter(null, 0, 0, 0, 0, null, app);
		cell.onDragExit(null, 0, 0, 0, 0, null, app);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

		assertEquals(R.drawable.add_boot_preview_app_bg, shadowOf(cell.getBackground()).getCreatedFromResId());
	}

	private static int pending(Class<?> type) {
		int n = 0;
		for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
			if (type.isInstance(m.getCallback())) {
				n++;
			}
		}
		return n;
	}

	private static int count(Launcher launcher, String title) {
		Cursor c = launcher.getContentResolver().query(LauncherSettings.getDefaultUri(), new String[] {"title"},
				"title = ?", new String[] {title}, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/** Opens the add panel on its first section, as the edit menu does, and gives it once it has loaded. */
	private static LauncherAddMainView openAddPanel(Launcher launcher) {
		launcher.showAddPanelDefault("1");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return launcher.getAddMainView();
	}
}
