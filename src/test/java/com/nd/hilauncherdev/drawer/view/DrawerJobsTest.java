package com.nd.hilauncherdev.drawer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseSlidingView;
import com.nd.hilauncherdev.framework.choosedialog.ChooseItem;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * What the user does in the drawer of a started launcher with two installed apps: Email (the older, whose package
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
		LauncherStartTest.grantInstallPermissions();
		install("com.android.email", "Email", 1000000000000L);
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
		assertTrue(listed.toString(), listed.contains("Email") && listed.contains("Chess"));

		drawer.togglePopupMenu();
		drawer.menuItemOne.performClick();
		// "Oldest first"
		((ListView) drawer.classifyPopup.findViewById(R.id.app_sort_list)).performItemClick(null, 2, 2);

		List<String> sorted = titles(drawer.appGroup.getItems());
		assertTrue(sorted.toString(), sorted.indexOf("Email") < sorted.indexOf("Chess"));
	}

	@Test
	public void newFolderHoldsTheChosenAppsAndTheDrawerKeepsLoading() throws Exception {
		drawer.togglePopupMenu();
		drawer.menuItemTwo.performClick();
		ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		AppChooseDialogActivity chooser = Robolectric.buildActivity(AppChooseDialogActivity.class, started.intent).setup().get();
		AppChooseSlidingView choices = find(chooser.getWindow().getDecorView(), AppChooseSlidingView.class);
		SlidingCallback entries = (SlidingCallback) choices.getGroups().get(0);
		for (int i = 0; i < 50 && entries.getDataList().isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		for (int i = 0; i < entries.getDataList().size(); i++) {
			String title = String.valueOf(((ChooseItem) entries.getDataList().get(i)).app.title);
			if (title.equals("Email") || title.equals("Chess")) {
				chooser.onItemClick(choices.getItemView(entries, i), i, 0, 0, entries);
			}
		}
		chooser.findViewById(R.id.confirmButton).performClick();
		shadowOf(launcher).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

		FolderInfo folder = (FolderInfo) drawer.appGroup.getItems().get(0);
		assertEquals("New folder", folder.title.toString());
		assertEquals(2, folder.items.size());
		assertTrue(titles(folder.items).containsAll(List.of("Email", "Chess")));
		assertTrue(!titles(drawer.appGroup.getItems()).contains("Email"));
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
		assertTrue(folders.toString(), folders.containsAll(List.of("Games=[Chess]", "Office=[Email]")));
	}
}
