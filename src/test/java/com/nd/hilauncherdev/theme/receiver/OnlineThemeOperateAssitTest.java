package com.nd.hilauncherdev.theme.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nd.hilauncherdev.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineThemeOperateAssitTest {

	@Test
	public void theShopsInstallAndApplyBroadcastHandsTheThemeToTheLauncher() {
		Application app = RuntimeEnvironment.getApplication();

		// The theme shop, another app, names only the action and the theme id.
		Intent request = new Intent("nd.pandahome.request.theme.apk.install_apply");
		request.putExtra("themeid", "t42");
		app.sendBroadcast(request);
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
		assertEquals("pandatheme:t42", started.getStringExtra("from"));
	}
}
