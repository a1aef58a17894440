package com.nd.hilauncherdev.myphone.appmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.nd.hilauncherdev.settings.assit.IntentDefaults;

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
		binder.clearDefaulBrowser();
		assertNull(binder.getDefaultBrowser());
	}
}
