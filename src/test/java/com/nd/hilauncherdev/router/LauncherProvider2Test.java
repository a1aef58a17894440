package com.nd.hilauncherdev.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.dalneno.android.launcher91.louterlib.protocol.RouterRequest;
import com.dalneno.android.launcher91.louterlib.protocol.RouterResponse;
import com.dalneno.android.launcher91.louterlib.router.LocalRouter;

import com.nd.hilauncherdev.kitset.util.LockedAppManager;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LauncherProvider2Test {

	@Test
	public void memCleanRoutedToTheLauncherEndsBackgroundAppsAndSaysHowMuchWasFreed() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("game", 42,
				new String[] {"com.example.game"});
		game.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(am).setProcesses(Collections.singletonList(game));
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 2048L * 1024 * 1024;
		memory.availMem = 512L * 1024 * 1024;
		shadowOf(am).setMemoryInfo(memory);

		RouterResponse response = LocalRouter.get(app).router(app,
				RouterRequest.obtain(app).module(LauncherProvider2.PROVIDER_NAME).action("memClean").build());

		assertEquals(RouterResponse.CODE_SUCCESS, response.responseCode);
		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
		assertTrue(String.valueOf(response.data).contains("%"));
	}

	@Test
	public void memCleanLeavesTheAppsLockedOnTheCleanWhiteList() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("game", 42,
				new String[] {"com.example.game"});
		ActivityManager.RunningAppProcessInfo locked = new ActivityManager.RunningAppProcessInfo("locked", 43,
				new String[] {"com.example.locked"});
		game.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		locked.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(am).setProcesses(Arrays.asList(game, locked));
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 2048L * 1024 * 1024;
		shadowOf(am).setMemoryInfo(memory);
		LockedAppManager.getInstance(app).saveLockedApps(Collections.singletonList("com.example.locked"));
		// the cleaner is made once a process; an earlier test's one reads that test's white list
		ReflectionHelpers.setStaticField(MemoryCleaner.class, "instance", null);

		LocalRouter.get(app).router(app,
				RouterRequest.obtain(app).module(LauncherProvider2.PROVIDER_NAME).action("memClean").build());

		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
	}
}
