package com.nd.hilauncherdev.menu.topmenu;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.menu.topmenu.item.RecommendDao;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The top menu's content server is a local one, reached as the HTTP proxy of the server's own host name.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TopMenuContentTest {

	private LocalServer server;

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
		LauncherConstants.setBaseLauncher(null);
	}

	/** The launcher fetches the top menu's material at its start; pulled down, the menu lists it. */
	@Test
	public void thePulledDownMenuListsTheMaterialItsServerOffers() throws Exception {
		server = new LocalServer(200, Collections.singletonMap("ResultCode", "0"),
				("{\"List\":[{\"ResType\":102,\"Id\":1,\"ResId\":11,\"Identifier\":\"spring\",\"ResName\":\"Spring theme\","
						+ "\"Desc\":\"A theme\",\"PreviewUrl\":\"\",\"LinUrl\":\"\"}]}").getBytes("UTF-8"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
		LauncherStartTest.dropEarlierNewsSdk();
		// the top menu's store and request state are process-wide: an earlier test's fetch must not stand for this one
		for (String cls : new String[] {"data.TopMenuPreferences", "data.TopMenuResourceManager"}) {
			Field cached = Class.forName("com.nd.hilauncherdev.menu.topmenu." + cls).getDeclaredField("instance");
			cached.setAccessible(true);
			cached.set(null, null);
		}
		Launcher launcher = LauncherStartTest.startLauncher();
		for (int i = 0; i < 50 && RecommendDao.loadAll(launcher).isEmpty(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		// nineoldandroids keeps an earlier test's animations on this thread, which would hold the slide back
		com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
		launcher.showTopMenu();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		assertTrue(launcher.topMenuView.isOpened());
		assertTrue(shows(launcher.topMenuView.mainLayout.contentLayout.findViewById(R.id.top_menu_content), "Spring theme"));
	}

	private static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.isShown() && view.getHeight() > 0;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
