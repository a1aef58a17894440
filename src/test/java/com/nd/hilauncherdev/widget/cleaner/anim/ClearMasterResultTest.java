package com.nd.hilauncherdev.widget.cleaner.anim;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearMasterResultTest {

	@Test
	public void aThousandMegabytesFreedAreShownAsOneGigabyte() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ClearMasterResult result = new ClearMasterResult(activity);
		result.layout(0, 0, 400, 200);
		result.setClearMemery(1000);

		final List<String> drawn = new ArrayList<String>();
		result.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});

		assertEquals("GB", drawn.get(0));
		assertEquals(".", drawn.get(3));
	}
}
