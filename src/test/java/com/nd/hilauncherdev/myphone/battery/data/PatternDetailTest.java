package com.nd.hilauncherdev.myphone.battery.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PatternDetailTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private final PatternDetail detail = new PatternDetail();

	@Test
	public void patternSettingsAreDescribedForTheList() {
		assertEquals("1min", detail.buildDescription(context, PatternDetail.TYPE_TIMEOUT, 2));
		assertEquals("50%", detail.buildDescription(context, PatternDetail.TYPE_BRIGHTNESS, 5));
		assertEquals(context.getString(R.string.battery_pm_detail_desc_auto),
				detail.buildDescription(context, PatternDetail.TYPE_BRIGHTNESS, 0));
		assertEquals(context.getString(R.string.battery_pm_detail_desc_enabled),
				detail.buildDescription(context, PatternDetail.TYPE_WIFI, PatternDetail.VALUE_ON));
	}

	@Test
	public void unclaimedValuesFallThroughToTheToggleTextsOrUnknown() {
		// A timeout of -1 passes the brightness and bluetooth cases and reads as unset.
		assertEquals(context.getString(R.string.battery_pm_detail_desc_unset),
				detail.buildDescription(context, PatternDetail.TYPE_TIMEOUT, PatternDetail.VALUE_UNSET));
		assertEquals("UNKNOWN", detail.buildDescription(context, PatternDetail.TYPE_WIFI, 2));
	}
}
