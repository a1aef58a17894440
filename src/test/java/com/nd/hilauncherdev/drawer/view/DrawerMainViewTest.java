package com.nd.hilauncherdev.drawer.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerMainViewTest {

	@Test
	public void drawerComesUpOnTheAppTabAndShowsMyPhoneItemsAsIcons() {
		Context context = RuntimeEnvironment.getApplication();
		DrawerMainView drawer = (DrawerMainView) LayoutInflater.from(context)
				.inflate(R.layout.drawer_main_layout_draw_string, null);

		assertTrue(((CheckedTextView) drawer.findViewById(R.id.drawer_all_apps_btn)).isChecked());
		assertFalse(((CheckedTextView) drawer.findViewById(R.id.drawer_widgets_btn)).isChecked());
		assertFalse(((CheckedTextView) drawer.findViewById(R.id.drawer_my_phone_btn)).isChecked());

		DrawerSlidingView slidingView = (DrawerSlidingView) drawer.findViewById(R.id.drawer_sliding_view);
		boolean checked = false;
		for (Object group : slidingView.getGroups()) {
			SlidingCallback callback = (SlidingCallback) group;
			if ("myPhone".equals(callback.getType()) && !callback.getItems().isEmpty()) {
				assertTrue(slidingView.getItemView(callback, 0) instanceof AppDrawerIconMaskTextView);
				checked = true;
			}
		}
		assertTrue(checked);
	}
}
