package com.nd.hilauncherdev.myphone.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerMainActivityTest {

	@Test
	public void withoutItsPluginTheAppManagerWaitsOnTheDownloadAndShowsItsProgress() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The download service binds in the same process, as on a device.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadServerService.class),
				Robolectric.buildService(DownloadServerService.class).create().get().onBind(null));
		ActivityController<AppManagerMainActivity> controller = Robolectric.buildActivity(AppManagerMainActivity.class).setup();
		AppManagerMainActivity activity = controller.get();

		// The download is the second half of the bar.
		activity.sendBroadcast(new Intent(DownloadActions.APK_DOWNLOAD_STATE_ACTION)
				.putExtra("identification", "com.nd.hilauncherdev.myphone.pluginapps").putExtra("progress", 40));
		activity.sendBroadcast(new Intent(DownloadActions.APK_DOWNLOAD_STATE_ACTION)
				.putExtra("identification", "another.plugin").putExtra("progress", 90));
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("20%", ((TextView) activity.findViewById(R.id.percent_text)).getText().toString());
		controller.pause().stop().destroy();
	}
}
