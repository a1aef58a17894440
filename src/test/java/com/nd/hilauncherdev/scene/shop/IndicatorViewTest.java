package com.nd.hilauncherdev.scene.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndicatorViewTest {

	@Test
	public void thePageScrolledToGetsTheFocusDot() {
		IndicatorView indicator = new IndicatorView(RuntimeEnvironment.getApplication(), null);
		indicator.setTotalNumber(3);
		indicator.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
		indicator.layout(0, 0, 300, 30);
		indicator.setCurrentIndex(2);
		Bitmap bitmap = Bitmap.createBitmap(300, 30, Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		// dots are drawn left to right: normal, normal, then the focused third one
		String[] drawn = shadowOf(bitmap).getDescription().split("\n");
		assertTrue(drawn[1].contains("theme_indicator_small_normal"));
		assertTrue(drawn[2].contains("theme_indicator_small_normal"));
		assertTrue(drawn[3].contains("theme_indicator_small_focus"));
	}
}
