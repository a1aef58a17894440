package com.dalneno.android.launcher91.themeshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSLoadingActivity;
import com.dalneno.android.launcher91.themeshop.lockscreen.util.LSUtil;
import com.dalneno.android.launcher91.themeshop.util.SeriaUtils;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerTabV4;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperGridRecyclerView;
import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.solvelia.ad.AdvertSDKManager.AdvertInfo;
import com.solvelia.ad.request.AdvertRequester;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** The theme shop's lists, slider, splash ad and locker download, with every request kept on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ThemeShopViewsTest {

	private LocalServer server;

	@After
	public void tearDown() {
		for (String key : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
			System.clearProperty(key);
		}
		if (server != null) {
			server.stop();
		}
		ChannelUtil.channelType = 1;
		ChannelUtil.releaseChannel = 1;
	}

	private void serveEveryHostLocally() throws Exception {
		server = new LocalServer(404, Collections.<String, String>emptyMap(), new byte[0]);
		for (String scheme : new String[] {"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(server.server.getAddress().getPort()));
		}
	}

	private static void idle(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void theLockerDownloadOfAnotherChannelFetchesItsApkOverTls() throws Exception {
		serveEveryHostLocally();
		ChannelUtil.channelType = 2;
		ChannelUtil.releaseChannel = 2;
		Application app = RuntimeEnvironment.getApplication();
		DownloadManager2 downloads = new DownloadManager2(app);
		LSUtil.download91Locker(app);
		for (int i = 0; i < 50; i++) {
			idle(100);
			for (BaseDownloadInfo info : downloads.getAllDownloadInfo().values()) {
				if (info.getDownloadUrl().contains("com.flkeyguard.lockscreen")) {
					// the download queue runs one at a time for the whole process
					downloads.removeTask(info.getIdentification());
					assertTrue(info.getDownloadUrl(), info.getDownloadUrl().startsWith("https://"));
					return;
				}
			}
		}
		fail("no locker download");
	}

	@Test
	public void aRecycledListEmptiesItsRowsAndLaysOutAgain() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WallpaperGridRecyclerView list = new WallpaperGridRecyclerView(activity);
		for (int id = 1; id <= 3; id++) {
			Wallpaper wallpaper = new Wallpaper();
			wallpaper.idOfWallpaper = id;
			list.getGridAdapter().add(wallpaper);
		}
		list.getGridAdapter().notifyDataSetChanged();
		activity.setContentView(list);
		ShadowLooper.idleMainLooper();
		assertEquals(3, list.getChildCount());

		list.onRecycle();
		list.requestLayout();
		ShadowLooper.idleMainLooper();
		// only the loading footer is left
		assertEquals(1, list.getChildCount());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void thePreviewSliderDrawsItsController() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout frame = new FrameLayout(activity);
		frame.addView(new PreviewControlView(activity), new FrameLayout.LayoutParams(300, 60));
		activity.setContentView(frame);
		ShadowLooper.idleMainLooper();

		Bitmap drawn = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
		frame.draw(new Canvas(drawn));
		assertTrue(Color.alpha(drawn.getPixel(150, 30)) > 0);
	}

	/** The splash's ad server answers with no new ads. */
	@Implements(AdvertRequester.class)
	public static class NoNewAds {
		@Implementation
		protected static List fetchAdList(Context context, String position, String countryCode, String showChannel) {
			return new ArrayList();
		}
	}

	@Test
	@Config(shadows = NoNewAds.class)
	public void theSplashShowsACachedAdThatArrivesBeforeItsCountdown() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AdvertInfo ad = new AdvertInfo();
		ad.name = "Sea theme";
		ad.iconUrl = "http://127.0.0.1:9/sea.png";
		ad.endTime = "2999-01-01 00:00:00";
		SeriaUtils.write(app, "theme_loading_ad.dat", ad);

		TSLoadingActivity splash = Robolectric.buildActivity(TSLoadingActivity.class).setup().get();
		idle(500);
		assertEquals("Sea theme", ((TextView) splash.findViewById(R.id.view_ts_loading_ad_card_title)).getText().toString());
	}

	/** Draws a 400 x 120 tab bar, keeping the left edge and the paint of each title character. */
	private static void draw(ViewPagerTabV4 tabs, final List<Float> lefts, final List<Paint> paints) {
		tabs.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
		tabs.layout(0, 0, 400, 120);
		tabs.draw(new Canvas(Bitmap.createBitmap(400, 120, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				lefts.add(x);
				paints.add(paint);
			}
		});
	}

	@Test
	public void theTabBarColoursTheSelectedTitleFromItsFirstLayout() {
		ViewPagerTabV4 tabs = new ViewPagerTabV4(Robolectric.buildActivity(Activity.class).setup().get());
		tabs.addTitle(new String[] {"Themes", "Fonts"});
		List<Paint> paints = new ArrayList<Paint>();
		draw(tabs, new ArrayList<Float>(), paints);
		for (Paint paint : paints.subList(0, 6)) {
			assertEquals(Color.parseColor("#00aeff"), paint.getColor());
		}
	}

	@Test
	public void theTabBarCentresTitlesAddedWithIcons() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPagerTabV4 tabs = new ViewPagerTabV4(activity);
		tabs.addIconAndTitile(new int[] {R.drawable.tab_split, R.drawable.tab_split}, new String[] {"Themes", "Fonts"});
		List<Float> lefts = new ArrayList<Float>();
		List<Paint> paints = new ArrayList<Paint>();
		draw(tabs, lefts, paints);
		// the first tab spans 0 to 200
		assertEquals(100 - paints.get(0).measureText("Themes") / 2, lefts.get(0), 0.01f);
	}

	@Test
	public void theTabBarDrawsEveryTitleAtTheTextSizeSetAfterItsTitles() {
		ViewPagerTabV4 tabs = new ViewPagerTabV4(Robolectric.buildActivity(Activity.class).setup().get());
		tabs.addTitle(new String[] {"Themes", "Fonts"});
		tabs.setTextSize(30);
		List<Paint> paints = new ArrayList<Paint>();
		draw(tabs, new ArrayList<Float>(), paints);
		for (Paint paint : paints) {
			assertEquals(30f, paint.getTextSize(), 0f);
		}
	}
}
