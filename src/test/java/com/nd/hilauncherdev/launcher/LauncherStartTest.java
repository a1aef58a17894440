package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityThread;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.dalneno.news.sdk.NewsSDK;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, as the host does it: the manifest's permissions granted as on install (the app
 * targets SDK 22), LauncherApplication from the manifest, then Launcher as the HOME activity until
 * its loader has put the default layout on the workspace and dock, behind the no-access view that
 * the refused licence check puts on top. With
 * -Dlauncher.print=FILE.png it prints the first screen's view tree and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LauncherStartTest {

	/** The launcher stays registered as a process-wide singleton: later tests must not see this one. */
	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

	/** The manifest's permissions, granted as a device does on install for an app targeting SDK 22. */
	public static void grantInstallPermissions() {
		shadowOf(new ContextWrapper(((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext()))
				.grantPermissions(Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * The news SDK is a process-wide singleton whose modules an earlier test's application released;
	 * dropped before this test's application is made (with @LazyApplication ON), which makes its own.
	 */
	public static void dropEarlierNewsSdk() throws Exception {
		Field sdkApp = NewsSDK.class.getDeclaredField("mSdkApp");
		sdkApp.setAccessible(true);
		sdkApp.set(null, null);
	}

	/**
	 * The config store and LauncherPreferences keep an earlier test's SharedPreferences, whose flags
	 * (new user, app data loaded) would send this start down another path than the first run.
	 */
	public static void dropEarlierPreferences() throws Exception {
		for (String[] f : new String[][] {{"com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor", "instance"},
				{"com.nd.hilauncherdev.kitset.config.LauncherPreferences", "prefs"},
				{"com.nd.hilauncherdev.kitset.config.LauncherPreferences", "INSTANCE"}}) {
			Field cached = Class.forName(f[0]).getDeclaredField(f[1]);
			cached.setAccessible(true);
			cached.set(null, null);
		}
	}

	/** The handler that recordCrashes wrapped, which restoreCrashHandler puts back. */
	private static Thread.UncaughtExceptionHandler crashHandler;

	/** What reaches the launcher's CrashHandler from here on, from any thread; call after the start. */
	public static List<Throwable> recordCrashes() {
		final List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		final Thread.UncaughtExceptionHandler handler = crashHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				crashes.add(e);
				handler.uncaughtException(t, e);
			}
		});
		return crashes;
	}

	/** Puts back the handler that recordCrashes wrapped, so that later tests do not record into this one. */
	public static void restoreCrashHandler() {
		if (crashHandler != null) {
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
			crashHandler = null;
		}
	}

	/**
	 * Starts the Launcher as the host does and waits for its loader. Tests that use it drop the
	 * launcher afterwards, as this class does.
	 */
	public static Launcher startLauncher() throws Exception {
		grantInstallPermissions();
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
		for (int i = 0; i < 100 && !launcher.isWorkspaceLoaded(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		return launcher;
	}

	/** Runs the job and fails if anything reached the launcher's CrashHandler meanwhile. */
	public static void withoutCrashes(Job job) throws Exception {
		List<Throwable> crashes = recordCrashes();
		try {
			job.run();
		} finally {
			restoreCrashHandler();
		}
		assertEquals(List.of(), crashes);
	}

	public interface Job {
		void run() throws Exception;
	}

	@Test
	public void launcherComesUpWithItsWorkspaceAndDock() throws Exception {
		dropEarlierNewsSdk();
		Launcher launcher = startLauncher();

		assertTrue(launcher.isWorkspaceLoaded());
		Workspace workspace = launcher.getWorkspace();
		assertTrue(workspace.getChildCount() > 0);
		assertTrue(((CellLayout) workspace.getChildAt(workspace.getCurrentScreen())).getChildCount() > 0);
		assertNotNull(launcher.getDockbar());
		assertTrue(launcher.getDockbar().getChildCount() > 0);
		ViewGroup content = (ViewGroup) launcher.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof LauncherDisallowAccessView);

		String out = System.getProperty("launcher.print");
		if (out != null && !out.isEmpty()) {
			View root = launcher.getWindow().getDecorView();
			print(root, "");
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			try (FileOutputStream file = new FileOutputStream(out)) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, file);
			}
			System.out.println("screenshot: " + out);
		}
	}

	private static void print(View view, String indent) {
		String id = "";
		if (view.getId() != View.NO_ID) {
			try {
				id = " @" + view.getResources().getResourceEntryName(view.getId());
			} catch (Resources.NotFoundException e) {
				id = " #" + Integer.toHexString(view.getId());
			}
		}
		System.out.println(indent + view.getClass().getName() + id + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)")
				+ " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
