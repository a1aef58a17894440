package com.dalneno.android.launcher91.themeshop.lockscreen.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LSDetailActivityTest {

	@Test
	public void startedWithoutAnItemThePageClosesInsteadOfCrashing() {
		LSDetailActivity activity = Robolectric.buildActivity(LSDetailActivity.class).setup().get();

		assertTrue(activity.isFinishing());
	}
}
