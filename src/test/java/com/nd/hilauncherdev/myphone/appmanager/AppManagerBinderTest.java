package com.nd.hilauncherdev.myphone.appmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.nd.hilauncherdev.settings.assit.IntentDefaults;
import com.nd.hilauncherdev.theme.info.ThemeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerBinderTest {

	@Test
	public void browserPickedInTheChooserIsReportedAndCleared() throws Exception {
		AppManagerService service = Robolectric.buildService(AppManagerService.class).create().get();
		AppManagerBinder binder = new AppManagerBinder(service);

		// The chooser keys a pick by its intent's string form, flags replaced by NEW_TASK; the
		// intent is the web selector as the all-apps list builds it.
		Intent chooser = Intent.parseUri("http://www.google.com#Intent;launchFlags=0x10000000;component="
				+ service.getPackageName() + "/com.nd.hilauncherdev.app.activity.AppResolverSelectActivity;B.is_always_select=false;end", 0);
		chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentDefaults.saveDefaultHandler(service, "a.browser", "a.browser.Main", chooser.toString());

		assertArrayEquals(new String[]{"a.browser", "a.browser.Main"}, binder.getDefaultBrowser());
		assertNull(binder.getDefaultSms());
		// Opening the default browser starts the pick, as LauncherConfig sets up the chooser.
		ThemeConstants.themeAppSelectActivity = "com.nd.hilauncherdev.app.activity.AppResolverSelectActivity";
		ThemeConstants.init();
		binder.openDefaultBrowser();
		assertEquals(new ComponentName("a.browser", "a.browser.Main"),
				shadowOf(service.getApplication()).getNextStartedActivity().getComponent());
		binder.clearDefaulBrowser();
		assertNull(binder.getDefaultBrowser());
	}
}
