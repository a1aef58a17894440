package com.nd.hilauncherdev.dynamic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.R;

import com.nd.hilauncherdev.launcher.LauncherStartTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginLoaderActivityTest {

	@After
	public void restoreTheCrashHandler() {
		LauncherStartTest.restoreCrashHandler();
	}

	/** A plugin whose file was deleted: the loader gives up, and the plugin's record is dropped without a crash. */
	@Test
	public void aPluginWhoseFileIsGoneIsForgottenWithoutACrash() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences records = app.getSharedPreferences("dynamic_plugins", Context.MODE_PRIVATE);
		records.edit().putString("org.example.appmanager", "3|0f1e").commit();
		final List<Throwable> crashes = LauncherStartTest.recordCrashes();
		String gone = new File(app.getCacheDir(), "org.example.appmanager.jar").getPath();

		PluginLoaderActivity.launchPluginActivity(app, gone, "org.example.appmanager", new Intent(), 0, false);
		Intent started = shadowOf(app).getNextStartedActivity();
		PluginLoaderActivity loader = Robolectric.buildActivity(PluginLoaderActivity.class, started).create().get();
		for (int i = 0; i < 50 && crashes.isEmpty() && records.contains("org.example.appmanager"); i++) {
			Thread.sleep(50);
		}

		assertTrue(crashes.toString(), crashes.isEmpty());
		assertTrue(loader.isFinishing());
		assertFalse(records.contains("org.example.appmanager"));
	}

	/** A plugin layout names its widgets as the framework's own do, without a package. */
	@Test
	public void aPluginContextInflatesAWidgetTagWithoutItsPackage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File plugin = new File(app.getCacheDir(), "org.example.widget.jar");
		new FileOutputStream(plugin).close();
		PluginContext context = new PluginContext(app, 0, plugin.getPath(), "org.example.widget",
				PluginContext.createClassLoader(plugin.getPath(), app.getCacheDir().getPath(), null, app.getClassLoader()));

		FrameLayout root = new FrameLayout(app);
		LayoutInflater.from(context).inflate(app.getResources().getLayout(R.layout.view_ts_cate_list_overlayer), root, true);

		assertTrue(root.getChildAt(0) instanceof TextView);
	}
}
