package com.nd.hilauncherdev.myphone.mytheme.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.launcher.BroadcastRegistry;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterWallPaperActivityTest {

	private static void idle(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void theOnlineFilterListOpensAFilterWhichDownloadsThenAppliesToTheWallpaper() throws Exception {
		LauncherStartTest.grantInstallPermissions();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// The filter server's fixed host is reached through the JVM's proxy setting, pointed here.
		LocalServer server = new LocalServer(200, Collections.<String, String>emptyMap(), (Function<String, byte[]>) path ->
				(path.endsWith("getdata.aspx") ? "{\"Code\":0,\"Result\":{\"atLastPage\":true,\"items\":["
						+ "{\"id\":\"1\",\"name\":\"Snow\",\"thumbUrl\":\"http://api.example/t1.png\",\"downloadUrl\":\"http://api.example/f1.jpg\"},"
						+ "{\"id\":\"2\",\"name\":\"Rain\",\"thumbUrl\":\"http://api.example/t2.png\",\"downloadUrl\":\"http://api.example/f2.jpg\"}]}}"
						: "filter").getBytes());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
		try {
			// as the crop screen's filter item opens it
			FilterWallPaperActivity filters = Robolectric.buildActivity(FilterWallPaperActivity.class).setup().get();
			idle(1000);
			ListView list = (ListView) filters.findViewById(R.id.filter_listview);
			assertEquals(1, list.getAdapter().getCount());
			assertEquals("Rain", ((TextView) list.getChildAt(0).findViewById(R.id.title_right)).getText().toString());

			list.getChildAt(0).findViewById(R.id.img_left).performClick();
			// the download service binds in the same process, as on a device
			shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadServerService.class),
					Robolectric.buildService(DownloadServerService.class).create().get().onBind(null));
			OnlineFilterPreviewActivity preview = Robolectric.buildActivity(OnlineFilterPreviewActivity.class,
					shadowOf(filters).getNextStartedActivity()).setup().get();
			assertEquals("Snow", preview.getTitleText());
			preview.findViewById(R.id.downloadLayout).performClick();
			for (long end = System.currentTimeMillis() + 5000; preview.applyLayout.getVisibility() != View.VISIBLE
					&& System.currentTimeMillis() < end; ) {
				idle(100);
			}
			preview.applyLayout.performClick();
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop();
		}
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent apply = sent.get(sent.size() - 1);
		assertEquals(BroadcastRegistry.wallpaperFilterAction, apply.getAction());
		assertTrue(new File(apply.getStringExtra("filterPath")).isFile());
	}
}
