package com.nd.hilauncherdev.menu.topmenu.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopMenuPreferencesTest {

	/** An opened insert card is marked so the top menu no longer shows it; ids match whole. */
	@Test
	public void openedInsertCardsAreMarkedByExactId() {
		TopMenuPreferences prefs = TopMenuPreferences.getInstance(RuntimeEnvironment.getApplication());
		assertFalse(prefs.hasFestivalMark("11"));

		prefs.addFestivalMark("11");
		prefs.addFestivalMark("20");

		assertTrue(prefs.hasFestivalMark("11"));
		assertTrue(prefs.hasFestivalMark("20"));
		assertFalse(prefs.hasFestivalMark("1"));

		prefs.setBannerInterval(-3);
		assertEquals(0, prefs.getBannerInterval());
		prefs.setBannerInterval(4);
		assertEquals(4, prefs.getBannerInterval());
	}
}
