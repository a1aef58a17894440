package com.nd.hilauncherdev.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.widget.analogclock.AnalogClock;
import com.nd.hilauncherdev.widget.baidu.zxing.CaptureResultActivity;
import com.nd.hilauncherdev.widget.feedback.FeedbackActivity;
import com.nd.hilauncherdev.widget.feedback.FeedbackUtil;
import com.nd.hilauncherdev.widget.shop.util.PrefixFileFilter;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem;
import com.nd.hilauncherdev.widget.wallpaper.v7.CustomSlidingDrawer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WidgetJobsTest {

	@After
	public void dropTheLauncher() {
		LauncherConstants.setBaseLauncher(null);
	}

	@Test
	public void aToggleMovedToAnotherGroupIsStillFoundInItsOldList() {
		// the switch lists find and drop a dragged toggle by its id alone
		List list = new ArrayList();
		list.add(new ToggleItem(2));
		list.add(new ToggleItem(5));
		ToggleItem dragged = new ToggleItem(5);
		dragged.group = 1;
		dragged.position = 100;
		assertEquals(1, list.indexOf(dragged));
		assertTrue(list.remove(dragged));
		assertEquals(1, list.size());
		assertFalse(list.contains(new ToggleItem(5)));
	}

	@Test
	public void widgetFilesAreMatchedByNamePrefixNotByPath() {
		PrefixFileFilter filter = new PrefixFileFilter("widget_");
		assertTrue(filter.accept(new File("/sdcard/other/widget_clock.jar")));
		assertFalse(filter.accept(new File("/sdcard/widget_dir/clock.jar")));
		assertFalse(filter.accept(new File("/sdcard/Widget_clock.jar")));
	}

	@Test
	public void theQrScannerOpensItsResultScreenWithTheScannedText() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ComponentName result = new ComponentName(context, CaptureResultActivity.class);
		assertTrue(context.getPackageManager().getActivityInfo(result, 0).exported);

		Activity screen = Robolectric.buildActivity(CaptureResultActivity.class,
				new Intent().setComponent(result).putExtra(CaptureResultActivity.SCAN_RESULT_EXTRA, "Meet at noon")).setup().get();
		assertEquals("Meet at noon", ((TextView) screen.findViewById(R.id.tv_info_content)).getText().toString());
		// plain text gets a web search as its action
		assertEquals("Search", ((TextView) screen.findViewById(R.id.access_tv)).getText().toString());
	}

	@Test
	public void theScanResultsActionButtonSearchesTheScannedText() {
		Activity screen = Robolectric.buildActivity(CaptureResultActivity.class,
				new Intent().putExtra(CaptureResultActivity.SCAN_RESULT_EXTRA, "Meet at noon")).setup().get();
		screen.findViewById(R.id.btn_action).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://m.baidu.com/s?from=BAIDU_FROM_ID&word=Meet+at+noon", opened.getDataString());
	}

	@Test
	public void aScannedContactWithOnlyAFamilyNameIsAddedWithItsPhone() {
		String card = "BEGIN:VCARD\nN:Doe;;;;\nTEL:555 0100\nEND:VCARD";
		Activity screen = Robolectric.buildActivity(CaptureResultActivity.class,
				new Intent().putExtra(CaptureResultActivity.SCAN_RESULT_EXTRA, card)).setup().get();
		screen.findViewById(R.id.btn_action).performClick();
		Intent insert = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("555 0100", insert.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE));
	}

	@Test
	public void feedbackNeedsAConnectedNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(FeedbackUtil.isNetworkAvailable(context));
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(FeedbackUtil.isNetworkAvailable(context));
	}

	@Test
	public void feedbackScreenOpensWithItsReplyLinkAndAsksForAValidContact() {
		AdListFetcher.startFeedback(RuntimeEnvironment.getApplication());
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
		assertEquals("See replies at support.example",
				((TextView) feedback.findViewById(R.id.reply_link)).getText().toString());

		((EditText) feedback.findViewById(R.id.feedback_content)).setText("The clock is late");
		((EditText) feedback.findViewById(R.id.feedback_contact)).setText("not a contact");
		feedback.findViewById(R.id.feedback_btn).performClick();
		assertEquals(feedback.getString(R.string.feedback_contact_tip), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void analogClockDrawsItsDialAndHands() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AnalogClock clock = (AnalogClock) LayoutInflater.from(activity).inflate(R.layout.launcher_widget_analogclock, null);
		activity.setContentView(clock);
		ShadowLooper.idleMainLooper();
		Bitmap shot = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
		clock.draw(new Canvas(shot));

		float dp = activity.getResources().getDisplayMetrics().density;
		int x = clock.getWidth() / 2, y = clock.getHeight() / 2;
		// the dial shows beyond the hands' reach, the minute hand somewhere on a circle it crosses
		assertEquals(0xFFECEFF1, shot.getPixel(x, y + (int) (68 * dp)));
		boolean minuteHand = false;
		for (int degree = 0; degree < 360; degree++) {
			double angle = Math.toRadians(degree);
			minuteHand |= shot.getPixel(x + (int) (30 * dp * Math.sin(angle)), y - (int) (30 * dp * Math.cos(angle))) == 0xFF1E88E5;
		}
		assertTrue(minuteHand);
	}

	@Test
	public void newWallpaperShowsTheWallpaperDrawerWhichSavesItAndOpens() throws Exception {
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();
		View widget = LayoutInflater.from(launcher).inflate(R.layout.launcher_widget_wallpaper_1x1, null);
		launcher.getDragLayer().addView(widget);
		File sea = new File(launcher.getFilesDir(), "sea.jpg");
		new FileOutputStream(sea).close();
		LauncherPreferences.getInstance().setCurWallpaperPath(sea.getPath());

		// the wallpaper service announces the new wallpaper to the 1x1 widget
		launcher.sendBroadcast(new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER)
				.putExtra("extra_path", sea.getPath()));
		ShadowLooper.idleMainLooper();
		View drawer = launcher.getDragLayer().findViewById(R.id.wallpaper_widget_drawer);
		assertEquals(View.VISIBLE, drawer.getVisibility());

		drawer.findViewById(R.id.tv_save_wallpaper).performClick();
		assertTrue(new File(PathUtil.getWallpaperDir(), "sea.jpg").exists());
		assertEquals("Wallpaper saved in " + LauncherConstants.BASE_DIR_SHORT, ShadowToast.getTextOfLatestToast());

		TextView more = (TextView) drawer.findViewById(R.id.tv_more_wallpaper);
		more.performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(((CustomSlidingDrawer) drawer.findViewById(R.id.drawer)).isOpened());
		assertEquals(launcher.getString(R.string.widget_wallpaper_drawer_detail), more.getText().toString());
	}
}
