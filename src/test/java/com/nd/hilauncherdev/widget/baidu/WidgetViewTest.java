package com.nd.hilauncherdev.widget.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WidgetViewTest {

	@Test
	public void tappingTheSearchWidgetOpensTheSearchScreenForTyping() {
		LauncherStartTest.grantInstallPermissions();
		Launcher launcher = Robolectric.buildActivity(Launcher.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).create().get();
		WidgetView widget = (WidgetView) LayoutInflater.from(launcher).inflate(R.layout.launcher_widget_baidu, null);

		widget.findViewById(R.id.search_click_input).performClick();

		ShadowActivity.IntentForResult search = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
		assertEquals(11005, search.requestCode);
		assertTrue(search.intent.getBooleanExtra("focusable", false));
	}
}
