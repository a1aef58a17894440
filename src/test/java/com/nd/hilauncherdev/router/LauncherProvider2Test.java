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

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
