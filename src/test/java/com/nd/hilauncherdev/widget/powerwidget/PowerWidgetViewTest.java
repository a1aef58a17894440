package com.nd.hilauncherdev.widget.powerwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class PowerWidgetViewTest {

	@Test
	public void powerWidgetShowsTheBatteryLevelItIsSent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PowerWidgetView widget = (PowerWidgetView) LayoutInflater.from(activity).inflate(R.layout.launcher_widget_power, null);
		activity.setContentView(widget);
		ShadowLooper.idleMainLooper();

		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 114).putExtra(BatteryManager.EXTRA_SCALE, 200));
		ShadowLooper.idleMainLooper();
		assertEquals("57%", widget.titleText.getText().toString());
	}

	@Test
	public void widePowerWidgetShowsTheBatteryLevelItIsSent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PowerWidgetView4x2 widget = (PowerWidgetView4x2) LayoutInflater.from(activity).inflate(R.layout.launcher_widget_power_4x2, null);
		activity.setContentView(widget);
		ShadowLooper.idleMainLooper();

		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 23).putExtra(BatteryManager.EXTRA_SCALE, 100));
		ShadowLooper.idleMainLooper();
		assertEquals("23%", widget.titleText.getText().toString());
	}

	@Test
	public void powerSaveResultShowsItsTitleAndClosesOnTap() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PowerSaveADController controller = new PowerSaveADController(activity, 6);
		controller.show();
		controller.showResult("Memory cleaned");
		ShadowLooper.idleMainLooper();

		PowerSaveResultView result = null;
		for (View shown : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
			if (shown instanceof PowerSaveResultView) {
				result = (PowerSaveResultView) shown;
			}
		}
		assertEquals("Memory cleaned", ((TextView) result.findViewById(R.id.title)).getText().toString());
		result.findViewById(R.id.close).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(result.isAttachedToWindow());
	}

	@Test
	public void aHiddenAdLetGoOfOnDetachRequestsNoFallbackAd() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.float_layout_powersave_result);
		PowerSaveADView ad = (PowerSaveADView) activity.findViewById(R.id.ad_body);
		ad.setVisibility(View.GONE);
		activity.setContentView(new View(activity));
		ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
		assertFalse(ad.paused);
	}

	@Test
	public void aCleanupSlowerThanTheButtonAnimationStillReportsWhatItFreed() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PowerWidgetView widget = (PowerWidgetView) LayoutInflater.from(activity).inflate(R.layout.launcher_widget_power, null);
		assertTrue(cleanupOutlastingTheAnimationIsReported(activity, widget, widget.secondaryButton));
	}

	@Test
	public void aCleanupSlowerThanTheWideWidgetsButtonAnimationStillReportsWhatItFreed() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PowerWidgetView4x2 widget = (PowerWidgetView4x2) LayoutInflater.from(activity).inflate(R.layout.launcher_widget_power_4x2, null);
		assertTrue(cleanupOutlastingTheAnimationIsReported(activity, widget, widget.secondaryButton));
	}

	/** Ends the button's animation, and lets the main thread run, before the cleanup thread gets the cleaner. */
	private static boolean cleanupOutlastingTheAnimationIsReported(Activity activity, View widget, ImageView button) throws Exception {
		widget.findViewById(R.id.button_power_save).performClick();
		Animation animation = button.getAnimation();
		long now = SystemClock.uptimeMillis();
		synchronized (MemoryCleaner.class) {
			animation.getTransformation(now, new Transformation());
			animation.getTransformation(now + 1000, new Transformation());
			ShadowLooper.idleMainLooper();
		}
		for (int i = 0; i < 50 && !resultShown(activity); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		return resultShown(activity);
	}

	private static boolean resultShown(Activity activity) {
		for (View shown : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
			if (shown instanceof PowerSaveResultView) {
				return true;
			}
		}
		return "Memory cleaned".equals(ShadowToast.getTextOfLatestToast());
	}
}
