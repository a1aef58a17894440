package com.nd.hilauncherdev.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.app.ResolveListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppResolverSelectActivityTest {

	/** A choice made with "remember" ticked opens that app at once the next time. */
	@Test
	public void aRememberedChoiceOpensDirectlyNextTime() throws Exception {
		ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = dialer.getPackageName();
		pm.installPackage(info);
		pm.addActivityIfNotPresent(dialer);
		IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("tel");
		pm.addIntentFilterForActivity(dialer, filter);
		Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123"));

		AppResolverSelectActivity chooser = Robolectric.buildActivity(AppResolverSelectActivity.class, new Intent(dial))
				.setup().get();
		ListView list = (ListView) chooser.findViewById(R.id.lv_app_list);
		((CheckBox) chooser.findViewById(R.id.cb_set_default)).setChecked(true);
		int row = 0;
		while (((ResolveListAdapter) list.getAdapter()).getItemAt(row).header) {
			row++;
		}
		list.performItemClick(null, row, row);
		assertEquals(dialer, shadowOf(chooser).getNextStartedActivity().getComponent());
		assertTrue(chooser.isFinishing());

		AppResolverSelectActivity again = Robolectric.buildActivity(AppResolverSelectActivity.class, new Intent(dial))
				.setup().get();
		assertEquals(dialer, shadowOf(again).getNextStartedActivity().getComponent());
		assertTrue(again.isFinishing());
	}

	/** A dial handler of its own package, as an installed app declares it. */
	private static void installDialer(ComponentName dialer) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = dialer.getPackageName();
		pm.installPackage(info);
		pm.addActivityIfNotPresent(dialer);
		IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("tel");
		pm.addIntentFilterForActivity(dialer, filter);
	}

	/**
	 * The remembered app, still installed, whose update no longer handles the intent: the chooser stays and
	 * lists the apps that do, rather than closing with nothing opened.
	 */
	@Test
	public void aRememberedAppThatNoLongerHandlesTheIntentLeavesTheChoiceOpen() throws Exception {
		ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
		ComponentName phone = new ComponentName("com.example.phone", "com.example.phone.Call");
		installDialer(dialer);
		installDialer(phone);
		Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123"));
		AppResolverSelectActivity chooser = Robolectric.buildActivity(AppResolverSelectActivity.class, new Intent(dial))
				.setup().get();
		ListView list = (ListView) chooser.findViewById(R.id.lv_app_list);
		ResolveListAdapter rows = (ResolveListAdapter) list.getAdapter();
		((CheckBox) chooser.findViewById(R.id.cb_set_default)).setChecked(true);
		int row = 0;
		while (rows.getItemAt(row).header || !dialer.equals(rows.createLaunchIntent(row).getComponent())) {
			row++;
		}
		list.performItemClick(null, row, row);
		assertEquals(dialer, shadowOf(chooser).getNextStartedActivity().getComponent());

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(dialer);
		AppResolverSelectActivity again = Robolectric.buildActivity(AppResolverSelectActivity.class, new Intent(dial))
				.setup().get();
		assertFalse(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
		ResolveListAdapter left = (ResolveListAdapter) ((ListView) again.findViewById(R.id.lv_app_list)).getAdapter();
		boolean listed = false;
		for (int i = 0; i < left.getCount(); i++) {
			Intent launch = left.createLaunchIntent(i);
			listed |= launch != null && phone.equals(launch.getComponent());
		}
		assertTrue(listed);
	}

	/** The recommended row loads its own icon each time it is drawn, not only the first time. */
	@Test
	public void theRecommendedRowShowsItsLoadedIconWhenDrawnAgain() throws Exception {
		installDialer(new ComponentName("com.example.dialer", "com.example.dialer.Dial"));
		Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123"));
		AppResolverSelectActivity chooser = Robolectric.buildActivity(AppResolverSelectActivity.class, dial)
				.setup().get();
		ListView list = (ListView) chooser.findViewById(R.id.lv_app_list);
		ResolveListAdapter rows = new ResolveListAdapter(chooser, dial, dial);
		assertTrue(rows.getItemAt(0).header);
		rows.getItemAt(0).iconPath = "drawable:app_market_app_icon";

		assertTrue(showsLoadedIcon(rows.getView(0, null, list)));
		assertTrue(showsLoadedIcon(rows.getView(0, null, list)));
	}

	/** Waits for the image loader; its icons are not the plain bitmaps of the default icon. */
	private static boolean showsLoadedIcon(View row) throws InterruptedException {
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		for (int i = 0; i < 100 && icon.getDrawable() instanceof BitmapDrawable; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return !(icon.getDrawable() instanceof BitmapDrawable);
	}
}
