package com.dalneno.android.launcher91.themeshop.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalneno.android.launcher91.personality.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThemeActionBarTest {

	private int finishes;

	@Test
	public void titleBarHidesSearchAndMenusAndReturnTapsAreDebounced() {
		// as the font detail screen inflates it
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View screen = LayoutInflater.from(activity).inflate(R.layout.activity_ts_font_detail, null);
		activity.setContentView(screen);
		ThemeActionBar bar = (ThemeActionBar) screen.findViewById(R.id.act_font_detail_action_bar);
		bar.setTitle("Fonts");
		assertEquals(View.INVISIBLE, bar.findViewById(R.id.view_ts_action_bar_search_layout).getVisibility());
		assertEquals(View.GONE, bar.getMenuLeftView().getVisibility());
		assertEquals(View.GONE, bar.getMenuRightView().getVisibility());

		bar.setActionBarListener(new SimpleListener());
		View back = bar.findViewById(R.id.view_ts_action_bar_return);
		back.performClick();
		back.performClick();
		assertEquals(1, finishes);
		// taps are taken again one second after the last accepted one
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		back.performClick();
		assertEquals(2, finishes);
	}

	private class SimpleListener implements ThemeActionBar.ActionBarListener {
		public void onFinish() {
			finishes++;
		}

		public void onInputClick(Editable input) {
		}

		public void onEditorSearchClick(int actionId, KeyEvent event) {
		}

		public void onLeftMenuClick(View menu) {
		}

		public void onRightMenuClick(View menu) {
		}

		public void onInputTextChanged(String text) {
		}
	}
}
